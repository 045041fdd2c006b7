package bridge.poker.lite;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bridge.poker.lite.moregames.FundroidGame;
import bridge.poker.lite.moregames.MoreGamesOnClickListener;
import bridge.poker.lite.moregames.RowListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Class MoreGames to analyze data from JSon and show MoreGames Screen */
public class MoreGamesActivity extends ListActivity {

	/**
	 * Lists other games from the JSON in the "all_games" extra. If there is nothing to list, it
	 * returns to J2ABMIDletActivity.
	 */
	private RowListAdapter adapter;
	
	public ArrayList<FundroidGame> listGames;
	public int currentTabSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView below.
		super.onCreate(savedInstanceState);
		
		// Removes the default window title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set Flag as full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// set Flag to avoid the screen to sleep
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// set screen orientation from configuration
		String orientation = getText(R.string.orientation).toString();
		// check for orientation type
		if(orientation.equals("landscape")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
				
		/** Show MoreGames Layout */
		setContentView(R.layout.more_games);
		// retrieve bundle information
		Bundle bundle = getIntent().getExtras();
		
		// store flag to get server data
		boolean isDataReceivedComplete = false;
		
		// Without extras, listGames stays null and the screen falls back to the game.
		if(bundle != null) {

			String allGames = bundle.getString("all_games");
			isDataReceivedComplete = analyzeJsonData(allGames);
		}
		
		// check for data received complete
		if(bundle != null && isDataReceivedComplete && listGames != null 
				&& !listGames.isEmpty()) {
			// Load list of Games
			loadGameList();
			
			// load buttons from bottom
			loadBottomButtons();
			
			// Load back button to MainMenu
			loadBackButton();
		}
		else {
			// Go to MainMenu
			Intent i = new Intent(this, J2ABMIDletActivity.class);
			
			// Finish current Activity
			finish();
			
			// Return to the game
			startActivity(i);
		}
			
	}
	
	// Override method when a list is selected in list item
	@Override
	protected void onListItemClick(ListView parent, View v, int position, long id) {
		
		// Rows are the FundroidGame objects given to the adapter. Their url is opened with
		// ACTION_VIEW.
		FundroidGame game = (FundroidGame) parent.getItemAtPosition(position);
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		
		i.setData(Uri.parse(game.urlMarketAndroid));
		startActivity(i);
	}
	
	@Override
	protected void onDestroy() {
		// The adapter is detached before its image cache is cleared, so the list no longer draws
		// from it.
		setListAdapter(null);
		
		if(adapter!= null){
			adapter.imageLoader.clearCache();
			adapter.notifyDataSetChanged();
		}
			
		super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		// Starts the game activity and still passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Go to MainMenu from GameMIDlet
			Intent i = new Intent(this, J2ABMIDletActivity.class);
			
			// Finish current Activity
			finish();
			
			// Return to the game
			startActivity(i);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onConfigurationChanged(Configuration conf) {
		
		// The root view must be the RelativeLayout layout_more_games. This runs only for
		// configuration changes that the activity handles itself.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_more_games);
		if(conf.orientation == Configuration.ORIENTATION_LANDSCAPE)
        	layout.setBackgroundResource(R.drawable.bg_completo_horizontal);
        else
        	layout.setBackgroundResource(R.drawable.bg_completo_vertical);
        	
		super.onConfigurationChanged(conf);
	}
	
	public void loadGameList() {
		  
	  adapter = new RowListAdapter(this, R.layout.list_games, listGames);
	  setListAdapter(adapter);
	  // Notify that item is changing
	  adapter.notifyDataSetChanged();
	}
	
	public void loadBottomButtons() {
		// Index order is all, free, premium, new, matching the currentTabSelected value taken from
		// "option". Any value outside 0–3 leaves every button in the off image.
		ImageButton[] arrayButton = new ImageButton[4];
		arrayButton[0] = (ImageButton) findViewById(R.id.btn_all);
		arrayButton[0].setBackgroundResource(R.drawable.boton_all_off);
		
		arrayButton[1] = (ImageButton) findViewById(R.id.btn_free);
		arrayButton[1].setBackgroundResource(R.drawable.bot_free_off);
		
		arrayButton[2] = (ImageButton) findViewById(R.id.btn_premium);
		arrayButton[2].setBackgroundResource(R.drawable.bot_premium_off);
		
		arrayButton[3] = (ImageButton) findViewById(R.id.btn_new);
		arrayButton[3].setBackgroundResource(R.drawable.bot_new_off);
		
		// create MoreGamesOnClickListener and add to buttons
		for(int i = 0; i < arrayButton.length; i++) {
			MoreGamesOnClickListener listener = new MoreGamesOnClickListener(this, i);
			arrayButton[i].setOnClickListener(listener);
			
			if(i == this.currentTabSelected) {
				// find resource id
				int resFileId = 0;
				
				switch(i) {
					case 0: resFileId = R.drawable.boton_all_on; break;
					case 1: resFileId = R.drawable.bot_free_on; break;
					case 2: resFileId = R.drawable.bot_premium_on; break;
					case 3: resFileId = R.drawable.bot_new_on; break;
				}
				
				arrayButton[i].setBackgroundResource(resFileId);
			}
		}
	}
	
	private void loadBackButton() {
		final ImageButton backToGame = (ImageButton) findViewById(R.id.back_button);
		
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToGame.setBackgroundResource(R.drawable.bot_back_pressed);
				// Go to MainMenu from GameMIDlet
				Intent i = new Intent(MoreGamesActivity.this, J2ABMIDletActivity.class);
				
				// Finish current Activity
				finish();
				
				// Return to the game
				startActivity(i);
			}
		};
		
		backToGame.setOnClickListener(listener);
	}
	
	/** MoreGames functions */
	/** Method to parse JSon data returned from server */
	public boolean analyzeJsonData(String json){
		boolean parsed = false;
		
		if(json != null) {
			try {
				// analyze data
				JSONObject json_data = new JSONObject(json);
				// handle data using statusValue
				String statusValue = json_data.getString("status");
				// check status for success or failure
				if(statusValue != null && statusValue.equalsIgnoreCase("true")) {
					// get type of tab selected from Server
					this.currentTabSelected = Integer.parseInt(json_data.getString("option"));
					
					// parse JSONArray
				    JSONArray jArray = json_data.optJSONArray("response");
				    
				    // A missing or empty "response" array takes the message branch instead.
				    // optString gives "" for a missing key, so that branch returns true while
				    // listGames stays unset, and onCreate still returns to the game.
				    if(jArray != null && jArray.length() != 0){
				    	// create list array to add new elements
				    	listGames = new ArrayList<FundroidGame>();
				    	
				    	// more games
				    	for (int i = 0; i < jArray.length(); i++) {
				    		// Every element needs all five keys. A missing key throws
				    		// JSONException and returns false with a partly filled list, which
				    		// onCreate rejects.
				    		json_data = jArray.getJSONObject(i);
				    		FundroidGame game = new FundroidGame();
				    		// populate data
				    		game.name = json_data.getString("name");
				    		game.description =  json_data.getString("description");
				    		game.pathImage  = json_data.getString("image_path");
				    		game.type = json_data.getString("type");
				    		game.urlMarketAndroid = json_data.getString("url");
				    		// add game to the list
				    		listGames.add(game);
				    	}
				    	
				    	parsed = true;
				    }
				    else {
				    	// try to get message
				    	String value = json_data.optString("response");
				    	
				    	if(value != null) {
				    		// display message to user
				    		Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
				    		parsed = true;
				    	}
				    }
				}
			}
			catch(JSONException ex) {
				parsed = false;
			} catch (ParseException ex) {
				parsed = false;
			}			
		}
		
		return parsed;
	}
}
