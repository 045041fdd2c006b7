package com.raldania.utils;

import javax.microedition.lcdui.Graphics;

/**
 * An on-screen key: a rectangle, an enabled flag, and the key code and return value a press should
 * produce. A new key starts disabled, with key code and return value zero.
 */
public class LQVirtualKey
{
	/** True if key is enabled for use */
	private boolean isEnabled = false; // key disabled by default
	
	/** The x-position of the key */
	private int x = 0;
	/** The y-position of the key */
	private int y = 0;
	/** The width of the key */
	private int w = 0;
	/** The height of the key */
	private int h = 0;
	
	/** The number of the image to use in paint */
	@SuppressWarnings("unused")
	private int imgNumber = -1; // no image by default
	
	/** The keycode that pressing the key should produce */
	private int keyCode = 0;
	/** The returnValue that pressing the key should produce */
	private int returnValue = 0;
	
	/**
	 * Creates a LQVirtualKey  element and defines the <code>returnValue</code>
	 * <p>
	 * @param returnValue Return Value when the key is pressed
	 */
	public LQVirtualKey(int returnValue)
	{
		
	}
	
	/**
	 * Creates a LQVirtualKey with area and defines the <code>returnValue</code>
	 * <p>
	 * @param x x-coordinate of key
	 * @param y y-coordinate of key
	 * @param w width of key
	 * @param h height of key
	 * @param anchor anchor of key (<code>HCENTER, VCENTER, LEFT, RIGHT, TOP, BOTTOM, VISIBLE</code>)
	 * @param returnValue Return Value when the key is pressed
	 * @param imageNumber specifies the image number to draw as key
	 */
	public LQVirtualKey(int x, int y, int w, int h, int anchor, int returnValue, int imageNumber)
	{
		
	}
	
	/**
	 * Check if the position (x,y) is over the key.
	 * <p>
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @return true if <code>PointerEvent(x,y)</code> is over the key
	 */
	public boolean isOverKey(int x, int y)
	{
		return false;
	}
	
	/**
	 * Defines the key area on the screen and an anchor to draw it.
	 * <p>
	 * @param x x-coordinate of key
	 * @param y y-coordinate of key
	 * @param w width of key
	 * @param h height of key
	 * @param anchor anchor of key (<code>HCENTER, VCENTER, LEFT, RIGHT, TOP, BOTTOM, VISIBLE</code>)
	 */
	public void setKeyArea(int x, int y, int w, int h, int anchor)
	{
		
	}
	
	/** Disables or enables a key */
	public void setEnabled(boolean trueFalse)
	{
		
	}
	
	/**
	 * Returns whether the key is enabled or not
	 * <p>
	 * @return true if key is enabled for use, otherwise false
	 */
	public boolean isEnabled()
	{
		return isEnabled;
	}
	
	/**
	 * Returns the keycode of the key
	 * <p>
	 * @return the keycode of the key
	 */
	public int getKeyCode()
	{
		// Zero is both the field default and a possible key code, so a zero result does not show
		// whether a code was ever assigned.
		return keyCode;
	}
	
	/**
	 * Returns the return value of the key
	 * <p>
	 * @return the return value of the key
	 */
	public int getReturnValue()
	{
		// Zero is also the field default, so a zero result does not show whether a value was ever
		// assigned.
		return returnValue;
	}
	
	public void paint(Graphics g, int color)
	{
		
	}
	
}
