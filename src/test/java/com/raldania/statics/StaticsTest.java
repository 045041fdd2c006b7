/*
 * Checks the MathStats and Math2D helpers against known values, many of them fixed point with 1024
 * as one. It also records which sheet and frame AvatarManager draws for girl hair 6.
 */
package com.raldania.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldania.poker.GameCanvas;
import com.raldania.utils.SSAnimation;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class StaticsTest {

	@Test
	public void randStaysInBoundsAndReachesBothEnds() {
		boolean low = false, high = false;
		// 2000 draws from the inclusive range -2..3 must stay inside it and hit both ends; equal
		// bounds return that bound.
		for (int i = 0; i < 2000; i++) {
			int r = MathStats.rand(-2, 3);
			assertTrue(r >= -2 && r <= 3);
			low |= r == -2;
			high |= r == 3;
		}
		assertTrue(low && high);
		assertEquals(7, MathStats.rand(7, 7));
	}

	@Test
	public void sums() {
		assertEquals(2, MathStats.sum(new boolean[] { true, false, true }));
		assertEquals(0, MathStats.sum(new boolean[0]));
		assertEquals(6, MathStats.sum(new int[] { 1, 2, 3 }));
		// The total, 5000000000, exceeds the int range, so this checks that the long overload adds
		// in long.
		assertEquals(5000000000L, MathStats.sum(new long[] { 3000000000L, 2000000000L }));
	}

	@Test
	public void maxima() {
		// Ties keep the first index: two 5s give index 1, and 4 4 gives 0.
		assertEquals(1, MathStats.maxIndex(new int[] { 1, 5, 3, 5 }));
		assertEquals(0, MathStats.maxIndex(new int[] { 4, 4 }));
		assertEquals(5, MathStats.maxValue(new int[] { 1, 5, 3, 5 }));
		assertEquals(-1, MathStats.maxValue(new int[] { -3, -1 }));
	}

	@Test
	public void percentToOdds() {
		// In 1024ths, 512 gives odds 1024 and 256 gives 3072; both 0 and 1024 give 0.
		assertEquals(0, MathStats.percentToOdds(0));
		assertEquals(0, MathStats.percentToOdds(1024));
		assertEquals(1024, MathStats.percentToOdds(512));
		assertEquals(3 * 1024, MathStats.percentToOdds(256));
	}

	@Test
	public void math2D() {
		long[] v = Math2D.normalize(3 * 1024, -4 * 1024);
		long length = Math2D.sqrt(v[0] * v[0] + v[1] * v[1]);
		assertTrue(Math.abs(length - 1024) <= 2);
		// (3, -4) has length 5, so y becomes -4/5 of 1024, which is -819.2, kept as -819.
		assertEquals(-819, v[1]);
		v = Math2D.normalize(0, 0);
		assertEquals(0, v[0]);
		assertEquals(0, v[1]);
		assertEquals(0, Math2D.sqrt(0));
		// Roots are floored, so 15 gives 3, and Long.MAX_VALUE gives 3037000499 without overflow.
		assertEquals(3, Math2D.sqrt(15));
		assertEquals(4, Math2D.sqrt(16));
		assertEquals(3037000499L, Math2D.sqrt(Long.MAX_VALUE));
		// 3 squared plus 4 squared is 25, scaled by 1024 squared, which is 2^20.
		assertEquals(25L << 20, Math2D.distancePointPoint_Pow2(0, 0, 3 * 1024, 4 * 1024));
		// Dividing by 1024 truncates, so 2047 gives 1 and 2048 gives 2.
		assertEquals(1, Math2D.getPixel(2047));
		assertEquals(2, Math2D.getPixel(2048));
	}

	@Test
	public void girlHairSixIsTheLastFrameOfTheFirstHairSheet() {
		final StringBuilder drawn = new StringBuilder();
		for (int sheet = 10; sheet <= 13; sheet++) {
			final int s = sheet;
			// Each of sheets 10..13 is replaced by an animation built from an empty stream whose
			// drawFrame only appends " sheet:frame".
			GameCanvas.resAnimations[s] = new SSAnimation(new DataInputStream(new ByteArrayInputStream(new byte[0]))) {
				public void drawFrame(Graphics g, int frame, int x, int y) {
					drawn.append(" " + s + ":" + frame);
				}
			};
		}
		AvatarManager.setChar(AvatarManager.CHAR_GIRL);
		AvatarManager.setFeature(AvatarManager.FEATURE_OTHER, 0);
		AvatarManager.setFeature(AvatarManager.FEATURE_HAIR, 6);
		AvatarManager.setGesture(AvatarManager.GESTURE_NONE);
		// A null Graphics is enough because the recording drawFrame never uses it; the last draw
		// must be sheet 11, frame 5.
		AvatarManager.paintAvatar(null, 0, 0);
		assertTrue(drawn.toString(), drawn.toString().endsWith(" 11:5"));
	}
}
