package com.raldania.pokerEngine;

import com.raldania.utils.SSDebug;

import java.util.Random;

/**
 * All state is static, so the whole game shares one deck. cardsDeck is indexed by suit*13 + rank,
 * with true meaning dealt.
 */
public class Deck {
	public static final int NUM_CARDS = 	52;
	public static final int NUM_RANKS = 	13;
	public static final int NUM_SUITS = 	4;
	
	public static boolean[] cardsDeck = 	new boolean[NUM_CARDS]; //Cards already taken.
	
	public static int cardsIn = 			NUM_CARDS; //Starting number.
	public static int cardsOut = 			0; //Cards out.
	
	public static boolean cardsDeckClone[] = new boolean[NUM_CARDS]; //Cards for picking algorithms.
	
	private static int index = 				0;
	private static int[] cards = 			null;
	private static Random random = 			new Random(System.currentTimeMillis());
	public static int parseRecordIndex =	0; //To parse RMS data.
	
	private static StringBuffer auxStringBuffer = 	new StringBuffer();

	/**
	 * Retries random indices until it finds one not dealt, so it never returns if all 52 are
	 * dealt. With markDealt false the card is only peeked, not marked.
	 */
	public static int pickCard(boolean markDealt) {
		//By default the pool has 52 cards. Choice: 0 --> 51.
		//The procedure is randomize this choice, if it is already selected, choose again.
		do {
			index = Math.abs(random.nextInt()) % NUM_CARDS;
		} while(cardsDeck[index] == true); //Searchs for available cards.
		//Delete this position.
		if(markDealt == true) {
			cardsDeck[index] = true; //Card not available.
		}
		//Return card number.
		return Card.getCard(index % NUM_RANKS, index / NUM_RANKS);
	}
	
	/**
	 * Returns a shared array that the next call replaces. With markDealt false the cards differ
	 * from each other and from dealt ones, but cardsDeck is untouched.
	 */
	public static int[] pickCards(int number, boolean markDealt) {
		if(cards != null) {
			cards = null;
		}
		cards = new int[number];
		if(markDealt == true) {
			for(int i=0; i<number; i++) {
				cards[i] = pickCard(true);
			}
		}
		else {
			System.arraycopy(cardsDeck, 0, cardsDeckClone, 0, NUM_CARDS);
			for(int i=0; i<number; i++) {
				//By default the pool has 52 cards. Choice: 0 --> 51.
				//The procedure is randomize this choice, if it is already selected, choose again.
				do {
					index = Math.abs(random.nextInt()) % NUM_CARDS;
				} while(cardsDeckClone[index] == true); //Searchs for available cards.
				//Delete this position.
				cardsDeckClone[index] = true; //Card not available.
				cards[i] = Card.getCard(index % NUM_RANKS, index / NUM_RANKS);
			}
		}
		return cards;
	}
	
	/**
	 * Samples two-card hands repetitions times and keeps the best. The score is the rank sum, +2
	 * for a pair, +1 if suited: AKs scores 24, AA 26. Only the first two cards are kept, so number
	 * must be at least 2. Runs once even if repetitions is 0.
	 */
	public static int[] pickCardsLuck(int number, boolean markDealt, int repetitions) {
		int[] cardsOfPlayer = new int[number];
		int max = 0;
		
		do {
			pickCards(number, false);
			
			// Every hand scores at least 1, so the first sample always fills cardsOfPlayer.
			if(max < (Card.getRank(cards[0]) + Card.getRank(cards[1]) + ((Card.getRank(cards[0]) == Card.getRank(cards[1])) ? 2 : 0)) + ((Card.getSuit(cards[0]) == Card.getSuit(cards[1])) ? 1 : 0)) {
				max = Card.getRank(cards[0]) + Card.getRank(cards[1]) + ((Card.getRank(cards[0]) == Card.getRank(cards[1])) ? 2 : 0) + ((Card.getSuit(cards[0]) == Card.getSuit(cards[1])) ? 1 : 0);
				cardsOfPlayer[0] = cards[0];
				cardsOfPlayer[1] = cards[1];
			}
		} while(--repetitions > 0);
		
		if(markDealt == true) {
			cardsDeck[Card.getDeckIndex(cardsOfPlayer[0])] = true; 
			cardsDeck[Card.getDeckIndex(cardsOfPlayer[1])] = true; 
		}
		
		return cardsOfPlayer;
	}
	
	public static void reset() {
		for(int i=0; i<NUM_CARDS; i++) {
			cardsDeck[i] = false;
		}
		cardsIn = NUM_CARDS;
		cardsOut = 0;
	}
	
	public static void logDeck() {
		SSDebug.log("23456789TJQKA");
		for(int i=0; i<NUM_CARDS; i++) {
			if(i % Deck.NUM_RANKS == 0 && i > 0)
				SSDebug.log(""); //New line;
			if(cardsDeck[i] == true)
				SSDebug.log("1");
			else
				SSDebug.log(" ");
		}
		System.out.println("");
	}
	
	/**
	 * Writes 52 flags, then cardsIn and cardsOut, each ended by '*'. unpackVariablesForRMS reads
	 * them back in this order.
	 */
	public static String packVariablesForRMS() {
        auxStringBuffer.setLength(0);
        for(int i=0; i<Deck.NUM_CARDS; i++) {
            auxStringBuffer.append((cardsDeck[i] == true) ? 1 : 0);
            auxStringBuffer.append("*");
        }
        auxStringBuffer.append(cardsIn);
        auxStringBuffer.append("*");
        auxStringBuffer.append(cardsOut);
        auxStringBuffer.append("*");
        
        return auxStringBuffer.toString();
	}
	
	public static void unpackVariablesForRMS(String sData) {
        String sParser = "";
        Deck.parseRecordIndex = 0;
        for(int i=0; i<Deck.NUM_CARDS; i++) {
            sParser = parseRecord(sData);
            Deck.cardsDeck[i] = (Integer.parseInt(sParser) == 1);
        }
        Deck.cardsIn = Integer.parseInt(parseRecord(sData));
        Deck.cardsOut = Integer.parseInt(parseRecord(sData));
	}
	
	/**
	 * Reads from parseRecordIndex up to the next '*' and steps past it, so every field must end
	 * with '*'. A null string gives "0" without moving the index.
	 */
	public static String parseRecord(String s) {
		if(s != null) {
			String sParser = "";
			
			int c = s.charAt(parseRecordIndex);
			while(c != '*') {
				sParser += s.charAt(parseRecordIndex); 
				parseRecordIndex++;
				c = s.charAt(parseRecordIndex);
			}
			parseRecordIndex++;
			
			return sParser;
		}
		else {
			return "0";
		}
	}

}
