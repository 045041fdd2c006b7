/*
 * Plays the scripted tutorial from the main menu as a user would. CENTER reaches state 21, then UP
 * and CENTER enter state 70. Every 200 ms the loop confirms type-22 popups and records their
 * titles, and on the human's turn it presses fire. The loop ends once state is 21 again, within a
 * two-minute limit.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.PopUp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TutorialTest extends PhoneTest {

	@Test
	public void scriptedHandWithItsPopupsEndsOnThePlayMenu() throws Exception {
		startAtMainMenu(0);
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		phone.key("UP");
		phone.key("CENTER");
		until(() -> GameEngine.state == 70);
		List<String> titles = new ArrayList<>();
		long end = System.currentTimeMillis() + 120000;
		while (GameEngine.state != 21) {
			// Reporting the tutorial step turns a hang into a failure that names where it stopped.
			assertTrue("tutorial stuck in step " + Tutorial.stateTutorial, System.currentTimeMillis() < end);
			int step = Tutorial.stateTutorial;
			if (PopUp.showPopup && PopUp.type == 22) {
				titles.add(PopUp.title);
				phone.key("CENTER");
			} else if (Table.playerTurn == Table.playerHuman) {
				phone.key("CENTER");
				// The script wants one move: try the other control when fire did nothing.
				if (Tutorial.stateTutorial == step && Table.playerTurn == Table.playerHuman && !PopUp.showPopup)
					phone.key(Table.uiIndexHor == 2 ? "RIGHT" : "LEFT");
			}
			phone.waitMs(200);
		}
		// Six popups, titled by every second lang entry from 151 to 161.
		assertEquals(List.of(GameCanvas.lang[151], GameCanvas.lang[153], GameCanvas.lang[155], GameCanvas.lang[157],
				GameCanvas.lang[159], GameCanvas.lang[161]), titles);
		assertEquals("TUTORIAL", GameEngine.menu.getMenuOptionSelected());
	}
}
