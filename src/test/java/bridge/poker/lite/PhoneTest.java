package bridge.poker.lite;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.raldania.poker.GameEngine;
import com.raldania.pokerEngine.Table;
import com.raldania.statics.PopUp;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Core;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import phone.Phone;

/** Runs the app on the phone stand-in; the games portal is down unless a test starts it. */
@RunWith(Phone.Runner.class)
@Config(sdk = 35, qualifiers = "w480dp-h800dp-mdpi")
public abstract class PhoneTest {
	protected final Phone phone = new Phone();

	@Before
	public void portalDown() {
		System.setProperty("games.portal.url", "http://127.0.0.1:9/games/index.php");
	}

	@After
	public void close() throws Exception {
		phone.stop();
	}

	/** Waits, with the app running, until the condition holds; fails after 30 s. */
	protected void until(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out in state " + GameEngine.state + ", screen " + phone.shot());
			phone.waitMs(50);
		}
	}

	/** Waits for the human's turn at the table; a hand that ends before it (all fold to the blind) waits at its showdown for a key. */
	protected void untilYourTurn() throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!(GameEngine.state == 100 && !PopUp.showPopup && Table.playerTurn == Table.playerHuman
				&& Table.players[Table.playerHuman].statePlayer == 1)) {
			if (System.currentTimeMillis() > end)
				fail("timed out in state " + GameEngine.state + ", screen " + phone.shot());
			if (GameEngine.state == 100 && Table.stateTable == Table.STATE_SHOWDOWN_SHOW)
				phone.key("CENTER");
			phone.waitMs(50);
		}
	}

	/** Starts the app from the launcher and picks language row lang at the language question. */
	protected void startAtMainMenu(int lang) throws Exception {
		phone.launch();
		until(() -> phone.foreground() instanceof J2ABMIDletActivity && GameEngine.state == 4);
		for (int i = 0; i < lang; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 20);
	}

	/** A new adventure career with the given money and reputation: El Paso on day 0, no points, objects or events. */
	protected static void newCareer(int money, int reputation) {
		GameEngine.pMoney = money;
		GameEngine.pReputation = reputation;
		GameEngine.pYear = GameEngine.pDay = 0;
		GameEngine.pCity = GameEngine.CITY_EL_PASO;
		GameEngine.pCharLuck = GameEngine.pCharCheat = GameEngine.pCharKnowledge = 0;
		GameEngine.pIsPlayingAdvGame = false;
		Arrays.fill(GameEngine.pObjects, false);
		Arrays.fill(GameEngine.pObjectsEquiped, false);
		Arrays.fill(GameEngine.pDiaryEvents, 0);
	}

	/** From the main menu: PLAY, QUICK GAME and, when a saved game is offered, a new one; waits for its setup popup. */
	protected void quickGameSetup() throws Exception {
		phone.key("CENTER"); // PLAY
		until(() -> GameEngine.state == 21);
		phone.key("CENTER"); // QUICK GAME
		until(() -> PopUp.showPopup && (PopUp.type == 11 || PopUp.type == 2));
		if (PopUp.type == 2) {
			phone.key("LEFT"); // new game
			phone.key("CENTER");
			until(() -> PopUp.showPopup && PopUp.type == 11);
		}
	}

	/** Goes behind the licence check as a premium build would: release 2 with cb_isPremium stored, then the check. */
	protected void premium() {
		Activity activity = MIDlet.DEFAULT_ACTIVITY;
		activity.getSharedPreferences("cb_poker", 0).edit().putBoolean("cb_isPremium", true).commit();
		ConfigGame.releaseOption = 2;
		Core.isPremiumVersion = ConfigGame.isPremiumVersion(activity);
	}

	/** A Graphics painting into bitmap, as the game's own screen Graphics does. */
	protected static Graphics graphics(Bitmap bitmap) throws Exception {
		Constructor<Graphics> c = Graphics.class.getDeclaredConstructor(Canvas.class);
		c.setAccessible(true);
		return c.newInstance(new Canvas(bitmap));
	}
}
