package bridge.poker.lite.moregames;

import android.content.Intent;
import android.view.View;

import bridge.poker.lite.J2ABMIDletActivity;
import bridge.poker.lite.MoreGamesActivity;
import bridge.poker.lite.R;

import j2ab.android.core.Core;

/**
 * One listener per tab. Clicking the tab that is already selected does nothing.
 */
public class MoreGamesOnClickListener implements View.OnClickListener{

	private MoreGamesActivity activity;
	private int searchTab;

	public MoreGamesOnClickListener(MoreGamesActivity activity, int tab) {
		super();
		this.activity = activity;
		searchTab = tab;
	}

	public void onClick(View v) {

		// If we are not already at the current tab
		if(searchTab != activity.currentTabSelected){
			final String partner = activity.getText(R.string.partner).toString();

			// The fetch runs on its own thread, as Android forbids network access on the UI thread;
			// its answer is handled back on the UI thread.
			new Thread() {
				public void run() {
					// Fetch the JSON data (data model) for the selected tab
					final String jsonReceived = Core.getServerData(searchTab,  partner);

					activity.runOnUiThread(new Runnable() {
						public void run() {
							// the user has left the list meanwhile: nothing to show or restart
							if(activity.isFinishing())
								return;

							final boolean isDataComplete = activity.analyzeJsonData(jsonReceived) ;

							// The list is shown only when the JSON parsed completely and gave at least
							// one game. Anything else restarts the main activity.
							if(isDataComplete && activity.listGames != null && !activity.listGames.isEmpty() )
							{ // If success the game loads the list and the bottom buttons

								activity.loadGameList();
								activity.loadBottomButtons();

							}else // If error reload the game
							{
								Intent intent = new Intent(activity,J2ABMIDletActivity.class);
								activity.finish();
								activity.startActivity(intent);
							}
						}
					});
				}
			}.start();

		}

	}

	/**
	 * Lets the same listener fetch a different tab without being rebuilt.
	 */
	public void setSearchTab(int newTab){
		searchTab = newTab;
	}

}
