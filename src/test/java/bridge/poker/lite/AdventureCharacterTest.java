package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;

import java.util.Arrays;

import org.junit.Test;

public class AdventureCharacterTest extends PhoneTest {

	/** German: its texts are mixed case, so a text compared upper-cased on one side shows. */
	private static final int LANG = 2;

	/**
	 * Starts on a new career (the statics of an earlier test in this JVM would carry over) with the
	 * given money and reputation, then PLAY -> ADVENTURE behind the licence check; waits for the
	 * arrival popup in El Paso.
	 */
	private void city(int money, int reputation) throws Exception {
		startAtMainMenu(LANG);
		premium();
		newCareer(money, reputation);
		enter();
	}

	/** Main menu -> PLAY -> ADVENTURE: waits for the arrival popup. */
	private void enter() throws Exception {
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 51 && PopUp.showPopup);
	}

	/** Closes the arrival popup and opens city row n (0 casino .. 5 character), waiting for state. */
	private void open(int row, int state) throws Exception {
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		for (int i = 0; i < row; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == state);
	}

	/** From the city: sits at the first bar table and waits for the human's turn. */
	private void table() throws Exception {
		open(1, 53);
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 3);
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
	}

	private void turn() throws Exception {
		untilYourTurn();
	}

	/** Control 0 at the table, then row (0 cheat, 1 wisdom) of the cheat/wisdom menu: the question. */
	private void ask(int row) throws Exception {
		turn();
		for (int i = 0; i < 3 && Table.uiIndexHor > 0; i++)
			phone.key("LEFT");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 13);
		for (int i = row; i < 2; i++)
			phone.key("UP");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 2);
	}

	@Test
	public void characterPointsArePaidOnApplyAndUpToThreeObjectsEquip() throws Exception {
		city(5000, 5);
		for (int o = 5; o <= 8; o++)
			GameEngine.pObjects[o] = true;
		open(5, 57);
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 21 && PopUp.posY + PopUp.height / 2 == 400);
		for (String k : new String[] {"RIGHT", "DOWN", "RIGHT", "DOWN", "RIGHT", "RIGHT", "DOWN"})
			phone.key(k);
		phone.tap(345, 475); // CANCEL
		until(() -> !PopUp.showPopup);
		assertEquals(0, GameEngine.pCharKnowledge);
		assertEquals(5000, GameEngine.pMoney);
		phone.key("CENTER");
		for (String k : new String[] {"RIGHT", "DOWN", "RIGHT", "DOWN", "RIGHT", "RIGHT", "DOWN", "LEFT", "CENTER"})
			phone.key(k);
		until(() -> !PopUp.showPopup);
		assertEquals(1, GameEngine.pCharLuck);
		assertEquals(1, GameEngine.pCharCheat);
		assertEquals(2, GameEngine.pCharKnowledge);
		assertEquals(4750, GameEngine.pMoney);
		phone.key("DOWN");
		for (String k : new String[] {"CENTER", "LEFT", "CENTER", "RIGHT", "CENTER", "LEFT", "CENTER", "RIGHT", "CENTER",
				"LEFT", "CENTER", "RIGHT", "CENTER", "LEFT", "CENTER", "LEFT", "LEFT", "LEFT", "CENTER", "LEFT", "CENTER"})
			phone.key(k);
		until(() -> !PopUp.showPopup && !GameEngine.pObjectsEquiped[5]);
		assertEquals("[false, true, true, false]", Arrays.toString(Arrays.copyOfRange(GameEngine.pObjectsEquiped, 5, 9)));
	}

	@Test
	public void diaryBrowsesMonthsAndDaysAndFireGoesBackToToday() throws Exception {
		city(5000, 4);
		GameEngine.pDay = 40; // February 10th
		open(4, 56);
		assertEquals(1, GameEngine.uiIndexHor);
		assertEquals(9, MenuList.uiIndexVer);
		phone.key("LEFT");
		phone.key("LEFT");
		until(() -> GameEngine.uiIndexHor == 11 && MenuList.uiIndexVer == 30);
		assertEquals(GameCanvas.lang[212], GameEngine.list[11].getListElementSelected()); // the championship
		phone.key("RIGHT");
		phone.key("DOWN");
		phone.key("DOWN");
		phone.key("UP");
		until(() -> GameEngine.uiIndexHor == 0 && MenuList.uiIndexVer == 1);
		phone.key("CENTER");
		until(() -> GameEngine.uiIndexHor == 1 && MenuList.uiIndexVer == 9);
		phone.tap(470, 790); // BACK: the city list works again
		open(0, 52);
	}

	@Test
	public void cheatAndWisdomShowTheirResultsAndNoJustClosesTheQuestion() throws Exception {
		city(5000, 4);
		GameEngine.pCharCheat = GameEngine.pCharKnowledge = 20; // the lowest odds of being caught
		table();
		ask(0);
		assertEquals(GameCanvas.lang[76], PopUp.title);
		phone.key("CENTER"); // NO
		until(() -> !PopUp.showPopup);
		assertEquals(100, GameEngine.state);
		result(0, 14);
		assertTrue(MathStats.sum(Table.cheatCardsToShow) > 2); // own two cards and some of the others
		result(1, 15);
	}

	/** Cheats (row 0) or uses wisdom (row 1) until its result popup shows, then closes it; when caught, sits again. */
	private void result(int row, int type) throws Exception {
		for (int i = 0; ; i++) {
			assertTrue(i < 6);
			ask(row);
			phone.key("LEFT"); // YES
			phone.key("CENTER");
			until(() -> PopUp.showPopup && (PopUp.type == type || PopUp.type == 20));
			if (PopUp.type == type) {
				assertEquals(GameCanvas.lang[type == 14 ? 76 : 80], PopUp.title);
				phone.key("CENTER");
				until(() -> !PopUp.showPopup);
				return;
			}
			phone.key("CENTER");
			until(() -> GameEngine.state == 51 && PopUp.showPopup);
			table();
		}
	}

	@Test
	public void caughtCheatingEndsTheGameWithItsPenalties() throws Exception {
		city(5000, 50);
		Arrays.fill(GameEngine.pObjects, true); // owned, not equipped: the odds stay 90 %
		table();
		for (int i = 0; !(PopUp.showPopup && PopUp.type == 20); i++) {
			assertTrue(i < 10);
			if (PopUp.showPopup) {
				phone.key("CENTER");
				until(() -> !PopUp.showPopup);
			}
			ask(0);
			phone.key("LEFT");
			phone.key("CENTER");
			until(() -> PopUp.showPopup && (PopUp.type == 14 || PopUp.type == 20));
		}
		assertEquals(GameCanvas.lang[141], PopUp.title);
		assertEquals(Table.STATE_GAMEOVER, Table.stateTable);
		assertFalse(GameEngine.pIsPlayingAdvGame);
		assertEquals(1, GameEngine.pDay);
		assertEquals(48, GameEngine.pReputation); // a tenth at the bar, halved by the disguise
		assertEquals(10, MathStats.sum(GameEngine.pObjects));
		phone.key("CENTER");
		until(() -> GameEngine.state == 51 && PopUp.showPopup && PopUp.type == 6);
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
	}

	@Test
	public void arrivingWithoutMoneyShowsBankruptcyAndOkRestartsTheCareer() throws Exception {
		city(-100, 9);
		assertEquals(1, PopUp.type);
		assertEquals(GameCanvas.lang[132], PopUp.title);
		GameEngine.pObjects[5] = GameEngine.pObjectsEquiped[5] = true;
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertEquals(2500, GameEngine.pMoney);
		assertEquals(4, GameEngine.pReputation);
		assertFalse(GameEngine.pObjects[5] || GameEngine.pObjectsEquiped[5]);
		assertEquals(1, GameEngine.pYear);
		assertEquals(0, GameEngine.pDay);
	}

	/** Quits with Android BACK (the dialog saves), starts again and enters the city: the question. */
	private void quitAndComeBack() throws Exception {
		phone.key("BACK");
		phone.dialog(true);
		startAtMainMenu(LANG);
		premium();
		enter();
		assertEquals(GameCanvas.lang[130], PopUp.title);
	}

	@Test
	public void savedTableContinuesOrIsAbandonedOnEnteringTheCity() throws Exception {
		city(5000, 4);
		table();
		turn();
		String hand = Arrays.toString(Table.players[Table.playerHuman].cards) + Table.players[Table.playerHuman].chipsStack;
		quitAndComeBack();
		phone.key("CENTER"); // CONTINUE
		until(() -> GameEngine.state == 100);
		assertEquals(hand, Arrays.toString(Table.players[Table.playerHuman].cards) + Table.players[Table.playerHuman].chipsStack);
		turn();
		quitAndComeBack();
		phone.key("LEFT"); // ABANDON
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 6);
		assertEquals(51, GameEngine.state);
		assertFalse(GameEngine.pIsPlayingAdvGame);
		assertEquals(3, GameEngine.pReputation);
		assertEquals(1, GameEngine.pDay);
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
	}
}
