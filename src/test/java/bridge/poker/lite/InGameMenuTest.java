package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.statics.PopUp;

import org.junit.Test;

public class InGameMenuTest extends PhoneTest {

	/** PLAY -> QUICK GAME (a new one if a saved game is offered) -> start, then opens the in-game menu with MENU. */
	private void openMenuInQuickGame() throws Exception {
		startAtMainMenu(0);
		quickGameSetup();
		phone.key("CENTER");
		until(() -> GameEngine.state == 100 && !PopUp.showPopup);
		phone.key("MENU");
		until(() -> PopUp.showPopup && PopUp.type == 16);
	}

	@Test
	public void resumeClosesTheMenuAndMainMenuLeavesWithTheTableKept() throws Exception {
		openMenuInQuickGame();
		phone.key("CENTER"); // RESUME
		until(() -> !PopUp.showPopup);
		assertEquals(100, GameEngine.state);
		phone.tap(10, 790); // left soft key
		until(() -> PopUp.showPopup && PopUp.type == 16);
		for (int i = 0; i < 3; i++)
			phone.key("DOWN");
		phone.key("CENTER"); // MAIN MENU
		until(() -> PopUp.showPopup && PopUp.type == 23);
		phone.key("LEFT");
		phone.key("CENTER"); // Yes
		until(() -> GameEngine.state == 20 && !PopUp.showPopup);
		phone.key("CENTER"); // PLAY
		until(() -> GameEngine.state == 21);
		phone.key("CENTER"); // QUICK GAME offers to continue the packed table
		until(() -> PopUp.showPopup);
		assertEquals(2, PopUp.type);
		assertEquals(GameCanvas.lang[130], PopUp.title);
	}

	@Test
	public void exitGameSavesTheTableAndCloses() throws Exception {
		openMenuInQuickGame();
		for (int i = 0; i < 4; i++)
			phone.key("DOWN");
		phone.key("CENTER"); // EXIT GAME
		until(() -> PopUp.showPopup && PopUp.type == 2);
		phone.key("LEFT");
		// Yes: the app closes on the key's press, so no release follows
		Activity game = phone.foreground();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		until(game::isDestroyed);
		assertFalse(GameEngine.running);
		GameEngine.pIsPlayingQuickGame = false; // as in a new process
		startAtMainMenu(0);
		phone.key("CENTER"); // PLAY
		until(() -> GameEngine.state == 21);
		phone.key("CENTER"); // QUICK GAME offers to continue the saved table
		until(() -> PopUp.showPopup);
		assertEquals(GameCanvas.lang[130], PopUp.title);
	}
}
