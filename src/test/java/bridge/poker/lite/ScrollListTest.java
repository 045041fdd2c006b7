/*
 * Paints a ScrollList into a 100x62 ARGB bitmap the same size as its window and checks single
 * pixels without starting the app. The first test checks that short lists leave the scroll-bar
 * column at x 95 transparent. The second scrolls to row 15 of 30 and checks that the row's colour
 * sits at y 25..36.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.ScrollList;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

/** The three-column list painted into a bitmap, without starting the app. */
public class ScrollListTest extends PhoneTest {
	/**
	 * Graphics.setColor ORs 0xFF000000 into every colour, so the expected row colour needs the
	 * same full alpha for getPixel to compare equal.
	 */
	private static final int ROW = 0xFF000000 | ScrollList.COLOR[3];

	private final Bitmap screen = Bitmap.createBitmap(100, 62, Bitmap.Config.ARGB_8888);
	private final ScrollList list = new ScrollList(0, 0, 100, 62);

	@Before
	public void font() {
		GameCanvas.resLoad(GameCanvas.RES_SSF_LEMONLIVE, GameCanvas.RES_SSF);
	}

	private void rows(int n) {
		String[] texts = new String[n];
		Arrays.fill(texts, "1");
		list.setList(texts, texts, texts, new int[] {30, 30, 30}, 12);
	}

	@Test
	public void listsThatFitTheWindowHaveNoScrollBar() throws Exception {
		Graphics g = graphics(screen);
		for (int n : new int[] {0, 1, 3}) {
			rows(n);
			list.paint(g);
			// The bitmap is never erased between the three list sizes, so a bar painted for any of
			// them would still show here.
			assertEquals(n + " rows", 0, screen.getPixel(95, 50));
		}
	}

	@Test
	public void aRowDeepInALongListIsCentred() throws Exception {
		rows(30);
		while (list.uiIndexVer < 15)
			list.pressDown();
		Graphics g = graphics(screen);
		for (int i = 0; i < 30; i++)
			list.paint(g);
		// Clearing after the thirty earlier paints leaves only the last paint's pixels to be
		// checked.
		screen.eraseColor(0);
		list.paint(g);
		// row 15 spans y 25..36 of the 62-pixel window, with the 1px gaps above and below it
		assertEquals(0, screen.getPixel(2, 24));
		assertEquals(ROW, screen.getPixel(2, 25));
		assertEquals(ROW, screen.getPixel(2, 36));
		assertEquals(0, screen.getPixel(2, 37));
	}
}
