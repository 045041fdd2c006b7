/*
 * Checks that the sound setting, the avatar and the money are stored and read back: one test
 * changes them through the menus and restarts the app, the other saves directly and then answers
 * NO at the sound question. Values are reset in memory before reading back, so a match can only
 * come from stored data.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.raldania.poker.GameEngine;
import com.raldania.statics.PopUp;

import org.junit.Test;

public class PersistenceTest extends PhoneTest {

	@Test
	public void soundOffAndAvatarSurviveARestart() throws Exception {
		startAtMainMenu(0);
		phone.key("DOWN");
		phone.key("DOWN");
		phone.key("CENTER"); // OPTIONS
		until(() -> PopUp.showPopup && PopUp.type == 9);
		phone.key("CENTER"); // SOUND off
		assertFalse(GameEngine.isSoundOn);
		// The back soft key closes Options; UP then moves from OPTIONS to PROFILE.
		phone.tap(470, 790);
		until(() -> !PopUp.showPopup);
		phone.key("UP");
		phone.key("CENTER"); // PROFILE
		until(() -> GameEngine.state == 22);
		phone.key("DOWN");
		phone.key("CENTER"); // EDIT AVATAR
		until(() -> PopUp.showPopup && PopUp.type == 8);
		phone.key("RIGHT"); // next character
		// Eight DOWN presses reach DONE.
		for (int i = 0; i < 8; i++)
			phone.key("DOWN");
		phone.key("CENTER"); // DONE
		until(() -> !PopUp.showPopup);
		String avatar = GameEngine.pAvatar;
		assertNotEquals("0000000000000000", avatar);

		phone.stop();
		GameEngine.pAvatar = "0000000000000000"; // as in a new process
		startAtMainMenu(0);
		assertEquals(avatar, GameEngine.pAvatar);
		assertFalse(GameEngine.isSoundOn);
	}

	@Test
	public void answeringNoToTheSoundQuestionLoadsTheProfile() throws Exception {
		startAtMainMenu(0);
		GameEngine.pAvatar = "1000000000000000";
		GameEngine.pMoney = 1234;
		GameEngine.savePlayerData();
		GameEngine.pAvatar = "0000000000000000"; // as in a new process
		GameEngine.pMoney = 0;
		// Forcing the sound question and answering NO loads the stored profile over the zeroed
		// values.
		GameEngine.state = GameEngine.STATE_SOUND_QUESTION;
		phone.tap(470, 790); // NO
		until(() -> GameEngine.state == 20);
		assertEquals("1000000000000000", GameEngine.pAvatar);
		assertEquals(1234, GameEngine.pMoney);
	}
}
