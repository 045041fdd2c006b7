/*
 * Checks quitting with BACK, which asks through a dialog, keeps the game on cancel and on OK saves
 * and closes once, and a digit code typed on the main menu that turns on god mode. In god mode
 * POUND turns on the debug keys, where STAR opens the output log, and at the table doubles the
 * human's stack. The After method turns both flags off so later tests start without them.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Player;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.PopUp;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuitAndGodModeTest extends PhoneTest {

	@After
	public void godModeOff() {
		GameEngine.godMode = GameEngine.debug = false;
	}

	private void typeGodCode() throws Exception {
		// Each digit is sent as its own key press.
		for (char c : "19771106".toCharArray())
			phone.key(String.valueOf(c));
	}

	@Test
	public void backAsksToQuitCancelStaysOkSavesAndCloses() throws Exception {
		startAtMainMenu(0);
		GameEngine.pMoney = 4321; // money won since the last save
		Activity game = phone.foreground();
		phone.key("BACK");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Cancelling keeps the same activity in front with the game still running.
		phone.dialog(false);
		phone.waitMs(300);
		assertSame(game, phone.foreground());
		assertTrue(GameEngine.running);
		int[] destroyed = {0};
		// Counts onActivityDestroyed calls through a proxy listener; every other callback adds 0.
		game.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				Application.class.getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
				(proxy, method, args) -> destroyed[0] += method.getName().equals("onActivityDestroyed") ? 1 : 0));
		phone.key("BACK");
		phone.dialog(true);
		until(game::isDestroyed);
		// One destroy call: the activity closes exactly once.
		assertEquals(1, destroyed[0]);
		assertFalse(GameEngine.running);
		String saved = game.getSharedPreferences("poker_game", 0).getString("poker_game", "");
		// The saved record splits on '|' and its fourth field holds the money, so 4321 proves the
		// quit saved it.
		assertEquals("4321", saved.split("\\|")[3]);
	}

	@Test
	public void godCodeOnTheMainMenuEnablesTheDebugKeys() throws Exception {
		GameEngine.godMode = GameEngine.debug = false;
		startAtMainMenu(0);
		phone.key("POUND");
		// Before the code, POUND leaves debug off.
		assertFalse(GameEngine.debug);
		typeGodCode();
		assertTrue(GameEngine.godMode);
		phone.key("POUND");
		assertTrue(GameEngine.debug);
		phone.key("STAR");
		until(() -> PopUp.showPopup && "OUTPUT LOG".equals(PopUp.title));
	}

	@Test
	public void godModePoundAtTheTableDoublesYourStack() throws Exception {
		GameEngine.godMode = false;
		startAtMainMenu(0);
		typeGodCode();
		quickGameSetup();
		phone.key("CENTER");
		untilYourTurn();
		Player you = Table.players[Table.playerHuman];
		int stack = you.chipsStack;
		phone.key("POUND");
		// In god mode POUND at the table doubles the human's stack, for example 500 to 1000.
		assertEquals(2 * stack, you.chipsStack);
	}
}
