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
		int[] bets = { 500, 200, 200 };
		for (int p = 0; p < 3; p++)
			Table.players[p].chipsInBet = bets[p];
		Table.playerHandRank = new int[] { 1, 3, 2, 0, 0, 0 };
		Table.updatePotIfWin();
		Table.updateChipsPot();
		Table.sharePot();
		assertArrayEquals(new int[] { 300, 600, 0, 0, 0, 0 }, Table.playerPotShare);
		// a tie between a short all-in and a bigger stack splits only the pot both could win
		bets = new int[] { 100, 300, 300 };
		for (int p = 0; p < 3; p++)
			Table.players[p].chipsInBet = bets[p];
		Table.playerHandRank = new int[] { 3, 3, 2, 0, 0, 0 };
		Table.updatePotIfWin();
		Table.updateChipsPot();
		Table.sharePot();
		assertArrayEquals(new int[] { 150, 550, 0, 0, 0, 0 }, Table.playerPotShare);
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
