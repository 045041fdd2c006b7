package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.raldania.poker.GameCanvas;
import com.raldania.utils.SSAnimation;
import com.raldania.utils.SSFont;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/** The game data read by the game's own loaders, without starting the app. */
public class GameDataTest extends PhoneTest {

	/** Lines the game compares upper-cased to tell menu items apart; "MORE GAMES" is the main menu's own item. */
	private static final int[][] MENU_GROUPS = {{16, 17, 18, 19, 20}, {23, 24, 26}, {60, 68, 69}, {94, 20, 30, 95, 458},
			{230, 232, 234, 236, 238, 240}, {70, 71}};

	@Test
	public void everyResourceTableLoadsAndEveryLanguageHasDistinctMenuTexts() throws Exception {
		GameCanvas.resInit();
		for (int[] table : GameCanvas.res_needed)
			for (int code : table == null ? new int[0] : table) {
				int res = code % 1000, type = code / 1000;
				GameCanvas.resLoad(res, type);
				assertNotNull("res " + code, type == GameCanvas.RES_PNG ? GameCanvas.resImages[res]
						: type == GameCanvas.RES_LQA ? GameCanvas.resAnimations[res] : GameCanvas.resFonts[res]);
			}
		// a reader that failed inside has no image to draw from: every font and animation frame draws
		new Canvas() {
			public void paint(Graphics g) {
				for (SSFont font : GameCanvas.resFonts)
					font.drawString(g, "A".toCharArray(), 0, 20, 20);
				for (SSAnimation animation : GameCanvas.resAnimations)
					for (int frame = 0; animation != null && frame < animation.numFrames; frame++)
						animation.drawFrame(g, frame, 0, 0);
			}
		}.repaint();

		for (int language = 0; language < 5; language++) {
			GameCanvas.resLoad(language, GameCanvas.RES_TXT);
			assertEquals(465, GameCanvas.lang.length);
			assertEquals("language " + language, -1, Arrays.asList(GameCanvas.lang).indexOf(null));
			for (int[] group : MENU_GROUPS) {
				Set<String> texts = new HashSet<>();
				if (group[0] == 16)
					texts.add("MORE GAMES");
				for (int line : group)
					texts.add(GameCanvas.lang[line].toUpperCase());
				assertEquals("language " + language + " lines " + Arrays.toString(group),
						group.length + (group[0] == 16 ? 1 : 0), texts.size());
			}
		}
	}
}
