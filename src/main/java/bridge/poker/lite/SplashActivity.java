/*
 * Shows a full-screen splash layout that keeps the screen on and sets the global more-games flag
 * from a string resource, then waits about two seconds on a background thread before handing over.
 * When Core reports more games enabled, it fetches all-games data from the server and opens
 * MoreGamesActivity with it, or J2ABMIDletActivity if that data is null; otherwise it opens
 * J2ABMIDletActivity directly.
 */
package bridge.poker.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Constants;
import j2ab.android.core.Core;

public class SplashActivity extends Activity {



	boolean isEnabledMoreGames;
    @Override
	protected void onCreate(Bundle icicle) 
    {
         super.onCreate(icicle);
         
         // Window features must be requested before setContentView, or Android throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         
    	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	 
         setContentView(R.layout.splash);
         
         //mostrar, no el botón de MoreGames
         CharSequence showMoreGames = getText(R.string.show_more_games);
         // Any casing of "yes" (e.g. "YES") turns the flag on; any other text turns it off.
         if( showMoreGames!=null && showMoreGames.toString().equalsIgnoreCase("yes") ) {
        	 ConfigGame.isMoreGamesOn = true;
         } else {
        	 ConfigGame.isMoreGamesOn = false;
         }
         
         
         // Kept in a field so the splash thread can read it later.
         isEnabledMoreGames = Core.checkMoreGamesEnabled( this );
         
         
         
       //Monitor de la splash
         Thread splashThread = new Thread() {
             public void run() {
            	 Intent intent;
            	 
                 try {
                     int waited = 0;
                     // Twenty 100 ms sleeps add up to the 2000 ms splash time.
                     while(waited < 2000) {          	
                        sleep(100);
                        waited += 100;
                     }
                 } catch(InterruptedException e) {
                	 // interrupted: leave the splash early
                 } finally {
                	 // The finally block also runs after an interrupt, so the splash hands over to
                	 // the next activity unless the user closed it meanwhile (back).
                	 if( isFinishing() )
                		 return;
                	 if( !isEnabledMoreGames ) {
                		 finish();
                		 intent = new Intent(SplashActivity.this,J2ABMIDletActivity.class);
                	 } else {
                		 String partner = getText(R.string.partner).toString();
                		 // This server call runs on the splash thread, so it does not block the UI
                		 // thread.
                		 final String allGames = Core.getServerData( Constants.OPTION_PARAM_ALL, partner);
                		 if( allGames!=null ) {
                			 intent = new Intent(SplashActivity.this, MoreGamesActivity.class);
                			 // The target activity reads the fetched data under the "all_games"
                			 // key.
                			 intent.putExtra( "all_games",  allGames );
                		 } else {
                			 intent = new Intent(SplashActivity.this, J2ABMIDletActivity.class);
                		 }
                		 finish();
                	 }
                	 startActivity(intent);
                 }
             }
         };
         splashThread.start();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
