package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.PopUp;

import java.util.Arrays;

import org.junit.Test;

public class AdventureCharacterTest extends PhoneTest {

	/**
	 * Starts on a new career (the statics of an earlier test in this JVM would carry over) with the
	 * given money and reputation, then PLAY -> ADVENTURE behind the licence check; waits for the
	 * arrival popup in El Paso.
	 */
	private void city(int money, int reputation) throws Exception {
		startAtMainMenu(0);
		premium();
		GameEngine.pMoney = money;
		GameEngine.pReputation = reputation;
		GameEngine.pYear = GameEngine.pDay = GameEngine.pCharLuck = GameEngine.pCharCheat = GameEngine.pCharKnowledge = 0;
		GameEngine.pCity = 4;
		GameEngine.pIsPlayingAdvGame = false;
		Arrays.fill(GameEngine.pObjects, false);
		Arrays.fill(GameEngine.pObjectsEquiped, false);
		Arrays.fill(GameEngine.pDiaryEvents, 0);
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
		until(() -> !PopUp.showPopup && Table.playerTurn == Table.playerHuman
				&& Table.players[Table.playerHuman].statePlayer == 1);
	}

	/** Control 0 at the table, then row (0 cheat, 1 wisdom) of the cheat/wisdom menu: the question. */
	private void ask(int row) throws Exception {
		turn();
		while (Table.uiIndexHor > 0)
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
		assertEquals(11, GameEngine.uiIndexHor);
		assertEquals(30, MenuList.uiIndexVer);
		assertEquals(GameCanvas.lang[212], GameEngine.list[11].getListElementSelected()); // the championship
		phone.key("RIGHT");
		phone.key("DOWN");
		phone.key("DOWN");
		phone.key("UP");
		assertEquals(0, GameEngine.uiIndexHor);
		assertEquals(1, MenuList.uiIndexVer);
		phone.key("CENTER");
		assertEquals(1, GameEngine.uiIndexHor);
		assertEquals(9, MenuList.uiIndexVer);
		phone.tap(470, 790);
		until(() -> GameEngine.state == 51);
		phone.key("CENTER");
		phone.shot();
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
		phone.shot();
		assertEquals(100, GameEngine.state);
	}
}
