package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Player;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDeviceInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class AdventureTest extends PhoneTest {

	/** The game's statics outlive a test in the shared sandbox: start each test as a new install would. */
	@Before
	public void newInstall() {
		newCareer(GameEngine.MONEY_ZERO, GameEngine.REPUTATION_ZERO);
		GameEngine.pIsPlayingQuickGame = false;
		GameEngine.achievUnlocked = new boolean[GameEngine.TOTAL_ACHIEVEMENTS];
		GameEngine.achievCounter = new int[GameEngine.TOTAL_ACHIEVEMENTS];
		PopUp.showPopup = false;
	}

	/** Premium, PLAY, ADVENTURE: waits on the city screen with its calendar popup. */
	private void enterAdventure() throws Exception {
		startAtMainMenu(0);
		premium();
		phone.key("CENTER");
		until(() -> GameEngine.state == 21);
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 51 && PopUp.showPopup && PopUp.type == 6);
	}

	/** Closes the calendar and picks row n of the city menu (0 casino ... 5 character). */
	private void cityRow(int n) throws Exception {
		if (PopUp.showPopup)
			phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		for (int i = 0; i < n; i++)
			phone.key("DOWN");
		phone.key("CENTER");
	}

	/** A text the open popup shows. */
	private static String shown(String field) throws Exception {
		Field f = PopUp.class.getDeclaredField(field);
		f.setAccessible(true);
		return (String) f.get(null);
	}

	/** The dollar amount at the end of a popup text such as "1st: $3600". */
	private static int dollars(String text) {
		return Integer.parseInt(text.substring(text.lastIndexOf('$') + 1));
	}

	/**
	 * Plays the tournament out at the table: fold when there is a bet to call, check otherwise,
	 * and once out of a hand press on to skip it, until the win or lose popup. The blinds are first
	 * taken to the level where a big blind is a whole stack, as hours of play would.
	 */
	private void playToTheEnd() throws Exception {
		Table.handCnt = Table.playerCnt * 7 + 1;
		long end = System.currentTimeMillis() + 300000;
		while (!(PopUp.showPopup && (PopUp.type == 17 || PopUp.type == 18))) {
			if (GameEngine.state != 100 || PopUp.showPopup || System.currentTimeMillis() > end)
				fail("state " + GameEngine.state + ", popup " + PopUp.showPopup + " " + PopUp.type + ", hand " + Table.handCnt);
			Player me = Table.players[Table.playerHuman];
			int want = me.chipsInBet < Table.chipsBet ? 1 : 2;
			if (Table.playerTurn != Table.playerHuman || me.statePlayer != 1 || Table.uiIndexHor == want)
				phone.key("CENTER");
			else
				phone.key(Table.uiIndexHor > want ? "LEFT" : "RIGHT");
		}
	}

	@Test
	public void adventureStartsInElPasoWithTheYearsEvents() throws Exception {
		enterAdventure();
		assertEquals(GameCanvas.lang[214] + ", " + GameCanvas.lang[224], PopUp.title);
		assertEquals(GameEngine.CITY_EL_PASO, GameEngine.pCity);
		assertEquals(5000, GameEngine.pMoney);
		assertEquals(4, GameEngine.pReputation);
		// two boss events a week and the championship on the last day of 2012 (a leap year)
		assertEquals(105, Arrays.stream(GameEngine.pDiaryEvents).filter(e -> e != 0).count());
		assertEquals(9, GameEngine.getDiaryData(365, 1));
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertEquals(51, GameEngine.state);
	}

	@Test
	public void barTournamentPaysByPlaceAndTakesADay() throws Exception {
		enterAdventure();
		cityRow(1);
		until(() -> GameEngine.state == 53);
		for (int i = 0; i < 5; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 3);
		int prize = dollars(shown("textD"));
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
		assertEquals(4900, GameEngine.pMoney);
		assertEquals(4, Table.playerCnt);
		assertEquals(1000, Table.players[Table.playerHuman].chipsStack);
		playToTheEnd();
		assertEquals(1, GameEngine.pDay);
		if (PopUp.type == 17) {
			assertEquals(4900 + prize, GameEngine.pMoney);
			assertEquals(4 + 4, GameEngine.pReputation);
			assertTrue(GameEngine.achievUnlocked[GameEngine.ACHIEV_WIN_1_GAMES]);
		} else {
			assertEquals(4900, GameEngine.pMoney);
			assertEquals(4 - 1, GameEngine.pReputation);
			assertEquals(1, GameEngine.achievCounter[GameEngine.ACHIEV_LOSE_10_GAMES]);
		}
		phone.key("CENTER");
		until(() -> GameEngine.state == 51 && PopUp.showPopup && PopUp.type == 6);
	}

	@Test
	public void casinoTableWantsItsReputation() throws Exception {
		enterAdventure();
		cityRow(0);
		until(() -> GameEngine.state == 52);
		// El Paso's table 0 wants reputation 12: PLAY can't be chosen with 4
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 3);
		assertEquals(12, GameEngine.getTableData(PopUp.data, 3));
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertEquals(52, GameEngine.state);
		assertEquals(5000, GameEngine.pMoney);
	}

	@Test
	public void casinoIconIsPaintedOnlyInTheBlackBar() throws Exception {
		enterAdventure();
		cityRow(0);
		until(() -> GameEngine.state == 52);
		Bitmap screen = Bitmap.createBitmap(SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT, Bitmap.Config.ARGB_8888);
		GameCanvas.paintPlayAdvCasino(graphics(screen));
		// the icon centred at (20, 43) in the bar has no copy centred at (20, 86) below it
		Image icon = GameCanvas.resImages[GameCanvas.RES_PNG_PLAY_CASINO];
		int w = icon.getWidth(), h = icon.getHeight(), opaque = 0, copied = 0;
		int[] px = new int[w * h];
		icon.getRGB(px, 0, w, 0, 0, w, h);
		for (int i = 0; i < px.length; i++)
			if (px[i] >>> 24 == 0xFF) {
				opaque++;
				int x = 20 - w / 2 + i % w, y = i / w - h / 2;
				if (screen.getPixel(x, 86 + y) == screen.getPixel(x, 43 + y))
					copied++;
			}
		assertNotEquals(opaque, copied);
	}

	@Test
	public void aSymbolIsPaintedOnceAtItsOwnSize() throws Exception {
		Bitmap drawn = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
		GameCanvas.paintSymbol(graphics(drawn), GameCanvas.SYMBOLS_ARROW_UP_SMALL, 0, 0, false);
		// rows of 1, 5 and 9 white pixels two apart, centred on x 4: no half-size copy at (2, 0) or (1, 1)
		assertEquals(0xFFFFFFFF, drawn.getPixel(4, 0));
		assertEquals(0, drawn.getPixel(2, 0));
		assertEquals(0, drawn.getPixel(1, 1));
	}

	@Test
	public void championshipOnTheLastDayHasTheBossAtCasinoTableZero() throws Exception {
		enterAdventure();
		// on the last day of the year in Las Vegas, rich and famous enough for the championship
		GameEngine.pDay = 365;
		GameEngine.pCity = GameEngine.CITY_LAS_VEGAS;
		GameEngine.pMoney = 1005000;
		GameEngine.pReputation = 10000;
		cityRow(0);
		until(() -> GameEngine.state == 52);
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 3);
		int first = dollars(shown("textD")), second = dollars(shown("textE"));
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 100);
		assertEquals(5000, GameEngine.pMoney);
		assertEquals(6, Table.playerCnt);
		assertEquals(1, Arrays.stream(Table.players).filter(p -> p.type == Player.TYPE_BOSS && p.bossId == 9
				&& p.name.equals(GameCanvas.lang[295])).count());
		playToTheEnd();
		int place = Table.playerIsOut[Table.playerHuman] ? 1 + (int) IntStream.range(0, 6).filter(p -> Table.playerIsPlaying[p]).count() : 1;
		// the day after the championship is the first day of a new year with new events
		assertEquals(1, GameEngine.pYear);
		assertEquals(0, GameEngine.pDay);
		assertEquals(9, GameEngine.getDiaryData(364, 1));
		if (place == 1) {
			assertEquals(5000 + first, GameEngine.pMoney);
			assertEquals(10000 + 5000, GameEngine.pReputation);
			assertTrue(GameEngine.achievUnlocked[GameEngine.ACHIEV_WIN_1_CHAMPIONSHIP]);
			assertTrue(GameEngine.achievUnlocked[GameEngine.ACHIEV_BEAT_BOSS_NINE]);
		} else if (place == 2) {
			assertEquals(5000 + second, GameEngine.pMoney);
			assertEquals(10000 + 2500, GameEngine.pReputation);
		} else {
			assertEquals(5000, GameEngine.pMoney);
			assertEquals(10000 - 1, GameEngine.pReputation);
		}
	}

	@Test
	public void travelByTrainPaysAndTakesTheDaysOfTheDistance() throws Exception {
		enterAdventure();
		cityRow(3);
		// reputation 4 is below the 10 travel needs
		until(() -> PopUp.showPopup && PopUp.type == 1);
		assertEquals(51, GameEngine.state);
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		GameEngine.pReputation = 10;
		phone.key("CENTER");
		until(() -> GameEngine.state == 55);
		// New Orleans is preselected; the train is one up from the bus
		phone.key("UP");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 5);
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> GameEngine.state == 58);
		until(() -> GameEngine.state == 51 && PopUp.showPopup && PopUp.type == 6);
		assertEquals(GameEngine.CITY_NEW_ORLEANS, GameEngine.pCity);
		assertEquals(3, GameEngine.pDay);
		assertEquals(5000 - 3 * 50, GameEngine.pMoney);
		assertEquals(GameCanvas.lang[215] + ", " + GameCanvas.lang[225], PopUp.title);
		assertTrue(GameEngine.achievUnlocked[GameEngine.ACHIEV_TRAVEL_BY_TRAIN]);
	}

	@Test
	public void storeSellsWhatTheMoneyCovers() throws Exception {
		enterAdventure();
		GameEngine.pReputation = 20;
		cityRow(2);
		until(() -> GameEngine.state == 54);
		// the store opens on the row the city menu had: back to the top
		for (int i = 0; i < 2; i++)
			phone.key("UP");
		// the disguise costs more than the $5000 there is: the buy button can't be chosen
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 4);
		assertEquals(GameEngine.OBJECT_DISGUISE, PopUp.data);
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertFalse(GameEngine.pObjects[GameEngine.OBJECT_DISGUISE]);
		phone.key("DOWN");
		phone.key("CENTER");
		until(() -> PopUp.showPopup && PopUp.type == 4);
		assertEquals(GameEngine.OBJECT_FREE_1, PopUp.data);
		phone.key("LEFT");
		phone.key("CENTER");
		until(() -> !PopUp.showPopup);
		assertTrue(GameEngine.pObjects[GameEngine.OBJECT_FREE_1]);
		assertEquals(5000 - GameEngine.OBJECT_PRICE[GameEngine.OBJECT_FREE_1], GameEngine.pMoney);
	}
}
