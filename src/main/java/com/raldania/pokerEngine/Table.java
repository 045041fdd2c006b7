/*
 * Runs a Texas Hold'em table of up to six seats as static state driven by a game loop: process()
 * advances stateTable one step per call, paint(g) draws the current state, and the press methods
 * turn key input into the human seat's moves. A hand goes from STATE_DEALER through four betting
 * rounds, each preceded by a dealing state and a timed show state, to STATE_SHOWDOWN, where
 * sharePot splits the chips by hand rank, and STATE_RESOLVE, which settles stacks and then starts
 * the next hand or ends the game. During a hand chipsStack holds the stack at the start of the
 * hand and chipsInBet what has been committed so far; the two are netted, together with
 * playerPotShare, only in STATE_RESOLVE. Win chances are refreshed at each street by sampling
 * random boards or by trying every candidate card from Deck. The whole table packs into one
 * '&'-separated string that unpackVariablesForRMS reads back in the same field order.
 */
package com.raldania.pokerEngine;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.statics.AvatarManager;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFunctions;

import javax.microedition.lcdui.Graphics;

/**
 * All state is static, so the program has a single table; init() must run once before any other
 * set-up method, because those reconfigure the Player objects it creates instead of making new
 * ones.
 */
public class Table {

    /**
     * The hand phases are numbered 0 to 16 in play order, each one more than the one before.
     * packVariablesForRMS writes stateTable as a plain number, so reordering or inserting states
     * changes the phase that a saved game comes back to.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_DEALER = STATE_NONE + 1;
    public static final int STATE_DEALER_SHOW = STATE_DEALER + 1;
    public static final int STATE_BET_FIRST = STATE_DEALER_SHOW + 1;
    public static final int STATE_FLOP = STATE_BET_FIRST + 1;
    public static final int STATE_FLOP_SHOW = STATE_FLOP + 1;
    public static final int STATE_BET_SECOND = STATE_FLOP_SHOW + 1;
    public static final int STATE_TURN = STATE_BET_SECOND + 1;
    public static final int STATE_TURN_SHOW = STATE_TURN + 1;
    public static final int STATE_BET_THIRD = STATE_TURN_SHOW + 1;
    public static final int STATE_RIVER = STATE_BET_THIRD + 1;
    public static final int STATE_RIVER_SHOW = STATE_RIVER + 1;
    public static final int STATE_BET_FOURTH = STATE_RIVER_SHOW + 1;
    public static final int STATE_SHOWDOWN = STATE_BET_FOURTH + 1;
    public static final int STATE_SHOWDOWN_SHOW = STATE_SHOWDOWN + 1;
    public static final int STATE_RESOLVE = STATE_SHOWDOWN_SHOW + 1;
    public static final int STATE_GAMEOVER = STATE_RESOLVE + 1;
    /**
     * Current phase. process() reads and advances it, paint(g) and paintBackground choose what to
     * draw from it, and pressFire moves STATE_SHOWDOWN_SHOW on to STATE_RESOLVE.
     */
    public static int stateTable = STATE_NONE;
    public static StringBuilder auxSbd;
    //
    private static final int SKIP_X = 145;
    private static final int BUTTON_CHEATS_WIDTH = 3;
    private static final int BUTTON_CHEATS_HEIGHT = 24;
    private static final int BUTTON_RAISE_X = 22;
    private static final int BUTTON_RAISE_Y_UP = 3;
    private static final int BUTTON_RAISE_Y_DOWN = BUTTON_RAISE_Y_UP + 29;
    /**
     * Small-blind base for each level. process() multiplies the entry by 5 and doubles that for
     * the big blind, moving up one level every playerCnt hands and staying on the last entry. With
     * 6 seats, hand 13 gives level (13 - 1) / 6 = 2 and blinds of 100/200; from hand 121 on, the
     * cap of 150000/300000 applies.
     */
    private static final int[] BLINDS_STRUCTURE = {5, 10, 20, 40, 60, 100, 150, 200, 300, 400, 600, 1000, 1500, 2000, 3000, 4000, 6000, 10000, 15000, 20000, 30000};
    //---------------PLAYER VARIABLES--------------
    public static final int MAX_PLAYERS = 6;
    /**
     * Mode flags. Each of the three set-up methods turns one of them on and the others off. They
     * choose how hole cards are dealt, what happens at game over and which controls are drawn;
     * unpackVariablesForRMS restores all except tPlayTutorial.
     */
    public static boolean tPlayAdventure = false;
    public static boolean tPlayQuick = false;
    public static boolean tPlayOnline = false;
    public static boolean tPlayTutorial = false;
    /**
     * Seat-layout index into the TableData position tables, computed as (seats - 4) / 2: 4 seats
     * give 0 and 6 seats give 1.
     */
    public static int tPlayers = 0;
    /**
     * Venue tier. It sets the adventure starting stack (1000 at 0, 2000 otherwise), the background
     * image, the adventure buy-in cut and reputation, the city achievement and the cheat and
     * wisdom catch chances.
     */
    public static int tPlace = 0;
    public static int tChips = 0;
    /**
     * Seat objects. Seat p's two hole cards use slots 2p and 2p+1 in the dealer-flight and cheat
     * arrays, which is why those arrays hold MAX_PLAYERS * 2 entries.
     */
    public static Player[] players = new Player[MAX_PLAYERS];
    public static int playerCnt = 0;
    public static int playerHuman = 0;
    public static int playerDealer = 0;
    /**
     * Seat that posted the small blind in the previous hand, or -1. getPlayerSB checks it so that
     * the same seat does not pay the small blind two hands running.
     */
    public static int playerSBlast = -1;
    public static int playerSB = 0;
    public static int playerBB = 0;
    public static int playerTurn = 0;
    /**
     * A seat is out when it has no chips left or was never seated beyond playerCnt, and stays out
     * for the rest of the game. The set-up methods mark all six seats out and then bring back the
     * first playerCnt.
     */
    public static boolean[] playerIsOut = new boolean[MAX_PLAYERS];
    /**
     * Rebuilt from playerIsOut at every hand start and cleared when the human folds. Most loops
     * test this flag, so a folded seat drops out of nextPlayer, the stats and the pot caps, but it
     * still counts in areAllPlayersWaiting.
     */
    public static boolean[] playerIsPlaying = new boolean[MAX_PLAYERS];
    /**
     * Showdown rank per seat, filled in STATE_SHOWDOWN. sharePot zeroes each rank as it pays it,
     * so after sharePot these entries no longer hold the ranks.
     */
    public static int[] playerHandRank = new int[MAX_PLAYERS];
    /**
     * Chips each seat takes from the pot this hand, added to chipsStack in STATE_RESOLVE.
     */
    public static int[] playerPotShare = new int[MAX_PLAYERS];
    //---------------GAME VARIABLES----------------
    public static int handCnt = 0;
    /**
     * These defaults last only until the first STATE_DEALER pass, which computes both blinds from
     * BLINDS_STRUCTURE.
     */
    public static int chipsSB = 5;
    public static int chipsBB = 10;
    /**
     * chipsPot is the largest amount any playing seat could win (see updatePotIfWin), and it is
     * what sharePot pays out. showChipsPot is the sum of the display-side bets and is only drawn.
     */
    public static int chipsPot = 0;
    public static int chipsBet = 0;
    public static int showChipsPot = 0;
    public static int showChipsBet = 0;
    /**
     * Board snapshots: flop holds the first three cards, turn the first four and river all five,
     * and setCard and the actionShow methods keep the shared slots equal. Before the flop, river
     * also holds the boards that statsMontecarlo samples.
     */
    public static int[] flop = new int[3];
    public static int[] turn = new int[4];
    public static int[] river = new int[5];
    /**
     * Reveal time of each board card, passed to Card.paintCard; the three flop cards are stamped
     * 100 ms apart so they come up one after another.
     */
    public static long[] riverTimestamp = new long[5];
    public static int numCommunityCards = 0;
    /**
     * timeBeginWait marks the start of the current timed wait. timeWaiting is how long each show
     * state pauses before betting (1000 ms, or 200 after pressSkip), and timeBeforeResolve how
     * long STATE_SHOWDOWN_SHOW waits before drawing the result (1500 ms, or 250 when a single seat
     * is left).
     */
    public static long timeBeginWait = 0;
    public static long timeWaiting = 1000L;
    public static long timeBeforeResolve = 1500L;
    /**
     * Number of random boards that statsMontecarlo samples for the pre-flop estimate.
     */
    public static int NUM_ITERATIONS_MONTECARLO = 1024;
    /**
     * Read by paintControls in online play; any nonzero value hides the human's buttons.
     */
    public static int tableOnlineIsPaused = 0;
    //-----------------GAME STATS-----------------
    public static int handRankMax = 0;
    /**
     * Win chance per seat on a scale of 1024, so 512 is an even chance. dataWinOdds holds the same
     * figure converted by MathStats.percentToOdds.
     */
    public static long[] dataWinPercent = new long[MAX_PLAYERS];
    public static long[] dataWinOdds = new long[MAX_PLAYERS];
    public static long[] dataPotOdds = new long[MAX_PLAYERS];
    //-----------------UI VARIABLES-----------------
    public static int uiIndexHor = 1;
    public static int uiIndexVer = 0;
    /**
     * uiChips is the amount on the bet or raise button: the chips to add beyond a call. uiIndexHor
     * selects a button: 0 cheat and wisdom, 1 fold, 2 check or call, 3 bet or raise.
     */
    public static int uiChips = 0;
    /**
     * Pulsing red palette. The drawing code indexes it by gameFrames modulo 8, so highlights
     * darken and brighten again every eight frames.
     */
    public static final int[] UICOLORS = {0xFF0000, 0xEE0000, 0xCC0000, 0xAA0000, 0x880000, 0xAA0000, 0xCC0000, 0xEE0000};
    /**
     * Milliseconds the info line stays in place before it scrolls off to the left; pressSkip cuts
     * this to 400 and STATE_DEALER sets it back to 1500.
     */
    public static long uiInfoShowTime = 1500L;
    public static String uiInfoLine = "";
    private static int uiInfoSymbol = 0;
    /**
     * The info line eases from uiInfoLineX toward uiInfoLineXfinal. setInfoLine starts it at the
     * right screen edge with a target of 10, and paintMotion later moves the target left past the
     * text's width.
     */
    public static int uiInfoLineX = 0;
    public static int uiInfoLineXfinal = 0;
    private static long uiInfoInit = 0;
    /**
     * Drawn position of the turn marker, eased each frame toward the seat in playerTurn.
     */
    public static int uiRedRectangleX = 0;
    public static int uiRedRectangleY = 0;
    /**
     * Drawn positions of the dealer, small-blind and big-blind tags, eased toward their seats by
     * paintTableObjects. The set-up methods start them at the centre deck spot, so they glide out
     * to their seats when a game begins.
     */
    public static int uiTagDEX = 0;
    public static int uiTagDEY = 0;
    public static int uiTagSBX = 0;
    public static int uiTagSBY = 0;
    public static int uiTagBBX = 0;
    public static int uiTagBBY = 0;
    //-----------------DEALER VARIABLES-----------------
    public static long DEALER_CARD_TIME = 200;
    /**
     * dealerIndex counts the cards launched so far in this deal, and dealerPlayer is the seat the
     * next one goes to; resetDealer sets both back to 0.
     */
    public static int dealerIndex = 0;
    public static int dealerPlayer = 0;
    /**
     * Cards that have landed, per seat. paintDealer adds one when a flight arrives, and
     * STATE_DEALER_SHOW waits until the total equals two per playing seat.
     */
    public static int[] dealerPlayerCards = new int[MAX_PLAYERS];
    /**
     * Per-flight arrays indexed by launch order 0..11: launch time, current x and y, target seat,
     * and whether the card is still in the air.
     */
    public static long[] dealerCardTime = new long[MAX_PLAYERS * 2];
    public static int[] dealerCardX = new int[MAX_PLAYERS * 2];
    public static int[] dealerCardY = new int[MAX_PLAYERS * 2];
    public static int[] dealerCardForPlayer = new int[MAX_PLAYERS * 2];
    public static boolean[] dealerCardShowAni = new boolean[MAX_PLAYERS * 2];
    //-----------------CHEAT VARIABLES-----------------
    public static int cheatProbToBeCaught = 0;
    /**
     * Hole-card slots (two per seat, 2p and 2p+1) that the cheat popup reveals.
     */
    public static boolean[] cheatCardsToShow = new boolean[MAX_PLAYERS * 2];
    /**
     * Noisy win percentages built by pressWisdom. Entries 0..playerCnt-1 hold one per seat; the
     * array is sized like the card-slot arrays.
     */
    public static int[] cheatProbToWin = new int[MAX_PLAYERS * 2];
    public static int cheatAuxInt = 0;
    //
    public static boolean isSkip = false;
    /**
     * Cached count of playing seats. It is refreshed at hand start, in STATE_RESOLVE and by the
     * cheat and wisdom popups, not after every fold.
     */
    public static int playersPlaying = 0;
    /**
     * Seat with the highest showdown rank. It is taken before sharePot clears the ranks; on a tie
     * it is whichever index MathStats.maxIndex returns.
     */
    public static int playerWinner = 0;
    public static boolean isSplitPot = false;
    //
    private static int step = 1;
    private static int diff = 0;
    private static StringBuffer auxStringBuffer = new StringBuffer();
    private static String auxString = "";
    private static boolean auxBoolean = false;
    private static int auxInt = 0;
    private static long auxLong = 0;
    /**
     * Vertical position of the winner banner, 102 pixels above the bottom of the screen.
     */
    private static final int WINNER_BAR_Y = (SSDeviceInfo.HEIGHT - 102);
    //
    public static ScorePoker score = null;
    static int ARROW_WIDTH = 9; //leg+body
    static int ARROW_HEIGHT = 5; // head

    /**
     * Creates the six Player objects that every other method reuses; it must run once before any
     * of the set-up methods.
     */
    public static void init() {
        for (int p = 0; p < MAX_PLAYERS; p++) {
            players[p] = new Player();
        }
    }

    /**
     * Sets up the scripted tutorial: four seats with fixed names and 1000 chips each, seat layout
     * 0, the human in seat 3 holding the dealer button, the small blind at seat 0, the big blind
     * at seat 1 and seat 2 to act first. It hands over to Tutorial by setting its state to 1.
     */
    public static void initTutorial() {
        tPlayAdventure = false;
        tPlayQuick = false;
        tPlayOnline = false;
        tPlayTutorial = true;
        tPlayers = 0;
        tPlace = 0;
        tChips = 1000;

        AvatarManager.setChar(0);
        players[0].configPlayer(GameCanvas.lang[296], AvatarManager.getAvatarString(), 0, 0, tChips, 0, 0, 0, 0);
        players[1].configPlayer(GameCanvas.lang[317], AvatarManager.getAvatarString(), 1, 0, tChips, 0, 0, 0, 0);
        players[2].configPlayer(GameCanvas.lang[318], AvatarManager.getAvatarString(), 2, 0, tChips, 0, 0, 0, 0);
        players[3].configPlayer(3, tChips);
        //
        playerHuman = 3;
        playerCnt = 4;
        // Every seat is marked out first, then the first playerCnt are brought back, so the seats
        // above the table size stay out for the whole game.
        for (int p = 0; p < MAX_PLAYERS; p++) {
            playerIsOut[p] = true;
        }
        for (int p = 0; p < playerCnt; p++) {
            playerIsOut[p] = false;
        }
        stateTable = STATE_DEALER;
        //
        handCnt = 1;
        playerBB = 1;
        playerSB = 0;
        playerSBlast = -1;
        playerDealer = 3;
        playerTurn = 2;

        //
        uiTagBBX = SSDeviceInfo.WIDTH / 2;
        uiTagBBY = 99;
        uiTagSBX = SSDeviceInfo.WIDTH / 2;
        uiTagSBY = 99;
        uiTagDEX = SSDeviceInfo.WIDTH / 2;
        uiTagDEY = 99;

        // The turn marker is placed directly on the first seat to act rather than easing there
        // from an old position.
        uiRedRectangleX = TableData.INFO_X[tPlayers][playerTurn];
        uiRedRectangleY = TableData.INFO_Y[tPlayers][playerTurn];

        Tutorial.stateTutorial = 1;
    }

    /**
     * Starts a quick game of numPlayers seats, each holding chips. Every seat gets a random
     * character type, a name, three values from MathStats.rand(-1023, 1023) and difficulty * 50;
     * afterwards one random seat is turned into the human. The blind positions set at the end only
     * seed the first frame, since the first STATE_DEALER pass picks them again.
     */
    public static void init(int numPlayers, int place, int chips, int difficulty) {
        tPlayAdventure = false;
        tPlayQuick = true;
        tPlayOnline = false;
        tPlayTutorial = false;
        // Layout index is (numPlayers - 4) / 2, so 4 seats use layout 0 and 6 seats use layout 1.
        tPlayers = (numPlayers - 4) / 2;
        tPlace = place;
        tChips = chips;

        // A fresh ScorePoker records this quick game's result; STATE_RESOLVE fills its winner
        // fields when the human is the last seat left.
        score = new ScorePoker(numPlayers, chips, difficulty);

        // Bitmask of the names already given away
        long names = 0x00000000;
        for (int p = 0; p < numPlayers; p++) {
            // Character type 0, 1 or 2 is drawn per seat. Type 0 takes a name index in 0..19 (lang
            // 296..315); types 1 and 2 share indexes 20..39 (lang 316..335), so a name used by one
            // is skipped by the other.
            switch (MathStats.rand(0, 2)) {
                case 0: {
                    // Redraws while the drawn index's bit is already set in names, then sets that
                    // bit.
                    do {
                        auxInt = MathStats.rand(0, 19);
                    } while (((1 << auxInt) & names) != 0);
                    names |= (1 << auxInt);

                    AvatarManager.setChar(0);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt + 296],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            difficulty * 50);
                    break;
                }
                case 1: {
                    do {
                        auxInt = MathStats.rand(20, 39);
                    } while (((1 << auxInt) & names) != 0);
                    names |= (1 << auxInt);

                    AvatarManager.setChar(1);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt - 20 + 316],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            difficulty * 50);
                    break;
                }
                case 2: {
                    do {
                        auxInt = MathStats.rand(20, 39);
                    } while (((1 << auxInt) & names) != 0);
                    names |= (1 << auxInt);

                    AvatarManager.setChar(2);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt - 20 + 316],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            difficulty * 50);
                    break;
                }
            }
        }
        //
        playerHuman = MathStats.rand(0, numPlayers - 1);
        players[playerHuman].configPlayer(playerHuman, tChips);

        playerCnt = numPlayers;
        for (int p = 0; p < MAX_PLAYERS; p++) {
            playerIsOut[p] = true;
        }
        for (int p = 0; p < playerCnt; p++) {
            playerIsOut[p] = false;
        }
        // The next process() call deals the first hand.
        stateTable = STATE_DEALER;
        //
        handCnt = 1;
        // With handCnt at 1, the first STATE_DEALER pass calls getPlayerBB, which draws a new
        // random seat, so these four positions only serve the tags and turn marker until then.
        playerBB = MathStats.rand(0, numPlayers - 1);
        playerSB = getPlayerSB();
        playerSBlast = -1;
        playerDealer = getPlayerDealer();
        playerTurn = getFirstPlayer(playerBB);

        //
        uiTagBBX = SSDeviceInfo.WIDTH / 2;
        uiTagBBY = 99;
        uiTagSBX = SSDeviceInfo.WIDTH / 2;
        uiTagSBY = 99;
        uiTagDEX = SSDeviceInfo.WIDTH / 2;
        uiTagDEY = 99;

        uiRedRectangleX = TableData.INFO_X[tPlayers][playerTurn];
        uiRedRectangleY = TableData.INFO_Y[tPlayers][playerTurn];
    }

    /**
     * Starts an adventure game at the given table. The seat count is getTableData(table, 0), every
     * seat gets 1000 chips at tier 0 or 2000 otherwise, and each computer seat gets three values
     * from MathStats.rand(-1023, 1023) plus MathStats.rand(0, 10) * 10. When getTableData(table,
     * 1) is nonzero, a random seat other than the human's is set up again with that value through
     * the three-argument configPlayer.
     */
    public static void init(int table, int place) {
        tPlayAdventure = true;
        tPlayQuick = false;
        tPlayOnline = false;
        tPlayTutorial = false;
        tPlayers = (GameEngine.getTableData(table, 0) - 4) / 2;
        tPlace = place;
        tChips = (tPlace == 0 ? 1000 : 2000);

        // Bitmask of the names already given away
        long names = 0x00000000;
        for (int p = 0; p < GameEngine.getTableData(table, 0); p++) {
            switch (MathStats.rand(0, 2)) {
                case 0: {
                    do {
                        auxInt = MathStats.rand(0, 19);
                    } while (((names >> auxInt) & 1) != 0);
                    // names is a long and the bit is set with 1L, so each of the indexes 0..39 has
                    // its own bit and no name index is handed out twice in this method.
                    names |= (1L << auxInt);

                    AvatarManager.setChar(0);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt + 296],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(0, 10) * 10);
                    break;
                }
                case 1: {
                    do {
                        auxInt = MathStats.rand(20, 39);
                    } while (((names >> auxInt) & 1) != 0);
                    names |= (1L << auxInt);

                    AvatarManager.setChar(1);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt - 20 + 316],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(0, 10) * 10);
                    break;
                }
                case 2: {
                    do {
                        auxInt = MathStats.rand(20, 39);
                    } while (((names >> auxInt) & 1) != 0);
                    names |= (1L << auxInt);

                    AvatarManager.setChar(2);
                    players[p].configPlayer(
                            GameCanvas.lang[auxInt - 20 + 316],
                            AvatarManager.getAvatarString(),
                            p,
                            0,
                            tChips,
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(-1023, 1023),
                            MathStats.rand(0, 10) * 10);
                    break;
                }
            }
        }
        //
        playerHuman = MathStats.rand(0, GameEngine.getTableData(table, 0) - 1);
        players[playerHuman].configPlayer(playerHuman, tChips);
        //
        if (GameEngine.getTableData(table, 1) != 0) {
            do {
                auxInt = MathStats.rand(0, GameEngine.getTableData(table, 0) - 1);
            } while (auxInt == playerHuman);
            players[auxInt].configPlayer(auxInt, GameEngine.getTableData(table, 1), tChips);
        }
        //
        playerCnt = GameEngine.getTableData(table, 0);
        // The active-seat flags are rebuilt for this table size, in the same way as in the other
        // set-up methods.
        for (int p = 0; p < MAX_PLAYERS; p++) {
            playerIsOut[p] = true;
        }
        for (int p = 0; p < playerCnt; p++) {
            playerIsOut[p] = false;
        }
        stateTable = STATE_DEALER;
        //
        handCnt = 1;
        playerBB = MathStats.rand(0, GameEngine.getTableData(table, 0) - 1);
        playerSB = getPlayerSB();
        playerSBlast = -1;
        playerDealer = getPlayerDealer();
        playerTurn = getFirstPlayer(playerBB);

        //
        uiTagBBX = SSDeviceInfo.WIDTH / 2;
        uiTagBBY = 99;
        uiTagSBX = SSDeviceInfo.WIDTH / 2;
        uiTagSBY = 99;
        uiTagDEX = SSDeviceInfo.WIDTH / 2;
        uiTagDEY = 99;

        uiRedRectangleX = TableData.INFO_X[tPlayers][playerTurn];
        uiRedRectangleY = TableData.INFO_Y[tPlayers][playerTurn];
    }

    /**
     * Finds the seat before turn that last acted. It steps backwards with wraparound (from seat 0
     * to playerCnt - 1), skipping seats that are out and seats that folded while playerIsPlaying
     * is still true, and it stops at the human seat whatever that seat's state. With 4 seats, turn
     * 0, seat 3 out and seat 2 folded but still flagged, it returns seat 1.
     */
    public static int getLastMove(int turn) {
        int result = turn;
        result -= 1;
        if (result == -1) {
            result = playerCnt - 1;
        }
        while (result != playerHuman
                && ((players[result].action == Player.ACTION_FOLD
                && playerIsPlaying[result]) || playerIsOut[result])) {
            result -= 1;
            if (result == -1) {
                result = playerCnt - 1;
            }
        }
        return result;
    }

    /**
     * Puts the seat's latest action on the info line with a symbol (0 all-in, 1 bet or raise, 2
     * check or call, 3 fold) and plays sound auxInt plus 4 to 9 by action. auxInt is the class's
     * shared scratch field, so the sound depends on whatever it holds when this runs; the press
     * methods set it to 0 or 6 from the avatar's first character.
     */
    public static void setInfoFor(int player) {
        switch (players[player].action) {
            case Player.ACTION_FOLD: {
                setInfoLine(players[player].name + " " + GameCanvas.lang[175], 3);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 4, 1);
                }
                break;
            }
            case Player.ACTION_CHECK: {
                setInfoLine(players[player].name + " " + GameCanvas.lang[177], 2);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 5, 1);
                }
                break;
            }
            case Player.ACTION_CALL: {
                setInfoLine(players[player].name + " " + GameCanvas.lang[179], 2);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 6, 1);
                }
                break;
            }
            case Player.ACTION_BET: {
                // A bet shows the seat's iaChips, while a raise shows its whole chipsInBet.
                setInfoLine(players[player].name + " " + GameCanvas.lang[181] + "" + players[player].iaChips, 1);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 7, 1);
                }
                break;
            }
            case Player.ACTION_RAISE: {
                setInfoLine(players[player].name + " " + GameCanvas.lang[183] + "" + players[player].chipsInBet, 1);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 8, 1);
                }
                break;
            }
            case Player.ACTION_ALLIN: {
                setInfoLine(players[player].name + " " + GameCanvas.lang[185], 0);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(auxInt + 9, 1);
                }
                break;
            }
        }
    }

    /**
     * Runs one step of the hand per call. Dealing and resolving states do their work in one call
     * and move on, show states wait on timers, and betting states let the seat in playerTurn act
     * through Player.process. Once every seat reports STATE_WAITING, a betting state ends the hand
     * if one seat is left, closes the round when nextState says every seat is settled, or
     * otherwise passes the turn on.
     */
    public static void process() {
        switch (stateTable) {
            case STATE_DEALER: {
                System.gc();
                //
                //------------------ START HAND -------------------
                //
                //---- Blinds Structure ----
                chipsSB = BLINDS_STRUCTURE[Math.min(BLINDS_STRUCTURE.length - 1, (handCnt - 1) / playerCnt)] * 5;
                chipsBB = chipsSB * 2;

                //
                //---- Prepare Table ----
                //
                for (int p = 0; p < MAX_PLAYERS; p++) {
                    // Every seat's per-hand fields are cleared, including seats that are out.
                    // iaChips starts at the big blind or the whole stack if that is smaller, and
                    // timeThinking at 1000, which also undoes pressSkip's 200.
                    playerIsPlaying[p] = !playerIsOut[p];
                    playerPotShare[p] = 0;
                    playerHandRank[p] = 0;
                    players[p].showCards = false;
                    players[p].haveTalked = false;
                    players[p].statePlayer = Player.STATE_WAITING;
                    players[p].action = Player.ACTION_NONE;
                    players[p].chipsInBet = 0;
                    players[p].showChipsInBet = 0;
                    players[p].showAction = Player.ACTION_NONE;
                    players[p].chipsPotIfWin = 0;
                    players[p].iaChips = Math.min(players[p].chipsStack, chipsBB);
                    players[p].timeThinking = 1000;
                    players[p].timesRaise = 0;
                }

                // This count fixes how many cards the deal animation launches: two per playing
                // seat.
                playersPlaying = MathStats.sum(playerIsPlaying);

                //
                //---- Settle Players SB,BB,DE ----
                //
                playerBB = getPlayerBB();
                playerSB = getPlayerSB();
                playerSBlast = (playerBB == playerSB ? -1 : playerSB);

                playerDealer = getPlayerDealer();
                playerTurn = getFirstPlayer(playerBB);

                //
                //---- Reset Bets and Prepare Players
                //
                SSDebug.log("-----------------------------------");
                SSDebug.log("playerBB=" + playerBB + "; playerSB=" + playerSB + "; playerDealer=" + playerDealer);
                // Blinds go into chipsInBet only; chipsStack keeps the start-of-hand amount until
                // STATE_RESOLVE. A blind larger than the stack is capped at the stack, and a seat
                // whose blind takes its whole stack is all-in and counts as having talked.
                if (playerSB == playerBB) {
                    players[playerBB].chipsInBet = Math.min(chipsBB, players[playerBB].chipsStack);
                    players[playerBB].showChipsInBet = Math.min(chipsBB, players[playerBB].chipsStack);
                } else {
                    players[playerSB].chipsInBet = Math.min(chipsSB, players[playerSB].chipsStack);
                    players[playerBB].chipsInBet = Math.min(chipsBB, players[playerBB].chipsStack);
                    players[playerSB].showChipsInBet = Math.min(chipsSB, players[playerSB].chipsStack);
                    players[playerBB].showChipsInBet = Math.min(chipsBB, players[playerBB].chipsStack);
                }
                if (players[playerSB].chipsStack == players[playerSB].chipsInBet) {
                    players[playerSB].action = Player.ACTION_ALLIN;
                    players[playerSB].haveTalked = true;
                }
                if (players[playerBB].chipsStack == players[playerBB].chipsInBet) {
                    players[playerBB].action = Player.ACTION_ALLIN;
                    players[playerBB].haveTalked = true;
                }
                // The bet to match is the larger posted blind. With blinds of 25/50 it is normally
                // 50, but a big blind holding only 30 posts 30 all-in, and the bet to match
                // becomes 30.
                chipsBet = Math.max(players[playerSB].chipsInBet, players[playerBB].chipsInBet);
                showChipsBet = chipsBet;

                //
                //---- Update UI ----
                //
                uiChips = Math.min(players[playerHuman].chipsStack - (chipsBet - players[playerHuman].chipsInBet) - players[playerHuman].chipsInBet, chipsBB);

                //
                //---- Pick Cards ----
                //
                Deck.reset();
                actionDealer();

                //
                //---- Prepare MonteCarlo ----
                //
                resetDealer();
                statsMontecarlo(NUM_ITERATIONS_MONTECARLO);

                //
                //---- Prepare to Show ----
                //
                uiIndexVer = 0;
                // The cursor starts on check or call.
                uiIndexHor = 2;

                stateTable = STATE_DEALER_SHOW;
                timeBeginWait = System.currentTimeMillis();
                // The timings are reset every hand, so a pressSkip from the previous hand no
                // longer shortens them.
                timeWaiting = 1000L;
                timeBeforeResolve = 1500L;
                uiInfoShowTime = 1500L;
                setInfoLine(GameCanvas.lang[186], 0);
                break;
            }
            case STATE_DEALER_SHOW: {
                // One more card is launched each time DEALER_CARD_TIME has passed, to the next
                // playing seat in seat order, until two per playing seat have been launched.
                // Dealing starts from seat 0 because resetDealer sets dealerPlayer to 0.
                if (dealerIndex < (playersPlaying << 1)
                        && timeBeginWait + DEALER_CARD_TIME < System.currentTimeMillis()) {
                    while (!playerIsPlaying[dealerPlayer]) {
                        dealerPlayer = (dealerPlayer + 1) % playerCnt;
                    }

                    dealerCardShowAni[dealerIndex] = true;
                    dealerCardTime[dealerIndex] = System.currentTimeMillis();
                    dealerCardForPlayer[dealerIndex] = dealerPlayer;
                    dealerIndex++;
                    dealerPlayer = (dealerPlayer + 1) % playerCnt;
                    timeBeginWait = System.currentTimeMillis();
                }
                // The state moves on only after paintDealer has counted every card as landed, so
                // the deal advances only while paint is called between process steps.
                if (MathStats.sum(dealerPlayerCards) == (playersPlaying << 1)) {
                    stateTable = STATE_BET_FIRST;
                }
                break;
            }
            case STATE_BET_FIRST: {
                // The seat in playerTurn acts through its own process(). The bet, caps and pot are
                // refreshed every step so the figures on screen follow each action.
                players[playerTurn].process();
                updateChipsBet();
                updatePotIfWin();
                updateChipsPot();
                if (areAllPlayersWaiting()) {
                    //---- One Player Left: Resolve ----
                    if (MathStats.sum(playerIsPlaying) == 1) {
                        stateTable = STATE_SHOWDOWN;
                        timeBeforeResolve = 250;
                    } //
                    //---- Next State ----
                    else if (nextState()) {
                        // Round closed: skipBetRound is called here for its side effect of turning
                        // all playing hands face up when fewer than two seats can still bet. The
                        // show state checks it again to decide whether the next betting round is
                        // played.
                        skipBetRound();
                        stateTable = STATE_FLOP;
                    } //
                    //---- Next Player ----                    
                    else {
                        nextPlayer();
                    }
                }
                break;
            }
            case STATE_FLOP: {
                // The raise amount is reset for the new street to at most one big blind and never
                // below 0. With a 1000 stack and a matched bet of 200 the remainder is 800, so a
                // 50 big blind gives 50.
                uiChips = Math.min(Math.max(0, players[playerHuman].chipsStack - (chipsBet - players[playerHuman].chipsInBet) - players[playerHuman].chipsInBet), chipsBB);

                //
                //---- Prepare Players ----
                //
                for (int p = 0; p < playerCnt; p++) {
                    // haveTalked and timesRaise restart each street, so nextState needs every
                    // playing seat to act again before the round can close.
                    players[p].haveTalked = false;
                    players[p].timesRaise = 0;
                }
                // After the flop the first to act is the first seat after the dealer that is
                // playing and not all-in.
                playerTurn = getFirstPlayer(playerDealer);

                //
                //---- Pick Card Flop ----
                //
                actionShowFlop();

                //
                // --- Update Stats ----
                //
                statsFlop();

                //
                //---- Prepare Information ----
                //
                stateTable = STATE_FLOP_SHOW;
                // The flop stays on screen for timeWaiting before the second betting round opens.
                timeBeginWait = System.currentTimeMillis();
                break;
            }
            case STATE_FLOP_SHOW: {
                //---- AutoSkip ----
                if (timeBeginWait + timeWaiting < System.currentTimeMillis()) {
                    //---- Next State ----
                    stateTable = STATE_BET_SECOND;
                    //---- ALL INs, Skip Second Bet Entirely ----                    
                    if (skipBetRound()) {
                        // With fewer than two seats able to bet, the second round is skipped and
                        // the turn card is dealt at once.
                        stateTable = STATE_TURN;
                    }
                }
                break;
            }
            case STATE_BET_SECOND: {
                players[playerTurn].process();
                updateChipsBet();
                updatePotIfWin();
                updateChipsPot();
                if (areAllPlayersWaiting()) {
                    //---- One Player Left: Resolve ----
                    if (MathStats.sum(playerIsPlaying) == 1) {
                        stateTable = STATE_SHOWDOWN;
                        timeBeforeResolve = 250;
                    } //
                    //---- Next State ----
                    else if (nextState()) {
                        skipBetRound();
                        stateTable = STATE_TURN;
                    } //
                    //---- Next Player ----                    
                    else {
                        nextPlayer();
                    }
                }
                break;
            }
            case STATE_TURN: {
                uiChips = Math.min(Math.max(0, players[playerHuman].chipsStack - (chipsBet - players[playerHuman].chipsInBet) - players[playerHuman].chipsInBet), chipsBB);

                //
                //---- Prepare Players ----
                //
                for (int p = 0; p < playerCnt; p++) {
                    players[p].haveTalked = false;
                    players[p].timesRaise = 0;
                }
                playerTurn = getFirstPlayer(playerDealer);
                //
                //---- Pick Card Turn ----
                //
                actionShowTurn();
                //
                // --- Update Stats ----
                //
                statsTurn();

                //
                //---- Prepare Information ----
                //
                stateTable = STATE_TURN_SHOW;
                timeBeginWait = System.currentTimeMillis();
                break;
            }
            case STATE_TURN_SHOW: {
                //---- AutoSkip ----
                if (timeBeginWait + timeWaiting < System.currentTimeMillis()) {
                    //---- Next State ----
                    stateTable = STATE_BET_THIRD;
                    //---- ALL INs, Skip Third Bet Entirely ----                    
                    if (skipBetRound()) {
                        // The third round is skipped in the same way when fewer than two seats can
                        // still bet.
                        stateTable = STATE_RIVER;
                    }
                }
                break;
            }
            case STATE_BET_THIRD: {
                players[playerTurn].process();
                updateChipsBet();
                updatePotIfWin();
                updateChipsPot();
                if (areAllPlayersWaiting()) {
                    //---- One Player Left: Resolve ----
                    if (MathStats.sum(playerIsPlaying) == 1) {
                        stateTable = STATE_SHOWDOWN;
                        timeBeforeResolve = 250;
                    } //
                    //---- Next State ----
                    else if (nextState()) {
                        skipBetRound();
                        stateTable = STATE_RIVER;
                    } //
                    //---- Next Player ----                    
                    else {
                        nextPlayer();
                    }
                }
                break;
            }
            case STATE_RIVER: {
                uiChips = Math.min(Math.max(0, players[playerHuman].chipsStack - (chipsBet - players[playerHuman].chipsInBet) - players[playerHuman].chipsInBet), chipsBB);

                //
                //---- Prepare Players ----
                //
                for (int p = 0; p < playerCnt; p++) {
                    players[p].haveTalked = false;
                    players[p].timesRaise = 0;
                }
                playerTurn = getFirstPlayer(playerDealer);

                //
                //---- Pick Card River ----
                //
                actionShowRiver();

                //
                // --- Update Stats ----
                //
                statsRiver();

                //
                //---- Prepare Information ----
                //
                stateTable = STATE_RIVER_SHOW;
                timeBeginWait = System.currentTimeMillis();
                break;
            }
            case STATE_RIVER_SHOW: {
                //---- AutoSkip ----
                if (timeBeginWait + timeWaiting < System.currentTimeMillis()) {
                    //---- Next State ----
                    stateTable = STATE_BET_FOURTH;
                    //---- ALL INs, Skip Fourth Bet Entirely ----                    
                    if (skipBetRound()) {
                        // With no fourth round possible, the hand goes straight to the showdown.
                        stateTable = STATE_SHOWDOWN;
                    }
                }
                break;
            }
            case STATE_BET_FOURTH: {
                players[playerTurn].process();
                updateChipsBet();
                updatePotIfWin();
                updateChipsPot();
                if (areAllPlayersWaiting()) {
                    //---- ALL WAITING: Get Winner ----
                    if (MathStats.sum(playerIsPlaying) == 1) {
                        // As in the earlier rounds, a lone seat goes to the showdown with the
                        // short 250 ms delay.
                        stateTable = STATE_SHOWDOWN;
                        timeBeforeResolve = 250;
                    } //
                    //---- Next State ----
                    else if (nextState()) {
                        skipBetRound();
                        // After the last round there are no more cards, so a closed round leads to
                        // the showdown.
                        stateTable = STATE_SHOWDOWN;
                    } //
                    //---- Next Player ----                    
                    else {
                        nextPlayer();
                    }
                }
                break;
            }
            case STATE_SHOWDOWN: {
                //
                //---- Get Best Hands ----
                //
                for (int p = 0; p < playerCnt; p++) {
                    // Cards are turned face up only for a real showdown, with five board cards and
                    // more than one seat left, so a hand won by folds keeps them hidden. Ranks are
                    // still computed for every playing seat against the river array.
                    if (playerIsPlaying[p]) {
                        if (numCommunityCards == 5 && MathStats.sum(playerIsPlaying) > 1) {
                            players[p].showCards = true;
                        }
                        players[p].handValue = HandAnalyzer.getBestHand(players[p].cards, river, players[p].handBest);
                        players[p].handRank = HandAnalyzer.rankHand(players[p].handValue, players[p].handBest);
                        players[p].handBestString = HandAnalyzer.getBestHandString(players[p].handValue, players[p].handBest, false);
                        playerHandRank[p] = players[p].handRank;
                    }
                }
                // The winner must be read here, before sharePot zeroes playerHandRank while it
                // pays.
                playerWinner = MathStats.maxIndex(playerHandRank);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(3, 1);
                }
                //
                //---- Share Pot ----
                //
                sharePot();
                // The achievement index is the human's handValue plus 6, and it is checked only
                // for a win on a full board.
                if (playerWinner == playerHuman && numCommunityCards == 5) {
                    GameEngine.achievsToShow[players[playerHuman].handValue + 6] = GameEngine.checkAchiev(players[playerHuman].handValue + 6);
                }
                stateTable = STATE_SHOWDOWN_SHOW;
                timeBeginWait = System.currentTimeMillis();
                break;
            }
            case STATE_SHOWDOWN_SHOW: {
                // This state waits for pressFire to move it to STATE_RESOLVE. Skip mode ends here,
                // and the last board card's timestamp is cleared.
                if (isSkip) {
                    isSkip = false;
                    riverTimestamp[4] = 0;
                }
                break;
            }
            case STATE_RESOLVE: {
                //
                //---- Get Players Stacks ----
                //
                int p;
                // Stacks settle here: the start-of-hand stack plus the pot share minus the chips
                // committed. A 1000 stack that put in 300 and won 900 ends at 1600; one that lost
                // all 1000 ends at 0 and is out.
                for (p = 0; p < playerCnt; p++) {
                    players[p].chipsStack += playerPotShare[p];
                    players[p].chipsStack -= players[p].chipsInBet;
                    if (players[p].chipsStack <= 0) {
                        playerIsOut[p] = true;
                    }
                    playerIsPlaying[p] = !playerIsOut[p];
                }

                playersPlaying = MathStats.sum(playerIsPlaying);
                // One seat left ends the game. checkAchievements runs before the adventure day
                // advances, so its day test sees the day on which this game was played.
                if (playersPlaying == 1) {
                    for (p = 0; p < playerCnt; p++) {
                        if (!playerIsOut[p]) {
                            stateTable = STATE_GAMEOVER;
                            checkAchievements();
                            // A human survivor in quick play gets the winner popup, and the score
                            // records zero players remaining, a win and the final stack; a
                            // computer survivor means the human lost.
                            if (players[p].type == Player.TYPE_HUMAN) {
                                //-----------------------------------------------
                                if (tPlayAdventure) {
                                    GameEngine.pIsPlayingAdvGame = false;
                                    GameEngine.pDay = GameEngine.setDay(GameEngine.pDay + 1);
                                    updatePlayerGameVariables();
                                    //-----------------------------------------------
                                } else if (tPlayQuick) {
                                    GameEngine.pIsPlayingQuickGame = false;
                                    PopUp.showPopupGameOver(GameCanvas.lang[143], GameCanvas.lang[144]);
                                    score.playersRemaining = 0;
                                    score.isWinner = true;
                                    score.finalChips = players[p].chipsStack;
                                    if (GameEngine.isSoundOn) {
                                        GameEngine.soundFx.playSound(3, 1);
                                    }
                                    //-----------------------------------------------
                                }
                            } else {
                                //-----------------------------------------------
                                if (tPlayAdventure) {
                                    GameEngine.pIsPlayingAdvGame = false;
                                    GameEngine.pDay = GameEngine.setDay(GameEngine.pDay + 1);
                                    updatePlayerGameVariables();
                                    //-----------------------------------------------
                                } else if (tPlayQuick) {
                                    GameEngine.pIsPlayingQuickGame = false;
                                    PopUp.showPopupGameOver(GameCanvas.lang[436], GameCanvas.lang[149]);
                                }
                            }
                            // This break leaves only the seat loop; the case's own break follows
                            // it.
                            break;
                        }
                    }
                } else {
                    // Several seats are left: if the human is out the game ends now, otherwise the
                    // next hand starts with handCnt increased.
                    for (p = 0; p < playerCnt; p++) {
                        if (playerIsOut[p] && players[p].type == Player.TYPE_HUMAN) {
                            stateTable = STATE_GAMEOVER;
                            checkAchievements();
                            //-----------------------------------------------
                            if (tPlayAdventure) {
                                GameEngine.pIsPlayingAdvGame = false;
                                GameEngine.pDay = GameEngine.setDay(GameEngine.pDay + 1);
                                updatePlayerGameVariables();
                                //-----------------------------------------------
                            } else if (tPlayQuick) {
                                GameEngine.pIsPlayingQuickGame = false;
                                PopUp.showPopupGameOver(GameCanvas.lang[436], GameCanvas.lang[149]);
                            }
                            return;
                        }
                    }
                    stateTable = STATE_DEALER;
                    handCnt += 1;
                }
                break;
            }
        }
    }

    //
    // --------------------- CARD DEALER ---------------------
    //
    public static void actionDealer() {
        // Deals two hole cards to each seat that is not out, after clearing the board count for
        // the new hand. In adventure mode the boss and the human draw through Deck.pickCardsLuck
        // with a luck value: 5 for a boss, and the human's character luck shifted right by 2 (luck
        // 13 gives 3). Other seats, and every seat in other modes, draw with pickCards.
        numCommunityCards = 0;
        for (int p = 0; p < playerCnt; p++) {
            if (!playerIsOut[p]) {
                if (tPlayAdventure) {
                    switch (players[p].type) {
                        case Player.TYPE_BOSS: {
                            players[p].cards = Deck.pickCardsLuck(2, true, 5);
                            break;
                        }
                        case Player.TYPE_HUMAN: {
                            players[p].cards = Deck.pickCardsLuck(2, true, GameEngine.getCharLuck() >> 2);
                            break;
                        }
                        default: {
                            players[p].cards = Deck.pickCards(2, true);
                            break;
                        }
                    }
                } else {
                    players[p].cards = Deck.pickCards(2, true);
                }
            }
        }
    }

    /**
     * Writes one board card into every snapshot that contains its slot: slots 0 to 2 go into flop,
     * turn and river, slot 3 into turn and river, and slot 4 into river only.
     */
    public static void setCard(int index, int value) {
        if (index < 3) {
            flop[index] = value;
            turn[index] = value;
            river[index] = value;
        } else if (index == 3) {
            turn[index] = value;
            river[index] = value;
        } else {
            river[index] = value;
        }
    }

    /**
     * Deals the flop and copies it into the first three slots of turn and river, so all three
     * snapshots agree.
     */
    public static void actionShowFlop() {
        numCommunityCards = 3;
        flop = Deck.pickCards(3, true);
        river[0] = turn[0] = flop[0];
        river[1] = turn[1] = flop[1];
        river[2] = turn[2] = flop[2];
        // Reveal stamps 100 ms apart make the three flop cards come up one after another.
        riverTimestamp[0] = GameEngine.lastProcessTime;
        riverTimestamp[1] = GameEngine.lastProcessTime + 100;
        riverTimestamp[2] = GameEngine.lastProcessTime + 200;
    }

    /**
     * Deals the fourth board card into turn and copies the first four slots into river; river
     * holds the sampled boards from statsMontecarlo until these copies replace them.
     */
    public static void actionShowTurn() {
        numCommunityCards = 4;
        turn[3] = Deck.pickCard(true);
        river[0] = turn[0];
        river[1] = turn[1];
        river[2] = turn[2];
        river[3] = turn[3];
        riverTimestamp[3] = GameEngine.lastProcessTime;
    }

    /**
     * Deals the fifth card straight into river, whose first four slots already match turn.
     */
    public static void actionShowRiver() {
        numCommunityCards = 5;
        river[4] = Deck.pickCard(true);
        riverTimestamp[4] = GameEngine.lastProcessTime;
    }

    //
    // --------------------- PLAYERS ---------------------
    //
    public static void resetDealer() {
        // Puts the deal animation back at its start: nothing launched, dealing from seat 0, no
        // landed cards anywhere, and all twelve flights parked at the deck spot that paintDealer
        // draws, half a 20-pixel card left of the screen centre and 99 pixels down.
        dealerIndex = 0;
        dealerPlayer = 0;
        for (int p = 0; p < MAX_PLAYERS; p++) {
            dealerPlayerCards[p] = 0;
            dealerCardTime[p] = 0;
            dealerCardX[p] = (SSDeviceInfo.WIDTH - 20) >> 1;
            dealerCardX[p + 6] = (SSDeviceInfo.WIDTH - 20) >> 1;
            dealerCardY[p] = 99;
            dealerCardY[p + 6] = 99;
            dealerCardShowAni[p] = false;
            dealerCardShowAni[p + 6] = false;
        }
    }

    /**
     * Estimates pre-flop win chances. numIterations times it draws five board cards, ranks every
     * playing hand against them and credits each seat holding the best rank, so a tie credits
     * every tied seat. The credits are then scaled to 1024 over their total: credits of 512, 300
     * and 300 give 512 * 1024 / 1112 = 471, then 276 and 276.
     */
    public static void statsMontecarlo(int numIterations) {
        //reset
        for (int p = 0; p < MAX_PLAYERS; p++) {
            dataWinPercent[p] = 0;
        }
        //run
        for (int i = 0; i < numIterations; i++) {
            // The returned board is assigned to river itself, so river holds the last sampled
            // board when this method ends.
            river = Deck.pickCards(5, false);
            handRankMax = 0;
            for (int p = 0; p < playerCnt; p++) {
                //
                //---- Get Best Hand ----
                //
                if (playerIsPlaying[p]) {
                    players[p].handValue = HandAnalyzer.getBestHand(players[p].cards, river, players[p].handBest);
                    players[p].handRank = HandAnalyzer.rankHand(players[p].handValue, players[p].handBest);
                    if (players[p].handRank > handRankMax) {
                        handRankMax = players[p].handRank;
                    }
                }
            }
            //
            //---- Odd Win ----
            //
            for (int p = 0; p < playerCnt; p++) {
                //
                //---- Add Player Score ----
                //
                if (playerIsPlaying[p] && players[p].handRank == handRankMax) {
                    dataWinPercent[p]++;
                }
            }
        }
        //
        //---- Win% ----
        //
        auxLong = MathStats.sum(dataWinPercent);
        for (int p = 0; p < playerCnt; p++) {
            // Dividing by the total credits instead of by the iteration count makes the seats add
            // up to about 1024 even when ties credited several seats.
            dataWinPercent[p] = (dataWinPercent[p] << 10) / auxLong;
            dataWinOdds[p] = MathStats.percentToOdds(dataWinPercent[p]);
        }
    }

    /**
     * After the flop, tries every candidate turn and river pair and counts wins the same way as
     * statsMontecarlo, so the result is an exact count over those pairs. Candidates are the
     * indexes whose Deck.cardsDeck entry is false, turned into cards with Card.getCard; fifty such
     * indexes give 50 * 49 / 2 = 1225 boards.
     */
    public static void statsFlop() {
        //
        //---- Reset ----
        //                
        for (int p = 0; p < MAX_PLAYERS; p++) {
            dataWinPercent[p] = 0;
        }
        // ii always starts above i, so each unordered pair is tried exactly once.
        for (int i = 0; i < Deck.NUM_CARDS; i++) {
            if (!Deck.cardsDeck[i]) {
                for (int ii = i + 1; ii < Deck.NUM_CARDS; ii++) {
                    if (!Deck.cardsDeck[ii]) {
                        //
                        //---- Run ----
                        //                
                        handRankMax = 0;
                        for (int p = 0; p < playerCnt; p++) {
                            //
                            //---- Get Best Hand ----
                            //
                            if (playerIsPlaying[p]) {
                                // Each seat's board is the three flop cards plus the two
                                // candidates, built as a new five-card array for every seat and
                                // pair.
                                players[p].handValue = HandAnalyzer.getBestHand(players[p].cards, new int[]{flop[0], flop[1], flop[2], Card.getCard(i), Card.getCard(ii)}, players[p].handBest);
                                players[p].handRank = HandAnalyzer.rankHand(players[p].handValue, players[p].handBest);
                                if (players[p].handRank > handRankMax) {
                                    handRankMax = players[p].handRank;
                                }
                            }
                        }
                        //
                        //---- Odd Win ----
                        //
                        for (int p = 0; p < playerCnt; p++) {
                            //
                            //---- Add Player Score ----
                            //
                            if (playerIsPlaying[p] && players[p].handRank == handRankMax) {
                                dataWinPercent[p]++;
                            }
                        }
                    }
                }
            }
        }
        //
        //---- Win% ----
        //
        auxLong = MathStats.sum(dataWinPercent);
        for (int p = 0; p < playerCnt; p++) {
            dataWinPercent[p] = (dataWinPercent[p] << 10) / auxLong;
            dataWinOdds[p] = MathStats.percentToOdds(dataWinPercent[p]);
        }
    }

    /**
     * Same exact count with one unknown card: each index whose Deck.cardsDeck entry is false is
     * tried as the river beside the four turn cards.
     */
    public static void statsTurn() {
        //
        //---- Reset ----
        //                
        for (int p = 0; p < MAX_PLAYERS; p++) {
            dataWinPercent[p] = 0;
        }
        for (int i = 0; i < Deck.NUM_CARDS; i++) {
            if (!Deck.cardsDeck[i]) {
                //
                //---- Run ----
                //
                handRankMax = 0;
                for (int p = 0; p < playerCnt; p++) {
                    //
                    //---- Get Best Hand ----
                    //
                    if (playerIsPlaying[p]) {
                        // The board is the four turn cards plus the single candidate.
                        players[p].handValue = HandAnalyzer.getBestHand(players[p].cards, new int[]{turn[0], turn[1], turn[2], turn[3], Card.getCard(i)}, players[p].handBest);
                        players[p].handRank = HandAnalyzer.rankHand(players[p].handValue, players[p].handBest);
                        if (players[p].handRank > handRankMax) {
                            handRankMax = players[p].handRank;
                        }
                    }
                }
                //
                //---- Odd Win ----
                //
                for (int p = 0; p < playerCnt; p++) {
                    //
                    //---- Add Player Score ----
                    //
                    if (playerIsPlaying[p] && players[p].handRank == handRankMax) {
                        dataWinPercent[p]++;
                    }
                }
            }
        }
        //
        //---- Win% ----
        //
        auxLong = MathStats.sum(dataWinPercent);
        for (int p = 0; p < playerCnt; p++) {
            dataWinPercent[p] = (dataWinPercent[p] << 10) / auxLong;
            dataWinOdds[p] = MathStats.percentToOdds(dataWinPercent[p]);
        }
    }

    /**
     * With the board complete there is nothing left to deal, so it starts from statsTurn's figures
     * and blends in the real result. A seat with the best river rank gains 256, any other playing
     * seat with handValue 5 or more gains handValue * 40, and everything is rescaled to 1024.
     * Figures of 600 and 424, where the first seat holds the best hand, become 856 and 424 and
     * then 684 and 339.
     */
    public static void statsRiver() {
        //
        //---- Reset ----
        //                
        statsTurn();
        //
        //---- Show HandValue ----
        //
        handRankMax = 0;
        // The real five-card board now sets handValue and handRank, replacing the values statsTurn
        // left from its last candidate.
        for (int p = 0; p < playerCnt; p++) {
            //
            //---- Get Best Hand ----
            //
            if (playerIsPlaying[p]) {
                players[p].handValue = HandAnalyzer.getBestHand(players[p].cards, river, players[p].handBest);
                players[p].handRank = HandAnalyzer.rankHand(players[p].handValue, players[p].handBest);
                if (players[p].handRank > handRankMax) {
                    handRankMax = players[p].handRank;
                }
            }
        }
        // The bonuses are added to figures already scaled to 1024, and the rescale below brings
        // the total back to about 1024.
        for (int p = 0; p < playerCnt; p++) {
            //
            //---- Add Player Score ----
            //                
            if (playerIsPlaying[p]) {
                if (players[p].handRank == handRankMax) {
                    dataWinPercent[p] += 256;
                } else if (players[p].handValue >= 5) {
                    dataWinPercent[p] += players[p].handValue * 40;
                }
            }
        }
        //
        //---- Win% ----
        //
        auxLong = MathStats.sum(dataWinPercent);
        for (int p = 0; p < playerCnt; p++) {
            dataWinPercent[p] = (dataWinPercent[p] << 10) / auxLong;
            dataWinOdds[p] = MathStats.percentToOdds(dataWinPercent[p]);
        }
    }

    //
    // --------------------- ACHIEVEMENTS ---------------
    //
    public static void checkAchievementsOnline() {
        // Online play only: checks achievements 0 and 1. The literals 00 and 01 are octal and
        // equal 0 and 1.
        if (tPlayOnline) {
            {
                GameEngine.achievsToShow[00] = GameEngine.checkAchiev(00);
                GameEngine.achievsToShow[01] = GameEngine.checkAchiev(01);
            }
        }
    }

    /**
     * Checks achievements at the end of a game. Only first place in online or adventure play
     * counts as a win; in adventure a boss table, a tier-1 venue and a pDay of 365 in a leap year
     * (364 otherwise) add their own checks. Any other adventure finish checks index 40.
     */
    public static void checkAchievements() {
        // The human's position is the number of seats still playing, plus one if the human is out:
        // a human busting with two rivals left finishes third.
        int position = MathStats.sum(playerIsPlaying);
        if (playerIsOut[playerHuman]) {
            position += 1;
        }
        int city = GameEngine.pCity;
        int place = tPlace;
        // The boss value is read from the current table's data in every mode, but only the
        // adventure branch uses it.
        int boss = GameEngine.getTableData(GameEngine.pGameTable, 1);
        //
        if (tPlayOnline) {
            if (position == 1) {
                {
                    GameEngine.achievsToShow[00] = GameEngine.checkAchiev(00);
                    GameEngine.achievsToShow[01] = GameEngine.checkAchiev(01);
                }
            }
        } else if (tPlayAdventure) {
            if (position == 1) {
                {
                    GameEngine.achievsToShow[02] = GameEngine.checkAchiev(02);
                    GameEngine.achievsToShow[03] = GameEngine.checkAchiev(03);
                    //---------- Boss tournament ---------
                    if (boss != 0) {
                        // Boss achievements sit at 26 + boss - 1, one per boss value, with 35
                        // checked for any boss win.
                        GameEngine.achievsToShow[26 + boss - 1] = GameEngine.checkAchiev(26 + boss - 1);
                        GameEngine.achievsToShow[35] = GameEngine.checkAchiev(35);
                    }
                    //---------- City tournament ---------
                    if (place == 1) {
                        GameEngine.achievsToShow[15 + city] = GameEngine.checkAchiev(15 + city);
                        GameEngine.achievsToShow[25] = GameEngine.checkAchiev(25);
                    }
                    //---------- Last day of the year ---------
                    if ((GameEngine.isLeapYear(GameEngine.pYear) && GameEngine.pDay == 365)
                            || (!GameEngine.isLeapYear(GameEngine.pYear) && GameEngine.pDay == 364)) {
                        // Year-end achievements are checked against the day before STATE_RESOLVE
                        // moves it on.
                        GameEngine.achievsToShow[4] = GameEngine.checkAchiev(4);
                        GameEngine.achievsToShow[5] = GameEngine.checkAchiev(5);
                    }
                }
            } else {
                // Any adventure finish other than first checks achievement 40.
                GameEngine.achievsToShow[40] = GameEngine.checkAchiev(40);
            }
        }
    }

    /**
     * Pays the adventure prize. At four seats only first place pays, buyin * 4. At six seats first
     * place gets 36/10 and second place 24/10 of it, so a 1000 buy-in pays 3600 and 2400, 6000 in
     * all. At place 1 the buy-in is first cut to 10/11, as the play-table popup shows. Any other
     * finish costs one reputation point, never below 0.
     */
    public static void updatePlayerGameVariables() {
        if (tPlayAdventure) {
            // The buy-in is read from table data field 2 of the current adventure table.
            int buyin = GameEngine.getTableData(GameEngine.pGameTable, 2);
            //
            //------------ CALCULATE NEW PRICE FOR PLAYER GAME VARS -----
            //
            if (tPlace == 1) {
                // Integer division: an 1100 buy-in becomes 1000, and a 1000 buy-in becomes 909.
                buyin = (buyin * 10) / 11;
            }
            //----------------------------------------------------------
            //
            int positionFirstPot;
            int positionSecondPot;
            int reputationFirst;
            int reputationSecond;
            //
            if (playerCnt == 4) {
                // Reputation gains: tier 0 gives a fixed 4 at four seats, and 6 and 3 at six
                // seats; other tiers use table data field 3, whole at four seats and halved and
                // quartered at six, so 20 gives 10 and 5.
                positionFirstPot = buyin * 4;
                positionSecondPot = 0;
                //
                if (tPlace == 0) {
                    reputationFirst = 4;
                } else {
                    reputationFirst = GameEngine.getTableData(GameEngine.pGameTable, 3);
                }
                reputationSecond = 0;
            } else {
                positionFirstPot = (buyin * 36) / 10;
                positionSecondPot = (buyin * 24) / 10;
                //   
                if (tPlace == 0) {
                    reputationFirst = 6;
                } else {
                    reputationFirst = GameEngine.getTableData(GameEngine.pGameTable, 3) / 2;
                }
                if (tPlace == 0) {
                    reputationSecond = 3;
                } else {
                    reputationSecond = GameEngine.getTableData(GameEngine.pGameTable, 3) / 4;
                }
            }
            //---------------------------------------------
            int positionPlayer = MathStats.sum(playerIsPlaying);
            if (playerIsOut[playerHuman]) {
                positionPlayer += 1;
            }
            SSDebug.log("***----------------------------***");
            SSDebug.log("buyin= " + GameEngine.getTableData(GameEngine.pGameTable, 2)
                    + "; rep= " + GameEngine.getTableData(GameEngine.pGameTable, 3));
            SSDebug.log("positionPlayer= " + positionPlayer + " [of " + playerCnt + "]");
            SSDebug.log("BEFORE: pMoney= " + GameEngine.pMoney + "; pReputation= " + GameEngine.pReputation);

            // Only these three finishes pay. A playerCnt other than 4 or 6 always falls through to
            // the last branch.
            if (playerCnt == 4 && positionPlayer == 1) {
                //---------- 1st Place
                GameEngine.pMoney += positionFirstPot;
                GameEngine.pReputation += reputationFirst;
                GameEngine.achievsToShow[36] = GameEngine.checkAchiev(36);
                GameEngine.achievsToShow[37] = GameEngine.checkAchiev(37);
                GameEngine.achievsToShow[38] = GameEngine.checkAchiev(38);
                GameEngine.achievsToShow[39] = GameEngine.checkAchiev(39);
                //------------------------------------------------
                String description = GameCanvas.lang[145];
                // The popup text's %%PRICE%% and %%REP%% tokens are replaced with the amounts just
                // added.
                description = SSFunctions.replace(description, "%%PRICE%%", "" + positionFirstPot);
                description = SSFunctions.replace(description, "%%REP%%", "" + reputationFirst);
                PopUp.showPopupWinner(description);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(3, 1);
                }
            } else if (playerCnt == 6 && positionPlayer == 1) {
                //---------- 1st Place
                GameEngine.pMoney += positionFirstPot;
                GameEngine.pReputation += reputationFirst;
                GameEngine.achievsToShow[36] = GameEngine.checkAchiev(36);
                GameEngine.achievsToShow[37] = GameEngine.checkAchiev(37);
                GameEngine.achievsToShow[38] = GameEngine.checkAchiev(38);
                GameEngine.achievsToShow[39] = GameEngine.checkAchiev(39);
                //------------------------------------------------
                String description = GameCanvas.lang[145];
                description = SSFunctions.replace(description, "%%PRICE%%", "" + positionFirstPot);
                description = SSFunctions.replace(description, "%%REP%%", "" + reputationFirst);
                PopUp.showPopupWinner(description);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(3, 1);
                }
            } else if (playerCnt == 6 && positionPlayer == 2) {
                //---------- 2nd Place
                GameEngine.pMoney += positionSecondPot;
                GameEngine.pReputation += reputationSecond;
                GameEngine.achievsToShow[36] = GameEngine.checkAchiev(36);
                GameEngine.achievsToShow[37] = GameEngine.checkAchiev(37);
                GameEngine.achievsToShow[38] = GameEngine.checkAchiev(38);
                GameEngine.achievsToShow[39] = GameEngine.checkAchiev(39);
                //------------------------------------------------
                String description = GameCanvas.lang[146];
                description = SSFunctions.replace(description, "%%PRICE%%", "" + positionSecondPot);
                description = SSFunctions.replace(description, "%%REP%%", "" + reputationSecond);
                PopUp.showPopupWinner(description);
                if (GameEngine.isSoundOn) {
                    GameEngine.soundFx.playSound(3, 1);
                }
            } else {
                //---------- NO Place
                GameEngine.pReputation = Math.max(0, GameEngine.pReputation - 1);
                PopUp.showPopupLooser();
            }
            SSDebug.log("AFTER: pMoney= " + GameEngine.pMoney + "; pReputation= " + GameEngine.pReputation);
            SSDebug.log("");
        }
    }

    //
    // --------------------- UI ---------------------
    //
    public static int getPlayerDealer() {
        // The dealer is the first playing seat going backwards from the small blind, to lower seat
        // numbers with wraparound. With 6 seats, the small blind at 0 and seat 5 out, it is seat
        // 4; with no other playing seat the previous dealer is kept.
        for (int p = 1; p < playerCnt; p++) {
            if (playerIsPlaying[(playerSB + playerCnt - p) % playerCnt]) {
                return (playerSB + playerCnt - p) % playerCnt;
            }
        }
        return playerDealer;
    }

    /**
     * The small blind is the first playing seat before the big blind, going backwards. If that
     * seat already paid the small blind last hand, the big blind's own seat is returned, meaning
     * no separate small blind this hand: big blind at 3, seat 2 playing and last hand's small
     * blind gives 3. The seat found is left in the shared auxInt.
     */
    public static int getPlayerSB() {
        for (int p = 1; p < playerCnt; p++) {
            auxInt = (playerBB + playerCnt - p) % playerCnt;
            if (playerIsPlaying[auxInt]) {
                return (auxInt == playerSBlast ? playerBB : auxInt);
            }
        }
        return playerBB;
    }

    /**
     * On hand 1 the big blind is a random seat; after that it moves to the next playing seat after
     * the last big blind, wrapping, and stays put if none is found. Each call moves it again, so
     * it is meant to be called once per hand.
     */
    public static int getPlayerBB() {
        if (handCnt != 1) {
            for (int p = 1; p < playerCnt; p++) {
                if (playerIsPlaying[(playerBB + p) % playerCnt]) {
                    return (playerBB + p) % playerCnt;
                }
            }
            return playerBB;
        } else {
            return MathStats.rand(0, playerCnt - 1);
        }

    }

    /**
     * Returns the first seat after accordingTo, in seat order with wraparound, that is playing and
     * not all-in. If every other seat fails, accordingTo comes back unchanged whatever its state.
     * With 6 seats, the big blind at 5 and seat 0 all-in, pre-flop action starts at seat 1.
     */
    public static int getFirstPlayer(int accordingTo) {
        for (int p = 1; p < playerCnt; p++) {
            if (players[(accordingTo + p) % playerCnt].action != Player.ACTION_ALLIN
                    && playerIsPlaying[(accordingTo + p) % playerCnt]) {
                accordingTo = (accordingTo + p) % playerCnt;
                break;
            }
        }
        return accordingTo;
    }

    /**
     * Moves playerTurn to the next playing seat; unlike getFirstPlayer it does not pass over
     * all-in seats. p counts only the seats skipped, so after playerCnt non-playing seats in a row
     * the loop gives up and the turn stays where it was. When the turn reaches the human it
     * vibrates for 200 ms and presets the raise amount.
     */
    public static void nextPlayer() {
        int nextPlayer = playerTurn;
        for (int p = 0; p < playerCnt;) {
            nextPlayer = (nextPlayer + 1) % playerCnt;
            if (playerIsPlaying[nextPlayer]) {
                playerTurn = nextPlayer;
                if (playerTurn == playerHuman) {
                    GameEngine.vibrate(200);
                    // With nothing to call, the preset is the rest of the stack beyond what is
                    // already in, at most one big blind and never negative; otherwise it is what
                    // is left after a call, at most one big blind.
                    if (chipsBet == players[playerHuman].chipsInBet) {
                        uiChips = Math.min(Math.max(0, players[playerHuman].chipsStack - players[playerHuman].chipsInBet), chipsBB);
                    } else {
                        uiChips = Math.min(players[playerHuman].chipsStack - (chipsBet - players[playerHuman].chipsInBet) - players[playerHuman].chipsInBet, chipsBB);
                    }
                }
                break;
            } else {
                p++;
            }
        }
    }

    /**
     * The round is closed when every playing seat that is not all-in has talked this street and
     * has either matched chipsBet or committed its whole stack. A seat that checked and then faces
     * a raise has talked but still owes chips, so it keeps the round open.
     */
    public static boolean nextState() {
        for (int p = 0; p < playerCnt; p++) {
            if (players[p].action != Player.ACTION_ALLIN
                    && ((playerIsPlaying[p] && !players[p].haveTalked)
                    || (playerIsPlaying[p] && players[p].chipsInBet != chipsBet && players[p].chipsStack != players[p].chipsInBet))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when fewer than two playing seats are not all-in, so no betting can take place; in that
     * case every playing hand is turned face up. With three seats in and two of them all-in, only
     * one seat can bet, so the remaining rounds are skipped.
     */
    public static boolean skipBetRound() {
        boolean result = true;
        int playersThatCanBet = MathStats.sum(playerIsPlaying);
        for (int p = 0; p < playerCnt; p++) {
            if (playerIsPlaying[p] && players[p].action == Player.ACTION_ALLIN) {
                playersThatCanBet -= 1;
            }
        }
        //
        //---- If no next bet round exists, EVERBODY GETS TO SEE THE CARDS! 
        //
        if (playersThatCanBet < 2) {
            for (int p = 0; p < playerCnt; p++) {
                if (playerIsPlaying[p]) {
                    players[p].showCards = true;
                }
            }
            //
            return result;
        }
        return false;
    }

    /**
     * Every seat up to playerCnt, folded and out seats included, must be in STATE_WAITING; a seat
     * still acting keeps the betting states from deciding anything.
     */
    public static boolean areAllPlayersWaiting() {
        for (int p = 0; p < playerCnt; p++) {
            if (players[p].statePlayer != Player.STATE_WAITING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves the human out: true when every other playing seat has folded or gone all-in.
     * pressRight and paintControls then take away the raise option, leaving the human only a call.
     */
    public static boolean areAllPlayersAllIn() {
        boolean result = true;
        for (int p = 0; p < playerCnt; p++) {
            if (p != playerHuman
                    && playerIsPlaying[p]
                    && players[p].action != Player.ACTION_FOLD
                    && players[p].action != Player.ACTION_ALLIN) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Both bets only grow during a hand, up to the largest committed and displayed amounts at the
     * table; STATE_DEALER sets chipsBet afresh from the blinds.
     */
    public static void updateChipsBet() {
        for (int p = 0; p < playerCnt; p++) {
            if (chipsBet < players[p].chipsInBet) {
                chipsBet = players[p].chipsInBet;
            }
            if (showChipsBet < players[p].showChipsInBet) {
                showChipsBet = players[p].showChipsInBet;
            }
        }
    }

    /**
     * A seat's cap is what it could win: the sum, over every seat including folded and out ones,
     * of the smaller of the two seats' chipsInBet. A all-in for 300, B with 700 and C folded after
     * 100 give A 300 + 300 + 100 = 700 and B 300 + 700 + 100 = 1100. Seats not playing keep a cap
     * of 0, so they can never collect.
     */
    public static void updatePotIfWin() {
        //
        //---- Reset Pot Share ----
        //
        for (int p = 0; p < MAX_PLAYERS; p++) {
            players[p].chipsPotIfWin = 0;
        }
        //
        //---- Get Share If Win with all combinations ----
        //
        for (int p = 0; p < playerCnt; p++) {
            if (playerIsPlaying[p]) {
                for (int pp = 0; pp < playerCnt; pp++) {
                    players[p].chipsPotIfWin += Math.min(players[p].chipsInBet, players[pp].chipsInBet);
                }
            }
        }
    }

    /**
     * chipsPot is the largest cap, which equals every chip put in whenever the biggest bettor is
     * still playing, 1100 in the example above. The six literal entries match MAX_PLAYERS and
     * would have to change with it.
     */
    public static void updateChipsPot() {
        chipsPot = MathStats.maxValue(new int[]{
            players[0].chipsPotIfWin,
            players[1].chipsPotIfWin,
            players[2].chipsPotIfWin,
            players[3].chipsPotIfWin,
            players[4].chipsPotIfWin,
            players[5].chipsPotIfWin});
        // The displayed pot is the sum of the displayed bets of all six seats.
        showChipsPot = MathStats.sum(new int[]{
            players[0].showChipsInBet,
            players[1].showChipsInBet,
            players[2].showChipsInBet,
            players[3].showChipsInBet,
            players[4].showChipsInBet,
            players[5].showChipsInBet});
    }

    /**
     * Pays the pot from the best rank down. Seats holding the current best rank are paid up to
     * their caps, then that rank is zeroed so the next best collects what is left, up to its cap
     * less what better ranks took (an excess nobody matched goes back to its bettor). Example:
     * A (cap 300) has the best hand and B (cap 700) the second; A takes 300 and B the remaining
     * 400. Consumes playerHandRank and chipsPot.
     */
    public static void sharePot() {
        //
        //---- Reset Pot Share ----
        //
        for (int p = 0; p < MAX_PLAYERS; p++) {
            playerPotShare[p] = 0;
        }
        //
        //---- Resolve chipsPot ----
        //
        SSDebug.log("--------------------------");
        SSDebug.log("chipsPot: " + chipsPot);
        // Each pass pays the current best rank and then removes it, so ranks are paid from best to
        // worst until the pot is empty. handRankMax is borrowed here as scratch.
        while (chipsPot > 0) {
            handRankMax = MathStats.maxValue(playerHandRank);
            //
            //---- Share winnings, along the same hand, until there are no left----
            //
            sharePotBetween(handRankMax);
            //
            //---- Remove all players with same hand from calculations ----
            //                    
            for (int p = 0; p < playerCnt; p++) {
                // Zeroing the paid rank lets the next maxValue find the next best rank among the
                // seats still waiting.
                if (playerHandRank[p] == handRankMax) {
                    playerHandRank[p] = 0;
                }
            }
        }
        //
        //---- Debug ----
        //
        debugResolve();
    }

    /**
     * Deals the pot one chip at a time around the seats holding this rank; a seat collects while
     * all that is paid out so far stays under its chipsPotIfWin, or until the pot is empty. A tie
     * splits evenly, and the odd chip goes to the lowest seat number: 301 gives 151 and 150. A
     * capped seat drops out while the others keep collecting: 300 between caps 100 and 700 gives
     * 50 and 250, the 100 both could win split and the rest to the bigger cap.
     */
    public static void sharePotBetween(int handRank) {
        boolean done = false;
        // paid starts at everything already paid to better ranks, so a lower rank collects only up
        // to its own chipsPotIfWin minus what went before. That is how B in the sharePot example
        // gets 400 and not 700.
        int paid = MathStats.sum(playerPotShare);
        while (chipsPot > 0 && !done) {
            // A full sweep that pays nobody ends the loop. The break when the pot runs out ends a
            // sweep part way, which is why an odd chip goes to the lower seat number.
            done = true;
            for (int p = 0; p < playerCnt; p++) {
                if (playerHandRank[p] == handRank
                        && paid < players[p].chipsPotIfWin) {
                    done = false;
                    playerPotShare[p]++;
                    paid++;
                    chipsPot = Math.max(0, chipsPot - 1);
                    if (chipsPot <= 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * The same text again is ignored, so paint code can call this every frame without restarting
     * the scroll. New text starts at the right screen edge, aimed at x 10, stamped with the
     * current process time.
     */
    public static void setInfoLine(String s, int symbol) {
        if (!uiInfoLine.equals(s)) {
            uiInfoLine = s;
            uiInfoSymbol = symbol;
            uiInfoInit = GameEngine.lastProcessTime;
            uiInfoLineX = SSDeviceInfo.WIDTH;
            uiInfoLineXfinal = 10;
        }
    }

    //
    // --------------------- INPUT ---------------------
    //
    public static void pressOption(int newOption) {
        uiIndexHor = newOption;
    }

    /**
     * Moving left stops at button 0 in adventure and at 1 elsewhere. When there is nothing to
     * call, fold is passed over: it lands on 0 in adventure and stays on 2 elsewhere.
     */
    public static void pressLeft() {
        if (playerTurn == playerHuman) {
            if (tPlayAdventure) {
                uiIndexHor = Math.max(0, uiIndexHor - 1);
                if (uiIndexHor == 1 && players[playerHuman].chipsInBet == chipsBet) {
                    uiIndexHor = 0;
                }
            } else {
                uiIndexHor = Math.max(1, uiIndexHor - 1);
                if (uiIndexHor == 1 && players[playerHuman].chipsInBet == chipsBet) {
                    uiIndexHor = 2;
                }
            }
        }
    }

    /**
     * Moving right stops at 3, but 3 falls back to 2 when the stack does not exceed the bet to
     * match or every other playing seat has folded or gone all-in. In adventure, fold is also
     * passed over to 2 when there is nothing to call.
     */
    public static void pressRight() {
        if (playerTurn == playerHuman) {
            if (tPlayAdventure) {
                uiIndexHor = Math.min(3, uiIndexHor + 1);
                if (uiIndexHor == 1 && players[playerHuman].chipsInBet == chipsBet) {
                    uiIndexHor = 2;
                }
                if (uiIndexHor == 3 && players[playerHuman].chipsStack <= chipsBet) {
                    uiIndexHor = 2;
                }
                if (uiIndexHor == 3 && areAllPlayersAllIn()) {
                    uiIndexHor = 2;
                }
            } else {
                uiIndexHor = Math.min(3, uiIndexHor + 1);
                if (uiIndexHor == 3 && players[playerHuman].chipsStack <= chipsBet) {
                    uiIndexHor = 2;
                }
                if (uiIndexHor == 3 && areAllPlayersAllIn()) {
                    uiIndexHor = 2;
                }
            }
        }
    }

    /**
     * Raises uiChips by one big blind, up to what the stack has left after a call. A 1000 stack
     * with 50 in, facing a bet of 200, needs 150 to call, so the cap is 1000 - 150 - 50 = 800. Any
     * press restarts the text-scroll timer.
     */
    public static void pressUp() {
        GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime;
        if (playerTurn == playerHuman && uiIndexHor == 3) {
            if (players[playerHuman].chipsInBet == chipsBet) {
                uiChips = Math.min(players[playerHuman].chipsStack - players[playerHuman].chipsInBet, uiChips + chipsBB);
            } else {
                int chipsNeededToMakeCall = chipsBet - players[playerHuman].chipsInBet;
                uiChips = Math.min(players[playerHuman].chipsStack
                        - chipsNeededToMakeCall
                        - players[playerHuman].chipsInBet, uiChips + chipsBB);
            }
        }
    }

    /**
     * Lowers uiChips to the multiple of the big blind below it: with a 100 big blind, 350 goes to
     * 300 and 300 to 200. The floor is one big blind, or everything left after a call if that is
     * smaller, so a short stack with 60 beyond the call stays at 60.
     */
    public static void pressDown() {
        GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime;
        if (playerTurn == playerHuman && uiIndexHor == 3) {
            if (players[playerHuman].chipsInBet == chipsBet) {
                if (uiChips % chipsBB == 0) {
                    uiChips = Math.max(Math.min(chipsBB, players[playerHuman].chipsStack - players[playerHuman].chipsInBet),
                            uiChips - chipsBB);
                } else {
                    uiChips = Math.max(Math.min(chipsBB, players[playerHuman].chipsStack - players[playerHuman].chipsInBet),
                            uiChips - (uiChips % chipsBB));
                }
            } else {
                int chipsNeededToMakeCall = chipsBet - players[playerHuman].chipsInBet;
                if (uiChips % chipsBB == 0) {
                    uiChips = Math.max(Math.min(chipsBB, players[playerHuman].chipsStack
                            - chipsNeededToMakeCall
                            - players[playerHuman].chipsInBet), uiChips - chipsBB);
                } else {
                    uiChips = Math.max(Math.min(chipsBB, players[playerHuman].chipsStack
                            - chipsNeededToMakeCall
                            - players[playerHuman].chipsInBet),
                            uiChips - (uiChips % chipsBB));
                }
            }
        }
    }

    /**
     * Fire first leaves the showdown screen; once the human has folded it starts skip mode;
     * otherwise it acts only while the human's seat is deciding. The options depend on the bet:
     * nothing to call offers check or bet, a bet at least the whole stack offers only fold or
     * call, and anything else fold, call or raise.
     */
    public static void pressFire() {
        if (stateTable == STATE_SHOWDOWN_SHOW) {
            stateTable = STATE_RESOLVE;
            timeBeginWait = System.currentTimeMillis();
        } else if (!playerIsPlaying[playerHuman] && !isSkip) {
            pressSkip();
        } else if (playerTurn == playerHuman
                && players[playerTurn].statePlayer == Player.STATE_DECIDING) {
            // Nothing to call: button 1 folds, 2 checks and 3 bets uiChips.
            if (players[playerHuman].chipsInBet == chipsBet) {
                //------------------------------------------------
                // Nothing to call: check or bet
                //------------------------------------------------  
                switch (uiIndexHor) {
                    case 0: {
                        PopUp.showPopupCheatAndWisdom();
                        break;
                    }
                    case 1: {
                        pressFold();
                        break;
                    }
                    case 2: {
                        pressCheck();
                        break;
                    }
                    case 3: {
                        pressBet(uiChips);
                        break;
                    }
                }
            } else if (players[playerHuman].chipsStack <= chipsBet) {
                //------------------------------------------------
                // Calling takes the whole stack: fold or call
                //------------------------------------------------
                switch (uiIndexHor) {
                    case 0: {
                        PopUp.showPopupCheatAndWisdom();
                        break;
                    }
                    case 1: {
                        pressFold();
                        break;
                    }
                    case 2: {
                        pressCall();
                        break;
                    }
                }
            } else {
                //------------------------------------------------
                // Fold, call or raise
                //------------------------------------------------
                switch (uiIndexHor) {
                    case 0: {
                        PopUp.showPopupCheatAndWisdom();
                        break;
                    }
                    case 1: {
                        pressFold();
                        break;
                    }
                    case 2: {
                        pressCall();
                        break;
                    }
                    case 3: {
                        pressRaise(uiChips);
                        break;
                    }
                }
            }
            // The turn ends only when no popup is showing after the choice: the cursor returns to
            // call and the seat moves to STATE_TALKING with its start time.
            if (!PopUp.showPopup) {
                uiIndexVer = 0;
                uiIndexHor = 2;
                players[playerHuman].statePlayer = Player.STATE_TALKING;
                players[playerHuman].timeStartState = System.currentTimeMillis();
            }
        }
    }

    /**
     * Folding clears the seat's playing flag at once, so the stats, nextPlayer, the pot caps and
     * sharePot skip it from here on. The sound offset is 0 when the avatar string starts with '0'
     * and 6 otherwise.
     */
    public static void pressFold() {
        playerIsPlaying[playerHuman] = false;
        players[playerHuman].action = Player.ACTION_FOLD;

        setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[175], 3);
        if (GameEngine.isSoundOn) {
            auxInt = 0;
            if (players[playerHuman].avatar.charAt(0) != '0') {
                auxInt = 6;
            }
            GameEngine.soundFx.playSound(auxInt + 4, 1);
        }
    }

    /**
     * A check commits no chips; it only records the action and shows it.
     */
    public static void pressCheck() {
        players[playerHuman].action = Player.ACTION_CHECK;

        setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[177], 3);
        if (GameEngine.isSoundOn) {
            auxInt = 0;
            if (players[playerHuman].avatar.charAt(0) != '0') {
                auxInt = 6;
            }
            GameEngine.soundFx.playSound(auxInt + 5, 1);
        }
    }

    /**
     * A call sets chipsInBet to the bet to match, capped at the stack, and reaching the stack
     * turns it into an all-in: a 300 stack facing a bet of 500 puts in 300.
     */
    public static void pressCall() {
        players[playerHuman].chipsInBet = Math.min(chipsBet, players[playerHuman].chipsStack);

        players[playerHuman].action = Player.ACTION_CALL;
        if (players[playerHuman].chipsStack == players[playerHuman].chipsInBet) {
            //
            //---- ALL IN Call ----
            //
            players[playerHuman].action = Player.ACTION_ALLIN;
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[185], 0);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 9, 1);
            }
        } else {
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[179], 2);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 6, 1);
            }
        }
    }

    /**
     * A bet adds chips on top of what the seat already has in, which equals chipsBet because
     * nothing is owed; reaching the stack makes it an all-in.
     */
    public static void pressBet(int chips) {
        players[playerHuman].chipsInBet += chips;

        players[playerHuman].action = Player.ACTION_BET;
        if (players[playerHuman].chipsStack == players[playerHuman].chipsInBet) {
            //
            //---- ALL IN Bet ----
            //
            players[playerHuman].action = Player.ACTION_ALLIN;
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[185], 0);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 9, 1);
            }
        } else {
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[181] + "$" + chips, 1);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 7, 1);
            }
        }
    }

    /**
     * A raise first matches chipsBet, capped at the stack, and then adds chips: a bet of 200 and a
     * raise amount of 300 leave 500 in, and the line shows $500.
     */
    public static void pressRaise(int chips) {
        players[playerHuman].chipsInBet = Math.min(chipsBet, players[playerHuman].chipsStack);
        players[playerHuman].chipsInBet += chips;

        players[playerHuman].action = Player.ACTION_RAISE;
        if (players[playerHuman].chipsStack == players[playerHuman].chipsInBet) {
            //
            //---- ALL IN Raise ----
            //
            players[playerHuman].action = Player.ACTION_ALLIN;
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[185], 0);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 9, 1);
            }
        } else {
            setInfoLine(players[playerHuman].name + " " + GameCanvas.lang[183] + "$" + (chipsBet + chips), 1);
            if (GameEngine.isSoundOn) {
                auxInt = 0;
                if (players[playerHuman].avatar.charAt(0) != '0') {
                    auxInt = 6;
                }
                GameEngine.soundFx.playSound(auxInt + 8, 1);
            }
        }
    }

    //
    //---------------------------- GENERAL ACTIONS -------------------------------
    //
    public static void pressCheats() {
        // Prepares the cheat popup. The catch chance is 100 minus 8 per cheat point, plus (tPlace
        // + 1) * 5 and 4 per board card, clamped to 10..90: 5 cheat points at tier 0 on the flop
        // give 100 - 40 + 5 + 12 = 77. It then marks which rival hole cards to reveal.
        for (int c = 0; c < (MAX_PLAYERS << 1); c++) {
            cheatCardsToShow[c] = false;
        }
        //----------------- PROBABILITY (MISMATCH) for CARDS--------------------
        cheatProbToBeCaught = 100 - (GameEngine.getCharCheats() << 3) + ((tPlace + 1) * 5);
        cheatProbToBeCaught += (numCommunityCards * 4);
        cheatProbToBeCaught = Math.min(90, Math.max(cheatProbToBeCaught, 10));
        //------------------- NUMBER OF PLAYERS CHEAT CARDS----------------------      
        int cardsShowed = 1 - tPlace + 1
                + (GameEngine.pObjects[7] ? 1 : 0)
                + (GameEngine.pObjects[8] ? 2 : 0);

        // Cards to reveal start at 2 - tPlace, plus 1 and 2 for two owned objects, but with three
        // seats left the count becomes 2 and with two seats 1, whatever objects are owned.
        playersPlaying = MathStats.sum(playerIsPlaying);
        if (playersPlaying == 3) {
            cardsShowed = 2;
        }
        if (playersPlaying == 2) {
            cardsShowed = 1;
        }
        // Draws random card slots 0..11; slot c belongs to seat c >>> 1, and it counts only if
        // that seat is playing, is not the human and has not already been picked. The loop repeats
        // until enough slots are found.
        while (cardsShowed > 0) {
            cheatAuxInt = MathStats.rand(0, (MAX_PLAYERS << 1) - 1);
            if (playerIsPlaying[cheatAuxInt >>> 1] && cheatAuxInt >>> 1 != playerHuman && !cheatCardsToShow[cheatAuxInt]) {
                cheatCardsToShow[cheatAuxInt] = true;
                cardsShowed--;
            }
        }
        // The human's own two slots are always marked.
        cheatCardsToShow[playerHuman << 1] = true;
        cheatCardsToShow[(playerHuman << 1) + 1] = true;
        //----------------- SHOW DISCLAIMER--------------------------------
        String description = GameCanvas.lang[79];
        description = SSFunctions.replace(description, "%%PROB%%", cheatProbToBeCaught + "");
        PopUp.showPopupQuestion(GameCanvas.lang[76],
                description,
                GameCanvas.lang[13].toUpperCase(),
                GameCanvas.lang[14].toUpperCase(),
                GameCanvas.lang[3].toUpperCase(),
                "", 17, 1, 0);
    }

    /**
     * Prepares the wisdom popup. The catch chance is 100 minus 9 per wisdom point, plus (tPlace +
     * 1) * 5 and 5 per board card, clamped to 10..90: wisdom 4 at tier 1 on the turn gives 94,
     * shown as 90. Each playing seat's win figure gets noise of up to 30 - wisdom either way and
     * is turned into a percentage of the noisy total.
     */
    public static void pressWisdom() {
        for (int c = 0; c < (MAX_PLAYERS << 1); c++) {
            cheatProbToWin[c] = 0;
        }
        //----------------- PROBABILITY (MISMATCH) for CARDS--------------------
        cheatProbToBeCaught = 100 - (GameEngine.getCharWisdom() * 9) + ((tPlace + 1) * 5);
        cheatProbToBeCaught += (numCommunityCards * 5);
        cheatProbToBeCaught = Math.min(90, Math.max(cheatProbToBeCaught, 10));
        //----------------- PROBABILITY (MISMATCH) for PERCENTS ----------------
        int probError = Math.max(0, 30 - GameEngine.getCharWisdom());

        // Seats not playing get 0 and add nothing to the total. Figures 600 and 424 with noise of
        // +10 and -10 become 610 and 414, and then 59 and 40.
        playersPlaying = MathStats.sum(playerIsPlaying);
        for (int p = 0; p < playerCnt; p++) {
            if (playerIsPlaying[p]) {
                cheatProbToWin[p] = (int) dataWinPercent[p];
                cheatProbToWin[p] += MathStats.rand(-probError, probError);
            } else {
                cheatProbToWin[p] = 0;
            }
        }
        // Integer division drops fractions, so the percentages can total slightly less than 100.
        auxLong = MathStats.sum(cheatProbToWin);
        for (int p = 0; p < playerCnt; p++) {
            cheatProbToWin[p] = (int) ((cheatProbToWin[p] * 100) / auxLong);
        }
        //----------------- SHOW DISCLAIMER--------------------------------
        String description = GameCanvas.lang[83];
        description = SSFunctions.replace(description, "%%PROB%%", cheatProbToBeCaught + "");
        PopUp.showPopupQuestion(GameCanvas.lang[80],
                description,
                GameCanvas.lang[13].toUpperCase(),
                GameCanvas.lang[14].toUpperCase(),
                GameCanvas.lang[3].toUpperCase(),
                "", 17, 1, 0);
    }

    /**
     * Speeds up the rest of the hand: shorter show pauses, a shorter info-line hold, 200 ms
     * computer thinking and faster marker and info-line easing. STATE_DEALER restores the normal
     * timings at the next hand.
     */
    public static void pressSkip() {
        isSkip = true;
        timeWaiting = 200;
        uiInfoShowTime = 400;
        //
        //---- Skip IA timers ----
        //
        for (int p = 0; p < playerCnt; p++) {
            players[p].timeThinking = 200;
        }
    }

    //
    // --------------------- PAINT ---------------------
    //
    public static void paint(Graphics g) {
        // Nothing is drawn in STATE_DEALER and STATE_RESOLVE, which finish within one process()
        // step. During the deal, paintDealer also runs, and it is what counts landed cards for
        // STATE_DEALER_SHOW.
        g.reset();
        if (stateTable == STATE_DEALER || stateTable == STATE_RESOLVE) {
            //---- Empty: Run Dealer
        } else if (stateTable == STATE_DEALER_SHOW) {
            paintBackground(g);
            paintTableObjects(g);
            paintPlayers(g);
            paintMotion(g);
            paintDealer(g);
        } else {
            paintBackground(g);
            paintTableObjects(g);
            paintPlayers(g);
            paintMotion(g);

            // At the showdown the result is drawn once timeBeforeResolve has passed, and no
            // controls are drawn in the meantime; every other state draws the human's controls.
            if (stateTable == STATE_SHOWDOWN_SHOW) {
                if (timeBeginWait + timeBeforeResolve < System.currentTimeMillis()) {
                    paintResolve(g);
                }
            } else {
                paintControls(g);
            }
        }
    }

    /**
     * Online variant: it always draws the table, and it shows the result only at the showdown once
     * the human's action is ACTION_WAIT_FOR_NEXT and the delay has passed; otherwise it draws the
     * controls.
     */
    public static void paintOnline(Graphics g) {
        paintBackground(g);
        paintTableObjects(g);
        paintPlayers(g);
        paintMotion(g);

        if (stateTable == STATE_SHOWDOWN_SHOW && players[playerHuman].action == Player.ACTION_WAIT_FOR_NEXT) {
            if (timeBeginWait + timeBeforeResolve < System.currentTimeMillis()) {
                paintResolveOnline(g);
            }
        } else {
            paintControls(g);
        }
    }

    /**
     * Draws the backdrop, the board and the action bar at TableData.UI_Y, then two status lines
     * above the bar: hand number and street, and the blinds with the hands left before they rise.
     */
    public static void paintBackground(Graphics g) {
        g.reset();

        // Tier 0 uses backdrop 6 and any other tier backdrop 9.
        if (tPlace == 0) {
            GameCanvas.paintBackground(g, 6);
        } else {
            GameCanvas.paintBackground(g, 9);
        }
        int uiY = TableData.UI_Y;
        //---- Tableboard ----
        GameCanvas.paintImageTiled(g, 60, 0, uiY + GameCanvas.resImagesHeight[62], SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[60]);
        GameCanvas.paintImage(g, 61, 0, SSDeviceInfo.HEIGHT, Graphics.BOTTOM | Graphics.LEFT);
        g.setClip(0, TableData.UI_Y, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[62]);
        g.setColor(0x250712);
        g.fillRect(2, TableData.UI_Y + 2, SSDeviceInfo.WIDTH - 4, GameCanvas.resImagesHeight[62] - 4);
        g.setColor(0x3E0C1E);
        g.drawRect(0, TableData.UI_Y, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[62]);
        // Bar image 62 is drawn in 32-pixel clipped columns, each shifted 5 pixels left, then once
        // more at the left edge and into a 5-pixel strip at the right edge, filling the screen
        // width.
        for (int col = 0; col < SSDeviceInfo.WIDTH / 32 + 1; col++) {
            g.setClip(col * 32, TableData.UI_Y, 32, GameCanvas.resImagesHeight[62]);
            g.drawImage(GameCanvas.resImages[62], col * 32 - 5, TableData.UI_Y, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip(0, TableData.UI_Y, 32, GameCanvas.resImagesHeight[62]);
        g.drawImage(GameCanvas.resImages[62], 0, TableData.UI_Y, Graphics.LEFT | Graphics.TOP);
        g.setClip(SSDeviceInfo.WIDTH - 5, TableData.UI_Y, 5, GameCanvas.resImagesHeight[62]);
        g.drawImage(GameCanvas.resImages[62], SSDeviceInfo.WIDTH, TableData.UI_Y, Graphics.RIGHT | Graphics.TOP);
        //----------------------------------------------------
        auxSbd = new StringBuilder(GameCanvas.lang[187])
                .append(": ").append(handCnt)
                .append(" - ");
        // STATE_DEALER, STATE_DEALER_SHOW and STATE_RESOLVE add no street name after the hand
        // number.
        switch (stateTable) {
            case STATE_BET_FIRST: {
                auxSbd.append(GameCanvas.lang[188]);
                break;
            }
            case STATE_FLOP:
            case STATE_FLOP_SHOW:
            case STATE_BET_SECOND: {
                auxSbd.append(GameCanvas.lang[189]);
                break;
            }
            case STATE_TURN:
            case STATE_TURN_SHOW:
            case STATE_BET_THIRD: {
                auxSbd.append(GameCanvas.lang[190]);
                break;
            }
            case STATE_RIVER:
            case STATE_RIVER_SHOW:
            case STATE_BET_FOURTH: {
                auxSbd.append(GameCanvas.lang[191]);
                break;
            }
            case STATE_SHOWDOWN: {
                auxSbd.append(GameCanvas.lang[192]);
                break;
            }
            case STATE_SHOWDOWN_SHOW: {
                auxSbd.append(GameCanvas.lang[193]);
                break;
            }
        }
        // The two status lines sit 14 and 5 pixels above the bar.
        GameCanvas.resFonts[2].drawString(g, auxSbd.toString().toCharArray(), 5, TableData.UI_Y - 14, Graphics.LEFT | Graphics.BASELINE);
        //---------------------------------------------------        
        auxSbd = new StringBuilder(GameCanvas.lang[194])
                .append(": ").append(chipsSB)
                .append("/").append(chipsBB).append(GameCanvas.lang[195])
                .append(playerCnt - ((handCnt - 1) % playerCnt));
        // Hands until the blinds rise is playerCnt - ((handCnt - 1) % playerCnt): with 6 seats
        // hand 13 shows 6 and hand 14 shows 5, matching the level step in process().
        GameCanvas.resFonts[2].drawString(g, auxSbd.toString().toUpperCase().toCharArray(), 5, TableData.UI_Y - 5, Graphics.LEFT | Graphics.BASELINE);
    }

    /**
     * Draws the dealt board cards 23 pixels apart, the empty slots, the pot and the three position
     * tags, which glide each frame toward their current seats.
     */
    public static void paintTableObjects(Graphics g) {
        int c;
        //---- Community cards ----
        for (c = 0; c < numCommunityCards; c++) {
            // In skip mode the cards are drawn without their reveal timestamps.
            if (isSkip) {
                Card.paintCard(g, river[c], (c * 23) + TableData.COMMUNITY_X, TableData.COMMUNITY_Y);
            } else {
                Card.paintCard(g, river[c], (c * 23) + TableData.COMMUNITY_X, TableData.COMMUNITY_Y, riverTimestamp[c]);
            }
        }
        // Empty slots show a 20 by 29 clip of image 70, offset 288 pixels left.
        for (c = numCommunityCards; c < 5; c++) {
            g.setClip((c * 23) + TableData.COMMUNITY_X, TableData.COMMUNITY_Y, 20, 29);
            g.drawImage(GameCanvas.resImages[70], (c * 23) + TableData.COMMUNITY_X - 288, TableData.COMMUNITY_Y, Graphics.TOP | Graphics.LEFT);
        }
        //----- Pot -----
        if (showChipsPot > 0
                && stateTable != STATE_SHOWDOWN
                && stateTable != STATE_SHOWDOWN_SHOW
                && stateTable != STATE_RESOLVE
                && stateTable != STATE_DEALER
                && stateTable != STATE_DEALER_SHOW) {
            // The pot is hidden while hole cards are being dealt and from the showdown through
            // resolve.
            GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[99] + ":").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 2, 116, Graphics.RIGHT | Graphics.TOP);
            GameCanvas.resFonts[0].drawString(g, ("$" + showChipsPot).toCharArray(), (SSDeviceInfo.WIDTH >> 1), 116, Graphics.LEFT | Graphics.TOP);
        }
        //----- Dealer Buttons ----
        uiTagSBX = GameEngine.motion(uiTagSBX, TableData.BUTTON_DEALER_X[tPlayers][playerSB], 1, 3);
        // Tags ease toward TableData.BUTTON_DEALER positions for the current layout, so they move
        // across the table when positions change between hands.
        uiTagSBY = GameEngine.motion(uiTagSBY, TableData.BUTTON_DEALER_Y[tPlayers][playerSB], 1, 3);
        GameCanvas.paintImage(g, 74, uiTagSBX, uiTagSBY, Graphics.VCENTER | Graphics.HCENTER);

        uiTagDEX = GameEngine.motion(uiTagDEX, TableData.BUTTON_DEALER_X[tPlayers][playerDealer], 1, 3);
        uiTagDEY = GameEngine.motion(uiTagDEY, TableData.BUTTON_DEALER_Y[tPlayers][playerDealer], 1, 3);
        GameCanvas.paintImage(g, 73, uiTagDEX, uiTagDEY, Graphics.VCENTER | Graphics.HCENTER);

        uiTagBBX = GameEngine.motion(uiTagBBX, TableData.BUTTON_DEALER_X[tPlayers][playerBB], 1, 3);
        uiTagBBY = GameEngine.motion(uiTagBBY, TableData.BUTTON_DEALER_Y[tPlayers][playerBB], 1, 3);
        GameCanvas.paintImage(g, 75, uiTagBBX, uiTagBBY, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Draws the deck at the centre, the hole cards that have landed and the cards still in flight.
     * A flight that reaches its exact target stops and adds one to that seat's landed count, which
     * is what lets STATE_DEALER_SHOW move on.
     */
    public static void paintDealer(Graphics g) {
        // The deck is drawn at the same spot where resetDealer parks every flight, so the cards
        // seem to leave it.
        GameCanvas.paintImageTiled(g, 5, ((SSDeviceInfo.WIDTH - 20) >> 1) + 2, 99 + 2, 20, 29);
        Card.paintCard(g, ((SSDeviceInfo.WIDTH - 20) >> 1), 99);
        //
        //---- PAINT Dealer Cards and ----
        //
        // Cards that have already landed: the human's face up, everyone else's as backs.
        for (int p = 0; p < playerCnt; p++) {
            //---- ONE ----
            if (dealerPlayerCards[p] == 1) {
                // Landed cards sit 12 and 22 pixels right of the seat's info x, one card height
                // above it: the human's face up, everyone else's face down.
                if (p == playerHuman) {
                    Card.paintCard(g, players[p].cards[0], TableData.INFO_X[tPlayers][p] + 27 - 20 + 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                } else {
                    Card.paintCard(g, TableData.INFO_X[tPlayers][p] + 27 - 20 + 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                }
            } //---- TWO ----
            else if (dealerPlayerCards[p] == 2) {
                if (p == playerHuman) {
                    Card.paintCard(g, players[p].cards[0], TableData.INFO_X[tPlayers][p] + 27 - 20 + 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                    Card.paintCard(g, players[p].cards[1], TableData.INFO_X[tPlayers][p] + 27 - 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                } else {
                    Card.paintCard(g, TableData.INFO_X[tPlayers][p] + 27 - 20 + 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                    Card.paintCard(g, TableData.INFO_X[tPlayers][p] + 27 - 5, TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT);
                }
            }
        }
        //---- PAINT ANIMATIONS for Dealer Cards ----
        for (int c = 0; c < (playerCnt << 1); c++) {
            // Only the first playerCnt * 2 flights are checked; each eases toward 27 pixels right
            // of its seat's info x.
            if (dealerCardShowAni[c]) {
                dealerCardX[c] = GameEngine.motion(dealerCardX[c], TableData.INFO_X[tPlayers][dealerCardForPlayer[c]] + 27, 1, 3);
                dealerCardY[c] = GameEngine.motion(dealerCardY[c], TableData.INFO_Y[tPlayers][dealerCardForPlayer[c]] - TableData.CARD_HEIGHT, 1, 3);
                GameCanvas.resAnimations[3].drawAnimation(g, 0, System.currentTimeMillis() - dealerCardTime[c], dealerCardX[c], dealerCardY[c], true);

                if (dealerCardX[c] == TableData.INFO_X[tPlayers][dealerCardForPlayer[c]] + 27
                        && dealerCardY[c] == TableData.INFO_Y[tPlayers][dealerCardForPlayer[c]] - TableData.CARD_HEIGHT) {
                    dealerCardShowAni[c] = false;
                    dealerPlayerCards[dealerCardForPlayer[c]]++;
                }
            }
        }
    }

    /**
     * Every seat draws itself, out seats included.
     */
    public static void paintPlayers(Graphics g) {
        //
        //---- Paint ALL Players ----
        //
        for (int p = 0; p < playerCnt; p++) {
            players[p].paint(g);
        }
    }

    /**
     * Draws the human's buttons only on the human's turn while deciding or thinking. Online play
     * also needs the seat not to have folded or gone all-in, the hand not to be at the showdown
     * and the table not to be paused. When the human has folded and more than one seat is still
     * playing, a skip prompt blinks instead.
     */
    public static void paintControls(Graphics g) {
        boolean isFirstOption = true;
        //--------------------------------------------------------------------------------
        // CASE: [HUMAN] checkbox + fold + allin                                
        //--------------------------------------------------------------------------------
        if (playerTurn == playerHuman && (players[playerHuman].statePlayer == Player.STATE_DECIDING
                || players[playerHuman].statePlayer == Player.STATE_THINKING)
                && (!tPlayOnline || (players[playerHuman].action != Player.ACTION_FOLD && players[playerHuman].action != Player.ACTION_ALLIN))
                && (!tPlayOnline || (stateTable != STATE_SHOWDOWN_SHOW && tableOnlineIsPaused == 0))) {
            //
            //---- Check or Bet ----
            //
            if (players[playerHuman].chipsInBet == chipsBet) {
                paintButton(g, GameCanvas.lang[176], 2, (uiIndexHor == 2 ? true : false));
                // Bet is relabelled all-in when the amount uses the whole remaining stack.
                if (uiChips == players[playerHuman].chipsStack - players[playerHuman].chipsInBet) {
                    paintButton(g, GameCanvas.lang[184], 3, (uiIndexHor == 3 ? true : false));
                } else {
                    paintButton(g, GameCanvas.lang[180], 3, (uiIndexHor == 3 ? true : false));
                }
            } //
            //---- Fold or All-In ----
            //
            else if (players[playerHuman].chipsStack <= chipsBet) {
                paintButton(g, GameCanvas.lang[174], 1, (uiIndexHor == 1 ? true : false));
                paintButton(g, GameCanvas.lang[184], 2, (uiIndexHor == 2 ? true : false));
                // Slot 3 gets only the plain button image with no label, since no raise is
                // possible.
                GameCanvas.paintImage(g, 78, TableData.BUTTON_X[3], TableData.BUTTON_Y[3], Graphics.TOP | Graphics.LEFT);
            } //
            //---- Fold or Call+Raise ----
            //
            else {
                paintButton(g, GameCanvas.lang[174], 1, (uiIndexHor == 1 ? true : false));
                paintButton(g, GameCanvas.lang[178], 2, (uiIndexHor == 2 ? true : false));
                //
                // Check if all-in is actually a Raise that would put the player allin 
                // or if every body else is all-in, and player only got to make a call,
                // regardless if chip difference is less than BB.
                //
                if (areAllPlayersAllIn()) {
                    // With every rival folded or all-in, a raise could not be answered, so slot 3
                    // is left without a label.
                    GameCanvas.paintImage(g, 78, TableData.BUTTON_X[3], TableData.BUTTON_Y[3], Graphics.TOP | Graphics.LEFT);
                } else if (uiChips == players[playerHuman].chipsStack - players[playerHuman].chipsInBet - (chipsBet - players[playerHuman].chipsInBet)) {
                    paintButton(g, GameCanvas.lang[184], 3, (uiIndexHor == 3 ? true : false));
                } else {
                    paintButton(g, GameCanvas.lang[182], 3, (uiIndexHor == 3 ? true : false));
                }
            }
            // ------- Cheat & Wisdom --------------
            if (tPlayAdventure) {
                // The cheat-and-wisdom box is offered only in adventure play.
                paintButton(g, GameCanvas.lang[76], 0, (uiIndexHor == 0 ? isFirstOption : false));
            }
        }
        //--------------------------------------------------------------------------------
        // CASE: [HUMAN] SKIP
        //--------------------------------------------------------------------------------
        else if (!playerIsPlaying[playerHuman]
                && !isSkip && MathStats.sum(playerIsPlaying) > 1 && !PopUp.showPopup) {
            // The prompt is drawn during the first 400 ms of every 800, a steady blink.
            if ((System.currentTimeMillis() % 800) < 400) {
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[196].toCharArray(), SKIP_X, SSDeviceInfo.HEIGHT - 20, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Eases the turn marker toward the current seat, except at the showdown and game over, and
     * scrolls the info line. After uiInfoShowTime the line's target becomes -10 pixels per
     * character, so a 20-character line slides to x -200 and off the screen.
     */
    public static void paintMotion(Graphics g) {
        int skipSpeed = 1;

        //--------------------------------------------------------------------------------
        // Red Rectangle as a Player Turn Indicator
        //--------------------------------------------------------------------------------
        if (stateTable != STATE_SHOWDOWN_SHOW && stateTable != STATE_GAMEOVER) {
            uiRedRectangleX = GameEngine.motion(uiRedRectangleX, TableData.INFO_X[tPlayers][playerTurn], 2, (isSkip ? skipSpeed : 2));
            uiRedRectangleY = GameEngine.motion(uiRedRectangleY, TableData.INFO_Y[tPlayers][playerTurn], 1, (isSkip ? skipSpeed : 2));
            int redRectangleW = GameCanvas.resImagesWidth[63];
            int redRectangleH = GameCanvas.resImagesHeight[63];
            GameCanvas.paintRectBorder(g, uiRedRectangleX - 2, uiRedRectangleY - 2, redRectangleW + 3, redRectangleH + 3, Graphics.TOP | Graphics.LEFT,
                    UICOLORS[GameEngine.gameFrames % UICOLORS.length], 2);
        }

        //--------------------------------------------------------------------------------
        // InfoLine
        //--------------------------------------------------------------------------------
        if (stateTable == STATE_SHOWDOWN_SHOW) {// Keep the info line on screen during the showdown
            // The shown-since stamp is refreshed every frame at the showdown, so the result line
            // never scrolls away.
            uiInfoInit = GameEngine.lastProcessTime;
        }
        if (GameEngine.lastProcessTime > uiInfoInit + uiInfoShowTime) {
            uiInfoLineXfinal = uiInfoLine.length() * (-10);
        }
        uiInfoLineX = GameEngine.motion(uiInfoLineX, uiInfoLineXfinal, 2, (!isSkip ? 2 : skipSpeed));
        GameCanvas.paintSymbol(g, uiInfoSymbol, uiInfoLineX, TableData.UI_Y - 4 + (GameCanvas.resImagesHeight[62] / 2), false);
        GameCanvas.resFonts[0].drawString(g, uiInfoLine.toUpperCase().toCharArray(), uiInfoLineX + 16, TableData.UI_Y + (GameCanvas.resImagesHeight[62] / 2), Graphics.LEFT | Graphics.VCENTER);
    }

    /**
     * Shows the result of the hand. A split is any other playing seat sharing the winner's rank on
     * a full board, which brings up the split-pot line and, if the human shares, the winner
     * banner. With one seat left, the winner's name and winnings show and its avatar slides in. On
     * a contested full board the losing cards are dimmed, the winner's best five and hand name are
     * drawn, and the avatar slides in except in the tutorial.
     */
    public static void paintResolve(Graphics g) {
        isSplitPot = false;
        // The split test uses the count cached at hand start together with the live playing flags.
        if (numCommunityCards == 5 && playersPlaying > 1) {
            for (int p = 0; p < playerCnt; p++) {
                if (playerIsPlaying[p] && p != playerWinner
                        && players[p].handRank == players[playerWinner].handRank) {
                    isSplitPot = true;
                }
            }
        }
        // A prompt blinks 400 ms of every 800 while no popup is open.
        if (!PopUp.showPopup && ((System.currentTimeMillis() % 800) < 400)) {
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[197].toCharArray(), SSDeviceInfo.WIDTH >> 1, SSDeviceInfo.HEIGHT / 2, Graphics.HCENTER | Graphics.TOP);
        }
        if (isSplitPot) {
            setInfoLine(GameCanvas.lang[101], 0);
            if (playerPotShare[playerHuman] > 0
                    && players[playerHuman].handRank == players[playerWinner].handRank) {
                // For 750 ms after the result appears the banner runs as an animation timed from
                // timeBeginWait + 1500; after that a still frame is drawn.
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), (SSDeviceInfo.WIDTH >> 1), WINNER_BAR_Y + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
        } else if (stateTable == STATE_SHOWDOWN_SHOW && MathStats.sum(playerIsPlaying) == 1) {
            setInfoLine(players[playerWinner].name + " " + GameCanvas.lang[200] + " $" + playerPotShare[playerWinner], 0);
            if (playerWinner == playerHuman) {
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), 100, (WINNER_BAR_Y) + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
            // The winner's avatar x eases toward TableData.AVATAR_X every frame while the result
            // shows; a boss seat plays its own animation instead.
            players[playerWinner].uiAvatarX = GameEngine.motion(players[playerWinner].uiAvatarX, TableData.AVATAR_X, 2, 3);
            if (players[playerWinner].type == Player.TYPE_BOSS) {
                //
                //---- Animation Boss ----
                //
                GameCanvas.resAnimations[players[playerWinner].bossId + 20 - 1].drawAnimation(g, 2, GameEngine.lastProcessTime, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, true);
            } else {
                //
                //---- Avatar ----
                //
                AvatarManager.paintAvatar(g, players[playerWinner].avatar, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, 1);
            }
        } else if (stateTable == STATE_SHOWDOWN_SHOW && numCommunityCards == 5 && MathStats.sum(playerIsPlaying) > 1) {
            // Contested full board: dims every card outside the winner's best five, then draws
            // those five in a row 23 pixels apart, two thirds of the way down the screen.
            paintWinnerHandAlpha(g);

            for (int c = 0; c < 5; c++) {
                Card.paintCard(g, players[playerWinner].handBest[c],
                        (SSDeviceInfo.WIDTH - GameCanvas.resImagesWidth[61]) / 2 - 57 + c * 23,
                        ((SSDeviceInfo.HEIGHT * 2) / 3) - 20);
            }
            GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[202] + ": " + players[playerWinner].handBestString).toCharArray(), (SSDeviceInfo.WIDTH - GameCanvas.resImagesWidth[61]) / 2, ((SSDeviceInfo.HEIGHT * 2) / 3) - 30, Graphics.HCENTER | Graphics.BASELINE);

            setInfoLine(players[playerWinner].name + " " + GameCanvas.lang[200] + " $" + playerPotShare[playerWinner], 0);
            if (playerWinner == playerHuman) {
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), 100, (WINNER_BAR_Y) + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
            //
            //---- Avatar ----
            //              
            if (!tPlayTutorial) {
                // The tutorial shows no winner avatar at a full showdown.
                players[playerWinner].uiAvatarX = GameEngine.motion(players[playerWinner].uiAvatarX, TableData.AVATAR_X, 2, 3);
                if (players[playerWinner].type == Player.TYPE_BOSS) {
                    //
                    //---- Animation Boss ----
                    //
                    GameCanvas.resAnimations[players[playerWinner].bossId + 20 - 1].drawAnimation(g, 2, GameEngine.lastProcessTime, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, true);
                } else {
                    //
                    //---- Avatar ----
                    //                    
                    AvatarManager.paintAvatar(g, players[playerWinner].avatar, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, 2);
                }
            }
        }
    }

    /**
     * Same result logic as paintResolve without the blinking prompt. The winner's cards sit right
     * of image 61's width, just below the bar, with the hand name at the bottom of the screen, and
     * the win text is upper-cased.
     */
    public static void paintResolveOnline(Graphics g) {
        isSplitPot = false;
        if (numCommunityCards == 5 && playersPlaying > 1) {
            for (int p = 0; p < playerCnt; p++) {
                if (playerIsPlaying[p] && p != playerWinner
                        && players[p].handRank == players[playerWinner].handRank) {
                    isSplitPot = true;
                }
            }
        }
        if (isSplitPot) {
            setInfoLine(GameCanvas.lang[101], 0);
            if (playerPotShare[playerHuman] > 0
                    && players[playerHuman].handRank == players[playerWinner].handRank) {
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), (SSDeviceInfo.WIDTH >> 1), WINNER_BAR_Y + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
        } else if (stateTable == STATE_SHOWDOWN_SHOW && MathStats.sum(playerIsPlaying) == 1) {
            setInfoLine(players[playerWinner].name + " " + GameCanvas.lang[200].toUpperCase() + " $" + playerPotShare[playerWinner], 0);
            if (playerWinner == playerHuman) {
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), 100, (WINNER_BAR_Y) + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
            players[playerWinner].uiAvatarX = GameEngine.motion(players[playerWinner].uiAvatarX, TableData.AVATAR_X, 2, 3);
            if (players[playerWinner].type == Player.TYPE_BOSS) {
                //
                //---- Animation Boss ----
                //
                GameCanvas.resAnimations[players[playerWinner].bossId + 20 - 1].drawAnimation(g, 2, GameEngine.lastProcessTime, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, true);
            } else {
                //
                //---- Avatar ----
                //
                AvatarManager.paintAvatar(g, players[playerWinner].avatar, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, 1);
            }
        } else if (stateTable == STATE_SHOWDOWN_SHOW && numCommunityCards == 5 && MathStats.sum(playerIsPlaying) > 1) {
            paintWinnerHandAlpha(g);

            // Card x adds image 61's width to the offline position, and y is fixed 22 pixels below
            // the bar top.
            for (int c = 0; c < 5; c++) {
                Card.paintCard(g, players[playerWinner].handBest[c],
                        GameCanvas.resImagesWidth[61] + (SSDeviceInfo.WIDTH - GameCanvas.resImagesWidth[61]) / 2 - 57 + c * 23,
                        TableData.UI_Y + 22);
            }
            GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[202] + ": " + players[playerWinner].handBestString).toCharArray(), (SSDeviceInfo.WIDTH - GameCanvas.resImagesWidth[61]) / 2 + GameCanvas.resImagesWidth[61], SSDeviceInfo.HEIGHT - 2, Graphics.HCENTER | Graphics.BASELINE);

            setInfoLine(players[playerWinner].name + " " + GameCanvas.lang[200].toUpperCase() + " $" + playerPotShare[playerWinner], 0);
            if (playerWinner == playerHuman) {
                if (timeBeginWait + timeBeforeResolve + 750 < System.currentTimeMillis()) {
                    GameCanvas.resAnimations[19].drawFrame(g, 0, 0, WINNER_BAR_Y);
                    GameCanvas.resFonts[4].drawString(g, GameCanvas.lang[199].toCharArray(), 100, (WINNER_BAR_Y) + 19, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    GameCanvas.resAnimations[19].drawAnimation(g, 0, System.currentTimeMillis() - (timeBeginWait + 1500), 0, WINNER_BAR_Y, false);
                }
            }
            //
            //---- Avatar ----
            //              
            if (!tPlayTutorial) {
                players[playerWinner].uiAvatarX = GameEngine.motion(players[playerWinner].uiAvatarX, TableData.AVATAR_X, 2, 3);
                if (players[playerWinner].type == Player.TYPE_BOSS) {
                    //
                    //---- Animation Boss ----
                    //
                    GameCanvas.resAnimations[players[playerWinner].bossId + 20 - 1].drawAnimation(g, 2, GameEngine.lastProcessTime, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, true);
                } else {
                    //
                    //---- Avatar ----
                    //                    
                    AvatarManager.paintAvatar(g, players[playerWinner].avatar, players[playerWinner].uiAvatarX, players[playerWinner].uiAvatarY, 2);
                }
            }
        }
    }
    //-----------------------------------------------------------
    //-------------- PAINT HELPER ----------------------
    //-----------------------------------------------------------    
    private static void paintButton(Graphics g, String text, int number, boolean isSelected) {

        // Button 0 is the cheat-and-wisdom box with both labels. Buttons 1 to 3 share a width
        // taken from the gap between buttons 1 and 2, and a height running from button 0's top to
        // 5 pixels above the screen bottom. Button 3 uses image 78 as its face and also shows
        // uiChips under its label.
        switch (number) {
            case 0: {
                GameCanvas.paintRectFill(g,
                        TableData.BUTTON_X[0], TableData.BUTTON_Y[0],
                        GameCanvas.resImagesWidth[61] - 3, BUTTON_CHEATS_HEIGHT,
                        Graphics.TOP | Graphics.LEFT,
                        0x3D0620, false);
                GameCanvas.paintRectBorder(g,
                        TableData.BUTTON_X[0], TableData.BUTTON_Y[0],
                        GameCanvas.resImagesWidth[61] - 3, BUTTON_CHEATS_HEIGHT,
                        Graphics.TOP | Graphics.LEFT,
                        0x933459, 1);
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[76].toCharArray(),
                        TableData.BUTTON_X[0] + ((GameCanvas.resImagesWidth[61] - 3) / 2), TableData.BUTTON_Y[0] + 2,
                        Graphics.TOP | Graphics.HCENTER);
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[80].toCharArray(),
                        TableData.BUTTON_X[0] + ((GameCanvas.resImagesWidth[61] - 3) / 2), TableData.BUTTON_Y[0] + 11 + 2,
                        Graphics.TOP | Graphics.HCENTER);
                if (isSelected) {
                    GameCanvas.paintRectBorder(g,
                            TableData.BUTTON_X[0] - 1, TableData.BUTTON_Y[0] - 1,
                            GameCanvas.resImagesWidth[61] - 3 + 1, BUTTON_CHEATS_HEIGHT + 2,
                            Graphics.TOP | Graphics.LEFT,
                            UICOLORS[GameEngine.gameFrames % UICOLORS.length], 2);
                }
                break;
            }
            case 1:
            case 2:
            case 3: {
                // The same size is used for all three buttons, so the TableData button positions
                // must keep buttons 1 and 2 wider apart than 5 pixels.
                int widthButton = TableData.BUTTON_X[2] - TableData.BUTTON_X[1] - 5;
                int heightButton = SSDeviceInfo.HEIGHT - TableData.BUTTON_Y[0] - 5;
                if (isSelected) {
                    // A selected button 1 or 2 gets a pulsing fill 2 pixels larger on every side;
                    // button 3 gets one the size of image 68, starting 2 pixels up and left.
                    if (number != 3) {
                        GameCanvas.paintRectFill(g,
                                TableData.BUTTON_X[number] - 2, TableData.BUTTON_Y[number] - 2,
                                widthButton + 4, heightButton + 4,
                                Graphics.TOP | Graphics.LEFT,
                                UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                    } else {
                        GameCanvas.paintRectFill(g,
                                TableData.BUTTON_X[number] - 2, TableData.BUTTON_Y[number] - 2,
                                GameCanvas.resImages[68].getWidth(), GameCanvas.resImages[68].getHeight(),
                                Graphics.TOP | Graphics.LEFT,
                                UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                    }
                }
                int color = 0x000000;
                if (number == 1) {
                    color = 0x5B3567;
                } else if (number == 2) {
                    color = 0x5C332B;
                }
                if (number != 3) {
                    GameCanvas.paintRectFill(g,
                            TableData.BUTTON_X[number], TableData.BUTTON_Y[number],
                            widthButton, heightButton,
                            Graphics.TOP | Graphics.LEFT,
                            color, false);
                } else {
                    GameCanvas.paintImage(g, 78, TableData.BUTTON_X[3], TableData.BUTTON_Y[3], Graphics.TOP | Graphics.LEFT);
                }
                if (number == 3) {
                    GameCanvas.resFonts[0].drawString(g, text.toCharArray(),
                            TableData.BUTTON_X[number] + (widthButton / 2), TableData.BUTTON_Y[number] + (heightButton / 2),
                            Graphics.BASELINE | Graphics.HCENTER);
                    GameCanvas.resFonts[1].drawString(g, ("$" + uiChips).toCharArray(),
                            TableData.BUTTON_X[number] + (widthButton / 2), TableData.BUTTON_Y[number] + (heightButton / 2) + 1,
                            Graphics.TOP | Graphics.HCENTER);
                } else {
                    GameCanvas.resFonts[0].drawString(g, text.toCharArray(),
                            TableData.BUTTON_X[number] + (widthButton / 2), TableData.BUTTON_Y[number] + (heightButton / 2),
                            Graphics.VCENTER | Graphics.HCENTER);
                }
                break;
            }
        }
    }

    /**
     * Lists every seat with a pot share in small green text from y 290: with its hand name when
     * its cards are shown and more than one seat is still playing, otherwise the plain win text.
     */
    private static void paintBestHands(Graphics g) {
        g.setColor(0x00FF00);
        g.setFont(GameEngine.uiFontSmall);
        int y = 290;
        for (int p = 0; p < playerCnt; p++) {
            if (playerPotShare[p] > 0) {
                if (players[p].showCards && MathStats.sum(playerIsPlaying) > 1) {
                    g.drawString("P" + p + " " + GameCanvas.lang[201] + " " + players[p].handBestString, 5, y, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawString("P" + p + " " + GameCanvas.lang[200], 5, y, Graphics.LEFT | Graphics.TOP);
                }
                y += GameEngine.uiFontSmallH;
            }
        }
    }

    /**
     * Covers every board card and every playing seat's hole card that is not among the winner's
     * best five with tiles of image 5, leaving the winning cards uncovered.
     */
    private static void paintWinnerHandAlpha(Graphics g) {
        int c;
        boolean highlight;
        //
        //---- Paint Board Remove Winner Cards ----
        //                
        for (c = 0; c < numCommunityCards; c++) {
            highlight = false;
            // A card stays uncovered when it equals any card in the winner's best five.
            for (int cc = 0; cc < players[playerWinner].handBest.length; cc++) {
                if (river[c] == players[playerWinner].handBest[cc]) {
                    highlight = true;
                }
            }
            if (!highlight) {
                GameCanvas.paintImageTiled(g, 5, (c * 23) + TableData.COMMUNITY_X, TableData.COMMUNITY_Y, 20, 29);
            }
        }
        //
        //---- PAINT Cards and HUD ----
        //
        //
        //---- Paint player cards ----
        //                
        for (int p = 0; p < playerCnt; p++) {
            if (playerIsPlaying[p]) {
                // Hole cards are 21 pixels apart, starting 7 pixels right of the seat's info x.
                for (c = 0; c < players[p].cards.length; c++) {
                    highlight = false;
                    for (int cc = 0; cc < players[playerWinner].handBest.length; cc++) {
                        if (players[p].cards[c] == players[playerWinner].handBest[cc]) {
                            highlight = true;
                        }
                    }
                    if (!highlight) {
                        GameCanvas.paintImageTiled(g, 5,
                                (c * 21) + (TableData.INFO_X[tPlayers][p] + 27 - 20),
                                TableData.INFO_Y[tPlayers][p] - TableData.CARD_HEIGHT,
                                TableData.CARD_WIDTH, TableData.CARD_HEIGHT);
                    }
                }
            }
        }
    }

    //
    //---------------------------------- RMS ---------------------------------------
    //
    public static String packVariablesForRMS() {
        // Every field is written followed by '&', and unpackVariablesForRMS reads them back in
        // exactly this order, so the two methods must change together. No field text may contain
        // '&', since parseRecord splits on it; uiInfoLine is written as it stands.
        auxStringBuffer.setLength(0);
        // A deal in progress is saved as STATE_BET_FIRST, since the deal-animation fields are not
        // part of the record.
        auxStringBuffer.append((stateTable == STATE_DEALER_SHOW ? STATE_BET_FIRST : stateTable));
        auxStringBuffer.append("&");
        auxStringBuffer.append((tPlayAdventure ? 1 : 0));
        auxStringBuffer.append("&");
        auxStringBuffer.append((tPlayQuick ? 1 : 0));
        auxStringBuffer.append("&");
        auxStringBuffer.append((tPlayOnline ? 1 : 0));
        auxStringBuffer.append("&");
        auxStringBuffer.append(tPlayers);
        auxStringBuffer.append("&");
        auxStringBuffer.append(tPlace);
        auxStringBuffer.append("&");
        auxStringBuffer.append(tChips);
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- DECK                                          ------------
        //---------------------------------------------------------------
        auxStringBuffer.append(Deck.packVariablesForRMS());
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- PLAYER + PLAYER DATA                          ------------
        //---------------------------------------------------------------
        for (int p = 0; p < MAX_PLAYERS; p++) {
            // Per seat: the Player's own record, the out and playing flags as 1 or 0, rank, pot
            // share and the three win figures.
            auxStringBuffer.append(players[p].packVariablesForRMS());
            auxStringBuffer.append("&");

            auxStringBuffer.append((playerIsOut[p] ? 1 : 0));
            auxStringBuffer.append("&");

            auxStringBuffer.append((playerIsPlaying[p] ? 1 : 0));
            auxStringBuffer.append("&");

            auxStringBuffer.append(playerHandRank[p]);
            auxStringBuffer.append("&");

            auxStringBuffer.append(playerPotShare[p]);
            auxStringBuffer.append("&");

            auxStringBuffer.append(dataWinPercent[p]);
            auxStringBuffer.append("&");

            auxStringBuffer.append(dataWinOdds[p]);
            auxStringBuffer.append("&");

            auxStringBuffer.append(dataPotOdds[p]);
            auxStringBuffer.append("&");
        }

        auxStringBuffer.append(playerCnt);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerHuman);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerDealer);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerSBlast);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerSB);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerBB);
        auxStringBuffer.append("&");

        auxStringBuffer.append(playerTurn);
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- HAND DATA                                     ------------
        //---------------------------------------------------------------
        auxStringBuffer.append(handCnt);
        auxStringBuffer.append("&");

        auxStringBuffer.append(chipsSB);
        auxStringBuffer.append("&");

        auxStringBuffer.append(chipsBB);
        auxStringBuffer.append("&");

        auxStringBuffer.append(chipsPot);
        auxStringBuffer.append("&");

        auxStringBuffer.append(chipsBet);
        auxStringBuffer.append("&");

        auxStringBuffer.append(showChipsPot);
        auxStringBuffer.append("&");

        auxStringBuffer.append(showChipsBet);
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- HAND COMMUNITY CARDS                          ------------
        //---------------------------------------------------------------
        auxStringBuffer.append(flop[0]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(flop[1]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(flop[2]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(turn[0]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(turn[1]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(turn[2]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(turn[3]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(river[0]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(river[1]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(river[2]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(river[3]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(river[4]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(riverTimestamp[0]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(riverTimestamp[1]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(riverTimestamp[2]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(riverTimestamp[3]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(riverTimestamp[4]);
        auxStringBuffer.append("&");
        auxStringBuffer.append(numCommunityCards);
        auxStringBuffer.append("&");

        // Wait start times are saved as absolute System.currentTimeMillis values and restored
        // unchanged.
        auxStringBuffer.append(timeBeginWait);
        auxStringBuffer.append("&");
        auxStringBuffer.append(timeWaiting);
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- Stats                                         ------------
        //---------------------------------------------------------------
        auxStringBuffer.append(handRankMax);
        auxStringBuffer.append("&");

        //---------------------------------------------------------------
        //--- UI                                      ------------
        //---------------------------------------------------------------
        auxStringBuffer.append(uiIndexHor);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiIndexVer);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiChips);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiInfoLine);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiInfoSymbol);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiInfoLineX);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiInfoLineXfinal);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiInfoInit);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiRedRectangleX);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiRedRectangleY);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagDEX);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagDEY);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagSBX);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagSBY);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagBBX);
        auxStringBuffer.append("&");

        auxStringBuffer.append(uiTagBBY);
        auxStringBuffer.append("&");

        return auxStringBuffer.toString();
    }
    /**
     * Read position in the string being unpacked; parseRecord moves it past each '&'.
     */
    public static int parseRecordIndex = 0;

    /**
     * Restores the table from packVariablesForRMS output, reading the fields in the same order.
     * tPlayTutorial is not part of the record and keeps its current value.
     */
    public static void unpackVariablesForRMS(String data) {
        // Parsing must start at the beginning of the new string.
        parseRecordIndex = 0;
        //
        //--- GENERAL ----
        //
        stateTable = Integer.parseInt(parseRecord(data));
        tPlayAdventure = (Integer.parseInt(parseRecord(data)) == 1 ? true : false);
        tPlayQuick = (Integer.parseInt(parseRecord(data)) == 1 ? true : false);
        tPlayOnline = (Integer.parseInt(parseRecord(data)) == 1 ? true : false);
        tPlayers = Integer.parseInt(parseRecord(data));
        tPlace = Integer.parseInt(parseRecord(data));
        tChips = Integer.parseInt(parseRecord(data));
        // A quick game gets a new ScorePoker built from the restored layout: tPlayers 1 gives 1 *
        // 2 + 4 = 6 seats, with the current qDifficulty.
        if (tPlayQuick)
            score = new ScorePoker(tPlayers * 2 + 4, tChips, GameEngine.qDifficulty);

        //---------------------------------------------------------------
        //--- DECK                                          ------------
        //---------------------------------------------------------------
        Deck.unpackVariablesForRMS(parseRecord(data));

        //---------------------------------------------------------------
        //--- PLAYERS                                       ------------
        //---------------------------------------------------------------
        for (int p = 0; p < MAX_PLAYERS; p++) {
            players[p].unpackVariablesForRMS(parseRecord(data));
            //
            playerIsOut[p] = (Integer.parseInt(parseRecord(data)) == 1 ? true : false);
            playerIsPlaying[p] = (Integer.parseInt(parseRecord(data)) == 1 ? true : false);
            playerHandRank[p] = Integer.parseInt(parseRecord(data));
            playerPotShare[p] = Integer.parseInt(parseRecord(data));
            //
            dataWinPercent[p] = Long.parseLong(parseRecord(data));
            dataWinOdds[p] = Long.parseLong(parseRecord(data));
            dataPotOdds[p] = Long.parseLong(parseRecord(data));
        }

        playerCnt = Integer.parseInt(parseRecord(data));

        playerHuman = Integer.parseInt(parseRecord(data));

        playerDealer = Integer.parseInt(parseRecord(data));

        playerSBlast = Integer.parseInt(parseRecord(data));

        playerSB = Integer.parseInt(parseRecord(data));

        playerBB = Integer.parseInt(parseRecord(data));

        playerTurn = Integer.parseInt(parseRecord(data));

        //---------------------------------------------------------------
        //--- HAND DATA                                     ------------
        //---------------------------------------------------------------
        handCnt = Integer.parseInt(parseRecord(data));

        chipsSB = Integer.parseInt(parseRecord(data));

        chipsBB = Integer.parseInt(parseRecord(data));

        chipsPot = Integer.parseInt(parseRecord(data));

        chipsBet = Integer.parseInt(parseRecord(data));

        showChipsPot = Integer.parseInt(parseRecord(data));

        showChipsBet = Integer.parseInt(parseRecord(data));

        //---------------------------------------------------------------
        //--- HAND COMMUNITY CARDS                          ------------
        //---------------------------------------------------------------
        flop[0] = Integer.parseInt(parseRecord(data));

        flop[1] = Integer.parseInt(parseRecord(data));

        flop[2] = Integer.parseInt(parseRecord(data));

        turn[0] = Integer.parseInt(parseRecord(data));

        turn[1] = Integer.parseInt(parseRecord(data));

        turn[2] = Integer.parseInt(parseRecord(data));

        turn[3] = Integer.parseInt(parseRecord(data));

        river[0] = Integer.parseInt(parseRecord(data));

        river[1] = Integer.parseInt(parseRecord(data));

        river[2] = Integer.parseInt(parseRecord(data));

        river[3] = Integer.parseInt(parseRecord(data));

        river[4] = Integer.parseInt(parseRecord(data));

        riverTimestamp[0] = Long.parseLong(parseRecord(data));

        riverTimestamp[1] = Long.parseLong(parseRecord(data));

        riverTimestamp[2] = Long.parseLong(parseRecord(data));

        riverTimestamp[3] = Long.parseLong(parseRecord(data));

        riverTimestamp[4] = Long.parseLong(parseRecord(data));

        numCommunityCards = Integer.parseInt(parseRecord(data));

        timeBeginWait = Long.parseLong(parseRecord(data));

        timeWaiting = Long.parseLong(parseRecord(data));

        //---------------------------------------------------------------
        //--- Stats                                         ------------
        //---------------------------------------------------------------
        handRankMax = Integer.parseInt(parseRecord(data));

        //---------------------------------------------------------------
        //--- UI                                      ------------
        //---------------------------------------------------------------
        uiIndexHor = Integer.parseInt(parseRecord(data));

        uiIndexVer = Integer.parseInt(parseRecord(data));

        uiChips = Integer.parseInt(parseRecord(data));

        // The info line comes back as raw text, with no number parsing.
        uiInfoLine = parseRecord(data);

        uiInfoSymbol = Integer.parseInt(parseRecord(data));

        uiInfoLineX = Integer.parseInt(parseRecord(data));

        uiInfoLineXfinal = Integer.parseInt(parseRecord(data));

        uiInfoInit = Long.parseLong(parseRecord(data));

        uiRedRectangleX = Integer.parseInt(parseRecord(data));

        uiRedRectangleY = Integer.parseInt(parseRecord(data));

        uiTagDEX = Integer.parseInt(parseRecord(data));

        uiTagDEY = Integer.parseInt(parseRecord(data));

        uiTagSBX = Integer.parseInt(parseRecord(data));

        uiTagSBY = Integer.parseInt(parseRecord(data));

        uiTagBBX = Integer.parseInt(parseRecord(data));

        uiTagBBY = Integer.parseInt(parseRecord(data));
    }

    //--- PARSER functions ---
    public static String parseRecord(String s) {
        // Returns the text from parseRecordIndex up to the next '&' and moves past that '&': on
        // "3&1&" it returns "3" and then "1". A null string returns "0" without moving.
        String sParser;
        if (s != null) {
            sParser = "";
            // A field with no closing '&' makes charAt throw StringIndexOutOfBoundsException when
            // it runs past the end.
            while (s.charAt(parseRecordIndex) != '&') {
                sParser = sParser + s.charAt(parseRecordIndex);
                parseRecordIndex++;
            }
            parseRecordIndex++;
            return sParser;
        }
        return "0";
    }

    //
    //---------------------------------- DEBUGS ------------------------------------
    //
    public static void debugResolve() {
        // With GameEngine.debug on, logs each seat's pot share against its cap, adding the best
        // five cards and rank for seats that had a cap.
        if (GameEngine.debug) {
            for (int p = 0; p < playerCnt; p++) {
                if (players[p].chipsPotIfWin > 0) {
                    SSDebug.log("playerPotShare[" + p + "]= " + playerPotShare[p]
                            + " / " + players[p].chipsPotIfWin + "; " + players[p].handBestString);
                    SSDebug.log(" [" + Card.getCardString(players[p].handBest[0], true));
                    SSDebug.log(" " + Card.getCardString(players[p].handBest[1], true));
                    SSDebug.log(" " + Card.getCardString(players[p].handBest[2], true));
                    SSDebug.log(" " + Card.getCardString(players[p].handBest[3], true));
                    SSDebug.log(" " + Card.getCardString(players[p].handBest[4], true) + "] - [" + players[p].handRank + "]");
                } else {
                    SSDebug.log("playerPotShare[" + p + "]= " + playerPotShare[p]
                            + " / " + players[p].chipsPotIfWin + ";");
                }
            }
        }
    }

    /**
     * With GameEngine.debug on, logs the table and every seat not out: cards, name, action and win
     * figures. The human's line adds win and pot odds; computer seats add their four values and
     * error figures.
     */
    public static void debugIA() {
        if (GameEngine.debug) {
            String[] ACTIONS = {"NONE", "FOLD", "CHECK", "CALL", "BET", "RAISE", "ALLIN"};

            SSDebug.log("--------------------------------");
            // The average win share is 1024 divided by the number of playing seats, or by
            // playerCnt when none is playing.
            SSDebug.log("TABLE: "
                    + "players= " + (MathStats.sum(playerIsPlaying))
                    + "; winAvg%= " + ((MathStats.sum(playerIsPlaying) == 0
                    ? 1024L / playerCnt
                    : 1024L / MathStats.sum(playerIsPlaying)))
                    + "; pot= " + chipsPot + "; StateTable: " + stateTable);
            for (int p = 0; p < playerCnt; p++) {
                if (!playerIsOut[p]) {
                    SSDebug.log("player[" + p + "]: [" + Card.getCardString(players[p].cards[0], true) + " " + Card.getCardString(players[p].cards[1], true) + "] "
                            + players[p].name + " ");
                    SSDebug.log(ACTIONS[players[p].action] + " ");
                    if (p == playerHuman) {
                        SSDebug.log("[ HUMAN ] ");
                        SSDebug.log("win%= " + dataWinPercent[p] + "; ");
                        if (players[p].action > Player.ACTION_FOLD) {
                            SSDebug.log("winOdds= " + MathStats.percentToOdds(dataWinPercent[p]) + "; ");
                            // Pot odds are chipsInBet scaled to 1024 over chipsPot, or 0 with an
                            // empty pot: 100 in a 400 pot gives 256 before percentToOdds.
                            SSDebug.log("potOdds= " + (chipsPot == 0
                                    ? 0L : MathStats.percentToOdds((players[p].chipsInBet << 10) / chipsPot)) + ";");
                        }
                    } else {
                        SSDebug.log("[" + players[p].iaSE + " " + players[p].iaAG + " " + players[p].iaDE + " " + players[p].iaER + "] ");
                        SSDebug.log("win%= " + dataWinPercent[p] + "; ");
                        SSDebug.log("winE%= " + players[p].winPercentError + "; ");
                        if (players[p].action > Player.ACTION_FOLD) {
                            SSDebug.log("winD= " + players[p].winPercentDiff + "; ");
                            SSDebug.log("winOddsE= " + MathStats.percentToOdds(players[p].winPercentError) + "; ");
                            SSDebug.log("potOdds= " + dataPotOdds[p] + ";");
                        }
                    }
                    SSDebug.log("");
                }
            }
        }
    }
}
