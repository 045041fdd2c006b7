package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.utils.SSDeviceInfo;

/**
 * All popup state is static, so only one popup exists at a time. Each show method overwrites the
 * shared fields, and text fields it does not set keep the previous popup's values.
 */
public class PopUp
{
    public static int[][] positionButton;

    /**
     * Holds one of the TYPE_ constants below and is set by each show method.
     */
    public static int type = 0;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_OK = 1;
    public static final int TYPE_QUESTION = 2;
    public static final int TYPE_PLAY_GAME = 3;
    public static final int TYPE_OBJECT_BUY = 4;
    public static final int TYPE_TRAVEL = 5;
    public static final int TYPE_CALENDAR = 6;
    public static final int TYPE_OBJECT_EQUIP = 7;
    public static final int TYPE_EDIT_AVATAR = 8;
    public static final int TYPE_MENU_OPTIONS = 9;
    public static final int TYPE_MENU_LANG = 10;
    public static final int TYPE_MENU_QUICK_GAME = 11;
    public static final int TYPE_ACHIEV_LIST = 12;
    public static final int TYPE_CHEAT_AND_WISDOM = 13;
    public static final int TYPE_CHEATS = 14;
    public static final int TYPE_WISDOM = 15;
    public static final int TYPE_MENU_IN_GAME = 16;
    public static final int TYPE_WINNER = 17;
    public static final int TYPE_LOOSER = 18;
    public static final int TYPE_GAMEOVER = 19;
    public static final int TYPE_CHEATER = 20;
    public static final int TYPE_CHANGE_CHARS = 21;
    public static final int TYPE_TUTORIAL = 22;
    public static final int TYPE_ARE_YOU_SURE = 23;
    public static final int TYPE_HELP = 24;
    public static final int TYPE_EXIT = 25;

    public static final int TOTAL_FEATURES = 7;

    public static final int[] UICOLORS = new int[]
    {
        0x00CC00,
        0x00AA00,
        0x009900,
        0x008800,
        0x00AA00,
        0x00CC00,
        0x00DD00,
    };
    public static int uiIndexHor = 0;
    public static int uiIndexVer = 0;
    public static int uiSelectedChar = 0;
    public static int uiSelectedFeature = 0;
    public static int uiSelectedVariant = 0;

    /**
     * Set to true by every show method in this class.
     */
    public static boolean showPopup = false;

    public static int data = 0;

    public static String title = "Popup Title";
    private static String textA = "Popup Text";
    private static String textB = "";
    private static String textC = "";
    private static String textD = "";
    private static String textE = "";

    private static int align = 0;
    public static String softkeyLeft = "OK";
    public static String softkeyRight = "Cancel";

    private static int posXfinal = 0;
    private static int posYfinal = 0;
    public static int posX = 0;
    public static int posY = 0;
    public static int width = 0;
    public static int height = 0;
    public static int textLine = 0;
    private static int paintX = 0;
    private static int paintY = 0;

    public static int charLuck = 0;
    public static int charCheat = 0;
    public static int charKnowledge = 0;
    public static String tChars[] = null;
    /**
     * One slot per feature, matching TOTAL_FEATURES.
     */
    public static String tFeatures[] = new String[7];
    private static String auxString = "";

    public static String menuOptions[] = null;
    public static String menuInGame[] = null;

    /**
     * Five entries, one per card of a hand.
     */
    public static int hand[] = new int[5];
    public static boolean handUpdate = true;

    private static int auxInt = 0;

    private static final int TEXT_DESP = 0;
    private static final int SELECTOR_OFFSET = -3;

    private static final int OK_HEIGHT = 60;
    /**
     * Keeps a 10 px gap between the bottom of an OK popup and the bottom of the screen.
     */
    private static final int OK_Y = SSDeviceInfo.HEIGHT - OK_HEIGHT - 10;

    private static final int QUESTION_X_TYPE1 = 10;
    private static final int QUESTION_X_TYPE2 = 20;

    private static final int QUESTION_HEIGHT_TYPE1 = 100;
    private static final int QUESTION_HEIGHT_TYPE2 = 120;

    public static final int QUESTION_POPUP_TYPE1 = 0;
    public static final int QUESTION_POPUP_TYPE2 = 1;

    private static final int PLAY_GAME_HEIGHT = 130;
    private static final int OBJECT_BUY_X = 10;
    private static final int OBJECT_BUY_HEIGHT = 130;
    private static final int OBJECT_BUY_IMAGE_Y = 70;
    private static final int OBJECT_BUY_TEXTB_Y = 65;
    private static final int OBJECT_BUY_TEXTC_Y = 54;
    private static final int OBJECT_BUY_TEXTBC_X = 15;

    private static final int TRAVEL_X = 20;
    private static final int TRAVEL_HEIGHT = 130;

    private static final int CALENDAR_X = 20;
    private static final int CALENDAR_HEIGHT = 100;

    private static final int OBJECT_EQUIP_Y = 204;
    private static final int OBJECT_EQUIP_HEIGHT = 100;
    private static final int OBJECT_EQUIP_TITLE_ANCHOR = 20;
    private static final int OBJECT_EQUIP_DESC_ANCHOR = 24;
    private static final int OBJECT_EQUIP_DESC_Y = 6;
    private static final int OBJECT_EQUIP_DESC2_Y = 20; 
    
    private static final int POPUP_AVATAR_X = 20;
    private static final int POPUP_AVATAR_Y = 100;
    public static final int POPUP_DEFAULT_HEIGHT = 110;

    private static final int AVATAR_X = 77;
    private static final int AVATAR_Y = 77;
    private static final int AVATAR_CHARACTER_X = 88;

    private static final int OPTIONS_X = 20;
    private static final int OPTIONS_Y = 100;
    private static final int OPTIONS_HEIGHT = 120;
    public static final int OPTIONS_JUMP_Y = 15;
    public static final int OPTIONS_SELECTOR_WIDTH = 110;

    private static final int QUICK_GAME_Y = 100;
    private static final int QUICK_GAME_X = 20;
    private static final int QUICK_GAME_HEIGHT = 120;

    private static final int ACHIEVEMENT_LIST_X = 20;
    private static final int ACHIEVEMENT_LIST_Y = 60;
    private static final int ACHIEVEMENT_LIST_HEIGHT = 200;
    private static final int ACHIEVEMENT_LIST_TITLE_Y = 143;
    private static final int ACHIEVEMENT_LIST_DESC_Y = 155;
    private static final int ACHIEVEMENT_LIST_LOCKED_Y = 180;
    
    private static final int CHANGE_CHAR_HEIGHT = 190;
    /**
     * These static finals are computed once, when the class is initialized, from
     * SSDeviceInfo.HEIGHT. This one centres a 190 px box.
     */
    private static final int CHANGE_CHAR_Y = (SSDeviceInfo.HEIGHT - CHANGE_CHAR_HEIGHT) / 2;
    private static final int CHANGE_CHAR_X = 30;
    private static final int CHANGE_CHAR_DESC_X = 10;
    private static final int CHANGE_CHAR_JUMPY = 20;
    private static final int CHANGE_CHAR_Y1 = 20;
    private static final int CHANGE_CHAR_Y2 = 10;
    private static final int CHANGE_CHAR_JUMPX = 8;
    private static final int CHANGE_CHAR_RECT_HEIGHT2 = 6;
    private static final int CHANGE_CHAR_RECT_HEIGHT = 26;
    private static final int CHANGE_CHAR_RECT_MULT = 4;
    /**
     * The bar width is derived from the bar height: 4 times 26 gives 104.
     */
    private static final int CHANGE_CHAR_RECT_WIDTH = CHANGE_CHAR_RECT_MULT * CHANGE_CHAR_RECT_HEIGHT;

    private static final int BOTTON_Y = 16;
    private static final int BOTTON_HEIGHT = 20;

    private static final int LOOSER_X = 20;
    private static final int LOOSER_Y = 70;

    private static final int BANKRUPTY_X = 20;
    private static final int BANKRUPTY_HEIGHT = 120;

    private static final int WINNER_HEIGHT = 130;
    private static final int WINNER_WIDTH_TEXT = 130;
    private static final int WINNER_X = 20;
    private static final int WINNER_Y = 55;

    private static final int GAME_OVER_Y = 40;

    private static final int CHEATER_X = 20;
    private static final int CHEATER_Y = 10;
    private static final int CHEATER_HEIGHT = 255;
    private static final int CHEATER_IMG_GAP = 20;
    private static final int CHEATS_X = 20;
    private static final int CHEATS_Y = 60;

    private static final int CHEATS_CARD_X1 = 40;
    private static final int CHEATS_CARD_X2 = 60;
    private static final int CHEATS_CARD_Y1 = 50;
    private static final int CHEATS_CARD_Y2 = 90;
    private static final int CHEATS_CARD_Y3 = 120;

    private static final int CHEATS_WISDOW_HEIGHT = 170;
    private static final int CHEAT_WISDOM_Y = (SSDeviceInfo.HEIGHT - 200) / 2;
    private static final int WISDOW_X = 20;
    private static final int WISDOW_Y = 60;

    private static final int MENU_IN_GAME_X = 20;
    private static final int MENU_IN_GAME_Y = 80;
    
    private static final int TUTORIAL_HEIGHT = 140;
    private static final int TUTORIAL_Y = 55;
	
    private static final int CHEAT_WISDOM_X = 20;
    
    /**
     * Half the screen height plus 20, centred, with a side margin of one twentieth of the width. A
     * 320 px screen gives height 180 and y 70.
     */
    private static final int HELP_HEIGHT = (SSDeviceInfo.HEIGHT >> 1) + 20;
    private static final int HELP_Y = (SSDeviceInfo.HEIGHT - HELP_HEIGHT) >> 1;
    private static final int HELP_X = SSDeviceInfo.WIDTH / 20;
    
    private static final int EXIT_X = 20;
    private static final int EXIT_HEIGHT = 55;
    

    public static void showPopup(String _title, String _text, int _align, String _softkeyLeft, String _softkeyRight, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_NORMAL;
        textLine = 0;
        title = _title;
        textA = _text;
        // Cleared so a second line left over from an earlier popup is not shown.
        textB = "";
        align = _align;
        softkeyLeft = _softkeyLeft;
        softkeyRight = _softkeyRight;
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        posX = posXfinal;
        // Only the vertical position starts away from its target. Placed at SSDeviceInfo.HEIGHT,
        // the box begins just below the bottom edge, while posYfinal holds where it should end up.
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupBankrupty()
    {
        // These are stored before the call, but showPopupOK assigns the same values again.
        title = GameCanvas.lang[132];
        textA = GameCanvas.lang[133];
        showPopupOK(title,
                textA,
                17,
                BANKRUPTY_X,
                (SSDeviceInfo.HEIGHT - BANKRUPTY_HEIGHT) >> 1,
                SSDeviceInfo.WIDTH - (BANKRUPTY_X * 2),
                BANKRUPTY_HEIGHT);
    }

    /**
     * Short form that pins the popup to the OK_Y row with OK_HEIGHT, so only x and width vary.
     */
    public static void showPopupOK(String _title, String _text, int _align, int x, int w)
    {
        showPopupOK(_title, _text, _align, x, OK_Y, w, OK_HEIGHT);
    }

    public static void showPopupOK(String _title, String _text, int _align, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_OK;
        textLine = 0;
        title = _title;
        textA = _text;
        align = _align;
        softkeyLeft = GameCanvas.lang[1];
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupQuestion(String _title, String _question, String _leftOption, String _rightOption, String _softkeyLeft, String _softkeyRight, int _align, int typeX, int typeY)
    {
        // Any typeX or typeY other than QUESTION_POPUP_TYPE2 falls back to the type 1 margin or
        // height. Width keeps equal margins: x 20 gives WIDTH minus 40.
        int x = QUESTION_X_TYPE1, h = QUESTION_HEIGHT_TYPE1;
        if (typeX == QUESTION_POPUP_TYPE2)
        {
            x = QUESTION_X_TYPE2;
        }
        if (typeY == QUESTION_POPUP_TYPE2)
        {
            h = QUESTION_HEIGHT_TYPE2;
        }
        // Centred vertically: a height of 120 on a 320 px screen gives y 100.
        showPopupQuestion(_title, _question, _leftOption, _rightOption, _softkeyLeft, _softkeyRight, _align, x, (SSDeviceInfo.HEIGHT - h) / 2, SSDeviceInfo.WIDTH - (x * 2), h);
    }

    private static void showPopupQuestion(String _title, String _question, String _leftOption, String _rightOption, String _softkeyLeft, String _softkeyRight, int _align, int x, int y, int w, int h)
    {

        showPopup = true;
        type = TYPE_QUESTION;
        textLine = TEXT_DESP;
        title = _title;
        textA = _question;
        textB = _leftOption;
        textC = _rightOption;
        align = _align;
        softkeyLeft = _softkeyLeft;
        softkeyRight = _softkeyRight;
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexVer = 0;
        // Selection indices are reset on every show so a choice from an earlier popup does not
        // carry over.
        uiIndexHor = 1;

        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupPlayGame(int table)
    {
        // Leaves a 10 px margin on each side and centres a 130 px box vertically.
        showPopupPlayGame(table, 10, (SSDeviceInfo.HEIGHT - PLAY_GAME_HEIGHT) / 2, SSDeviceInfo.WIDTH - 20, PLAY_GAME_HEIGHT);
    }

    private static void showPopupPlayGame(int table, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_PLAY_GAME;
        data = table;
        textLine = 0;
        int buyin = GameEngine.getTableData(table, 2);
        title = (GameEngine.getTableData(table, 0) + " " + GameCanvas.lang[105]).toUpperCase();
        textA = (GameCanvas.lang[54].toUpperCase() + GameEngine.getTableData(table, 3)).toUpperCase();
        textB = (GameCanvas.lang[98] + buyin).toUpperCase();
        textC = ((GameCanvas.lang[104]).toUpperCase());
        if (GameEngine.state == 52)
        {
            // The discount is applied only after textB has been built, so the buy-in line always
            // shows the full price and only the prize lines use the reduced value. The integer
            // division truncates: 1100 becomes 1000, and 100 becomes 90.
            buyin = buyin * 10 / 11;
        }
        if (GameEngine.getTableData(table, 0) == 4)
        {

            // An int on the left of a String operand turns + into concatenation, so this yields
            // "1" followed by the text, not a sum. When table data 0 is 4 there is a single prize
            // of four buy-ins: 1000 gives $4000.
            textD = (1 + GameCanvas.lang[126] + ": $" + (buyin * 4));
            textE = "";
        }
        else
        {
            // Two prizes of 3.6 and 2.4 buy-ins. Multiplying before dividing keeps integer
            // precision: 1000 gives $3600 and $2400.
            textD = (1 + GameCanvas.lang[126] + ": $" + (buyin * 36 / 10));
            textE = (2 + GameCanvas.lang[127] + ": $" + (buyin * 24 / 10));
        }

        softkeyLeft = (GameCanvas.lang[3]).toUpperCase();
        softkeyRight = (GameCanvas.lang[6]).toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexHor = 1;
        posX = posXfinal;
        // Starting at minus the height places the whole box above the top edge.
        posY = -height;
    }

    public static void showPopupObjectBuy(int object)
    {
        showPopupObjectBuy(object, OBJECT_BUY_X, (SSDeviceInfo.HEIGHT - OBJECT_BUY_HEIGHT) / 2, SSDeviceInfo.WIDTH - (OBJECT_BUY_X * 2), OBJECT_BUY_HEIGHT);
    }

    private static void showPopupObjectBuy(int object, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_OBJECT_BUY;
        data = object;
        textLine = 0;
        // The three text blocks start 11 entries apart, so an object index above 10 would read
        // entries of the next block. object also indexes OBJECT_PRICE.
        title = GameCanvas.lang[242 + object].toUpperCase();
        textA = GameCanvas.lang[264 + object];
        textB = GameCanvas.lang[103] + GameEngine.OBJECT_PRICE[object];
        textC = GameCanvas.lang[253 + object];
        softkeyLeft = GameCanvas.lang[3].toUpperCase();
        softkeyRight = GameCanvas.lang[6].toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexHor = 1;

        posX = posXfinal;
        posY = -height;
    }

    public static void showPopupTravel()
    {
        showPopupTravel(TRAVEL_X, (SSDeviceInfo.HEIGHT - TRAVEL_HEIGHT) / 2, SSDeviceInfo.WIDTH - (TRAVEL_X * 2), TRAVEL_HEIGHT);
    }

    private static void showPopupTravel(int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_TRAVEL;
        title = GameCanvas.lang[236].toUpperCase();
        softkeyLeft = GameCanvas.lang[3].toUpperCase();
        softkeyRight = GameCanvas.lang[6].toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexHor = 1;
        posX = posXfinal;
        posY = -height;
    }

    public static void showPopupCalendar()
    {
        showPopupCalendar(CALENDAR_X, (SSDeviceInfo.HEIGHT - CALENDAR_HEIGHT) / 2, SSDeviceInfo.WIDTH - (CALENDAR_X * 2), CALENDAR_HEIGHT);
    }

    public static void showPopupCalendar(int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_CALENDAR;
        title = GameCanvas.lang[210 + GameEngine.pCity] + ", " + GameCanvas.lang[220 + GameEngine.pCity];
        textA = GameEngine.getTodayIs();
        // An entry is shown only if there is an event today and it belongs to the city the player
        // is in.
        if (GameEngine.pDiaryEvents[GameEngine.pDay] != 0 && GameEngine.getDiaryData(GameEngine.pDay, 0) == GameEngine.pCity)
        {
            textB = GameCanvas.lang[286 + GameEngine.getDiaryData(GameEngine.pDay, 1)];
            textC = GameCanvas.lang[106];
        }
        else
        {
            // Cleared for the same reason, because textB would otherwise keep the previous day's
            // event text.
            textB = "";
            textC = GameCanvas.lang[107];
        }
        softkeyLeft = GameCanvas.lang[1];
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        posX = posXfinal;
        posY = -height;
    }

    public static void showPopupObjectEquip(int object)
    {
        showPopupObjectEquip(object, 5, OBJECT_EQUIP_Y, SSDeviceInfo.WIDTH - 10, OBJECT_EQUIP_HEIGHT);
    }

    private static void showPopupObjectEquip(int object, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_OBJECT_EQUIP;
        data = object;

        textLine = 0;
        title = (GameCanvas.lang[242 + object]).toUpperCase();
        textA = GameCanvas.lang[253 + object];
        textB = GameCanvas.lang[264 + object];

        softkeyLeft = GameCanvas.lang[3];
        softkeyRight = GameCanvas.lang[6];
        
        // Object indices 0 to 4 get only an OK softkey with an empty right key; higher indices
        // keep the two-choice softkeys.
        if (data <= 4) {
			softkeyLeft = GameCanvas.lang[1];
			softkeyRight = "";
        }
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexHor = 1;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupEditAvatar()
    {
        showPopupEditAvatar(POPUP_AVATAR_X, POPUP_AVATAR_Y);
    }

    private static void showPopupEditAvatar(int x, int y)
    {
        showPopup = true;
        type = TYPE_EDIT_AVATAR;
        softkeyLeft = GameCanvas.lang[1];
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
        // Fixed height, while the width follows the screen minus twice x.
        height = 170;
        // The selector starts on the avatar's current character rather than the first one.
        uiSelectedChar = AvatarManager.avatarChar;
        uiIndexVer = 0;
        uiIndexHor = 1;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupMenuOptions()
    {
        showPopupMenuOptions(OPTIONS_X, OPTIONS_Y);
    }

    private static void showPopupMenuOptions(int x, int y)
    {
        showPopup = true;
        type = TYPE_MENU_OPTIONS;
        softkeyLeft = GameCanvas.lang[3].toUpperCase();
        softkeyRight = GameCanvas.lang[2].toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
        height = OPTIONS_HEIGHT;
        uiIndexVer = 0;
        uiIndexHor = 0;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupMenuInGame()
    {
        showPopupMenuInGame(MENU_IN_GAME_X, MENU_IN_GAME_Y);
    }

    public static void showPopupMenuInGame(int x, int y)
    {
        showPopup = true;
        type = TYPE_MENU_IN_GAME;
        softkeyLeft = " " + GameCanvas.lang[3].toUpperCase() + " ";
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
        // Grows 15 px per entry plus 30 px of frame: 4 entries give 90. menuInGame must be set
        // before this call.
        height = 15 * menuInGame.length + 30;
        uiIndexVer = 0;
        uiIndexHor = 0;
        posX = posXfinal;
        posY = -height;

    }

    public static void showPopupQuickGame()
    {
        showPopupQuickGame(QUICK_GAME_X, QUICK_GAME_Y);
    }

    private static void showPopupQuickGame(int x, int y)
    {

        showPopup = true;
        type = TYPE_MENU_QUICK_GAME;
        softkeyLeft = GameCanvas.lang[16].toUpperCase();
        softkeyRight = GameCanvas.lang[6].toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
        height = QUICK_GAME_HEIGHT;
        uiIndexVer = 0;
        uiIndexHor = 0;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupAchievementList()
    {
        showPopupAchievementList(ACHIEVEMENT_LIST_X, ACHIEVEMENT_LIST_Y, SSDeviceInfo.WIDTH - (ACHIEVEMENT_LIST_X * 2), ACHIEVEMENT_LIST_HEIGHT);
    }

    private static void showPopupAchievementList(int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_ACHIEV_LIST;
        softkeyLeft = "";
        softkeyRight = GameCanvas.lang[2].toUpperCase();
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        uiIndexVer = 0;
        uiIndexHor = 0;
        // The achievement list keeps its own vertical index, which is reset here too so it opens
        // at the first entry.
        GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer = 0;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupCheatAndWisdom()
    {
        showPopupCheatAndWisdom(CHEAT_WISDOM_X, CHEAT_WISDOM_Y);
    }
}
