/*
 * Drives the running game with key presses and screen taps to check the Help screens, reached from
 * the main menu and from the in-game menu, and turning sound off and on from the Options popup and
 * from the in-game menu. Each step waits with until for the screen change, read from
 * GameEngine.state or PopUp.type, before the next input. Sound is checked both through GameSound
 * and through the last message logged under the AndroidPlayer tag.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameEngine;
import com.raldania.poker.GameSound;
import com.raldania.poker.MenuList;
import com.raldania.statics.PopUp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HelpAndSoundTest extends PhoneTest {

	/** The game's statics outlive a test run: start each test as a new player with no game running. */
	@Before
	public void newPlayer() {
		PopUp.showPopup = false;
		GameEngine.pIsPlayingQuickGame = false;
	}

	@Test
	public void mainMenuHelpPagesScrollAndLeavingUnlocksTheAchievement() throws Exception {
		startAtMainMenu(0);
		GameEngine.achievUnlocked[42] = false; // a new player's profile
		// Three DOWN presses from PLAY reach HELP, the fourth main-menu row.
		for (int i = 0; i < 3; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 23);
		phone.key("LEFT");
		// LEFT lands on page 2, and the arrow tap below brings it to page 0, so paging wraps
		// around in both directions.
		assertEquals(2, GameEngine.menu.uiIndexHor);
		phone.key("DOWN");
		phone.waitMs(500);
		assertEquals(0, GameEngine.menu.helpTextLine[2]); // the page fits the screen: nothing to scroll
		phone.tap(470, 533); // the right arrow beside the page title
		assertEquals(0, GameEngine.menu.uiIndexHor);
		// The bottom-right corner of the 480x800 screen is the back soft key, as in the other
		// tests.
		phone.tap(470, 790);
		until(() -> GameEngine.state == 20);
		// Achievement 42 was cleared above, so only leaving Help can have set it.
		assertTrue(GameEngine.achievUnlocked[42]);
		assertEquals("HELP", GameEngine.menu.getMenuOptionSelected());
	}

	@Test
	public void inGameHelpFromTheInGameMenu() throws Exception {
		openInGameMenu();
		phone.key("DOWN");
		phone.key("CENTER");
		// The in-game menu's second row opens the help popup, type 24.
		until(() -> PopUp.type == 24);
		phone.key("DOWN");
		assertEquals(1, MenuList.uiIndexVer);
		phone.key("RIGHT");
		phone.key("RIGHT");
		// Two RIGHT presses move the popup's page index from 0 to 2.
		assertEquals(2, PopUp.uiIndexHor);
		phone.key("CENTER");
		until(() -> PopUp.type == 16);
		// Back at the in-game menu, type 16, CENTER on its first row resumes, so play stays in
		// state 100.
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertEquals(100, GameEngine.state);
	}

	@Test
	public void soundOnAndOffFromTheOptions() throws Exception {
		startAtMainMenu(0);
		assertTrue(GameSound.isNowPlaying());
		phone.key("DOWN");
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 9);
		// CENTER on the first Options row turns sound off at once and stops the MIDI, before the
		// popup closes.
		phone.key("CENTER");
		assertFalse(GameEngine.isSoundOn);
		assertFalse(GameSound.isNowPlaying());
		assertEquals("stop audio/midi", lastSound());
		phone.key("RIGHT");
		assertTrue(GameEngine.isSoundOn);
		assertTrue(GameSound.isNowPlaying());
		assertEquals("start audio/midi looping", lastSound());
		phone.key("DOWN");
		phone.key("RIGHT");
		phone.key("CENTER");
		// Closing the popup keeps the setting that was turned back on: the music goes on playing.
		until(() -> !PopUp.showPopup);
		assertTrue(GameSound.isNowPlaying());
	}

	@Test
	public void soundOnAndOffFromTheInGameMenu() throws Exception {
		openInGameMenu();
		phone.key("DOWN");
		phone.key("DOWN");
		// The in-game menu's third row toggles sound directly, with no Options popup.
		phone.key("CENTER");
		assertFalse(GameEngine.isSoundOn);
		assertFalse(GameSound.isNowPlaying());
		phone.key("RIGHT");
		assertTrue(GameEngine.isSoundOn);
		assertTrue(GameSound.isNowPlaying());
		assertEquals("start audio/midi looping", lastSound());
	}

	/** Starts a quick game with the default settings and opens the in-game menu. */
	private void openInGameMenu() throws Exception {
		startAtMainMenu(0);
		quickGameSetup();
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
		// The bottom-left corner is the left soft key, which opens the in-game menu.
		phone.tap(10, 790);
		until(() -> PopUp.showPopup && PopUp.type == 16);
	}

	private String lastSound() {
		// Throws if nothing has been logged under the tag.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AndroidPlayer");
		return logs.get(logs.size() - 1).msg;
	}
}
