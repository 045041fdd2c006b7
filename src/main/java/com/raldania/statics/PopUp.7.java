package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Table;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

/**
 * Static drawer for the in-game popups. Every variant reads the shared posX, posY, width, height
 * and title, and rewrites positionButton so that touch handling hits the button that was painted
 * last.
 */
public class PopUp {
	/**
	 * The OK button fill cycles through these seven values, indexed by GameEngine.gameFrames
	 * modulo the length, so the button changes colour every frame.
	 */
	public static final int UICOLORS[] = { 0xCC00, 0xAA00, 0x9900, 0x8800, 0xAA00, 0xCC00, 0xDD00 };

	/**
	 * The popup box in screen pixels. It must be set before any paint method runs, because all
	 * offsets below are relative to it.
	 */
	public static int posX, posY, width, height;
	// hit boxes of the buttons: left, right, top, bottom
	public static int positionButton[][];
	
	private static String textA = "Popup Text";
	public static String title = "Popup Title";
	/**
	 * A shared drawing cursor. Each paint method resets it from posX/posY before use, so no value
	 * carries over between popups.
	 */
	private static int paintX, paintY;
	

	/**
	 * Draws one win percentage per seat, or the lang[112] text when that seat is not playing. The
	 * seat columns are centred on the screen (SSDeviceInfo.WIDTH >> 1), not on posX.
	 */
	private static void paintWisdom(Graphics g) {
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + (width / 2), posY + 6, Graphics.HCENTER | Graphics.TOP);

		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[111].toCharArray(), posX + (width / 2), posY + 6 + 15, Graphics.HCENTER | Graphics.TOP);

		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[113].toCharArray(), posX + (width / 2), posY + 82, Graphics.HCENTER | Graphics.VCENTER);

		// When tPlayers is 0, four seats are drawn at ±40 px. Otherwise six are drawn at -60, 0
		// and +60, so Table.players and its parallel arrays need at least 4 or 6 entries.
		if (Table.tPlayers == 0) {
			// Seats go round the table: 0 top right, 1 bottom right, 2 bottom left, 3 top left.
			// Top-row names sit above y = posY+48 with the value below, from posY+55. Bottom-row
			// names start at posY+117 with the value ending at posY+115 above them, so values face
			// the middle.
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[0])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[0] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);

			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[1])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[1] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);


			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[2])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[2] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[3])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[3] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
		} else {
			// The same ring for six seats: 0 top right, 1 bottom right, 2 bottom centre, 3 bottom
			// left, 4 top left, 5 top centre.
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[0])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[0] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);

			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[1])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[1] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);


			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[2])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[2] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[3])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[3] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[4].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[4])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[4] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);


			GameCanvas.resFonts[2].drawString(g, Table.players[5].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[5])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[5] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
		}
		// Any array that is not exactly one row is replaced, so the OK box is always row 0.
		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		// ok button
		positionButton[0][0] = posX + (width / 2) - (SSDeviceInfo.WIDTH / 6);
		// Example: with WIDTH 240, posX 20 and width 200, the left edge is 20+100-40 = 80 and the
		// right edge is 80+80 = 160.
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		// The box is 20 px high and centred on posY+height-16, so its top is at height-26. The
		// painted rectangle below uses the same centre, and must move together with these values.
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		// With HCENTER|VCENTER the rectangle is centred, which covers exactly the hit box computed
		// above.
		GameCanvas.paintRectFill(g, posX + (width / 2), posY + height - 16, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 2), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);

	}

	private static void paintCheater(Graphics g) {
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + (width / 2), posY + 6, Graphics.HCENTER | Graphics.TOP);
		
		// The image index depends on tPlace. The text offset below reads resImagesHeight of the
		// same index, so both must change together.
		if (Table.tPlace == 0) {
			GameCanvas.paintImage(g, 105, (SSDeviceInfo.WIDTH >> 1), posY + 20, Graphics.HCENTER | Graphics.TOP);
			// Body text starts 5 px below the image, with 6 px side margins.
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[142].toCharArray(), posX + 6, posY + 20+5 + GameCanvas.resImagesHeight[105], width - 12, 70, Graphics.HCENTER | Graphics.TOP);
		} else {
			GameCanvas.paintImage(g, 104, (SSDeviceInfo.WIDTH >> 1), posY + 20, Graphics.HCENTER | Graphics.TOP);
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[142].toCharArray(), posX + 6, posY + 20+5 + GameCanvas.resImagesHeight[104], width - 12, 70, Graphics.HCENTER | Graphics.TOP);
		}

		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		// ok button

		positionButton[0][0] = posX + (width / 2) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		// Anchor 0 here takes the top-left from the hit box, giving the same area as the centred
		// form in paintWisdom. The label is drawn at the box centre, height-16.
		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 2), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);

	}

	/**
	 * A banner (image 10) is tiled 3 px in from each side, 3 px below the top. The title is
	 * centred on it and the text starts 2 px under it.
	 */
	private static void paintWinner(Graphics g) {
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
		
		GameCanvas.paintImageTiled(g, 10, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[10]);
		GameCanvas.resFonts[4].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY + (GameCanvas.resImagesHeight[10] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[10] + 2;

			
		// The text area is a fixed 130x60 and does not follow width.
		GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, 130, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, 1);

		// ok button
		if (positionButton == null || positionButton.length != -1)
			positionButton = new int[1][4];

		// This button is centred at one third of the width, not at half. Its box spans height-30
		// to height-10, matching the rectangle centred at height-20.
		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		GameCanvas.paintRectFill(g, posX + (width / 3), posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + (width / 3), posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Same layout as paintWinner, but with banner 11, the lang[148] text and avatar variant 6.
	 */
	private static void paintLooser(Graphics g) {
		
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
		
		GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY+ (GameCanvas.resImagesHeight[11] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[11] + 2;

		
		
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[148].toCharArray(), paintX + 6, paintY, 130, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
		AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, 6);

		// ok button

		if (positionButton == null || positionButton.length != -1)
			positionButton = new int[1][4];

		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		// Top-left form of the same box as the hit area.
		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + (width / 3), posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * The avatar variant depends on the title. The title must hold content equal to lang[143] to
	 * get variant 1; any other title gives 6.
	 */
	private static void paintGameOver(Graphics g) {
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
	
		GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY + (GameCanvas.resImagesHeight[11] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[11] + 2;
		GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, 130, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
		if (title.equals(GameCanvas.lang[143]))
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, 1);
		else
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, 6);

		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		// Centred at one third of the width like paintWinner, but with a vertical centre of
		// height-16, like paintWisdom.
		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 3), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);
	}

}
