/*
 * Plays one fixed, scripted hand of Texas hold'em as a tutorial, driven by the static integer
 * stateTutorial. process() is called repeatedly. On each call it runs the current state: it deals
 * preset cards, fires the computer seats' preset actions after timed waits and moves to the next
 * state. paint() maps each tutorial state onto a Table.stateTable value, draws the table and opens
 * the explanatory popups. Popup states are left only through pressOK(), which adds one to
 * stateTutorial, while the human seat's scripted moves come through pressFire(). All of them share
 * stateTutorial, the nextState flag and Table's static fields, and playerAction() records each
 * scripted action, bet and voice sound.
 */
package com.raldania.pokerEngine;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;

import javax.microedition.lcdui.Graphics;

public class Tutorial
{

    /**
     * The numeric order is part of the flow. pressOK() adds one to stateTutorial, so each popup
     * constant must sit directly before the state it leads to: STATE_POPUP_2 (4) + 1 gives
     * STATE_BET_FIRST (5), and STATE_POPUP_3 (9) + 1 gives STATE_BET_SECOND_B (10). Inserting or
     * renumbering constants changes where every popup leads.
     */
    public static final int STATE_NONE        = 0;
    public static final int STATE_POPUP_1     = 1;
    public static final int STATE_DEALER      = 2;
    public static final int STATE_DEALER_SHOW = 3;
    public static final int STATE_POPUP_2     = 4;
    public static final int STATE_BET_FIRST   = 5;
    public static final int STATE_FLOP        = 6;
    public static final int STATE_FLOP_SHOW   = 7;
    public static final int STATE_BET_SECOND  = 8;
    public static final int STATE_POPUP_3     = 9;
    public static final int STATE_BET_SECOND_B = 10;
    public static final int STATE_TURN         = 11;
    public static final int STATE_TURN_SHOW    = 12;
    public static final int STATE_POPUP_4      = 13;
    public static final int STATE_BET_THIRD    = 14;
    public static final int STATE_BET_THIRD_B  = 15;
    public static final int STATE_RIVER        = 16;
    public static final int STATE_RIVER_SHOW   = 17;
    public static final int STATE_POPUP_5      = 18;
    public static final int STATE_BET_FOURTH   = 19;
    public static final int STATE_BET_FOURTH_B = 20;
    public static final int STATE_SHOWDOWN     = 21;
    public static final int STATE_SHOWDOWN_SHOW = 22;
    public static final int STATE_POPUP_6       = 23;

    /**
     * Current step of the script. Neither process() nor paint() has a case for STATE_NONE, so
     * nothing is scripted and no table is drawn until the value changes, for example when
     * pressOK() moves it to STATE_POPUP_1.
     */
    public static int     stateTutorial = STATE_NONE;
    /**
     * Set once a scripted betting round is complete, either by the last computer action or by
     * pressFire(), and at showdown by pressFire(). While it is true the betting states issue no
     * further actions; after a further 500 ms they advance stateTutorial and clear it, so it must
     * be false again at the start of each round.
     */
    public static boolean nextState     = false;


    /**
     * Runs one step of the current state per call; the popup states and STATE_NONE do nothing
     * here. Each betting state makes at most one action per call, and only after 1500 ms since
     * Table.timeBeginWait. Every action resets that timestamp, so the computer seats act one after
     * another with a visible pause.
     */
    public static void process()
    {

        switch (stateTutorial)
        {

            // Sets up the hand in a single call: blinds of 25 and 50, a cleared state for every
            // seat, fixed hole cards for seats 0 to 3 and the dealing timers. It then hands over
            // to STATE_DEALER_SHOW.
            case STATE_DEALER:

                Table.chipsSB = 25;
                Table.chipsBB = 50;
                Table.uiChips = Table.chipsBB;
                // The loop always covers six seats rather than Table.playerCnt. A seat counts as
                // playing only if it is not out, and that flag drives both the dealing count and
                // the showdown below.
                for (int i = 0; i < 6; i++)
                {
                    Table.playerIsPlaying[i] = !Table.playerIsOut[i];
                    Table.playerPotShare[i]  = 0;
                    Table.playerHandRank[i]  = 0;

                    // Every per-hand field of the seat is cleared here, before the fixed cards and
                    // blinds below overwrite seats 0 to 3.
                    Table.players[i].showCards               = false;
                    Table.players[i].haveTalked              = false;
                    Table.players[i].statePlayer              = Player.STATE_WAITING;
                    Table.players[i].action                   = Player.ACTION_NONE;
                    Table.players[i].chipsInBet               = 0;
                    Table.players[i].showChipsInBet           = 0;
                    Table.players[i].showAction               = Player.ACTION_NONE;
                    Table.players[i].chipsPotIfWin            = 0;
                    // Caps the seat's amount at its own stack; for example, a stack of 30 against
                    // a big blind of 50 gives 30.
                    Table.players[i].iaChips                  = Math.min(
                        Table.players[i].chipsStack,
                        Table.chipsBB);
                    Table.players[i].timeThinking             = 1000;
                    Table.players[i].timesRaise               = 0;
                }
                // Number of seats in the hand, later doubled to get how many hole cards the
                // dealing animation must hand out.
                Table.playersPlaying = MathStats.sum(Table.playerIsPlaying);

                Table.chipsBet     = 50;
                Table.showChipsBet = 50;

                // Hole cards and posted blinds are fixed so the hand always plays out the same
                // way. Seat 0 has 25 in as the small blind and seat 1 has 50 in as the big blind,
                // while seats 2 and 3 start at 0.
                Table.players[0].cards[0] = Card.getCard(11, 3);
                Table.players[0].cards[1] = Card.getCard(1, 1);
                Table.players[0].chipsInBet     = 25;
                Table.players[0].showChipsInBet = 25;

                Table.players[1].cards[0] = Card.getCard(2, 0);
                Table.players[1].cards[1] = Card.getCard(4, 2);
                Table.players[1].chipsInBet     = 50;
                Table.players[1].showChipsInBet = 50;

                Table.players[2].cards[0] = Card.getCard(11, 1);
                Table.players[2].cards[1] = Card.getCard(3, 0);
                Table.players[2].chipsInBet     = 0;
                Table.players[2].showChipsInBet = 0;

                Table.players[3].cards[0] = Card.getCard(7, 1);
                Table.players[3].cards[1] = Card.getCard(7, 2);
                Table.players[3].chipsInBet     = 0;
                Table.players[3].showChipsInBet = 0;

                Table.resetDealer();
                Table.numCommunityCards = 0;
                Table.uiIndexVer        = 0;
                // uiIndexHor starts at 2, which is the index pressFire() requires for the human's
                // first call.
                Table.uiIndexHor        = 2;

                // The wait times are set together with timeBeginWait, so STATE_DEALER_SHOW deals
                // its first card once Table.DEALER_CARD_TIME has passed from this moment.
                stateTutorial       = STATE_DEALER_SHOW;
                Table.timeBeginWait = System.currentTimeMillis();
                Table.timeWaiting   = 1000;
                Table.timeBeforeResolve = 1500;
                Table.uiInfoShowTime    = 1500;
                nextState = false;

                break;

            case STATE_DEALER_SHOW:

                // Deals one hole card per call, two per playing seat. With four seats playing,
                // playersPlaying << 1 is 8, so dealerIndex runs from 0 to 7, and each card waits
                // Table.DEALER_CARD_TIME after the previous one.
                if (Table.dealerIndex < (Table.playersPlaying << 1)
                    && (Table.timeBeginWait + Table.DEALER_CARD_TIME) < System.currentTimeMillis())
                {

                    // Skips seats that are not playing, wrapping modulo Table.playerCnt.
                    while (Table.playerIsPlaying[Table.dealerPlayer] == false)
                        Table.dealerPlayer = (Table.dealerPlayer + 1)
                            % Table.playerCnt;

                    // show Card
                    Table.dealerCardShowAni[Table.dealerIndex] = true;
                    // Records this card's animation start time and target seat in slot dealerIndex
                    // before the index moves on.
                    Table.dealerCardTime[Table.dealerIndex] = System.currentTimeMillis();
                    Table.dealerCardForPlayer[Table.dealerIndex] = Table.dealerPlayer;
                    Table.dealerIndex++;

                    // go to next player clockwise
                    Table.dealerPlayer = (Table.dealerPlayer + 1)
                        % Table.playerCnt;
                    Table.timeBeginWait = System.currentTimeMillis();
                }

                // dealer finished
                if (MathStats.sum(Table.dealerPlayerCards) == (Table.playersPlaying << 1)
                    && (Table.timeBeginWait + 1000) < System.currentTimeMillis())
                {
                    stateTutorial = STATE_POPUP_2;
                    Table.playerTurn = 2;
                }
                break;

            case STATE_BET_FIRST:

                // Scripted pre-flop order: seat 2 folds, seat 3 is set to thinking until
                // pressFire() calls, then seat 0 calls to 50 and seat 1 checks, which ends the
                // round.
                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    // All four seats are set back to waiting before the next actor is set, so only
                    // the seat acting now is talking or thinking.
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            // playerAction takes the seat's total amount in the bet, so the small
                            // blind's 25 becomes 50, not 75.
                            playerAction(0, Player.ACTION_CALL, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            // playerTurn is left at 1, but nextState = true stops the switch from
                            // running again, so this case runs only once.
                            playerAction(1, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            nextState           = true;
                            break;

                        // Player 2 turn
                        case 2:
                            // Besides the fold, the seat is removed from playerIsPlaying so the
                            // showdown skips it.
                            playerAction(2, Player.ACTION_FOLD, 0);
                            Table.timeBeginWait      = System.currentTimeMillis();
                            Table.playerIsPlaying[2] = false;
                            Table.playerTurn         = 3;
                            break;

                        // Player 3 turn
                        case 3:
                            // now it's the player turn
                            Table.players[3].statePlayer = Player.STATE_THINKING;
                            // No timer is reset here, so this case repeats on every call until
                            // pressFire() gives the turn to seat 0.
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                // The extra 500 ms after the last action keeps it on screen before the street
                // changes.
                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_FLOP;
                    nextState = false;
                }
                break;

            case STATE_FLOP:

                // Clamps the human's amount between 0 and the big blind, starting from stack minus
                // chips already bet. For example, a stack of 1000 with 50 bet gives min(950, 50) =
                // 50, and a stack of 30 with 50 bet gives max(0, -20) = 0.
                Table.uiChips = Math.min(
                    Math.max(
                        0,
                        Table.players[Table.playerHuman].chipsStack - Table.players[Table.playerHuman].chipsInBet),
                    Table.chipsBB);

                // reset vars
                for (int i = 0; i < Table.playerCnt; i++)
                {
                    Table.players[i].haveTalked = false;
                    Table.players[i].timesRaise = 0;
                }
                Table.playerTurn = 0;

                // Fixed flop cards. They are also copied into the first three slots of turn and
                // river, so those arrays hold the whole board when later streets add only their
                // new card.
                Table.numCommunityCards = 3;
                Table.flop[0] = Card.getCard(10, 1);
                Table.flop[1] = Card.getCard(11, 2);
                Table.flop[2] = Card.getCard(2, 3);

                Table.turn[0] = Table.river[0] = Table.flop[0];
                Table.turn[1] = Table.river[1] = Table.flop[1];
                Table.turn[2] = Table.river[2] = Table.flop[2];

                // throw timestamp for cards
                Table.riverTimestamp[0] = GameEngine.lastProcessTime;
                Table.riverTimestamp[1] = GameEngine.lastProcessTime + 100;
                Table.riverTimestamp[2] = GameEngine.lastProcessTime + 200;

                stateTutorial = STATE_FLOP_SHOW;
                // FLOP_SHOW waits 1500 ms from this same timestamp, so STATE_BET_SECOND's own 1500
                // ms wait has already passed when it starts, and seat 0 acts at once.
                Table.timeBeginWait = System.currentTimeMillis();
                break;

            case STATE_FLOP_SHOW:
                if (Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_BET_SECOND;
                }
                break;

            case STATE_BET_SECOND:

                // On the flop, seats 0 and 1 check and the turn passes to seat 3. The round then
                // pauses on the third popup rather than waiting for the human here.
                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            playerAction(0, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            // STATE_BET_SECOND_B relies on playerTurn being 3: after pressOK() it
                            // starts at case 3 with the human thinking.
                            Table.playerTurn    = 3;
                            nextState           = true;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    // Unlike the other rounds, this one ends on a popup; pressOK() then moves it
                    // to STATE_BET_SECOND_B.
                    stateTutorial = STATE_POPUP_3;
                    nextState = false;
                }
                break;

            case STATE_BET_SECOND_B:

                // Entered from the third popup with playerTurn at 3, so case 3 runs first.
                // pressFire() then checks for the human, sets playerTurn to 0 and sets nextState,
                // and the nextState guard keeps the switch from running again.
                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            playerAction(0, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 3;
                            break;

                        // Player 2 turn
                        case 2:
                            playerAction(2, Player.ACTION_FOLD, 0);
                            Table.timeBeginWait      = System.currentTimeMillis();
                            Table.playerTurn         = 3;
                            break;

                        // Player 3 turn
                        case 3:
                            // now it's the player turn
                            Table.players[3].statePlayer = Player.STATE_THINKING;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_TURN;
                    nextState = false;
                }
                break;

            case STATE_TURN:

                Table.uiChips = Math.min(
                    Math.max(
                        0,
                        Table.players[Table.playerHuman].chipsStack - Table.players[Table.playerHuman].chipsInBet),
                    Table.chipsBB);

                // reset vars
                for (int i = 0; i < Table.playerCnt; i++)
                {
                    Table.players[i].haveTalked = false;
                    Table.players[i].timesRaise = 0;
                }
                Table.playerTurn = 0;

                // Adds the fourth board card and copies all four cards into river, keeping river
                // as the complete board for the showdown.
                Table.numCommunityCards = 4;
                Table.turn[3] = Card.getCard(7, 0);

                Table.river[0] = Table.turn[0];
                Table.river[1] = Table.turn[1];
                Table.river[2] = Table.turn[2];
                Table.river[3] = Table.turn[3];

                // throw timestamp for cards
                Table.riverTimestamp[3] = GameEngine.lastProcessTime;

                stateTutorial = STATE_TURN_SHOW;
                Table.timeBeginWait = System.currentTimeMillis();
                break;

            case STATE_TURN_SHOW:
                if (Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_POPUP_4;
                }
                break;

            // On the turn, seats 0 and 1 check and then the human is asked to bet. pressFire()
            // accepts only uiIndexHor 3 here and bets 100.
            case STATE_BET_THIRD:

                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            playerAction(0, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CHECK, 50);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 3;
                            break;

                        // Player 3 turn
                        case 3:
                            // now it's the player turn
                            Table.players[3].statePlayer = Player.STATE_THINKING;
                            // Runs again on every call while seat 3 thinks, overriding the amount
                            // clamped in STATE_TURN.
                            Table.uiChips = 50;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    // Goes straight to STATE_BET_THIRD_B with playerTurn reset to 0, so both
                    // computer seats answer the human's bet.
                    stateTutorial = STATE_BET_THIRD_B;
                    nextState = false;
                    Table.playerTurn = 0;
                }
                break;

            case STATE_BET_THIRD_B:

                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            // Both computer seats call to a total of 100, matching the human's
                            // bet.
                            playerAction(0, Player.ACTION_CALL, 100);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CALL, 100);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 0;
                            // STATE_RIVER sets playerTurn to 0 again, so the value left here is
                            // not used for ordering.
                            nextState           = true;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_RIVER;
                    nextState = false;
                }
                break;

            case STATE_RIVER:

                Table.uiChips = Math.min(
                    Math.max(
                        0,
                        Table.players[Table.playerHuman].chipsStack - Table.players[Table.playerHuman].chipsInBet),
                    Table.chipsBB);

                // reset vars
                for (int i = 0; i < Table.playerCnt; i++)
                {
                    Table.players[i].haveTalked = false;
                    Table.players[i].timesRaise = 0;
                }
                Table.playerTurn = 0;

                // Completes the five-card board; river now holds every card
                // HandAnalyzer.getBestHand() reads at showdown.
                Table.numCommunityCards = 5;
                Table.river[4] = Card.getCard(4, 3);

                // throw timestamp for cards
                Table.riverTimestamp[4] = GameEngine.lastProcessTime;

                stateTutorial = STATE_RIVER_SHOW;
                Table.timeBeginWait = System.currentTimeMillis();
                break;

            case STATE_RIVER_SHOW:
                if (Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_POPUP_5;
                }
                break;

            // On the river, seat 0 bets 200, seat 1 calls and the human is asked to raise.
            // pressFire() accepts only uiIndexHor 3 here and raises to 300.
            case STATE_BET_FOURTH:

                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            playerAction(0, Player.ACTION_BET, 200);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CALL, 200);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 3;
                            break;

                        // Player 3 turn
                        case 3:
                            // now it's the player turn
                            Table.players[3].statePlayer = Player.STATE_THINKING;
                            // Runs again on every call while seat 3 thinks, overriding the amount
                            // clamped in STATE_RIVER.
                            Table.uiChips = 100;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    // No playerTurn reset is needed because pressFire() already set it to 0 before
                    // setting nextState.
                    stateTutorial = STATE_BET_FOURTH_B;
                    nextState = false;
                }
                break;

            case STATE_BET_FOURTH_B:

                if (nextState == false
                    && Table.timeBeginWait + 1500 < System.currentTimeMillis())
                {
                    Table.players[0].statePlayer = Player.STATE_WAITING;
                    Table.players[1].statePlayer = Player.STATE_WAITING;
                    Table.players[2].statePlayer = Player.STATE_WAITING;
                    Table.players[3].statePlayer = Player.STATE_WAITING;
                    switch (Table.playerTurn)
                    {
                    // Player 0 turn
                        case 0:
                            // Both computer seats call the raise, to a total of 300 each.
                            playerAction(0, Player.ACTION_CALL, 300);
                            Table.timeBeginWait = System.currentTimeMillis();
                            Table.playerTurn    = 1;
                            break;

                        // Player 1 turn
                        case 1:
                            playerAction(1, Player.ACTION_CALL, 300);
                            Table.timeBeginWait = System.currentTimeMillis();
                            // pressFire() reacts only when playerTurn equals Table.playerHuman,
                            // and STATE_SHOWDOWN_SHOW is left only through pressFire(). The turn
                            // is therefore left at seat 3, the seat pressFire() plays for.
                            Table.playerTurn    = 3;
                            nextState           = true;
                            break;
                    }
                }

                // ui's chips
                Table.updateChipsBet();
                Table.updatePotIfWin();
                Table.updateChipsPot();

                if (nextState == true
                    && Table.timeBeginWait + 500 < System.currentTimeMillis())
                {
                    stateTutorial = STATE_SHOWDOWN;
                    nextState = false;
                }
                break;

            case STATE_SHOWDOWN:

                // Evaluates each seat still playing. Cards are revealed only with the full
                // five-card board and more than one seat left. The best hand from the two hole
                // cards and the board is then valued, ranked and described.
                for (int i = 0; i < Table.playerCnt; i++)
                {
                    if (Table.playerIsPlaying[i] == true)
                    {

                        if (Table.numCommunityCards == 5
                            && MathStats.sum(Table.playerIsPlaying) > 1)
                            Table.players[i].showCards = true;

                        Table.players[i].handValue = HandAnalyzer.getBestHand(
                            Table.players[i].cards,
                            Table.river,
                            Table.players[i].handBest);
                        Table.players[i].handRank = HandAnalyzer.rankHand(
                            Table.players[i].handValue,
                            Table.players[i].handBest);
                        Table.players[i].handBestString = HandAnalyzer.getBestHandString(
                            Table.players[i].handValue,
                            Table.players[i].handBest,
                            false);

                        // Copied into the per-seat array so maxIndex can pick the winner; folded
                        // and sitting-out seats keep the 0 set in STATE_DEALER.
                        Table.playerHandRank[i] = Table.players[i].handRank;
                    }
                }

                // The seat with the highest rank is the winner, and Table.sharePot() runs only
                // after the winner is stored.
                Table.playerWinner = MathStats.maxIndex(Table.playerHandRank);

                Table.sharePot();

                stateTutorial = STATE_SHOWDOWN_SHOW;
                Table.timeBeginWait = System.currentTimeMillis();
                break;

            case STATE_SHOWDOWN_SHOW:
                // Waits with no time limit for pressFire() before showing the closing popup.
                if (nextState == true)
                {
                    stateTutorial = STATE_POPUP_6;
                    nextState = false;
                }
                break;

        }

    }


    /**
     * Vertical keys do nothing in the tutorial.
     */
    public static void pressUp()
    {
    }


    public static void pressDown()
    {
    }


    /**
     * Left and right are passed straight to Table's own handlers.
     */
    public static void pressLeft()
    {
        Table.pressLeft();
    }


    public static void pressRight()
    {
        Table.pressRight();
    }


    /**
     * Acts only on the human's turn. In the betting states it also requires Table.uiIndexHor to
     * equal the index the script expects: 2 for the call and the check, 3 for the bet and the
     * raise. Other indexes and other states ignore the press, and each accepted betting action
     * resets timeBeginWait and gives the turn to seat 0.
     */
    public static void pressFire()
    {
        // Player Human turn
        if (Table.playerTurn == Table.playerHuman)
        {
            switch (stateTutorial)
            {

                case STATE_BET_FIRST:
                    if (Table.uiIndexHor == 2)
                    {
                        // The human calls to 50, and process() then lets seats 0 and 1 finish the
                        // round. nextState is not set because the round is not over yet.
                        playerAction(3, Player.ACTION_CALL, 50);
                        Table.timeBeginWait = System.currentTimeMillis();
                        Table.playerTurn = 0;
                    }
                    break;

                case STATE_BET_SECOND_B:
                    if (Table.uiIndexHor == 2)
                    {
                        playerAction(3, Player.ACTION_CHECK, 50);
                        Table.timeBeginWait = System.currentTimeMillis();
                        Table.playerTurn = 0;
                        // Here the human closes the round, so nextState is set and process() moves
                        // on after its 500 ms pause.
                        nextState = true;
                    }
                    break;
                case STATE_BET_THIRD:
                    if (Table.uiIndexHor == 3)
                    {
                        playerAction(3, Player.ACTION_BET, 100);
                        Table.timeBeginWait = System.currentTimeMillis();
                        Table.playerTurn = 0;
                        nextState = true;
                    }
                    break;
                case STATE_BET_FOURTH:
                    if (Table.uiIndexHor == 3)
                    {
                        playerAction(3, Player.ACTION_RAISE, 300);
                        Table.timeBeginWait = System.currentTimeMillis();
                        Table.playerTurn = 0;
                        nextState = true;
                    }
                    break;
                case STATE_SHOWDOWN_SHOW:
                    nextState = true;
                    break;
            }
        }
    }


    /**
     * Moves to the next numbered state whatever the current one is. The constant order makes each
     * popup lead to its dealing or betting state, for example STATE_POPUP_1 (1) to STATE_DEALER
     * (2).
     */
    public static void pressOK()
    {
        stateTutorial++;
    }


    /**
     * Records a scripted action for a seat: the action is stored both for logic and for display,
     * and the seat is marked talking. finalChips becomes the seat's total bet for the street,
     * replacing what it had in rather than adding to it. With sound on, it also plays the seat's
     * voice clip for the action.
     */
    public static void playerAction(int playerID, int action, int finalChips)
    {
        Table.players[playerID].action = action;
        Table.players[playerID].showAction = action;
        Table.players[playerID].statePlayer = Player.STATE_TALKING;

        Table.players[playerID].chipsInBet = finalChips;
        Table.players[playerID].showChipsInBet = finalChips;

        if (GameEngine.isSoundOn)
        {
            // Sound index = voice-set offset (0 or 6) plus 4 to 8 depending on the action. For
            // example, seat 1 calling plays 6 + 6 = 12, and seat 0 folding plays 0 + 4 = 4.
            int character_offset = 0;
            // players 1 and 2 use the second voice set
            if (playerID == 1 || playerID == 2)
                character_offset = 6;
            // if player is Human, check the character selected
            if (playerID == 3)
            {
                // The human seat uses the second set unless the first character of
                // GameEngine.pAvatar is '0'.
                if (GameEngine.pAvatar.charAt(0) != '0')
                    character_offset = 6;
            }

            switch (action)
            {
                case Player.ACTION_FOLD:
                    GameEngine.soundFx.playSound(character_offset + 4, 1);
                    break;
                case Player.ACTION_CHECK:
                    GameEngine.soundFx.playSound(character_offset + 5, 1);
                    break;
                case Player.ACTION_CALL:
                    GameEngine.soundFx.playSound(character_offset + 6, 1);
                    break;
                case Player.ACTION_BET:
                    GameEngine.soundFx.playSound(character_offset + 7, 1);
                    break;
                case Player.ACTION_RAISE:
                    GameEngine.soundFx.playSound(character_offset + 8, 1);
                    break;
            }
        }
    }


    /**
     * Draws the current tutorial state. Most states set Table.stateTable so Table.paint() draws
     * the matching table phase, and popup states open their text only while PopUp.showPopup is
     * false. STATE_DEALER draws only the background, and STATE_FLOP, STATE_TURN and STATE_RIVER
     * only set the table state, since process() leaves each of those states on the call that runs
     * it.
     */
    public static void paint(Graphics g)
    {
        switch (stateTutorial)
        {
            case STATE_POPUP_1:

                Table.paintBackground(g);

                if (PopUp.showPopup == false)
                {
                    PopUp.showPopupTutorial(GameCanvas.lang[151], GameCanvas.lang[152]);
                }

                Table.paint(g);
                break;

            case STATE_DEALER:
                Table.paintBackground(g);
                break;

            case STATE_DEALER_SHOW:
                // The table state is reassigned on every paint, so Table.paint() always draws the
                // phase that matches the tutorial state.
                Table.stateTable = Table.STATE_DEALER_SHOW;
                Table.paint(g);
                break;

            case STATE_POPUP_2:
                if (PopUp.showPopup == false)
                    PopUp.showPopupTutorial(
                        GameCanvas.lang[153],
                        GameCanvas.lang[154]);

                Table.paint(g);
                break;

            case STATE_BET_FIRST:
                Table.stateTable = Table.STATE_BET_FIRST;
                Table.paint(g);
                break;

            case STATE_FLOP:
                Table.stateTable = Table.STATE_FLOP;
                break;

            case STATE_FLOP_SHOW:
                Table.stateTable = Table.STATE_FLOP_SHOW;
                Table.paint(g);
                break;

            case STATE_BET_SECOND:
                Table.stateTable = Table.STATE_BET_SECOND;
                Table.paint(g);
                break;

            case STATE_POPUP_3:
                if (PopUp.showPopup == false)
                    PopUp.showPopupTutorial(
                        GameCanvas.lang[155],
                        GameCanvas.lang[156]);

                Table.paint(g);
                break;

            case STATE_BET_SECOND_B:
                // The second half of a betting round reuses the table state of its first half;
                // likewise, the turn below reuses the flop's table states.
                Table.stateTable = Table.STATE_BET_SECOND;
                Table.paint(g);
                break;

            case STATE_TURN:
                Table.stateTable = Table.STATE_FLOP;
                break;

            case STATE_TURN_SHOW:
                Table.stateTable = Table.STATE_FLOP_SHOW;
                Table.paint(g);
                break;

            case STATE_POPUP_4:
                if (PopUp.showPopup == false)
                    PopUp.showPopupTutorial(
                        GameCanvas.lang[157],
                        GameCanvas.lang[158]);

                Table.paint(g);
                break;

            case STATE_BET_THIRD:
                Table.stateTable = Table.STATE_BET_THIRD;
                Table.paint(g);
                break;

            case STATE_BET_THIRD_B:
                Table.stateTable = Table.STATE_BET_THIRD;
                Table.paint(g);
                break;

            case STATE_RIVER:
                Table.stateTable = Table.STATE_RIVER;
                break;

            case STATE_RIVER_SHOW:
                Table.stateTable = Table.STATE_RIVER_SHOW;
                Table.paint(g);
                break;

            case STATE_POPUP_5:
                if (PopUp.showPopup == false)
                    PopUp.showPopupTutorial(
                        GameCanvas.lang[159],
                        GameCanvas.lang[160]);

                Table.paint(g);
                break;

            case STATE_BET_FOURTH:
                Table.stateTable = Table.STATE_BET_FOURTH;
                Table.paint(g);
                break;

            case STATE_BET_FOURTH_B:
                Table.stateTable = Table.STATE_BET_FOURTH;
                Table.paint(g);
                break;

            case STATE_SHOWDOWN:
                Table.stateTable = Table.STATE_SHOWDOWN;
                Table.paint(g);
                break;

            case STATE_SHOWDOWN_SHOW:
                Table.stateTable = Table.STATE_SHOWDOWN_SHOW;
                Table.paint(g);
                break;

            case STATE_POPUP_6:
                if (PopUp.showPopup == false)
                    PopUp.showPopupTutorial(
                        GameCanvas.lang[161],
                        GameCanvas.lang[162]);

                Table.paint(g);
                break;
        }

        // Hint text for the human player's action
        int y = TableData.UI_Y + GameCanvas.resImagesHeight[62] / 2;
        int canvas_x = 8;
        boolean visible = true;
        int canvas_a = Graphics.LEFT | Graphics.VCENTER;

        // During any popup the hint is skipped and visible becomes false, which also selects frame
        // index 0 for the character animation below.
        if(stateTutorial == STATE_POPUP_1 || 
    			   stateTutorial == STATE_POPUP_2 ||
    			   stateTutorial == STATE_POPUP_3 ||
    			   stateTutorial == STATE_POPUP_4 ||
    			   stateTutorial == STATE_POPUP_5 ||
    			   stateTutorial == STATE_POPUP_6)
    	{
    		visible = false;
    	}
    	else
    	{
	        // On the human's turn in one of the four human betting states, a hint built from two
	        // language strings blinks. It is drawn while lastProcessTime % 800 is below 400, so it
	        // is on for 400 ms and off for 400 ms; for example, 1234 % 800 = 434 hides it.
	        if(Table.playerTurn == Table.playerHuman && stateTutorial == STATE_BET_FIRST)
	        {
	    		// Blinking text every 0.4seconds
	            int modulo = (int) (GameEngine.lastProcessTime % 800);
	            if (modulo < 400){
	            	String line = GameCanvas.lang[198] + " " + GameCanvas.lang[178];
	                GameCanvas.resFonts[0].drawString(g, line.toCharArray(), canvas_x, y,canvas_a);
	            }
	    	}
	        else if(Table.playerTurn == Table.playerHuman && stateTutorial == STATE_BET_SECOND_B)
	        {
	    		// Blinking text every 0.4seconds
	            int modulo = (int) (GameEngine.lastProcessTime % 800);
	            if (modulo < 400){
	            	String line = GameCanvas.lang[198] + " " + GameCanvas.lang[176];
	                GameCanvas.resFonts[0].drawString(g, line.toCharArray(), canvas_x, y,canvas_a);
	            }	    	}
	        else if(Table.playerTurn == Table.playerHuman && stateTutorial == STATE_BET_THIRD)
	        {
	    		// Blinking text every 0.4seconds
	            int modulo = (int) (GameEngine.lastProcessTime % 800);
	            if (modulo < 400){
	            	String line = GameCanvas.lang[198] + " " + GameCanvas.lang[180];
	                GameCanvas.resFonts[0].drawString(g, line.toCharArray(), canvas_x, y,canvas_a);
	            }	    	}
	          else if(Table.playerTurn == Table.playerHuman && stateTutorial == STATE_BET_FOURTH)
	        {
	    		// Blinking text every 0.4seconds
	            int modulo = (int) (GameEngine.lastProcessTime % 800);
	            if (modulo < 400){
	            	String line = GameCanvas.lang[198] + " " + GameCanvas.lang[182];
	                GameCanvas.resFonts[0].drawString(g, line.toCharArray(), canvas_x, y,canvas_a);
	            }	    	}
    	}
        // Character animation
        int index = 1;
        // Index 0 while a popup is open and 1 otherwise; the animation is drawn in every state.
        if(visible == false)
        	index = 0;
        GameCanvas.resAnimations[31].drawAnimation(g, index, GameEngine.lastProcessTime, TableData.AVATAR_X, TableData.AVATAR_Y, true);

    }
}
