package com.raldania.statics;

import java.util.Random;

/**
 * Random numbers, counting and odds. Fixed point values use 1024 for 1.0.
 */
public class MathStats {
	private static final Random random = new Random();

	/**
	 * Uniform in min..max, both ends included.
	 */
	public static int rand(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * Counts the true entries.
	 */
	public static int sum(boolean[] values) {
		int total = 0;
		for (int i = 0; i < values.length; i++) {
			if (values[i]) total++;
		}
		return total;
	}

	public static int sum(int[] values) {
		int total = 0;
		for (int i = 0; i < values.length; i++) total += values[i];
		return total;
	}

	public static long sum(long[] values) {
		long total = 0;
		for (int i = 0; i < values.length; i++) total += values[i];
		return total;
	}

	public static int maxValue(int[] values) {
		return values[maxIndex(values)];
	}

	/**
	 * On ties the first index of the largest value wins.
	 */
	public static int maxIndex(int[] values) {
		int index = 0;
		for (int i = 1; i < values.length; i++) {
			if (values[i] > values[index]) index = i;
		}
		return index;
	}

	/**
	 * Turns a probability (1024 = 100%) into odds against, X to 1 with 1024 = 1. A probability of
	 * 0 gives 0.
	 */
	public static long percentToOdds(long percent) {
		if (percent == 0) return 0;
		return ((1024 - percent) << 10) / percent;
	}
}
