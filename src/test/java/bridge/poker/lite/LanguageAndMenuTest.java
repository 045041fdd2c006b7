/*
 * Checks that each of the five languages shows its own menu texts, comparing the selected item
 * with lines read straight from that language's text file, and moves through the main and PLAY
 * menus by keys and by taps on the rows the menu lays out.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;

import com.raldania.poker.GameEngine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LanguageAndMenuTest extends PhoneTest {

	/** Line i of a language's text file, as the player would read it. */
	private String text(int lang, int i) throws Exception {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/res/raw/res" + lang + "_txt.txt"), StandardCharsets.UTF_8))) {
			// Line numbers are zero-based; a byte-order mark at the start is dropped because the
			// game never shows it, and get() throws if the file is shorter.
			return r.lines().skip(i).findFirst().get().replace("\uFEFF", "");
		}
	}

	@Test
	public void eachLanguageShowsItsOwnMenus() throws Exception {
		for (int lang = 0; lang < 5; lang++) {
			// Each pass starts the app afresh and stops it, so a new language row is picked every
			// time.
			startAtMainMenu(lang);
			assertEquals(text(lang, 16).toUpperCase(), GameEngine.menu.getMenuOptionSelected());
			phone.key("CENTER");
			until(() -> GameEngine.state == 21);
			assertEquals(text(lang, 23).toUpperCase(), GameEngine.menu.getMenuOptionSelected());
			phone.stop();
		}
	}

	@Test
	public void playMenuByKeysAndBack() throws Exception {
		startAtMainMenu(0);
		phone.key("DOWN");
		phone.key("UP");
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		phone.key("DOWN");
		phone.key("DOWN");
		assertEquals("TUTORIAL", GameEngine.menu.getMenuOptionSelected());
		phone.tap(470, 790);
		until(() -> GameEngine.state == 20);
		assertEquals("PLAY", GameEngine.menu.getMenuOptionSelected());
	}

	@Test
	public void menusByTouch() throws Exception {
		startAtMainMenu(0);
		phone.waitMs(1500);
		tapRow(1);
		assertEquals("PROFILE", GameEngine.menu.getMenuOptionSelected());
		// A first tap on a row only selects it: the state stays 20 until the selected row is
		// tapped again.
		tapRow(0);
		assertEquals(20, GameEngine.state);
		tapRow(0);
		until(() -> GameEngine.state == 21);
		phone.waitMs(1500);
		tapRow(1);
		assertEquals("ADVENTURE", GameEngine.menu.getMenuOptionSelected());
		phone.tap(470, 790);
		until(() -> GameEngine.state == 20);
	}

	private void tapRow(int row) throws Exception {
		// x 240 is the middle of the 480-wide screen; y comes from the menu's own row positions.
		phone.tap(240, GameEngine.menu.positionMenu[row]);
		phone.waitMs(200);
	}
}
