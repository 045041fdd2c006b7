package bridge.poker.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Player;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.PopUp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class QuickGameTest extends PhoneTest {

	/** The game's statics outlive a test run: start each test as a new player with no game running. */
	@Before
	public void newPlayer() {
		PopUp.showPopup = false;
		GameEngine.pIsPlayingQuickGame = false;
		GameEngine.qSeats = GameEngine.qChips = 0;
	}

	@Test
	public void setUpAndPlayedToTheEndBackToThePlayMenu() throws Exception {
		startAtMainMenu(0);
		quickGameSetup();
		int place = GameEngine.qPlace;
		phone.key("RIGHT"); // difficulty
		phone.key("DOWN");
		phone.key("RIGHT"); // the other place
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
		assertEquals((place + 1) % 2, Table.tPlace);
		assertEquals(4, Table.playerCnt);
		assertEquals(500, Table.tChips);
		playUntilGameOver(true);
		int total = Arrays.stream(Table.players, 0, 4).mapToInt(p -> p.chipsStack).sum();
		assertEquals(2000, total);
		int human = Table.players[Table.playerHuman].chipsStack;
		assertEquals(human == 0 ? GameCanvas.lang[436] : GameCanvas.lang[143], PopUp.title);
		assertFalse(GameEngine.pIsPlayingQuickGame);
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		assertEquals("QUICK GAME", GameEngine.menu.getMenuOptionSelected());
	}

	@Test
	public void leftToTheMainMenuAndContinued() throws Exception {
		String[] names = startQuickGame();
		phone.tap(10, 790);
		until(() -> PopUp.showPopup && PopUp.type == 16);
		for (int i = 0; i < 3; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> PopUp.type == 23);
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 20);
		continueQuickGame();
		assertArrayEquals(names, names());
	}

	@Test
	public void continuedAfterARestartAndWon() throws Exception {
		String[] names = startQuickGame();
		phone.stop();
		Table.score = null; // a restart begins a new process: only the saved game remains
		startAtMainMenu(0);
		continueQuickGame();
		assertArrayEquals(names, names());
		for (int p = 0; p < 4; p++) // the rivals are nearly broke, so the human wins soon
			if (p != Table.playerHuman)
				Table.players[p].chipsStack = Table.players[p].chipsInBet + 1;
		playUntilGameOver(true);
		assertEquals(GameCanvas.lang[143], PopUp.title);
		assertTrue(Table.score.isWinner);
		assertEquals(Table.players[Table.playerHuman].chipsStack, Table.score.finalChips); // not less the last bet again
	}

	/** Starts a 4-seat quick game with the default settings; returns the names at the table. */
	private String[] startQuickGame() throws Exception {
		startAtMainMenu(0);
		quickGameSetup();
		phone.key("CENTER");
		untilYourTurn();
		return names();
	}

	private void continueQuickGame() throws Exception {
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 2);
		phone.key("RIGHT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
	}

	private String[] names() {
		return Arrays.stream(Table.players, 0, 4).map(p -> p.name).toArray(String[]::new);
	}

	/** Acts on each of the human's turns (all-in, or check/call) and at each showdown until popup 19; at most 5 min. */
	private void playUntilGameOver(boolean allIn) throws Exception {
		long end = System.currentTimeMillis() + 300000;
		while (!(PopUp.showPopup && PopUp.type == 19)) {
			assertTrue("no game over by hand " + Table.handCnt, System.currentTimeMillis() < end);
			Player me = Table.players[Table.playerHuman];
			if (Table.stateTable == Table.STATE_SHOWDOWN_SHOW) {
				phone.key("CENTER");
			} else if (Table.playerTurn == Table.playerHuman && me.statePlayer == 1) {
				if (allIn) {
					phone.key("RIGHT");
					for (int before = -1; Table.uiIndexHor == 3 && Table.uiChips != before; ) {
						before = Table.uiChips;
						phone.key("UP");
					}
				}
				phone.key("CENTER");
			}
			phone.waitMs(100);
		}
	}
}
