/*
 * Renders bitmap text from one glyph-atlas image decoded from a font stream. The constructor reads
 * glyph rectangles (symbols), font metrics, a sorted character table that maps each char to one or
 * more symbol indices, and a PNG, and makes one extra recoloured image per supplied palette.
 * getLineData wraps a char array into rows of start index, end index and pixel width. The
 * drawFastString overloads turn those rows into per-line calls that draw chars through drawChar
 * and drawSymbol, which clip to each glyph's rectangle. currentPalette is shared state that picks
 * the atlas copy; the palette overloads of drawString set it and then restore it.
 */
package com.raldania.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SSFont {
	
	// <BASIC_INFO> //
	//symbol: offset_x, offset_y, character_width, character_height, anchor_x, anchor_y
	private short[] []symbols;
	/**
	 * Number of rows in symbols; it also bounds the symbol indices stored in letterSymbols.
	 */
	private int numSymbols;
	
	private int fontHeight;
	/**
	 * Signed extra pixels added after every drawn char, so it may be negative to tighten text.
	 */
	private int charSpacing;
	private int lineSpacing;
	/**
	 * Width used for a space, which has no glyph of its own.
	 */
	private int spaceSize;
	
	private int numLetters;
	/**
	 * Must be sorted ascending, because binarySearchOnChars relies on that order.
	 */
	private char[] letterChars;
	private short[] []letterSymbols;
	
	/**
	 * Index 0 is the unmodified atlas and index i is the copy recoloured with palette i - 1.
	 */
	private Image[] image;
	
	private int currentPalette;
	private int previousPalette;
	// </BASIC_INFO> //
	
	// <BASIC_FUNCTIONS> //
	public SSFont(DataInputStream dis, int[][] palettes) {
		// The stream holds, in order: a version byte, the symbol table, four metric bytes, the
		// letter table, and then PNG bytes up to the end of the stream.
		try {
			// The version is read only to move past it.
			dis.readByte(); //version
			
			//symbols
			numSymbols = dis.readUnsignedByte();
			// Offsets and size are unsigned bytes (0 to 255), while the anchor offsets are signed
			// bytes, so a glyph can sit above or below the pen position.
			symbols = new short[numSymbols][6];
			for (int symbol = 0; symbol < numSymbols; symbol++) {
				symbols[symbol][0] = (short) dis.readUnsignedByte();
				symbols[symbol][1] = (short) dis.readUnsignedByte();
				symbols[symbol][2] = (short) dis.readUnsignedByte();
				symbols[symbol][3] = (short) dis.readUnsignedByte();
				symbols[symbol][4] = dis.readByte();
				symbols[symbol][5] = dis.readByte();
			}
			
			fontHeight = dis.readUnsignedByte();
			charSpacing = dis.readByte();
			lineSpacing = dis.readUnsignedByte();
			spaceSize = dis.readUnsignedByte();
			
			// letters
			
			numLetters = dis.readUnsignedByte();
			letterChars = new char[numLetters];
			letterSymbols = new short[numLetters][];
			for (int letter = 0; letter < numLetters; letter++) {
				// Each letter is a two-byte big-endian char, then a count, then that many symbol
				// indices into symbols.
				letterChars[letter] = dis.readChar();
				int numSymbolsLetter = dis.readUnsignedByte();
				letterSymbols[letter] = new short[numSymbolsLetter];
				for (int j = 0; j < numSymbolsLetter; j++) {
					letterSymbols[letter][j] = (short) dis.readUnsignedByte();
				}
			}
			
			// image
			ByteArrayOutputStream baos  = new ByteArrayOutputStream();
		    
		    // Everything left in the stream is copied into one byte array, because
		    // Image.createImage needs the whole PNG at once.
		    byte[] buffer = new byte[128];
		    int readed = dis.read(buffer);
		    while (readed != -1) {		      
		      baos.write(buffer, 0, readed);		      
		      readed = dis.read(buffer);
		    }		    
		    buffer = baos.toByteArray();
		    
		    image = new Image[palettes == null ? 1 : palettes.length + 1];
		    image[0] = Image.createImage(buffer, 0, buffer.length);
		    int i = 1;
		    // one recoloured copy of the image per palette
		    while (i < image.length) {
		    	// The buffer is changed in place, so each later copy also keeps the entries set by
		    	// earlier palettes unless it overwrites them.
		    	SSFunctions.changePNGPalette(buffer, palettes[i - 1]);
		    	image[i] = Image.createImage(buffer, 0, buffer.length);
		    	i++;
		    }
		    
		    currentPalette = 0;
		    
		    baos.close();
			dis.close();
			
		} catch (Exception e) {
			// Any read or decode failure becomes an unchecked exception, so a font object is
			// either fully built or never built.
			throw new RuntimeException("font data: " + e);
		}
	}
	
	public void setCurrentPalette(int palette) {
		// An index at or beyond the number of images is ignored and the current palette stays as
		// it was.
		if (palette < image.length) currentPalette = palette;
	}
	
	// each line: first char index, last char index, pixel width
	public short[][] getLineData(char[] string, int pixelWidth) {
		// Each row is {first char index, last char index inclusive, width in pixels}. A row closes
		// when the running width reaches pixelWidth, at the '¬' break char, or at the last char.
		// For example, "ab" with glyphs 5 wide, charSpacing 1 and a wide limit gives the single
		// row {0, 1, 11}: two glyphs plus one gap.
		Vector aux = new Vector();
		int charStart = 0, charEnd = 0, charLineWidth = 0, spaceStart = 0;
		boolean init = true;
		char lastCharType = '0';
		int currentWidth = 0;
		for (int i = 0; i < string.length; i++) {
			char letter = string[i];
			switch (letter) {
			case ' ': {
				// A space right after a word marks that word as the last one that fits, so a later
				// overflow can break here.
				if (lastCharType == 'C') {
					charEnd = i - 1;
					charLineWidth = currentWidth - charSpacing;
				}
				currentWidth += spaceSize + charSpacing;
				lastCharType = 'S';
				break;
			}
			case '\u00ac': {
				// forced line break
				charEnd = i - 1;
				// The width drops the trailing charSpacing that was added after the last glyph.
				charLineWidth = currentWidth - charSpacing;
				lastCharType = 'N';
				break;
			}
			default: {
				if (init) {
					charStart = i;
					init = false;
				}
				if (lastCharType == 'S') {
					// Records where the word after a space or break begins, so it can start the
					// next row if the current row overflows.
					spaceStart = i;
				}
				else if (lastCharType == 'N') {
					spaceStart = i;
				}
				currentWidth += getCharacterWidth(letter) + charSpacing;
				lastCharType = 'C';
				break;
			}
			}
			// The final char always closes a row, even when it is short of the width limit.
			if (i == string.length - 1) {
				charEnd = i;
				charLineWidth = currentWidth - charSpacing;
				lastCharType = 'N';
			}
			// A row emitted while init is still true (nothing but spaces so far) stays {0, 0, 0},
			// and the drawing code skips rows of zero width.
			if (currentWidth >= pixelWidth || lastCharType == 'N') {
				short[] array = new short[3];
				if (!init) {
					array[0] = (short) charStart;
					array[1] = (short) charEnd;
					array[2] = (short) charLineWidth;
				}
				aux.addElement(array);
				// When no later word began after the break point, the next row starts fresh at the
				// next char. Otherwise it starts at that word, and the pending width is carried
				// over.
				if (spaceStart <= charEnd) {
					init = true;
				}
				else {
					charStart = spaceStart;
					currentWidth -= (spaceStart - charEnd) * spaceSize - 2;
				}
				currentWidth -= charSpacing + charLineWidth;
			}
		}
		
		short[][] shorts = new short[aux.size()][];
		
		Enumeration e = aux.elements();
		
		for (int i = 0; i < shorts.length; i++) {
			shorts[i] = (short[]) e.nextElement();
		}
		
		return shorts;
	}
	
	/**
	 * Uses the width of the char's first symbol. Unknown chars count as 0 wide, except the space,
	 * which uses spaceSize.
	 */
	private int getCharacterWidth(char character) {
		int width = 0;
		short[] charSymbol = getSymbolByCharacter(character, 0);
		if (charSymbol == null) {
			if (character == ' ') width = getSpaceSize();
			else System.out.println("Character " + character + " not found");
		}
		else width = charSymbol[2];
		return width;
	}
	
	private short[] getSymbolByCharacter(char character, int numSymbol) {
		int charIndex = binarySearchOnChars(character, 0, letterChars.length - 1);
		return charIndex == -1 ? null : symbols[letterSymbols[charIndex][numSymbol]];
	}
	
	/**
	 * Lower-bound binary search over letterChars between the two inclusive indices. It returns the
	 * index of c, or -1 if c is absent.
	 */
	public int binarySearchOnChars(char c, int startIndex, int endIndex) {
		while (startIndex < endIndex) {
			int center = (startIndex + endIndex) / 2;
			if (letterChars[center] < c) {
				startIndex = center + 1;
			}
			else {
				endIndex = center;
			}
		}
		return letterChars[startIndex] != c ? -1 : startIndex;
	}
	
	/**
	 * Draws every symbol of the char at the same pen position and returns the widest symbol as the
	 * advance. A space draws nothing and returns spaceSize. An unknown char returns 0.
	 */
	public int drawChar(Graphics g, char character, int x, int y) {
		int advance = 0;
		if (character == ' ') advance = getSpaceSize();
		else {
			int charIndex = binarySearchOnChars(character, 0, letterChars.length - 1);
			if (charIndex != -1) {
				short[] letterSymbol = letterSymbols[charIndex];
				advance = drawSymbol(g, symbols[letterSymbol[0]], x, y);
				for (int i = 1; i < letterSymbol.length; i++) {
					advance = Math.max(advance, drawSymbol(g, symbols[letterSymbol[i]], x, y));
				}
			}
		}
		return advance;
	}
	
	/**
	 * Adds the glyph widths plus one charSpacing between each pair of neighbouring chars, with
	 * none after the last char; an empty array gives 0.
	 */
	public int getLineWidth(char[] c) {
		int width = 0;
		if (c.length >= 1) {
			width += getCharacterWidth(c[0]);
			for (int i = 1; i < c.length; i++) {
				width += getCharacterWidth(c[i]) + getCharSpacing();
			}
		}
		return width;
	}
	
	/**
	 * Clips to the glyph's rectangle and draws the whole atlas shifted so that the rectangle at
	 * (offset_x, offset_y) lands at the pen position minus the anchor. The caller's clip is
	 * replaced and never restored.
	 */
	private int drawSymbol(Graphics g, short[] symbol, int x, int y) {
		int startX = x - symbol[4];
		int startY = y - symbol[5];
		g.setClip(startX, startY, symbol[2], symbol[3]);
		g.drawImage(image[currentPalette], startX - symbol[0], startY - symbol[1], Graphics.TOP | Graphics.LEFT);
		return symbol[2];
	}
	
	/**
	 * When the text is wider than limitPixels, chars are kept while the budget left after each
	 * char (counting glyph widths only, not spacing) is still more than three dots wide. Then
	 * "..." is appended and the shortened text is drawn.
	 */
	public int drawString(Graphics g, char[] str, int x, int y, int anchorFlags, int limitPixels) {
		if (getLineWidth(str) > limitPixels) {
			StringBuffer aux = new StringBuffer(str.length);
			for (int i = 0; i < str.length; i++) {
				if (limitPixels - getCharacterWidth(str[i]) <= getCharacterWidth('.') * 3) {
					aux.append('.');
					aux.append('.');
					aux.append('.');
					break;
				}
				else {
					limitPixels -= getCharacterWidth(str[i]);
					aux.append(str[i]);
				}
			}
			return drawString(g, aux.toString().toCharArray(), x, y, anchorFlags);
		}
		else return drawString(g, str, x, y, anchorFlags);
	}
	
	/**
	 * TOP moves y down by fontHeight and VCENTER by half of it, while BOTTOM moves it up by
	 * lineSpacing. With left alignment the width is summed while drawing, so the returned value
	 * includes one trailing charSpacing; right and centre alignment return the width from
	 * getLineWidth.
	 */
	public int drawString(Graphics g, char[] string, int x, int y, int anchorFlags) {
		if ((anchorFlags & Graphics.TOP) != 0) {
			y += getFontHeight();
		}
		else if ((anchorFlags & Graphics.BOTTOM) != 0) {
			y -= getLineSpacing();
		}
		else if ((anchorFlags & Graphics.VCENTER) != 0) {
			y += getFontHeight() / 2;
		}
		int lineWidth = 0;
		if ((anchorFlags & Graphics.RIGHT) != 0) {
			lineWidth = getLineWidth(string);
			x -= lineWidth;
		}
		else if ((anchorFlags & Graphics.HCENTER) != 0) {
			lineWidth = getLineWidth(string);
			x -= lineWidth / 2;
		}
		if (lineWidth == 0) {
			for (int i = 0; i < string.length; i++) {
				lineWidth += drawChar(g, string[i], x + lineWidth, y) + this .getCharSpacing();
			}
		}
		else {
			for (int i = 0; i < string.length; i++) {
				x += drawChar(g, string[i], x, y) + this .getCharSpacing();
			}
		}
		return lineWidth;
	}
	
	/**
	 * Draws with a temporary palette and then restores the previous one, so currentPalette is
	 * unchanged once the call returns.
	 */
	public int drawString(Graphics g, int palette, char[] string, int x, int y, int anchorFlags) {
		previousPalette = currentPalette;
		setCurrentPalette(palette);
		int aux = drawString(g, string, x, y, anchorFlags);
		currentPalette = previousPalette;
		return aux;
	}
	
	public int drawString(Graphics g, int palette, char[] string, int x, int y, int anchorFlags, int limitPixels) {
		previousPalette = currentPalette;
		setCurrentPalette(palette);
		int aux = drawString(g, string, x, y, anchorFlags, limitPixels);
		currentPalette = previousPalette;
		return aux;
	}
	
	/**
	 * The result depends only on spaceHeight and the font metrics, not on lines. For example, 100
	 * pixels with a height of 10 and a spacing of 2 give 8 lines.
	 */
	public int getMaxNumLines(short[][] lines, int spaceHeight) {
		return spaceHeight / (getFontHeight() + lineSpacing);
	}
	
	/**
	 * Wraps the text to the width left after the scrollbar and a 4-pixel gutter, and clamps
	 * whichLine so the last page is full. A slider is drawn only when lines are hidden. Example:
	 * 20 lines, 5 visible, h 100 and whichLine 10 give a slider 25 high at y + 50. The clamped
	 * whichLine is returned.
	 */
	public int drawString(Graphics g, char[] string, int x, int y, int w, int h, int anchor, int whichLine, int scrollWidth, int scrollColor) {
		final int lessWidth = 4;
		int scrollDiffWidth = scrollWidth - lessWidth;
		int drawWidth = w - scrollWidth - lessWidth;
		short[][] mLineData = getLineData(string, drawWidth);
		int maxLinesToDraw = Math.min(h / (getFontHeight() + getLineSpacing()), mLineData.length);
		whichLine = Math.min(whichLine, mLineData.length - maxLinesToDraw);
		drawFastString(g, string, x, y, drawWidth, h, anchor, whichLine, maxLinesToDraw);
		if (mLineData.length > maxLinesToDraw) {
			int sliderHeight = maxLinesToDraw * h / mLineData.length;
			int sliderInitialY = y + whichLine * h / mLineData.length;
			g.setClip(x + drawWidth, y, scrollWidth + lessWidth, h);
			g.setColor(scrollColor);
			g.setStrokeStyle(Graphics.SOLID);
			g.fillRect(x + drawWidth + lessWidth + 1, sliderInitialY, scrollDiffWidth, sliderHeight);
			g.drawRect(x + drawWidth + lessWidth - 1, y, scrollWidth - 1, h - 1);
		}
		return whichLine;
	}
	
	public short[][] drawString(Graphics g, char[] string, int x, int y, int w, int h, int anchor) {
		short[][] mLineData = getLineData(string, w);
		drawFastString(g, string, x, y, w, h, anchor, mLineData);
		return mLineData;
	}
	
	/**
	 * At least one line is always drawn, even when h is smaller than one line. A single line
	 * counts only fontHeight, with no lineSpacing, toward the block height used for vertical
	 * anchoring.
	 */
	public short[][] drawFastString(Graphics g, char[] string, int x, int y, int w, int h, int anchor, short[][] mLineData) {
		int maxLinesToDraw = h / (getFontHeight() + getLineSpacing());
		if (maxLinesToDraw < 1) {
			maxLinesToDraw = 1;
		}
		
		if (mLineData.length < maxLinesToDraw) {
			maxLinesToDraw = mLineData.length;
		}
		int maxH = 0;
		if (maxLinesToDraw == 1) {
			maxH = maxLinesToDraw * getFontHeight();
		}
		else {
			maxH = maxLinesToDraw * (getLineSpacing() + getFontHeight());
		}
		
		//_______________________________________________
		// compute initial y coordinate
		if ((anchor & Graphics.BOTTOM) != 0) {
			y = y - maxH;
		}
		else if ((anchor & Graphics.VCENTER) != 0) {
			// The subtraction binds before the shift, so this is half of (h - maxH) added below
			// the first baseline.
			y = y + getFontHeight() + (h - maxH >> 1);
		}
		else {
			y = y + getFontHeight();
		}
		
		//_____________________________________
		// compute x coordinate
		if ((anchor & Graphics.RIGHT) != 0) {
			// For right or centre anchors x becomes the reference point, and each row is then
			// shifted left by its own width in the private drawFastString.
			x += w;
		}
		else if ((anchor & Graphics.HCENTER) != 0) {
			x += w / 2;
		}
		for (int i = 0; i < maxLinesToDraw; i++) {
			if (mLineData[i][2] != 0) {
				drawFastString(g, string, x, y, anchor, mLineData[i]);
			}
			y = y + getLineSpacing() + getFontHeight();
		}
		return mLineData;
	}
	
	/**
	 * Wraps the text again on each call and works out the starting y from the anchor. It then
	 * draws the rows from whichLine onward and returns the freshly computed rows.
	 */
	public short[][] drawFastString(Graphics g, char[] string, int x, int y, int w, int h, int anchor, int whichLine, int linesToDraw) {
		short[][] mLineData = getLineData(string, w);
		int maxLinesToDraw = h / (getFontHeight() + getLineSpacing());
		if (linesToDraw < maxLinesToDraw) {
			maxLinesToDraw = linesToDraw;
		}
		int maxH = 0;
		if (maxLinesToDraw == 1) {
			maxH = maxLinesToDraw * getFontHeight();
		}
		else {
			maxH = maxLinesToDraw * (getLineSpacing() + getFontHeight());
		}
		//_______________________________________________
		// compute initial y coordinate
		int yInit;
		if ((anchor & Graphics.BOTTOM) != 0) {
			yInit = y - maxH;
		}
		else if ((anchor & Graphics.VCENTER) != 0) {
			yInit = y + getFontHeight() + (h - maxH >> 1);
		}
		else {
			yInit = y + getFontHeight();
		}
		drawFastString(g, string, mLineData, x, yInit, w, anchor, whichLine, linesToDraw);
		return mLineData;
	}
	
	public void drawFastString(Graphics g, char[] string, short[][] mLineData, int x, int y, int w, int anchor, int whichLine, int linesToDraw) {
		// draw the strings * y is initial coordinate
		int maxLinesToDraw = whichLine + linesToDraw;
		if (maxLinesToDraw > mLineData.length) {
			maxLinesToDraw = mLineData.length;
		}
		//_____________________________________
		// compute x coordinate
		if ((anchor & Graphics.RIGHT) != 0) {
			x += w;
		}
		else if ((anchor & Graphics.HCENTER) != 0) {
			x += w / 2;
		}
		for (int i = whichLine; i < maxLinesToDraw; i++) {
			if (mLineData[i][2] != 0) {
				drawFastString(g, string, x, y, anchor, mLineData[i]);
			}
			y = y + getLineSpacing() + getFontHeight();
		}
	}
	
	/**
	 * Draws chars aux[0] through aux[1] inclusive, moving left first by the row width aux[2], or
	 * by half of it, for right or centre anchors.
	 */
	private void drawFastString(Graphics g, char[] str, int x, int y, int anchor, short[] aux) {
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= aux[2];
		}
		else if ((anchor & Graphics.HCENTER) != 0) {
			x -= (aux[2] / 2);
		}
		for (int i = aux[0]; i < aux[1] + 1; i++) {
			x += drawChar(g, str[i], x, y) + this .getCharSpacing();
		}
	}
	
	public int getFontHeight() {
		return this.fontHeight;
	}
	
	public int getCharSpacing() {
		return this.charSpacing;
	}
	
	public int getLineSpacing() {
		return this.lineSpacing;
	}
	
	public int getSpaceSize() {
		return this.spaceSize;
	}
	// </BASIC_FUNCTIONS> //
	
}
