/*
 * Constructs ScorePoker(4, 500, 0) and marks it a winner with 1001 chips, and expects a final
 * score of 4504.
 */
package com.raldania.pokerEngine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScorePokerTest {

	@Test
	public void winnerAtDifficultyZeroGetsBothBonuses() {
		ScorePoker score = new ScorePoker(4, 500, 0);
		score.isWinner = true;
		score.finalChips = 1001;
		assertEquals(4504, score.getFinalScore());
	}
}
