/*
 * Holds one game's chip and table figures and derives a score: final chips are split among the
 * remaining players, and only a winner earns extra multipliers.
 */
package com.raldania.pokerEngine;

public class ScorePoker
{
	public int		initialChips;
	public int		finalChips;
	public int		playersRemaining;
	public int		numPlayers;
	public int		difficulty;
	public boolean	isWinner;

	public ScorePoker( int numPlayers, int chips, int difficulty )
	{
		this.numPlayers = numPlayers;
		this.initialChips = chips;
		this.difficulty = difficulty;
	}

	public long getFinalScore()
	{
		long finalScore = finalChips;

		if ( playersRemaining > 1 )
			finalScore /= playersRemaining;

		if ( isWinner )
		{
			finalScore *= 2;
			switch ( difficulty )
			{
			case 0:
				// Each *= on a long truncates, so difficulty 0 multiplies by 1.5 twice; e.g. 101
				// becomes 151, then 226.
				finalScore *= 1.5;
				finalScore *= 1.5;
				break;
			case 1:
				finalScore *= 1.5;
				break;
			default:
				break;
			}
			if ( numPlayers == 6 )
				finalScore *= 1.5;
		}

		return finalScore;
	}
}
