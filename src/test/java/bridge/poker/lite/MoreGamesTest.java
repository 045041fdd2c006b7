/*
 * Checks the more-games list filled from a local portal server: shown at launch when the portal is
 * up, opened from the main menu's MORE GAMES row, and the lite build's buy screen for Adventure.
 * Rows are read as name and FREE or PREMIUM type; a tab click asks the portal off the UI thread,
 * so tab first checks the list is unchanged right after the click, then waits for the new rows.
 * Market links are checked through the intents the phone recorded.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import bridge.poker.lite.moregames.FundroidGame;

import com.raldania.poker.GameEngine;

import org.junit.After;
import org.junit.Test;

import portal.PortalServer;

public class MoreGamesTest extends PhoneTest {

	@After
	public void portalStop() {
		// The next test then finds the portal down, as PhoneTest expects.
		PortalServer.stop();
	}

	private MoreGamesActivity moreGames() throws Exception {
		until(() -> phone.foreground() instanceof MoreGamesActivity);
		return (MoreGamesActivity) phone.foreground();
	}

	/** The names of the rows the list shows, each with its FREE/PREMIUM type. */
	private static String rows(MoreGamesActivity activity) {
		ListView list = activity.getListView();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			FundroidGame game = (FundroidGame) list.getItemAtPosition(i);
			// Rows join as "name type" with ", ", as in "Lucky Dice FREE, Tower Stack FREE".
			s.append(i == 0 ? "" : ", ").append(game.name).append(" ").append(game.type);
		}
		return s.toString();
	}

	/** Taps a tab: the UI thread goes on while the portal is asked, and the list shows its answer once it comes. */
	private void tab(MoreGamesActivity activity, int id, String rows) throws Exception {
		String before = rows(activity);
		activity.findViewById(id).performClick();
		// The unchanged rows show the click returned before the portal's answer arrived.
		assertEquals(before, rows(activity));
		until(() -> rows.equals(rows(activity)));
	}

	@Test
	public void splashShowsThePortalListWhoseTabsRowsAndBackWork() throws Exception {
		PortalServer.start(0);
		phone.launch();
		// With the portal up, launching opens the more-games list before the game's own screens.
		MoreGamesActivity activity = moreGames();
		assertEquals("Lucky Dice FREE, Tower Stack FREE, Orbit Miner PREMIUM, Garden Maze PREMIUM, Word Hunt FREE", rows(activity));

		tab(activity, R.id.btn_free, "Lucky Dice FREE, Tower Stack FREE, Word Hunt FREE");
		tab(activity, R.id.btn_premium, "Orbit Miner PREMIUM, Garden Maze PREMIUM");
		tab(activity, R.id.btn_new, "Lucky Dice FREE, Orbit Miner PREMIUM");
		activity.findViewById(R.id.btn_all).performClick();
		// The ALL tab brings back all five rows; only the count is awaited.
		until(() -> activity.getListView().getCount() == 5);
		phone.waitMs(500);
		phone.shot();

		ListView list = activity.getListView();
		// The third row, Orbit Miner, opens a VIEW intent on the market page for its package.
		list.performItemClick(list.getChildAt(2), 2, 2);
		phone.waitMs(200);
		assertEquals("android.intent.action.VIEW market://details?id=example.games.orbitminer",
				phone.opened.get(0).getAction() + " " + phone.opened.get(0).getData());

		activity.findViewById(R.id.back_button).performClick();
		// Back returns to the game at state 4, where startAtMainMenu waits before picking a
		// language.
		until(() -> phone.foreground() instanceof J2ABMIDletActivity && GameEngine.state == 4);
	}

	@Test
	public void mainMenuMoreGamesOpensThePortalListAndBackReturns() throws Exception {
		startAtMainMenu(0);
		PortalServer.start(0);
		// Four DOWN presses from PLAY reach the fifth row, MORE GAMES.
		for (int i = 0; i < 4; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		MoreGamesActivity activity = moreGames();
		assertEquals(5, activity.getListView().getCount());
		activity.findViewById(R.id.back_button).performClick();
		until(() -> phone.foreground() instanceof J2ABMIDletActivity && GameEngine.state == 4);
		// the portal is asked off the UI thread: the game stays until the answer comes
		J2ABMIDletActivity game = (J2ABMIDletActivity) phone.foreground();
		game.goToMoreGamesScreen();
		// The game activity is not finishing right after the call; the list only replaces it once
		// the answer comes.
		assertFalse(game.isFinishing());
		moreGames();
	}

	@Test
	public void liteAdventureShowsTheBuyScreenWhoseBuyOpensTheMarket() throws Exception {
		startAtMainMenu(0);
		phone.key("CENTER");
		phone.key("DOWN");
		phone.key("CENTER");
		// PLAY, then the second PLAY row, ADVENTURE, gives state 200, the lite build's buy screen.
		until(() -> GameEngine.state == 200);
		phone.shot();
		// The left soft key buys, opening the market page of the full game's package.
		phone.tap(10, 790);
		phone.waitMs(200);
		assertEquals("android.intent.action.VIEW market://details?id=bridge.poker",
				phone.opened.get(0).getAction() + " " + phone.opened.get(0).getData());
		phone.tap(470, 790);
		until(() -> GameEngine.state == 20);
	}
}
