package com.raldania.poker;

import android.content.SharedPreferences;

import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.TableData;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.AvatarManager;
import com.raldania.statics.Math2D;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFunctions;
import com.raldania.utils.SSKeyboard;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * This is the game's Canvas, and nearly all game and profile data lives in static fields here. All
 * code that reaches this class shares one copy of that data.
 */
public class GameEngine extends Canvas {

    //======================	
    // DEFINES
    //======================	
    public final static String GOD_CODE = "19771106";

    //------------------------------------	
    // Configurations: 	
    //------------------------------------	

    private final static int MAX_PROCESS = 66; // max process time: 1000/66 = 15fps
    private final static int TIME_COVER = 3000;
    private final static int TIME_SPLASH = 7500;
    private final static int TITLE_Y = 0x05;

    /**
     * This is in milliseconds, like the 1000/66 frame budget noted above.
     */
    public final static int TIME_ACHIEVEMENT = 5000;


    //------------------------------------	
    // States 	
    //------------------------------------	
    public final static int STATE_NONE = 0;
    public final static int STATE_LOADING = 1;
    /**
     * State ids are not declared in numeric order and have gaps. A new state only needs a number
     * that no other state uses.
     */
    public final static int STATE_INTERRUPTION = 6;
    public final static int STATE_LANG_QUESTION = 4;
    public final static int STATE_SOUND_QUESTION = 5;
    public final static int STATE_MENU_MAIN = 20;
    public final static int STATE_MENU_PLAY = 21;
    public final static int STATE_MENU_PROFILE = 22;
    public final static int STATE_MENU_HELP = 23;
    public final static int STATE_MENU_ABOUT = 24;
    public final static int STATE_MENU_EDIT_AVATAR = 25;
    public final static int STATE_PLAY_QUICK = 40;
    public final static int STATE_PLAY_ADV_WELCOME = 50;
    public final static int STATE_PLAY_ADV_CITY = 51;
    public final static int STATE_PLAY_ADV_CASINO = 52;
    public final static int STATE_PLAY_ADV_BAR = 53;
    public final static int STATE_PLAY_ADV_STORE = 54;
    public final static int STATE_PLAY_ADV_TRAVEL = 55;
    public final static int STATE_PLAY_ADV_DIARY = 56;
    public final static int STATE_PLAY_ADV_CHARACTER = 57;
    public final static int STATE_PLAY_ADV_TRAVEL_ANIMATION = 58;
    public final static int STATE_PLAY_TUTORIAL = 70;
    public final static int STATE_TESTING = 666;
    public final static int STATE_TABLE = 100;
    public final static int STATE_PREMIUM_VERSION = 200;

    //------------------------------------	
    // Menu Game
    //------------------------------------	
    // Menu's lists:
    public static int MENU_MAIN = 0;
    public static int MENU_PLAY = 1;
    public static int MENU_OPTIONS = 2;
    public static int MENU_MULTILANG = 3;
    /**
     * This counts the MENU_* lists above, which number 0 to 3.
     */
    public static int MENU_MAX = 4;

    public static int LIST_JANUARY = 0;
    public static int LIST_FEBRUARY = 1;
    public static int LIST_MARCH = 2;
    public static int LIST_APRIL = 3;
    public static int LIST_MAY = 4;
    public static int LIST_JUNE = 5;
    public static int LIST_JULY = 6;
    public static int LIST_AUGUST = 7;
    public static int LIST_SEPTEMBER = 8;
    public static int LIST_OCTOBER = 9;
    public static int LIST_NOVEMBER = 10;
    public static int LIST_DECEMBER = 11;

    public static int LIST_PLAY_ADV_CITY = 12;
    public static int LIST_PLAY_ADV_STORE = 13;
    public static int LIST_PLAY_ADV_DIARY = 14;
    public static int LIST_PLAY_CASINO = 15;
    public static int LIST_PLAY_BAR = 16;
    public static int LIST_TABLES_CASINO = 17;
    public static int LIST_TABLES_BAR = 18;
    public static int LIST_TABLES_ONLINE = 19;
    public static int LIST_ACHIEVEMENTS = 20;
    public static int LIST_POKER_HANDS = 21;
    public static int LIST_MAX = 22;

    //======================	
    // VARIABLES
    //======================	
    // Main
    public static GameMIDlet gm;
    public static boolean running = false;
    public static GameSound soundFx, music;
    public static MenuManager menu;
    private GameSound gamesound;
    private boolean isAlreadyDrawn;
    private static long pauseTime;

    // Loading
    public static long waitingTime = 0;
    public static int loadingStep = 0;
    public static int loadingTotal = 0;

    // Deevolpment:
    public static int godCounter = 0;
    public static boolean godMode = false;
    public static boolean debug = false;

    // Game:
    public static int gameFrames = 0;
    public static int gameFramesAux = 0;
    public static long gameTimestamp = 0;
    public static int statePrevLandscape = 0;
    public static int widthLandscape = 0;
    public static int heightLandscape = 0;
    public static int statePrevInterruption = 0;
    /**
     * The engine starts in STATE_NONE, and lastState begins with the same value.
     */
    public static int state = STATE_NONE;
    public static int lastState = STATE_NONE;

    // Keyboard
    public static SSKeyboard keyboard = null;
    public static int lastKeyCode = 0;
    public static char lastKeyChar = ' ';

    // Pointer dragging
    private static int firstDraggedX;
    private static int firstDraggedY;
    private static boolean isSecondDraggedChecking;

    // UI
    public static Font uiFontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * This needs uiFontSmall initialised first, so it has to stay below that field. The same holds
     * for uiFontMediumH and uiFontMedium.
     */
    public static int uiFontSmallH = uiFontSmall.getHeight();
    public static Font uiFontMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static int uiFontMediumH = uiFontMedium.getHeight();

    public static int uiDeviceColor = 0x000000;
    public static int uiDeviceAlpha = 0;
    public static int uiDeviceColorBits = 0;
    public static int uiDeviceAlphaBits = 0;
    public static int uiDeviceWidth = 0;
    public static int uiDeviceHeight = 0;

    private static boolean uiKeyUpPressed = false;
    private static boolean uiKeyDownPressed = false;
    public static boolean uiKeyRightPressed = false;
    public static boolean uiKeyLeftPressed = false;
    private static long uiKeyPressedStart = 0;

    // Scroll text
    public static long uiTimeToScrollText = 0;
    /**
     * This is in milliseconds as well.
     */
    public final static int TIME_SCROLL_TEXT = 300;
    public static int uiTextLine = 0;

    // Menus:
    public static String uiSoftkeyLeft = "";
    public static String uiSoftkeyCenter = "";
    public static String uiSoftkeyRight = "";
    public static int uiIndexHor = 0;
    public static int uiIndexVer = 0;

    /**
     * There is one slot per LIST_* index, 0 to LIST_MAX - 1. A new list needs a new index and a
     * higher LIST_MAX. The month lists take indices 0 to 11, so a zero-based month number picks
     * its list directly.
     */
    public static MenuList[] list = new MenuList[LIST_MAX];

    //--------------------
    // GAME VARIABLES
    //--------------------

    // Config
    public static boolean isSoundOn = false;
    public static boolean cfgVibrate = false;
    public static int cfgLanguage = -1;
    public static boolean cfgTutorialPlayed = false;

    //--------------------
    // GAME VARIABLES
    //--------------------

    // Cities
    public static final int CITY_SEATLE = 0;
    /**
     * The CITY_* values index the rows of CITY_DISTANCES and both CITY_MAP_OFFSET arrays.
     */
    public static final int CITY_LOS_ANGELES = 1;
    public static final int CITY_LAS_VEGAS = 2;
    public static final int CITY_DENVER = 3;
    public static final int CITY_EL_PASO = 4;
    public static final int CITY_NEW_ORLEANS = 5;
    public static final int CITY_MEMPHIS = 6;
    public static final int CITY_CHICAGO = 7;
    public static final int CITY_MIAMI = 8;
    public static final int CITY_NEW_YORK = 9;
    public static final int CITY_MAX = 10;

    public static final int[][] CITY_DISTANCES = {
        //A   B   C   D   E   F   G   H   I   J  
        {0, 2, 2, 3, 3, 8, 7, 6, 10, 8},// A
        {2, 0, 1, 3, 2, 5, 5, 6, 8, 8}, // B
        {2, 1, 0, 2, 2, 5, 4, 5, 7, 7}, // C
        {3, 3, 2, 0, 2, 4, 3, 3, 6, 5}, // D
        {3, 2, 2, 2, 0, 3, 3, 5, 6, 7}, // E
        {8, 5, 5, 4, 3, 0, 2, 4, 2, 5}, // F
        {7, 5, 4, 3, 3, 2, 0, 2, 3, 3}, // G
        {6, 6, 5, 3, 5, 4, 2, 0, 5, 2}, // H
        {10, 8, 7, 6, 6, 2, 3, 5, 0, 6}, // I
        {8, 8, 7, 5, 7, 5, 3, 2, 6, 0} // J
    };

    /**
     * X and Y are paired by index and each has CITY_MAX entries. Every value is a multiple of
     * 1024, for example 28672 = 28 * 1024.
     */
    public static final int[] CITY_MAP_OFFSET_X = {28672, 27648, 41984, 86016, 78848, 155648, 158720, 162816, 207872, 211968};
    public static final int[] CITY_MAP_OFFSET_Y = {18432, 98304, 87040, 77824, 117760, 130048, 103424, 60416, 147456, 47104};

    // Money and reputation:
    public static final int MONEY_ZERO = 5000;
    /**
     * pReputation starts at this value.
     */
    public static final int REPUTATION_ZERO = 4;
    public static final int YEAR_ZERO = 2012;

    // Characters
    // Bosses
    public static final int BOSS_NONE = 0;
    /**
     * The BOSS_* values index the rows of BOSS_IA.
     */
    public static final int BOSS_ONE = 1;
    public static final int BOSS_TWO = 2;
    public static final int BOSS_THREE = 3;
    public static final int BOSS_FOUR = 4;
    public static final int BOSS_FIVE = 5;
    public static final int BOSS_SIX = 6;
    public static final int BOSS_SEVEN = 7;
    public static final int BOSS_EIGHT = 8;
    public static final int BOSS_NINE = 9;
    public static final int BOSS_MAX = 10;
    /**
     * There is one row per BOSS_* value with four values each, and the BOSS_NONE row is all zeros.
     * A new boss needs a row here and a higher BOSS_MAX.
     */
    public static final long[][] BOSS_IA = {
        {0, 0, 0, 0}, // BOSS_NONE
        {-1024, 1024, 0, 20}, // BOSS_ONE
        {-512, 512, 512, 20}, // BOSS_TWO
        {-256, -512, 1024, 20}, // BOSS_THREE
        {0, 256, -1024, 10}, // BOSS_FOUR
        {128, 512, -512, 10}, // BOSS_FIVE
        {256, 1024, -256, 10}, // BOSS_SIX
        {512, -256, 256, 0}, // BOSS_SEVEN
        {1024, 512, 1024, 0}, // BOSS_EIGHT
        {0, 0, 128, 0} // BOSS_NINE
    };

    // Objects
    public static final int OBJECT_TRAVEL = 0;
    public static final int OBJECT_DISGUISE = 1;
    public static final int OBJECT_FREE_1 = 2;
    public static final int OBJECT_FREE_2 = 3;
    public static final int OBJECT_FREE_3 = 4;
    public static final int OBJECT_LUCK_5 = 5;
    public static final int OBJECT_LUCK_10 = 6;
    public static final int OBJECT_CHEATS_5 = 7;
    public static final int OBJECT_CHEATS_10 = 8;
    public static final int OBJECT_WISDOM_5 = 9;
    public static final int OBJECT_WISDOM_10 = 10;
    public static final int OBJECT_MAX = 11;
    /**
     * There is one price per OBJECT_* index, OBJECT_MAX (11) in all. OBJECT_TRAVEL costs 5000, the
     * same as the starting MONEY_ZERO.
     */
    public static final int[] OBJECT_PRICE = {5000, 90000, 1000, 3000, 5000, 25000, 75000, 15000, 60000, 10000, 50000};
    public static HorizontalList objectList = null;

    // Achievements
    public static final int VIBRATING_TIME = 200;
    /**
     * ACHIEV_* values are indices into the achiev* arrays, so each one must stay below
     * TOTAL_ACHIEVEMENTS.
     */
    public static final int ACHIEV_WIN_1_ONLINE_GAME = 0;
    public static final int ACHIEV_WIN_5_ONLINE_GAME = 1;
    public static final int ACHIEV_WIN_1_GAMES = 2;
    public static final int ACHIEV_WIN_10_GAMES = 3;
    public static final int ACHIEV_WIN_1_CHAMPIONSHIP = 4;
    public static final int ACHIEV_WIN_3_CHAMPIONSHIP = 5;
    public static final int ACHIEV_WIN_HIGH = 6;
    public static final int ACHIEV_WIN_PAIR = 7;
    public static final int ACHIEV_WIN_DOUBLES = 8;
    public static final int ACHIEV_WIN_TRIO = 9;
    public static final int ACHIEV_WIN_STRAIGHT = 10;
    public static final int ACHIEV_WIN_FLUSH = 11;
    public static final int ACHIEV_WIN_FULL = 12;
    public static final int ACHIEV_WIN_QUADS = 13;
    public static final int ACHIEV_WIN_STRAIGHT_FLUSH = 14;
    public static final int ACHIEV_WIN_CASINO_SEATLE = 15;
    public static final int ACHIEV_WIN_CASINO_LOS_ANGELES = 16;
    public static final int ACHIEV_WIN_CASINO_LAS_VEGAS = 17;
    public static final int ACHIEV_WIN_CASINO_DENVER = 18;
    public static final int ACHIEV_WIN_CASINO_EL_PASO = 19;
    public static final int ACHIEV_WIN_CASINO_NEW_ORLEANS = 20;
    public static final int ACHIEV_WIN_CASINO_MEMPHIS = 21;
    public static final int ACHIEV_WIN_CASINO_CHICAGO = 22;
    public static final int ACHIEV_WIN_CASINO_MIAMI = 23;
    public static final int ACHIEV_WIN_CASINO_NEW_YORK = 24;
    public static final int ACHIEV_WIN_CASINO_ALL = 25;
    public static final int ACHIEV_BEAT_BOSS_ONE = 26;
    public static final int ACHIEV_BEAT_BOSS_TWO = 27;
    public static final int ACHIEV_BEAT_BOSS_THREE = 28;
    public static final int ACHIEV_BEAT_BOSS_FOUR = 29;
    public static final int ACHIEV_BEAT_BOSS_FIVE = 30;
    public static final int ACHIEV_BEAT_BOSS_SIX = 31;
    public static final int ACHIEV_BEAT_BOSS_SEVEN = 32;
    public static final int ACHIEV_BEAT_BOSS_EIGHT = 33;
    public static final int ACHIEV_BEAT_BOSS_NINE = 34;
    public static final int ACHIEV_BEAT_BOSS_ALL = 35;
    public static final int ACHIEV_MONEY_100000 = 36;
    public static final int ACHIEV_MONEY_1000000 = 37;
    public static final int ACHIEV_REP_1000 = 38;
    public static final int ACHIEV_REP_10000 = 39;
    public static final int ACHIEV_LOSE_10_GAMES = 40;
    public static final int ACHIEV_CHEATER = 41;
    public static final int ACHIEV_READ_HELP = 42;
    public static final int ACHIEV_READ_CREDITS = 43;
    public static final int ACHIEV_BUY_ALL_OBJECTS = 44;
    public static final int ACHIEV_TRAVEL_BY_PLANE = 45;
    public static final int ACHIEV_TRAVEL_BY_TRAIN = 46;
    public static final int ACHIEV_TRAVEL_BY_BUS = 47;
    public static final int ACHIEV_PLAY_AT_29_FEB = 48;
    public static final int ACHIEV_GO_BANKRUPT = 49;
    /**
     * This sizes every per-achievement array, and the ACHIEV_* values above run 0 to 49 with no
     * gaps. Adding an achievement means raising this count and extending the literal arrays for
     * visibility and points.
     */
    public static final int TOTAL_ACHIEVEMENTS = 50;

    // Achievement
    public static String[] achievTitle = new String[TOTAL_ACHIEVEMENTS];
    public static String[] achievDescription = new String[TOTAL_ACHIEVEMENTS];
    /**
     * The compiler cannot check this literal's length, so it has to hold exactly
     * TOTAL_ACHIEVEMENTS (50) entries. Indices 0 and 1 and 40 to 49 are false, and 2 to 39 are
     * true.
     */
    public static boolean[] achievVisible = new boolean[]{false, false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false, false, false, false, false, false, false, false, false};
    /**
     * Java fills a new boolean array with false, so every achievement starts locked.
     */
    public static boolean[] achievUnlocked = new boolean[TOTAL_ACHIEVEMENTS];
    /**
     * This also has to hold exactly TOTAL_ACHIEVEMENTS entries in ACHIEV_* order. For example,
     * index 4 (ACHIEV_WIN_1_CHAMPIONSHIP) gives 500 and index 6 (ACHIEV_WIN_HIGH) gives 5.
     */
    public static int[] achievPoints = new int[]{50, 200, 25, 100, 500, 800, 5, 10, 15, 20, 25, 30, 35, 50, 100, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 500, 10, 20, 30, 40, 50, 60, 70, 80, 100, 300, 100, 300, 100, 300, 25, 25, 25, 25, 250, 25, 25, 25, 25, 25};
    public static int[] achievCounterFinal = new int[TOTAL_ACHIEVEMENTS];
    public static int[] achievCounter = new int[TOTAL_ACHIEVEMENTS];
    public static boolean[] achievsToShow = new boolean[TOTAL_ACHIEVEMENTS];
    public static int achievToShow = 0;
    public static boolean achievShowPopup = false;
    public static long achievShowPopupTime = 0L;
    public static int achievPopupY = 0;
    public static int totalAchievsUnlocked = 0;
    public static int totalAchievPoints = 0;

    // Reputation needed to advance on game
    public static final int[] REPUTATION_NEEDED = {20, 10, 5};

    // Profile informations:
    public static String pAvatar = "0000000000000000";
    public static String pAchievements = "";
    public static int pReputation = REPUTATION_ZERO;
    public static int pMoney = MONEY_ZERO;
    public static int pYear = 0;
    public static int pDay = 0;
    /**
     * A new profile starts in CITY_EL_PASO.
     */
    public static int pCity = CITY_EL_PASO;
    public static int pCharLuck = 0;
    public static int pCharCheat = 0;
    public static int pCharKnowledge = 0;
    /**
     * Both object arrays start all false and are indexed by OBJECT_*.
     */
    public static boolean[] pObjects = new boolean[OBJECT_MAX];
    public static boolean[] pObjectsEquiped = new boolean[OBJECT_MAX];
    /**
     * BOSS_MAX - 4 gives 6 entries, and pTablesBar below has the same size.
     */
    public static int[] pTablesCasino = new int[BOSS_MAX - 4];
    /**
     * Data Structure<br>
     * <br>
     * Bits 0-3: data 0<br>
     * Bits 4-7: data 1<br>
     * Bits 8-9: exponent of data 2, bits 10-19: base of data 2<br>
     * Bits 20-21: exponent of data 3, bits 22-31: base of data 3<br>
     */
    public static int[] pTablesBar = new int[BOSS_MAX - 4];
    /**
     * 366 entries leave room for every day of a leap year.
     */
    public static int[] pDiaryEvents = new int[366];
    public static int pGamePlace = 0;
    public static int pGameTable = 0;
    public static boolean pIsPlayingAdvGame = false;
    public static String pPlayingAdvData = "";
    public static boolean pIsPlayingQuickGame = false;
    public static String pPlayingQuickData = "";
    public static int[][] pOnlineTables = null;//0 - ID, 1 - Free Sits, 2 - Total Sits, 3 - Buyin, 4 - Min Rep
    public static String[] pOnlinePlayersName = null;
    public static int[] pOnlinePlayersRep = null;
    public static int[] pOnlinePlayersMoney = null;
    public static int qSeats = 0;
    public static int qPlace = 0;
    public static int qChips = 0;
    public static int qDifficulty = 0;
    public static String[] qStringSeats = null;
    public static String[] qStringPlace = null;
    public static String[] qStringChips = null;
    public static String[] qStringDifficulty = null;
    public static String[] menuProfile = null;
    /**
     * Static fields initialise in declaration order, so this copies pMoney after it already holds
     * MONEY_ZERO (5000), and the next line copies pReputation after it holds 4. If either line
     * moved above its source field, it would copy the default 0 instead.
     */
    public static int pMoneyPaint = pMoney;
    public static int pReputationPaint = pReputation;
    public static int pFreePoints = 0;
    private static int step = 1;
    private static int diff = 0;

    //======================	
    // COMMONE RECORDS DATA
    //======================	
    public static long lastProcessTime;

    private static int auxInt = 0;
    private static int[] auxIntArray = null;
    public static boolean auxBoolean = false;
    private static String auxString = "";
    public static StringBuffer auxStringBuffer = new StringBuffer();
    /**
     * The 4096-character starting capacity lets long text build up before the buffer has to grow.
     */
    public static StringBuffer auxStringBuffer1 = new StringBuffer(4096);
    public static StringBuffer auxStringBuffer2 = new StringBuffer();

    //======================	
    // OFFLINE RECORDS DATA
    //======================	
    public static int parseRecordIndex = 0;

    //======================	
    // ONLINE RECORDS DATA
    //======================	
    public static Boolean isOpenFeintConnected = null;
    public static int parseRecordGameModeIndex = 0;
    public static int parseRecordAchievIndex = 0;
    public static int onlinePreviewMoney = 0;
    public static int onlinePreviewRep = 0;
    public static int onlinePreviewfreeSits = 0;

    private static StringBuilder tableSoftkeyLabel;

    public static int typeTable = 0;

	// class constructor
	public GameEngine(GameMIDlet gm) {
		SSDeviceInfo.HEIGHT = Core.midletHeight;
		SSDeviceInfo.WIDTH = Core.midletWidth;
		Core.isPremiumVersion = ConfigGame.isPremiumVersion(MIDlet.DEFAULT_ACTIVITY);
		gamesound = new GameSound();
		cfgLanguage = 0;
		GameEngine.gm = gm;
		keyboard = new SSKeyboard();
		uiDeviceWidth = getWidth();
		uiDeviceHeight = getHeight();

		// Find bits for color levels
		uiDeviceColor = Display.getDisplay(gm).numColors();
		// Counts the bits needed for the colour count: numColors 256 gives 256>>9 == 0 at b = 9,
		// so 8 bits, and 65536 gives 16. A count of 0 or 1 gives 0 bits.
		for (int b = 1; b < 64; b++) {
			if ((uiDeviceColor >> b) == 0) {
				uiDeviceColorBits = b - 1;
				break;
			}
		}

		// Find bits for alpha levels
		uiDeviceAlpha = Display.getDisplay(gm).numAlphaLevels();
		for (int b = 1; b < 64; b++) {
			if ((uiDeviceAlpha >> b) == 0) {
				uiDeviceAlphaBits = b - 1;
				break;
			}
		}

		objectList = new HorizontalList();

		Table.init();
		GameCanvas.resInit();
		// The keyboard must exist before this call, since setState clears its events.
		setState(STATE_NONE);
		// Statics outlive a closed activity on Android: a popup left open must not hold the new start.
		PopUp.hidePopup();

		music = new GameSound();
		soundFx = new GameSound();
		isSoundOn = true;
	}

	public static void initRecordStores() {

		String[] rs_list = RecordStore.listRecordStores();
		boolean rs_ppo_config_create = true;
		if (rs_list != null) {
			for (int i = 0; i < rs_list.length; i++) {
				if (rs_list[i].equals("ppo_config"))
					rs_ppo_config_create = false;

			}
		}

		if (rs_ppo_config_create) {
			try {
				SSDebug.log("Creating ppo_config...");

				RecordStore rs;
				rs = RecordStore.openRecordStore("ppo_config", true);
				// Adding this record makes it record 1, so saveConfig's setRecord(1, ...) has a
				// record to replace.
				rs.addRecord("ppo_config".getBytes(), 0, "ppo_config".getBytes().length);
				rs.closeRecordStore();
			} catch (Exception e) {
				SSDebug.log("Exception creating ppo_config");
			}

			saveConfig();
		}
	}

	// save cfg Data
	public static void saveConfig() {
		auxStringBuffer.setLength(0);
		// Every field, the last one too, ends with '|', because parseRecord only stops at that
		// mark.
		auxStringBuffer.append(isSoundOn ? 1 : 0).append("|");
		auxStringBuffer.append(cfgTutorialPlayed ? 1 : 0).append("|");
		auxStringBuffer.append(cfgVibrate ? 1 : 0).append("|");

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(auxStringBuffer.toString());
			byte[] b = baos.toByteArray();
			RecordStore rs;
			rs = RecordStore.openRecordStore("ppo_config", true);
			rs.setRecord(1, b, 0, b.length);
			rs.closeRecordStore();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// load cfg Data
	public static void loadConfig() {
		SSDebug.log("loadConfig()");
		try {
			RecordStore rs;
			rs = RecordStore.openRecordStore("ppo_config", true);
			byte[] record = rs.getRecord(1);
			// The record is read whole, so the store is closed before anything below can throw.
			rs.closeRecordStore();
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dis = new DataInputStream(bais);
			// The placeholder is written at creation as raw bytes, not in readUTF's form.
			auxString = new String(record);

			// The store still holds only the text written when it was created, so the defaults are
			// saved over it.
			if (auxString.equals("ppo_config")) {
				saveConfig();
			} else {
				auxString = dis.readUTF();
				dis.close();
				parseRecordIndex = 0;
				isSoundOn = Integer.parseInt(parseRecord(auxString)) == 1;
				cfgTutorialPlayed = Integer.parseInt(parseRecord(auxString)) == 1;
				cfgVibrate = Integer.parseInt(parseRecord(auxString)) == 1;
			}
		} catch (Exception e) {
			SSDebug.log("Exception at loadConfig()");
			e.printStackTrace();
		}
	}

	/**
	 * The '%' marks keep this block free of '|', so it is stored as a single field of the player
	 * record. The data must not contain '%', because reading stops at the first one.
	 */
	public static String packGameAdvVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		auxStringBuffer2.append(pPlayingAdvData).append("%");
		return auxStringBuffer2.toString();
	}

	public static void unpackGameAdvVariablesForRMS(String data) {
		parseRecordGameModeIndex = 0;
		pPlayingAdvData = parseRecordGameMode(data);
		Table.unpackVariablesForRMS(pPlayingAdvData);
	}

	public static String packGameQuickVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		
		// Four settings come first, then the table data. The unpack method reads them in this same
		// order.
		auxStringBuffer2.append(qSeats).append("%");
		auxStringBuffer2.append(qPlace).append("%");
		auxStringBuffer2.append(qChips).append("%");
		auxStringBuffer2.append(qDifficulty).append("%");
		
		auxStringBuffer2.append(pPlayingQuickData).append("%");
		return auxStringBuffer2.toString();
	}

	public static void unpackGameQuickVariablesForRMS(String data) {
		parseRecordGameModeIndex = 0;
		qSeats = Integer.parseInt(parseRecordGameMode(data));
		qPlace = Integer.parseInt(parseRecordGameMode(data));
		qChips = Integer.parseInt(parseRecordGameMode(data));
		qDifficulty = Integer.parseInt(parseRecordGameMode(data));
		
		
		pPlayingQuickData = parseRecordGameMode(data);
		Table.unpackVariablesForRMS(pPlayingQuickData);
	}

	public static String packAchievVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		// Writes 50 entries of three '%'-ended fields each, counter, unlocked, visible, for 150
		// fields in all.
		for (int a = 0; a < TOTAL_ACHIEVEMENTS; a++) {
			auxStringBuffer2.append(achievCounter[a]).append("%");
			auxStringBuffer2.append(achievUnlocked[a] ? 1 : 0).append("%");
			auxStringBuffer2.append(achievVisible[a] ? 1 : 0).append("%");
		}
		return auxStringBuffer2.toString();
	}

	public static void packAchievVariablesForLemonLive() {
		pAchievements = "";
		
		// Gives a 50-character string of '0' and '1', where position a is achievement a.
		for (int a = 0; a < TOTAL_ACHIEVEMENTS; a++) {
			pAchievements += achievUnlocked[a] ? 1 : 0;
		}
		
		
	}

	public static void unpackAchievVariablesForRMS(String data) {
		parseRecordAchievIndex = 0;
		// Reads the 150 fields in the order the pack method writes them.
		for (int a = 0; a < TOTAL_ACHIEVEMENTS; a++) {
			achievCounter[a] = Integer.parseInt(parseRecordAchiev(data));
			achievUnlocked[a] = Integer.parseInt(parseRecordAchiev(data)) == 1;
			achievVisible[a] = Integer.parseInt(parseRecordAchiev(data)) == 1;
		}
	}

	public static void savePlayerData() {
		calcPlayerData();
		
		// Mode 0 keeps the preferences private to the app. The whole player record is stored as
		// one string under one key.
		SharedPreferences settings = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("poker_game");
		editor.putString("poker_game", auxStringBuffer1.toString());
		editor.commit();
	}

	public static void loadPlayerData() {
		try {
			
			SharedPreferences info = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
			// With nothing stored yet, the current in-memory values are saved first so there is a
			// string to read back.
			if (info.getAll() == null || info.getAll().size()==0){
				savePlayerData();
				info = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
			}
			
			
			auxString = info.getString("poker_game", null);
			
			
			
			// Fields are read in the order they are stored: avatar, achievements, reputation,
			// money, year, day, city, luck, cheat, knowledge, 11 object pairs, 6 table pairs, 366
			// diary events, the achievement block, place, table, then each game flag with its
			// block only when the flag is 1. An exception stops the reading, and the fields
			// already read keep their new values.
			parseRecordIndex = 0;
			pAvatar = parseRecord(auxString);
			pAchievements = parseRecord(auxString);
			pReputation = Integer.parseInt(parseRecord(auxString));
			pMoney = Integer.parseInt(parseRecord(auxString));
			pYear = Integer.parseInt(parseRecord(auxString));
			pDay = Integer.parseInt(parseRecord(auxString));
			pCity = Integer.parseInt(parseRecord(auxString));
			pCharLuck = Integer.parseInt(parseRecord(auxString));
			pCharCheat = Integer.parseInt(parseRecord(auxString));
			pCharKnowledge = Integer.parseInt(parseRecord(auxString));
			for (int o = 0; o < OBJECT_MAX; o++) {
				pObjects[o] = Integer.parseInt(parseRecord(auxString)) == 1;
				pObjectsEquiped[o] = Integer.parseInt(parseRecord(auxString)) == 1;
			}
			for (int t = 0; t < 6; t++) {
				pTablesCasino[t] = Integer.parseInt(parseRecord(auxString));
				pTablesBar[t] = Integer.parseInt(parseRecord(auxString));
			}
			for (int e = 0; e < 366; e++) {
				pDiaryEvents[e] = 0;
				pDiaryEvents[e] = Integer.parseInt(parseRecord(auxString));

				SSDebug.log("loadPlayerData ; pDiaryEvents[" + e + "]= " + Integer.toBinaryString(pDiaryEvents[e])+" ; "+pDiaryEvents[e]);
			}
			unpackAchievVariablesForRMS(parseRecord(auxString));
			
			pGamePlace = Integer.parseInt(parseRecord(auxString));
			pGameTable = Integer.parseInt(parseRecord(auxString));;

			pIsPlayingAdvGame = Integer.parseInt(parseRecord(auxString)) == 1;
			if (pIsPlayingAdvGame) {
				unpackGameAdvVariablesForRMS(parseRecord(auxString));
			}
			pIsPlayingQuickGame = Integer.parseInt(parseRecord(auxString)) == 1;
			if (pIsPlayingQuickGame) {
				unpackGameQuickVariablesForRMS(parseRecord(auxString));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text up to the next '|' and moves the shared parseRecordIndex past it, so each
	 * call reads one field. Callers reset the index to 0 first and read fields in write order. A
	 * value without a closing '|' throws StringIndexOutOfBoundsException. A null string gives "0"
	 * and leaves the index alone.
	 */
	public static String parseRecord(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordIndex) != '|') {
				sParser += s.charAt(parseRecordIndex);
				parseRecordIndex++;
			}
			parseRecordIndex++;
			return sParser;
		} else
			return "0";
	}

	public static String parseRecordGameMode(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordGameModeIndex) != '%') {
				sParser += s.charAt(parseRecordGameModeIndex);
				parseRecordGameModeIndex++;
			}
			parseRecordGameModeIndex++;
			return sParser;
		} else
			return "0";
	}

	public static String parseRecordAchiev(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordAchievIndex) != '%') {
				sParser += s.charAt(parseRecordAchievIndex);
				parseRecordAchievIndex++;
			}
			parseRecordAchievIndex++;
			return sParser;
		} else
			return "0";
	}

	public static void setState(int toState) {
		setSoftkeys("", "", "");
		// Drops pending key events so a press from the old state does not act in the new one.
		keyboard.removeAllEvents();
		lastState = state;

		switch (toState) {
		case STATE_NONE:
			state = STATE_NONE;
			waitingTime = System.currentTimeMillis();
			break;

		case STATE_LANG_QUESTION:
			state = STATE_LANG_QUESTION;
			MenuManager.uiMenuSelected = MENU_MULTILANG;
			break;

		case STATE_MENU_MAIN:
			state = STATE_MENU_MAIN;
			MenuManager.uiMenuSelected = MENU_MAIN;
			break;

		case STATE_MENU_PLAY:
			// Music restarts only when sound is on.
			if (isSoundOn) {
				music.stopCurrentSound();
				music.playSound(1, -1);
			}
			state = STATE_MENU_PLAY;
			MenuManager.uiMenuSelected = MENU_PLAY;
			break;

		case STATE_MENU_PROFILE:
			state = STATE_MENU_PROFILE;
			uiIndexVer = 0;
			totalAchievsUnlocked = MathStats.sum(achievUnlocked);
			totalAchievPoints = countAchievPoints();
			break;

		case STATE_PLAY_ADV_CITY:
			state = STATE_PLAY_ADV_CITY;
			waitingTime = System.currentTimeMillis();
			// Puts the city overlay 80 px beyond its image width to the left of the screen and the
			// avatar 70 px past the right edge.
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			// A running adventure game asks a question first. Otherwise a positive balance shows
			// the calendar and zero or less shows bankruptcy with achievement 49.
			if (pIsPlayingAdvGame) {
				PopUp.showPopupQuestion(	GameCanvas.lang[130], GameCanvas.lang[131],GameCanvas.lang[5].toUpperCase(),GameCanvas.lang[4].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[2].toUpperCase(), 17, 0, 1);
			} else {
				if (pMoney > 0) {
					PopUp.showPopupCalendar();
				} else {
					achievsToShow[ACHIEV_GO_BANKRUPT] = checkAchiev(ACHIEV_GO_BANKRUPT);
					PopUp.showPopupBankrupty();
				}
			}
			break;

		case STATE_PLAY_ADV_CASINO:
			state = STATE_PLAY_ADV_CASINO;
			waitingTime = System.currentTimeMillis();
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			setTables(pCity);
			list[LIST_TABLES_CASINO].uiIndexVer = 0;
			break;

		case STATE_PLAY_ADV_BAR:
			state = STATE_PLAY_ADV_BAR;
			waitingTime = System.currentTimeMillis();
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			setTables(pCity);
			list[LIST_TABLES_BAR].uiIndexVer = 0;
			break;

		case STATE_PLAY_ADV_STORE:
			state = STATE_PLAY_ADV_STORE;
			updateAdvStore();
			break;

		case STATE_PLAY_ADV_TRAVEL:
			state = STATE_PLAY_ADV_TRAVEL;
			// Selects the next city and wraps from 9 to 0.
			uiIndexHor = (pCity + 1) % CITY_MAX;
			uiIndexVer = 2;
			break;

		case STATE_PLAY_ADV_DIARY:
			state = STATE_PLAY_ADV_DIARY;
			uiIndexHor = getMonth(pDay, pYear);
			list[uiIndexHor].uiIndexVer = getDay(pDay, pYear);
			break;

		case STATE_PLAY_ADV_CHARACTER:
			state = STATE_PLAY_ADV_CHARACTER;
			uiIndexHor = 0;
			uiIndexVer = 0;
			objectList.refresh();
			objectList.uiSelected = false;
			objectList.uiIndexHor = 0;
			break;

		// Leaves state unchanged and only passes the fire press to the table while its state is
		// 14.
		case STATE_TABLE:

			if (Table.stateTable==14) {
				Table.pressFire();
			}
			break;

		case STATE_PLAY_ADV_TRAVEL_ANIMATION:
			state = STATE_PLAY_ADV_TRAVEL_ANIMATION;
			waitingTime = System.currentTimeMillis();
			// number of travel steps between the current and the selected city
			GameCanvas.stepTotal = (int) Math2D.sqrt(Math2D.distancePointPoint_Pow2(CITY_MAP_OFFSET_X[pCity], CITY_MAP_OFFSET_Y[pCity], CITY_MAP_OFFSET_X[uiIndexHor], CITY_MAP_OFFSET_Y[uiIndexHor])) / 8192 + 1;
			break;

		// Only starts the tutorial and does not change state.
		case STATE_PLAY_TUTORIAL:
			Table.initTutorial();
			break;

		default:
			state = toState;
		}

	}

	public static void setSoftkeys(String _uiSoftkeyLeft, String _uiSoftkeyCenter, String _uiSoftkeyRight) {
		// Labels are shown in upper case, and a null label throws.
		uiSoftkeyLeft = _uiSoftkeyLeft.toUpperCase();
		uiSoftkeyCenter = _uiSoftkeyCenter.toUpperCase();
		uiSoftkeyRight = _uiSoftkeyRight.toUpperCase();
	}

    /**
     * Rebuilds every menu, popup option list and menu list from the current lang strings. It must
     * run after the language resources have loaded.
     */
    public void setMenus() {
    	menu.setMenu(MENU_MAIN, new String[]{
                     GameCanvas.lang[16].toUpperCase(),
                     GameCanvas.lang[17].toUpperCase(),
                     GameCanvas.lang[18].toUpperCase(),
                     GameCanvas.lang[20].toUpperCase(),
                     "MORE GAMES"
                 },
                 new int[]{0, 1, 3, 4, 5, 6, 7},//menuGotos
                 new int[]{12, 13, 15, 16, 17, 18, 19},//menuFonts
                 new int[]{13, 14, 16, 17, 15});//menuImages
         menu.setMenuPos(MENU_MAIN);
         menu.setMenu(MENU_PLAY, new String[]{
                     GameCanvas.lang[23].toUpperCase(),
                     GameCanvas.lang[24].toUpperCase(),
                     GameCanvas.lang[26].toUpperCase()
                 },
                 new int[]{7, 8, 10},
                 new int[]{19, 20, 22},
                 new int[]{20, 21, 23});
         menu.setMenuPos(MENU_PLAY);

         // USER PROFILE
         menuProfile = new String[]{
                 GameCanvas.lang[60].toUpperCase(),
                 GameCanvas.lang[69].toUpperCase(),
                 GameCanvas.lang[68].toUpperCase()
        };

         PopUp.menuOptions = new String[]{
                 GameCanvas.lang[30].toUpperCase()
         };

         PopUp.menuInGame = new String[]{
                 GameCanvas.lang[94].toUpperCase(),
                 GameCanvas.lang[20].toUpperCase(),
                 GameCanvas.lang[30].toUpperCase(),
                 GameCanvas.lang[95].toUpperCase(),
                 GameCanvas.lang[458].toUpperCase()
        };


         menu.setHelp(new String[]{
                 GameCanvas.lang[438],
                 GameCanvas.lang[440],
                 GameCanvas.lang[442]},
                 new String[]{
                         GameCanvas.lang[439],
                         GameCanvas.lang[441],
                         GameCanvas.lang[443]
                 }
         );

         list[LIST_PLAY_ADV_CITY] = new MenuList(new String[]{
                 GameCanvas.lang[230].toUpperCase(),
                 GameCanvas.lang[232].toUpperCase(),
                 GameCanvas.lang[234].toUpperCase(),
                 GameCanvas.lang[236].toUpperCase(),
                 GameCanvas.lang[238].toUpperCase(),
                 GameCanvas.lang[240].toUpperCase()},
                 new String[]{
                         GameCanvas.lang[231].toUpperCase(),
                         GameCanvas.lang[233].toUpperCase(),
                         GameCanvas.lang[235].toUpperCase(),
                         GameCanvas.lang[237].toUpperCase(),
                         GameCanvas.lang[239].toUpperCase(),
                         GameCanvas.lang[241].toUpperCase()},
                         new String[]{"", "", "", "", "", ""},
                         new int[]{40, 41, 42, 43, 44, 45},
                         0, 0, 0, 0);

         // Names, descriptions, prices and the second int array are matched by index. This means
         // OBJECT_PRICE needs at least 11 entries.
         list[LIST_PLAY_ADV_STORE] = new MenuList(new String[]{
                 GameCanvas.lang[242].toUpperCase(),
                 GameCanvas.lang[243].toUpperCase(),
                 GameCanvas.lang[244].toUpperCase(),
                 GameCanvas.lang[245].toUpperCase(),
                 GameCanvas.lang[246].toUpperCase(),
                 GameCanvas.lang[247].toUpperCase(),
                 GameCanvas.lang[248].toUpperCase(),
                 GameCanvas.lang[249].toUpperCase(),
                 GameCanvas.lang[250].toUpperCase(),
                 GameCanvas.lang[251].toUpperCase(),
                 GameCanvas.lang[252].toUpperCase()},
                 new String[]{
                         GameCanvas.lang[253].toUpperCase(), GameCanvas.lang[254].toUpperCase(),
                         GameCanvas.lang[255].toUpperCase(), GameCanvas.lang[256].toUpperCase(),
                         GameCanvas.lang[257].toUpperCase(), GameCanvas.lang[258].toUpperCase(),
                         GameCanvas.lang[259].toUpperCase(), GameCanvas.lang[260].toUpperCase(),
                         GameCanvas.lang[261].toUpperCase(), GameCanvas.lang[262].toUpperCase(),
                         GameCanvas.lang[263].toUpperCase()},
                         new String[]{
                                 "$" + OBJECT_PRICE[0], "$" + OBJECT_PRICE[1], "$" + OBJECT_PRICE[2],
                                 "$" + OBJECT_PRICE[3], "$" + OBJECT_PRICE[4], "$" + OBJECT_PRICE[5],
                                 "$" + OBJECT_PRICE[6], "$" + OBJECT_PRICE[7], "$" + OBJECT_PRICE[8],
                                 "$" + OBJECT_PRICE[9], "$" + OBJECT_PRICE[10]},
                                 new int[]{90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100},
                                 0, 0, 0, 0);

         // Each month list is sized by its day count. February always gets 29 entries.
         list[LIST_JANUARY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_FEBRUARY] = new MenuList(29, 0, 0, 0, 0);
         list[LIST_MARCH] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_APRIL] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_MAY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_JUNE] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_JULY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_AUGUST] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_SEPTEMBER] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_OCTOBER] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_NOVEMBER] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_DECEMBER] = new MenuList(31, 0, 0, 0, 0);

         list[LIST_TABLES_CASINO] = new MenuList(new int[]{40, 40, 40, 40, 40,
         40                }, 0, 0, 0, 0);
         list[LIST_TABLES_BAR] = new MenuList(new int[]{41, 41, 41, 41, 41, 41},
                 0, 0, 0, 0);

         setOnlineRoom(0);


         list[LIST_ACHIEVEMENTS] = new MenuList(null, 3);
         list[LIST_POKER_HANDS] = new MenuList(null, 4);
    }

    /**
     * Per-frame input step: sets the softkeys for the current state and runs its key handler.
     * Unknown states do nothing.
     */
    private void process() {
        // The screen size is copied from device info on every frame.
        widthLandscape = SSDeviceInfo.WIDTH;
        heightLandscape = SSDeviceInfo.HEIGHT;

        // An open popup takes all key handling and replaces the softkeys, so no state handler runs
        // while it is shown.
        if (PopUp.showPopup) {
            setSoftkeys(PopUp.softkeyLeft, "", PopUp.softkeyRight);
            processKeysPopUp();
        } else {
        	
            switch (state) {
                case STATE_NONE:
                    // processLoading ends with state set to 4. The timestamp taken right after
                    // loading is the starting point for later waits.
                    processLoading(STATE_NONE, STATE_LANG_QUESTION);
                    waitingTime = System.currentTimeMillis();
                    break;

                case STATE_LOADING:
                    setSoftkeys("", "", "");
                    keyboard.removeAllEvents();
                    break;

                case STATE_LANG_QUESTION:
                    setSoftkeys("OK", "", "");
                    processKeysLangQuestion();
                    break;

                case STATE_SOUND_QUESTION:
                    setSoftkeys(GameCanvas.lang[13], "", GameCanvas.lang[14]);
                    processKeysSoundQuestion();
                    // Any keys still queued after the sound question are discarded, so they cannot
                    // reach the next state.
                    keyboard.removeAllEvents();
                    break;

                case STATE_INTERRUPTION:
                    processKeysInterruption();
                    break;

                case STATE_MENU_MAIN:
                    setSoftkeys(GameCanvas.lang[3], "", "");
                    processKeysMenuMain();
                    break;

                case STATE_MENU_PLAY:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysMenuPlay();
                    break;

                case STATE_MENU_PROFILE:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysMenuProfile();
                    break;
            	
                case STATE_MENU_HELP:
                    setSoftkeys("", "", GameCanvas.lang[2]);
                    processKeysMenuHelp();
                    break;

                case STATE_MENU_ABOUT:
                    setSoftkeys("", "", GameCanvas.lang[2]);
                    menu.setInfo(GameCanvas.lang[21], GameCanvas.lang[10]);
                    processKeysMenuAbout();
                    break;

                case STATE_PLAY_ADV_CITY:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[15]);
                    processKeysPlayAdvCity();
                    break;

                case STATE_PLAY_ADV_CASINO:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvCasino();
                    break;

                case STATE_PLAY_ADV_BAR:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvBar();
                    break;

                case STATE_PLAY_ADV_STORE:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvStore();
                    break;

                case STATE_PLAY_ADV_TRAVEL:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvTravel();
                    break;

                case STATE_PLAY_ADV_DIARY:
                    setSoftkeys(GameCanvas.lang[72], "", GameCanvas.lang[2]);
                    processKeysPlayAdvDiary();
                    break;

                case STATE_PLAY_ADV_CHARACTER:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvCharacter();
                    break;

                case STATE_PLAY_ADV_TRAVEL_ANIMATION:
                    setSoftkeys(GameCanvas.lang[1], "", "");

                    // Drains every queued key in this frame, not just one.
                    while (keyboard.getHasMoreKeys()) {
                        char currentKey = keyboard.nextChar();

                        if (keyboard.getLastEvent() == 0) {
                            switch (currentKey) {
                                case 0:
                                case 2:
                                    // skip the rest of the travel wait
                                    waitingTime = 0;
                                    break;
                            }
                        }
                    }

                    if (System.currentTimeMillis() > waitingTime + (GameCanvas.stepTotal * GameCanvas.timeTransport[uiIndexVer])) {
                        // Days and price are read while pCity still holds the departure city.
                        // pCity must only be overwritten after both are computed.
                        pDay = GameEngine.setDay(pDay+getTravelDays(uiIndexVer, pCity, uiIndexHor));
                        pMoney -= getTravelPrice(uiIndexVer, pCity, uiIndexHor);
                        pCity = uiIndexHor;
                        // The achievement index depends on the transport choice, so transport
                        // index 0 checks achievement 45.
                        achievsToShow[uiIndexVer+ACHIEV_TRAVEL_BY_PLANE] = checkAchiev(uiIndexVer+ACHIEV_TRAVEL_BY_PLANE);
                        // Arriving with exactly zero money counts as bankruptcy, the same as a
                        // negative balance.
                        if (pMoney > 0)
                            PopUp.showPopupCalendar();
                        else {
                            achievsToShow[ACHIEV_GO_BANKRUPT] = checkAchiev(ACHIEV_GO_BANKRUPT);
                            PopUp.showPopupBankrupty();
                        }
                        setState(STATE_PLAY_ADV_CITY);
                    }
                    break;

                case STATE_PLAY_TUTORIAL:
                	if(null == tableSoftkeyLabel){
                		// Built once and kept in a static field, so the label keeps the lang[15]
                		// text that was current on first entry to state 70 or 100.
                		tableSoftkeyLabel = new StringBuilder();
                		tableSoftkeyLabel.append(" ").append(GameCanvas.lang[15].toUpperCase()).append(" ");
                	}
                	
                	setSoftkeys(tableSoftkeyLabel.toString(), "", "");
               	    processKeysTableTutorial();
                    Tutorial.process();
                    break;

                case STATE_TABLE:
                	if(null == tableSoftkeyLabel){
                		tableSoftkeyLabel = new StringBuilder();
                		tableSoftkeyLabel.append(" ").append(GameCanvas.lang[15].toUpperCase()).append(" ");
                	}
                	setSoftkeys(tableSoftkeyLabel.toString(), "", "");
                    
                    processKeysTable();
                    Table.process();
                    break;

                case 200:
                    setSoftkeys("BUY", "", GameCanvas.lang[2]);
                    processKeyPremiumVersion();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Loads the resources a target state needs while showing the loading screen, then enters that
     * state. loadingStep and loadingTotal drive the progress display.
     */
    public void processLoading(int fromState, int toState) {
        setSoftkeys("", "", "");
        keyboard.removeAllEvents();

        // Switching to state 1 before loading means process() clears the softkeys and drops keys
        // while resources load. The real target state is only set once loading has finished.
        state = STATE_LOADING;
        loadingStep = 0;
        repaint();
        garbageCollector();

        // Sound and music are stopped before loading, but only when sound is on.
        if (isSoundOn) {
            soundFx.stopCurrentSound();
            music.stopCurrentSound();
        }

        switch (toState) {
            case STATE_LANG_QUESTION:
                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[GameCanvas.RES_FOR_EVER].length;

                for (int r = 0; r < GameCanvas.res_needed[GameCanvas.RES_FOR_EVER].length; r++) {
                    // Each res_needed entry packs two values: the remainder after dividing by 1000
                    // is the first argument and the quotient is the second. For example, 2005
                    // becomes resLoad(5, 2).
                    GameCanvas.resLoad(GameCanvas.res_needed[GameCanvas.RES_FOR_EVER][r] % 1000, GameCanvas.res_needed[GameCanvas.RES_FOR_EVER][r] / 1000);
                    loadingStep++;
                    repaint();
                }

                // Language strings must be loaded before the language menu below reads lang[34] to
                // lang[38].
                GameCanvas.resLoad(cfgLanguage, 0);

                menu = new MenuManager(MENU_MAX, GameCanvas.resFonts[0]);
                menu.setMenu(MENU_MULTILANG,
                        new String[]{GameCanvas.lang[34].toUpperCase(), // English
                            GameCanvas.lang[35].toUpperCase(), // Español
                            GameCanvas.lang[36].toUpperCase(), // Deutsch
                            GameCanvas.lang[37].toUpperCase(), // Français
                            GameCanvas.lang[38].toUpperCase()}, // Italiano
                            new int[]{-1, -1, -1, -1, -1},
                            new int[]{-1, -1, -1, -1, -1},
                            new int[]{GameCanvas.RES_PNG_LANG_EN, GameCanvas.RES_PNG_LANG_ES,
                                GameCanvas.RES_PNG_LANG_DE, GameCanvas.RES_PNG_LANG_FR, GameCanvas.RES_PNG_LANG_IT
                            });
                menu.setMenuPos(MENU_MULTILANG);
                loadingStep++;
                repaint();
                break;

            case STATE_MENU_MAIN:
                initRecordStores();
                // The saved settings and profile are read once, after the language question;
                // later returns to the main menu keep what was won or changed since.
                if (fromState == STATE_LANG_QUESTION) {
                    loadConfig();
                    loadPlayerData();
                }

                menu = new MenuManager(MENU_MAX, GameCanvas.resFonts[0]);
                // The saved language comes from loadConfig above, so config must be loaded before
                // language strings. setMenus must run after this, because it reads lang.
                GameCanvas.resLoad(cfgLanguage, 0);

                setMenus();

                initRecordStores();
                // The current track is stopped before playing track 0, so the two never overlap.
                if (isSoundOn) {
                    music.stopCurrentSound();
                    music.playSound(0, -1);
                }

            // Entering state 20 has no break, so it falls through here and also loads the menu
            // resources in res_needed[2]. Adding a break would leave the main menu without those
            // resources.
            case STATE_MENU_PLAY:
				SSDebug.log("Load resources for STATE_MENU_MAIN / STATE_MENU_PLAY");

                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[GameCanvas.RES_FOR_MENU].length;
                
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[GameCanvas.RES_FOR_MENU][r] % 1000, GameCanvas.res_needed[GameCanvas.RES_FOR_MENU][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                break;

            case STATE_PLAY_ADV_WELCOME:
            case STATE_PLAY_ADV_CITY:
                	SSDebug.log("Load resources for STATE_PLAY_ADV_WELCOME / STATE_PLAY_ADV_CITY: res_needed[RES_FOR_ADVENTURE]");
                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[GameCanvas.RES_FOR_ADVENTURE].length;
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[GameCanvas.RES_FOR_ADVENTURE][r] % 1000, GameCanvas.res_needed[GameCanvas.RES_FOR_ADVENTURE][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                // The list starts just under the header image. For example, with an image height
                // of 40, a font height of 16 and a screen height of 320, y is 64 and the height is
                // 320 - 98 = 222.
                list[LIST_PLAY_ADV_CITY].setPosition(
                        0,
                        GameCanvas.resImagesHeight[30] + 30 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[30] + 30 + GameCanvas.resFonts[0].getFontHeight() + 12));
                list[LIST_PLAY_ADV_STORE].setPosition(
                        0, 49,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 55 + 12));
                list[LIST_TABLES_CASINO].setPosition(
                        0,
                        GameCanvas.resImagesHeight[46] + 55 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[46] + 55 + GameCanvas.resFonts[0].getFontHeight() + 12));
                list[LIST_TABLES_BAR].setPosition(
                        0,
                        GameCanvas.resImagesHeight[47] + 55 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[47] + 55 + GameCanvas.resFonts[0].getFontHeight() + 12));
                // Every month list shares one layout. With a font height of 16 and a screen height
                // of 320, each gets y 117 and height 175.
                for (int i = LIST_JANUARY; i <= LIST_DECEMBER; i++) {
                    list[i].setPosition(
                            0, 117,
                            SSDeviceInfo.WIDTH,
                            SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 20));
                }
                setEvents();
                if (isSoundOn)
                    music.playSound(1, -1);
                break;

            case STATE_PLAY_TUTORIAL:
            case STATE_TABLE:
				SSDebug.log("Load resources for STATE_TABLE: res_needed[RES_FOR_TABLE]");
                loadingStep = 0;
                // typeTable is used directly as a row of res_needed, so it must be a valid row
                // index before a table state is loaded.
                loadingTotal = GameCanvas.res_needed[typeTable].length;
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[typeTable][r] % 1000, GameCanvas.res_needed[typeTable][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                break;

            default:
                break;
        }
        // The target state is written directly first, then passed to setState so its side effects
        // run for the new state.
        state = toState;

        setState(state);
    }

  private void processKeysPopUp() {
    // Gerenciar as teclas
    if (uiTimeToScrollText > lastProcessTime) {
      // dont process text scroll now
    } else {
      if (uiKeyUpPressed) {
        PopUp.pressUp();
      } else if (uiKeyDownPressed) {
        PopUp.pressDown();
      }
      uiTimeToScrollText = lastProcessTime + TIME_SCROLL_TEXT;
    }
    while (keyboard.getHasMoreKeys()) {
      final char key = keyboard.nextChar();
      if (keyboard.getLastEvent() != 0) {
        uiKeyUpPressed = uiKeyDownPressed = false;
        keyboard.removeAllEvents();
      } else {
        switch (key) {
        case '\0':
        case '\u0002':
        case KEY_NUM5:
          if (PopUp.type == PopUp.TYPE_EXIT
              && PopUp.uiIndexHor == 0) {
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Parar a música
            if (isSoundOn) {
              music.stopCurrentSound();
              soundFx.stopCurrentSound();
              isSoundOn = false;
            }
            // Sair do jogo
            gm.running = false;
            running = false;
            gm.destroyApp(true);
          } else if (PopUp.type == PopUp.TYPE_EXIT
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PROFILE
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[68]
                  .toUpperCase()) && PopUp.uiIndexHor == 0) {
            pAvatar = "0000000000000000";
            pMoney = MONEY_ZERO;
            pReputation = REPUTATION_ZERO;
            pYear = pDay = 0;
            pCity = CITY_EL_PASO;

            pCharLuck = 0;
            pCharCheat = 0;
            pCharKnowledge = 0;

            pIsPlayingAdvGame = pIsPlayingQuickGame = false;
            pPlayingAdvData = pPlayingQuickData = "";
            // inicializar
            for (int i = 0; i < OBJECT_MAX; i++) {
              pObjects[i] = pObjectsEquiped[i] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  i,
                  GameCanvas.lang[242 + i].toUpperCase(),
                  GameCanvas.lang[253 + i].toUpperCase(),
                  "$" + OBJECT_PRICE[i], "");
            }
            setNewEvents(pYear);
            // starting achievements
            achievVisible = new boolean[TOTAL_ACHIEVEMENTS];
            for (int i = 2; i < 40; i++) {
              achievVisible[i] = true;
            }
            achievUnlocked = new boolean[TOTAL_ACHIEVEMENTS];
            achievCounter = new int[TOTAL_ACHIEVEMENTS];
            savePlayerData();
            setState(STATE_MENU_MAIN);
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PROFILE
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[68]
                  .toUpperCase()) && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PROFILE
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[27].toUpperCase())
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PLAY
              && PopUp.uiIndexHor == 0
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[23].toUpperCase())) {
            // mostrar
            PopUp.showPopupQuickGame();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PLAY
              && PopUp.uiIndexHor == 1
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[23].toUpperCase())) {
            PopUp.hidePopup();
            // se estava jogando, continuar
            if (pIsPlayingQuickGame) {
              Table.unpackVariablesForRMS(pPlayingQuickData);
            }
            // preparar jogo rapido
            typeTable = qStringPlace[qPlace].equals(GameCanvas.lang[71]) ? GameCanvas.RES_FOR_TABLE_BAR
                : GameCanvas.RES_FOR_TABLE_CASINO;
            processLoading(state, STATE_TABLE);
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_MENU_PLAY
              && PopUp.uiIndexHor == 1
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[27].toUpperCase())) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_PLAY_ADV_CITY && PopUp.uiIndexHor == 0) {
            // fechar popup
            PopUp.hidePopup();
            pIsPlayingAdvGame = false;
            pReputation = Math.max(0, pReputation - 1);
            pDay = setDay(pDay + 1);
            // verificar dinheiro
            if (pMoney > 0) {
              PopUp.showPopupCalendar();
            } else {
              achievsToShow[ACHIEV_GO_BANKRUPT] = checkAchiev(ACHIEV_GO_BANKRUPT);
              PopUp.showPopupBankrupty();
            }
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_PLAY_ADV_CITY && PopUp.uiIndexHor == 1) {
            // fechar popup
            PopUp.hidePopup();
            // se estava jogando, continuar
            if (pIsPlayingAdvGame) {
              Table.unpackVariablesForRMS(pPlayingAdvData);
            }
            if (Table.tPlace == 0) {
              typeTable = GameCanvas.RES_FOR_TABLE_BAR;
            } else {
              typeTable = GameCanvas.RES_FOR_TABLE_CASINO;
            }
            // processar mudanca de estado
            processLoading(state, STATE_TABLE);
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_PLAY_TUTORIAL
              && PopUp.title.equals(GameCanvas.lang[95].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            Table.tPlayTutorial = false;
            // preparar para proxima entrada
            PopUp.hidePopup();
            processLoading(state, STATE_MENU_MAIN);
            MenuManager.uiMenuSelected = MENU_MAIN;
            menu.resetMenu(MENU_MAIN, 0);
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_PLAY_TUTORIAL
              && PopUp.title.equals(GameCanvas.lang[458].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Sair do jogo
            gm.running = false;
            running = false;
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_TABLE
              && PopUp.title.equals(GameCanvas.lang[458].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            if (Table.tPlayAdventure) {
              pPlayingAdvData = Table.packVariablesForRMS();
            } else if (Table.tPlayQuick) {
              pPlayingQuickData = Table.packVariablesForRMS();
            }
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Sair do jogo
            gm.running = false;
            running = false;
            gm.destroyApp(true);
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_TABLE && PopUp.uiIndexHor == 0) {
            boolean caughtCheating = false;
            if (MathStats.rand(0, 100) < Table.cheatProbToBeCaught) {
              caughtCheating = true;
            }
            if (caughtCheating) {
              Table.stateTable = 16;
              // achievement
              achievsToShow[ACHIEV_CHEATER] = checkAchiev(ACHIEV_CHEATER);
              // atualizar dados do calendario
              pIsPlayingAdvGame = false;
              pDay = setDay(pDay + 1);
              // reputacao em funcao do local da loja
              pReputation = Math.max(
                  0,
                  pReputation
                      - pReputation
                      / (Table.tPlace == 0 ? 10 : 5)
                      / (pObjects[OBJECT_DISGUISE] ? 2 : 1));
              // perder um objeto
              auxInt = MathStats.rand(0, 10);
              pObjects[auxInt] = pObjectsEquiped[auxInt] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  auxInt,
                  GameCanvas.lang[242 + auxInt].toUpperCase(),
                  GameCanvas.lang[253 + auxInt]
                      .toUpperCase(), "$" + OBJECT_PRICE[auxInt], "");
              // perder pontos de personagem
              switch (auxInt) {
              case 4:
                if (pCharCheat > 0) {
                  pCharCheat--;
                } else if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                } else if (pCharLuck > 0) {
                  pCharLuck--;
                }
              case 3:
                if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                } else if (pCharLuck > 0) {
                  pCharLuck--;
                } else if (pCharCheat > 0) {
                  pCharCheat--;
                }
              case 2:
                if (pCharLuck > 0) {
                  pCharLuck--;
                } else if (pCharCheat > 0) {
                  pCharCheat--;
                } else if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                }
                break;
              default:
                break;
              }
              PopUp.showPopupCheater();
            } else {
              if (PopUp.title.equals(GameCanvas.lang[76])) {
                PopUp.showPopupCheats();
              } else {
                PopUp.showPopupWisdow();
              }
            }
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_TABLE
              && (PopUp.title.equals(GameCanvas.lang[76]) || PopUp.title
                  .equals(GameCanvas.lang[80]))
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && (state == STATE_TABLE || state == STATE_PLAY_TUTORIAL)
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
            PopUp.showPopupMenuInGame();
          } else if (PopUp.type == PopUp.TYPE_PLAY_GAME
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // achievement
            achievsToShow[ACHIEV_PLAY_AT_29_FEB] = checkAchiev(ACHIEV_PLAY_AT_29_FEB);
            // comecar o jogo, tira dinheiro
            pIsPlayingAdvGame = true;
            pGameTable = PopUp.data;
            pMoney -= getTableData(PopUp.data, 2);
            if (state == STATE_PLAY_ADV_CASINO) {
              // inicializa a mesa
              Table.init(PopUp.data, 1);
              typeTable = GameCanvas.RES_FOR_TABLE_CASINO;
            } else {
              // inicializa a mesa
              Table.init(PopUp.data, 0);
              typeTable = GameCanvas.RES_FOR_TABLE_BAR;
            }
            processLoading(state, STATE_TABLE);
          } else if (PopUp.type == PopUp.TYPE_PLAY_GAME
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_OBJECT_BUY
              && pObjects[PopUp.data]) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_OBJECT_BUY
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // efetuar compra
            pMoney -= OBJECT_PRICE[PopUp.data];
            pObjects[PopUp.data] = true;
            // achievement
            achievsToShow[ACHIEV_BUY_ALL_OBJECTS] = checkAchiev(ACHIEV_BUY_ALL_OBJECTS);
            if (PopUp.data >= 5
                && MathStats.sum(pObjectsEquiped) < 3) {
              pObjectsEquiped[PopUp.data] = true;
            }
            // já comprou, atualizar na lista
            list[LIST_PLAY_ADV_STORE].setList(MenuList.uiIndexVer,
                GameCanvas.lang[242 + MenuList.uiIndexVer].toUpperCase(),
                GameCanvas.lang[253 + MenuList.uiIndexVer].toUpperCase(), GameCanvas.lang[92],
                "");
          } else if (PopUp.type == PopUp.TYPE_OBJECT_BUY
              && PopUp.uiIndexHor == 1) {
            // cancelar compra
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_TRAVEL
              && PopUp.uiIndexHor == 0) {
            // ok
            PopUp.hidePopup();
            setState(STATE_PLAY_ADV_TRAVEL_ANIMATION);
          } else if (PopUp.type == PopUp.TYPE_TRAVEL
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_OBJECT_EQUIP
              && objectList.getObjectSelected() <= 4) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_OBJECT_EQUIP
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            pObjectsEquiped[objectList.getObjectSelected()] = !pObjectsEquiped[objectList
                .getObjectSelected()];
          } else if (PopUp.type == PopUp.TYPE_OBJECT_EQUIP
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_EDIT_AVATAR
              && PopUp.uiIndexVer == 8) {
            PopUp.hidePopup();
            // setar o avatar
            pAvatar = AvatarManager.getAvatarString();
          } else if (key == '\0' && PopUp.type == PopUp.TYPE_EDIT_AVATAR) {
            PopUp.hidePopup();
            // setar o avatar
            pAvatar = AvatarManager.getAvatarString();
          } else if (PopUp.type == PopUp.TYPE_MENU_OPTIONS
              && PopUp.uiIndexVer == PopUp.menuOptions.length) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_MENU_OPTIONS
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[30].toUpperCase())) {
            if (isSoundOn) {
              isSoundOn = false;
              music.stopCurrentSound();
              soundFx.stopCurrentSound();
            } else {
              isSoundOn = true;
              music.playLastSound(-1);
            }
          } else if (PopUp.type == PopUp.TYPE_MENU_OPTIONS
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[28].toUpperCase())) {
            cfgVibrate = !cfgVibrate;
            vibrate(VIBRATING_TIME);
          } else if (PopUp.type == PopUp.TYPE_MENU_OPTIONS
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[39].toUpperCase())) {
            // nada a fazer
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[94]
                  .toUpperCase())) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[20].toUpperCase())) {
            PopUp.showPopupHelp();
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[30].toUpperCase())) {
            if (isSoundOn) {
              soundFx.stopCurrentSound();
              music.stopCurrentSound();
              isSoundOn = false;
            } else {
              isSoundOn = true;
            }
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[28].toUpperCase())) {
            cfgVibrate = !cfgVibrate;
            vibrate(VIBRATING_TIME);
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[95]
                  .toUpperCase())) {
            if (Table.tPlayTutorial) {
              PopUp.showPopupQuestion(GameCanvas.lang[95].toUpperCase(), GameCanvas.lang[40],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            } else {
              PopUp.showPopupAreYouSure(
                  Table.tPlayOnline ? GameCanvas.lang[437]
                      : GameCanvas.lang[136], 20);
            }
          } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[458]
                  .toUpperCase())) {
            if (Table.tPlayTutorial) {
              PopUp.showPopupQuestion(GameCanvas.lang[458].toUpperCase(), GameCanvas.lang[40],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            } else {
              PopUp.showPopupQuestion(GameCanvas.lang[458].toUpperCase(), GameCanvas.lang[136],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            }
          } else if (PopUp.type == PopUp.TYPE_CHEAT_AND_WISDOM
              && PopUp.uiIndexVer == 0) {
            Table.pressCheats();
          } else if (PopUp.type == PopUp.TYPE_CHEAT_AND_WISDOM
              && PopUp.uiIndexVer == 1) {
            Table.pressWisdom();
          } else if (PopUp.type == PopUp.TYPE_CHEAT_AND_WISDOM
              && PopUp.uiIndexVer == 2) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_ARE_YOU_SURE
              && PopUp.data == 20 && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            if (Table.tPlayAdventure) {
              pPlayingAdvData = Table.packVariablesForRMS();
            } else if (Table.tPlayQuick) {
              pPlayingQuickData = Table.packVariablesForRMS();
            }
            processLoading(state, STATE_MENU_MAIN);
            MenuManager.uiMenuSelected = MENU_MAIN;
            menu.resetMenu(MENU_MAIN, 0);
          } else if (PopUp.type == PopUp.TYPE_ARE_YOU_SURE
              && PopUp.data == 20 && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_ARE_YOU_SURE
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
            PopUp.showPopupMenuInGame();
          } else if (PopUp.type == PopUp.TYPE_MENU_QUICK_GAME) {
            PopUp.hidePopup();
            // Começar o jogo, indicar que está jogando.
            pIsPlayingQuickGame = true;
            // Criar a mesa
            Table.init(
                (qSeats == 0 ? 4
                    : 6), qPlace,
                (qChips + 1) * 500, qDifficulty);
            // Tipo de mesa
            typeTable = qStringPlace[qPlace].equals(GameCanvas.lang[71]) ? GameCanvas.RES_FOR_TABLE_BAR
                : GameCanvas.RES_FOR_TABLE_CASINO;
            // entrar no jogo.
            processLoading(state, STATE_TABLE);
          } else if (PopUp.type == PopUp.TYPE_CHEATS) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_WISDOM) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_CHEATER) {
            PopUp.hidePopup();
            processLoading(state, STATE_PLAY_ADV_CITY);
          } else if (PopUp.type == PopUp.TYPE_NORMAL) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_OK && state == STATE_PLAY_ADV_CITY && pMoney <= 0) {
            PopUp.hidePopup();
            // recomeçar com menos dinheiro e reputação
            pMoney = 2500;
            pReputation = Math.max(0, pReputation / (pObjects[OBJECT_DISGUISE] ? 4 : 2));
            pYear++;
            pDay = 0;
            pCharLuck = 0;
            pCharCheat = 0;
            pCharKnowledge = 0;
            for (int i = 0; i < OBJECT_MAX; i++) {
              pObjects[i] = pObjectsEquiped[i] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  i,
                  GameCanvas.lang[242 + i].toUpperCase(),
                  GameCanvas.lang[253 + i].toUpperCase(),
                  "$" + OBJECT_PRICE[i], "");
            }
            setNewEvents(pYear);
          } else if (PopUp.type == PopUp.TYPE_OK) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_CALENDAR) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_WINNER) {
            PopUp.hidePopup();
            processLoading(state, STATE_PLAY_ADV_CITY);
          } else if (PopUp.type == PopUp.TYPE_LOOSER) {
            PopUp.hidePopup();
            processLoading(state, STATE_PLAY_ADV_CITY);
          } else if (PopUp.type == PopUp.TYPE_GAMEOVER && state == STATE_TABLE) {
            PopUp.hidePopup();
            processLoading(state, STATE_MENU_PLAY);
            menu.resetMenu(MENU_PLAY,
                menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[23]));
          } else if (PopUp.type == PopUp.TYPE_CHANGE_CHARS && PopUp.uiIndexVer == 3
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // cobrar apenas se algo mudou
            if (pCharLuck != PopUp.charLuck || pCharCheat != PopUp.charCheat
                || pCharKnowledge != PopUp.charKnowledge) {
              pMoney -= Math.max(10, pMoney * 5 / 100);
              pCharLuck = PopUp.charLuck;
              pCharCheat = PopUp.charCheat;
              pCharKnowledge = PopUp.charKnowledge;
            }
          } else if (PopUp.type == PopUp.TYPE_CHANGE_CHARS && PopUp.uiIndexVer == 3
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_TUTORIAL) {
            PopUp.hidePopup();
            if (Tutorial.stateTutorial == 23) {
              processLoading(state, STATE_MENU_PLAY);
              menu.resetMenu(MENU_PLAY,
                  menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[26]));
            } else {
              Tutorial.pressOK();
            }
          } else if (PopUp.type == PopUp.TYPE_ACHIEV_LIST && key == '\u0002') {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_HELP) {
            PopUp.showPopupMenuInGame();
          }
          break;
        case '\u0001':
          if (PopUp.type == PopUp.TYPE_QUESTION
              && state == STATE_PLAY_ADV_CITY) {
            // voltar ao menu de jogo
            PopUp.hidePopup();
            list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
            processLoading(state, STATE_MENU_MAIN);
            state = STATE_MENU_PLAY;
            MenuManager.uiMenuSelected = MENU_PLAY;
            menu.resetMenu(MENU_PLAY,
                menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[24]));
          } else if (PopUp.type == PopUp.TYPE_OBJECT_EQUIP
              && PopUp.data > 4) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_QUESTION
              && !PopUp.softkeyRight.equals("")) {
            PopUp.hidePopup();
          } else if (PopUp.type == PopUp.TYPE_ACHIEV_LIST || PopUp.type == PopUp.TYPE_EXIT
              || PopUp.type == PopUp.TYPE_MENU_OPTIONS || PopUp.type == PopUp.TYPE_MENU_QUICK_GAME
              || PopUp.type == PopUp.TYPE_MENU_LANG || PopUp.type == PopUp.TYPE_TRAVEL
              || PopUp.type == PopUp.TYPE_OBJECT_BUY || PopUp.type == PopUp.TYPE_CHANGE_CHARS
              || PopUp.type == PopUp.TYPE_PLAY_GAME) {
            PopUp.hidePopup();
          }
          break;
        case '\u0005':
        case KEY_NUM2:
          // lista de mãos de poker
          if (PopUp.type == PopUp.TYPE_HELP && PopUp.uiIndexHor == 0) {
            if (list[LIST_POKER_HANDS].uiIndexVer > 0) {
              PopUp.handUpdate = true;
            }
            list[LIST_POKER_HANDS].pressUp();
          } else if (PopUp.type == PopUp.TYPE_ACHIEV_LIST) {
            list[LIST_ACHIEVEMENTS].pressUp();
          } else if (PopUp.type != PopUp.TYPE_HELP
              && PopUp.type != PopUp.TYPE_NORMAL) {
            PopUp.pressUp();
          } else {
            PopUp.pressUp();
            uiKeyUpPressed = true;
            uiKeyDownPressed = false;
            uiTimeToScrollText = lastProcessTime + TIME_SCROLL_TEXT;
          }
          break;
        case '\u0006':
        case KEY_NUM8:
          // lista de mãos de poker
          if (PopUp.type == PopUp.TYPE_HELP && PopUp.uiIndexHor == 0) {
            if (list[LIST_POKER_HANDS].uiIndexVer < 8) {
              PopUp.handUpdate = true;
            }
            list[LIST_POKER_HANDS].pressDown();
          } else if (PopUp.type == PopUp.TYPE_ACHIEV_LIST) {
            list[LIST_ACHIEVEMENTS].pressDown();
          } else if (PopUp.type != PopUp.TYPE_HELP
              && PopUp.type != PopUp.TYPE_NORMAL) {
            PopUp.pressDown();
          } else {
            PopUp.pressDown();
            uiKeyDownPressed = true;
            uiKeyUpPressed = false;
            uiTimeToScrollText = lastProcessTime + TIME_SCROLL_TEXT;
          }
          break;
        case '\u0003':
        case KEY_NUM4:
          PopUp.pressLeft();
          break;
        case '\u0004':
        case KEY_NUM6:
          PopUp.pressRight();
          break;
        }
      }
    }
  }

   private void processKeysMenuPlay() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
              case '\u0001':
                 GameEngine.state = STATE_MENU_MAIN;
                 MenuManager.uiMenuSelected = GameEngine.MENU_MAIN;
                 GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                 continue;
              case '\0':
              case '\u0002':
              case '5':
                 if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[23].toUpperCase()))  {
                    if (GameEngine.pIsPlayingQuickGame) {//already playing?
                       PopUp.showPopupQuestion(GameCanvas.lang[130], GameCanvas.lang[131], GameCanvas.lang[93], GameCanvas.lang[4].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 0, 1);
                    } else {
                       PopUp.showPopupQuickGame();
                    }
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[24].toUpperCase())) {
                    if (!Core.isPremiumVersion) {
                       GameEngine.state = 200;
                    } else {
                       if((GameEngine.pDay == 0 && GameEngine.pYear == 0) && MathStats.sum(pDiaryEvents) == 0) {
                           setNewEvents(GameEngine.pYear);
                       }
                       processLoading(GameEngine.state, STATE_PLAY_ADV_CITY);
                       GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
                    }
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[26].toUpperCase())) {
                     GameEngine.typeTable = GameCanvas.RES_FOR_TABLE;
                     processLoading(GameEngine.state, STATE_PLAY_TUTORIAL);
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[27].toUpperCase())) {
                    PopUp.showPopupQuestion(GameCanvas.lang[137], GameCanvas.lang[138], GameCanvas.lang[96], GameCanvas.lang[6].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 1, 1);
                 }
                 continue;
              case '\u0005':
              case '2':
                 GameEngine.menu.pressUp();
                 continue;
              case '\u0006':
              case '8':
                 GameEngine.menu.pressDown();
         }
      }
   }

   private void processKeysMenuProfile() {
      while (keyboard.getHasMoreKeys()) {
         char key = keyboard.nextChar();
         if (keyboard.getLastEvent() != 0) continue;
         switch (key) {
             case '\u0001':
                 setState(STATE_MENU_MAIN);
                 break;
             case '\0':
             case '\u0002':
             case '5':
                 if (menuProfile[uiIndexVer].equals(GameCanvas.lang[60].toUpperCase())) {
                     PopUp.showPopupAchievementList();
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[69].toUpperCase())) {
                     PopUp.showPopupEditAvatar();
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[27].toUpperCase())) {
                     PopUp.showPopupQuestion(GameCanvas.lang[137], GameCanvas.lang[138], GameCanvas.lang[96], GameCanvas.lang[6].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 1, 1);
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[68].toUpperCase())) {
                     PopUp.showPopupQuestion(GameCanvas.lang[139], GameCanvas.lang[140], GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[2].toUpperCase(), 1, 1, 0);
                 }
                 break;
             case '\u0005':
             case '2':
                 uiIndexVer = Math.max(0, uiIndexVer - 1);
                 break;
             case '\u0006':
             case '8':
                 uiIndexVer = Math.min(menuProfile.length - 1, uiIndexVer + 1);
         }
      }
   }

   private void processKeyPremiumVersion() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\u0001':
                    processLoading(GameEngine.state, STATE_MENU_MAIN);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
            }
        }
   }

   private void processKeysLangQuestion() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\u0005':
                case '2':
                    GameEngine.menu.pressUp();
                    continue;
                case '\u0006':
                case '8':
                    GameEngine.menu.pressDown();
                    continue;
                case '\0':
                case '\u0002':
                case '5':
                    GameEngine.cfgLanguage = GameEngine.menu.uiIndexVer;
                    processLoading(STATE_LANG_QUESTION, STATE_MENU_MAIN);
            }
        }
    }

    private void processKeysSoundQuestion() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\0':
                case '\u0002':
                case '5':
                    if (GameEngine.isSoundOn) {
                       GameEngine.soundFx.playSound(2, 1);
                    }
                    GameEngine.loadPlayerData();
                    AvatarManager.setAvatar(GameEngine.pAvatar);
                    processLoading(GameEngine.state, STATE_MENU_MAIN);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                    break;
                 case '\u0001':   
                    GameEngine.loadPlayerData();
                    AvatarManager.setAvatar(GameEngine.pAvatar);
                    processLoading(GameEngine.state, STATE_MENU_MAIN);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
            }
        }
    }

   private void processKeysMenuMain() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            this.cheat(key);
            switch (key) {
                case '#':
                    if (GameEngine.godMode) {
                       GameEngine.debug = !GameEngine.debug;
                    }
                    continue;
                case '*':
                    if (godMode) {
                         final int LIMIT = 4000;
                            // shows the last LIMIT characters of the debug log
                            PopUp.showPopup(
                                    "OUTPUT LOG",
                                    SSDebug.logBuffer.toString().substring(SSDebug.logBuffer.length() > LIMIT ? SSDebug.logBuffer.length() - LIMIT : 0, SSDebug.logBuffer.length()), 
                                            20, GameCanvas.lang[1], "", 4, uiFontSmallH + 4, uiDeviceWidth - 8, uiDeviceHeight - 8 - uiFontSmallH * 2);
                            PopUp.textLine = LIMIT;
                    }
                    break;
                case '\0':
                case '\u0002':
                case '5':
                   if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[16].toUpperCase())) {
                        GameEngine.state = STATE_MENU_PLAY;
                        MenuManager.uiMenuSelected = GameEngine.MENU_PLAY;
                        GameEngine.menu.resetMenu(MENU_PLAY, 0);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[17].toUpperCase())) {
                        GameEngine.setState(STATE_MENU_PROFILE);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[18].toUpperCase())) {
                        PopUp.showPopupMenuOptions();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[19].toUpperCase())) {
                        GameEngine.running = false;
                        gm.running = false;
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[20].toUpperCase())) {
                        GameEngine.state = STATE_MENU_HELP;
                        GameEngine.menu.type = MenuManager.TYPE_HELP;
                        GameEngine.menu.resetHelp(0);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[21].toUpperCase())) {
                        GameEngine.state = STATE_MENU_ABOUT;
                        GameEngine.menu.type = MenuManager.TYPE_INFO;
                        GameEngine.menu.resetInfo();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[22].toUpperCase())) {
                        PopUp.showPopupExit();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals("MORE GAMES")) {
                        Core.goToMoreGames();
                    }
                    break;
                case '\u0005':
                case '2':
                    GameEngine.menu.pressUp();
                    break;
                case '\u0006':
                case '8':
                   GameEngine.menu.pressDown();
            }
        }
   }

   private void processKeysMenuHelp() {
      // keeps scrolling while up or down is held
      if (GameEngine.uiTimeToScrollText <= GameEngine.lastProcessTime) {
         if (GameEngine.uiKeyUpPressed) {
            GameEngine.menu.pressUp();
         } else if (GameEngine.uiKeyDownPressed) {
            GameEngine.menu.pressDown();
         } 
         GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
      }
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) {
            GameEngine.uiKeyUpPressed = false;
            GameEngine.uiKeyDownPressed = false;
            GameEngine.keyboard.removeAllEvents();
            continue;
         }
         switch (key) {
            case '\u0001':
               GameEngine.achievsToShow[ACHIEV_READ_HELP] = GameEngine.checkAchiev(ACHIEV_READ_HELP);
               GameEngine.state = STATE_MENU_MAIN;
               GameEngine.menu.type = MenuManager.TYPE_NORMAL;
               GameEngine.menu.helpTextLine[GameEngine.menu.uiIndexHor] = 0;
               GameEngine.menu.resetMenu(MENU_MAIN, GameEngine.menu.getMenuOptionIndex(MENU_MAIN, GameCanvas.lang[20]));
               continue;
            case '\u0003':
            case '4':
               GameEngine.menu.pressLeft();
               continue;
            case '\u0004':
            case '6':
               GameEngine.menu.pressRight();
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               GameEngine.uiKeyDownPressed = false;
               GameEngine.uiKeyUpPressed = true;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               GameEngine.uiKeyDownPressed = true;
               GameEngine.uiKeyUpPressed = false;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
               continue;
             
         }
      }
   }

   private void processKeysMenuAbout() {
      if (GameEngine.uiTimeToScrollText <= GameEngine.lastProcessTime) {
         if (GameEngine.uiKeyUpPressed) {
            GameEngine.menu.pressUp();
         } else if (GameEngine.uiKeyDownPressed) {
            GameEngine.menu.pressDown();
         }
         GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
      }
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) {
            GameEngine.uiKeyUpPressed = false;
            GameEngine.uiKeyDownPressed = false;
            GameEngine.keyboard.removeAllEvents();
            continue;
         }
         switch (key) {
            case '\u0001':
               GameEngine.achievsToShow[ACHIEV_READ_CREDITS] = GameEngine.checkAchiev(ACHIEV_READ_CREDITS);
               GameEngine.state = STATE_MENU_MAIN;
               GameEngine.menu.type = MenuManager.TYPE_NORMAL;
               GameEngine.menu.resetMenu(MENU_MAIN, GameEngine.menu.getMenuOptionIndex(MENU_MAIN, GameCanvas.lang[21]));
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               GameEngine.uiKeyDownPressed = false;
               GameEngine.uiKeyUpPressed = true;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               GameEngine.uiKeyDownPressed = true;
               GameEngine.uiKeyUpPressed = false;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + TIME_SCROLL_TEXT;
         }
      }
   }

   private void processKeysPlayAdvWelcome() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\u0001':
               GameEngine.setState(STATE_PLAY_ADV_CITY);
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               continue;
            case '\0':
            case '\u0002':
            case '5':
               GameEngine.setState(STATE_PLAY_ADV_CITY);
         }
      }
   }

   private void processKeysPlayAdvCity() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
               switch (key) {
                  case '*':
                    if(GameEngine.godMode) {
                        GameEngine.pMoney += 5000;
                        GameEngine.pReputation += 4;
                        GameEngine.achievsToShow[ACHIEV_MONEY_100000] = GameEngine.checkAchiev(ACHIEV_MONEY_100000);
                        GameEngine.achievsToShow[ACHIEV_MONEY_1000000] = GameEngine.checkAchiev(ACHIEV_MONEY_1000000);
                        GameEngine.achievsToShow[ACHIEV_REP_1000] = GameEngine.checkAchiev(ACHIEV_REP_1000);
                        GameEngine.achievsToShow[ACHIEV_REP_10000] = GameEngine.checkAchiev(ACHIEV_REP_10000);
                    }
                     break;
                  case '\u0001':
                     GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
                     processLoading(GameEngine.state, STATE_MENU_MAIN);
                     GameEngine.state = STATE_MENU_MAIN;
                     MenuManager.uiMenuSelected = GameEngine.MENU_MAIN;
                     GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                     break;
                  case '\0':
                  case '\u0002':
                  case '5':
                     if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[230].toUpperCase())) {
                        setState(STATE_PLAY_ADV_CASINO);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[232].toUpperCase())) {
                        setState(STATE_PLAY_ADV_BAR);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[234].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[ 0]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 0])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(STATE_PLAY_ADV_STORE);
                        }
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[236].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[1]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 1])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(STATE_PLAY_ADV_TRAVEL);
                        }
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[238].toUpperCase())) {
                        setState(STATE_PLAY_ADV_DIARY);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[240].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[2]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 2])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(STATE_PLAY_ADV_CHARACTER);
                        }
                     }
                     
                     break;
                  case '\u0005':
                  case '2':
                     GameEngine.list[LIST_PLAY_ADV_CITY].pressUp();
                     break;
                  case '\u0006':
                  case '8':
                     GameEngine.list[LIST_PLAY_ADV_CITY].pressDown();
               }
      }
   }

   private void processKeysPlayAdvCasino() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupPlayGame(GameEngine.pTablesCasino[GameEngine.list[GameEngine.LIST_TABLES_CASINO].uiIndexVer]);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_TABLES_CASINO].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_TABLES_CASINO].pressDown();
               break;
            case '\u0001':
               GameEngine.setState(STATE_PLAY_ADV_CITY);
         }
      }
   }

    private void processKeysPlayAdvBar() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupPlayGame(GameEngine.pTablesBar[GameEngine.list[GameEngine.LIST_TABLES_BAR].uiIndexVer]);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_TABLES_BAR].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_TABLES_BAR].pressDown();
               break;
            case '\u0001':
               GameEngine.setState(STATE_PLAY_ADV_CITY);
         }
      }
   }

   private void processKeysPlayAdvStore() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupObjectBuy(GameEngine.list[GameEngine.LIST_PLAY_ADV_STORE].uiIndexVer);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_PLAY_ADV_STORE].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_PLAY_ADV_STORE].pressDown();
               break;
            case '\u0001':
               // The store row is the shared list index: back on the city list it must be a row.
               GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
               GameEngine.setState(STATE_PLAY_ADV_CITY);
         }
      }
   }

    private void processKeysPlayAdvTravel() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
              case '*':
                  if(GameEngine.godMode) {
                     GameEngine.pDay=GameEngine.setDay(GameEngine.pDay+1);
                  }
                  break;
              case '#':
                  if(GameEngine.godMode) {
                     GameEngine.pDay=GameEngine.setDay(GameEngine.pDay+30);
                  }
                  break;
              case '\u0001':
                 GameEngine.setState(STATE_PLAY_ADV_CITY);
                  break;
              case '\0':
              case '\u0002':
              case '5':
                  PopUp.showPopupTravel();
                  break;
              case '\u0005':
              case '2':
                  uiIndexVer = Math.max(0, uiIndexVer - 1);
                  break;
              case '\u0006':
              case '8':
                  uiIndexVer = Math.min(2, uiIndexVer + 1);
                  break;
              case '\u0003':
              case '4':
                  // skips the city the player is already in
                  do {
                     uiIndexHor = ((uiIndexHor + CITY_MAX - 1) % CITY_MAX);
                  } while (pCity == uiIndexHor);
                  break;
              case '\u0004':
              case '6':
                  do {
                     uiIndexHor = ((uiIndexHor + 1) % CITY_MAX);
                  } while (pCity == uiIndexHor);
         }
      }
   }

	// ////////////////////////////////////////////////////////////////////////////
	// CONTROLS METHODS
	// ////////////////////////////////////////////////////////////////////////////

	private void processKeysPlayAdvDiary() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '#' :
					if (!godMode)
						break;
					pDay = setDay(pDay + 30);
					break;

				case '*' :
					if (!godMode)
						break;
					pDay = setDay(pDay + 1);
					break;

				case '\u0005' :
				case '2' :
					list[uiIndexHor].pressUp();
					break;

				case '\u0006' :
				case '8' :
					list[uiIndexHor].pressDown();
					break;

				case '\0' :
				case '\u0002' :
				case '5' :
					uiIndexHor = getMonth(pDay, pYear);
					list[uiIndexHor].uiIndexVer = getDay(pDay, pYear);
					break;

				case '\u0004' :
				case '6' :
					uiIndexHor = (uiIndexHor + 1) % 12;
					list[uiIndexHor].uiIndexVer = 0;
					break;

				case '\u0003' :
				case '4' :
					uiIndexHor = (uiIndexHor + 12 - 1) % 12;
					list[uiIndexHor].uiIndexVer = list[uiIndexHor].eImage.length - 1;
					break;

				case '\u0001' :
					// The day row is the shared list index: back on the city list it must be a row.
					GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
					setState(STATE_PLAY_ADV_CITY);
					break;

				default :
					break;

			}

		}

	}

	private void processKeysPlayAdvCharacter() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '\u0005' :
				case '2' :
					uiIndexVer = 0;
					break;

				case '\u0006' :
				case '8' :
					uiIndexVer = objectList.uiIsEmpty ? 0 : 1;
					break;

				case '\u0003' :
				case '4' :
					if (uiIndexVer != 1)
						break;
					objectList.pressLeft();
					break;

				case '\u0004' :
				case '6' :
					if (uiIndexVer != 1)
						break;
					objectList.pressRight();
					break;

				case '\0' :
				case '\u0002' :
				case '5' :
					if (uiIndexVer == 0)
						PopUp.showPopupChangeChars();
					else if (uiIndexVer == 1)
						PopUp.showPopupObjectEquip(objectList.getObjectSelected());
					break;

				case '\u0001' :
					setState(STATE_PLAY_ADV_CITY);
					break;

				default :
					break;

			}
			objectList.uiSelected = false;
			if (uiIndexVer == 1)
				objectList.uiSelected = true;

		}

	}

	private void processKeysTable() {

		// Scroll Text
		auxBoolean = false;
		if (uiTimeToScrollText + 150 < lastProcessTime) {
			if (uiKeyUpPressed) {
				Table.pressUp();
				auxBoolean = true;
			} else if (uiKeyDownPressed) {
				Table.pressDown();
				auxBoolean = true;
			}
		}

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();

			if (keyboard.getLastEvent() != 0) {
				uiKeyUpPressed = false;
				uiKeyDownPressed = false;
				keyboard.removeAllEvents();
				continue;
			}

			switch (key) {

				case '\u0002' :
				case '5' :
					Table.pressFire();
					break;

				case '\u0006' :
				case '8' :
					if (!auxBoolean)
						Table.pressDown();
					uiKeyUpPressed = false;
					uiKeyDownPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0005' :
				case '2' :
					if (!auxBoolean)
						Table.pressUp();
					uiKeyDownPressed = false;
					uiKeyUpPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0004' :
				case '6' :
					Table.pressRight();
					break;

				case '\u0003' :
				case '4' :
					Table.pressLeft();
					break;

				case '#' : // god
					if (!godMode)
						break;
					Table.players[Table.playerHuman].chipsStack = Table.players[Table.playerHuman].chipsStack << 1;
					break;

				case '*' : // god
					if (!godMode)
						break;
					Table.debugIA();
					break;

				case '\0' :
					PopUp.showPopupMenuInGame();
					break;

				default :
					break;

			}

		}

	}

	private void processKeysTableTutorial() {

		// Scroll Text
		auxBoolean = false;
		if (uiTimeToScrollText + TIME_SCROLL_TEXT < lastProcessTime) {
			if (uiKeyUpPressed) {
				Tutorial.pressUp();
				auxBoolean = true;
			} else if (uiKeyDownPressed) {
				Tutorial.pressDown();
				auxBoolean = true;
			}
		}

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();

			if (keyboard.getLastEvent() != 0) {
				uiKeyUpPressed = false;
				uiKeyDownPressed = false;
				keyboard.removeAllEvents();
				continue;
			}

			switch (key) {

				case '\u0002' :
				case '5' :
					Tutorial.pressFire();
					break;

				case '\u0006' :
				case '8' :
					if (!auxBoolean)
						Tutorial.pressDown();
					uiKeyUpPressed = false;
					uiKeyDownPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0005' :
				case '2' :
					if (!auxBoolean)
						Tutorial.pressUp();
					uiKeyDownPressed = false;
					uiKeyUpPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0004' :
				case '6' :
					Tutorial.pressRight();
					break;

				case '\u0003' :
				case '4' :
					Tutorial.pressLeft();
					break;

				case '\0' :
					PopUp.showPopupMenuInGame();
					break;

				default :
					break;

			}

		}

	}

	private void processKeysInterruption() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '\u0002' :
				case '5' :
					if (statePrevInterruption == STATE_PLAY_TUTORIAL)
						PopUp.showPopupMenuInGame();
					state = statePrevInterruption;
					break;

			}
		}

	}

	public void showNotify() {
		gm.startApp();
	}

	public void hideNotify() {
		gm.pauseApp();
	}

	public void keyPressed(int keyCode) {
		lastKeyCode = keyCode;
		keyboard.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		keyboard.keyReleased(keyCode);
	}

	public void run() {
		running = true;
		try {

			while (running) {
				lastProcessTime = System.currentTimeMillis() - pauseTime;

				// PROCESS
				process();

				// DRAW
				repaint();

				long time = System.currentTimeMillis() - pauseTime;
				if (time - lastProcessTime < MAX_PROCESS)
					// Sleep para 15 FPS
					sleep(MAX_PROCESS - (int) (time - lastProcessTime));
				else
					// Sleep (normal)
					sleep(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}

	public void paint(Graphics g) {

		gameFrames++;

		switch (state) {
		case STATE_LOADING:
			GameCanvas.paintLoading(g);
			break;
		case STATE_LANG_QUESTION:
		case STATE_MENU_MAIN:
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case STATE_MENU_PLAY:
			g.reset();
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case STATE_MENU_PROFILE:
			GameCanvas.paintMenuProfile(g);
			break;
		case STATE_MENU_HELP:
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case STATE_MENU_EDIT_AVATAR:
			GameCanvas.paintBackground(g, 1);
			menu.paint(g);
			break;
		case STATE_PLAY_ADV_CITY:
			GameCanvas.paintPlayAdvCity(g);
			break;
		case STATE_PLAY_ADV_CASINO:
			GameCanvas.paintPlayAdvCasino(g);
			break;
		case STATE_PLAY_ADV_BAR:
			GameCanvas.paintPlayAdvBar(g);
			break;
		case STATE_PLAY_ADV_STORE:
			GameCanvas.paintPlayAdvStore(g);
			break;
		case STATE_PLAY_ADV_TRAVEL:
			GameCanvas.paintPlayAdvTravel(g);
			break;
		case STATE_PLAY_ADV_DIARY:
			GameCanvas.paintPlayAdvDiary(g);
			break;
		case STATE_PLAY_ADV_CHARACTER:
			GameCanvas.paintPlayAdvCharacter(g);
			break;
		case STATE_PLAY_ADV_TRAVEL_ANIMATION:
			GameCanvas.paintPlayAdvTravelAnimation(g);
			break;
		case STATE_PLAY_TUTORIAL:
			Tutorial.paint(g);
			break;
		case STATE_TABLE:
			Table.paint(g);
			break;
		case 200:
			g.reset();
			GameCanvas.paintPremiumVersion(g);
			break;
		}

		// POPUP and SOFT KEYS
		if (PopUp.showPopup)
			PopUp.paint(g);
		if (state != STATE_LOADING && state != STATE_INTERRUPTION)
			GameCanvas.paintSoftkeys(g);

		// Paint Achievements
		if (achievShowPopup && state != STATE_INTERRUPTION)
			GameCanvas.paintAchievement(g);

		if (debug)
			SSDebug.paintDebug(g);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// GETTER MEHTODS
	// ////////////////////////////////////////////////////////////////////////////

	public static int getFreePoints() {
		auxInt = 4;
		if (pObjects[OBJECT_FREE_1])
			auxInt += 1;
		if (pObjects[OBJECT_FREE_2])
			auxInt += 2;
		if (pObjects[OBJECT_FREE_3])
			auxInt += 3;
		auxInt -= pCharLuck;
		auxInt -= pCharCheat;
		auxInt -= pCharKnowledge;
		return auxInt;
	}

	public static int getCharLuck() {
		auxInt = pCharLuck;
		if (pObjects[OBJECT_LUCK_5] && pObjectsEquiped[OBJECT_LUCK_5])
			auxInt += 5;
		if (pObjects[OBJECT_LUCK_10] && pObjectsEquiped[OBJECT_LUCK_10])
			auxInt += 10;
		return auxInt;
	}

	public static int getCharCheats() {
		auxInt = pCharCheat;
		if (pObjects[OBJECT_CHEATS_5] && pObjectsEquiped[OBJECT_CHEATS_5])
			auxInt += 5;
		if (pObjects[OBJECT_CHEATS_10] && pObjectsEquiped[OBJECT_CHEATS_10])
			auxInt += 10;
		return auxInt;
	}

	public static int getCharWisdom() {
		auxInt = pCharKnowledge;
		if (pObjects[OBJECT_WISDOM_5] && pObjectsEquiped[OBJECT_WISDOM_5])
			auxInt += 5;
		if (pObjects[OBJECT_WISDOM_10] && pObjectsEquiped[OBJECT_WISDOM_10])
			auxInt += 10;
		return auxInt;
	}

	public static int getDiaryData(int dayNumber, int data) {
		switch (data) {
			case 0 :
				return pDiaryEvents[dayNumber] & 0xF;
			case 1 :
				return pDiaryEvents[dayNumber] >> 4 & 0xF;
			case 2 :
				return (pDiaryEvents[dayNumber] >> 10 & 0x3FF) * SSFunctions.pow(10, pDiaryEvents[dayNumber] >> 8 & 0x3);
			case 3 :
				return (pDiaryEvents[dayNumber] >> 22 & 0x3FF) * SSFunctions.pow(10, pDiaryEvents[dayNumber] >> 20 & 0x3);
			case 4 :
				return pDiaryEvents[dayNumber] >> 10 & 0x3FF;
			case 5 :
				return pDiaryEvents[dayNumber] >> 8 & 0x3;
			case 6 :
				return pDiaryEvents[dayNumber] >> 22 & 0x3FF;
			case 7 :
				return pDiaryEvents[dayNumber] >> 20 & 3;
			default :
				return 0;
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// SETTER MEHTODS
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Packs an event into the given diary day and updates the month list.
	 * Returns false if the day already holds an event.
	 */
	public static boolean setEvent(int day, int city, int boss, int buyin_base, int buyin_exp, int reputation_base, int reputation_exp) {
		if (GameEngine.pDiaryEvents[day] != 0)
			return false;

		GameEngine.pDiaryEvents[day] = city;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | boss << 4;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | buyin_exp << 8;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | buyin_base << 10;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | reputation_exp << 20;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | reputation_base << 22;

		// Update List
		list[getMonth(day, pYear)].setList(getDay(day, pYear), GameCanvas.lang[city + 210], GameCanvas.lang[boss + 287 - 1], GameCanvas.lang[54].toUpperCase() + getDiaryData(day, 3), GameCanvas.lang[98] + getDiaryData(day, 2));
		return true;
	}

	public static void setNewEvents(int year) {

		// Update List
		if (isLeapYear(year))
			list[LIST_FEBRUARY] = new MenuList(29, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));
		else
			list[LIST_FEBRUARY] = new MenuList(28, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));

		for (int e = 0; e < (isLeapYear(year) ? 366 : 365); e++) {
			GameEngine.pDiaryEvents[e] = 0;
			list[getMonth(e, pYear)].setList(getDay(e, pYear), "--", "", "", "");
		}

		int boss;

		for (int w = 0; w < 52; w++) {
			boss = MathStats.rand(1, 4);
			setEvent(w * 7 + MathStats.rand(0, 4), MathStats.rand(0, 9), boss, (boss + 1) * 10, 3, boss + 1, 2);
			boss = MathStats.rand(5, 8);
			setEvent(w * 7 + MathStats.rand(5, 6), MathStats.rand(0, 9), boss, (boss + 1) * 10, 3, boss + 1, 2);
		}
		setEvent(isLeapYear(year) ? 365 : 364, 2, 9, 1000, 3, 10, 3);

	}

	public static void setEvents() {

		// Update List
		if (isLeapYear(pYear))
			list[LIST_FEBRUARY] = new MenuList(29, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));
		else
			list[LIST_FEBRUARY] = new MenuList(28, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));

		for (int e = 0; e < (isLeapYear(pYear) ? 366 : 365); e++) {
			if (pDiaryEvents[e] == 0)
				list[getMonth(e, pYear)].setList(getDay(e, pYear), "--", "", "", "");
			else
				list[getMonth(e, pYear)].setList(getDay(e, pYear), GameCanvas.lang[getDiaryData(e, 0) + 210], GameCanvas.lang[getDiaryData(e, 1) + 287 - 1], GameCanvas.lang[54].toUpperCase() + getDiaryData(e, 3), GameCanvas.lang[98] + getDiaryData(e, 2));
		}
	}

	public static int setTable(int seats, int boss, int buyin_base, int buyin_exp, int reputation_base, int reputation_exp) {
		int table = seats;
		table = table | boss << 4;
		table = table | buyin_exp << 8;
		table = table | buyin_base << 10;
		table = table | reputation_exp << 20;
		table = table | reputation_base << 22;
		return table;
	}

    public static void setTables(int currentCity) {

        // Stake multiplier for the current city. pCity values 0 to 9 map to 30, 50, 100, 40, 10,
        // 80, 20, 90, 70 and 60, and any other value keeps 10. Every bar and casino amount below
        // scales with it.
        int city = 10;
        switch (pCity) {
        case 0:
            city = 30;
            break;
        case 1:
            city = 5 * 10;
            break;
        case 2:
            city = 10 * 10;
            break;
        case 3:
            city = 4 * 10;
            break;
        case 4:
            city = 1 * 10;
            break;
        case 5:
            city = 8 * 10;
            break;
        case 6:
            city = 2 * 10;
            break;
        case 7:
            city = 9 * 10;
            break;
        case 8:
            city = 7 * 10;
            break;
        case 9:
            city = 6 * 10;
            break;
        }

        // BAR TABLE - 0
        pTablesBar[0] = setTable(6, 0, city * 5, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(0, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 300)) + "", "", (GameCanvas.lang[0x62] + (city * 50)));
        // BAR TABLE - 1
        pTablesBar[1] = setTable(6, 0, city * 3, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(1, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 180)) + "", "", (GameCanvas.lang[0x62] + (city * 30)));
        // BAR TABLE - 2
        pTablesBar[2] = setTable(6, 0, city * 1, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 60)) + "", "", (GameCanvas.lang[0x62] + (city * 10)));
        // BAR TABLE - 3
        pTablesBar[3] = setTable(4, 0, city * 5, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(3, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 200)) + "", "", (GameCanvas.lang[0x62] + (city * 50)));
        // BAR TABLE - 4
        pTablesBar[4] = setTable(4, 0, city * 3, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(4, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 120)) + "", "", (GameCanvas.lang[0x62] + (city * 30)));
        // BAR TABLE - 5
        pTablesBar[5] = setTable(4, 0, city * 1, 1, 0, 0);
        list[LIST_TABLES_BAR].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 40)) + "", "", (GameCanvas.lang[0x62] + (city * 10)));

        // If the player cannot cover the cheapest bar stake (10 * city), tables 2 and 5 are
        // rebuilt from pMoney so a table is still offered. These override the values just set, so
        // this block must stay after them.
        if (pMoney < 10 * city) {
            pTablesBar[2] = setTable(6, 0, pMoney, 0, 0, 0);
            list[LIST_TABLES_BAR].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (pMoney * 6)) + "", "", (GameCanvas.lang[0x62] + (pMoney * 1)));
            pTablesBar[5] = setTable(4, 0, pMoney, 0, 0, 0);
            list[LIST_TABLES_BAR].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (pMoney * 4)) + "", "", (GameCanvas.lang[0x62] + (pMoney * 1)));
        }

        // CASINO TABLES ///////////////////////////////////////////////////////////////////
        // CASINO TABLE - 1 - BASIC
        pTablesCasino[1] = setTable(6, 0, ((33 * city) / 10), 2, (4 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(1, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 18 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((4 * city) / 5), (GameCanvas.lang[0x62] + (11 * (3 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 2 - BASIC
        pTablesCasino[2] = setTable(6, 0, ((11 * city) / 10), 2, (2 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(2, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 6 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((2 * city) / 5), (GameCanvas.lang[0x62] + (11 * (1 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 3 - BASIC
        pTablesCasino[3] = setTable(4, 0, ((55 * city) / 10), 2, (5 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(3, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 20 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((5 * city) / 5), (GameCanvas.lang[0x62] + (11 * (5 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 4 - BASIC
        pTablesCasino[4] = setTable(4, 0, ((33 * city) / 10), 2, (3 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(4, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 12 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((3 * city) / 5), (GameCanvas.lang[0x62] + (11 * (3 * city * SSFunctions.pow(10, 2))) / 10));
        // CASINO TABLE - 5 - BASIC
        pTablesCasino[5] = setTable(4, 0, ((11 * city) / 10), 2, (1 * city) / 5, 0);
        list[LIST_TABLES_CASINO].setList(5, "4 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 4 * SSFunctions.pow(10, 2))) + "",
                GameCanvas.lang[54].toUpperCase() + ((1 * city) / 5), (GameCanvas.lang[0x62] + (11 * (1 * city * SSFunctions.pow(10, 2))) / 10));

        // CASINO TABLE - 0 - DIARY
        if ((pDiaryEvents[pDay] != 0) && (getDiaryData(pDay, 0) == pCity)) {
            pTablesCasino[0] = setTable(6, getDiaryData(pDay, 1), getDiaryData(pDay, 4), getDiaryData(pDay, 5), getDiaryData(pDay, 6), getDiaryData(pDay, 7));
            // The name is read from lang[287 + field 1 - 1], so diary field 1 must be at least 1
            // here.
            list[LIST_TABLES_CASINO].setList(0, "6 " + GameCanvas.lang[105], GameCanvas.lang[287 + getDiaryData(pDay, 1) - 1].toUpperCase(), GameCanvas.lang[54].toUpperCase() + getDiaryData(pDay, 3), (GameCanvas.lang[0x62] + getDiaryData(pDay, 2)));
        } else {
            pTablesCasino[0] = setTable(6, 0, ((55 * city) / 10), 2, (6 * city) / 5, 0);
            list[LIST_TABLES_CASINO].setList(0, "6 " + GameCanvas.lang[105], (GameCanvas.lang[0x64] + (city * 30 * SSFunctions.pow(10, 2))) + "",
                    GameCanvas.lang[54].toUpperCase() + ((6 * city) / 5), (GameCanvas.lang[0x62] + (11 * (5 * city * SSFunctions.pow(10, 2))) / 10));
        }
    }

    /**
     * Unpacks one field of a packed table int, using the layout documented on pTablesBar. Fields 2
     * and 3 are a 10-bit base times 10 to a 2-bit power, so base 330 with exponent 1 gives 3300,
     * and the largest is 1023 * 1000. An unknown dataMask returns 0.
     */
    public static int getTableData(int tableData, int dataMask) {
        switch (dataMask) {
        case 0:
            return (tableData & 0xF);
        case 1:
            return (tableData >> 4 & 0xF);
        case 2:
            return ((tableData >> 10 & 0x3FF) * SSFunctions.pow(10, tableData >> 8 & 0x3));
        case 3:
            return ((tableData >> 22 & 0x3FF) * SSFunctions.pow(10, tableData >> 20 & 0x3));
        }

        return 0;
    }

    /**
     * Means 0 always takes 1 day, means 1 takes the city distance, and means 2 takes that distance
     * plus 2. Any other means returns -1, as does getTravelPrice.
     */
    public static int getTravelDays(int means, int ini, int fin) {
        switch (means) {
        case 0:
            return 1;
        case 1:
            return CITY_DISTANCES[ini][fin];
        case 2:
            return CITY_DISTANCES[ini][fin] + 2;
        }

        return -1;
    }

    /**
     * Owning object 0 halves the price, with integer division. For example, a 3-day trip by means
     * 1 costs 150, or 75 with the object.
     */
    public static int getTravelPrice(int means, int ini, int fin) {
        int discount = 2; // half the price

        switch (means) {
        case 0:
            return (pObjects[OBJECT_TRAVEL] == true ? 250 : 500);
        case 1:
            return (getTravelDays(means, ini, fin) * 50) / (pObjects[OBJECT_TRAVEL] == true ? discount : 1);
        case 2:
            return (getTravelDays(means, ini, fin) * 25) / (pObjects[OBJECT_TRAVEL] == true ? discount : 1);
        }

        return -1;
    }

    /**
     * The switch falls through on purpose, so every case below the matched month also adds its
     * days. year is an offset from 2012, as isLeapYear expects.
     */
    public static int getDayNumber(int day, int month, int year) {
        switch (month - 1) {
        case 11:
            day += 31;
        case 10:
            day += 30;
        case 9:
            day += 31;
        case 8:
            day += 30;
        case 7:
            day += 31;
        case 6:
            day += 31;
        case 5:
            day += 30;
        case 4:
            day += 31;
        case 3:
            day += 30;
        case 2:
            day += 31;
        case 1:
            day += (isLeapYear(year) ? 29 : 28);
        case 0:
            day += 31;
        }
        return day - 1;
    }

    /**
     * year is an offset from 2012: 0 means 2012 (leap) and 88 means 2100 (not leap, since it is
     * divisible by 100 but not by 400).
     */
    public static boolean isLeapYear(int year) {
        year += 2012;
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * Returns a zero-based month for a zero-based day of the year. Each nested step subtracts the
     * month just passed and stops once nothing is left. Day 59 is February (index 1) in a leap
     * year, because 60 - 31 - 29 = 0. Otherwise it is March (index 2).
     */
    public static int getMonth(int dayNumber, int year) {
        int month = 1 - 1; //January
        dayNumber++;

        dayNumber -= 31; //-- February
        if (dayNumber >= 1) {
            dayNumber -= (isLeapYear(year) ? 29 : 28);
            month++;
            if (dayNumber >= 1) {
                dayNumber -= 31; //-- March
                month++;
                if (dayNumber >= 1) {
                    dayNumber -= 30; //-- April
                    month++;
                    if (dayNumber >= 1) {
                        dayNumber -= 31; //-- May
                        month++;
                        if (dayNumber >= 1) {
                            dayNumber -= 30; //-- June
                            month++;
                            if (dayNumber >= 1) {
                                dayNumber -= 31; //-- July
                                month++;
                                if (dayNumber >= 1) {
                                    dayNumber -= 31; //-- August
                                    month++;
                                    if (dayNumber >= 1) {
                                        dayNumber -= 30; //-- September
                                        month++;
                                        if (dayNumber >= 1) {
                                            dayNumber -= 31; //-- October
                                            month++;
                                            if (dayNumber >= 1) {
                                                dayNumber -= 30; //-- November
                                                month++;
                                                if (dayNumber >= 1) {
                                                    month++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return month;

    }

    /**
     * Subtracts the lengths of all months before the one getMonth finds, giving a zero-based day
     * of the month. In a leap year, day 59 gives 28, which is shown as the 29th.
     */
    public static int getDay(int dayNumber, int year) {
        switch (getMonth(dayNumber, year)) {
        case 11:
            dayNumber -= 30;
        case 10:
            dayNumber -= 31;
        case 9:
            dayNumber -= 30;
        case 8:
            dayNumber -= 31;
        case 7:
            dayNumber -= 31;
        case 6:
            dayNumber -= 30;
        case 5:
            dayNumber -= 31;
        case 4:
            dayNumber -= 30;
        case 3:
            dayNumber -= 31;
        case 2:
            dayNumber -= (isLeapYear(year) ? 29 : 28);
        case 1:
            dayNumber -= 31;
        }

        return dayNumber;
    }

    /**
     * Reuses the shared auxStringBuffer, so it must be created before the first call. The returned
     * String is a copy, so later reuse of the buffer does not change it.
     */
    public static String getTodayIs() {
        auxStringBuffer.setLength(0);
        auxStringBuffer.append(GameCanvas.lang[275 + getMonth(pDay, GameEngine.pYear)]);
        auxStringBuffer.append(" ");
        auxStringBuffer.append((auxInt = getDay(pDay, GameEngine.pYear) + 1));
        // Suffixes follow English ordinals: 1, 21 and 31 take lang[126], 2 and 22 take lang[127],
        // 3 and 23 take lang[128]. The teens 11 to 13 fall through to lang[129] with all other
        // days.
        if ((auxInt) % 10 == 1 && auxInt != 11)
            auxStringBuffer.append(GameCanvas.lang[126]);
        else if ((auxInt) % 10 == 2 && auxInt != 12)
            auxStringBuffer.append(GameCanvas.lang[127]);
        else if ((auxInt) % 10 == 3 && auxInt != 13)
            auxStringBuffer.append(GameCanvas.lang[128]);
        else
            auxStringBuffer.append(GameCanvas.lang[129]);
        auxStringBuffer.append(", ");
        auxStringBuffer.append(pYear + 2012);
        return auxStringBuffer.toString();
    }

    /**
     * daySup is the last zero-based day of the year. Past it, the day wraps into the next year: a
     * non-leap year with day 367 becomes day 2 (367 - 364 - 1). Only one year is rolled per call,
     * and new events are loaded for that year.
     */
    public static int setDay(int day) {
        int daySup = (isLeapYear(pYear) ? 365 : 364);
        pDay = day;
        if (pDay > daySup) {
            pYear++;
            pDay = pDay - daySup - 1;
            setNewEvents(pYear);
        }
        return pDay;
    }

    /**
     * Packs year and day as year * 1000 + day, so pYear 3 and pDay 59 give 3059. This is lossless
     * because a day index stays below 1000. setDayFromServer reverses it.
     */
    public static int getDayForServer() {
        return (pYear * 1000 + pDay);
    }

    public static void setDayFromServer(int dayNumber) {
        pYear = dayNumber/1000;
        pDay =  dayNumber % 1000;
    }

    /**
     * Returns true only on the call that unlocks the achievement. Once it is unlocked, the call
     * returns false at once, and counters stop advancing. Unknown IDs return false.
     */
    public static boolean checkAchiev(int ID) {

        if (achievUnlocked[ID]) {
            return false;
        }

        switch (ID) {
        case 0:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 1:
            // Counter achievements unlock on a fixed call count: ID 1 on the 5th call, ID 3 and ID
            // 40 on the 10th, and ID 5 on the 3rd.
            achievCounter[ID]++;
            if (achievCounter[ID] > 4) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 2:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 3:
            achievCounter[ID]++;
            if (achievCounter[ID] > 9) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 4:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 5:
            achievCounter[ID]++;
            if (achievCounter[ID] > 2) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 6:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 7:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 8:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 9:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 10:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 11:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 12:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 13:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 14:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 15:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 16:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 17:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 18:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 19:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 20:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 21:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 22:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 23:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 24:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 25:
            // Unlocked only when achievements 15 to 24 are all unlocked
            achievUnlocked[ID] = true;
            for (int i = 15; i <= 24; i++) {
                achievUnlocked[ID] = (achievUnlocked[ID] && achievUnlocked[i]);
            }
            return achievUnlocked[ID];
        case 26:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 27:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 28:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 29:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 30:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 31:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 32:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 33:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 34:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 35:
            // Unlocked only when achievements 26 to 34 are all unlocked
            achievUnlocked[ID] = true;
            for (int i = 26; i <= 34; i++) {
                achievUnlocked[ID] = (achievUnlocked[ID] && achievUnlocked[i]);
            }
            return achievUnlocked[ID];
        case 36:
            // Have at least $100,000
            if (pMoney >= 100000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 37:
            // Have at least $1,000,000
            if (pMoney >= 1000000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 38:
            // Have at least 1000 reputation
            if (pReputation >= 1000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 39:
            // Have at least 10000 reputation
            if (pReputation >= 10000) {
                achievUnlocked[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 40:
            achievCounter[ID]++;
            if (achievCounter[ID] > 9) {
                achievUnlocked[ID] = true;
                // IDs 40 to 49 also set achievVisible when they unlock.
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 41:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 42:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 43:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 44:
            // Have all objects
            if (achievUnlocked[ID] == false) {
                // 11 is the number of store objects listed by updateAdvStore.
                if (MathStats.sum(pObjects) == OBJECT_MAX) {
                    achievUnlocked[ID] = true;
                    achievVisible[ID] = true;
                    achievShowPopup = true;
                }
                return achievUnlocked[ID];
            }
            break;
        case 45:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 46:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 47:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        case 48:
            // Play the February, 29th
            if (achievUnlocked[ID] == false) {
                // In a leap year, zero-based day 59 is February 29, per getMonth and getDay.
                if (isLeapYear(pYear) && pDay == 59) {
                    achievUnlocked[ID] = true;
                    achievVisible[ID] = true;
                    achievShowPopup = true;
                }
                return achievUnlocked[ID];
            }
            break;
        case 49:
            if (achievUnlocked[ID] == false) {
                achievUnlocked[ID] = true;
                achievVisible[ID] = true;
                achievShowPopup = true;
                return true;
            }
            break;
        }

        return false;
    }

    public static int countAchievPoints() {
        int sum = 0;
        // Walks a fixed 50 entries, so achievUnlocked and achievPoints must hold at least 50.
        for (int i = 0; i < TOTAL_ACHIEVEMENTS; i++) {
            sum += (achievUnlocked[i] == true ? achievPoints[i] : 0);
        }
        return sum;
    }

    public static void updateAdvStore() {
        for (int i = 0; i < OBJECT_MAX; i++) {
            // Object i takes its name from lang[242 + i] and its second text from lang[253 + i].
            // An owned object shows lang[92] in place of its price.
            list[LIST_PLAY_ADV_STORE].setList(i, GameCanvas.lang[242 + i].toUpperCase(), GameCanvas.lang[253 + i].toUpperCase(), pObjects[i] ? GameCanvas.lang[92] : "$" + OBJECT_PRICE[i], "");
        }
    }

    /**
     * Eases ini toward fin by max(minStep, |diff| / cicles), and snaps to fin when the remaining
     * gap is below the step. From 0 toward 100 with minStep 2 and cicles 4, it goes 25, then 43.
     * minStep must be positive, or a small gap never closes. cicles must be non-zero whenever ini
     * differs from fin. step and diff are static, so calls share them.
     */
    public static int motion(int ini, int fin, int minStep, int cicles) {

        diff = fin - ini;

        if (diff != 0) {
            step = Math.max(minStep, Math.abs(diff / cicles));
            if (Math.abs(diff) < step) {
                ini = fin;
            } else {
                if (diff > 0) {
                    ini += step;
                }
                if (diff < 0) {
                    ini -= step;
                }
            }
        }
        return ini;
    }

    public static void garbageCollector() {
        System.gc();
    }

    public static void vibrate(int miliseconds) {
    }

    /**
     * Each key that matches the next character of the sequence advances godCounter, and any other
     * key resets it to 0. A full match turns godMode on and resets the counter, which keeps charAt
     * within bounds.
     */
    private void cheat(char key) {
        if (key == GOD_CODE.charAt(godCounter)) {
            godCounter++;
        } else {
            godCounter = 0;
        }

        if (godCounter == GOD_CODE.length()) {
            godMode = true;
            godCounter = 0;
        }
    }

    /**
     * Builds the save record as one '|'-separated string. Every field, the last included, is
     * followed by '|'. Field order and counts (11 objects, 6 tables, 366 diary entries) must match
     * loadPlayerDataFromLemonLive exactly, or every later field is read into the wrong variable.
     */
    public static String calcPlayerData() {

        // auxStringBuffer1 is shared static state, so it is cleared first to drop text left from a
        // previous call.
        auxStringBuffer1.setLength(0);
        // No escaping is added, so a '|' inside pAvatar or pAchievements would add an extra field
        // to the record.
        auxStringBuffer1.append(pAvatar);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pAchievements);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pReputation);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pMoney);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pYear);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pDay);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pCity);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pCharLuck);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pCharCheat);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pCharKnowledge);
        auxStringBuffer1.append("|");
        for (int i = 0; i < OBJECT_MAX; i++) {
            // Booleans are written as 1/0. The reader treats any value other than 1 as false.
            auxStringBuffer1.append((pObjects[i] == true) ? 1 : 0);
            auxStringBuffer1.append("|");
            auxStringBuffer1.append((pObjectsEquiped[i] == true) ? 1 : 0);
            auxStringBuffer1.append("|");
        }
        for (int i = 0; i < 6; i++) {
            auxStringBuffer1.append(pTablesCasino[i]);
            auxStringBuffer1.append("|");
            auxStringBuffer1.append(pTablesBar[i]);
            auxStringBuffer1.append("|");
        }
        for (int i = 0; i < 366; i++) {
            auxStringBuffer1.append(pDiaryEvents[i]);
            auxStringBuffer1.append("|");
        }
        auxStringBuffer1.append(packAchievVariablesForRMS());
        auxStringBuffer1.append("|");

        auxStringBuffer1.append(pGamePlace);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append(pGameTable);
        auxStringBuffer1.append("|");
        auxStringBuffer1.append((pIsPlayingAdvGame == true) ? 1 : 0);
        auxStringBuffer1.append("|");
        // The advanced-game block is written only when its flag is 1. The reader checks the same
        // flag before reading it, so the two conditions must stay in step.
        if (pIsPlayingAdvGame) {
            auxStringBuffer1.append(packGameAdvVariablesForRMS());
            auxStringBuffer1.append("|");
        }
        auxStringBuffer1.append((pIsPlayingQuickGame == true) ? 1 : 0);
        auxStringBuffer1.append("|");
        if (pIsPlayingQuickGame) {
            auxStringBuffer1.append(packGameQuickVariablesForRMS());
            auxStringBuffer1.append("|");
        }


        SSDebug.log(auxStringBuffer1.toString());
        return auxStringBuffer1.toString();
    }

    /**
     * Reads fields in the same order calcPlayerData writes them. pObjects, pObjectsEquiped,
     * pTablesCasino, pTablesBar and pDiaryEvents must already be allocated with at least 11, 6, 6
     * and 366 slots. A non-numeric field makes Integer.parseInt throw NumberFormatException and
     * leaves the earlier fields already overwritten.
     */
    public static void loadPlayerDataFromLemonLive(String auxPlayerData) {

        // parseRecord is called with the same string each time, so its read position must start
        // again at the first field here.
        parseRecordIndex = 0;
        SSDebug.log("String " + auxPlayerData);
        // An empty string loads nothing and keeps every current value.
        if (auxPlayerData.length() > 0) {

            pAvatar = parseRecord(auxPlayerData);
            pAchievements = parseRecord(auxPlayerData);
            pReputation = Integer.parseInt(parseRecord(auxPlayerData));
            pMoney = Integer.parseInt(parseRecord(auxPlayerData));
            pYear = Integer.parseInt(parseRecord(auxPlayerData));
            pDay = Integer.parseInt(parseRecord(auxPlayerData));
            pCity = Integer.parseInt(parseRecord(auxPlayerData));
            pCharLuck = Integer.parseInt(parseRecord(auxPlayerData));
            pCharCheat = Integer.parseInt(parseRecord(auxPlayerData));
            pCharKnowledge = Integer.parseInt(parseRecord(auxPlayerData));
            for (int i = 0; i < OBJECT_MAX; i++) {
                pObjects[i] = Integer.parseInt(parseRecord(auxPlayerData)) == 1;
                pObjectsEquiped[i] = Integer.parseInt(parseRecord(auxPlayerData)) == 1;
            }
            for (int i = 0; i < 6; i++) {
                pTablesCasino[i] = Integer.parseInt(parseRecord(auxPlayerData));
                pTablesBar[i] = Integer.parseInt(parseRecord(auxPlayerData));
            }
            for (int i = 0; i < 366; i++) {
                pDiaryEvents[i] = 0;
                pDiaryEvents[i] = Integer.parseInt(parseRecord(auxPlayerData));
            }
            unpackAchievVariablesForRMS(parseRecord(auxPlayerData));

            pGamePlace = Integer.parseInt(parseRecord(auxPlayerData));
            pGameTable = Integer.parseInt(parseRecord(auxPlayerData));
            pIsPlayingAdvGame = Integer.parseInt(parseRecord(auxPlayerData)) == 1;
            if (pIsPlayingAdvGame) {
                unpackGameAdvVariablesForRMS(parseRecord(auxPlayerData));
            }
            pIsPlayingQuickGame = Integer.parseInt(parseRecord(auxPlayerData)) == 1;
            if (pIsPlayingQuickGame) {
                unpackGameQuickVariablesForRMS(parseRecord(auxPlayerData));
            }
        }

    }

    // ******* ONLINE *********************************
    public static void setOnlineRoom(int tables) {
        // Replaces any previous room. Each row follows the 0-4 column layout of pOnlineTables. All
        // rows show the same image id.
        pOnlineTables = new int[tables][5];
        int tablesImgId[] = new int[tables];
        for (int i = 0; i < tables; i++) {
            tablesImgId[i] = 28;
        }
        list[LIST_TABLES_ONLINE] = new MenuList(tablesImgId, 2);
    }

    /**
     * setOnlineRoom must have run first. An index at or above the table count is ignored.
     */
    public static void setOnlineRoomTable(int index, int id, int freeSits, int totalSits, int buyin, int minRep) {
        if (index < pOnlineTables.length) {
            pOnlineTables[index][0] = id;
            pOnlineTables[index][1] = freeSits;
            pOnlineTables[index][2] = totalSits;
            pOnlineTables[index][3] = buyin;
            pOnlineTables[index][4] = minRep;

            // Example: totalSits 6, freeSits 2, buyin 100 shows "4/6", a total of 600 and 110. The
            // last figure is buyin plus ten percent with integer division, so buyin 15 gives 16.
            list[LIST_TABLES_ONLINE].setList(index, (totalSits - freeSits) + "/" + totalSits + " " + GameCanvas.lang[105],
                    GameCanvas.lang[100] + (totalSits * buyin),
                    GameCanvas.lang[54].toUpperCase() + minRep,
                    GameCanvas.lang[98] + ((buyin * 11) / 10));

        }
    }

    /**
     * The preview always has exactly 4 seats, so setOnlinePreviewPlayer accepts indexes 0 to 3
     * only.
     */
    public static void setOnlinePreview() {
        onlinePreviewfreeSits = 4;
        pOnlinePlayersName = new String[onlinePreviewfreeSits];
        pOnlinePlayersRep = new int[onlinePreviewfreeSits];
        pOnlinePlayersMoney = new int[onlinePreviewfreeSits];
    }

    public static void setOnlinePreviewPlayer(int index, String name, int rep, int money) {

        pOnlinePlayersName[index] = name;
        pOnlinePlayersRep[index] = rep;
        pOnlinePlayersMoney[index] = money;

    }

    public static void setOnlineWait() {

    }

    // *************** DRAGGED & PRESSED ******************************
    @Override
    protected void pointerDragged(int x, int y) {
        // Horizontal swipe
        if (state == STATE_PLAY_ADV_CHARACTER) {
            // A swipe spans two drag events. The first stores the start point and the second
            // compares against it and sends one key. If the coordinates are equal, no key is sent
            // but the pair still resets.
            if (isSecondDraggedChecking) {
                // Moving left sends -3 and moving right sends -4.
                if (x < firstDraggedX) {
                    keyPressed(-3);
                } else if (x > firstDraggedX) {
                    keyPressed(-4);
                }

                firstDraggedX = 0;
                isSecondDraggedChecking = false;
                // Returning keeps the vertical block below from treating the flag just cleared as
                // the start of a new swipe. Both directions share isSecondDraggedChecking.
                return;
            } else {
                firstDraggedX = x;
                isSecondDraggedChecking = true;
            }
        }

        // Vertical swipe
        if (state == STATE_PLAY_ADV_BAR || state == STATE_PLAY_ADV_CASINO || state == STATE_PLAY_ADV_STORE || state == STATE_MENU_HELP || (state == STATE_MENU_PROFILE && PopUp.type == PopUp.TYPE_ACHIEV_LIST) || (PopUp.showPopup && PopUp.type == PopUp.TYPE_HELP) || (PopUp.showPopup && PopUp.type == PopUp.TYPE_TUTORIAL)) {
            if (isSecondDraggedChecking == false) {
                firstDraggedY = y;
                isSecondDraggedChecking = true;
            } else {

                // Moving up sends -2 and moving down sends -1.
                if (y < firstDraggedY) {
                    keyPressed(-2);
                } else if (y > firstDraggedY) {
                    keyPressed(-1);
                }

                firstDraggedY = 0;
                isSecondDraggedChecking = false;
            }
        }

    }

    @Override
    protected void pointerPressed(int x, int y) {

        // While a popup is shown, taps are routed only to it. A tap outside its box sends -7 and
        // nothing else runs.
        if (PopUp.showPopup) {

            // If touch outside of x PopUp
            if (x < PopUp.posX || x > PopUp.posX + PopUp.width
                    || y < PopUp.posY || y > PopUp.posY + PopUp.height) {
                keyPressed(-7);
                return;
            }
            // Only when the button areas are known
            if (PopUp.positionButton != null) {
                switch (PopUp.type) {
                    case 1:
                    case 6:
                    case 9:
                    case 14:
                    case 15:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 22:
                        // For these types, any button sends -6 on the first tap.
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                                keyPressed(-6);
                                return;
                            }
                        }

                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 13:
                    case 16:
                    case 23:
                    case 25:
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            // For these types, the first tap on a button selects it and a second
                            // tap on the selected one sends -6. Type 4 with a single button
                            // confirms at once. Types 13 and 16 stack their buttons vertically, so
                            // they use uiIndexVer.
                            if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                                // Only 1 Button
                                if (PopUp.type == PopUp.TYPE_OBJECT_BUY && PopUp.positionButton.length == 1) {
                                    keyPressed(-6);
                                } else if (PopUp.type == PopUp.TYPE_MENU_IN_GAME || PopUp.type == PopUp.TYPE_CHEAT_AND_WISDOM) {
                                    // Vertical buttons
                                    if (PopUp.uiIndexVer == i) {
                                        keyPressed(-6);
                                    } else {
                                        PopUp.uiIndexVer = i;
                                    }
                                } else {
                                    if (PopUp.uiIndexHor == i) {
                                        keyPressed(-6);
                                    } else {
                                        PopUp.uiIndexHor = i;
                                    }
                                }
                                return;
                            }
                        }
                        break;
                    case 8:
                    case 11:
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            // The hit box is widened 10 px on each side so the arrows drawn at the
                            // row edges still count. The last entry is the Done button. Arrows
                            // react only on a row that is already selected, and any other tap
                            // selects the row.
                            if (x > PopUp.positionButton[i][0] - 10 && x < PopUp.positionButton[i][1] + 10 && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                                // Pressed Button
                                if (i >= PopUp.positionButton.length - 1) {
                                    // Pressed the button Done
                                    keyPressed(-6);
                                    return;
                                } else if (PopUp.uiIndexVer == i) {
                                    // Pressed one of the arrows
                                    if (x > PopUp.positionButton[i][0] - 10 && x < PopUp.positionButton[i][0] + 10) {
                                        PopUp.pressLeft();
                                        return;
                                    } else if (x > PopUp.positionButton[i][1] - 10 && x < PopUp.positionButton[i][1] + 10) {
                                        PopUp.pressRight();
                                        return;
                                    }
                                }
                                PopUp.uiIndexVer = i;
                            }
                        }
                        break;
                    case 21:
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            // Rows 0 to 2 test only y, so they span the full width. The last two
                            // rows are the bottom buttons, side by side, so x is tested too. i - 3
                            // maps them to horizontal indexes 0 and 1 only when there are five rows.
                            if (y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]
                                    && (i < 3 || x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1])) {
                                // Pressed Button
                                if (i >= PopUp.positionButton.length - 2) {
                                    // Pressed one of the bottom buttons
                                    PopUp.uiIndexVer = 3;
                                    if (PopUp.uiIndexHor == (i - 3)) {
                                        keyPressed(-6);
                                    }
                                    PopUp.uiIndexHor = i - 3;
                                    return;
                                } else if (PopUp.uiIndexVer == i) {
                                    // Pressed one of the arrows
                                    if (x > PopUp.positionButton[i][0] - 25 && x < PopUp.positionButton[i][0] + 25) {
                                        PopUp.pressLeft();
                                        return;
                                    } else if (x > PopUp.positionButton[i][1] - 25 && x < PopUp.positionButton[i][1] + 25) {
                                        PopUp.pressRight();
                                        return;
                                    }
                                }
                                PopUp.uiIndexVer = i;
                            }
                        }
                        break;

                    case 24:

                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                                // With uiIndexHor 0, buttons 0 to 3 send -1 to -4. Otherwise
                                // button 0 moves left and any other button moves right.
                                if (PopUp.uiIndexHor == 0) {
                                    switch (i) {
                                        case 0:
                                            keyPressed(-1);
                                            return;
                                        case 1:
                                            keyPressed(-2);
                                            return;
                                        case 2:
                                            keyPressed(-3);
                                            return;
                                        case 3:
                                            keyPressed(-4);
                                            return;
                                        default:
                                            return;
                                    }
                                } else {
                                    if (i == 0) {
                                        PopUp.pressLeft();
                                    } else {
                                        PopUp.pressRight();
                                    }
                                    return;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        } else {

            if (state == STATE_PLAY_TUTORIAL || state == STATE_TABLE) {

                // In these tutorial or table states, any tap advances with -5.
                if (Tutorial.stateTutorial == 22 || Table.stateTable == 14) {
                    keyPressed(-5);
                    return;
                }

                // The button width comes from the spacing of buttons 1 and 2, minus a 5 px gap.
                // The height runs from BUTTON_Y[0] to the screen bottom, minus 5.
                int widthButton = TableData.BUTTON_X[2] -
                        TableData.BUTTON_X[1] - 5;
                int heightButton = SSDeviceInfo.HEIGHT - TableData.BUTTON_Y[0] - 5;

                for (int i = 0; i < TableData.BUTTON_X.length; i++) {
                    switch (i) {

                        case 0:
                            if (x > TableData.BUTTON_X[i] && x < TableData.BUTTON_X[i] + widthButton) {
                                // pressed Top Button
                                if (y > TableData.BUTTON_Y[i] && y < TableData.BUTTON_Y[i] + (heightButton / 2)) {
                                    if (Table.uiIndexHor == i) {
                                        keyPressed(-5);
                                    }
                                    Table.uiIndexHor = i;
                                } else {
                                    keyPressed(-6);
                                }

                                return;
                            }
                            break;
                        case 1:
                        case 2:
                            if (x > TableData.BUTTON_X[i] && x < TableData.BUTTON_X[i] + widthButton && y > TableData.BUTTON_Y[i] && y < TableData.BUTTON_Y[i] + heightButton) {
                                if (Table.uiIndexHor == i) {
                                    keyPressed(-5);
                                }
                                Table.uiIndexHor = i;
                                return;
                            }
                            break;
                        case 3:
                            if (x > TableData.BUTTON_X[i] && x < TableData.BUTTON_X[i] + widthButton) {
                                // pressed Top Button
                                if (y > TableData.BUTTON_Y[i] - 5 && y < TableData.BUTTON_Y[i] + 5) {
                                    if (Table.uiIndexHor == i) {
                                        Table.pressUp();
                                    }
                                    Table.uiIndexHor = i;
                                } else if (y > TableData.BUTTON_Y[i] + heightButton - 5 && y < TableData.BUTTON_Y[i] + 5 + heightButton) {
                                    if (Table.uiIndexHor == i) {
                                        Table.pressDown();
                                    }
                                    Table.uiIndexHor = i;
                                } else if (y > TableData.BUTTON_Y[i] + 5 && y < TableData.BUTTON_Y[i] - 5 + heightButton) {
                                    if (Table.uiIndexHor == i) {
                                        keyPressed(-5);
                                    }
                                    Table.uiIndexHor = i;
                                }
                            }
                            // This returns whether or not the tap hit, so entries after index 3
                            // are never checked. If BUTTON_X has four or more entries, the
                            // soft-key check at the end is skipped in these states.
                            return;
                        default:
                            break;

                    }
                }


            }


            switch (state) {
                case STATE_LANG_QUESTION:
                case STATE_MENU_MAIN:
                case STATE_MENU_PLAY:
                    // positionMenu[0] being 0 means the menu layout has not been measured yet.
                    if (menu != null && menu.positionMenu != null && menu.positionMenu[0] != 0) {

                        for (int i = 0; i < menu.positionMenu.length; i++) {
                            // if pressed
                            if (y > menu.positionMenu[i] - 10 && y < menu.positionMenu[i] + GameCanvas.resFonts[0].getFontHeight() + 5) {


                                if (i == menu.uiIndexVer) {
                                    keyPressed(-6);
                                    // This break leaves only the for loop, so the soft-key check
                                    // at the end still runs.
                                    break;
                                } else {
                                    // Moves the selection one step at a time. Example: selected 1
                                    // and tapped 3 gives tmp -2, which means two pressDown calls.
                                    int tmp = menu.uiIndexVer - i;
                                    if (tmp < 0) {
                                        tmp = Math.abs(tmp);
                                        for (; tmp > 0; tmp--) {
                                            menu.pressDown();
                                        }
                                    } else {
                                        for (; tmp > 0; tmp--) {
                                            menu.pressUp();
                                        }
                                    }

                                }

                            }
                        }

                    }


                    break;
                case STATE_MENU_PROFILE:
                    if (GameCanvas.positionProfile != null && !PopUp.showPopup) {

                        for (int i = 0; i < GameCanvas.positionProfile.length; i++) {
                            // if pressed
                            if (y > GameCanvas.positionProfile[i] && y < GameCanvas.positionProfile[i] + GameCanvas.resImagesHeight[11]) {
                                if (uiIndexVer == i) {
                                    keyPressed(-6);
                                    break;
                                } else {
                                    uiIndexVer = i;
                                }
                            }
                        }

                    }
                    break;

                case STATE_MENU_HELP:
                    // Side arrows are 50 px wide in a 100 px band centred at two thirds of the
                    // height. For height 480 that band is 270 to 370. The tap is consumed even
                    // when the menu type does not react.
                    if (x < 50 && y > (SSDeviceInfo.HEIGHT * 2) / 3 - 50 && y < (SSDeviceInfo.HEIGHT * 2) / 3 + 50) {
                        if (menu != null && menu.type == 1) {
                            menu.pressLeft();
                        }
                        return;
                    } else if (x > SSDeviceInfo.WIDTH - 50 && y > (SSDeviceInfo.HEIGHT * 2) / 3 - 50 && y < (SSDeviceInfo.HEIGHT * 2) / 3 + 50) {
                        if (menu != null && menu.type == 1) {
                            menu.pressRight();
                        }
                        return;
                    }
                    break;
                case STATE_PLAY_ADV_CITY:
                case STATE_PLAY_ADV_CASINO:
                case STATE_PLAY_ADV_BAR:
                case STATE_PLAY_ADV_STORE:
                case STATE_PLAY_ADV_DIARY:

                    if (state == STATE_PLAY_ADV_DIARY) {
                        // Fixed-pixel band for the left and right arrows of state 56.
                        if (y > 84 && y < 134) {
                            if (x < 50) {
                                keyPressed(-3);
                                return;
                            } else if (x > SSDeviceInfo.WIDTH - 50) {
                                keyPressed(-4);
                                return;
                            }
                        }
                    }

                    // The bottom 50 px are left to the soft keys. Each list row is 40 px tall.
                    if (MenuList.menuPosition != null && y < SSDeviceInfo.HEIGHT - 50) {
                        //List pressed in the Tappoints
                        for (int i = 0; i < MenuList.menuPosition.length; i++) {
                            if (y > MenuList.menuPosition[i] && y < MenuList.menuPosition[i] + 40) {
                                if (MenuList.uiIndexVer == i) {
                                    keyPressed(-5);
                                }
                                MenuList.uiIndexVer = i;
                                return;
                            }
                        }
                    }

                    if (PopUp.positionButton != null) {
                        //Manage the Buttons
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                                // Button 0 sends -1 and every other button sends -2.
                                if (i == 0) {
                                    keyPressed(-1);
                                } else {
                                    keyPressed(-2);
                                }

                                return;
                            }

                        }

                    }

                    break;

                case STATE_PLAY_ADV_TRAVEL:
                    // This layout expects exactly five buttons. Any other count ignores button
                    // taps here.
                    if (PopUp.positionButton == null || PopUp.positionButton.length != 5) {
                        break;
                    }

                    for (int i = 0; i < PopUp.positionButton.length; i++) {
                        if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] && y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
                            switch (i) {
                                case 0:
                                    keyPressed(-3);
                                    return;
                                case 1:
                                    keyPressed(-4);
                                    return;
                                case 2:
                                case 3:
                                case 4:
                                    // Buttons 2 to 4 map to selection indexes 0 to 2. A second tap
                                    // on the selected one sends -5.
                                    if (uiIndexVer == (i - 2)) {
                                        keyPressed(-5);
                                    }
                                    uiIndexVer = i - 2;
                                    return;
                                default:
                                    break;
                            }
                        }
                    }
                    break;

                case STATE_PLAY_ADV_CHARACTER:
                    if (PopUp.positionButton != null) {
                        // Buttons
                        for (int i = 0; i < PopUp.positionButton.length; i++) {
                            // if pressed
                            if (x > PopUp.positionButton[i][0] && x < PopUp.positionButton[i][1] &&
                                    y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {

                                if (uiIndexVer == i && i == 0) {
                                    keyPressed(-6);
                                    return;
                                }
                                // Pressed inside the selected object list
                                if (uiIndexVer == 1 && i == 1 && x < SSDeviceInfo.WIDTH - 10 && x > 10
                                        && objectList.eObject.length != 0 && objectList.positionMenu != null) {
                                    for (int j = 0; j < objectList.positionMenu.length; j++) {
                                        if (x > objectList.positionMenu[j] && x < objectList.positionMenu[j] + 37) {
                                            if (objectList.uiIndexHor == j) {
                                                keyPressed(-6);
                                                return;
                                            }
                                            objectList.uiIndexHor = j;
                                            return;
                                        }
                                    }
                                }
                                uiIndexVer = i;
                                return;
                            }
                        }
                    }
                    break;

                case 200:
                    // The bottom-left corner opens the store page chosen by
                    // ConfigGame.releaseOption.
                    if (x < 50 && y > SSDeviceInfo.HEIGHT - 50) {
                        String url = null;
                        if (ConfigGame.releaseOption == 1) {
                            url = "market://details?id=bridge.poker";
                        } else if (ConfigGame.releaseOption == 3) {
                            url = "http://www.amazon.com/gp/mas/dl/android?p=bridge.poker";
                        }
                        Core.processPurchase(url);
                        return;
                    }
                    if (x > SSDeviceInfo.WIDTH - 100 && y > SSDeviceInfo.HEIGHT - 100) {
                        keyPressed(-7);
                    }
                    // State 200 always returns, so the shared soft-key check below never runs for
                    // it.
                    return;
                default:
                    break;

            }
        }

        // This is reached by any tap not handled above, including popup taps that missed every
        // button. The bottom-left corner sends -6 and the bottom-right sends -7.
        if (x < 50 && y > SSDeviceInfo.HEIGHT - 50) {// Left button
            keyPressed(-6);

        } else if (x > SSDeviceInfo.WIDTH - 50 && y > SSDeviceInfo.HEIGHT - 50) {// Right Button
            keyPressed(-7);

        }

    }
}
