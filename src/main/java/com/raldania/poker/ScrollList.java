/*
 * Draws a three-column table of strings inside a fixed window that scrolls vertically and keeps
 * the selected row centred. setList stores the column arrays and the row height. pressUp and
 * pressDown move the selected index. Each paint call runs update, which computes a target offset
 * (listYfinal) and moves the drawn offset (listY) one step toward it, then draws the visible rows,
 * the window border and, when the rows overflow the window, a scroll bar. These calls share the
 * offsets and the selection as instance state, so setList must run before the first paint or key
 * press.
 */
package com.raldania.poker;

import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

public class ScrollList {
	
	public static final int TYPE_BASIC = 						0x00;
	
	/**
	 * Width of the scroll bar track. paintBasicRow also uses it to pull the third column's right
	 * edge left while uiShowScroll is set.
	 */
	public static final int BASIC_SCROLL_WIDTH = 				9;
	
	/**
	 * Indices in use here: 0 for the window border, 2 for the second column and the scroll bar
	 * background, 3 for the first and third columns, and 6 for the scroll bar border and thumb.
	 */
	public static final int COLOR[] = 							{0x000000, 0x201E20, 0x132227, 0x253439, 0x924E01, 0x3B4142, 0x604F5D};
	
	/**
	 * In update, each frame moves listY by a third (SPEED) of the remaining distance, but never by
	 * less than MIN_STEP pixels.
	 */
	public static final int MIN_STEP = 						2;
	public static final int SPEED = 							3;
	
	public static final int[] COLOR_PULSE =					{0xCA9B05, 0xC49204, 0xBD8903, 0xB77F03, 0xB17602, 0xAB6D01, 0xA46400, 0xAB6D01, 0xB17602, 0xB77F03, 0xC49204}; //Select pulse colors.
	
	public int type = 								TYPE_BASIC;
	public int uiIndexHor = 						0;
	public int uiIndexVer = 						0;
	public boolean uiShowSelector = 				false;
	public boolean uiShowScroll = 					false;
	public int listFrames = 						0;
	public int windowX = 							0;
	public int windowY = 							0;
	public int windowWidth = 						0;
	public int windowHeight = 						0;
	/**
	 * listX and listY are where the list is drawn this frame; listXfinal and listYfinal are where
	 * it is heading. Only the Y pair ever animates.
	 */
	private int listX = 							0;
	private int listY = 							0;
	private int listXfinal = 						0;
	private int listYfinal = 						0;
	/**
	 * Total pixel height of all rows, each counted with its 1-pixel gap.
	 */
	private int listHeight = 						0;
	private int[] listColsWidth = 					null;
	private int listRowHeight = 					0;
	/**
	 * The three arrays run in parallel: row i is made of element i of each one.
	 */
	private String[] eTextPrimary = 				new String[1];
	private String[] eTextSecondary = 				new String[1];
	private String[] eTextTertiary = 				new String[1];
	private int step = 								1;
	private int diffX = 							0;
	private int diffY = 							0;
	private int paintX = 							0;
	private int paintY = 							0;
	private int gapHeight = 						0;
	private int gapPosY = 							0;
	
	public ScrollList(int windowX, int windowY, int windowWidth, int windowHeight) {
		super();
			
		//Init. vars.
		this.type = TYPE_BASIC;
		this.windowX = windowX;
		this.windowY = windowY;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight; 
	}
	
	/**
	 * Returns a new array holding row index's three cells; index must be valid in all three
	 * arrays.
	 */
	public String[] getLine(int index) {
		String line[] = {eTextPrimary[index], eTextSecondary[index], eTextTertiary[index]};
		return line;
	}
	
	public void setPosition(int windowX, int windowY) {
		this.windowX = windowX;
		this.windowY = windowY;
	}
	
	public void setSize(int windowWidth, int windowHeight) {
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight; 
	}
	
	/**
	 * The caller's arrays are stored by reference, and the list is put back at the window's top.
	 * The selected index is not reset here.
	 */
	public void setList(String eTextPrimary[], String eTextSecondary[], String eTextTertiary[], int[] listColsWidth, int listRowHeight) {
		if(eTextPrimary.length != this.eTextPrimary.length) {
			//The previous list is deleted.
			this.eTextPrimary = null;
			this.eTextSecondary = null;
			this.eTextTertiary = null;
			GameEngine.garbageCollector();
			//Create list of the new length.
			this.eTextPrimary = new String[eTextPrimary.length];
			this.eTextSecondary = new String[eTextSecondary.length];
			this.eTextTertiary = new String[eTextTertiary.length];
		}
		
		this.eTextPrimary = eTextPrimary;
		this.eTextSecondary = eTextSecondary;
		this.eTextTertiary = eTextTertiary;
		this.listX = this.windowX;
		this.listY = this.windowY;
		this.listXfinal = this.listX;
		this.listYfinal = this.listY;
		// Example: a row height of 14 with 5 rows gives (14+1)*5 = 75.
		this.listHeight = (listRowHeight+1) * this.eTextPrimary.length;
		this.listColsWidth = listColsWidth;
		this.listRowHeight = listRowHeight;
		
		// uiShowScroll is only ever set to true here, never cleared.
		if(this.listHeight > this.windowHeight) {
			this.uiShowScroll = true;
		}
	}
	
	/**
	 * Computes the target offset, clamps it to the window, and moves listY one step toward it. It
	 * runs once per paint, so a change of target is reached over several frames.
	 */
	private void update() {
		//Update pos. for element selected.
		if(this.listHeight > this.windowHeight) {
			//If the element position is smaller than the centered position...
			if(this.listYfinal + (this.uiIndexVer * (this.listRowHeight+1)) < this.windowY + ((this.windowHeight - this.listRowHeight)/2)) {
				// Both branches move listYfinal by the exact distance between the row's top (rows
				// are listRowHeight+1 apart) and the top of a row centred in the window, so they
				// land on the same place.
				this.listYfinal += this.windowY + ((this.windowHeight - this.listRowHeight)/2) - (this.listYfinal + (this.uiIndexVer * (this.listRowHeight+1)));
			}
			//If the element position is higher than the centered position...
			else if(this.listYfinal + (this.uiIndexVer * (this.listRowHeight+1)) > this.windowY + ((this.windowHeight - this.listRowHeight)/2)) {
				this.listYfinal -= ((this.listYfinal + (this.uiIndexVer * (this.listRowHeight+1))) - this.windowY) - ((this.windowHeight - this.listRowHeight)/2);
			}
		}
		
		//Y Update
		if(this.listHeight <= this.windowHeight) {
			this.listY = this.listYfinal = this.windowY;
		}
		else if(this.listYfinal > this.windowY) {
			this.listYfinal = this.windowY;
		}
		else if(this.listYfinal + this.listHeight < this.windowY + this.windowHeight) {
			this.listYfinal = this.windowY + this.windowHeight - this.listHeight;
		}
		// Example of the easing: a diffY of -30 gives a step of 10. The next frame's -20 gives a
		// step of 6. A diffY of -1 is smaller than MIN_STEP, so it snaps straight to the target.
		this.diffY = this.listYfinal - this.listY;
		if(this.diffY != 0) {
			this.step = Math.max(MIN_STEP, Math.abs(this.diffY / SPEED));
			if(Math.abs(this.diffY) < this.step) {
				this.listY = this.listYfinal;
			}
			else {
				if(this.diffY > 0) {
					this.listY += this.step;
				}
				else if(this.diffY < 0) {
					this.listY -= this.step;
				}
			}
		}
	}
	
	/**
	 * Returns true and changes nothing when the first row is already selected. Otherwise it moves
	 * the selection up one row and nudges the target offset; update recomputes that target on the
	 * next paint.
	 */
	public boolean pressUp() {
		boolean reachEnd = false;
		if(this.uiIndexVer == 0) {
			reachEnd = true;
		}
		else {
			this.uiIndexVer = Math.max(0, this.uiIndexVer-1);
			if(this.uiIndexVer != 0) {
				listYfinal += this.listRowHeight;
			}
		}
		return reachEnd;
	}
	
	/**
	 * Returns true when the last row is already selected. Otherwise it selects the next row and
	 * nudges the target offset up by one row height.
	 */
	public boolean pressDown() {
		boolean reachEnd = false;
		if(this.uiIndexVer == this.eTextPrimary.length - 1) {
			reachEnd = true;
		}
		else {
			this.uiIndexVer = Math.min(this.uiIndexVer + 1, this.eTextPrimary.length - 1);
			listYfinal -= this.listRowHeight;
		}
		return reachEnd;
	}
	
	/**
	 * Any type other than TYPE_BASIC draws nothing, but listFrames still counts the call.
	 */
	public void paint(Graphics g) {
		//Update static properties.
		switch(this.type) {
			case TYPE_BASIC:
				update(); 
				paintBasic(g);
				break;
		}
		this.listFrames++;
	}
	
	/**
	 * Rows are laid out listRowHeight+1 apart, starting at the animated listY. The border is drawn
	 * after the rows so that it lies on top of them.
	 */
	private void paintBasic(Graphics g) {
		this.paintX = this.listX;
		this.paintY = this.listY;
		for(int rowIndex = 0; rowIndex < this.eTextPrimary.length; rowIndex++) {
			// A row is drawn if any part of it can be inside the window, including one whose top
			// lies up to a row height above windowY.
			if((this.windowY - this.listRowHeight) <= this.paintY && this.paintY <= this.windowY + this.windowHeight) {
				paintBasicRow(g, rowIndex, this.paintX, this.paintY);
			}
			this.paintY += this.listRowHeight + 1;
		}
		
		GameCanvas.paintRectBorder(g, this.windowX, this.windowY, this.windowWidth, this.windowHeight, Graphics.TOP|Graphics.LEFT, COLOR[0], 1);
		
		// Only a list taller than its window scrolls, so only then is there a bar to show.
		if(this.listHeight > this.windowHeight) {
			paintScrollBar(g);
		}
	}
	
	/**
	 * Columns are placed from x = 1, each followed by a 1-pixel gap. Text is centred in the first
	 * column, left-aligned in the second and right-aligned in the third. The rowX argument is not
	 * used in the placement.
	 */
	private void paintBasicRow(Graphics g, int rowPosition, int rowX, int rowY) {
		//Fill first column.
		GameCanvas.paintRectFill(g, 1, rowY, this.listColsWidth[0], this.listRowHeight, Graphics.TOP|Graphics.LEFT, COLOR[3], false);
		GameCanvas.resFonts[GameCanvas.RES_SSF_LEMONLIVE].drawString(g, 1, this.eTextPrimary[rowPosition].toCharArray(), 1 + (this.listColsWidth[0] >> 1), rowY + (this.listRowHeight >> 1), Graphics.HCENTER|Graphics.VCENTER);
		//Fill second column.
		GameCanvas.paintRectFill(g, 1 + this.listColsWidth[0] + 1, rowY, this.listColsWidth[1], this.listRowHeight, Graphics.TOP|Graphics.LEFT, COLOR[2], false);
		GameCanvas.resFonts[GameCanvas.RES_SSF_LEMONLIVE].drawString(g, 0, this.eTextSecondary[rowPosition].toCharArray(), this.listColsWidth[0] + 5, rowY + (this.listRowHeight >> 1), Graphics.LEFT|Graphics.VCENTER);
		//Fill third column.
		GameCanvas.paintRectFill(g, 1 + this.listColsWidth[0] + 1 + this.listColsWidth[1] + 1, rowY, this.listColsWidth[2], this.listRowHeight, Graphics.TOP|Graphics.LEFT, COLOR[3], false);
		// When uiShowSelector is set, the selected row's third cell is drawn with font variant 0
		// and every other row with variant 1.
		GameCanvas.resFonts[GameCanvas.RES_SSF_LEMONLIVE].drawString(g, (uiShowSelector == true && rowPosition == uiIndexVer) ? 0 : 1, this.eTextTertiary[rowPosition].toCharArray(), SSDeviceInfo.WIDTH - 5 - ((uiShowScroll == true) ? BASIC_SCROLL_WIDTH : 0), rowY + (this.listRowHeight >> 1), Graphics.RIGHT|Graphics.VCENTER);
	}
	
	/**
	 * Both rectangles are anchored TOP|RIGHT, so they grow leftward from the window's right edge.
	 * The thumb is inset by 3 pixels from the top of the window.
	 */
	private void paintScrollBar(Graphics g) {
		//Background.
		GameCanvas.paintRectFill(g, this.windowX + windowWidth, this.windowY, BASIC_SCROLL_WIDTH + 2, this.windowHeight, Graphics.TOP|Graphics.RIGHT, COLOR[2], false);
		GameCanvas.paintRectBorder(g, this.windowX + this.windowWidth - 1, this.windowY + 1, BASIC_SCROLL_WIDTH, this.windowHeight-2, Graphics.TOP|Graphics.RIGHT, COLOR[6], 1);
		//Gap itself.
		this.gapHeight = this.windowHeight * (this.windowHeight-2-3-1) / this.listHeight;
		// The thumb position is proportional to the selected row, not to the scroll offset. With
		// 10 rows and the numbers above, row 9 gives 9*57/9 = 57, which puts the thumb at the
		// bottom of the track.
		this.gapPosY = this.uiIndexVer * (this.windowHeight-2-3-1-this.gapHeight) / (this.eTextPrimary.length-1);
		GameCanvas.paintRectFill(g, this.windowX + this.windowWidth - 3, this.windowY + 3 + this.gapPosY, BASIC_SCROLL_WIDTH - 4, this.gapHeight, Graphics.TOP|Graphics.RIGHT, COLOR[6], false);
	}
}
