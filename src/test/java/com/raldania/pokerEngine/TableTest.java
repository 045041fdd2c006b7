package com.raldania.pokerEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import bridge.poker.lite.PhoneTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** sharePot logs through the debug overlay, which needs the phone's graphics: no game is started. */
public class TableTest extends PhoneTest {

	@Before
	public void seats() {
		Table.init();
		Arrays.fill(Table.playerIsOut, false);
		Arrays.fill(Table.playerIsPlaying, true);
	}

	@Test
	public void unmatchedExcessGoesBackToTheBiggestBettor() {
		Table.playerCnt = 3;
		assertArrayEquals(new int[] { 300, 600, 0, 0, 0, 0 }, share(new int[] { 500, 200, 200 }, 1, 3, 2));
		// a tie between a short all-in and a bigger stack splits only the pot both could win
		assertArrayEquals(new int[] { 150, 550, 0, 0, 0, 0 }, share(new int[] { 100, 300, 300 }, 3, 3, 2));
	}

	/** The showdown's payout of these bets to the seats' ranks. */
	private static int[] share(int[] bets, int... ranks) {
		for (int p = 0; p < bets.length; p++)
			Table.players[p].chipsInBet = bets[p];
		Table.playerHandRank = Arrays.copyOf(ranks, Table.MAX_PLAYERS);
		Table.updatePotIfWin();
		Table.updateChipsPot();
		Table.sharePot();
		return Table.playerPotShare;
	}

	@Test(timeout = 5000)
	public void lastMoveWrapsToTheSixthSeat() {
		Table.playerCnt = 6;
		Table.playerHuman = 5;
		for (int p = 0; p < 4; p++)
			Table.players[p].action = Player.ACTION_FOLD;
		assertEquals(5, Table.getLastMove(0));
	}
}
