package bridge.poker.lite;

import static org.junit.Assert.assertEquals;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;

import org.junit.Test;

public class StartTest extends PhoneTest {

	@Test
	public void splashLeadsThroughTheLanguageQuestionToTheMainMenu() throws Exception {
		startAtMainMenu(1);
		assertEquals(J2ABMIDletActivity.class, phone.foreground().getClass());
		assertEquals("Jugar", GameCanvas.lang[16]);
		assertEquals(1, GameEngine.cfgLanguage);
	}

	@Test
	public void backOnTheSplashOpensNothingAfterIt() throws Exception {
		phone.launch();
		phone.key("BACK");
		phone.waitMs(3000);
		assertEquals(1, phone.started.size());
	}
}
