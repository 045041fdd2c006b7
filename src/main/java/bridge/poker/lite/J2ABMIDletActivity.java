package bridge.poker.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.raldania.poker.GameEngine;
import com.raldania.poker.GameMIDlet;
import com.raldania.utils.SSKeyboard;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Constants;
import j2ab.android.core.Core;
import j2ab.android.lcdui.Toolkit;
import j2ab.android.widget.virtualpad.views.VirtualJoyPadView;
import j2ab.android.widget.virtualpad.views.VirtualPadView;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * Hosts the MIDlet inside an Android Activity and serves as its Toolkit. The most recently
 * constructed instance is published through the static DEFAULT_ACTIVITY, which toggleSound and the
 * quit dialog read instead of this.
 */
public class J2ABMIDletActivity extends Activity implements Toolkit {

	
	/** Variables to access default features in J2ABMIDletActivity */
	private MIDlet midlet;
	/** Important Handle to extend the interface of GUI */
	private Handler handler;
	/** Default handle to store the thread that will receive all events from EventQueuePool */
	private Thread eventThread;
	/** Default view to get the screen size of LCDUI */
	private View defaultView;
	/** Default class to load all components */
	private Core core;
	/** Menu that will be loaded by the MIDlet */
	private Menu menu;
	
	/** Used to synchronize calls */
	private Object lock = new Object();
	/** Default Activity of the application */
	public static J2ABMIDletActivity DEFAULT_ACTIVITY;
	
	
	/** SENSOR FEATURES */
	private SensorManager myManager = null;
	private List<Sensor> sensors = null;
	private Sensor oriSensor = null;
	/**
	 * Orientation readings are copied into locals and then dropped, so registering this listener
	 * has no effect on the game.
	 */
	private final SensorEventListener mySensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	};
	

	/** Default constructor to initialize this class */
	public J2ABMIDletActivity() {	
		super();
		// Set during construction, before onCreate, so static users can reach the activity as soon
		// as it exists.
		DEFAULT_ACTIVITY = this;
	}
	
	
	/** Getters */
	/** Handle to access the MIDlet that will be loaded */
	public MIDlet getMIDlet() {
		return midlet;
	}
	/** Getters of the Handler from J2ABMIDletActivity */
	@Override
	public Handler getHandler() {
		return handler;
	}
	
	/** Handle to access the DefaultView that will be loaded */
	public View getDefaultView() {
		return defaultView;
	}
	
	@Override
	public View inflate(int resId) {
		return getLayoutInflater().inflate(resId, null, false);
	}
	
	@Override
	public int getScreenHeight() {
		// Only valid once onCreate has run configureLayoutFromOrientation. The value is 0 until
		// the view has been laid out.
		return defaultView.getHeight();
	}
	
	@Override
	public int getScreenWidth() {
		return defaultView.getWidth();
	}

	/** CONTEXT METHODS */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature below must be requested before setContentView, which happens inside
		// configureLayoutFromOrientation; the platform throws if content is added first.
		super.onCreate(savedInstanceState);
		
		// Initialize a Handler
		handler = new Handler();
		// Store the event thread
		eventThread = Thread.currentThread();
		
		// Removes the default window title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// set Format of the screen
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		
		// set Flag as full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// set Flag to avoid the screen to sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
		// Configure any extra variable
		setConfigurationGame();
		
		// initialize the instance of Core before any call 
		Core.DEFAULT_WINDOW_MANAGER = getWindowManager();
		// add menu to core if it's not null
		core = new Core(this.menu);
		// Core took any menu stored by onCreateOptionsMenu. Clearing it means a later options menu
		// goes straight to Core once the MIDlet exists.
		menu = null;
		
		// set windows layout from orientation
		configureLayoutFromOrientation();
		
		// initialize MIDlet application
		if (this.midlet == null)
		{
			// The MIDlet is only constructed here; doStartApp runs in onResume.
			this.midlet = createMIDlet();
		}
		// share the MIDlet with Core
		Core.midlet = this.midlet;
		
		// set sensor if it's enabled
		if(Core.isSensorEnabled(getText(R.string.sensor).toString()))
			configureSensor();
		
		// initialize openFeint
		if(ConfigGame.isOpenFeintOn && Core.checkDeviceHasConnection(this))
			initOpenFeint();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// the orientation listener registered in onCreate is released with the activity
		if(myManager != null)
			myManager.unregisterListener(mySensorListener);
		
		try {
			// If doDestroyApp throws, the exception is wrapped and super.onDestroy is not reached.
			if(midlet != null)
			{
				midlet.doDestroyApp(true);
				// Cleared so that a later onResume builds a fresh MIDlet.
				midlet = null;
			}
		} catch (Exception ex) {
			throw new RuntimeException("unable to destroy", ex);
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// turn off all sounds if it's available
		toggleSound(false);
		
		super.onPause();
	}	
	
	@Override
	protected void onResume() {
		// Has no effect, because toggleSound acts only when switching off.
		toggleSound(true);

		super.onResume();
		
		// On the first start, failures from doStartApp are only logged. When the MIDlet already
		// existed, they are rethrown and stop the activity.
		if (this.midlet == null) {
			MIDlet mid = createMIDlet();
			this.midlet = mid;
			
			// try to start midlet
			if (mid != null)
			{
				try {
					midlet.doStartApp();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			try {
				midlet.doStartApp();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new RuntimeException("couldn't start MIDlet");
			}
		}			
		
	}
	
	/**
	 * Reaches the MIDlet through the static DEFAULT_ACTIVITY and casts it to GameMIDlet. Any other
	 * MIDlet type throws ClassCastException. Sounds are stopped only when switching off while
	 * GameEngine.isSoundOn is set.
	 */
	private void toggleSound(boolean switchOnOff) {
		// stop all sounds when switching off
		if(J2ABMIDletActivity.DEFAULT_ACTIVITY.getMIDlet() != null){
			GameMIDlet mid = (GameMIDlet) J2ABMIDletActivity.DEFAULT_ACTIVITY.getMIDlet();
			
			if(GameMIDlet.ge != null) {
				if(GameEngine.isSoundOn && !switchOnOff) {
					// stop sounds
					GameEngine.soundFx.stopCurrentSound();
					GameEngine.music.stopCurrentSound();
				}
			}
		}
	}

	/** CALLBACK METHODS */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A menu created before the MIDlet exists is kept so that onCreate can hand it to Core.
		if(midlet != null)
			Core.handleOptionMenu(menu);
		else
			this.menu = menu;
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * R.string.midlet_path must hold a fully qualified MIDlet class name with a public no-argument
	 * constructor. The same string also names the record store application. The statics are
	 * assigned before instantiation so the MIDlet constructor can already use them.
	 */
	private MIDlet createMIDlet() {
	
		/** Initialize commands and so on */
		String path = getString(R.string.midlet_path);
		
		/** Set Application name to enable RMS*/
		RecordStore.setApplicationName(path);
		
		/** Retrieve the ClassLoader for the MIDlet */
		ClassLoader cl = getClassLoader();
		/** Assign Toolkit and DefaultActivity in the MIDlet to use in the application */
		MIDlet.DEFAULT_ACTIVITY = this;
		MIDlet.DEFAULT_TOOLKIT = this;
		/** Start the default build path window */
		Core.DEFAULT_WINDOW_MANAGER = getWindowManager();
	
		try {
			// initialize=true runs the class's static initializers here.
			Class c = Class.forName(path, true, cl);
			return (MIDlet) c.newInstance();
		} catch (Exception ex) {
			throw new RuntimeException("unable to load class " + path, ex);
		}		
	}
	
	// Override method to show a message 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// BACK, MENU and HOME are reported as unhandled (false) without calling super. All other
		// keys fall through to the default handling.
		boolean keyHandled = false;
		
		// handle exit button when it's pressed
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you really want to quit Game?");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			// Player and config data are saved before the MIDlet is destroyed, so a failing
			// destroy still leaves them saved.
			try {
				GameEngine.saveConfig();
				GameEngine.savePlayerData(); 
				
				// destroy application if it's possible
				if(DEFAULT_ACTIVITY != null && DEFAULT_ACTIVITY.getMIDlet() != null)
					DEFAULT_ACTIVITY.getMIDlet().doDestroyApp(true);
			} catch (MIDletStateChangeException e) {					e.printStackTrace();
			}						
				// turn off all sounds
				toggleSound(false);
				
				// Finish current GameMIDlet
				DEFAULT_ACTIVITY.getMIDlet().notifyDestroyed();
				// The MIDlet is destroyed above and the activity finishes: cleared so that its
				// onDestroy does not destroy the MIDlet a second time
				DEFAULT_ACTIVITY.midlet = null;
				
				}
			});
	
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
	
			builder.create();
			
			builder.show();
			keyHandled = false;
		}
		else if(keyCode == KeyEvent.KEYCODE_MENU) {
			// The instanceof check also rejects a null DEFAULT_MIDLET.
			if(MIDlet.DEFAULT_MIDLET != null) {
				if(MIDlet.DEFAULT_MIDLET instanceof GameMIDlet){
					GameMIDlet midlet = (GameMIDlet) MIDlet.DEFAULT_MIDLET;
					
					// forward key code -6 to the GameEngine while it is in state 100
					if( midlet != null && GameMIDlet.ge != null && GameEngine.state == GameEngine.STATE_TABLE)
						GameMIDlet.ge.keyPressed(SSKeyboard.LEFT_BUTTON_CODE);
				}
			}
			keyHandled = false;
		}
		else if(keyCode == KeyEvent.KEYCODE_HOME) {
			// handle home button when it's pressed
			// turn off all sounds
			toggleSound(false);
			keyHandled = false;
		}
		else
			keyHandled = super.onKeyDown(keyCode, event);
			
		return keyHandled;
	}
	
	/** InputMethodManager */
	@Override
	public InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	}
	
	// Set the View from a Layout
	private void configureLayoutFromOrientation() {
		// get layout from  
		String orientation = getText(R.string.orientation).toString();
		// Any value other than exactly "landscape", including different case, selects portrait.
		int layoutId = 0;
		int orient = -1;
		// check for orientation type
		if(orientation.equals("landscape")) {
			layoutId = R.layout.layout_landscape;
			orient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		else {
			layoutId = R.layout.layout_portrait;
			orient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		// request orientation type of screen
		setRequestedOrientation(orient);
		// store orientation on config file
		ConfigGame.orientation = orient;
		
		// The root of the inflated layout must be a ViewGroup, or this cast throws.
		ViewGroup defaultView = (ViewGroup) getLayoutInflater().inflate(layoutId, null, false);
		
		// set content view from layout
		setContentView(defaultView);
		this.defaultView = defaultView;
		
		// set game resolution from screen resolution
		Core.configureGameMidletResolution(this, orient);

		// set default layout on MIDlet
		MIDlet.DEFAULT_LAYOUT = this.defaultView;
	}
	
	/**
	 * Copies string resources into the static ConfigGame. number_buttons and type_release must
	 * parse as integers, or NumberFormatException aborts onCreate. "yes" is case-sensitive for the
	 * joystick and joypad, but case-insensitive for the last two flags.
	 */
	private void setConfigurationGame() {
		// Configure admob id
		CharSequence ads_id = getText(R.string.admob_id);
		String id = "";
		
		if(ads_id != null)
			id = ads_id.toString();
		
		// store id
		ConfigGame.admobId = id;

		// GET NUMBER OF BUTTONS
		CharSequence text_number_buttons = getText(R.string.number_buttons);
		int numberButtons = 0;
		
		if(text_number_buttons != null)
			numberButtons = Integer.parseInt(text_number_buttons.toString());
		
		// Configure virtualJoystick
		String virtualJoystick = getText(R.string.virtual_joystick).toString();
		
		ConfigGame.isVirtualJoystickEnabled = virtualJoystick.equals("yes");

		// configure virtual pad view
		if("yes".equals(virtualJoystick))
			ConfigGame.virtualPadView = new VirtualPadView(this, numberButtons);
		
		// Configure virtualJoyPad
		String virtualJoyPad = getText(R.string.virtual_joypad).toString();
		// The joypad view below is created whatever this flag says.
		ConfigGame.isVirtualJoyPadEnabled = virtualJoyPad.equals("yes");

		// configure virtual joy pad view
		ConfigGame.virtualJoyPadView = new VirtualJoyPadView(this, R.drawable.virtual_joypad);

		// configure buttons in game
		if(numberButtons > 0)
			ConfigGame.virtualButtons = Core.configureButtonsInGame(numberButtons, 
					this, R.drawable.button_red, R.drawable.button_green);
		
		// Configure type of release
		CharSequence text_release = getText(R.string.type_release);
		int type = 0;

		if(text_release != null)
			type = Integer.parseInt(text_release.toString());
		
		// configure type of release in ConfigGame class
		ConfigGame.releaseOption = type;

		CharSequence text_show_openfeint = getText(R.string.show_openfeint);

		if(text_show_openfeint != null && text_show_openfeint.toString().equalsIgnoreCase("yes"))
			ConfigGame.isOpenFeintOn = true;
		else
			ConfigGame.isOpenFeintOn = false;
		
		CharSequence text_show_more_games = getText(R.string.show_more_games);
		if(text_show_more_games != null && text_show_more_games.toString().equalsIgnoreCase("yes"))
			ConfigGame.isMoreGamesOn = true;
		else
			ConfigGame.isMoreGamesOn = false;
		
	}
	
	/**
	 * oriSensor stays null when the device lists no orientation sensor.
	 */
	private void configureSensor() {
		// configure myManager here
		myManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		sensors = myManager.getSensorList(Sensor.TYPE_ORIENTATION);
		
		if(sensors.size() > 0)
			oriSensor = sensors.get(0);
		
		myManager.registerListener(mySensorListener, oriSensor,SensorManager.SENSOR_DELAY_GAME);
	}
	
	/** RESOURCE ID MANAGER FOR ANDROID */
	@Override
	public int getResourceId(String path) {
		// Resolves a dotted path against R by reflection. For example, "drawable.button_red" walks
		// to the nested class R$drawable and returns its static int button_red. "." splits to an
		// empty array and reaches the final throw. "" is treated as a field name and fails as "no
		// field".
		Class<?> class1 = R.class;
		String split[] = path.split("\\.");
		for (int i = 0; i < split.length; i++) {
			String name = split[i];
			if (i < split.length - 1) {
				Class<?> subClass = null;
				Class<?> classes[] = class1.getDeclaredClasses();
				for (int j = 0; j < classes.length; j++) {
					// Nested class names take the form Outer$Inner, so matching on the suffix
					// picks the inner class.
					if (classes[j].getName().endsWith("$" + name)) {
						subClass = classes[j];
						break;
					}
				}
	
				if (subClass == null)
					throw new RuntimeException("no class " + path + "(" + name
							+ ") in " + class1.getName());
				class1 = subClass;
			} else {
				try {
					Field f = class1.getField(name);
					// Resource fields are static, so no instance is needed.
					return f.getInt(null);
				} catch (Exception ex) {
					throw new RuntimeException("no field " + name + " in "
							+ class1.getName());
				}
			}
		}

		throw new RuntimeException("no resource " + path);
	}	
	
	// Override method to set custom menu
	@Override
	public View onCreatePanelView(int featureId) {
		// callBack to more games option
		if(featureId == Core.PANEL_MORE_GAMES)
			goToMoreGamesScreen();
		
		// Id -887 triggers the more-games screen first; the default panel is still returned
		// afterwards.
		return super.onCreatePanelView(featureId);
	}
	
	private void initOpenFeint() {
	
		// Start gametitle
		String title = getText(R.string.of_game_name).toString();
		// openfeint keys
		String key = getText(R.string.of_game_key).toString();
		String secret = getText(R.string.of_game_secret).toString();
		String id = getText(R.string.of_game_id).toString();
		String leaderboard = getText(R.string.of_leader_board).toString();
		
		// define leaderBoard
		ConfigGame.openfeintLeaderBoard = leaderboard;
		
	}
	
	// Call MoreGames Screen if it's Available
	public void goToMoreGamesScreen() {
		
		// The server data for R.string.partner is passed on as the "all_games" extra that
		// MoreGamesActivity parses. With null data, or with more games disabled, the game stays on
		// screen. finish() comes before startActivity, so this activity does not remain
		// underneath. The fetch runs on its own thread, as the splash's does; its answer is
		// handled back on the UI thread, and dropped once the game is closing.
		boolean isEnabledMoreGames = Core.checkMoreGamesEnabled(J2ABMIDletActivity.DEFAULT_ACTIVITY);
		
		if(isEnabledMoreGames) {
			
			final String partner = getText(R.string.partner).toString();
			new Thread() {
				public void run() {
					final String result = Core.getServerData(Constants.OPTION_PARAM_ALL, partner);
					
					runOnUiThread(new Runnable() {
						public void run() {
							if(result != null && !isFinishing()){
								// Store result into Intent
								Intent i = new Intent(J2ABMIDletActivity.this, MoreGamesActivity.class);
								
								i.putExtra("all_games", result);
								
								// Finish current Activity
								finish();
								
								// Go to MoreGames Option
								startActivity(i);
								
							}
						}
					});
				}
			}.start();
		}
		
	}
	
}
