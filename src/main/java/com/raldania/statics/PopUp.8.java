package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

public class PopUp {

	public static int[][]		positionButton;
	/**
	 * Indexed by gameFrames % 7, this cycles the highlight colour once every 7 frames.
	 */
	public static final int[]	UICOLORS	= { 0xCC00, 0xAA00, 0x9900, 0x8800, 0xAA00, 0xCC00, 0xDD00 };
	public static int			uiIndexHor	= 0;
	public static int			uiIndexVer	= 0;
	public static String		title		= "Popup Title";
	private static String		textA		= "Popup Text";
	public static String		softkeyLeft	= "OK";
	public static int			posX		= 0;
	public static int			posY		= 0;
	public static int			width		= 0;
	public static int			height		= 0;

	public static int			textLine	= 0;
	private static int			paintX		= 0;
	private static int			paintY		= 0;

	public static int			charLuck	= 0;
	public static int			charCheat	= 0;
	public static int			charKnowledge		= 0;

	private static void paintChangeChars(Graphics g) {
		// The left softkey is cleared every frame and only gets a label on row 3, the confirm row.
		PopUp.softkeyLeft = "";
		PopUp.paintX = PopUp.posX;
		PopUp.paintY = PopUp.posY;
		// Rows 0 to 2 are the three stat rows and rows 3 and 4 are the bottom buttons.
		// paintTutorial replaces this array with a single row, so the length check forces a fresh
		// array when this view is shown again.
		if (PopUp.positionButton == null || PopUp.positionButton.length != 5) {
			PopUp.positionButton = new int[5][4];
		}
		PopUp.paintY += 6;
		GameCanvas.resFonts[0].drawString(g, 1,
				(GameCanvas.lang[114] + ": " + PopUp.getFreePoints()).toCharArray(), SSDeviceInfo.WIDTH >> 1,
				PopUp.paintY, 17);
		// The stat rows start 38 px in from posX. The 110 px highlight begins 3 px left of the 104
		// px bar, so it frames the bar.
		PopUp.paintX += 38;
		PopUp.paintY += 20;
		// Columns are left-arrow x, right-arrow x, top y and bottom y. The arrow x values are
		// reset to 0 every frame and are only set again when that arrow is drawn, so an unselected
		// row or a hidden arrow leaves a 0.
		PopUp.positionButton[0][0] = 0;
		PopUp.positionButton[0][1] = 0;
		PopUp.positionButton[0][2] = PopUp.paintY;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + 15;
		if (PopUp.uiIndexVer == 0) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charLuck > 0) {
				// The minus arrow, and its x, only appear while charLuck is above 0, so the value
				// cannot be lowered below its starting total.
				PopUp.positionButton[0][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				// The right-arrow x works out to paintX + 103, which is 5 px left of the arrow box
				// at paintX + 107.
				PopUp.positionButton[0][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[74] + ": +" + PopUp.getCharLuck()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		// Each point is 4 px inside a 100 px inner track (104 minus a 2 px inset each side), so
		// totals above 25 run past the bar.
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharLuck() * 4, 6, 20, 0xCC0000,
				false);
		// This darker bar covers the total minus charLuck, so only the last charLuck*4 pixels stay
		// bright. For example, total 7 and charLuck 2 gives 28 px bright, 20 px overdrawn, and 8
		// px left showing.
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2,
				(PopUp.getCharLuck() - PopUp.charLuck) * 4, 6, 20, 0xAA0000, false);
		PopUp.paintY += 20;
		PopUp.positionButton[1][0] = 0;
		PopUp.positionButton[1][1] = 0;
		PopUp.positionButton[1][2] = PopUp.paintY;
		PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + 15;
		if (PopUp.uiIndexVer == 1) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charCheat > 0) {
				PopUp.positionButton[1][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				PopUp.positionButton[1][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[76] + ": +" + PopUp.getCharCheats()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharCheats() * 4, 6, 20, 0xCC0000,
				false);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, (PopUp.getCharCheats() - PopUp.charCheat)
				* 4, 6, 20, 0xAA0000, false);
		PopUp.paintY += 20;
		PopUp.positionButton[2][0] = 0;
		PopUp.positionButton[2][1] = 0;
		PopUp.positionButton[2][2] = PopUp.paintY;
		PopUp.positionButton[2][3] = PopUp.positionButton[2][2] + 15;
		if (PopUp.uiIndexVer == 2) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charKnowledge > 0) {
				PopUp.positionButton[2][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				PopUp.positionButton[2][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[80] + ": +" + PopUp.getCharWisdom()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharWisdom() * 4, 6, 20, 0xCC0000,
				false);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2,
				(PopUp.getCharWisdom() - PopUp.charKnowledge) * 4, 6, 20, 0xAA0000, false);
		PopUp.paintX = PopUp.posX;
		PopUp.paintY += 25;
		// Row 3 has no stat of its own and shows the cost text instead of a description.
		switch (PopUp.uiIndexVer) {
		case 0:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[75].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 1:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[78].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 2:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[82].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 3:
			GameCanvas.resFonts[1].drawString(
					g,
					(GameCanvas.lang[115] + Math.max(10, GameEngine.pMoney * 5 / 100)).toString().toCharArray(),
					PopUp.paintX + 10, PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		}
		// The buttons are anchored to the popup bottom, so y goes back to posY instead of
		// following the rows.
		PopUp.paintY = PopUp.posY;
		if (PopUp.uiIndexVer == 3) {
			PopUp.softkeyLeft = GameCanvas.lang[3].toUpperCase();
			// Because the cost is never below 10 and 5% of a sum is below the sum itself, this
			// holds only while pMoney is under 10 (for non-negative money).
			if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
				// When the cost can't be paid, the left button is drawn as tiled image 5 instead
				// of a filled box, and only the right button pulses.
				GameCanvas.paintImageTiled(g, 5, PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6,
						PopUp.paintY + PopUp.height - 30, SSDeviceInfo.WIDTH / 3, 20);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
			} else if (PopUp.uiIndexHor == 0) {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
			} else {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
			}
		} else {
			if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
				GameCanvas.paintImageTiled(g, 5, PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6,
						PopUp.paintY + PopUp.height - 30, SSDeviceInfo.WIDTH / 3, 20);
			} else {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
			}
			GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
					SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
		}
		// Hit box for the left button: it is centred at width/4 and spans WIDTH/3, from 30 px
		// above the popup bottom to 10 px above it.
		PopUp.positionButton[3][0] = PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[3][1] = PopUp.positionButton[3][0] + SSDeviceInfo.WIDTH / 3;
		PopUp.positionButton[3][2] = PopUp.paintY + PopUp.height - 30;
		PopUp.positionButton[3][3] = PopUp.positionButton[3][2] + 20;
		PopUp.positionButton[4][0] = PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[4][1] = PopUp.positionButton[4][0] + SSDeviceInfo.WIDTH / 3;
		PopUp.positionButton[4][2] = PopUp.paintY + PopUp.height - 30;
		PopUp.positionButton[4][3] = PopUp.positionButton[4][2] + 20;
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[7].toUpperCase().toCharArray(), PopUp.paintX
				+ PopUp.width / 4, PopUp.paintY + PopUp.height - 20, 3);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[6].toUpperCase().toCharArray(), PopUp.paintX
				+ PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20, 3);
	}

	private static void paintTutorial(Graphics g) {
		PopUp.paintX = PopUp.posX;
		PopUp.paintY = PopUp.posY;
		PopUp.paintY += 3;
		GameCanvas.paintImageTiled(g, 11, PopUp.paintX + 3, PopUp.paintY, PopUp.width - 6,
				GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, PopUp.title.toCharArray(), PopUp.paintX + (PopUp.width >> 1),
				PopUp.paintY + (GameCanvas.resImagesHeight[11] >> 1), 3);
		PopUp.paintY += GameCanvas.resImagesHeight[11] + 2;
		// The value drawString returns is kept in textLine and passed back on the next frame, so
		// it carries over between frames.
		PopUp.textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), PopUp.paintX + 6, PopUp.paintY,
				PopUp.width - 12, PopUp.height * 2 / 3, 20, PopUp.textLine, 6, 0x6600);
		// A new one-row array is made on every call, and it discards the five-row layout of
		// paintChangeChars.
		PopUp.positionButton = new int[1][4];
		PopUp.positionButton[0][0] = PopUp.posX + (PopUp.width >> 1) - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[0][1] = PopUp.positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
		// The button top sits 26 px above the bottom with a height of 20, so the label at height -
		// 16 lands 10 px down, centred in the button.
		PopUp.positionButton[0][2] = PopUp.posY + PopUp.height - 16 - 10;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + 20;
		GameCanvas.paintRectFill(g, PopUp.positionButton[0][0], PopUp.positionButton[0][2], SSDeviceInfo.WIDTH / 3,
				20, 0, PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
		GameCanvas.resFonts[0]
				.drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), PopUp.posX + (PopUp.width >> 1),
						PopUp.posY + PopUp.height - 16, 3);
	}
}
