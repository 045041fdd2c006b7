/*
 * With kings in the hole and 9 9 5 5 3 on the board, the best hand is kings and nines. The fifth
 * card is a five from the third pair, which outranks the lone three.
 */
package com.raldania.pokerEngine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HandAnalyzerTest {

	@Test
	public void twoPairKickerMayComeFromAThirdPair() {
		int[] best = new int[5];
		int[] hole = { Card.getCard(Card.RANK_K, 0), Card.getCard(Card.RANK_K, 1) };
		int[] board = { Card.getCard(Card.RANK_9, 0), Card.getCard(Card.RANK_9, 1), Card.getCard(Card.RANK_5, 2),
				Card.getCard(Card.RANK_5, 3), Card.getCard(Card.RANK_3, 2) };
		assertEquals(HandAnalyzer.DOUBLES, HandAnalyzer.getBestHand(hole, board, best));
		assertEquals(Card.RANK_5, Card.getRank(best[4]));
	}
}
