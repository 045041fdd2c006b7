package com.raldania.utils;

/**
 * Device information for scale.
 */
public class SSDeviceInfo {
	/** Device serial. */
	public static final String SERIAL = "LQSEXPERIA";
	/** True if the SoftKey has a reversed scheme. */
	public static final boolean SOFTKEY_REVERSE = false;
	/** Screen size optimal for development Ex.240x400, 320x320, etc...*/
	public static int WIDTH = 480;
	/**
	 * Like WIDTH, this is not final, so any code can change it at runtime.
	 */
	public static int HEIGHT = 800;
}
