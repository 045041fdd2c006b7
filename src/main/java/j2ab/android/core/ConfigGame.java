/*
 * Holds the game's shared static settings and decides from releaseOption whether ads show. Ads
 * appear only when an option is set and the build is not premium: option 0 is always premium, and
 * option 2 reads premium from a stored preference flag.
 */
package j2ab.android.core;

import android.app.Activity;
import android.content.SharedPreferences;

import j2ab.android.widget.virtualpad.views.ButtonJoystick;
import j2ab.android.widget.virtualpad.views.VirtualJoyPadView;
import j2ab.android.widget.virtualpad.views.VirtualPadView;

public abstract class ConfigGame {
	public static VirtualPadView virtualPadView;
	public static VirtualJoyPadView virtualJoyPadView;
	public static ButtonJoystick[] virtualButtons;
	
	public static int orientation;
	public static boolean isVirtualJoyPadEnabled = false;
	public static boolean isVirtualJoystickEnabled = false;
	public static boolean isOpenFeintOn = false;
	public static boolean isMoreGamesOn = false;
	public static String admobId;
	public static String openfeintLeaderBoard;
	/**
	 * The value -1 means no option is set, which turns ads off in isAdRelease.
	 */
	public static int releaseOption = -1;
	
	public static boolean isAdRelease(Activity activity){
		if(releaseOption == -1 || isPremiumVersion(activity)){
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean isPremiumVersion(Activity currentActivity){
		boolean _isPremium = false;
		// Any other value, including 1 and -1, leaves the result false.
		switch(ConfigGame.releaseOption){
			case 0:
				_isPremium = true;
				break;
			case 2:
				// Premium state is read from the stored preferences
				_isPremium = checkCompleteVersion(currentActivity);
				break;
				
		}
		return _isPremium;
	}
	
	private static boolean checkCompleteVersion(Activity currentActivity){
		// Mode 0 opens the preferences privately to this app, and a missing key falls back to
		// false.
		SharedPreferences settings = currentActivity.getSharedPreferences("cb_poker", 0);
		if(settings != null){
			return settings.getBoolean("cb_isPremium", false);
		}else{
			return false;
		}
	}
}
