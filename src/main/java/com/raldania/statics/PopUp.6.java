package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.pokerEngine.Card;
import com.raldania.pokerEngine.Table;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;

import javax.microedition.lcdui.Graphics;

/**
 * Static popup painter. posX, posY, width and height give the popup box, and every paint method
 * lays its contents out from them. Each paint also rewrites positionButton with the current button
 * rectangles.
 */
public class PopUp {
	
	/**
	 * Button hit boxes, one row per button, as {left, right, top, bottom}. They are shared by all
	 * popups and rebuilt whenever the active paint needs a different button count, so they only
	 * match the popup painted last.
	 */
	public static int[][] positionButton;
	/**
	 * Highlight colours, chosen by GameEngine.gameFrames % 7 so the highlight cycles each frame. A
	 * negative frame count would give a negative index.
	 */
	public static final int[] UICOLORS = {0xcc00, 0xaa00, 0x9900, 0x8800, 0xaa00, 0xcc00, 0xdd00};
	/**
	 * Selected row of the cheat and wisdom popup: 0, 1 or 2. Any other value leaves every button
	 * unhighlighted.
	 */
	public static int uiIndexVer;
	public static String title	= "Popup Title";
	public static int posX		= 0;
	public static int posY		= 0;
	public static int width 	= 0;
	public static int height 	= 0;
	
	private static int paintX, paintY;
	
	
	/**
	 * Achievement popup: a count header, then the list, then details for the list's selected
	 * entry. The list's own uiIndexVer is the index into the achievement arrays, so it must stay
	 * below their length.
	 */
	private static void paintAchievList(Graphics g){
		int PX_6 = 6;
		// The total of 50 is fixed in the text and does not come from the array sizes.
		GameCanvas.resFonts[0].drawString(g, 1, ((String)(GameCanvas.lang[59]) + ": " + GameEngine.totalAchievsUnlocked + "/50").toCharArray(), ( posX ) + ( width / 2), ( ( posY ) + PX_6 ), Graphics.TOP|Graphics.HCENTER);
		
		GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].paint(g);
		
		// Hidden achievements show the generic texts from lang 62 and 63 instead of their own
		// title and description.
		if ( GameEngine.achievVisible[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] ){
			// The detail lines sit at fixed offsets from posY (143, 155, 180), so the popup height
			// has to reach past posY+180.
			GameCanvas.resFonts[0].drawString(g, GameEngine.achievTitle[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer].toCharArray(), ( posX ) + ( width >> 1), ( posY + 143 ), Graphics.TOP|Graphics.HCENTER);
			GameCanvas.resFonts[1].drawString(g, GameEngine.achievDescription[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer].toCharArray(), ( posX + PX_6 ), ( posY + 155 ), width - ( 2 * PX_6 ), 30, Graphics.TOP|Graphics.HCENTER);
		} else {
			GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[62].toCharArray(), ( posX ) + ( width >> 1), ( posY + 143 ), Graphics.TOP|Graphics.HCENTER);
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[63].toCharArray(), ( posX + PX_6 ), ( posY + 155 ), width - ( 2 * PX_6 ), 24, Graphics.TOP|Graphics.HCENTER);
		}
		
		// The point reward is always shown. Only the label and the drawString variant change
		// between unlocked (1) and locked (2).
		if ( GameEngine.achievUnlocked[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] ){
			GameCanvas.resFonts[0].drawString(g, 1, ((String)(GameCanvas.lang[64]) +  " +" + GameEngine.achievPoints[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] + "Lems").toCharArray(), ( posX ) + ( width >> 1), ( posY + 180 ), Graphics.TOP|Graphics.HCENTER);
		} else {
			GameCanvas.resFonts[0].drawString(g, 2, ((String)(GameCanvas.lang[65]) +  " +" + GameEngine.achievPoints[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] + "Lems").toCharArray(), ( posX ) + ( width >> 1), ( posY + 180 ), Graphics.TOP|Graphics.HCENTER);
		}
	}
	
	
	/**
	 * Cheat and wisdom chooser: a title, a hint line, then three stacked buttons (cheat, wisdom,
	 * cancel) 15 px apart.
	 */
	private static void paintCheatAndWisdom(Graphics g){
		// paintX and paintY are static scratch values. They are reset here so values left by an
		// earlier paint do not shift the layout.
		paintX	= posX;
		paintY	= posY;
		
		int PX_6	= 6;
		int PX_15	= 15;
		int PX_25	= 25;
		
		paintY += PX_6;
		
		GameCanvas.resFonts[0].drawString(g, 1, ((GameCanvas.lang[76]) + " & " + (GameCanvas.lang[80])).toCharArray(), ( posX ) + ( width / 2), paintY, Graphics.TOP|Graphics.HCENTER);
		
		paintX	= posX + ( width >> 1 );
		paintY	+= PX_15;
		
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[110].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		
		// three buttons: cheat, wisdom, cancel
		if ( positionButton == null || positionButton.length != 3){
			positionButton = new int[3][4];
		}
		
		// Each button box is 110 px wide, centred on the text. It starts 3 px above the label and
		// is 15 px tall, the same as the row step, so neighbouring boxes touch without
		// overlapping. With posY 100, the rows sit at 146, 161 and 176, and the boxes cover 143 to
		// 188.
		paintY	+= PX_25;
		positionButton[0][0]	= paintX - 55;
		positionButton[0][1]	= positionButton[0][0] + 110;
		positionButton[0][2]	= paintY - 3;
		positionButton[0][3]	= positionButton[0][2] + 15;
		if ( uiIndexVer == 0 ){
			GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[77].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		paintY	+= PX_15;
		
		positionButton[1][0]	= paintX - 55;
		positionButton[1][1]	= positionButton[1][0] + 110;
		positionButton[1][2]	= paintY - 3;
		positionButton[1][3]	= positionButton[1][2] + 15;
		if ( uiIndexVer == 1 ){
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[81].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		paintY	+= PX_15;
		
		
		positionButton[2][0]	= paintX - 55;
		positionButton[2][1]	= positionButton[2][0] + 110;
		positionButton[2][2]	= paintY - 3;
		positionButton[2][3]	= positionButton[2][2] + 15;
		if ( uiIndexVer == 2 ){
			GameCanvas.paintRectFill(g, positionButton[2][0], positionButton[2][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, (GameCanvas.lang[6]).toUpperCase().toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		
		
	}
	
	
	/**
	 * Cheat popup: shows each seat's name and two cards, revealing only the cards flagged in
	 * cheatCardsToShow, plus a single close button at the bottom.
	 */
	private static void paintCheats(Graphics g){
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), ( posX ) + ( width / 2), ( posY + 6 ), Graphics.TOP|Graphics.HCENTER);
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[111].toCharArray(), ( posX ) + ( width / 2), ( ( posY ) + 6 + 15 ), Graphics.TOP|Graphics.HCENTER);
			
		// seat layout differs between the two table types
		if ( Table.tPlayers == 0 ){
			// Top-row names are bottom-anchored just above the cards at posY+50. Bottom-row names
			// are top-anchored at posY+122, below the cards at posY+90. With WIDTH 240, seat 0
			// gets its name at x 160 and its cards at 139 and 161.
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[0] ){
				// Face-down backs are drawn first. A revealed card is then painted over the same
				// spot. cheatCardsToShow holds two flags per seat, at indexes 2*seat and 2*seat+1.
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 50);
				
				
				if ( Table.cheatCardsToShow[0] ){
					Card.paintCard(g, Table.players[0].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[1] ){
					Card.paintCard(g, Table.players[0].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 50 + 5 ), Graphics.TOP|Graphics.HCENTER);
			}
			
			
			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[1] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[2] ){
					Card.paintCard(g, Table.players[1].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[3] ){
					Card.paintCard(g, Table.players[1].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 90 + 25 ), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 120 + 2), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[2] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[4] ){
					Card.paintCard(g, Table.players[2].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[5] ){
					Card.paintCard(g, Table.players[2].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[3] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[6] ){
					Card.paintCard(g, Table.players[3].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[7] ){
					Card.paintCard(g, Table.players[3].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
		} else {
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[0] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 50);
				
				
				if ( Table.cheatCardsToShow[0] ){
					Card.paintCard(g, Table.players[0].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[1] ){
					Card.paintCard(g, Table.players[0].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 50 + 5 ), Graphics.TOP|Graphics.HCENTER);
			}
			
			
			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[1] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[2] ){
					Card.paintCard(g, Table.players[1].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[3] ){
					Card.paintCard(g, Table.players[1].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 90 + 25 ), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 120 + 2), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[2] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[4] ){
					Card.paintCard(g, Table.players[2].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[5] ){
					Card.paintCard(g, Table.players[2].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[3] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[6] ){
					Card.paintCard(g, Table.players[3].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[7] ){
					Card.paintCard(g, Table.players[3].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[4].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[4] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[8] ){
					Card.paintCard(g, Table.players[4].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[9] ){
					Card.paintCard(g, Table.players[4].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[5].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 50 - 2), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[5] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[10] ){
					Card.paintCard(g, Table.players[5].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[11] ){
					Card.paintCard(g, Table.players[5].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
		}
		
		
		// The cheats popup has a single close button.
		if ( positionButton == null || positionButton.length != 1){
			positionButton = new int[1][4];
		}

		// Close button box is WIDTH/3 wide, centred on the popup, and 20 px tall around the label
		// line. With WIDTH 240 and posY + height 300, it spans x from the centre minus 40 to the
		// centre plus 40, and y from 274 to 294.
		positionButton[0][0]	= ( posX ) + ( width / 2) - ( SSDeviceInfo.WIDTH / 6 );
		positionButton[0][1]	= positionButton[0][0] + ( SSDeviceInfo.WIDTH / 3 );
		positionButton[0][2]	= ( posY + height - ( 16 ) ) - 10;
		positionButton[0][3]	= positionButton[0][2] + 20 ;
		
		
		GameCanvas.paintRectFill(g, ( posX ) + ( width / 2), ( posY + height - ( 16 ) ), SSDeviceInfo.WIDTH / 3,20, 3, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, ((String)( GameCanvas.lang[1] ).toUpperCase()).toCharArray(), ( posX ) + ( width / 2), ( posY + height - ( 16 ) ), Graphics.VCENTER|Graphics.HCENTER);
	}
	
	
	
}
