/*
 * Classifies a poker hand from any number of card codes, usually hole cards plus community cards,
 * into one of the category constants below, and can also write the five cards that make that hand.
 * getBestHand tallies suits and ranks into static scratch fields, then calls checkFlush and
 * checkStraight, which read those fields, so both only give meaningful answers right after
 * getBestHand has filled them. rankHand turns a category and a five-card hand into one comparable
 * int, and getBestHandString turns them into a display label. All working state is static and is
 * overwritten by every call.
 */
package com.raldania.pokerEngine;

import com.raldania.poker.GameCanvas;

public class HandAnalyzer
{
	/**
	 * Categories rise with hand strength, so rankHand can use them as the most significant base-13
	 * digit; UNKNOW only marks a hand before it is classified.
	 */
	public static final int	HIGH_CARD			= 0;
	public static final int	PAIR					= 1;
	public static final int	DOUBLES				= 2;
	public static final int	THREE_OF_A_KIND		= 3;
	public static final int	STRAIGHT				= 4;
	public static final int	FLUSH					= 5;
	public static final int	FULL_HOUSE			= 6;
	public static final int	FOUR_OF_A_KIND		= 7;
	public static final int	STRAIGHT_FLUSH		= 8;
	public static final int	UNKNOW				= -1;

	/**
	 * Per-call tallies, indexed by suit 0..3 and rank 0..12; getBestHand zeroes them before
	 * counting.
	 */
	private static int[]	countBySuit			= new int[ Deck.NUM_SUITS ];
	private static int[]	countByRank			= new int[ Deck.NUM_RANKS ];
	private static int		countSingles		= 0;
	private static int		countPairs			= 0;
	private static int		countTrios			= 0;
	/**
	 * Union of the rank bits that each card carries from bit 16 up; bit r set means rank r is
	 * present, which checkStraight tests in windows of five.
	 */
	private static int		bitStraight			= 0;

	/**
	 * -1 means "none found"; reset at the start of every getBestHand.
	 */
	private static int		suitFlush			= -1;
	private static int		highCard			= -1;
	private static int		rankQuads			= -1;

	private static int		handValue			= 0;
	private static int		counter				= 0;
	private static int		auxRank				= 0;
	private static int		auxSuit				= 0;
	private static String	auxString			= "";

	/**
	 * Combined hole and community buffer, replaced by each three-argument getBestHand call.
	 */
	private static int[]	auxCards			= null;

	// To rank an five card hand.
	public static int rankHand( int handValue, final int[] hand )
	{
		// Packs the category and five ranks as base-13 digits, so a plain int comparison orders
		// hands; e.g. PAIR with ranks 12,12,5,3,0 gives 371293 + 342732 + 26364 + 845 + 39 + 0 =
		// 741273.
		return 13 * 13 * 13 * 13 * 13 * handValue + 13 * 13 * 13 * 13 * Card.getRank( hand[ 0 ] ) + 13 * 13 * 13 * Card.getRank( hand[ 1 ] ) + 13 * 13 * Card.getRank( hand[ 2 ] ) + 13 * Card.getRank( hand[ 3 ] ) + Card.getRank( hand[ 4 ] );
	}

	/**
	 * Works on a fresh combined copy, so the -1 marks written by the two-argument overload never
	 * touch the caller's arrays.
	 */
	public static int getBestHand( final int[] playerCards, final int[] comunityCards, int[] bestHand )
	{
		auxCards = new int[ playerCards.length + comunityCards.length ];
		System.arraycopy( playerCards, 0, auxCards, 0, playerCards.length );
		System.arraycopy( comunityCards, 0, auxCards, playerCards.length, comunityCards.length );
		return getBestHand( auxCards, bestHand );

	}

	/**
	 * bestHand may be null to get only the category; otherwise it needs five slots, and for most
	 * categories cards used are overwritten with -1 in cards.
	 */
	public static int getBestHand( int[] cards, int[] bestHand )
	{
		countBySuit[ 0 ] = 0;
		countBySuit[ 1 ] = 0;
		countBySuit[ 2 ] = 0;
		countBySuit[ 3 ] = 0;

		for ( int r = 0; r < Deck.NUM_RANKS; r++ )
		{
			countByRank[ r ] = 0;
		}

		countSingles = 0;
		countPairs = 0;
		countTrios = 0;

		bitStraight = 0x00;

		suitFlush = -1;
		highCard = -1;
		rankQuads = -1;

		int r, c;
		for ( c = 0; c < cards.length; c++ )
		{
			// Low two bits give the suit, the next four the rank.
			countBySuit[ cards[ c ] & 0x03 ]++;
			countByRank[ ( cards[ c ] >> 2 ) & 0x0F ]++;
			bitStraight |= cards[ c ] >> 16;
		}

		handValue = UNKNOW;

		// Verify Flush.
		suitFlush = checkFlush();
		// With seven cards, five of one suit leave too few cards for quads or a full house, so
		// those checks are not needed here; bitStraight is narrowed to the flush suit so
		// checkStraight then detects a straight flush.
		if ( suitFlush != -1 )
		{
			handValue = FLUSH;
			bitStraight = 0x00;

			for ( c = 0; c < cards.length; c++ )
			{
				if ( ( cards[ c ] & 0x03 ) == suitFlush )
				{
					bitStraight |= cards[ c ] >> 16;
				}
			}

			highCard = checkStraight();
			if ( highCard != -1 )
			{
				handValue = STRAIGHT_FLUSH;
			}

		}
		else
		{
			highCard = checkStraight();
			if ( highCard == -1 )
			{
				// Scans from the top rank; stopping at quads leaves lower ranks uncounted, which
				// is fine because quads alone decides the category.
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 4 )
					{
						rankQuads = r;
						break;
					}
					else if ( countByRank[ r ] == 3 )
					{
						countTrios++;
					}
					else if ( countByRank[ r ] == 2 )
					{
						countPairs++;
					}
					else if ( countByRank[ r ] == 1 )
					{
						countSingles++;
					}
				}

				if ( rankQuads == -1 )
				{
					// Two trios count as a full house because the lower trio supplies the pair.
					if ( countTrios == 2 || ( countTrios > 0 && countPairs > 0 ) )
					{
						handValue = FULL_HOUSE;
					}
					else if ( countTrios > 0 )
					{
						handValue = THREE_OF_A_KIND;
					}
					else if ( countPairs > 1 )
					{
						handValue = DOUBLES;
					}
					else if ( countPairs > 0 )
					{
						handValue = PAIR;
					}
					else
					{
						handValue = HIGH_CARD;
					}
				}
				else
				{
					handValue = FOUR_OF_A_KIND;
				}
			}
			else
			{
				handValue = STRAIGHT;
			}
		}

		if ( bestHand != null )
		{
			switch ( handValue )
			{
			case HIGH_CARD:
				// Slots are first filled with rank-only placeholders of suit 0; the second switch
				// below swaps in the real suits.
				counter = 0;
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 1 )
					{
						bestHand[ counter ] = Card.getCard( r, 0 );
						counter++;
						if ( counter > 4 )
						{
							break;
						}

					}
				}
				break;

			case PAIR:
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 2 )
					{
						bestHand[ 0 ] = Card.getCard( r, 0 );
						bestHand[ 1 ] = Card.getCard( r, 0 );

						break;
					}
				}

				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 1 )
					{
						bestHand[ 2 ] = Card.getCard( r, 0 );

						// Each nested loop starts just below the previous pick, giving the
						// next-highest singles in order.
						for ( int rr = r - 1; rr >= 0; rr-- )
						{
							if ( countByRank[ rr ] == 1 )
							{
								bestHand[ 3 ] = Card.getCard( rr, 0 );

								for ( int rrr = rr - 1; rrr >= 0; rrr-- )
								{
									if ( countByRank[ rrr ] == 1 )
									{
										bestHand[ 4 ] = Card.getCard( rrr, 0 );
										break;
									}

								}

								break;
							}
						}

						break;
					}
				}

				break;

			case DOUBLES:
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 2 )
					{
						bestHand[ 0 ] = Card.getCard( r, 0 );
						bestHand[ 1 ] = Card.getCard( r, 0 );

						for ( int rr = r - 1; rr >= 0; rr-- )
						{
							if ( countByRank[ rr ] == 2 )
							{
								bestHand[ 2 ] = Card.getCard( rr, 0 );
								bestHand[ 3 ] = Card.getCard( rr, 0 );
								break;
							}
						}

						break;
					}
				}

				// The kicker is the highest rank left, which may be a third pair below the second.
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 1 || ( countByRank[ r ] == 2 && r < Card.getRank( bestHand[ 2 ] ) ) )
					{
						bestHand[ 4 ] = Card.getCard( r, 0 );
						break;
					}
				}

				break;

			case THREE_OF_A_KIND:
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 3 )
					{
						bestHand[ 0 ] = Card.getCard( r, 0 );
						bestHand[ 1 ] = Card.getCard( r, 0 );
						bestHand[ 2 ] = Card.getCard( r, 0 );
						break;
					}
				}

				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 1 )
					{
						bestHand[ 3 ] = Card.getCard( r, 0 );

						for ( int rr = r - 1; rr >= 0; rr-- )
						{
							if ( countByRank[ rr ] == 1 )
							{
								bestHand[ 4 ] = Card.getCard( rr, 0 );
								break;
							}
						}

						break;
					}
				}

				break;

			case STRAIGHT:
				// For the wheel the ace (rank 12) goes last so hand[0] stays the five.
				if ( highCard == 3 )
				{ // A2345
					bestHand[ 0 ] = Card.getCard( 3, 0 );
					bestHand[ 1 ] = Card.getCard( 2, 0 );
					bestHand[ 2 ] = Card.getCard( 1, 0 );
					bestHand[ 3 ] = Card.getCard( 0, 0 );
					bestHand[ 4 ] = Card.getCard( 12, 0 );
				}
				else
				{
					for ( c = 0; c < 5; c++ )
					{
						bestHand[ c ] = Card.getCard( highCard - c, 0 );
					}
				}
				break;

			case FLUSH:
				counter = 0;
				for ( r = 12; r >= 0; r-- )
				{
					// bitStraight now holds only flush-suit ranks, so this takes the top five even
					// when six or seven cards share the suit.
					if ( ( ( bitStraight >> r ) & 0x01 ) == 1 )
					{
						bestHand[ counter ] = Card.getCard( r, suitFlush );
						counter++;

						if ( counter > 4 )
						{
							break;
						}
					}
				}
				break;

			case FULL_HOUSE:
				for ( r = 12; r >= 0; r-- )
				{
					if ( countByRank[ r ] == 3 )
					{
						bestHand[ 0 ] = Card.getCard( r, 0 );
						bestHand[ 1 ] = Card.getCard( r, 0 );
						bestHand[ 2 ] = Card.getCard( r, 0 );
						// Zeroing this trio stops the next loop from picking it again as the pair.
						countByRank[ r ] = 0;
						break;
					}
				}

				for ( r = 12; r >= 0; r-- )
				{
					// Using >= 2 lets a second, lower trio supply the pair: counts of 3 at K and 3
					// at 7 give K K K 7 7.
					if ( countByRank[ r ] >= 2 )
					{
						bestHand[ 3 ] = Card.getCard( r, 0 );
						bestHand[ 4 ] = Card.getCard( r, 0 );
						break;
					}
				}

				break;

			case FOUR_OF_A_KIND:
				bestHand[ 0 ] = Card.getCard( rankQuads, 0 );
				bestHand[ 1 ] = Card.getCard( rankQuads, 1 );
				bestHand[ 2 ] = Card.getCard( rankQuads, 2 );
				bestHand[ 3 ] = Card.getCard( rankQuads, 3 );
				// The kicker starts at the lowest rank and is raised to the highest rank among the
				// other cards.
				bestHand[ 4 ] = Card.getCard( 0, 0 );

				for ( c = 0; c < cards.length; c++ )
				{
					auxRank = Card.getRank( cards[ c ] );
					if ( auxRank != rankQuads && auxRank > Card.getRank( bestHand[ 4 ] ) )
					{
						bestHand[ 4 ] = Card.getCard( auxRank, 0 );
					}
				}
				break;
			case STRAIGHT_FLUSH:
				if ( highCard == 3 )
				{ // A2345
					bestHand[ 0 ] = Card.getCard( 3, suitFlush );
					bestHand[ 1 ] = Card.getCard( 2, suitFlush );
					bestHand[ 2 ] = Card.getCard( 1, suitFlush );
					bestHand[ 3 ] = Card.getCard( 0, suitFlush );
					bestHand[ 4 ] = Card.getCard( 12, suitFlush );
				}
				else
				{
					for ( c = 0; c < 5; c++ )
					{
						bestHand[ c ] = Card.getCard( highCard - c, suitFlush );
					}
				}
				break;
			}

			// Replaces with repeated cards to match with the correct cards values and suits.
			switch ( handValue )
			{
			case HIGH_CARD:
			case PAIR:
			case DOUBLES:
			case THREE_OF_A_KIND:
			case STRAIGHT:
			case FULL_HOUSE:
				// For each slot, takes the suit of the first unused card of that rank and marks it
				// -1, so a pair of kings gets two different suits.
				for ( c = 0; c < bestHand.length; c++ )
				{
					auxRank = Card.getRank( bestHand[ c ] );
					for ( int cc = 0; cc < cards.length; cc++ )
					{
						if ( cards[ cc ] != -1 && auxRank == Card.getRank( cards[ cc ] ) )
						{
							bestHand[ c ] = Card.getCard( auxRank, Card.getSuit( cards[ cc ] ) );
							cards[ cc ] = -1; // remove once to prevent the return of the same card.
							break;
						}

					}
				}
				break;
			case FOUR_OF_A_KIND:
				// Quads already carry all four suits; only the kicker needs its real suit, and
				// cards are not marked here.
				auxRank = Card.getRank( bestHand[ 4 ] );
				for ( c = 0; c < cards.length; c++ )
				{
					if ( auxRank == Card.getRank( cards[ c ] ) )
					{
						bestHand[ 4 ] = Card.getCard( auxRank, Card.getSuit( cards[ c ] ) );
						break;
					}
				}
				break;
			}

		}

		return handValue;
	}

	/**
	 * Reads card names from the fixed slots getBestHand fills, e.g. hand[2] is a pair's first
	 * kicker and hand[3] is the pair rank of a full house.
	 */
	public static String getBestHandString( int handValue, final int[] hand, boolean longDescription )
	{
		if ( longDescription )
		{
			switch ( handValue )
			{
			case HIGH_CARD:
				auxString = GameCanvas.lang[ 173 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " kicker";
				break;
			case PAIR:
				auxString = GameCanvas.lang[ 172 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " pair, " + Card.getCardString( hand[ 2 ], false ) + " kicker";
				break;
			case DOUBLES:
				auxString = GameCanvas.lang[ 171 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " pair with " + Card.getCardString( hand[ 2 ], false ) + " pair, " + Card.getCardString( hand[ 4 ], false ) + " kicker";
				break;
			case THREE_OF_A_KIND:
				auxString = GameCanvas.lang[ 170 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " trio, " + Card.getCardString( hand[ 3 ], false ) + " kicker";
				break;
			case STRAIGHT:
				auxString = GameCanvas.lang[ 169 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " high";
				break;
			case FLUSH:
				auxString = GameCanvas.lang[ 168 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " kicker";
				break;
			case FULL_HOUSE:
				auxString = GameCanvas.lang[ 167 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " full of " + Card.getCardString( hand[ 3 ], false );
				break;
			case FOUR_OF_A_KIND:
				auxString = GameCanvas.lang[ 166 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " quads, " + Card.getCardString( hand[ 4 ], false ) + " kicker";
				break;
			case STRAIGHT_FLUSH:
				auxString = GameCanvas.lang[ 165 ] + ", " + Card.getCardString( hand[ 0 ], false ) + " high";
				break;

			}
		}
		else
		{
			switch ( handValue )
			{
			case HIGH_CARD:
				auxString = GameCanvas.lang[ 173 ];
				break;
			case PAIR:
				auxString = GameCanvas.lang[ 172 ];
				break;
			case DOUBLES:
				auxString = GameCanvas.lang[ 171 ];
				break;
			case THREE_OF_A_KIND:
				auxString = GameCanvas.lang[ 170 ];
				break;
			case STRAIGHT:
				auxString = GameCanvas.lang[ 169 ];
				break;
			case FLUSH:
				auxString = GameCanvas.lang[ 168 ];
				break;
			case FULL_HOUSE:
				auxString = GameCanvas.lang[ 167 ];
				break;
			case FOUR_OF_A_KIND:
				auxString = GameCanvas.lang[ 166 ];
				break;
			case STRAIGHT_FLUSH:
				auxString = GameCanvas.lang[ 165 ];
				break;

			}
		}
		return auxString;
	}

	/**
	 * Returns the first suit holding five or more cards; with seven cards at most one suit can.
	 */
	public static int checkFlush()
	{
		int s;
		for ( s = 0; s < 4; s++ )
		{
			if ( countBySuit[ s ] > 4 )
			{
				return s;
			}
		}
		return -1;
	}

	public static int checkStraight()
	{
		// Tests five-bit windows from the top down, so the highest straight wins.
		for ( int start = 8; start >= 0; start-- )
		{
			if ( ( ( bitStraight >> start ) & 0x1F ) == 0x1F )
			{
				// start + 4 is the window's top rank; start 8 gives 12.
				return start + 4;
			}
		}

		// The wheel needs the ace bit plus ranks 0..3 and is reported with high card 3, below
		// every other straight.
		if ( ( ( bitStraight >> 12 ) & 0x01 ) == 1 && countByRank[ 12 ] > 0 )
		{ // A2345
			if ( ( ( bitStraight >> 0 ) & 0x01 ) == 1 && countByRank[ 0 ] > 0 )
			{
				if ( ( ( bitStraight >> 1 ) & 0x01 ) == 1 && countByRank[ 1 ] > 0 )
				{
					if ( ( ( bitStraight >> 2 ) & 0x01 ) == 1 && countByRank[ 2 ] > 0 )
					{
						if ( ( ( bitStraight >> 3 ) & 0x01 ) == 1 && countByRank[ 3 ] > 0 )
						{
							return 3;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Counts set bits among the lowest numBits of value; e.g. value 0b1011 with numBits 4 returns
	 * 3, using the shared static counter.
	 */
	public int bitCounter( int value, int numBits )
	{
		counter = 0;
		for ( int i = 0; i < numBits; i++ )
		{
			counter += ( ( ( value ) >> i ) & 0x01 );
		}
		return counter;
	}

}
