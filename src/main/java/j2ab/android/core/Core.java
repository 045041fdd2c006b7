package j2ab.android.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.WindowManager;

import j2ab.android.widget.virtualpad.views.ButtonJoystick;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.microedition.midlet.MIDlet;

/**
 * Links the Android activities with the MIDlet. Everything is static except the constructor.
 */
public class Core {
	public static WindowManager DEFAULT_WINDOW_MANAGER;
	public static MIDlet midlet;
	
	/** Game size, set by configureGameMidletResolution and copied by GameEngine into SSDeviceInfo */
	public static int midletWidth;
	public static int midletHeight;
	
	/** Written by GameEngine's constructor from ConfigGame.isPremiumVersion */
	public static boolean isPremiumVersion = false;
	
	/** System property that replaces Constants.URL_FUNDROID_APPS (e.g. a server on this machine) */
	private final static String PORTAL_URL_PROPERTY = "games.portal.url";
	private final static int CONNECT_TIMEOUT = 2000;
	private final static int READ_TIMEOUT = 3000;
	
	/** Id of the panel that J2ABMIDletActivity.onCreatePanelView turns into the more-games screen */
	public final static int PANEL_MORE_GAMES = -887;
	
	public Core(Menu menu){
		// a menu created before the MIDlet existed is handled now
		if(menu != null)
			handleOptionMenu(menu);
	}
	
	public static void handleOptionMenu(Menu menu){
		// The MIDlet adds no commands, so the options menu keeps the items Android gave it.
	}
	
	public static void configureGameMidletResolution(Activity activity, int orientation){
		// The requested orientation may not be applied yet, so the sides are ordered by it.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		
		if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			midletWidth = longSide;
			midletHeight = shortSide;
		}else{
			midletWidth = shortSide;
			midletHeight = longSide;
		}
	}
	
	public static boolean isSensorEnabled(String value){
		return Constants.DEFAULT_YES.equalsIgnoreCase(value) || Constants.DEFAULT_TRUE.equalsIgnoreCase(value);
	}
	
	public static boolean checkDeviceHasConnection(Activity activity){
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(manager == null)
			return false;
		
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
	
	public static boolean checkMoreGamesEnabled(Activity activity){
		return ConfigGame.isMoreGamesOn && activity != null && checkDeviceHasConnection(activity);
	}
	
	public static ButtonJoystick[] configureButtonsInGame(int numberButtons, Activity activity, int redRes, int greenRes){
		// Buttons alternate red and green, starting with red.
		ButtonJoystick[] buttons = new ButtonJoystick[numberButtons];
		for(int i = 0; i < numberButtons; i++){
			buttons[i] = new ButtonJoystick(activity);
			buttons[i].setBackgroundResource(i % 2 == 0 ? redRes : greenRes);
		}
		return buttons;
	}
	
	/**
	 * Asks the games portal for its list (option 0 all, 1 free, 2 premium, 3 new) and returns the
	 * answer's text, or null on any failure. Callers run on the UI thread, where Android forbids
	 * network access, so the request runs on a worker thread that this one waits for.
	 */
	public static String getServerData(final int option, final String partner){
		final String[] result = new String[1];
		
		Thread worker = new Thread(new Runnable() {
			public void run() {
				HttpURLConnection connection = null;
				try {
					String url = System.getProperty(PORTAL_URL_PROPERTY, Constants.URL_FUNDROID_APPS)
							+ "?" + Constants.OPTION_PARAM_KEY_SELECT + "=" + option
							+ "&" + Constants.OPTION_PARAM_KEY_ONLY_DEVICES + "=1"
							+ "&" + Constants.OPTION_PARAM_KEY_PARTNER + "=" + URLEncoder.encode(partner, StandardCharsets.UTF_8);
					
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(CONNECT_TIMEOUT);
					connection.setReadTimeout(READ_TIMEOUT);
					
					if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int read;
						while((read = in.read(buffer)) != -1)
							out.write(buffer, 0, read);
						in.close();
						result[0] = new String(out.toByteArray(), StandardCharsets.UTF_8);
					}
				} catch (Exception ex) {
					// no answer: result stays null
				} finally {
					if(connection != null)
						connection.disconnect();
				}
			}
		}, "games-portal");
		worker.setDaemon(true);
		worker.start();
		
		try {
			worker.join(CONNECT_TIMEOUT + READ_TIMEOUT);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		
		// A worker still running took too long; its late answer is dropped.
		if(worker.isAlive())
			return null;
		return result[0];
	}
	
	/** Called from the game thread: the activity opens the more-games screen on its UI thread. */
	public static void goToMoreGames(){
		final Activity activity = MIDlet.DEFAULT_ACTIVITY;
		if(activity == null)
			return;
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.onCreatePanelView(PANEL_MORE_GAMES);
			}
		});
	}
	
	/** Opens the store page; a null url (no store for this release) does nothing. */
	public static void processPurchase(String url){
		Activity activity = MIDlet.DEFAULT_ACTIVITY;
		if(url == null || activity == null)
			return;
		
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException ex) {
			// no application on the device opens this url
		}
	}
}
