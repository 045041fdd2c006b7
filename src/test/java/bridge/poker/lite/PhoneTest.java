package bridge.poker.lite;

import static org.junit.Assert.fail;

import com.raldania.poker.GameEngine;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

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
				fail("timed out in state " + GameEngine.state);
			phone.waitMs(50);
		}
	}

	/** Starts the app from the launcher and picks language row lang at the language question. */
	protected void startAtMainMenu(int lang) throws Exception {
		phone.launch();
		until(() -> GameEngine.state == 4);
		for (int i = 0; i < lang; i++)
			phone.key("DOWN");
		phone.key("CENTER");
		until(() -> GameEngine.state == 20);
	}
}
