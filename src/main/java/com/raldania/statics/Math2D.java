package com.raldania.statics;

/**
 * Fixed point geometry with 10 fractional bits: 1024 is one pixel.
 */
public class Math2D {

	public static int getPixel(long value) {
		return (int) (value >> 10);
	}

	/**
	 * Returns a new {x, y} of length 1024 pointing the same way. The zero vector gives {0, 0}.
	 */
	public static long[] normalize(long dx, long dy) {
		long length = sqrt(dx * dx + dy * dy);
		if (length == 0) return new long[] { 0, 0 };
		return new long[] { (dx << 10) / length, (dy << 10) / length };
	}

	/**
	 * The squared distance, in long because fixed point coordinates overflow an int.
	 */
	public static long distancePointPoint_Pow2(int x1, int y1, int x2, int y2) {
		long dx = x2 - x1;
		long dy = y2 - y1;
		return dx * dx + dy * dy;
	}

	/**
	 * Integer square root, rounded down. Negative values give 0.
	 */
	public static long sqrt(long value) {
		if (value <= 0) return 0;
		long root = (long) Math.sqrt(value);
		while (root > value / root) root--;
		while (root + 1 <= value / (root + 1)) root++;
		return root;
	}
}
