/*
 * Packs playing cards into ints, converts them to and from deck indices and short text, and draws
 * them from one sprite sheet. getSuit and getRank read the two low fields; getCard also sets
 * one-hot rank and suit bits higher up. The timed paintCard chooses back, flip animation or face
 * by comparing GameEngine.lastProcessTime with a start time, then hands the drawing to the other
 * two overloads.
 */
package com.raldania.pokerEngine;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;

import javax.microedition.lcdui.Graphics;

public class Card {
    public static final int RANK_2 = 		0;
    public static final int RANK_3 = 		1;
    public static final int RANK_4 = 		2;
    public static final int RANK_5 = 		3;
    public static final int RANK_6 = 		4;
    public static final int RANK_7 = 		5;
    public static final int RANK_8 = 		6;
    public static final int RANK_9 = 		7;
    public static final int RANK_T = 		8;
    public static final int RANK_J = 		9;
    public static final int RANK_Q = 		10;
    public static final int RANK_K = 		11;
    public static final int RANK_A = 		12;
    public static final int SUIT_CLUBS = 	0;
    public static final int SUIT_DIAMONDS = 1;
    public static final int SUIT_HEARTS = 	2;
    public static final int SUIT_SPADES = 	3;
    
    public static int getRank(int card) {
        return (card >> 2) & 0x0F;
    }

    public static int getSuit(int card) {
        return card & 0x03;
    }

    /**
     * Suit goes in bits 0-1, rank in bits 2-5, a one-hot suit bit in 8-11 and a one-hot rank bit
     * in 16-28. Example: the ace of spades (12, 3) gives (1<<28)|(1<<11)|48|3 = 0x10000833, and
     * getRank gives (0x10000833>>2)&0x0F = 12.
     */
    public static int getCard(int rank, int suit) {
        return (1 << (rank + 16)) | (1 << (suit + 8)) | (rank << 2) | suit;
    }
    
    /**
     * A deck index is suit*13+rank, so index 27 gives rank 1 (the 3) with suit 2 (hearts).
     * getDeckIndex is the inverse.
     */
    public static int getCard(int deckIndex) {
    	return Card.getCard(deckIndex % Deck.NUM_RANKS, deckIndex / Deck.NUM_RANKS);
    }
    
    public static int getDeckIndex(int card) {
    	return (Card.getSuit(card) * Deck.NUM_RANKS) + Card.getRank(card);
    }
    
    /**
     * Example: the ace of hearts gives "Ah", or "A" without the suit. A rank outside 0-12 leaves
     * the rank part empty.
     */
    public static String getCardString(int card, boolean paintSuit) {
    	String auxString = "";

    	switch(Card.getRank(card)) {
    		case RANK_2: auxString = "2"; break;
    		case RANK_3: auxString = "3"; break;
    		case RANK_4: auxString = "4"; break;
    		case RANK_5: auxString = "5"; break;
    		case RANK_6: auxString = "6"; break;
    		case RANK_7: auxString = "7"; break;
    		case RANK_8: auxString = "8"; break;
    		case RANK_9: auxString = "9"; break;
    		case RANK_T: auxString = "T"; break;
    		case RANK_J: auxString = "J"; break;
    		case RANK_Q: auxString = "Q"; break;
    		case RANK_K: auxString = "K"; break;
    		case RANK_A: auxString = "A"; break;
    	}
    	
    	if(paintSuit) {
        	switch(Card.getSuit(card)) {
        		case SUIT_CLUBS: auxString += "c"; break;
        		case SUIT_DIAMONDS: auxString += "d"; break;
        		case SUIT_HEARTS: auxString += "h"; break;
        		case SUIT_SPADES: auxString += "s"; break;
        	}
    	}
    	
    	return auxString;
    }
	
	/**
	 * Before initTime the back is drawn. For CARD_TURN_TIME after it, animation 4 plays with the
	 * elapsed time. After that the face is drawn over a tiled background offset by one pixel.
	 */
	public static void paintCard(Graphics g, int card, int x, int y, long initTime) {
		if(GameEngine.lastProcessTime < initTime) {
			Card.paintCard(g, x, y);
		}
		else if(GameEngine.lastProcessTime < initTime + TableData.CARD_TURN_TIME) { //Card flipping.
			GameCanvas.resAnimations[4].drawAnimation(g, 0, GameEngine.lastProcessTime - initTime, x, y, false);
		}
		else {
			//Paint face.
			GameCanvas.paintImageTiled(g, 5, x + 1, y + 1, TableData.CARD_WIDTH, TableData.CARD_HEIGHT);
			paintCard(g, card, x, y);
		}
	}
	
	/**
	 * A card value of -2 draws nothing. Each part is cut from resImages[70] by setting a clip
	 * rectangle and drawing the whole sheet shifted, so only one region shows. The last clip stays
	 * set on g when the method returns.
	 */
	public static void paintCard(Graphics g, int card, int x, int y) {
		//Get colour, figure and rank.
		if(card != -2) {
			int rank = Card.getRank(card);
			int suit = Card.getSuit(card);
			
			//Paint face.
			g.setClip(x, y, TableData.CARD_WIDTH, TableData.CARD_HEIGHT);
			g.drawImage(GameCanvas.resImages[70], x - 20, y, Graphics.TOP|Graphics.LEFT);
			//Paint rank.
			g.setClip(x + 2, y + 2, 8, 9);
			// Rank glyphs are 8x9 cells: black suits use sheet row 9 and red suits row 0. Aces sit
			// at sheet x 40, and every other rank at 48+rank*8, so a 7 (rank 5) is taken from x
			// 88.
			if(rank == Card.RANK_A && (suit == Card.SUIT_CLUBS || suit == Card.SUIT_SPADES)) { //A special case.
				g.drawImage(GameCanvas.resImages[70], x + 2 - 40, y + 2 - 9, Graphics.TOP|Graphics.LEFT);
			}
			else if(rank == Card.RANK_A && (suit == Card.SUIT_DIAMONDS || suit == Card.SUIT_HEARTS)) { //A special case.
				g.drawImage(GameCanvas.resImages[70], x + 2 - 40, y + 2, Graphics.TOP|Graphics.LEFT);
			}
			else if((suit == Card.SUIT_CLUBS || suit == Card.SUIT_SPADES)) { //Black ranks.
				g.drawImage(GameCanvas.resImages[70], x + 2 - 48 - rank * 8, y + 2 - 9, Graphics.TOP|Graphics.LEFT);
			}
			else if((suit == Card.SUIT_DIAMONDS || suit == Card.SUIT_HEARTS)) { //Red ranks.
				g.drawImage(GameCanvas.resImages[70], x + 2 - 48 - rank * 8, y + 2, Graphics.TOP|Graphics.LEFT);
			}
			//Paint suit (1/2).
			g.setClip(x + 11, y + 2, 7, 8);
			switch(suit) {
				case Card.SUIT_CLUBS:
					g.drawImage(GameCanvas.resImages[70], x + 11 - 93, y + 2 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_DIAMONDS:
					g.drawImage(GameCanvas.resImages[70], x + 11 - 100, y + 2 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_HEARTS:
					g.drawImage(GameCanvas.resImages[70], x + 11 - 107, y + 2 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_SPADES:
					g.drawImage(GameCanvas.resImages[70], x + 11 - 114, y + 2 - 18, Graphics.TOP|Graphics.LEFT);
					break;
			}
			//Paint suit (2/2).
			g.setClip(x + 4, y + 13, 13, 12);
			switch(suit) {
				case Card.SUIT_CLUBS:
					g.drawImage(GameCanvas.resImages[70], x + 4 - 40, y + 13 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_DIAMONDS:
					g.drawImage(GameCanvas.resImages[70], x + 4 - 53, y + 13 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_HEARTS:
					g.drawImage(GameCanvas.resImages[70], x + 4 - 66, y + 13 - 18, Graphics.TOP|Graphics.LEFT);
					break;
				case Card.SUIT_SPADES:
					g.drawImage(GameCanvas.resImages[70], x + 4 - 80, y + 13 - 18, Graphics.TOP|Graphics.LEFT);
					break;
			}
		}
	}
	
	/**
	 * The card back is the sheet's top-left region, clipped to the card's size.
	 */
	public static void paintCard(Graphics g, int x, int y) {
		g.setClip(x, y, TableData.CARD_WIDTH, TableData.CARD_HEIGHT);
		g.drawImage(GameCanvas.resImages[70], x, y, Graphics.TOP|Graphics.LEFT);
	}
}
