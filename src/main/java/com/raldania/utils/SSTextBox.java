package com.raldania.utils;

import javax.microedition.lcdui.Graphics;

public class SSTextBox {
	private final static long WAITING_TIME = 1000;

	public boolean selected = false;
	public int width = 0;
	public int height = 0;

	private int borderSize = 2;
	private int colorBorderOff = 0x228310;
	private int colorBackgroundOff = 0x0F3608;
	private int colorBorderOn = 0xF7F970;
	private int colorBackgroundOn = 0x0F3608;
	
	private SSFont font = null;
	private StringBuffer text = null;

	private long lastKeyPressed = 0;
	private int posLetter = 0;
	private int indexLast = 0;

	private char[][] letters = null;
	private char[] alphabet = null;
	private int maxCapacity = 0;
	private int charsWidth = 0;
	private int widthChar = 0;

	private int numCharsToPaint = 0;

	private String textToPaint = "";
	
	public boolean isTypePass = false;

	public SSTextBox(SSFont _font, final int maxChars, final int _charsWidth, boolean _isTypePass) {
		font = _font;
		text = new StringBuffer(maxChars);
		maxCapacity = maxChars;
		charsWidth = _charsWidth;
		isTypePass = _isTypePass;
		// Uses the width of "W" plus spacing as the per-char cell width.
		widthChar = font.getLineWidth("W".toCharArray()) + font.getCharSpacing();

		// Example: with charsWidth 10, widthChar 8 and borderSize 2, width is 14 * 8 + 10 = 122
		// and height is the font height + 8.
		width = (charsWidth + 4) * widthChar + (borderSize * 5);
		height = font.getFontHeight() + (borderSize * 4);

		// Traditional sequence of keys of phones.
		setAlphabet(" 0+()[]", "1.,@!?", "abc2ABC", "def3DEF", "ghi4GHI", "jkl5JKL", "mno6MNO", "pqrs7PQRS", "tuv8TUV", "wxyz9WXYZ");
	}

	public void setAlphabet(String _key0, String _key1, String _key2, String _key3, String _key4, String _key5, String _key6, String _key7,
	        String _key8, String _key9) {
		// Row n holds the letters cycled by digit key n. Every string must be non-empty, since
		// keyPressed indexes row 0 and takes a modulo by the row length.
		letters = new char[10][];
		letters[0] = _key0.toCharArray();
		letters[1] = _key1.toCharArray();
		letters[2] = _key2.toCharArray();
		letters[3] = _key3.toCharArray();
		letters[4] = _key4.toCharArray();
		letters[5] = _key5.toCharArray();
		letters[6] = _key6.toCharArray();
		letters[7] = _key7.toCharArray();
		letters[8] = _key8.toCharArray();
		letters[9] = _key9.toCharArray();
	}

	/**
	 * Set the size of text box
	 * @param _width Width to paint
	 * @param _height Height to paint
	 * @param _borderSize Border size to paint
	 */
	public void setSize(int _width, int _height, int _borderSize) {
		width = _width;
		height = _height;
		borderSize = _borderSize;
	}

	/**
	 * Set the colors of text box
	 * @param _colorBackgroundOn Background color if selected
	 * @param _colorBorderOn Border color if selected
	 * @param _colorBackgroundOff Background color if no selected
	 * @param _colorBorderOff Border color if no selected
	 */
	public void setColor(int _colorBackgroundOn, int _colorBorderOn, int _colorBackgroundOff, int _colorBorderOff) {
		colorBackgroundOn = _colorBackgroundOn;
		colorBorderOn = _colorBorderOn;
		colorBackgroundOff = _colorBackgroundOff;
		colorBorderOff = _colorBorderOff;
	}

	/**
	 * Get the text in the text box
	 * @return String with the text in the text box
	 */
	public String getText() {
		return text.toString();
	}
	
	/**
	 * Set the text in the text box
	 * @param t String with the text to set
	 */
	public void setText(String t) {
		text = new StringBuffer(t);
		// ends any multi-tap and recomputes the shown tail for the new text
		keyPressed(SSKeyboard.RIGHT_ARROW);
	}

	/**
	 * To handle the key pressed
	 * @param key Key to push
	 */
	public void keyPressed(char key) {
		// Subtracting 48 maps '0'..'9' to 0..9. Action chars 0x00..0x07 give a negative result,
		// which is clamped to 0 so the index is never negative.
		int index = key - 48;
		if (index < 0) {
			index = 0;
		}

		if (key >= '0' && key <= '9' && text.length() < maxCapacity) {
			// Multi-tap: pressing the same digit again within WAITING_TIME (1000 ms) replaces the
			// last char with the next letter of that key. For example, pressing 2 three times
			// quickly gives a, then b, then c, and the seventh press wraps back to a.
			if ((System.currentTimeMillis() < lastKeyPressed + WAITING_TIME) && index == indexLast) {
				posLetter = (posLetter + 1) % letters[index].length;
				text.setCharAt(text.length() - 1, letters[index][posLetter]);
			} else {
				indexLast = index;
				posLetter = 0;
				text.append(letters[index][posLetter]);
			}
			lastKeyPressed = System.currentTimeMillis();
		} else if ((key >= '0' && key <= '9') && text.length() == maxCapacity) {
			if ((System.currentTimeMillis() < lastKeyPressed + WAITING_TIME) && index == indexLast) {
				posLetter = (posLetter + 1) % letters[index].length;
				text.setCharAt(text.length() - 1, letters[index][posLetter]);
				lastKeyPressed = System.currentTimeMillis();
			}
		} else if (key == SSKeyboard.LEFT_ARROW || key == SSKeyboard.CLEAR_KEY) {
			if (text.length() > 0)
				text.deleteCharAt(text.length() - 1);
			// the next digit starts a new char, as after RIGHT_ARROW
			lastKeyPressed = 0;
		} else if (key == SSKeyboard.RIGHT_ARROW) {
			// Clearing the timestamp ends the current multi-tap, so the next press of the same
			// digit appends a new char.
			lastKeyPressed = 0;
		}

		int length = font.getLineWidth(text.toString().toCharArray());
		// textToPaint is only set when scrolling. paint() reads it only when numCharsToPaint >
		// charsWidth.
		textToPaint = null;
		// Once the text reaches the box width minus two chars, only its tail is shown. The tail
		// starts at charsWidth chars and grows one char at a time until it is at least as wide as
		// that limit.
		if (length >= width - (widthChar * 2)) {
			numCharsToPaint = charsWidth;
			while (font.getLineWidth(text.toString().substring(text.length() - numCharsToPaint, text.length()).toCharArray()) 
					< width - (widthChar * 2)) {
				numCharsToPaint++;
			}
			textToPaint = text.toString().substring(text.length() - numCharsToPaint, text.length());
		} else {
			numCharsToPaint = 0;
		}
	}

	/**
	 * To paint the text box
	 * @param g Reference to paint
	 * @param x X position to draw
	 * @param y Y positon to draw
	 * @param enable <b>true</b> to show the cursor and the last typed password char when selected, otherwise <b>false</b>
	 */
	public void paint(Graphics g, int x, int y, boolean enable) {
		g.setClip(x, y, width + 1, height + 1);

		if (selected) {
			g.setColor(colorBorderOn);
			g.fillRect(x, y, width, height);

			g.setColor(colorBackgroundOn);
			g.fillRect(x + borderSize, y + borderSize, width - (borderSize * 2), height - (borderSize * 2));

			// Blinks the cursor: visible for 500 ms, hidden for 500 ms.
			if (enable && ((System.currentTimeMillis() / (WAITING_TIME / 2)) % 2) == 0) {
				g.setColor(colorBorderOn);
				if (numCharsToPaint > charsWidth) {
					g.fillRect(x + borderSize * 3 + font.getLineWidth(getPasswordCodified(textToPaint, enable).toCharArray()), y + (borderSize * 2), borderSize,
					        height - (borderSize * 4));
				} else {
					g.fillRect(x + borderSize * 3 + font.getLineWidth(getPasswordCodified(text.toString(), enable).toCharArray()), y + (borderSize * 2), borderSize,
					        height - (borderSize * 4));
				}
			}
		} else {
			g.setColor(colorBorderOff);
			g.fillRect(x, y, width, height);

			g.setColor(colorBackgroundOff);
			g.fillRect(x + borderSize, y + borderSize, width - (borderSize * 2), height - (borderSize * 2));
		}
		if (numCharsToPaint > charsWidth) {
			font.drawString(g, getPasswordCodified(textToPaint, enable).toCharArray(), x + (borderSize * 2), y + (borderSize * 2), Graphics.LEFT | Graphics.TOP);
		} else {
			font.drawString(g, getPasswordCodified(text.toString(), enable).toCharArray(), x + (borderSize * 2), y + (borderSize * 2), Graphics.LEFT | Graphics.TOP);
		}
	}
	
	/**
	 * Get the codified password
	 * @param pass Password
	 * @param enable If is enable
	 * @return Codified password
	 */
	private String getPasswordCodified(String pass, boolean enable){
		String passCod = "";
		if(isTypePass){
			// Masks all chars but the last with '*'. The last char is visible only while selected
			// and enabled, so the user can see the letter being multi-tapped. An empty input gives
			// "".
			for(int i=0; i<pass.length()-1; i++){
				passCod += "*";
			}
			if(pass.length() > 0){
				if(selected && enable){
					passCod += pass.charAt(pass.length()-1);
				}else{
					passCod += "*";
				}
			}
			
			return passCod;
		}else{
			return pass;
		}
	}

	/**
	 * Paint the text box centered
	 * @param g Reference to paint
	 * @param x Center position X to paint
	 * @param y Position Y to paint
	 * @param _colorBorderOn Border color if selected
	 */
	public void paintCentered(Graphics g, int x, int y, int _colorBorderOn, boolean enable) {
		if (selected) {
			// When selected, the passed color replaces colorBorderOn permanently, not just for
			// this paint.
			colorBorderOn = _colorBorderOn;
		}
		paint(g, x - width / 2, y, enable);
	}
}
