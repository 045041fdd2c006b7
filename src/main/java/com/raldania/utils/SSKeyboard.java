package com.raldania.utils;

import javax.microedition.lcdui.Canvas;

public class SSKeyboard {
	private int lastEvent;
	private int lastKeyCode;
	private byte[] evtType = new byte[BUFFER_SIZE];
	private static int posRead;
	private static int posWrite;
	private int[] evtKeyCodes;
	private static char[] evtKeys;
	
	private boolean hasMoreKeys;
	public static char lastKey;

	// The public flags of the type of keys
	public static final byte KEY_PRESSED = 0x00;
	public static final byte KEY_RELEASED = 0x01;

	// The public flags of the keys
	public static final char NO_KEY = 0xFFFF;
	public static final char LEFT_BUTTON = 0x00;
	public static final char RIGHT_BUTTON = 0x01;
	public static final char FIRE_BUTTON = 0x02;
	public static final char LEFT_ARROW = 0x03;
	public static final char RIGHT_ARROW = 0x04;
	public static final char UP_ARROW = 0x05;
	public static final char DOWN_ARROW = 0x06;
	public static final char CLEAR_KEY = 0x07;

	// The public flags of the KeyCodes
	public static final int LEFT_BUTTON_CODE = -6;
	public static final int RIGHT_BUTTON_CODE = -7;
	public static final int FIRE_BUTTON_CODE = -5;
	public static final int LEFT_ARROW_CODE = -3;
	public static final int RIGHT_ARROW_CODE = -4;
	public static final int UP_ARROW_CODE = -1;
	public static final int DOWN_ARROW_CODE = -2;
	public static final int CLEAR_KEY_CODE = -8;

	private final static int BUFFER_SIZE = 50;
	
	private final static String NUMBERS_CHARS = "0123456789*#";

	/**
	 * The Constructor of the SSKeyboard class
	 */
	public SSKeyboard() {
		evtKeys = new char[BUFFER_SIZE];
		evtKeyCodes = new int[BUFFER_SIZE];
		posWrite = 0;
		posRead = 0;
		hasMoreKeys = false;
	}
	
	/**
	 * Check if has another key
	 * @return If has another key: <b>true</b>, otherwise returns: <b>false</b>
	 */
	public boolean getHasMoreKeys(){
		return hasMoreKeys;
	}
	
	public int getLastEvent(){
		return lastEvent;
	}
	
	public int getLastKeyCode(){
		return lastKeyCode;
	}
	
	/**
	 * Returns the char of the last key read from the buffer.
	 * 
	 * @return The last read char
	 */
	public static char getLastChar(){
		// Returns the slot just before posRead, which holds the char nextChar() returned last.
		// Adding BUFFER_SIZE keeps the index non-negative: with posRead 0 it gives (0 + 49) % 50 =
		// 49.
		return evtKeys[(posRead + BUFFER_SIZE - 1) % BUFFER_SIZE];
	}

	/**
	 * Returns the next key char.
	 * 
	 * @return The next char. If there aren't anymore returns 0xFFFF (NO_KEY)
	 */
	public synchronized char nextChar() {
		if(!hasMoreKeys){
			return NO_KEY;
		}else{
			lastEvent = evtType[posRead];
			lastKey = evtKeys[posRead];
			// Wraps the read index back to slot 0 once it reaches BUFFER_SIZE, so posRead always
			// stays within 0..49.
			if (++posRead == BUFFER_SIZE) {
				posRead = 0;
			}
			// The buffer is empty exactly when the read index has caught up with the write index.
			hasMoreKeys = (posRead != posWrite);
			return lastKey;
		}
	}

	/**
	 * Returns the next key int.
	 * 
	 * @return The next key int
	 */
	public int nextInt() {
		if(!hasMoreKeys){
			// NO_KEY (0xFFFF) is returned as the int 65535.
			return NO_KEY;
		}else{
			// Does not advance posRead, so this returns the code of the event that the next
			// nextChar() call will consume. Call it before nextChar() to pair a code with its
			// char.
			lastKeyCode = evtKeyCodes[posRead];
			return lastKeyCode;
		}

	}
	
	/**
	 * Clean the buffer of events keys
	 */
	public synchronized void removeAllEvents(){
		// Drops every unread event by moving the read index to the write index. The slots keep
		// their old contents.
		posRead = posWrite;
		hasMoreKeys = false;
	}
	
	/**
	 * Add key to buffer of keys
	 * 
	 * @param type
	 * @param key
	 */
	private void addKey(byte type, char key, int keyCode) {
		evtKeys[posWrite] = key;
		evtType[posWrite] = type;
		evtKeyCodes[posWrite] = keyCode;
		// Wraps the write index the same way posRead wraps, giving a circular buffer of 50 events.
		if (++posWrite == BUFFER_SIZE) {
			posWrite = 0;
		}
		hasMoreKeys = true;
	}

	/**
	 * Receives the event of pressed key and add to the buffer of keys
	 * 
	 * @param keyCode
	 *            The code of the key
	 */
	public synchronized void keyPressed(int keyCode) {
		lastKeyCode = keyCode;
		// Numeric keys are checked first. Canvas.KEY_NUM codes are the positive char codes of
		// '0'..'9', '*' and '#', so they never overlap the negative action codes below.
		int number = getNumericKeyForKeycode(keyCode);
		// Key codes that are neither numeric nor mapped actions are not queued, but lastKeyCode is
		// still updated.
		if (number != -1) {
			addKey(KEY_PRESSED, NUMBERS_CHARS.charAt(number), keyCode);
		} else {
			char action = getActionByKeyCode(keyCode);
			if (action != NO_KEY) {
				addKey(KEY_PRESSED, action, keyCode);
			}
		}
	}

	/**
	 * Receives the event of released key and add to the buffer of keys
	 * 
	 * @param keyCode
	 *            The code of the key
	 */
	public synchronized void keyReleased(int keyCode) {
		lastKeyCode = keyCode;
		int number = getNumericKeyForKeycode(keyCode);
		if (number != -1) {
			addKey(KEY_RELEASED, NUMBERS_CHARS.charAt(number), keyCode);
		} else {
			char action = getActionByKeyCode(keyCode);
			if (action != NO_KEY) {
				addKey(KEY_RELEASED, action, keyCode);
			}
		}
	}

	/**
	 * Returns the number pressed at the keyCode.
	 * 
	 * @param keyCode
	 *            The code of the key
	 * @return The number of the key [0-9,#,*] returns -1 if the keyCode is not from a numeric key
	 */
	private int getNumericKeyForKeycode(int keyCode) {
		switch (keyCode) {
		case Canvas.KEY_NUM0:
			return 0;
		case Canvas.KEY_NUM1:
			return 1;
		case Canvas.KEY_NUM2:
			return 2;
		case Canvas.KEY_NUM3:
			return 3;
		case Canvas.KEY_NUM4:
			return 4;
		case Canvas.KEY_NUM5:
			return 5;
		case Canvas.KEY_NUM6:
			return 6;
		case Canvas.KEY_NUM7:
			return 7;
		case Canvas.KEY_NUM8:
			return 8;
		case Canvas.KEY_NUM9:
			return 9;
		case Canvas.KEY_POUND:
			// These values are indexes into NUMBERS_CHARS "0123456789*#": star is 10 and pound is
			// 11.
			return 11;
		case Canvas.KEY_STAR:
			return 10;
		default:
			return -1;
		}
	}

	/**
	 * Returns the char of the value of the action of the key. 
	 * 
	 * @param keyCode
	 *            The code of the key
	 * @return The char of the action of the key. returns 0xFFFF if the key has no action.
	 */
	private char getActionByKeyCode(int keyCode) {
		switch (keyCode) {
		case RIGHT_BUTTON_CODE:
			return RIGHT_BUTTON;
		case LEFT_BUTTON_CODE:
			return LEFT_BUTTON;
		case FIRE_BUTTON_CODE:
			return FIRE_BUTTON;
		case LEFT_ARROW_CODE:
			return LEFT_ARROW;
		case RIGHT_ARROW_CODE:
			return RIGHT_ARROW;
		case UP_ARROW_CODE:
			return UP_ARROW;
		case DOWN_ARROW_CODE:
			return DOWN_ARROW;
		case CLEAR_KEY_CODE:
			return CLEAR_KEY;
		default:
			return NO_KEY;
		}
	}

}
