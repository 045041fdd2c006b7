/*
 * Gathers fixed values used elsewhere in the program: numeric option codes, payment labels,
 * parameter keys, orientation and joystick setting words, JSON field names, product types, a web
 * address and default strings. It has no state or methods, and being abstract keeps it from being
 * instantiated directly.
 */
package j2ab.android.core;

public abstract class Constants {
	//network
	public final static int OPTION_PARAM_ALL = 0;
	/**
	 * The option codes run from 0 to 3 in order, with OPTION_PARAM_ALL above as 0.
	 */
	public final static int OPTION_PARAM_FREE = 1;
	public final static int OPTION_PARAM_PREMIUM = 2;
	public final static int OPTION_PARAM_LAST = 3;
	
	public final static String OPTION_PAYMENT_PAYMENT_ANDROID_MARKET = "Android Market";
	public final static String OPTION_PAYMENT_PAYMENT_IN_APP = "Payment in-app";
	public final static String OPTION_PAYMENT_TITLE = "Choose payment method";
	
	public final static String OPTION_PARAM_KEY_SELECT = "option";
	public final static String OPTION_PARAM_KEY_ONLY_DEVICES = "is_android";
	public final static String OPTION_PARAM_KEY_PARTNER = "partner";
	public final static String BUNDLE_ALL_GAMES = "all_games";
	
	/**
	 * These settings are plain lowercase words, so any equals comparison against them is
	 * case-sensitive.
	 */
	public final static String ORIENTATION_LANDSCAPE = "landscape";
	public final static String ORIENTATION_PORTRAIT = "portrait";
	
	public final static String VIRTUAL_JOYSTICK_NO = "no";
	public final static String VIRTUAL_JOYSTICK_YES = "yes";
	
	// JSON
	public final static String JSON_VARIABLE_STATUS = "status";
	public final static String JSON_VARIABLE_RESPONSE = "response";
	public final static String JSON_VARIABLE_RESPONSE_NAME = "name";
	public final static String JSON_VARIABLE_RESPONSE_TYPE = "type";
	public final static String JSON_VARIABLE_RESPONSE_URL_MARKET = "url";
	public final static String JSON_VARIABLE_RESPONSE_DESCRIPTION = "description";
	public final static String JSON_VARIABLE_RESPONSE_IMAGE_PATH = "image_path";
	
	/**
	 * Product types are uppercase, unlike the lowercase setting words above.
	 */
	public final static String TYPE_FREE = "FREE";
	public final static String TYPE_PREMIUM = "PREMIUM";
	
	public final static String URL_FUNDROID_APPS = "http://www.games-portal.example/games/index.php";
	
	/**
	 * Defaults are kept as text rather than booleans, so callers compare strings to use them.
	 */
	public final static String DEFAULT_TRUE = "true";
	public final static String DEFAULT_YES = "yes";
	
}
