package bridge.poker.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.raldania.poker.GameCanvas;
import com.raldania.utils.SSAnimation;
import com.raldania.utils.SSFont;
import com.raldania.utils.SSFunctions;
import com.raldania.utils.SSKeyboard;
import com.raldania.utils.SSTextBox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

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

	/** The pixels that paint leaves on a blank 240x320 screen. */
	private static int[] pixels(Consumer<Graphics> paint) throws Exception {
		Bitmap screen = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
		paint.accept(graphics(screen));
		int[] p = new int[240 * 320];
		screen.getPixels(p, 0, 240, 0, 0, 240, 320);
		return p;
	}

	@Test
	public void paletteIsFoundBehindALargeChunk() {
		// a 32 KB text chunk (length 00 00 80 00), then a one-colour palette
		int plte = 8 + 12 + 0x8000;
		byte[] png = new byte[plte + 12 + 3];
		png[8 + 2] = (byte) 0x80;
		System.arraycopy("tEXt".getBytes(), 0, png, 12, 4);
		png[plte + 3] = 3;
		System.arraycopy("PLTE".getBytes(), 0, png, plte + 4, 4);
		assertTrue(SSFunctions.changePNGPalette(png, new int[] {0x00FF8000}));
		assertEquals(0x80, png[plte + 9] & 0xff);
	}

	@Test
	public void fontsAndTextBoxes() throws Exception {
		GameCanvas.resInit();
		GameCanvas.resLoad(1, GameCanvas.RES_SSF);
		SSFont font = GameCanvas.resFonts[1];
		// scrollable text centred in a box sits where plain centred text does
		char[] a = "A".toCharArray();
		int anchor = Graphics.LEFT | Graphics.VCENTER;
		assertArrayEquals(pixels(g -> font.drawString(g, a, 10, 10, 100, 60, anchor)),
				pixels(g -> font.drawString(g, a, 10, 10, 100, 60, anchor, 0, 0, 0)));
		// a digit typed again right after clearing the one before starts a new letter
		SSTextBox box = new SSTextBox(font, 10, 10, false);
		box.keyPressed('2');
		box.keyPressed(SSKeyboard.CLEAR_KEY);
		box.keyPressed('2');
		assertEquals("a", box.getText());
	}

	@Test
	public void animationsShowingOneFrame() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream lqa = new DataOutputStream(bytes);
		lqa.write(new byte[] {1, 0, 0, 0, 0, 44, 44}); // one sprite: the 44x44 sheet
		lqa.write(new byte[] {1, 1, 0, 0, 0, 0, 0}); // one frame: that sprite
		lqa.write(new byte[] {2, 1, 0, 0, 100, 2, 0, 0, 100, 0, 0, 100}); // that frame once, then twice, 100 ms each
		lqa.write(GameDataTest.class.getResourceAsStream("/res/raw/res26.png").readAllBytes());
		SSAnimation animation = new SSAnimation(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(1, animation.getNumFramesAnimation(0));
		pixels(g -> assertFalse(animation.drawAnimation(g, 1, 150, 0, 0, false)));
	}
}
