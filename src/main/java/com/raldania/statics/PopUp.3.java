package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

public class PopUp {
	
	/**
	 * Hit boxes of the buttons painted last, one row per button, as {left, right, top, bottom}.
	 * Each paint method refreshes it and reallocates it only when the button count differs, so the
	 * same array is reused from frame to frame.
	 */
	public static int[][] positionButton;
	/**
	 * Highlight colours, picked by frame count so the selected button cycles through them,
	 * repeating every 7 frames.
	 */
	public static final int[] UICOLORS =
	{
		0xCC00,
		0xAA00,
		0x9900,
		0x8800,
		0xAA00,
		0xCC00,
		0xDD00
	};
		
	/**
	 * Selected button: 0 is the left one, any other value the right one.
	 */
	public static int uiIndexHor = 0;
	/**
	 * Row index passed to GameEngine.getTableData and, for object popups, into GameEngine.pObjects
	 * and GameEngine.OBJECT_PRICE, so it must be in range for those arrays.
	 */
	public static int data = 0;
	public static String title = "Popup Title";
	private static String textA = "Popup Text";
	private static String textB = "";
	private static String textC = "";
	private static String textD = "";
	private static String textE = "";
	
	private static int align = 0;
		
	public static int posX = 0;
	public static int posY = 0;
	public static int width = 0;
	public static int height = 0;
	
	/**
	 * Fed back into drawString as the first line to draw and replaced by its return value, so the
	 * scroll position carries over between paints.
	 */
	public static int textLine = 0;//Partial Scroll
	
	/**
	 * Single-button popup: title, scrolling textA, and one centred button labelled with lang[1].
	 */
	private static void paintOK(Graphics g)
	{
		// Besides the row count, this also checks the column count.
		if(positionButton == null || positionButton.length != 1 || positionButton[0].length != 4)
			positionButton = new int[1][4];
		
		// Title
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);

		// Text
		textLine = GameCanvas.resFonts[1].drawString(g,textA.toCharArray(),posX + 4,
				posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,width - 5,
				height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6 - 20,align,
				textLine,7,0x6600);//Partial Scroll
		
		//Button
		positionButton[0][0] = posX + width / 2 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[0][1] = posX + width / 2 + SSDeviceInfo.WIDTH / 3;
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = posY + height - 16 + 20;
		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		
		// Text
		GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[1].toUpperCase().toCharArray(),
				posX + width / 2, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
	}
	
	/**
	 * Two-button popup: labels textB and textC, with the highlight following uiIndexHor.
	 */
	private static void paintQuestion(Graphics g)
	{
		// Title
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);

		// Text
		textLine = GameCanvas.resFonts[1].drawString(g,textA.toCharArray(),posX + 4,
				posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,width - 5,
				height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6 - 20,align,
				textLine,7,0x6600);//Partial Scroll
		
		//Buttons
		if(positionButton == null || positionButton.length != 2 || positionButton[0].length != 4)
			positionButton = new int[2][4];
		// Each button is half the width less 4 and is centred on its quarter. With width 200 the
		// left box spans posX+2..posX+98 and the right box posX+102..posX+198.
		positionButton[0][0] = posX + width / 4 - ((width / 2) - 4) / 2;
		positionButton[0][1] = positionButton[0][0] + (width / 2) - 4;
		// Top is 10 above the label centre at height-16, so the 20 px box is centred on the label.
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		
		positionButton[1][0] = posX + width * 3 / 4 - ((width / 2) - 4) / 2;
		positionButton[1][1] = positionButton[1][0] + (width / 2) - 4;
		positionButton[1][2] = posY + height - 16 - 10;
		positionButton[1][3] = positionButton[1][2] + 20;
		
		if(uiIndexHor == 0)
		{
			GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 
					(width / 2) - 4, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		else
		{
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 
					(width / 2) - 4, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		
		GameCanvas.resFonts[0].drawString(g,textB.toCharArray(),
				posX + width / 4, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
		
		GameCanvas.resFonts[0].drawString(g,textC.toCharArray(),
				posX + width * 3 / 4, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
	}
	
	/**
	 * Table entry popup. Columns 3 and 2 of the row are compared with pReputation and pMoney, and
	 * any unmet value is drawn in font style 2.
	 */
	private static void paintPlayGame(Graphics g)
	{
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);
		
		if(GameEngine.pReputation >= GameEngine.getTableData(data, 3) && GameEngine.pMoney >= GameEngine.getTableData(data, 2))
		{
			GameCanvas.paintImage(g, 28, posX + width / 2 - (GameCanvas.resImagesWidth[28] / 2) - 25, 
					posY + 25, Graphics.TOP|Graphics.HCENTER);
		}
		else
		{
			GameCanvas.paintImage(g, 27, posX + width / 2 - (GameCanvas.resImagesWidth[27] / 2) - 25, 
					posY + 25, Graphics.TOP|Graphics.HCENTER);
		}
		
		if(GameEngine.pReputation < GameEngine.getTableData(data, 3))
		{
			GameCanvas.resFonts[0].drawString(g,2,textA.toCharArray(), posX + width / 2 - 15,
					posY + 27,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			GameCanvas.resFonts[0].drawString(g,1,textA.toCharArray(), posX + width / 2 - 15,
					posY + 27,Graphics.TOP|Graphics.LEFT);
		}
		
		if(GameEngine.pMoney < GameEngine.getTableData(data, 2))
		{
			GameCanvas.resFonts[0].drawString(g,2,textB.toCharArray(), posX + width / 2 - 15,
					posY + 37,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			GameCanvas.resFonts[0].drawString(g,1,textB.toCharArray(), posX + width / 2 - 15,
					posY + 37,Graphics.TOP|Graphics.LEFT);
		}
		
		GameCanvas.resFonts[0].drawString(g,textC.toCharArray(), posX + width / 2 - 15,
				posY + 60,Graphics.TOP|Graphics.RIGHT);
				
		// Row type 4 shows textD on one line in font 0. Other types show textD and textE on two
		// lines in font 1.
		if(GameEngine.getTableData(data, 0) == 4)
			GameCanvas.resFonts[0].drawString(g,textD.toCharArray(), posX + width / 2,
				posY + 60,Graphics.TOP|Graphics.LEFT);
		else
		{
			GameCanvas.resFonts[1].drawString(g,textD.toCharArray(), posX + width / 2,
					posY + 60,Graphics.TOP|Graphics.LEFT);
			GameCanvas.resFonts[1].drawString(g,textE.toCharArray(), posX + width / 2,
					posY + 70,Graphics.TOP|Graphics.LEFT);
		}
		
		if(positionButton == null || positionButton.length != 2)
			positionButton = new int[2][4];
		positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		
		positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[1][2] = posY + height - 20 - 10;
		positionButton[1][3] = positionButton[1][2] + 20;
		
		// Only when both values are met does the highlight follow uiIndexHor. Otherwise the right
		// button is always highlighted.
		if(GameEngine.pReputation >= GameEngine.getTableData(data, 3) && GameEngine.pMoney >= GameEngine.getTableData(data, 2))
		{
			if(uiIndexHor == 0)
			{
				GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			}
			else
			{
				GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			}
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[16].toUpperCase().toCharArray(),
					posX + width / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
					posX + width * 3 / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
		}
		else
		{
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[16].toUpperCase().toCharArray(),
					posX + width / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
			
			// Image 5 is tiled over the left button after its label is drawn, so it covers that
			// label.
			GameCanvas.paintImageTiled(g, 5, posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2, posY + height - 30, SSDeviceInfo.WIDTH / 3, 20);
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
					posX + width * 3 / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
		}
	}
	
	/**
	 * Object popup with three states: already owned, too expensive, or affordable.
	 */
	private static void paintObjectBuy(Graphics g)
	{
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);
		
		GameCanvas.resFonts[1].drawString(g,textA.toCharArray(), posX + 8,
				posY + 20,width - 16,60,Graphics.TOP|Graphics.LEFT);
		
		GameCanvas.resFonts[1].drawString(g,textC.toCharArray(), posX + width / 2 - 15,
				posY + height - 54,Graphics.TOP|Graphics.LEFT);
		
		if(GameEngine.pObjects[data])//Already Bought
		{
			if(positionButton == null || positionButton.length != 1)
				positionButton = new int[1][4];
			positionButton[0][0] = posX + width / 2 - (SSDeviceInfo.WIDTH / 3) / 2;
			positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
			positionButton[0][2] = posY + height - 16 - 10;
			positionButton[0][3] = positionButton[0][2] + 20;
			// Forced to 1 on every paint while only the single button is shown.
			uiIndexHor = 1;
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[92].toCharArray(), posX + width / 2 - 15,
					posY + height - 65,Graphics.TOP|Graphics.LEFT);
			
			// Unlike the other rectangles, this one is anchored at its centre. Centred at
			// height-16 and 20 high, it spans height-26..height-6, the same area as the hit box
			// above.
			GameCanvas.paintRectFill(g, posX + width / 2, posY + height - 16, SSDeviceInfo.WIDTH / 3, 20 , 
					Graphics.VCENTER|Graphics.HCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[1].toUpperCase().toCharArray(),
					posX + width / 2, posY + height - 16,
					Graphics.VCENTER|Graphics.HCENTER);
		}
		else
		{
			// In this state the left button is always highlighted and then covered by image 5,
			// whatever uiIndexHor holds.
			if(GameEngine.pMoney < GameEngine.OBJECT_PRICE[data])//Can't Buy
			{
				if(positionButton == null || positionButton.length != 2)
					positionButton = new int[2][4];
				
				positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[1][2] = posY + height - 20 - 10;
				positionButton[1][3] = positionButton[1][2] + 20;
				
				positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[0][2] = posY + height - 30;
				positionButton[0][3] = positionButton[0][2] + 20;
				
				GameCanvas.resFonts[0].drawString(g,2,textB.toCharArray(), posX + width / 2 - 15,
						posY + height - 65,Graphics.TOP|Graphics.LEFT);
				
				GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 
						SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[91].toCharArray(),
						posX + width / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
				
				GameCanvas.paintImageTiled(g, 5, posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2, 
						posY + height - 30, SSDeviceInfo.WIDTH / 3, 20);
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
						posX + width * 3 / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
			}
			else//Can Buy
			{
				if(positionButton == null || positionButton.length != 2)
					positionButton = new int[2][4];
				
				positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[1][2] = posY + height - 20 - 10;
				positionButton[1][3] = positionButton[1][2] + 20;
				
				positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[0][2] = posY + height - 30;
				positionButton[0][3] = positionButton[0][2] + 20;
				
				GameCanvas.resFonts[0].drawString(g,1,textB.toCharArray(), posX + width / 2 - 15,
						posY + height - 65,Graphics.TOP|Graphics.LEFT);
								
				if(uiIndexHor == 0)
				{
					GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 
							SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				}
				else
				{
					GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 
							SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				}
								
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[91].toCharArray(),
						posX + width / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
								
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
						posX + width * 3 / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
			}
		}
	}
}
