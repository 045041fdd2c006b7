package com.raldania.poker;
import com.raldania.utils.SSKeyboard;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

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
    public static int widthLansdcape = 0;
    public static int heightLandcape = 0;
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
    public static int[][] pOnlineTables = null;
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
    public static Boolean isOpenfeinConnected = null;
    public static int parseRecordGameModeIndex = 0;
    public static int parseRecordAchievIndex = 0;
    public static int onlinePreviewMoney = 0;
    public static int onlinePreviewRep = 0;
    public static int onlinePreviewfreeSits = 0;

    private static StringBuilder sbd;

    public static int typeTable = 0;

}
