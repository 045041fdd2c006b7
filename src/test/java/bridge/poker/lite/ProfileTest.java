/*
 * Checks the profile screen: its achievement totals and list, the five-second banner shown when an
 * achievement unlocks, saving and drawing an edited avatar, and resetting the profile to its
 * starting values. Tests set GameEngine's static fields directly, before or after startAtMainMenu,
 * then reach the screens by keys and check the fields the game updates.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameEngine;
import com.raldania.statics.AvatarManager;
import com.raldania.statics.PopUp;

import org.junit.Test;

public class ProfileTest extends PhoneTest {

	/** From the main menu, PROFILE (second row). */
	private void openProfile() throws Exception {
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 22);
	}

	@Test
	public void profileCountsUnlockedAchievementsAndListsThem() throws Exception {
		// A fresh array of 50 means only achievement 7 counts, whatever earlier tests unlocked.
		GameEngine.achievUnlocked = new boolean[50];
		GameEngine.achievUnlocked[7] = true; // a hand won with a pair: 10 points
		startAtMainMenu(0);
		openProfile();
		// Both totals are counted on entering the profile: one achievement worth 10 points.
		assertEquals(1, GameEngine.totalAchievsUnlocked);
		assertEquals(10, GameEngine.totalAchievPoints);
		phone.key("CENTER"); // VIEW ACHIEVEMENTS
		until(() -> PopUp.showPopup && PopUp.type == 12);
		phone.key("DOWN");
		// DOWN moves the achievements list's selection from row 0 to row 1.
		assertEquals(1, GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer);
		phone.tap(470, 790); // BACK
		until(() -> !PopUp.showPopup);
		assertEquals(22, GameEngine.state);
	}

	@Test
	public void achievementUnlockedInPlayShowsItsBannerForFiveSeconds() throws Exception {
		// Cleared so leaving Help unlocks it again and its banner appears.
		GameEngine.achievUnlocked[42] = false;
		startAtMainMenu(0);
		for (int i = 0; i < 3; i++)
			phone.key("DOWN");
		phone.key("CENTER"); // HELP
		until(() -> GameEngine.state == 23);
		phone.tap(470, 790); // leaving Help unlocks 42
		until(() -> GameEngine.achievShowPopup && GameEngine.achievToShow == 42);
		long shown = System.currentTimeMillis();
		assertTrue(GameEngine.achievUnlocked[42]);
		phone.waitMs(4000);
		assertTrue(GameEngine.achievShowPopup);
		until(() -> !GameEngine.achievShowPopup);
		// Still shown after 4 s and gone within 8 s of appearing brackets five seconds, leaving
		// room for the 50 ms polling and the time taken to start.
		assertTrue(System.currentTimeMillis() - shown < 8000);
	}

	@Test
	public void editedAvatarIsSavedAndShown() throws Exception {
		startAtMainMenu(0);
		openProfile();
		String before = GameEngine.pAvatar;
		phone.key("DOWN");
		phone.key("CENTER"); // EDIT AVATAR
		until(() -> PopUp.showPopup && PopUp.type == 8);
		phone.key("RIGHT"); // next character
		for (int i = 0; i < 8; i++)
			phone.key("DOWN"); // down to DONE
		phone.shot();
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertNotEquals(before, GameEngine.pAvatar);
		phone.waitMs(300);
		phone.shot();
		// The drawn avatar follows the saved one once the popup closes.
		assertEquals(GameEngine.pAvatar, AvatarManager.avatarString);
	}

	@Test
	public void resetProfileRestoresTheStart() throws Exception {
		startAtMainMenu(0);
		GameEngine.pMoney = 12345;
		GameEngine.pReputation = 77;
		// Values moved away from the start so the reset visibly changes each of them.
		GameEngine.achievUnlocked[42] = true;
		openProfile();
		phone.key("DOWN");
		phone.key("DOWN");
		phone.key("CENTER"); // RESET PROFILE
		until(() -> PopUp.showPopup && PopUp.type == 2);
		phone.key("LEFT");
		phone.key("CENTER"); // Yes
		until(() -> GameEngine.state == 20 && !PopUp.showPopup);
		// The starting profile has 5000 money and reputation 4.
		assertEquals(5000, GameEngine.pMoney);
		assertEquals(4, GameEngine.pReputation);
		assertFalse(GameEngine.achievUnlocked[42]);
		phone.key("CENTER"); // PROFILE is still the row selected
		until(() -> GameEngine.state == 22);
		// The total is counted again on entering, so it reflects the cleared achievements.
		assertEquals(0, GameEngine.totalAchievsUnlocked);
	}
}
