/*
 * Fixed pixel positions and sizes for drawing the poker table screen. Each two-row array is
 * indexed first by layout, row 0 for four players and row 1 for six, then by seat, so a row has
 * one entry per seat. UI_Y, AVATAR_Y and BUTTON_Y are set relative to SSDeviceInfo.HEIGHT so they
 * follow the screen's bottom edge, while the others are absolute.
 */
package com.raldania.pokerEngine;

import com.raldania.utils.SSDeviceInfo;

public class TableData
{
	public static final int		CARD_WIDTH			= 20;
	public static final int		CARD_HEIGHT			= 29;
	public static final int		BUTTON_WIDTH		= 29;

	public static final int		TABLE_X				= 0;
	public static final int		TABLE_Y				= 40;
	public static final int		UI_X				= 0;
	public static final int		UI_Y				= SSDeviceInfo.HEIGHT - 64;
	public static final int		AVATAR_X			= 237;
	public static final int		AVATAR_Y			= SSDeviceInfo.HEIGHT - 48;
	public static final int		COMMUNITY_X			= 64;
	public static final int		COMMUNITY_Y			= 85;

	public static final long	CARD_TURN_TIME		= 500;

	public static final int		INFO_WIDTH			= 55;
	public static final int		INFO_HEIGHT			= 19;

	/**
	 * INFO_X and INFO_Y pair up by layout and seat, as do the dealer button and pot arrays below.
	 */
	public static final int[][]	INFO_X				= new int[][] { { 160, 160, 25, 25 }, // 4 players
			{ 180, 180, 94, 5, 5, 94 } // 6 players
			};

	public static final int[][]	INFO_Y				= new int[][] { { 44, 180, 180, 44 }, // 4 players
			{ 44, 180, 188, 180, 44, 34 } // 6 players
			};

	public static final int[][]	BUTTON_DEALER_X		= new int[][] { { 155, 155, 80, 86 }, // 4 players
			{ 175, 175, 85, 60, 66, 150 } // 6 players
			};

	public static final int[][]	BUTTON_DEALER_Y		= new int[][] { { 68, 155, 155, 66 }, // 4 players
			{ 68, 155, 155, 155, 66, 60 } // 6 players
			};

	public static final int[][]	POT_X				= new int[][] { { 185, 185, 60, 60 }, // 4 players
			{ 205, 205, 120, 40, 40, 120 } // 6 players
			};

	public static final int[][]	POT_Y				= new int[][] { { 79, 145, 145, 80 }, // 4 players
			{ 79, 145, 152, 145, 80, 71 } // 6 players
			};

	/**
	 * BUTTON_X and BUTTON_Y are parallel, one entry for each of four bottom buttons, and the first
	 * sits one pixel lower.
	 */
	public static final int[]	BUTTON_X			= new int[] { 4, 78, 131, 184 };
	public static final int[]	BUTTON_Y			= new int[] { SSDeviceInfo.HEIGHT - 42, SSDeviceInfo.HEIGHT - 41, SSDeviceInfo.HEIGHT - 41,
			SSDeviceInfo.HEIGHT - 41 };
}
