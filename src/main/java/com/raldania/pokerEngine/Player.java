/*
 * Models one seat at the poker table: its identity, AI profile, hole cards and chips, plus a
 * per-seat state machine that the caller drives through process() and draws through paint(g). For
 * CPU and boss seats, process() steps WAITING → DECIDING → THINKING → TALKING → WAITING. It picks
 * an action and a chip amount with iaMustPlay, then iaMustBetRaise and iaBetRaiseQuantity, and
 * waits out timed delays before publishing the result through haveTalked, showChipsInBet and
 * showAction. Game context is read from static fields of Table indexed by this seat's id, and some
 * of those fields are written back. Painting reads the show* fields, so the screen lags the
 * decision until talking ends. packVariablesForRMS and unpackVariablesForRMS convert the seat to
 * and from a '*'-delimited string and must keep the same field order.
 */
package com.raldania.pokerEngine;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.statics.AvatarManager;
import com.raldania.statics.MathStats;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

/**
 * id doubles as the index into Table's per-seat arrays (playerIsPlaying, dataWinPercent,
 * dataPotOdds, playerPotShare, playerIsOut) and into TableData's position tables, so it must be a
 * valid seat index.
 */
public class Player {

	/**
	 * Player types
	 */
	public static final int TYPE_CPU = 0;
	/**
	 * TYPE_BOSS runs the same processCPU logic as TYPE_CPU; it differs only in how it is
	 * configured, its animated avatar and its sound offset.
	 */
	public static final int TYPE_BOSS = 1;
	public static final int TYPE_HUMAN = 2;
	public static final int TYPE_ONLINE = 3;
	
	/**
	 * Player states
	 */
	public static final int STATE_WAITING = 0;
	/**
	 * processCPU moves through these in numeric order and wraps back to WAITING; processHuman
	 * leaves DECIDING or THINKING only through its all-in shortcut.
	 */
	public static final int STATE_DECIDING = 1;
	public static final int STATE_THINKING = 2;
	public static final int STATE_TALKING = 3;
	
	
	/**
	 * Player actions
	 */
	public static final int ACTION_NONE = 0;
	/**
	 * ACTION_FOLD and ACTION_ALLIN keep a seat in WAITING in both process paths, so a seat that
	 * has folded or shoved is never asked to decide again.
	 */
	public static final int ACTION_FOLD = 1;
	public static final int ACTION_CHECK = 2;
	public static final int ACTION_CALL = 3;
	public static final int ACTION_BET = 4;
	public static final int ACTION_RAISE = 5;
	public static final int ACTION_ALLIN = 6;
	public static final int ACTION_WAIT_FOR_NEXT = 7;
	
	
	
	/**
	 * Player type (TYPE_CPU, TYPE_BOSS, TYPE_HUMAN or TYPE_ONLINE)
	 */
	public int type;
	
	
	
	/**
	 * Auxiliar vars for pack / unpack string data
	 */
	public static int parseRecordIndex;
	/**
	 * parseRecordIndex is a single static cursor shared by every Player, so only one record can be
	 * parsed at a time, and unpackVariablesForRMS resets it to 0 first; auxStringBuffer is this
	 * seat's reusable pack buffer.
	 */
	public StringBuffer auxStringBuffer;
	
	
	
	/**
	 * Player id number
	 */
	public int id;

	
	/**
	 * Name and avatar and boss (if TYPE_BOSS)
	 */
	public String name;
	public String avatar;
	/**
	 * bossId is used 1-based for names and animations (lang index 287+bossId-1, animation
	 * 20+bossId-1) but directly as the row of GameEngine.BOSS_IA.
	 */
	public int bossId;
	
	
	/**
	 * Player AI stats
	 */
	public long iaSE; // Selectivity
	/**
	 * The AI code treats these on a 1024-based scale: thresholds of ±256 on iaSE and iaDE switch
	 * branches, and iaAG/4 is added to the raise score.
	 */
	public long iaAG; // Aggression
	public long iaDE; // Deception
	public long iaER; // Error maker. Random deviation added to the win percent
	/**
	 * Holds the size of the last bet or raise from iaBetRaiseQuantity; the BET info line prints
	 * it, and it is saved with the record.
	 */
	public int iaChips;
	

	/**
	 * Cards, best hand, rank strings and values
	 */
	public int[] cards;
	/**
	 * In this class these are only packed and unpacked.
	 */
	public int[] handBest;
	public String handBestString;
	public int handValue;
	public int handRank;	
	
	
	/**
	 * Game data
	 */
	public int chipsStack;
	/**
	 * chipsInBet is what this seat has committed against Table.chipsBet, and chipsStack includes
	 * those chips: all-in is detected as chipsInBet == chipsStack, and the plate shows chipsStack
	 * - showChipsInBet.
	 */
	public int chipsInBet;
	public int chipsPotIfWin;
	
	
	/**
	 * Time to think / talk
	 */
	public long timeStartState;
	/**
	 * timeStartState stamps each state entry with System.currentTimeMillis; timeThinking is the
	 * delay in milliseconds from deciding to announcing.
	 */
	public long timeThinking;
	
	/**
	 * State and visual states
	 */
	public boolean haveTalked;
	public boolean showCards;
	/**
	 * showChipsInBet and showAction are what gets drawn; they lag chipsInBet and action until the
	 * seat finishes talking or takes the all-in shortcut.
	 */
	public int showChipsInBet;
	public int showAction;
	public int statePlayer;
	public int action;
	
	
	/**
	 * UI Variables
	 */
	public int uiAvatarX;
	public int uiAvatarY;
	
	
	/**
	 * AI working values
	 */
	public long winPercentError;
	public long winPercentAvg;
	public long winPercentDiff;
	public long timesRaise;
	
	
	/**
	 * Auxiliar integers
	 */
	public int auxInt;
	public int auxInt2;
	
	
	
	
	/**
	 * Sets up a CPU seat with an empty hand; uiAvatarX starts 100 px past the screen width so the
	 * avatar slides in from the right.
	 */
	public Player(){
		type = TYPE_CPU;
		
		id = 0;
		name = "Stranger";
		avatar = "0000000000000000";
		bossId = 0;
		
		iaSE = 0;
		iaAG = 0;
		iaDE = 0;
		iaER = 0;
		iaChips = 0;
		
		cards = new int[2];
		handBest = new int[5];
		handBestString = "";
		handValue = 0;
		handRank = 0;
		
		
		chipsStack = 0;
		chipsInBet = 0;
		chipsPotIfWin = 0;
		
		timeStartState = 0;
		timeThinking = 2000;
		
		haveTalked = false;
		showCards = false;
		showChipsInBet = 0;
		showAction = ACTION_NONE;
		statePlayer = STATE_WAITING;
		action = ACTION_NONE;
		
		uiAvatarX = SSDeviceInfo.WIDTH+100;
		uiAvatarY = TableData.AVATAR_Y;
		
		winPercentError = 0;
		winPercentAvg = 0;
		winPercentDiff = 0;
		timesRaise = 0;
		
		auxInt = 0;
		auxInt2 = 0;
		auxStringBuffer = new StringBuffer();
	}
	
	
	/**
	 * Runs the default constructor first so cards, handBest and auxStringBuffer exist before
	 * unpackVariablesForRMS writes into them.
	 */
	public Player(String s){
		this();
		unpackVariablesForRMS(s);
	}
	
	
	
	/**
	 * Copies the values as given, without range checks; bossId, cards and bet fields are left
	 * unchanged.
	 */
	public void configPlayer(String _name, String _avatar, int _id, int _type, int _chipsStack, long _iaSE, long _iaAG, long _iaDE, long _iaER){
		this.name = _name;
		this.avatar = _avatar;
		this.id = _id;
		this.type = _type;
		this.chipsStack = _chipsStack;
		
		this.iaSE = _iaSE;
		this.iaAG = _iaAG;
		this.iaDE = _iaDE;
		this.iaER = _iaER;
	}
	
	
	/**
	 * The AI stats come from row bossId of GameEngine.BOSS_IA, with columns 0..3 in SE, AG, DE, ER
	 * order; avatar is left unchanged because bosses are drawn with an animation.
	 */
	public void configPlayer(int _id, int _bossId, int _chipsStack){
		this.type = TYPE_BOSS;
		this.bossId = _bossId;
		this.name = GameCanvas.lang[287 + bossId - 1];
		this.id = _id;
		this.chipsStack = _chipsStack;
		
		iaSE = GameEngine.BOSS_IA[bossId][0];
		iaAG = GameEngine.BOSS_IA[bossId][1];
		iaDE = GameEngine.BOSS_IA[bossId][2];
		iaER = GameEngine.BOSS_IA[bossId][3];
	}
	
	
	/**
	 * AI stats keep their previous values; process() re-copies GameEngine.pAvatar on every call
	 * for this type, so later avatar changes still show up.
	 */
	public void configPlayer(int _id, int _chipsStack){
		this.type = TYPE_HUMAN;
		this.avatar = GameEngine.pAvatar;
		this.id = _id;
		this.chipsStack = _chipsStack;
	}
	
	
	/**
	 * name, avatar and AI stats keep whatever they held before.
	 */
	public void configPlayerOnline(int _id, int _chipsStack){
		this.type = TYPE_ONLINE;
		this.id = _id;
		this.chipsStack = _chipsStack;
	}
	
	
	
	/**
	 * Each call advances at most one state step, and timed states move on only after their delay
	 * has passed, so progress needs repeated calls; types outside the four constants do nothing.
	 */
	public void process(){	
		switch(type){
			case TYPE_CPU:
			case TYPE_BOSS:
				processCPU();
				break;
				
			case TYPE_HUMAN:
				avatar = GameEngine.pAvatar;
				processHuman();
				break;
				
			case TYPE_ONLINE:
				processOnline();
				break;
		}
	}
	
	
	
	/**
	 * DECIDING works out the whole decision in one call; THINKING waits timeThinking ms, then
	 * posts the info line and sound; TALKING waits Table.uiInfoShowTime ms, then publishes the
	 * action.
	 */
	private void processCPU(){
		switch(statePlayer){
			case STATE_WAITING:
				if(action != ACTION_FOLD && action != ACTION_ALLIN){
					statePlayer = STATE_DECIDING;
					timeStartState = System.currentTimeMillis();
				}
				break;
			
			
			case STATE_DECIDING:
				// Skip deciding when every other playing player is all in
				boolean allPlayerHaveAllIn = true;
				// Finds any other seat still playing that is not all in; if there is one, a real
				// decision is needed, and if no other seat is playing the flag stays true.
				for(int i=0 ; i<Table.playerCnt ; i++){
					if(i != id && Table.playerIsPlaying[i]){
						if(Table.players[i].action != ACTION_ALLIN){
							allPlayerHaveAllIn = false;
							break;
						}
					}
				}
				// The shortcut is taken only when nothing can change: either the bet is already
				// matched (check) or the whole stack is in (all-in, which wins when both hold). It
				// publishes at once and skips both delays; a seat that still owes chips below its
				// stack falls through to normal deciding.
				if(allPlayerHaveAllIn && (chipsInBet == Table.chipsBet || chipsInBet == chipsStack)){
					if(chipsInBet == Table.chipsBet)
						action = ACTION_CHECK;
					if(chipsInBet == chipsStack)
						action = ACTION_ALLIN;
					haveTalked = true;
					showChipsInBet = chipsInBet;
					showAction = action;
					statePlayer = STATE_WAITING;
					break;
				}
		
				
			    
				// A seat with all its chips committed can only be all in.
				if(chipsStack == (chipsInBet)){
					action = ACTION_ALLIN;
				} else {
					if(iaMustPlay()){
						if(iaMustBetRaise()){
							// When nothing is owed, the quantity is added as an opening bet, and a
							// quantity of 0 becomes a check; for example chipsBet 100, chipsInBet
							// 100 and quantity 60 give 160 and ACTION_BET.
							if(Table.chipsBet == chipsInBet){
								chipsInBet += iaBetRaiseQuantity();
								action = (Table.chipsBet == chipsInBet) ? ACTION_CHECK : ACTION_BET;
							} else {
								// The call is matched first, or as much of it as the stack covers,
								// so that iaBetRaiseQuantity caps the raise at the stack left
								// after calling and chipsInBet never passes chipsStack; a quantity
								// of 0 leaves a plain call.
								chipsInBet = Math.min(Table.chipsBet, chipsStack);
								chipsInBet += iaBetRaiseQuantity();
								
								action = (Table.chipsBet == chipsInBet) ? ACTION_CALL : ACTION_RAISE;
							}
							// Any bet that uses the whole stack is relabelled as all-in.
							if(chipsStack == (chipsInBet)){
								action = ACTION_ALLIN;
							}
						} else {
							// The action is chosen before chipsInBet is raised to the call amount,
							// because afterwards chipsBet == chipsInBet would always read as a
							// check; a short stack becomes all-in just below.
							action = (Table.chipsBet == chipsInBet) ? ACTION_CHECK : ACTION_CALL;
							chipsInBet = Math.min(Table.chipsBet, chipsStack);	
							if(chipsStack == (chipsInBet)){
								action = ACTION_ALLIN;
							}
						}
					} else { // if(!iaMustPlay())
						// A fold is written to Table.playerIsPlaying at decision time, before the
						// thinking delay, while a check keeps the seat in the hand.
						action = (Table.chipsBet == chipsInBet) ? ACTION_CHECK : ACTION_FOLD;
						if(action == ACTION_FOLD){
							// Auto fold in table
							Table.playerIsPlaying[id] = false;
						}
					}
				}
				
				statePlayer = STATE_THINKING;
				timeStartState = System.currentTimeMillis();
				break;
				
				
			case STATE_THINKING:
				if(timeStartState + timeThinking < System.currentTimeMillis()){
					// auxInt becomes 6 for bosses other than bossId 4 and 8, and for other seats
					// whose avatar string does not start with '0'; otherwise it stays 0, and it
					// shifts the sound index below.
					auxInt = 0;
					if(type == TYPE_BOSS){
						auxInt = 6;
						if(bossId == 4 || bossId == 8){
							auxInt = 0;
						}
					} else {
						if(avatar.charAt(0) != '0'){
							auxInt = 6;
						}
					}
					
					// Each action posts a localized line with a last argument from 0 to 3 and
					// plays sound 4..9 plus the offset; BET prints iaChips (the amount added),
					// while RAISE prints chipsInBet (the new total).
					switch(action){
						case ACTION_FOLD:
							Table.setInfoLine(name + " " + GameCanvas.lang[175], 3);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(4+auxInt, 1);
							break;
						
						case ACTION_CHECK:
							Table.setInfoLine(name + " " + GameCanvas.lang[177], 2);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(5+auxInt, 1);
							break;
							
						case ACTION_CALL:
							Table.setInfoLine(name + " " + GameCanvas.lang[179], 2);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(6+auxInt, 1);
							break;
							
						case ACTION_BET:
							Table.setInfoLine(name + " " + GameCanvas.lang[181] + iaChips, 1);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(7+auxInt, 1);
							break;
							
						case ACTION_RAISE:
							Table.setInfoLine(name + " " + GameCanvas.lang[183] + chipsInBet, 1);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(8+auxInt, 1);
							break;
							
						case ACTION_ALLIN:
							Table.setInfoLine(name + " " + GameCanvas.lang[185], 0);
							if(GameEngine.isSoundOn) GameEngine.soundFx.playSound(9+auxInt, 1);
							break;
					}
					
					statePlayer = STATE_TALKING;
					timeStartState = System.currentTimeMillis();
				}
				break;
				
				
			case STATE_TALKING:
				// Publishing happens only here, after both delays, so paint shows the new bet and
				// action from this point on.
				if(timeStartState + Table.uiInfoShowTime < System.currentTimeMillis()){
					haveTalked = true;
					showChipsInBet = chipsInBet;
					showAction = action;
					statePlayer = STATE_WAITING;
					timeStartState = System.currentTimeMillis();
				}
				break;
		}
	}
	
	
	
	/**
	 * This method sets action only in the all-in shortcut, so TALKING publishes whatever action
	 * and chipsInBet hold when it runs; otherwise DECIDING and THINKING stay where they are.
	 */
	private void processHuman(){
		switch(statePlayer){
			case STATE_WAITING:
				if(action != ACTION_FOLD && action != ACTION_ALLIN){
					statePlayer = STATE_DECIDING;
					timeStartState = System.currentTimeMillis();
				}
				break;
			
			case STATE_DECIDING:
			case STATE_THINKING:
				// Skip deciding when every other playing player is all in
				boolean allPlayerHaveAllIn = true;
				for(int i=0 ; i<Table.playerCnt ; i++){
					// This excludes the seat at Table.playerHuman rather than id, so this seat is
					// skipped in its own check only when the two are equal.
					if(i != Table.playerHuman && Table.playerIsPlaying[i]){
						if(Table.players[i].action != ACTION_ALLIN){
							allPlayerHaveAllIn = false;
							break;
						}
					}
				}
				if(allPlayerHaveAllIn && (chipsInBet == Table.chipsBet || chipsInBet == chipsStack)){
					if(chipsInBet == Table.chipsBet)
						action = ACTION_CHECK;
					if(chipsInBet == chipsStack)
						action = ACTION_ALLIN;
					haveTalked = true;
					showChipsInBet = chipsInBet;
					showAction = action;
					statePlayer = STATE_WAITING;
					break;
				}
		
				break;
				
			case STATE_TALKING:
				if(timeStartState + Table.uiInfoShowTime < System.currentTimeMillis()){
					haveTalked = true;
					showChipsInBet = chipsInBet;
					showAction = action;
					statePlayer = STATE_WAITING;
					timeStartState = System.currentTimeMillis();
				}
				break;
		}
	}
	
	
	
	private void processOnline(){
		
	}
	
	
	
	
	// See processCPU() -> STATE_DECIDING. 
	// Decides whether the CPU player stays in the hand
	private boolean iaMustPlay(){
		boolean playerMustPlay = false;
		
		// Pot odds are stored per seat: chipsInBet is divided by chipsPot on a 1024 scale and
		// passed to MathStats.percentToOdds. For example 200 in an 800 pot gives 256 before
		// conversion; with an empty pot the value stays 0, which turns off the pot-odds tests
		// below.
		Table.dataPotOdds[id] = 0;
		if(Table.chipsPot != 0)
			Table.dataPotOdds[id] = MathStats.percentToOdds((chipsInBet << 10) / Table.chipsPot); 

		
		
		// winPercentError is a relative percent from all playing players
		// ...where the sum of every player is 1024 or 100%. ie: 256 = 25% / 512 = 50% / etc.
		winPercentError = 0;
		for(int p=0 ; p<Table.playerCnt ; p++){
			if(Table.playerIsPlaying[p]){
				winPercentError += Table.dataWinPercent[p];
			}
		}
		// Example: playing win percents of 300, 200 and 100 sum to 600, so this seat at 300 gets
		// (300<<10)/600 = 512; iaER then adds a random deviation in [-|iaER|, |iaER|] before
		// clamping. The summed win percent of the playing seats must be nonzero.
		winPercentError = (Table.dataWinPercent[id]<<10)/winPercentError;
		winPercentError += MathStats.rand(-(int)Math.abs(iaER), (int)Math.abs(iaER));
		winPercentError = Math.max(0, winPercentError); // Control Min
		winPercentError = Math.min(1024, winPercentError); // Control Max
		
		
		// winPercentAvg is a max percent from all playing player 
		// ...where the sum of every player is max 1024 or 100%. ie: 4 players = 256 = 25% / 8 players = 128 = 12.5% / etc.
		winPercentAvg = MathStats.sum(Table.playerIsPlaying);
		// If no seat is flagged as playing, the fair share falls back to 1024/playerCnt; otherwise
		// it is 1024 divided by the MathStats.sum result, so 4 gives 256.
		if(winPercentAvg == 0){
			winPercentAvg = 1024/Table.playerCnt;
		} else {
			winPercentAvg = 1024/winPercentAvg;
		}
		
	
		
		
		// BET NORMALIZATION
		if(iaSE<-256 && (Table.chipsBet-chipsInBet)>(Table.chipsBB*3)){
			// The amount owed lowers the estimate: by owed/20 for loose seats (iaSE below -256)
			// facing more than three big blinds, by owed/10 for tight seats facing any amount, and
			// by owed/15 for the rest facing more than one big blind. For example owing 300 with
			// iaSE -300 and a big blind of 50 subtracts 15.
			winPercentError = Math.max(0, winPercentError - ((Table.chipsBet-chipsInBet)/20));
		} else if(iaSE>256 && (Table.chipsBet-chipsInBet)>0){
			winPercentError = Math.max(0, winPercentError - ((Table.chipsBet-chipsInBet)/10));
		} else if((Table.chipsBet-chipsInBet)>Table.chipsBB){
			winPercentError = Math.max(0, winPercentError - ((Table.chipsBet-chipsInBet)/15));
		}
		
		
		
		// WINPERCET AUX NORMALIZATION
		if(iaSE<-256){
			// For loose seats iaSE/8 is negative, so subtracting it raises the estimate (iaSE -300
			// adds 37, capped at 1024), while tight seats lose iaSE/8; only the middle band
			// reaches the pot-odds checks.
			winPercentError = Math.min(1024, winPercentError-(iaSE/8));
		} else if(iaSE>256){
			winPercentError = Math.max(0, winPercentError-(iaSE/8));
		} else {
			// Give up weak hands once all community cards are out
			if(Table.numCommunityCards == 5 && winPercentError < 200){
				return false;
			}
					
			// PotOdds over normal cards. 
			if((Table.dataPotOdds[id]-(10*1024)) >= MathStats.percentToOdds(winPercentError) && Table.dataPotOdds[id] != 0){ 
				// Pot odds minus a margin of 10, 5 or 1 units of 1024 are compared with the odds
				// for the estimate; the smaller the margin, the stricter the stack condition, and
				// the last one divides the stack by a random 2..4.
				return true;
			} else if((Table.dataPotOdds[id]-(5*1024)) >= MathStats.percentToOdds(winPercentError) && Table.dataPotOdds[id] != 0){ 
				// PotOdds with big values. Be more careful
				if(Table.chipsBet <= chipsStack){ 
					return true;
				}
			} else if((Table.dataPotOdds[id]-(1*1024)) >= MathStats.percentToOdds(winPercentError) && Table.dataPotOdds[id] != 0){ 
				// PotOdds with extreme values. Be much more careful
				if((Table.chipsBet <= (chipsStack/MathStats.rand(2, 4)))){ 
					return true;
				}
			}
		}
		
		
		// With five community cards, an estimate below 100 never plays; otherwise the first rule
		// that matches decides.
		if(!(Table.numCommunityCards == 5 && winPercentError < 100)){
			
			// Good IA. the more winpercent over the avg players its, the more shoot odds for play
			if(winPercentError >= winPercentAvg){
				playerMustPlay = true;
			// Played with very low values is always a good opportunity to try
			} else if(iaSE<0 && (Table.chipsBet-chipsInBet)<((chipsStack-chipsInBet)/(MathStats.rand(5, 10)))){
				playerMustPlay = true;
			} else if(iaSE<256 && (Table.chipsBet-chipsInBet)<((chipsStack-chipsInBet)/(MathStats.rand(10, 15)))){
				playerMustPlay = true;
			// All in options
			} else if(iaSE<0 && (chipsStack-chipsInBet)<=Table.chipsBB){
				playerMustPlay = true;
			} else if(Table.chipsPot > (Table.chipsBB*10) && ((((Table.chipsBet-chipsInBet)<<10)/(chipsInBet+1)) < 105)){
				playerMustPlay = true;
			}
		}
		
		 
		return playerMustPlay;
	}
	
	
	
	// See processCPU() -> STATE_DECIDING. 
	// Decides whether the CPU player bets / raises instead of checking / calling
	private boolean iaMustBetRaise(){
		boolean mustBet = true;
		// This reads winPercentError and winPercentAvg from the iaMustPlay call just before it in
		// processCPU. A positive gap is scaled by (1024 - iaSE/2)/1024 and then iaAG/4 is added;
		// for example gap 200, iaSE 512 and iaAG 400 give (768*200>>10) + 100 = 250.
		winPercentDiff = winPercentError-winPercentAvg;
		if(winPercentDiff>0)
			winPercentDiff = ((1024-(iaSE/2))*winPercentDiff)>>10;
		winPercentDiff += (iaAG/4);
		
		// With no bet yet, the score is first tested against a random 374..640, then against
		// 128..512; a stack with less than one or two big blinds beyond the current bet always
		// bets, and every yes increments timesRaise.
		if(Table.chipsBet == 0 && winPercentDiff>MathStats.rand(374, 640)){
			timesRaise++;
		} else if(winPercentDiff>MathStats.rand(128, 512)){
			timesRaise++;
		} else if((chipsStack-chipsInBet)<(((MathStats.rand(1, 2)))*Table.chipsBB)){
			timesRaise++;
		} else {
			mustBet = false;
		}
		
		return mustBet;
	}
	
	
	private int iaBetRaiseQuantity(){
		// The size starts at one big blind; the sign of winPercentDiff is dropped here, so a
		// negative gap still enlarges the bet.
		iaChips = Table.chipsBB;
		winPercentDiff = Math.abs(winPercentDiff);
		
		// Seats with iaDE above 256 that owe nothing bet half the remaining stack when a random
		// 0..iaDE roll beats a random 512..768; otherwise they bet a random 1..iaDE/100 big blinds
		// (iaDE 300 gives 1..3). Other seats bet one big blind plus one per 50 points of gap, so
		// gap 250 with a big blind of 20 gives 120.
		if(iaDE>256){
			if(chipsInBet == Table.chipsBet && MathStats.rand(0, (int)iaDE)>MathStats.rand(512, 768)){
				iaChips = (chipsStack-chipsInBet)/2;
			} else {
				iaChips = iaChips*MathStats.rand(1, (int)(iaDE/100));
			}
		} else {
			iaChips = (int)(((winPercentDiff/50)*iaChips) + iaChips);
		}
		
		// Normalize bets
		iaChips -= (iaChips%Table.chipsBB);
		
		// Controls
		iaChips = Math.min(chipsStack-chipsInBet, iaChips);
		// The bet is rounded down to whole big blinds and capped at the remaining stack. If that
		// would leave less than a random 2..4 big blinds behind, or if there have been more than
		// two raises, the whole remaining stack goes in; for example 400 left and a bet of 380
		// becomes 400.
		if(chipsStack-chipsInBet-iaChips < MathStats.rand(2, 4)*Table.chipsBB)
			iaChips = chipsStack-chipsInBet;
		if(timesRaise>2)
			iaChips = chipsStack-chipsInBet;
		
		return iaChips;
	}
	
	
	
	/**
	 * Paint methods
	 * @param g
	 */
	public void paint(Graphics g){	
		// Seats marked out draw nothing, and the dealer states draw only the info plate.
		if(!Table.playerIsOut[id]){
			if(Table.stateTable == Table.STATE_DEALER || Table.stateTable == Table.STATE_DEALER_SHOW){
				paintBase(g);
			} else {
				switch(type){
					case TYPE_CPU:
						paintCPU(g);
						break;
						
					case TYPE_BOSS:
						paintBoss(g);
						break;
						
					case TYPE_HUMAN:
						paintHuman(g);
						break;
						
					case TYPE_ONLINE:
						paintOnline(g);
						break;
				}
			}
		}
	}
	
	
	
	/**
	 * Every state draws the same layers in the same order, starting with the avatar so that cards,
	 * plate and bet pile are drawn over it.
	 */
	private void paintCPU(Graphics g){
		switch(statePlayer){
			case STATE_WAITING:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
			
			case STATE_TALKING:
			default:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
		}
	}
	
	
	
	/**
	 * Uses the same layering as paintCPU, with the boss animation in place of the avatar.
	 */
	private void paintBoss(Graphics g){
		switch(statePlayer){
			case STATE_WAITING:
				paintAvatarBoss(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
			
			case STATE_TALKING:
			default:
				paintAvatarBoss(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
		}
	}
	
	
	
	private void paintHuman(Graphics g){
		// showCards is forced on for the human seat on every paint, so its hole cards are always
		// drawn face up.
		showCards = true;
		
		switch(statePlayer){
			case STATE_WAITING:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
			
			case STATE_DECIDING:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
				
			case STATE_TALKING:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
				
			default:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
		}
	}
	
	
	
	private void paintOnline(Graphics g){
		switch(statePlayer){
			case STATE_WAITING:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
			
			case STATE_TALKING:
			default:
				paintAvatar(g);
				paintCards(g);
				paintBase(g);
				paintBet(g);
				break;
		}
	}
	
	
	
	/**
	 * The boss slides to TableData.AVATAR_X while deciding, thinking or talking and back to
	 * WIDTH+100 otherwise, moving through GameEngine.motion at speed 1 when Table.isSkip is set
	 * and 3 otherwise; nothing is drawn during STATE_SHOWDOWN_SHOW.
	 */
	public void paintAvatarBoss(Graphics g){		
		int speed = 3;
		
		if(Table.stateTable != Table.STATE_SHOWDOWN_SHOW){
			if(statePlayer == STATE_TALKING || statePlayer == STATE_THINKING || statePlayer == STATE_DECIDING){
				uiAvatarX = GameEngine.motion(uiAvatarX, TableData.AVATAR_X, 2, (Table.isSkip)?1:speed);
			} else {
				uiAvatarX = GameEngine.motion(uiAvatarX, SSDeviceInfo.WIDTH+100, 2, (Table.isSkip)?1:speed);
			}
			
			GameCanvas.resAnimations[20+bossId-1].drawAnimation(g, 0, GameEngine.lastProcessTime, uiAvatarX, uiAvatarY, true);
		}
	}	
	
	
	
	/**
	 * Slides like the boss version but parks at WIDTH+120, and is also hidden while
	 * Table.tPlayTutorial is set.
	 */
	public void paintAvatar(Graphics g){		
		int skipSpeed = 1;
		
		if(!Table.tPlayTutorial && Table.stateTable != Table.STATE_SHOWDOWN_SHOW){
			if(statePlayer == STATE_TALKING || statePlayer == STATE_THINKING || statePlayer == STATE_DECIDING){
				uiAvatarX = GameEngine.motion(uiAvatarX, TableData.AVATAR_X, 2, (Table.isSkip)?skipSpeed:3);
			} else {
				uiAvatarX = GameEngine.motion(uiAvatarX, SSDeviceInfo.WIDTH+120, 2, (Table.isSkip)?skipSpeed:3);
			}
			
			// Avatar frame depends on the player's win percent
			if(Table.dataWinPercent[id] > 512){
				AvatarManager.paintAvatar(g, avatar, uiAvatarX, uiAvatarY, 3);
			} else if(Table.dataWinPercent[id] < 128){
				AvatarManager.paintAvatar(g, avatar, uiAvatarX, uiAvatarY, 5);
			} else if(Table.dataWinPercent[id] < 256){
				AvatarManager.paintAvatar(g, avatar, uiAvatarX, uiAvatarY, 4);
			} else {
				AvatarManager.paintAvatar(g, avatar, uiAvatarX, uiAvatarY, 0);
			}
		}
	}
	
	
	/**
	 * Slides according to Table.playerTurn rather than statePlayer, always at speed 3, and always
	 * draws frame 0.
	 */
	public void paintAvatarOnline(Graphics g){
		if(!Table.tPlayTutorial && Table.stateTable != Table.STATE_SHOWDOWN_SHOW){
			if(Table.playerTurn == id){
				uiAvatarX = GameEngine.motion(uiAvatarX, TableData.AVATAR_X, 2, 3);
			} else {
				uiAvatarX = GameEngine.motion(uiAvatarX, SSDeviceInfo.WIDTH+120, 2, 3);
			}
			
			AvatarManager.paintAvatar(g, avatar, uiAvatarX, uiAvatarY, 0);
		}
	}
	
	
	
	/**
	 * Cards are skipped after a published fold, and during ACTION_WAIT_FOR_NEXT unless cards[1]
	 * holds a card. Unknown or hidden cards use the two-argument Card.paintCard, which takes no
	 * card value, at x offsets 12 and 22 from the plate; known cards are drawn at 7 and 28.
	 */
	private void paintCards(Graphics g){
		if(showAction != ACTION_FOLD && (showAction != ACTION_WAIT_FOR_NEXT || cards[1] >= 0)){
			if(cards[1] == -1){
				Card.paintCard(g, TableData.INFO_X[Table.tPlayers][id]+27-20+5, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
				Card.paintCard(g, TableData.INFO_X[Table.tPlayers][id]+27-5, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
			} else if(!showCards && !GameEngine.godMode){
				Card.paintCard(g, TableData.INFO_X[Table.tPlayers][id]+27-20+5, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
				Card.paintCard(g, TableData.INFO_X[Table.tPlayers][id]+27-5, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
			} else {
				Card.paintCard(g, cards[0], TableData.INFO_X[Table.tPlayers][id]+27-20, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
				Card.paintCard(g, cards[1], TableData.INFO_X[Table.tPlayers][id]+27+1, TableData.INFO_Y[Table.tPlayers][id]-TableData.CARD_HEIGHT);
			}
		}
	}
	
	
	
	/**
	 * During showdown and resolve, image 63 marks seats with a pot share and 65 marks the rest.
	 * Elsewhere a published fold uses 65, a shown bet that differs from both the stack and
	 * Table.showChipsBet uses 64, and everything else uses 63.
	 */
	private void paintBase(Graphics g){
		switch(Table.stateTable){
			case Table.STATE_SHOWDOWN:
			case Table.STATE_SHOWDOWN_SHOW:
			case Table.STATE_RESOLVE: 
				if(Table.playerPotShare[id] > 0){
					GameCanvas.paintImage(g, 63, TableData.INFO_X[Table.tPlayers][id], TableData.INFO_Y[Table.tPlayers][id], Graphics.TOP|Graphics.LEFT);
				} else {
					GameCanvas.paintImage(g, 65, TableData.INFO_X[Table.tPlayers][id], TableData.INFO_Y[Table.tPlayers][id], Graphics.TOP|Graphics.LEFT);
				}
				GameCanvas.resFonts[2].drawString(g, name.toUpperCase().toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+3, Graphics.HCENTER | Graphics.TOP, 51);
				// The stack shown is chipsStack minus showChipsInBet, so committed chips disappear
				// from it only once published; for example 1000 with 250 shown displays $750.
				GameCanvas.resFonts[2].drawString(g, "$".concat(""+(chipsStack - showChipsInBet)).toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+10, Graphics.HCENTER | Graphics.TOP);
				break;
				
			default:
				if(showAction == ACTION_FOLD){
					GameCanvas.paintImage(g, 65, TableData.INFO_X[Table.tPlayers][id], TableData.INFO_Y[Table.tPlayers][id], Graphics.TOP|Graphics.LEFT);
				} else if (showChipsInBet != chipsStack && showChipsInBet != Table.showChipsBet){
					GameCanvas.paintImage(g, 64, TableData.INFO_X[Table.tPlayers][id], TableData.INFO_Y[Table.tPlayers][id], Graphics.TOP|Graphics.LEFT);
				} else {
					GameCanvas.paintImage(g, 63, TableData.INFO_X[Table.tPlayers][id], TableData.INFO_Y[Table.tPlayers][id], Graphics.TOP|Graphics.LEFT);
				}
				
				// While talking, the plate shows the action label instead of name and stack. An
				// all-in seat keeps the lang 184 label while waiting offline, and online whenever
				// its shown bet equals its stack.
				if(statePlayer == STATE_TALKING){
					switch(action){
						case ACTION_FOLD:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[174].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
							
						case ACTION_CHECK:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[176].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
							
						case ACTION_CALL:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[178].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
							
						case ACTION_BET:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[180].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
							
						case ACTION_RAISE:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[182].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
							
						case ACTION_ALLIN:
							GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[184].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
							break;
					}
				} else if(!Table.tPlayOnline && statePlayer == STATE_WAITING && showChipsInBet == chipsStack){
					GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[184].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
				} else if(Table.tPlayOnline && showChipsInBet == chipsStack){
					GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[184].toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+9, Graphics.HCENTER | Graphics.VCENTER);
				} else {
					GameCanvas.resFonts[2].drawString(g, name.toUpperCase().toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+3, Graphics.HCENTER | Graphics.TOP, 51);
					GameCanvas.resFonts[2].drawString(g, "$".concat(""+(chipsStack - showChipsInBet)).toCharArray(), TableData.INFO_X[Table.tPlayers][id]+27, TableData.INFO_Y[Table.tPlayers][id]+10, Graphics.HCENTER | Graphics.TOP);
				}
				break;
		}
	}
	

	
	/**
	 * The chip-pile frame is a bucket of the amount: below 100 gives 0, below 200 gives 1, below
	 * 500 gives 2, below 1000 gives 3, below 5000 gives 4, otherwise 5, so 350 gives frame 2; the
	 * amount is drawn right-aligned on its baseline.
	 */
	private void paintBet(Graphics g){
		switch(Table.stateTable){
			case Table.STATE_SHOWDOWN:
			case Table.STATE_SHOWDOWN_SHOW:
			case Table.STATE_RESOLVE: 
				// At showdown the pot share appears only 1500 ms after Table.timeBeginWait.
				if(Table.playerPotShare[id] > 0 && Table.timeBeginWait+1500 < System.currentTimeMillis()){
					if(Table.playerPotShare[id] < 100){
						auxInt = 0;
					} else if(Table.playerPotShare[id] < 200){
						auxInt = 1;
					} else if(Table.playerPotShare[id] < 500){
						auxInt = 2;
					} else if(Table.playerPotShare[id] < 1000){
						auxInt = 3;
					} else if(Table.playerPotShare[id] < 5000){
						auxInt = 4;
					} else {
						auxInt = 5;
					}
					
					GameCanvas.resAnimations[5].drawFrame(g, auxInt, TableData.POT_X[Table.tPlayers][id]+2, TableData.POT_Y[Table.tPlayers][id]+2);
					GameCanvas.resFonts[0].drawString(g, "$".concat(""+Table.playerPotShare[id]).toCharArray(), TableData.POT_X[Table.tPlayers][id], TableData.POT_Y[Table.tPlayers][id], Graphics.RIGHT | Graphics.BASELINE);
				}
				break;
				
			default:
				if(showChipsInBet > 0){
					if(showChipsInBet < 100){
						auxInt = 0;
					} else if(showChipsInBet < 200){
						auxInt = 1;
					} else if(showChipsInBet < 500){
						auxInt = 2;
					} else if(showChipsInBet < 1000){
						auxInt = 3;
					} else if(showChipsInBet < 5000){
						auxInt = 4;
					} else {
						auxInt = 5;
					}
					
					GameCanvas.resAnimations[5].drawFrame(g, auxInt, TableData.POT_X[Table.tPlayers][id]+2, TableData.POT_Y[Table.tPlayers][id]+2);
					GameCanvas.resFonts[0].drawString(g, "$".concat(""+showChipsInBet).toCharArray(), TableData.POT_X[Table.tPlayers][id], TableData.POT_Y[Table.tPlayers][id], Graphics.RIGHT | Graphics.BASELINE);
				}
				break;
		}
	}
	
	
	
	
	
	/**
	 * Methods for save / load player data
	 */
	public String packVariablesForRMS(){
		// Writes 33 fields, each followed by '*' (including the last), in the order
		// unpackVariablesForRMS reads them, with booleans stored as 1/0; a '*' inside name, avatar
		// or handBestString would shift every later field. AI scratch values, timesRaise and the
		// aux ints are not saved.
		auxStringBuffer.setLength(0);
		auxStringBuffer.append(type);
		auxStringBuffer.append("*");
		auxStringBuffer.append(id);
		auxStringBuffer.append("*");
		auxStringBuffer.append(name);
		auxStringBuffer.append("*");
		auxStringBuffer.append(avatar);
		auxStringBuffer.append("*");
		auxStringBuffer.append(bossId);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(iaSE);
		auxStringBuffer.append("*");
		auxStringBuffer.append(iaAG);
		auxStringBuffer.append("*");
		auxStringBuffer.append(iaDE);
		auxStringBuffer.append("*");
		auxStringBuffer.append(iaER);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(cards[0]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(cards[1]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBest[0]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBest[1]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBest[2]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBest[3]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBest[4]);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handBestString);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handValue);
		auxStringBuffer.append("*");
		auxStringBuffer.append(handRank);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(chipsStack);
		auxStringBuffer.append("*");
		auxStringBuffer.append(chipsInBet);
		auxStringBuffer.append("*");
		auxStringBuffer.append(chipsPotIfWin);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(timeStartState);
		auxStringBuffer.append("*");
		auxStringBuffer.append(timeThinking);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append((haveTalked)?1:0);
		auxStringBuffer.append("*");
		auxStringBuffer.append((showCards)?1:0);
		auxStringBuffer.append("*");
		auxStringBuffer.append(showChipsInBet);
		auxStringBuffer.append("*");
		auxStringBuffer.append(showAction);
		auxStringBuffer.append("*");
		auxStringBuffer.append(statePlayer);
		auxStringBuffer.append("*");
		auxStringBuffer.append(action);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(iaChips);
		auxStringBuffer.append("*");
		
		auxStringBuffer.append(uiAvatarX);
		auxStringBuffer.append("*");
		auxStringBuffer.append(uiAvatarY);
		auxStringBuffer.append("*");
		
		return auxStringBuffer.toString();
	}
	
	
	/**
	 * Reads the fields in pack order; the saved uiAvatarY is never read, and the value is reset
	 * from TableData instead. A malformed number throws NumberFormatException, and a missing '*'
	 * throws from charAt.
	 */
	public void unpackVariablesForRMS(String data){
		parseRecordIndex = 0;
		
		type = Integer.parseInt(Player.parseRecord(data));
		id = Integer.parseInt(Player.parseRecord(data));
		name = Player.parseRecord(data);
		avatar = Player.parseRecord(data);
		bossId = Integer.parseInt(Player.parseRecord(data));
		
		iaSE = Long.parseLong(Player.parseRecord(data));
		iaAG = Long.parseLong(Player.parseRecord(data));
		iaDE = Long.parseLong(Player.parseRecord(data));
		iaER = Long.parseLong(Player.parseRecord(data));
		
		cards[0] = Integer.parseInt(Player.parseRecord(data));
		cards[1] = Integer.parseInt(Player.parseRecord(data));
		handBest[0] = Integer.parseInt(Player.parseRecord(data));
		handBest[1] = Integer.parseInt(Player.parseRecord(data));
		handBest[2] = Integer.parseInt(Player.parseRecord(data));
		handBest[3] = Integer.parseInt(Player.parseRecord(data));
		handBest[4] = Integer.parseInt(Player.parseRecord(data));
		handBestString = Player.parseRecord(data);
		handValue = Integer.parseInt(Player.parseRecord(data));
		handRank = Integer.parseInt(Player.parseRecord(data));
		
		chipsStack = Integer.parseInt(Player.parseRecord(data));
		chipsInBet = Integer.parseInt(Player.parseRecord(data));
		chipsPotIfWin = Integer.parseInt(Player.parseRecord(data));
		
		timeStartState = Long.parseLong(Player.parseRecord(data));
		timeThinking = Long.parseLong(Player.parseRecord(data));
		
		haveTalked = (Integer.parseInt(Player.parseRecord(data)) == 1)?true:false;
		showCards = (Integer.parseInt(Player.parseRecord(data)) == 1)?true:false;
		showChipsInBet = Integer.parseInt(Player.parseRecord(data));
		showAction = Integer.parseInt(Player.parseRecord(data));
		statePlayer = Integer.parseInt(Player.parseRecord(data));
		action = Integer.parseInt(Player.parseRecord(data));
		iaChips = Integer.parseInt(Player.parseRecord(data));
		
		uiAvatarX = Integer.parseInt(Player.parseRecord(data));
		uiAvatarY = TableData.AVATAR_Y;
	}
	
	
	/**
	 * Returns the text from parseRecordIndex up to the next '*' and moves the cursor past it: on
	 * "2*0*..." the first call returns "2" (cursor 2) and the next returns "0" (cursor 4). Null
	 * data returns "0" without moving the cursor, so numeric fields parse as 0 and the string
	 * fields become "0".
	 */
	public static String parseRecord(String data){
		if(data!=null){
			String sParser = "";
			while(data.charAt(parseRecordIndex)!='*'){
				sParser += data.charAt(parseRecordIndex);
				parseRecordIndex++;
			}
			parseRecordIndex++;
			return sParser;
		} else {
			return "0";
		}
	}

}
