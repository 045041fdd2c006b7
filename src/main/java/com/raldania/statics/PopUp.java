/*
 * Runs the game's single dialog box through static state. Each show method fills the shared fields
 * (type, texts, soft-keys, target position, size and selection indexes) and puts the box just
 * above or below the screen, or directly at its target. paint is then called every frame. It steps
 * posX and posY toward posXfinal and posYfinal with GameEngine.motion, draws the framed
 * background, and dispatches on type to a routine that draws the content and rebuilds
 * positionButton. The press methods change uiIndexVer, uiIndexHor, textLine or GameEngine settings
 * according to type, and the paint routines read those indexes to highlight the selection.
 */
package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.pokerEngine.Card;
import com.raldania.pokerEngine.Table;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;

import javax.microedition.lcdui.Graphics;

/**
 * Every member is static, so only one set of dialog fields exists. Any show method overwrites what
 * the previous one set. Fields it leaves alone keep their old values (textB after showPopupOK, for
 * instance), which matters only if the new type paints them.
 */
public class PopUp
{
    /**
     * Hit rectangles of the buttons and rows drawn in the last frame, one row of four ints each:
     * left x, right x, top y, bottom y. Most paint routines reallocate the array only when its row
     * count differs from what their type needs, then rewrite their rows every frame, so the
     * rectangles follow the box while it slides. Row meaning depends on type; for two-button
     * dialogs row 0 is the left button and row 1 the right one.
     */
    public static int[][] positionButton;

    /**
     * Selects which paint routine and which branch of each press method runs. The show methods set
     * it to one of the TYPE_ constants below. Any other value leaves paint drawing only the
     * background and makes every press method do nothing.
     */
    public static int type = 0;

    /**
     * Dialog kinds. TYPE_QUESTION, TYPE_ARE_YOU_SURE and TYPE_EXIT all paint through
     * paintQuestion, so textB and textC are their two button captions. Several types, such as
     * TYPE_OK, TYPE_CALENDAR and the result notices, have no case in any press method, so arrow
     * keys do nothing there. None of the show methods here sets TYPE_MENU_LANG; reaching
     * paintMenuLang takes a direct assignment to type.
     */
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

    /**
     * Number of avatar features. It sizes tFeatures and bounds the paintEditAvatar loop. The
     * edit-avatar rows are 0 for the character, 1 to 7 for the features and 8 for the OK button.
     * That 8 is a literal in all four press methods, so changing this count means changing those
     * literals as well.
     */
    public static final int TOTAL_FEATURES = 7;

    /**
     * Highlight colours cycled by frame: each selected button or row is filled with
     * UICOLORS[GameEngine.gameFrames % UICOLORS.length]. With seven entries, gameFrames 9 gives
     * index 2, which is 0x009900. The values fall to 0x008800 and climb back, so the fill pulses
     * darker and lighter as frames advance.
     */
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
    /**
     * Horizontal selection. For two-button dialogs 0 is the left button and 1 the right one, and
     * every two-choice show method starts at 1, so the right-hand choice is preselected. For
     * TYPE_HELP it is the page number, 0 to 3. Some paint routines force it to 1 while the left
     * button is unavailable.
     */
    public static int uiIndexHor = 0;
    /**
     * Vertical selection, with a meaning that depends on type. It can be the highlighted option
     * row, the edit-avatar row (0 to 8), the quick-game row (0 to 4, where 4 is the start button),
     * the change-chars row (0 to 3, where 3 is the button pair) or the cheat-and-wisdom entry (0
     * to 2).
     */
    public static int uiIndexVer = 0;
    /**
     * Avatar character being edited. It is copied from AvatarManager.avatarChar when the editor
     * opens and kept within 0 to CHAR_MAX - 1 by the left and right keys. It also picks the
     * RESOURCE_FRAME row whose variant counts decide which feature rows are shown and which are
     * skipped.
     */
    public static int uiSelectedChar = 0;
    /**
     * Scratch values for the last left or right feature change. The feature is uiIndexVer - 1, and
     * the variant is read from AvatarManager.avatarArray, stepped, and written back with
     * setFeature.
     */
    public static int uiSelectedFeature = 0;
    public static int uiSelectedVariant = 0;

    /**
     * Set by every show method and cleared only by hidePopup. paint never reads it, so the caller
     * decides whether to paint the dialog and route keys here.
     */
    public static boolean showPopup = false;

    /**
     * Per-type argument. It holds the table index for TYPE_PLAY_GAME, the object index for
     * TYPE_OBJECT_BUY and TYPE_OBJECT_EQUIP, and the target state for TYPE_ARE_YOU_SURE. Paint and
     * press code index GameEngine arrays with it, so it must be valid for the current type.
     */
    public static int data = 0;

    /**
     * Heading drawn by most paint routines. paintHelp overwrites it every frame from the current
     * page. paintGameOver compares it with lang[143], the title showPopupWinner uses, to choose
     * the avatar's gesture.
     */
    public static String title = "Popup Title";
    /**
     * Body texts whose role depends on type. textA is the main or scrolling text. For
     * paintQuestion, textB and textC are the left and right button captions. For TYPE_PLAY_GAME,
     * textA to textE are the requirement, buy-in and prize lines. For TYPE_OBJECT_BUY and
     * TYPE_CALENDAR, textB and textC are extra lines.
     */
    private static String textA = "Popup Text";
    private static String textB = "";
    private static String textC = "";
    private static String textD = "";
    private static String textE = "";

    /**
     * Anchor passed to the scrolling text renderer in paintNormal, paintOK and paintQuestion.
     * showPopupAreYouSure and showPopupExit set it to HCENTER | TOP.
     */
    private static int align = 0;
    /**
     * Soft-key captions for the current dialog; a key with no caption holds an empty string.
     * paintChangeChars rewrites softkeyLeft every frame.
     */
    public static String softkeyLeft = "OK";
    public static String softkeyRight = "Cancel";

    /**
     * Resting top-left corner of the box; paint moves posX and posY toward it.
     */
    private static int posXfinal = 0;
    private static int posYfinal = 0;
    /**
     * Current top-left corner, replaced on every paint with GameEngine.motion's result. The show
     * methods seed posY with SSDeviceInfo.HEIGHT (just below the screen), -height (just above), or
     * the final y. They always seed posX with the final x, so only the vertical position changes
     * while the box arrives.
     */
    public static int posX = 0;
    public static int posY = 0;
    /**
     * Box size in pixels. Every paint routine places its content relative to posX, posY, width and
     * height, so changing these moves the layout with them.
     */
    public static int width = 0;
    public static int height = 0;
    /**
     * Scroll offset of scrolling text. The up and down keys step it by one. The scrolling
     * drawString's return value is stored back into it every frame, and the help page keys reset
     * it to 0 so a new page starts at its top.
     */
    public static int textLine = 0;
    /**
     * Drawing cursors shared by the paint routines. Each routine seeds them from posX and posY and
     * advances them row by row.
     */
    private static int paintX = 0;
    private static int paintY = 0;

    /**
     * Working copies of the three character stats for TYPE_CHANGE_CHARS, loaded from
     * GameEngine.pCharLuck, pCharCheat and pCharKnowledge when that dialog opens. The left and
     * right keys change only these copies, and getFreePoints subtracts them from the available
     * pool.
     */
    public static int charLuck = 0;
    public static int charCheat = 0;
    public static int charKnowledge = 0;
    /**
     * Character names indexed by uiSelectedChar. paintEditAvatar reads it, so it must be filled
     * before an edit-avatar dialog is painted.
     */
    public static String tChars[] = null;
    /**
     * Feature labels, one per avatar feature, indexed like the second dimension of
     * AvatarManager.RESOURCE_FRAME.
     */
    public static String tFeatures[] = new String[TOTAL_FEATURES];
    /**
     * Holds the label chosen for the current row in paintMenuLang.
     */
    private static String auxString = "";

    /**
     * Labels of the options menu and the in-game menu. Entries are recognised by comparing them
     * with upper-cased lang strings, so they must be stored upper-cased for the sound toggle and
     * the on/off suffixes to work. showPopupMenuInGame reads menuInGame.length, so it must be set
     * before that call.
     */
    public static String menuOptions[] = null;
    public static String menuInGame[] = null;

    /**
     * Five card codes from Card.getCard for the sample hand on help page 0, drawn left to right
     * starting at hand[0].
     */
    public static int hand[] = new int[5];
    /**
     * When true, the next paint of help page 0 builds a new sample hand and clears the flag.
     * showPopupHelp sets it, so each opening of the help dialog gets a fresh hand.
     */
    public static boolean handUpdate = true;

    /**
     * Scratch accumulator shared by getFreePoints and the three getChar methods; each call
     * rewrites it before returning.
     */
    private static int auxInt = 0;

    /**
     * Starting scroll line given to question dialogs.
     */
    private static final int TEXT_DESP = 0;
    private static final int SELECTOR_OFFSET = -3;

    /**
     * TYPE_OK geometry for the short showPopupOK overload: a 60-pixel strip whose bottom lies 10
     * pixels above the screen's bottom. With HEIGHT 320 it rests at y 250. It is computed once,
     * when the class initialises, from SSDeviceInfo.
     */
    private static final int OK_HEIGHT = 60;
    private static final int OK_Y = SSDeviceInfo.HEIGHT - OK_HEIGHT - 10;

    /**
     * Side margins and heights chosen by showPopupQuestion's typeX and typeY, which take
     * QUESTION_POPUP_TYPE1 or QUESTION_POPUP_TYPE2.
     */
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

    /**
     * The equip dialog sits at the fixed y 204 instead of being centred like the other shop
     * dialogs.
     */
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
    /**
     * Row spacing and selector width of the options menu. A row's hit rectangle runs 55 pixels
     * either side of the box centre, matching the 110-pixel selector.
     */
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
    
    /**
     * Change-chars geometry, centred vertically: with HEIGHT 320 the 190-pixel box starts at y 65.
     */
    private static final int CHANGE_CHAR_HEIGHT = 190;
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
     * Help box: half the screen height plus 20, centred, with side margins of a twentieth of the
     * width. On a 240 by 320 screen that gives height 180, y 70, x 12 and width 216.
     */
    private static final int HELP_HEIGHT = (SSDeviceInfo.HEIGHT >> 1) + 20;
    private static final int HELP_Y = (SSDeviceInfo.HEIGHT - HELP_HEIGHT) >> 1;
    private static final int HELP_X = SSDeviceInfo.WIDTH / 20;
    
    private static final int EXIT_X = 20;
    private static final int EXIT_HEIGHT = 55;
    

    /**
     * Opens a plain scrolling-text dialog at the given position and size, with soft-keys chosen by
     * the caller. The box starts just below the screen at posY = HEIGHT and rises to y. textB is
     * cleared, but textC to textE keep earlier values, which TYPE_NORMAL never paints.
     */
    public static void showPopup(String _title, String _text, int _align, String _softkeyLeft, String _softkeyRight, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_NORMAL;
        textLine = 0;
        title = _title;
        textA = _text;
        textB = "";
        align = _align;
        softkeyLeft = _softkeyLeft;
        softkeyRight = _softkeyRight;
        posXfinal = x;
        posYfinal = y;
        width = w;
        height = h;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    /**
     * Opens the bankruptcy notice as an OK dialog centred on screen with BANKRUPTY_X margins. The
     * title and textA assignments are repeated inside showPopupOK with the same strings. On a 240
     * by 320 screen the box lands at x 20, y 100, 200 pixels wide. Align 17 is Graphics.TOP |
     * Graphics.HCENTER.
     */
    public static void showPopupBankrupty()
    {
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
     * Short OK dialog pinned near the bottom of the screen at OK_Y with OK_HEIGHT; only x and the
     * width come from the caller.
     */
    public static void showPopupOK(String _title, String _text, int _align, int x, int w)
    {
        showPopupOK(_title, _text, _align, x, OK_Y, w, OK_HEIGHT);
    }

    /**
     * Opens a single-button dialog: the left soft-key takes lang[1] and the right one is blank.
     * The box slides up from below the screen. paintOK keeps 20 more pixels free at the bottom
     * than paintNormal, to make room for its button.
     */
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

    /**
     * Public entry for two-choice questions. typeX picks a 10- or 20-pixel side margin and typeY a
     * height of 100 or 120; any other value keeps the TYPE1 choice. The box is centred vertically.
     * For example, typeX TYPE2 and typeY TYPE1 on a 240 by 320 screen give x 20, width 200, height
     * 100 and y 110.
     */
    public static void showPopupQuestion(String _title, String _question, String _leftOption, String _rightOption, String _softkeyLeft, String _softkeyRight, int _align, int typeX, int typeY)
    {
        int x = QUESTION_X_TYPE1, h = QUESTION_HEIGHT_TYPE1;
        if (typeX == QUESTION_POPUP_TYPE2)
        {
            x = QUESTION_X_TYPE2;
        }
        if (typeY == QUESTION_POPUP_TYPE2)
        {
            h = QUESTION_HEIGHT_TYPE2;
        }
        showPopupQuestion(_title, _question, _leftOption, _rightOption, _softkeyLeft, _softkeyRight, _align, x, (SSDeviceInfo.HEIGHT - h) / 2, SSDeviceInfo.WIDTH - (x * 2), h);
    }

    /**
     * Stores the question, with _leftOption and _rightOption as the captions paintQuestion draws.
     * uiIndexHor 1 preselects the right button, and uiIndexVer is cleared.
     */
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
        uiIndexHor = 1;

        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    /**
     * Table dialog centred vertically, with 10-pixel side margins and PLAY_GAME_HEIGHT.
     */
    public static void showPopupPlayGame(int table)
    {
        showPopupPlayGame(table, 10, (SSDeviceInfo.HEIGHT - PLAY_GAME_HEIGHT) / 2, SSDeviceInfo.WIDTH - 20, PLAY_GAME_HEIGHT);
    }

    /**
     * Builds the table dialog from GameEngine.getTableData(table, n). Field 0 goes into the title
     * and decides the prize layout, field 2 is the buy-in, and field 3 is the value shown in
     * textA. textB shows the full buy-in; only afterwards is buyin cut to 10/11 when
     * GameEngine.state is 52, so the prize lines use the reduced amount. The box drops in from
     * above (posY = -height).
     */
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
            // Integer math: a buy-in of 110 becomes 1100 / 11 = 100. Multiplying before dividing
            // keeps the result exact for multiples of 11.
            buyin = buyin * 10 / 11;
        }
        // When field 0 equals 4, there is a single prize line of four times the buy-in and textE
        // is cleared; paintPlayGame tests the same value to decide whether to draw textE. The
        // leading 1 and 2 become the first character of each line through string concatenation.
        if (GameEngine.getTableData(table, 0) == 4)
        {

            textD = (1 + GameCanvas.lang[126] + ": $" + (buyin * 4));
            textE = "";
        }
        else
        {
            // Multiplying before dividing keeps precision: a buy-in of 15 gives 540 / 10 = 54 and
            // 360 / 10 = 36, whereas 36 / 10 * 15 would give only 45.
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
        posY = -height;
    }

    /**
     * Shop item dialog centred vertically with OBJECT_BUY_X margins.
     */
    public static void showPopupObjectBuy(int object)
    {
        showPopupObjectBuy(object, OBJECT_BUY_X, (SSDeviceInfo.HEIGHT - OBJECT_BUY_HEIGHT) / 2, SSDeviceInfo.WIDTH - (OBJECT_BUY_X * 2), OBJECT_BUY_HEIGHT);
    }

    /**
     * Fills the shop dialog from three blocks of lang strings offset by the object index (242, 264
     * and 253). textB is lang[103] followed by OBJECT_PRICE[object]. data keeps the index for
     * paintObjectBuy and pressLeft, which compare pMoney with that same price. The right button is
     * preselected, and the box drops in from above.
     */
    private static void showPopupObjectBuy(int object, int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_OBJECT_BUY;
        data = object;
        textLine = 0;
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

    /**
     * Travel confirmation. It stores no text, because paintTravel reads every line from GameEngine
     * on each frame.
     */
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

    /**
     * Calendar notice centred with CALENDAR_X margins.
     */
    public static void showPopupCalendar()
    {
        showPopupCalendar(CALENDAR_X, (SSDeviceInfo.HEIGHT - CALENDAR_HEIGHT) / 2, SSDeviceInfo.WIDTH - (CALENDAR_X * 2), CALENDAR_HEIGHT);
    }

    /**
     * Shows the current city and date. An event line is added only when pDiaryEvents for today is
     * non-zero and getDiaryData(pDay, 0) equals pCity; textB then takes lang[286 +
     * getDiaryData(pDay, 1)]. paintCalendar repeats the same test to choose its layout, so the two
     * conditions must change together.
     */
    public static void showPopupCalendar(int x, int y, int w, int h)
    {
        showPopup = true;
        type = TYPE_CALENDAR;
        title = GameCanvas.lang[210 + GameEngine.pCity] + ", " + GameCanvas.lang[220 + GameEngine.pCity];
        textA = GameEngine.getTodayIs();
        if (GameEngine.pDiaryEvents[GameEngine.pDay] != 0 && GameEngine.getDiaryData(GameEngine.pDay, 0) == GameEngine.pCity)
        {
            textB = GameCanvas.lang[286 + GameEngine.getDiaryData(GameEngine.pDay, 1)];
            textC = GameCanvas.lang[106];
        }
        else
        {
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

    /**
     * Equip dialog anchored at OBJECT_EQUIP_Y with 5-pixel side margins.
     */
    public static void showPopupObjectEquip(int object)
    {
        showPopupObjectEquip(object, 5, OBJECT_EQUIP_Y, SSDeviceInfo.WIDTH - 10, OBJECT_EQUIP_HEIGHT);
    }

    /**
     * Fills the equip dialog from the object's lang blocks: the title at 242 and the texts at 253
     * and 264, each plus the index. Indices up to 4 get only an OK soft-key, matching
     * paintObjectEquip, which draws a single OK button for objects 0 to 4. The box slides up from
     * below.
     */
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

    /**
     * Avatar editor: 170 pixels tall, its width set by the side margin. It starts on the character
     * row, with the character currently held by AvatarManager.
     */
    private static void showPopupEditAvatar(int x, int y)
    {
        showPopup = true;
        type = TYPE_EDIT_AVATAR;
        softkeyLeft = GameCanvas.lang[1];
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
        height = 170;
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

    /**
     * Options menu. Both selection indexes start at 0, the first option row.
     */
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

    /**
     * In-game menu whose height grows with the entry count: 15 pixels per entry plus 30, so five
     * entries give 105. menuInGame must be set before this call. The box drops in from above.
     */
    public static void showPopupMenuInGame(int x, int y)
    {
        showPopup = true;
        type = TYPE_MENU_IN_GAME;
        softkeyLeft = " " + GameCanvas.lang[3].toUpperCase() + " ";
        softkeyRight = "";
        posXfinal = x;
        posYfinal = y;
        width = SSDeviceInfo.WIDTH - (x * 2);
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

    /**
     * Quick-game setup. Selection starts on the first setting row; the settings themselves live in
     * GameEngine as qDifficulty, qPlace, qChips and qSeats.
     */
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

    /**
     * Achievement list with no left soft-key. The list's uiIndexVer is reset to 0. showPopupHelp
     * accesses uiIndexVer through the class name MenuList, so it is a static field, and this reset
     * clears the selection shared by every MenuList.
     */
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
        GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer = 0;
        posX = posXfinal;
        posY = SSDeviceInfo.HEIGHT;
    }

    public static void showPopupCheatAndWisdom()
    {
        showPopupCheatAndWisdom(CHEAT_WISDOM_X, CHEAT_WISDOM_Y);
    }

	/**
	 * Cheat-and-wisdom chooser that drops in from above. uiIndexVer 2 preselects the third row,
	 * which paintCheatAndWisdom draws with the lang[6] caption.
	 */
	private static void showPopupCheatAndWisdom(int x, int y){
		
		showPopup = true;
		type = TYPE_CHEAT_AND_WISDOM;
		softkeyLeft = " " + GameCanvas.lang[3].toUpperCase() + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = 110;
		uiIndexVer = 2;
		uiIndexHor = 0;
		posX = posXfinal;
		posY =  - height;
	}

	public static void showPopupCheats(){
		showPopupCheats(CHEATS_X, CHEATS_Y);
	}

	/**
	 * Cheat view. posY is set straight to posYfinal, so the box appears in place without sliding.
	 */
	private static void showPopupCheats(int x, int y){
		
		showPopup = true;
		type = TYPE_CHEATS;
		title = GameCanvas.lang[76];
		softkeyLeft = " " + GameCanvas.lang[1] + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = CHEATS_WISDOW_HEIGHT;
		posX = posXfinal;
		posY = posYfinal;
	}

	public static void showPopupWisdow(){
		showPopupWisdow(WISDOW_X, WISDOW_Y);
	}

	/**
	 * Wisdom view, also shown in place without sliding. paintWisdom reads the percentages from
	 * Table on every frame.
	 */
	private static void showPopupWisdow(int x, int y){
		
		showPopup = true;
		type = TYPE_WISDOM;
		title = GameCanvas.lang[80];
		softkeyLeft = " " + GameCanvas.lang[1] + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = CHEATS_WISDOW_HEIGHT;
		posX = posXfinal;
		posY = posYfinal;
	}

	public static void showPopupCheater(){
		showPopupCheater(CHEATER_X, CHEATER_Y);
	}

	/**
	 * Notice 255 pixels tall, resting 10 pixels from the top, dropping in from above.
	 */
	private static void showPopupCheater(int x, int y){
		
		showPopup = true;
		type = TYPE_CHEATER;
		title = GameCanvas.lang[141];
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = CHEATER_HEIGHT;
		posX = posXfinal;
		posY =  - height;
	}

	/**
	 * Winner notice with text from the caller. Its title is lang[143], which paintGameOver also
	 * checks before showing a happy avatar.
	 */
	public static void showPopupWinner(String text){
		
		showPopup = true;
		type = TYPE_WINNER;
		title = GameCanvas.lang[143];
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = WINNER_X;
		posYfinal = WINNER_Y; 
		width = SSDeviceInfo.WIDTH - posXfinal * 2;
		height = WINNER_HEIGHT;
		posX = posXfinal;
		posY =  - height;		
	}

	/**
	 * Loser notice. paintLooser reads its body from lang[148], so no text is stored.
	 */
	public static void showPopupLooser(){
		
		showPopup = true;
		type = TYPE_LOOSER;
		title = GameCanvas.lang[147];		
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = LOOSER_X;
		posYfinal = LOOSER_Y; 
		width = SSDeviceInfo.WIDTH - 40;
		height = 110;
		posX = posXfinal;
		posY =  - height;		
	}

	/**
	 * Game-over notice with title and text from the caller. paintGameOver chooses the avatar
	 * gesture by whether the title equals lang[143].
	 */
	public static void showPopupGameOver(String _title, String text){
		
		showPopup = true;
		type = TYPE_GAMEOVER;
		title = _title;
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = 20;
		posYfinal = GAME_OVER_Y; 
		width = SSDeviceInfo.WIDTH - 40;
		height = 110;
		posX = posXfinal;
		posY =  - height;		
	}

	/**
	 * Two-choice confirmation drawn by paintQuestion, with lang[13] and lang[14] as the left and
	 * right captions and the right one preselected. The box is 95 pixels tall and centred: on a
	 * 320-pixel screen posYfinal is 112.
	 */
	public static void showPopupAreYouSure(String text, int toState){
		
		showPopup = true;
		type = TYPE_ARE_YOU_SURE;
		data = toState;
		textLine = 0;
		title = GameCanvas.lang[40].toUpperCase();
		textA = text;
		textB = GameCanvas.lang[13].toUpperCase();
		textC = GameCanvas.lang[14].toUpperCase();
		align = Graphics.HCENTER | Graphics.TOP;
        softkeyLeft = " " + GameCanvas.lang[3].toUpperCase() + " ";
        softkeyRight = "";
		
		width = SSDeviceInfo.WIDTH - 40;
		height = 95;
        posXfinal = 20;
		posYfinal = (SSDeviceInfo.HEIGHT - height) / 2;
		uiIndexVer = 0;
		uiIndexHor = 1;
		posX = posXfinal;
		posY =  SSDeviceInfo.HEIGHT;
		// whenever you open this window 'data' should be filled with state ID where
		// to return if question is resolved
	}

	/**
	 * Opens the stat allocator. The three working copies are loaded from GameEngine, and the
	 * selection starts on row 0. softkeyLeft is left empty because paintChangeChars assigns it
	 * every frame.
	 */
	public static void showPopupChangeChars(){
		
		showPopup = true;
		type = TYPE_CHANGE_CHARS;
        softkeyLeft = "";
        softkeyRight = GameCanvas.lang[6].toUpperCase();
		
		posXfinal = CHANGE_CHAR_X;
		posYfinal = CHANGE_CHAR_Y;
		width = SSDeviceInfo.WIDTH - 60;
		height = CHANGE_CHAR_HEIGHT;
		charLuck = GameEngine.pCharLuck;
		charCheat = GameEngine.pCharCheat;
		charKnowledge = GameEngine.pCharKnowledge;
		uiIndexVer = 0;
		uiIndexHor = 1;
		posX = posXfinal;
		posY =  SSDeviceInfo.HEIGHT;
	}

	/**
	 * Tutorial box 9/10 of the screen wide, with a 1/20 margin on the left, shown in place without
	 * sliding. On a 240-pixel screen that gives x 12 and width 216.
	 */
	public static void showPopupTutorial(String _title, String text){
		
		showPopup = true;
		type = TYPE_TUTORIAL;
		textLine = 0;
		title = _title;	
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = SSDeviceInfo.WIDTH / 20;
		posYfinal = TUTORIAL_Y; 
		width = SSDeviceInfo.WIDTH * 9 / 10;
		height = TUTORIAL_HEIGHT;
		posX = posXfinal;
		posY = posYfinal;	
	}

	/**
	 * Exit confirmation near the bottom: 55 pixels tall, with its bottom 15 pixels above the
	 * screen's edge, so on a 320-pixel screen it rests at y 250. paintQuestion draws it with the
	 * lang[13] and lang[14] captions, and the right one is preselected.
	 */
	public static void showPopupExit(){
		
		showPopup = true;
		type = TYPE_EXIT;
		textLine = 0;
		title = GameCanvas.lang[22].toUpperCase();
		textA = GameCanvas.lang[40];
		textB = GameCanvas.lang[13].toUpperCase();
		textC = GameCanvas.lang[14].toUpperCase();
		align = Graphics.HCENTER | Graphics.TOP;
        softkeyLeft = GameCanvas.lang[3].toUpperCase();
        softkeyRight = GameCanvas.lang[2].toUpperCase();
		
		posXfinal = EXIT_X;
		height = EXIT_HEIGHT;
		posYfinal = SSDeviceInfo.HEIGHT - height - 15;
		width = SSDeviceInfo.WIDTH - 40;
		uiIndexVer = 0;
		uiIndexHor = 1;
		posX = posXfinal;
		posY =  SSDeviceInfo.HEIGHT;
	}

	/**
	 * Help dialog, opened on page 0. It resets the shared MenuList selection so the poker-hands
	 * list starts at its first entry, and sets handUpdate so paintHelp deals a new sample hand.
	 * The box drops in from above.
	 */
	public static void showPopupHelp(){

		showPopup = true;
		type = TYPE_HELP;
		MenuList list = GameEngine.list[GameEngine.LIST_POKER_HANDS];
        MenuList.uiIndexVer = 0;
		textLine = 0;
		softkeyLeft = GameCanvas.lang[1].toUpperCase() + " ";
		softkeyRight = "";
		
		width = SSDeviceInfo.WIDTH - HELP_X * 2;
		height = HELP_HEIGHT;
		posXfinal = HELP_X;
		posYfinal = HELP_Y;
		uiIndexVer = 0;
		uiIndexHor = 0; 
		posX = posXfinal;
		posY =  -height;	
		handUpdate = true;
	}

	/**
	 * Only lowers the flag; all other fields keep their values until the next show call.
	 */
	public static void hidePopup(){
		showPopup = false;
	}

	/**
	 * Down key. Text dialogs scroll one line; textLine has no upper bound here, and the renderer's
	 * return value replaces it on the next paint. Menu types move the selected row down and stop
	 * at their last row.
	 */
	public static void pressDown() {
		switch (type) {
            case TYPE_NORMAL:
            case TYPE_TUTORIAL:
            case TYPE_HELP:
                textLine++;
                break;
            case TYPE_EDIT_AVATAR:
                // Rows run from 0 to 8, and the recursion moves past rows whose feature has only
                // one variant for the selected character. It always ends, because row 8 never
                // recurses and the index cannot pass 8. Example: from row 2, with rows 3 and 4
                // single-variant, the calls land on row 5.
                uiIndexVer = Math.min(8, uiIndexVer + 1);
                // skip feature if the visible item has a single variant on selected character
                if (uiIndexVer != 0 && uiIndexVer != 8 && AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiIndexVer - 1].length == 1) {
                    pressDown();
                }
                break;
            case TYPE_MENU_OPTIONS:
                // Allows one index past the last option: uiIndexVer equal to menuOptions.length
                // selects the OK button that paintMenuOptions draws below the list.
                uiIndexVer = Math.min(menuOptions.length, uiIndexVer + 1);
                break;
            case TYPE_MENU_LANG:
                // Five language rows, 0 to 4, matching the loop in paintMenuLang.
                uiIndexVer = Math.min(4, uiIndexVer + 1);
                break;
            case TYPE_MENU_QUICK_GAME:
                // Rows 0 to 3 are the four settings, and row 4 is the start button.
                uiIndexVer = Math.min(4, uiIndexVer + 1);
                break;
            case TYPE_CHEAT_AND_WISDOM:
                uiIndexVer = Math.min(2, uiIndexVer + 1);
                break;
            case TYPE_MENU_IN_GAME:
                // There is no extra button row here, so the last entry is the limit. pressRight
                // relies on this when it indexes menuInGame without a bounds test.
                uiIndexVer = Math.min(menuInGame.length - 1, uiIndexVer + 1);
                break;
            case TYPE_CHANGE_CHARS:
                // Rows 0 to 2 are the stats, and row 3 is the button pair.
                uiIndexVer = Math.min(3, uiIndexVer + 1);
                break;
		}
	}

	/**
	 * Up key, mirroring pressDown with every index clamped at 0; textLine also stops at 0.
	 */
	public static void pressUp() {
		switch (type) {
            case TYPE_NORMAL:
            case TYPE_TUTORIAL:
            case TYPE_HELP:
                textLine = Math.max(0, textLine - 1);
                break;
            case TYPE_EDIT_AVATAR:
                // Skips single-variant feature rows going upward. The recursion stops at row 0,
                // which is never skipped.
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                // skip feature if the visible item has a single variant on selected character
                if (uiIndexVer != 0 && uiIndexVer != 8 && AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiIndexVer - 1].length == 1) {
                    pressUp();
                }
                break;
            case TYPE_MENU_OPTIONS:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case TYPE_MENU_LANG:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case TYPE_MENU_QUICK_GAME:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case TYPE_CHEAT_AND_WISDOM:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case TYPE_MENU_IN_GAME:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case TYPE_CHANGE_CHARS:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
		}
	}

	/**
	 * Left key. For two-choice dialogs it selects the left button, unless the action behind it is
	 * not affordable or not allowed. For editors it steps the selected value backwards, wrapping
	 * around.
	 */
	public static void pressLeft() {
		switch (type) {
            case TYPE_OBJECT_EQUIP: // equip
            case TYPE_QUESTION: // question
            case TYPE_ARE_YOU_SURE:
            case TYPE_EXIT:
                uiIndexHor = 0;
                break;

            // The left button stays selected only when the requirements hold. When
            // GameEngine.state is 52, both the buy-in (field 2) and field 3 against pReputation
            // must be met; when it is 53, only the buy-in. Otherwise the selection goes back to
            // the right button.
            case TYPE_PLAY_GAME: // buy lottery check
                uiIndexHor = 0;
                if (GameEngine.state == 52 // disable if requirements are not met
                        && (GameEngine.pMoney < GameEngine.getTableData(data, 2)
                        || GameEngine.pReputation < GameEngine.getTableData(data, 3))) {
                    uiIndexHor = 1;
                } else if (GameEngine.state == 53 // disable if user has no money and buy lottery
                        && (GameEngine.pMoney < GameEngine.getTableData(data, 2))) {
                    uiIndexHor = 1;
                }
                break;

            case TYPE_OBJECT_BUY: // buy shop object
                // The selection does not move while pMoney is below the price, so the buy button
                // cannot be chosen.
                if (GameEngine.pMoney >= GameEngine.OBJECT_PRICE[data]) {
                    uiIndexHor = 0;
                }
                break;

            case TYPE_TRAVEL: // travel
                uiIndexHor = 0;
                // The price is computed from GameEngine's own uiIndexVer and uiIndexHor, the same
                // indexes paintTravel displays, not from PopUp's. If pMoney falls short, the
                // selection snaps back to the right button.
                if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)) {
                    uiIndexHor = 1;
                }
                break;

            case TYPE_EDIT_AVATAR: // edit avatar
                if (uiIndexVer == 0) {
                    // Adding CHAR_MAX - 1 instead of subtracting 1 keeps the remainder
                    // non-negative, since Java's % keeps the sign of the dividend: with CHAR_MAX
                    // 3, character 0 goes to 2. The avatar is refreshed after every change so the
                    // preview matches.
                    uiSelectedChar = (uiSelectedChar + AvatarManager.CHAR_MAX - 1) % AvatarManager.CHAR_MAX;
                    AvatarManager.setChar(uiSelectedChar);
                    AvatarManager.refreshAvatar();
                } else if (uiIndexVer != 8) {
                    // Feature rows start at 1, so the feature is uiIndexVer - 1. The variant is
                    // read from the avatar, stepped back by one with the same wrap over this
                    // character's variant count, then written with setFeature. Row 8, the OK
                    // button, does nothing.
                    uiSelectedFeature = uiIndexVer - 1;
                    uiSelectedVariant = AvatarManager.avatarArray[uiSelectedFeature];
                    uiSelectedVariant = (uiSelectedVariant + AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiSelectedFeature].length - 1) 
                            % AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiSelectedFeature].length;
                    AvatarManager.setFeature(uiSelectedFeature, uiSelectedVariant);
                    AvatarManager.refreshAvatar();
                }
                break;
            case TYPE_MENU_QUICK_GAME:
                // Each setting cycles backwards through its label array with wrap-around: with
                // three difficulties, 0 becomes 2. Row 4, the start button, has no left action.
                if (uiIndexVer == 0) {
                    GameEngine.qDifficulty = (GameEngine.qDifficulty + GameEngine.qStringDifficulty.length - 1) % GameEngine.qStringDifficulty.length;
                } else if (uiIndexVer == 1) {
                    GameEngine.qPlace = (GameEngine.qPlace + GameEngine.qStringPlace.length - 1) % GameEngine.qStringPlace.length;
                } else if (uiIndexVer == 2) {
                    GameEngine.qChips = (GameEngine.qChips + GameEngine.qStringChips.length - 1) % GameEngine.qStringChips.length;
                } else if (uiIndexVer == 3) {
                    GameEngine.qSeats = (GameEngine.qSeats + GameEngine.qStringSeats.length - 1) % GameEngine.qStringSeats.length;
                }
                break;

            case TYPE_CHANGE_CHARS: // change character count free points
                // Stat rows decrease by one, never below 0. On row 3 the left button is selected
                // only when pMoney reaches max(10, pMoney * 5 / 100). Five percent of a
                // non-negative amount never exceeds the amount, so this fails only when pMoney is
                // below 10. With 1000 the cost is 50; with 100 it is 10.
                if (uiIndexVer == 0) {
                    charLuck = Math.max(0, charLuck - 1);
                } else if (uiIndexVer == 1) {
                    charCheat = Math.max(0, charCheat - 1);
                } else if (uiIndexVer == 2) {
                    charKnowledge = Math.max(0, charKnowledge - 1);
                } else if (uiIndexVer == 3) { // Save
                    uiIndexHor = 0;
                    if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
                        uiIndexHor = 1;
                    }
                }
                break;

            case TYPE_HELP:
                // Four help pages. Adding 3 before taking the remainder wraps page 0 round to 3,
                // and textLine is reset so the new page starts at its first line.
                uiIndexHor = (uiIndexHor + 4 - 1) % 4;
                textLine = 0;
                break;
		}
	}

	/**
	 * Right key. Two-choice dialogs move to the right button unconditionally. Editors step values
	 * forward with wrap-around, menus toggle sound on the matching row, and the stat rows add a
	 * point while any remain.
	 */
	public static void pressRight() {
		switch (type) {
            case TYPE_OBJECT_EQUIP: // equip
            case TYPE_QUESTION: // question
            case TYPE_PLAY_GAME: // buy lottery check
            case TYPE_TRAVEL: // travel
            case TYPE_OBJECT_BUY: // buy shop object
            case TYPE_ARE_YOU_SURE:
            case TYPE_EXIT:
                uiIndexHor = 1;
                break;

            case TYPE_EDIT_AVATAR: // edit avatar
                if (uiIndexVer == 0) {
                    // Forward steps need only % to wrap: with CHAR_MAX 3, character 2 goes to 0.
                    uiSelectedChar = (uiSelectedChar + 1) % AvatarManager.CHAR_MAX;
                    AvatarManager.setChar(uiSelectedChar);
                    AvatarManager.refreshAvatar();
                } else if (uiIndexVer != 8) {
                    uiSelectedFeature = uiIndexVer - 1;
                    uiSelectedVariant = AvatarManager.avatarArray[uiSelectedFeature];
                    uiSelectedVariant = (uiSelectedVariant + 1) 
                            % AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiSelectedFeature].length;
                    AvatarManager.setFeature(uiSelectedFeature, uiSelectedVariant);
                    AvatarManager.refreshAvatar();
                }
                break;
            case TYPE_MENU_OPTIONS:
                // The bounds test skips the OK row, whose index equals menuOptions.length and has
                // no entry. A row is the sound switch when its text equals the upper-cased
                // lang[30]. Turning sound off stops both the music player and the effects player.
                // Turning it on calls music.playSound(0, -1) and stops any current effect.
                if (uiIndexVer < menuOptions.length && menuOptions[uiIndexVer].equals(GameCanvas.lang[30].toUpperCase())) {
                    if (GameEngine.isSoundOn) {
                        GameEngine.isSoundOn = false;
                        GameEngine.music.stopCurrentSound();
                        GameEngine.soundFx.stopCurrentSound();
                    } else {
                        GameEngine.isSoundOn = true;
                        GameEngine.music.playSound(0, -1);
                        GameEngine.soundFx.stopCurrentSound();
                    }
                }
                break;
            case TYPE_MENU_QUICK_GAME:
                if (uiIndexVer == 0) {
                    GameEngine.qDifficulty = (GameEngine.qDifficulty + 1) % GameEngine.qStringDifficulty.length;
                } else if (uiIndexVer == 1) {
                    GameEngine.qPlace = (GameEngine.qPlace + 1) % GameEngine.qStringPlace.length;
                } else if (uiIndexVer == 2) {
                    GameEngine.qChips = (GameEngine.qChips + 1) % GameEngine.qStringChips.length;
                } else if (uiIndexVer == 3) {
                    GameEngine.qSeats = (GameEngine.qSeats + 1) % GameEngine.qStringSeats.length;
                }
                break;
            case TYPE_MENU_IN_GAME:
                // Same toggle as in the options menu, except that sound restarts with
                // music.playSound(1, -1) instead of index 0.
                if (menuInGame[uiIndexVer].equals(GameCanvas.lang[30].toUpperCase())) {
                    if (GameEngine.isSoundOn) {
                        GameEngine.isSoundOn = false;
                        GameEngine.music.stopCurrentSound();
                        GameEngine.soundFx.stopCurrentSound();
                    } else {
                        GameEngine.isSoundOn = true;
                        GameEngine.music.playSound(1, -1);
                        GameEngine.soundFx.stopCurrentSound();
                    }
                }
                break;
            case TYPE_CHANGE_CHARS: // change character count free points
                // getFreePoints is checked before each increment, so points are added only while
                // the pool is positive. On row 3 the right key selects the right button whatever
                // the money.
                if (uiIndexVer == 0 && getFreePoints() > 0) {
                    charLuck++;
                } else if (uiIndexVer == 1 && getFreePoints() > 0) {
                    charCheat++;
                } else if (uiIndexVer == 2 && getFreePoints() > 0) {
                    charKnowledge++;
                } else if (uiIndexVer == 3) { // Cancel
                    uiIndexHor = 1;
                }
                break;
            case TYPE_HELP:
                // Forward page step; page 3 wraps to 0.
                uiIndexHor = (uiIndexHor + 1) % 4;
                textLine = 0;
                break;
		}
	}

	/**
	 * Per-frame entry point for the open dialog. The background is drawn before the per-type
	 * content, so the content lands on top. A type with no case here gets only the background.
	 */
	public static void paint(Graphics g) {		
		
		g.reset();
        // Both axes are updated before anything is drawn, so the background, the content and every
        // rectangle stored in positionButton use this frame's position.
        posX = GameEngine.motion(posX, posXfinal, 2, 2);
        posY = GameEngine.motion(posY, posYfinal, 2, 2);
		paintBackground(g, posX, posY, width, height);
		
		switch (type) {
            case TYPE_NORMAL:
                paintNormal(g);
                break;
            case TYPE_OK:
                paintOK(g);
                break;
            case TYPE_QUESTION:
                paintQuestion(g);
                break;
            case TYPE_PLAY_GAME:
                paintPlayGame(g);
                break;
            case TYPE_OBJECT_BUY:
                paintObjectBuy(g);
                break;
            case TYPE_TRAVEL:
                paintTravel(g);
                break;
            case TYPE_CALENDAR:
                paintCalendar(g);
                break;
            case TYPE_OBJECT_EQUIP:
                paintObjectEquip(g);
                break;
            case TYPE_EDIT_AVATAR:
                paintEditAvatar(g);
                break;
            case TYPE_MENU_OPTIONS:
                paintMenuOptions(g);
                break;
            case TYPE_MENU_LANG:
                paintMenuLang(g);
                break;
            case TYPE_MENU_QUICK_GAME:
                paintMenuQuickGame(g);
                break;
            case TYPE_ACHIEV_LIST:
                paintAchievList(g);
                break;
            case TYPE_CHEAT_AND_WISDOM:
                paintCheatAndWisdom(g);
                break;
            case TYPE_CHEATS:
                paintCheats(g);
                break;
            case TYPE_WISDOM:
                paintWisdom(g);
                break;
            case TYPE_MENU_IN_GAME:
                paintMenuInGame(g);
                break;
            case TYPE_WINNER:
                paintWinner(g);
                break;
            case TYPE_LOOSER:
                paintLooser(g);
                break;
            case TYPE_GAMEOVER:
                paintGameOver(g);
                break;
            case TYPE_CHEATER:
                paintCheater(g);
                break;
            case TYPE_CHANGE_CHARS:
                paintChangeChars(g);
                break;
            case TYPE_TUTORIAL:
                paintTutorial(g);
                break;
            case TYPE_ARE_YOU_SURE:
                paintQuestion(g);
                break;
            case TYPE_HELP:
                paintHelp(g);
                break;
            case TYPE_EXIT:
                paintQuestion(g);
                break;
        }
	}

    /**
     * Plain dialog: the title is centred 6 pixels below the top and the scrolling body sits under
     * it. drawString's return value becomes textLine, so the scroll position carries over between
     * frames.
     */
    private static void paintNormal(Graphics g) {
        // title
        SSFont font = GameCanvas.resFonts[0];
        font.drawString(g, 1, title.toCharArray(), posX + width / 2, posY + 6, Graphics.TOP | Graphics.HCENTER);

        // text
        textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), posX + 4, posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,
                width - 5, height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6, // space for softkeys
                align, textLine, 7, 0x6600);
    }

	/**
	 * Single-button dialog. The text area is 20 pixels shorter than in paintNormal to leave room
	 * for the button. The button is a third of the screen wide and centred on the box. Its top is
	 * 26 pixels above the box bottom and it is 20 tall, so its middle sits at height - 16, where
	 * the caption is vertically centred.
	 */
	private static void paintOK(Graphics g)
	{
		// Reallocated only when the array is not exactly one row of four.
		if(positionButton == null || positionButton.length != 1 || positionButton[0].length != 4)
			positionButton = new int[1][4];
		
		// Title
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);

		// Text
		textLine = GameCanvas.resFonts[1].drawString(g,textA.toCharArray(),posX + 4,
				posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,width - 5,
				height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6 - 20,align,
				textLine,7,0x6600);//Partial Scroll
		
		//Button
		positionButton[0][0] = posX + width / 2 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[0][1] = positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		
		// Text
		GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[1].toUpperCase().toCharArray(),
				posX + width / 2, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
	}

	/**
	 * Shared by TYPE_QUESTION, TYPE_ARE_YOU_SURE and TYPE_EXIT. It draws two buttons, each width /
	 * 2 - 4 wide, centred at one quarter and three quarters of the box. With width 220, each is
	 * 106 wide: the left spans posX + 2 to posX + 108 and the right posX + 112 to posX + 218,
	 * leaving a 4-pixel gap. Only the button at uiIndexHor is filled.
	 */
	private static void paintQuestion(Graphics g)
	{
		// Title
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);

		// Text
		textLine = GameCanvas.resFonts[1].drawString(g,textA.toCharArray(),posX + 4,
				posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,width - 5,
				height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6 - 20,align,
				textLine,7,0x6600);//Partial Scroll
		
		//Buttons
		if(positionButton == null || positionButton.length != 2 || positionButton[0].length != 4)
			positionButton = new int[2][4];
		positionButton[0][0] = posX + width / 4 - ((width / 2) - 4) / 2;
		positionButton[0][1] = positionButton[0][0] + (width / 2) - 4;
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		
		positionButton[1][0] = posX + width * 3 / 4 - ((width / 2) - 4) / 2;
		positionButton[1][1] = positionButton[1][0] + (width / 2) - 4;
		positionButton[1][2] = posY + height - 16 - 10;
		positionButton[1][3] = positionButton[1][2] + 20;
		
		if(uiIndexHor == 0)
		{
			GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 
					(width / 2) - 4, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		else
		{
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 
					(width / 2) - 4, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		
		GameCanvas.resFonts[0].drawString(g,textB.toCharArray(),
				posX + width / 4, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
		
		GameCanvas.resFonts[0].drawString(g,textC.toCharArray(),
				posX + width * 3 / 4, posY + height - 16,
				Graphics.VCENTER|Graphics.HCENTER);
	}

	/**
	 * Table dialog. The requirements are re-read on every frame: field 3 is compared with
	 * pReputation and field 2 with pMoney. The green square appears only when both are met,
	 * otherwise the red one. Each line whose requirement is unmet is drawn with 2 instead of 1 as
	 * the font's second argument.
	 */
	private static void paintPlayGame(Graphics g)
	{
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);
		
		if(GameEngine.pReputation >= GameEngine.getTableData(data, 3) && GameEngine.pMoney >= GameEngine.getTableData(data, 2))
		{
			GameCanvas.paintImage(g, GameCanvas.RES_PNG_SQUARE_GREEN, posX + width / 2 - (GameCanvas.resImagesWidth[GameCanvas.RES_PNG_SQUARE_GREEN] / 2) - 25, 
					posY + 25, Graphics.TOP|Graphics.HCENTER);
		}
		else
		{
			GameCanvas.paintImage(g, GameCanvas.RES_PNG_SQUARE_RED, posX + width / 2 - (GameCanvas.resImagesWidth[GameCanvas.RES_PNG_SQUARE_RED] / 2) - 25, 
					posY + 25, Graphics.TOP|Graphics.HCENTER);
		}
		
		if(GameEngine.pReputation < GameEngine.getTableData(data, 3))
		{
			GameCanvas.resFonts[0].drawString(g,2,textA.toCharArray(), posX + width / 2 - 15,
					posY + 27,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			GameCanvas.resFonts[0].drawString(g,1,textA.toCharArray(), posX + width / 2 - 15,
					posY + 27,Graphics.TOP|Graphics.LEFT);
		}
		
		if(GameEngine.pMoney < GameEngine.getTableData(data, 2))
		{
			GameCanvas.resFonts[0].drawString(g,2,textB.toCharArray(), posX + width / 2 - 15,
					posY + 37,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			GameCanvas.resFonts[0].drawString(g,1,textB.toCharArray(), posX + width / 2 - 15,
					posY + 37,Graphics.TOP|Graphics.LEFT);
		}
		
		GameCanvas.resFonts[0].drawString(g,textC.toCharArray(), posX + width / 2 - 15,
				posY + 60,Graphics.TOP|Graphics.RIGHT);
				
		// The test on field 0 equal to 4 matches the single-prize layout built in
		// showPopupPlayGame. Otherwise two prize lines are drawn 10 pixels apart with resFonts[1].
		if(GameEngine.getTableData(data, 0) == 4)
			GameCanvas.resFonts[0].drawString(g,textD.toCharArray(), posX + width / 2,
				posY + 60,Graphics.TOP|Graphics.LEFT);
		else
		{
			GameCanvas.resFonts[1].drawString(g,textD.toCharArray(), posX + width / 2,
					posY + 60,Graphics.TOP|Graphics.LEFT);
			GameCanvas.resFonts[1].drawString(g,textE.toCharArray(), posX + width / 2,
					posY + 70,Graphics.TOP|Graphics.LEFT);
		}
		
		// Button rectangles are a third of the screen wide, centred on the quarter points, with
		// their top 30 pixels above the box bottom. The captions sit at height - 20, the middle of
		// that 20-pixel band.
		if(positionButton == null || positionButton.length != 2)
			positionButton = new int[2][4];
		positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		
		positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
		positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[1][2] = posY + height - 20 - 10;
		positionButton[1][3] = positionButton[1][2] + 20;
		
		if(GameEngine.pReputation >= GameEngine.getTableData(data, 3) && GameEngine.pMoney >= GameEngine.getTableData(data, 2))
		{
			if(uiIndexHor == 0)
			{
				GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			}
			else
			{
				GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			}
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[16].toUpperCase().toCharArray(),
					posX + width / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
					posX + width * 3 / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
		}
		else
		{
			// With a requirement unmet, only the right button is filled, whatever uiIndexHor
			// holds. RES_PNG_ALPHA is then tiled over the left button's area after its caption is
			// drawn.
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[16].toUpperCase().toCharArray(),
					posX + width / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
			
			GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2, posY + height - 30, SSDeviceInfo.WIDTH / 3, 20);
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
					posX + width * 3 / 4, posY + height - 20,
					Graphics.VCENTER|Graphics.HCENTER);
		}
	}

	/**
	 * Shop item dialog with three states. An owned object gets a single OK button, with uiIndexHor
	 * forced to 1 every frame. An unaffordable one has its price drawn with 2 as the font argument
	 * and only the right button lit. An affordable one has both buttons, selected by uiIndexHor.
	 * The description wraps in a 60-pixel-high area 8 pixels in from each side.
	 */
	private static void paintObjectBuy(Graphics g)
	{
		GameCanvas.resFonts[0].drawString(g,1,title.toCharArray(), posX + width / 2,
				posY + 6,Graphics.TOP|Graphics.HCENTER);
		
		GameCanvas.resFonts[1].drawString(g,textA.toCharArray(), posX + 8,
				posY + 20,width - 16,60,Graphics.TOP|Graphics.LEFT);
		
		GameCanvas.resFonts[1].drawString(g,textC.toCharArray(), posX + width / 2 - OBJECT_BUY_TEXTBC_X,
				posY + height - OBJECT_BUY_TEXTC_Y,Graphics.TOP|Graphics.LEFT);
		
		// Ownership is tested before the price, so an owned object shows lang[92] and a single OK
		// button even when pMoney is now below the price.
		if(GameEngine.pObjects[data])//Already Bought
		{
			if(positionButton == null || positionButton.length != 1)
				positionButton = new int[1][4];
			positionButton[0][0] = posX + width / 2 - (SSDeviceInfo.WIDTH / 3) / 2;
			positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
			positionButton[0][2] = posY + height - 16 - 10;
			positionButton[0][3] = positionButton[0][2] + 20;
			uiIndexHor = 1;
			
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[92].toCharArray(), posX + width / 2 - OBJECT_BUY_TEXTBC_X,
					posY + height - OBJECT_BUY_TEXTB_Y,Graphics.TOP|Graphics.LEFT);
			
			// Here the fill receives the centre point with HCENTER | VCENTER, while positionButton
			// row 0 stores the same area by its top-left corner: centre x minus WIDTH / 6, and top
			// at height - 26.
			GameCanvas.paintRectFill(g, posX + width / 2, posY + height - 16, SSDeviceInfo.WIDTH / 3, 20 , 
					Graphics.VCENTER|Graphics.HCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
			GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[1].toUpperCase().toCharArray(),
					posX + width / 2, posY + height - 16,
					Graphics.VCENTER|Graphics.HCENTER);
		}
		else
		{
			// When the object can't be paid, the right button is always highlighted and the left
			// one is covered by image 5, whatever uiIndexHor holds.
			if(GameEngine.pMoney < GameEngine.OBJECT_PRICE[data])//Can't Buy
			{
				if(positionButton == null || positionButton.length != 2)
					positionButton = new int[2][4];
				
				positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[1][2] = posY + height - 20 - 10;
				positionButton[1][3] = positionButton[1][2] + 20;
				
				positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[0][2] = posY + height - 30;
				positionButton[0][3] = positionButton[0][2] + 20;
				
				GameCanvas.resFonts[0].drawString(g,2,textB.toCharArray(), posX + width / 2 - OBJECT_BUY_TEXTBC_X,
						posY + height - OBJECT_BUY_TEXTB_Y,Graphics.TOP|Graphics.LEFT);
				
				GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 
						SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[91].toCharArray(),
						posX + width / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
				
				GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2, 
						posY + height - 30, SSDeviceInfo.WIDTH / 3, 20);
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
						posX + width * 3 / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
			}
			else//Can Buy
			{
				if(positionButton == null || positionButton.length != 2)
					positionButton = new int[2][4];
				
				positionButton[1][0] = posX + width * 3 / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[1][1] = positionButton[1][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[1][2] = posY + height - 20 - 10;
				positionButton[1][3] = positionButton[1][2] + 20;
				
				positionButton[0][0] = posX + width / 4 - (SSDeviceInfo.WIDTH / 3) / 2;
				positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
				positionButton[0][2] = posY + height - 30;
				positionButton[0][3] = positionButton[0][2] + 20;
				
				GameCanvas.resFonts[0].drawString(g,1,textB.toCharArray(), posX + width / 2 - OBJECT_BUY_TEXTBC_X,
						posY + height - OBJECT_BUY_TEXTB_Y,Graphics.TOP|Graphics.LEFT);
								
				if(uiIndexHor == 0)
				{
					GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 
							SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				}
				else
				{
					GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 
							SSDeviceInfo.WIDTH / 3, 20 , 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
				}
								
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[91].toCharArray(),
						posX + width / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
								
				GameCanvas.resFonts[0].drawString(g,GameCanvas.lang[6].toUpperCase().toCharArray(),
						posX + width * 3 / 4, posY + height - 20,
						Graphics.VCENTER|Graphics.HCENTER);
			}
		}
	}

    /**
     * Travel summary read from GameEngine on every frame. Below the title come the current city
     * name (lang[210 + pCity]), the name from the same block at GameEngine.uiIndexHor, one of
     * three labels picked by GameEngine.uiIndexVer, the day count and the price. The first line is
     * 19 pixels under the title and the rest are 14 apart. When pMoney is below the price, the
     * price uses 2 as the font argument, only the right button is lit, and the left one is covered
     * by RES_PNG_ALPHA.
     */
    private static void paintTravel(Graphics g) {        
        paintY = posY;
        paintY += 6;//Texto centrado
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        paintY += 19;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[45] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[210 + GameEngine.pCity].toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[46] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[210 + GameEngine.uiIndexHor].toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[44].toUpperCase() + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        switch (GameEngine.uiIndexVer) {
            case 0:
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[48].toUpperCase().toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
                break;
            case 1:
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[49].toUpperCase().toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
                break;
            case 2:
                GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[50].toUpperCase().toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
                break;
        }
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[47] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        // getTravelDays is called twice with the same arguments: once for the number, and once to
        // choose the singular word when it equals 1. Both words are literals, not lang entries.
        GameCanvas.resFonts[0].drawString(g, (GameEngine.getTravelDays(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor) + " " + (GameEngine.getTravelDays(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor) == 1 ? "day" : "days")).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[102] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor))
            GameCanvas.resFonts[0].drawString(g, 2, ("$" + GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        else
            GameCanvas.resFonts[0].drawString(g, ("$" + GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        //BOTON
        if (positionButton == null || positionButton.length != 2) {
            positionButton = new int[2][4];
        }
        // WIDTH / 6 is half of the button width WIDTH / 3, so each button is centred on its
        // quarter point.
        positionButton[0][0] = posX + width / 4 - SSDeviceInfo.WIDTH / 6;
        positionButton[0][1] = positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[0][2] = posY + height - 30;
        positionButton[0][3] = positionButton[0][2] + 20;
        
        positionButton[1][0] = posX + width * 3 / 4- SSDeviceInfo.WIDTH / 6;
        positionButton[1][1] = positionButton[1][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[1][2] = posY + height - 30;
        positionButton[1][3] = positionButton[1][2] + 20;


        if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)) {
            //NO
            GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[236].toUpperCase().toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
            GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20);
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
        }
        else{
            //SI
            if (uiIndexHor == 0)
                GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            else
                GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[236].toUpperCase().toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);

        }
    }

    /**
     * Calendar: the title is 12 pixels down and the date 28 below it. With an event in the current
     * city, image 40 is drawn right-anchored to the left of the text column, followed by the event
     * name and lang[106]. Otherwise lang[107] is centred 50 pixels lower. The OK button is centred
     * and always lit.
     */
    private static void paintCalendar(Graphics g) {
        paintY = posY;
        paintY += 12;
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        paintY += 28;
        GameCanvas.resFonts[0].drawString(g, textA.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        //IMAGES
        if (GameEngine.pDiaryEvents[GameEngine.pDay] != 0 && GameEngine.getDiaryData(GameEngine.pDay, 0) == GameEngine.pCity) {
            paintY += 32;
            GameCanvas.paintImage(g, 40, posX + width / 2 - 70, paintY, Graphics.RIGHT | Graphics.TOP);
            paintY += 4;
            GameCanvas.resFonts[0].drawString(g, textB.toCharArray(), posX + width / 2 - 60, paintY, Graphics.LEFT | Graphics.TOP);
            paintY += 20;
            GameCanvas.resFonts[1].drawString(g, textC.toCharArray(), posX + width / 2 - 60, paintY, Graphics.LEFT | Graphics.TOP);
        } else {
            paintY += 50;
            GameCanvas.resFonts[1].drawString(g, textC.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        }
        //BOTON
        
        if (positionButton == null || positionButton.length != 1) {
            positionButton = new int[1][4];
        }
        positionButton[0][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 6;
        positionButton[0][1] = positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[0][2] = posY + height - 20 - 10;
        positionButton[0][3] = positionButton[0][2] + 20;
        GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + width / 2, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Equip dialog: the title on the left and textA on the right share the top line, and textB
     * wraps below. An equipped object offers lang[108] on the left. An unequipped one offers
     * lang[109], covered by RES_PNG_ALPHA when the equip limit is reached.
     */
    private static void paintObjectEquip(Graphics g) {
        int titleX = posX + 8;
        int descX = posX + width - 8;
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), titleX, posY + 6, Graphics.TOP | Graphics.LEFT);
        GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), descX, posY + 6, Graphics.TOP | Graphics.RIGHT);
        GameCanvas.resFonts[1].drawString(g, textB.toCharArray(), posX + 8, posY + 20, width - 16, 60, Graphics.TOP | Graphics.LEFT);
                    // Indices 0 to 4 get a single OK button, the same cut-off showPopupObjectEquip
                    // uses to blank the right soft-key.
                    if (data == 0 || data == 1 || data == 2 || data == 3 || data == 4){
                        //RANDOM
                        if (positionButton == null || positionButton.length != 1) {
                            positionButton = new int[1][4];
                        }
                        positionButton[0][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 6;
                        positionButton[0][1] = positionButton[0][0] +SSDeviceInfo.WIDTH / 3;
                        positionButton[0][2] = posY + height - 16 - 10;
                        positionButton[0][3] = positionButton[0][2] + 20;
                        // The fill is placed by its centre with HCENTER | VCENTER at height - 16,
                        // the same area positionButton row 0 records from its top-left corner.
                        GameCanvas.paintRectFill(g, posX + width / 2, posY + height - 16, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                        
                        GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[1].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16 , Graphics.HCENTER | Graphics.VCENTER);
                    } else{
                         if (GameEngine.pObjectsEquiped[data]) {
                            //QUITAR
                             if (positionButton == null || positionButton.length != 2) {
                                positionButton = new int[2][4];
                            }
                            positionButton[0][0] = posX + width / 4 - SSDeviceInfo.WIDTH / 6;
                            positionButton[0][1] = positionButton[0][0] +SSDeviceInfo.WIDTH / 3;
                            positionButton[0][2] = posY + height - 20 - 10;
                            positionButton[0][3] = positionButton[0][2] + 20;
                            positionButton[1][0] = posX + width * 3 / 4- SSDeviceInfo.WIDTH / 6;
                            positionButton[1][1] = positionButton[1][0] + SSDeviceInfo.WIDTH / 3;
                            positionButton[1][2] = posY + height - 20 - 10;
                            positionButton[1][3] = positionButton[1][2] + 20;
                            if(uiIndexHor == 0)
                                GameCanvas.paintRectFill(g, posX + width / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                            else
                                GameCanvas.paintRectFill(g, posX + width * 3 / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                            GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[108].toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                            GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                         } else{
                             // The equip choice is offered only while MathStats.sum over
                             // pObjectsEquiped is below 3; from 3 on, the branch below greys it.
                             if (!GameEngine.pObjectsEquiped[data] && MathStats.sum(GameEngine.pObjectsEquiped) < 3){
                                 //AGREGAR
                                 if (positionButton == null || positionButton.length != 2) {
                                positionButton = new int[2][4];
                                }
                                positionButton[0][0] = posX + width / 4 - SSDeviceInfo.WIDTH / 6;
                                positionButton[0][1] = positionButton[0][0] +SSDeviceInfo.WIDTH / 3;
                                positionButton[0][2] = posY + height - 20 - 10;
                                positionButton[0][3] = positionButton[0][2] + 20;
                                positionButton[1][0] = posX + width * 3 / 4- SSDeviceInfo.WIDTH / 6;
                                positionButton[1][1] = positionButton[1][0] + SSDeviceInfo.WIDTH / 3;
                                positionButton[1][2] = posY + height - 20 - 10;
                                positionButton[1][3] = positionButton[1][2] + 20;
                                 if(uiIndexHor == 0)
                                    GameCanvas.paintRectFill(g, posX + width / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                                else
                                    GameCanvas.paintRectFill(g, posX + width * 3 / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[109].toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                             } else{
                                 //NO
                                 if (positionButton == null || positionButton.length != 2) {
                                positionButton = new int[2][4];
                                }
                                positionButton[0][0] = posX + width / 4 - SSDeviceInfo.WIDTH / 6;
                                positionButton[0][1] = positionButton[0][0] +SSDeviceInfo.WIDTH / 3;
                                positionButton[0][2] = posY + height - 20 - 10;
                                positionButton[0][3] = positionButton[0][2] + 20;
                                positionButton[1][0] = posX + width * 3 / 4- SSDeviceInfo.WIDTH / 6;
                                positionButton[1][1] = positionButton[1][0] + SSDeviceInfo.WIDTH / 3;
                                positionButton[1][2] = posY + height - 20 - 10;
                                positionButton[1][3] = positionButton[1][2] + 20;
                                 // Forced every frame, so the unavailable left button cannot stay
                                 // selected after a left-key press.
                                 uiIndexHor =1;
                                GameCanvas.paintRectFill(g, posX + width * 3 / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[109].toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, posX + width / 4 - SSDeviceInfo.WIDTH / 6, posY + height -30, SSDeviceInfo.WIDTH / 3, 20);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                             }
                         }
                    }

    }

    /**
     * Avatar editor. The preview sits on the left over RES_PNG_AVATAR_BG. The selectable rows run
     * down a 96-pixel column starting AVATAR_CHARACTER_X pixels further right, 15 pixels apart:
     * row 0 is the character name, then one row per feature. The OK button is row 8, at the
     * bottom.
     */
    private static void paintEditAvatar(Graphics g) {
        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[150].toCharArray(), posX + width / 2, paintY, 17);

        paintX += 8;
        paintY += 18;

        GameCanvas.paintImageFrame(g, GameCanvas.RES_PNG_AVATAR_BG, paintX + 10, paintY + 30, 70, 50, 7);
        AvatarManager.paintAvatar(g, paintX + AVATAR_X, paintY + AVATAR_Y);
        if (positionButton == null || positionButton.length != 9) {
            // One {left, right, top, bottom} per row.
            positionButton = new int[9][4];
        }

        paintX += AVATAR_CHARACTER_X;
        positionButton[0][0] = paintX;
        positionButton[0][1] = paintX + 96;
        positionButton[0][2] = paintY - 3;
        positionButton[0][3] = positionButton[0][2] + 15;

        // The selected row gets the pulsing fill, with symbols 6 and 7 at its left and right ends.
        if (uiIndexVer == 0) {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 96, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            GameCanvas.paintSymbol(g, 6, paintX + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 96 - 7, paintY + 1, false);
        }
        GameCanvas.resFonts[0].drawString(g, 2, tChars[uiSelectedChar].toCharArray(), paintX + 48, paintY, 17);

        for (int i = 0; i < TOTAL_FEATURES; i++) {
            // A feature row is listed only when it has more than one variant for this character,
            // and the FEATURE_BEARD row only for CHAR_MAN. Listed rows take consecutive 15-pixel
            // slots, but each keeps positionButton row i + 1 and selection index i + 1, so a row's
            // slot and its index can differ.
            if (AvatarManager.RESOURCE_FRAME[uiSelectedChar][i].length != 1) {
                if (i != AvatarManager.FEATURE_BEARD || uiSelectedChar == AvatarManager.CHAR_MAN) {

                    paintY += 15;
                    if (uiIndexVer == i + 1) {
                        GameCanvas.paintRectFill(g, paintX, paintY - 3, 96, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                        GameCanvas.paintSymbol(g, 6, paintX + 1, paintY, false);
                        GameCanvas.paintSymbol(g, 7, paintX + 96 - 7, paintY, false);
                    }
                    positionButton[i + 1][0] = paintX;
                    positionButton[i + 1][1] = paintX + 96;
                    positionButton[i + 1][2] = paintY - 3;
                    positionButton[i + 1][3] = positionButton[i + 1][2] + 15;
                    GameCanvas.resFonts[0].drawString(g, tFeatures[i].toCharArray(), paintX + 48, paintY, 17);

                }
            }
        }

        // OK button, row 8: pulsing when uiIndexVer is 8, otherwise filled with the fixed 0x6600.
        positionButton[8][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 6;
        positionButton[8][1] = positionButton[8][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[8][2] = posY + height - 16 - 10;
        positionButton[8][3] = positionButton[8][2] + 20;


        if (uiIndexVer == 8) {
            GameCanvas.paintRectFill(g, positionButton[8][0], positionButton[8][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        } else {
            GameCanvas.paintRectFill(g, positionButton[8][0], positionButton[8][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, 0x6600, false);
        }
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16, 3);
    }

    /**
     * Options menu: a title, one row per menuOptions entry 15 pixels apart, then a centred OK
     * button. positionButton row 0 is the OK button and row i + 1 is option i. uiIndexVer uses i
     * for option i and menuOptions.length for OK, so the two numberings are offset by one.
     */
    private static void paintMenuOptions(Graphics g) {

        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[18].toUpperCase().toCharArray(), posX + width / 2, paintY, 17);

        if (positionButton == null || positionButton.length != menuOptions.length + 1) {
            positionButton = new int[menuOptions.length + 1][4];
        }


        paintX = posX + (width >> 1);
        paintY += 20;

        for (int i = 0; i < menuOptions.length; ++i) {

            // Each option's rectangle is 110 wide, centred on the box, and one font height tall,
            // starting at the top of the row's text.
            positionButton[i + 1][0] = paintX - 55;
            positionButton[i + 1][1] = positionButton[i + 1][0] + OPTIONS_SELECTOR_WIDTH;
            positionButton[i + 1][2] = paintY;
            positionButton[i + 1][3] = positionButton[i + 1][2] + GameCanvas.resFonts[0].getFontHeight();


            if (uiIndexVer == i) {
                GameCanvas.paintRectFill(g, paintX, paintY - 3, OPTIONS_SELECTOR_WIDTH, 15, 17, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            }


            // Rows are identified by their text. lang[30] rows show the sound state and lang[28]
            // rows the cfgVibrate state, each with lang[31] appended when on and lang[32] when
            // off. lang[39] rows are drawn plain. A row matching none of these is not drawn but
            // still takes its slot and rectangle.
            if (menuOptions[i].equals(GameCanvas.lang[30].toUpperCase())) {
                if (GameEngine.isSoundOn) {
                    GameCanvas.resFonts[0].drawString(g, (menuOptions[i] + ": " + GameCanvas.lang[31].toUpperCase()).toCharArray(), paintX, paintY, 17);
                } else {
                    GameCanvas.resFonts[0].drawString(g, (menuOptions[i] + ": " + GameCanvas.lang[32].toUpperCase()).toCharArray(), paintX, paintY, 17);
                }
            } else if (menuOptions[i].equals(GameCanvas.lang[28].toUpperCase())) {
                if (GameEngine.cfgVibrate) {
                    GameCanvas.resFonts[0].drawString(g, (menuOptions[i] + ": " + GameCanvas.lang[31].toUpperCase()).toCharArray(), paintX, paintY, 17);
                } else {
                    GameCanvas.resFonts[0].drawString(g, (menuOptions[i] + ": " + GameCanvas.lang[32].toUpperCase()).toCharArray(), paintX, paintY, 17);
                }
            } else if (menuOptions[i].equals(GameCanvas.lang[39].toUpperCase())) {
                GameCanvas.resFonts[0].drawString(g, menuOptions[i].toCharArray(), paintX, paintY, 17);
            }

            paintY += OPTIONS_JUMP_Y;
        }

        positionButton[0][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 3 / 2;
        positionButton[0][1] = positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[0][2] = posY + height - 16 - 10;
        positionButton[0][3] = positionButton[0][2] + 20;


        if (uiIndexVer == menuOptions.length) {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        } else {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, 0x6600, false);
        }
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16, 3);


    }

    /**
     * In-game menu: rows start 26 pixels below the top and are 15 apart, matching the 15-per-entry
     * height set in showPopupMenuInGame. Here positionButton row i is entry i, with no button row.
     * Each rectangle starts half a font height above its row's text.
     */
    private static void paintMenuInGame(Graphics g) {

        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[18].toUpperCase().toCharArray(), posX + width / 2, paintY, 17);


        paintX = posX + (width >> 1);
        paintY += 20;

        if (positionButton == null || positionButton.length != menuInGame.length) {
            positionButton = new int[menuInGame.length][4];
        }

        for (int i = 0; i < menuInGame.length; ++i) {

            positionButton[i][0] = paintX - 55;
            positionButton[i][1] = positionButton[i][0] + 110;
            positionButton[i][2] = paintY - GameCanvas.resFonts[0].getFontHeight() / 2;
            positionButton[i][3] = positionButton[i][2] + 15;


            if (uiIndexVer == i) {
                GameCanvas.paintRectFill(g, positionButton[i][0], positionButton[i][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            }

            // Entries are matched against upper-cased lang strings. The sound and vibrate rows get
            // an on/off suffix, the other listed entries are drawn as they are, and any other text
            // leaves its row empty.
            if (menuInGame[i].equals(GameCanvas.lang[94].toUpperCase())) {

                GameCanvas.resFonts[0].drawString(g, menuInGame[i].toCharArray(), paintX, paintY, 17);

            } else if (menuInGame[i].equals(GameCanvas.lang[20].toUpperCase())) {

                GameCanvas.resFonts[0].drawString(g, menuInGame[i].toCharArray(), paintX, paintY, 17);

            } else if (menuInGame[i].equals(GameCanvas.lang[30].toUpperCase())) {
                if (GameEngine.isSoundOn) {
                    GameCanvas.resFonts[0].drawString(g, (menuInGame[i] + ": " + GameCanvas.lang[31].toUpperCase()).toCharArray(), paintX, paintY, 17);
                } else {
                    GameCanvas.resFonts[0].drawString(g, (menuInGame[i] + ": " + GameCanvas.lang[32].toUpperCase()).toCharArray(), paintX, paintY, 17);
                }
            } else if (menuInGame[i].equals(GameCanvas.lang[28].toUpperCase())) {
                if (GameEngine.cfgVibrate) {
                    GameCanvas.resFonts[0].drawString(g, (menuInGame[i] + ": " + GameCanvas.lang[31].toUpperCase()).toCharArray(), paintX, paintY, 17);
                } else {
                    GameCanvas.resFonts[0].drawString(g, (menuInGame[i] + ": " + GameCanvas.lang[32].toUpperCase()).toCharArray(), paintX, paintY, 17);
                }
            } else if (menuInGame[i].equals(GameCanvas.lang[95].toUpperCase())) {
                GameCanvas.resFonts[0].drawString(g, menuInGame[i].toCharArray(), paintX, paintY, 17);
            } else if (menuInGame[i].equals(GameCanvas.lang[458].toUpperCase())) {
                GameCanvas.resFonts[0].drawString(g, menuInGame[i].toCharArray(), paintX, paintY, 17);
            }
            paintY += 15;
        }
    }

    /**
     * Language menu: five fixed rows from lang[34], lang[37], lang[36], lang[38] and lang[35], in
     * that order, so the row index and the lang index differ. No hit rectangles are stored.
     */
    private static void paintMenuLang(Graphics g) {
        paintX = posX;
        paintY = posY;
        paintY += 5;
        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[33].toCharArray(), posX + width / 2, paintY, 17);
        paintX = posX + (width >> 1);
        paintY += 21;
        for (int i = 0; i < 5; ++i) {
            if (uiIndexVer == i) {
                GameCanvas.paintRectFill(g, paintX, paintY - 3, 110, 15, 17, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            }
            if (i == 0) {
                auxString = GameCanvas.lang[34];
            }
            if (i == 1) {
                auxString = GameCanvas.lang[37];
            }
            if (i == 2) {
                auxString = GameCanvas.lang[36];
            }
            if (i == 3) {
                auxString = GameCanvas.lang[38];
            }
            if (i == 4) {
                auxString = GameCanvas.lang[35];
            }
            GameCanvas.resFonts[0].drawString(g, auxString.toCharArray(), paintX, paintY, 17);
            paintY += 15;
        }
    }

    /**
     * Quick-game setup: four rows 15 pixels apart show the current GameEngine labels for
     * difficulty, place, chips and seats, then the start button as row 4. The selected setting row
     * also gets symbols 6 and 7 at its ends, drawn 2 pixels higher by lowering paintY around them
     * and restoring it.
     */
    private static void paintMenuQuickGame(Graphics g) {
        paintX = posX;
        paintY = posY;

        if (positionButton == null || positionButton.length != 5) {
            positionButton = new int[5][4];
        }

        paintY += 6;
        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[23].toUpperCase().toCharArray(), posX + width / 2, paintY, 17);
        paintX = posX + (width >> 1);
        paintY += 20;

        positionButton[0][0] = paintX - 55;
        positionButton[0][1] = positionButton[0][0] + 110;
        positionButton[0][2] = paintY - 3;
        positionButton[0][3] = positionButton[0][2] + 15;

        if (uiIndexVer == 0) {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);

            paintY -= 2;
            GameCanvas.paintSymbol(g, 6, paintX - 55 + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 55 - 7, paintY + 1, false);
            paintY += 2;
        }

        GameCanvas.resFonts[0].drawString(g, GameEngine.qStringDifficulty[GameEngine.qDifficulty].toCharArray(), paintX, paintY + 0, 17);


        paintY += 15;

        positionButton[1][0] = paintX - 55;
        positionButton[1][1] = positionButton[1][0] + 110;
        positionButton[1][2] = paintY - 3;
        positionButton[1][3] = positionButton[1][2] + 15;

        if (uiIndexVer == 1) {
            GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);

            paintY -= 2;
            GameCanvas.paintSymbol(g, 6, paintX - 55 + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 55 - 7, paintY + 1, false);
            paintY += 2;
        }

        GameCanvas.resFonts[0].drawString(g, GameEngine.qStringPlace[GameEngine.qPlace].toCharArray(), paintX, paintY + 0, 17);

        paintY += 15;

        positionButton[2][0] = paintX - 55;
        positionButton[2][1] = positionButton[2][0] + 110;
        positionButton[2][2] = paintY - 3;
        positionButton[2][3] = positionButton[2][2] + 15;

        if (uiIndexVer == 2) {
            GameCanvas.paintRectFill(g, positionButton[2][0], positionButton[2][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);

            paintY -= 2;
            GameCanvas.paintSymbol(g, 6, paintX - 55 + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 55 - 7, paintY + 1, false);
            paintY += 2;
        }

        GameCanvas.resFonts[0].drawString(g, GameEngine.qStringChips[GameEngine.qChips].toCharArray(), paintX, paintY + 0, 17);

        paintY += 15;

        positionButton[3][0] = paintX - 55;
        positionButton[3][1] = positionButton[3][0] + 110;
        positionButton[3][2] = paintY - 3;
        positionButton[3][3] = positionButton[3][2] + 15;

        if (uiIndexVer == 3) {
            GameCanvas.paintRectFill(g, positionButton[3][0], positionButton[3][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);

            paintY -= 2;
            GameCanvas.paintSymbol(g, 6, paintX - 55 + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 55 - 7, paintY + 1, false);
            paintY += 2;
        }
        GameCanvas.resFonts[0].drawString(g, GameEngine.qStringSeats[GameEngine.qSeats].toCharArray(), paintX, paintY + 0, 17);


        // Start button, row 4: pulsing when selected, otherwise filled with the fixed 0x6600.
        positionButton[4][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 6;
        positionButton[4][1] = positionButton[4][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[4][2] = posY + height - 16 - 10;
        positionButton[4][3] = positionButton[4][2] + 20;

        if (uiIndexVer == 4) {
            GameCanvas.paintRectFill(g, positionButton[4][0], positionButton[4][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        } else {
            GameCanvas.paintRectFill(g, positionButton[4][0], positionButton[4][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, 0x6600, false);
        }
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[16].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16, 3);

    }

	/**
	 * Achievement browser. The header shows lang[59] with totalAchievsUnlocked over a fixed 50,
	 * and the list then draws itself.
	 */
	private static void paintAchievList(Graphics g){
		int PX_6 = 6;
		GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[59] + ": " + GameEngine.totalAchievsUnlocked + "/50").toCharArray(), ( posX ) + ( width / 2), ( ( posY ) + PX_6 ), Graphics.TOP|Graphics.HCENTER);
		
		GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].paint(g);
		
		// The details follow the list's current row through the shared MenuList index. A visible
		// achievement shows its title and description, otherwise the lang[62] and lang[63]
		// placeholders appear. The points line uses lang[64] with font argument 1 when unlocked,
		// or lang[65] with 2 when not.
		if ( GameEngine.achievVisible[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] ){
			GameCanvas.resFonts[0].drawString(g, GameEngine.achievTitle[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer].toCharArray(), ( posX ) + ( width >> 1), ( posY + ACHIEVEMENT_LIST_TITLE_Y ), Graphics.TOP|Graphics.HCENTER);
			GameCanvas.resFonts[1].drawString(g, GameEngine.achievDescription[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer].toCharArray(), ( posX + PX_6 ), ( posY + ACHIEVEMENT_LIST_DESC_Y ), width - ( 2 * PX_6 ), 30, Graphics.TOP|Graphics.HCENTER);
		} else {
			GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[62].toCharArray(), ( posX ) + ( width >> 1), ( posY + ACHIEVEMENT_LIST_TITLE_Y ), Graphics.TOP|Graphics.HCENTER);
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[63].toCharArray(), ( posX + PX_6 ), ( posY + ACHIEVEMENT_LIST_DESC_Y ), width - ( 2 * PX_6 ), 24, Graphics.TOP|Graphics.HCENTER);
		}
		
		if ( GameEngine.achievUnlocked[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] ){
			GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[64] +  " +" + GameEngine.achievPoints[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] + "Lems").toCharArray(), ( posX ) + ( width >> 1), ( posY + ACHIEVEMENT_LIST_LOCKED_Y ), Graphics.TOP|Graphics.HCENTER);
		} else {
			GameCanvas.resFonts[0].drawString(g, 2, (GameCanvas.lang[65] +  " +" + GameEngine.achievPoints[GameEngine.list[GameEngine.LIST_ACHIEVEMENTS].uiIndexVer] + "Lems").toCharArray(), ( posX ) + ( width >> 1), ( posY + ACHIEVEMENT_LIST_LOCKED_Y ), Graphics.TOP|Graphics.HCENTER);
		}
	}

	/**
	 * Three rows (lang[77], lang[81] and the upper-cased lang[6]) centred in the box, 15 pixels
	 * apart, under a title and a lang[110] line. The row at uiIndexVer gets the pulsing fill, and
	 * positionButton rows 0 to 2 match uiIndexVer directly.
	 */
	private static void paintCheatAndWisdom(Graphics g){
		paintX	= posX;
		paintY	= posY;
		
		int PX_6	= 6;
		int PX_15	= 15;
		int PX_25	= 25;
		
		paintY += PX_6;
		
		GameCanvas.resFonts[0].drawString(g, 1, ((GameCanvas.lang[76]) + " & " + (GameCanvas.lang[80])).toCharArray(), ( posX ) + ( width / 2), paintY, Graphics.TOP|Graphics.HCENTER);
		
		paintX	= posX + ( width >> 1 );
		paintY	+= PX_15;
		
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[110].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		
		// three buttons: cheat, wisdom, cancel
		if ( positionButton == null || positionButton.length != 3){
			positionButton = new int[3][4];
		}
		
		paintY	+= PX_25;
		positionButton[0][0]	= paintX - 55;
		positionButton[0][1]	= positionButton[0][0] + 110;
		positionButton[0][2]	= paintY - 3;
		positionButton[0][3]	= positionButton[0][2] + 15;
		if ( uiIndexVer == 0 ){
			GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[77].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		paintY	+= PX_15;
		
		positionButton[1][0]	= paintX - 55;
		positionButton[1][1]	= positionButton[1][0] + 110;
		positionButton[1][2]	= paintY - 3;
		positionButton[1][3]	= positionButton[1][2] + 15;
		if ( uiIndexVer == 1 ){
			GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[81].toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		paintY	+= PX_15;
		
		
		positionButton[2][0]	= paintX - 55;
		positionButton[2][1]	= positionButton[2][0] + 110;
		positionButton[2][2]	= paintY - 3;
		positionButton[2][3]	= positionButton[2][2] + 15;
		if ( uiIndexVer == 2 ){
			GameCanvas.paintRectFill(g, positionButton[2][0], positionButton[2][2], 110, PX_15, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		}
		GameCanvas.resFonts[0].drawString(g, (GameCanvas.lang[6]).toUpperCase().toCharArray(), paintX, paintY, Graphics.TOP|Graphics.HCENTER);
		
		
	}

	/**
	 * Cheat view of the other seats' cards. Horizontal positions are measured from the screen
	 * centre rather than from posX, while vertical positions follow posY. For each playing seat,
	 * both slots are first drawn with Card.paintCard without a card code. A seat that is not
	 * playing shows lang[112] instead.
	 */
	private static void paintCheats(Graphics g){
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), ( posX ) + ( width / 2), ( posY + 6 ), Graphics.TOP|Graphics.HCENTER);
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[111].toCharArray(), ( posX ) + ( width / 2), ( ( posY ) + 6 + 15 ), Graphics.TOP|Graphics.HCENTER);
			
		// seat layout differs between the two table types
		if ( Table.tPlayers == 0 ){
			// Layout when tPlayers is 0: seats 0 and 1 on the right at +40 (top, then bottom), and
			// seats 2 and 3 on the left at -40 (bottom, then top). Names of top-row seats sit
			// above the cards; names of bottom-row seats sit below, at 122.
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[0] ){
				// Slots first, then the card code drawn over each slot that cheatCardsToShow
				// unlocks. The flag index is 2 * seat + card, so seat 3's second card is index 7.
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 50);
				
				
				if ( Table.cheatCardsToShow[0] ){
					Card.paintCard(g, Table.players[0].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[1] ){
					Card.paintCard(g, Table.players[0].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 50 + 5 ), Graphics.TOP|Graphics.HCENTER);
			}
			
			
			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[1] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[2] ){
					Card.paintCard(g, Table.players[1].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[3] ){
					Card.paintCard(g, Table.players[1].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 40 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 40, ( posY + 90 + 25 ), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 120 + 2), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[2] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[4] ){
					Card.paintCard(g, Table.players[2].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[5] ){
					Card.paintCard(g, Table.players[2].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[3] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[6] ){
					Card.paintCard(g, Table.players[3].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[7] ){
					Card.paintCard(g, Table.players[3].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 40 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 40, ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
		} else {
			// Layout for any other tPlayers: seats 0 and 1 on the right at +60, seat 2 at the
			// centre bottom, seats 3 and 4 on the left at -60, and seat 5 at the centre top, with
			// the flag index still 2 * seat + card.
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[0] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 50);
				
				
				if ( Table.cheatCardsToShow[0] ){
					Card.paintCard(g, Table.players[0].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[1] ){
					Card.paintCard(g, Table.players[0].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 50 + 5 ), Graphics.TOP|Graphics.HCENTER);
			}
			
			
			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[1] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[2] ){
					Card.paintCard(g, Table.players[1].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[3] ){
					Card.paintCard(g, Table.players[1].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 60 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) + 60, ( posY + 90 + 25 ), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 120 + 2), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[2] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[4] ){
					Card.paintCard(g, Table.players[2].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[5] ){
					Card.paintCard(g, Table.players[2].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 120 + 2 ), Graphics.TOP|Graphics.HCENTER);
			if ( Table.playerIsPlaying[3] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 90);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 90);
				
				if ( Table.cheatCardsToShow[6] ){
					Card.paintCard(g, Table.players[3].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 90);
				}
				if ( Table.cheatCardsToShow[7] ){
					Card.paintCard(g, Table.players[3].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 90);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 90 + 25), Graphics.BOTTOM|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[4].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 50 - 2 ), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[4] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[8] ){
					Card.paintCard(g, Table.players[4].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[9] ){
					Card.paintCard(g, Table.players[4].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 60 + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ) - 60, ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
			
			GameCanvas.resFonts[2].drawString(g, Table.players[5].name.toUpperCase().toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 50 - 2), Graphics.BOTTOM|Graphics.HCENTER);
			if ( Table.playerIsPlaying[5] ){
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 50);
				Card.paintCard(g, ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 50);
				
				if ( Table.cheatCardsToShow[10] ){
					Card.paintCard(g, Table.players[5].cards[0], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) - 11, posY + 50);
				}
				if ( Table.cheatCardsToShow[11] ){
					Card.paintCard(g, Table.players[5].cards[1], ( ( SSDeviceInfo.WIDTH >> 1 ) - 10 ) + 11, posY + 50);
				}
			} else {
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), ( SSDeviceInfo.WIDTH >> 1 ), ( posY + 50 + 5), Graphics.TOP|Graphics.HCENTER);
			}
		}
		
		
		// Single OK button, stored by its top-left corner and filled by its centre with anchor 3,
		// which in MIDP is HCENTER | VCENTER.
		if ( positionButton == null || positionButton.length != 1){
			positionButton = new int[1][4];
		}

		positionButton[0][0]	= ( posX ) + ( width / 2) - ( SSDeviceInfo.WIDTH / 6 );
		positionButton[0][1]	= positionButton[0][0] + ( SSDeviceInfo.WIDTH / 3 );
		positionButton[0][2]	= ( posY + height - ( 16 ) ) - 10;
		positionButton[0][3]	= positionButton[0][2] + 20 ;
		
		
		GameCanvas.paintRectFill(g, ( posX ) + ( width / 2), ( posY + height - ( 16 ) ), SSDeviceInfo.WIDTH / 3,20, 3, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), ( posX ) + ( width / 2), ( posY + height - ( 16 ) ), Graphics.VCENTER|Graphics.HCENTER);
	}

	/**
	 * Same seat layout as paintCheats, but each playing seat shows Table.cheatProbToWin[s]
	 * followed by % instead of cards. lang[113] is centred between the two rows.
	 */
	private static void paintWisdom(Graphics g) {
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + (width / 2), posY + 6, Graphics.HCENTER | Graphics.TOP);

		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[111].toCharArray(), posX + (width / 2), posY + 6 + 15, Graphics.HCENTER | Graphics.TOP);

		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[113].toCharArray(), posX + (width / 2), posY + 82, Graphics.HCENTER | Graphics.VCENTER);

		if (Table.tPlayers == 0) {
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[0])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[0] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);

			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[1])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[1] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);


			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[2])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[2] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[3])
			GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[3] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
			GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 40, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
		} else {
			GameCanvas.resFonts[2].drawString(g, Table.players[0].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[0])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[0] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);

			GameCanvas.resFonts[2].drawString(g, Table.players[1].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[1])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[1] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) + 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);


			GameCanvas.resFonts[2].drawString(g, Table.players[2].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[2])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[2] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[3].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25 + 2, Graphics.HCENTER | Graphics.TOP);
			if (Table.playerIsPlaying[3])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[3] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 90 + 25, Graphics.HCENTER | Graphics.BOTTOM);

			GameCanvas.resFonts[2].drawString(g, Table.players[4].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[4])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[4] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 60, posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);


			GameCanvas.resFonts[2].drawString(g, Table.players[5].name.toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			if (Table.playerIsPlaying[5])
				GameCanvas.resFonts[0].drawString(g, 1, (Table.cheatProbToWin[5] + "%").toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
			else
				GameCanvas.resFonts[0].drawString(g, 2, GameCanvas.lang[112].toCharArray(), (SSDeviceInfo.WIDTH >> 1), posY + 50 + 5, Graphics.HCENTER | Graphics.TOP);
		}
		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		// ok button
		positionButton[0][0] = posX + (width / 2) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		GameCanvas.paintRectFill(g, posX + (width / 2), posY + height - 16, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 2), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);

	}

	/**
	 * Table.tPlace 0 shows RES_PNG_CHEATER_BAR and any other value RES_PNG_CHEATER_CASINO. The
	 * text starts 5 pixels below whichever image was drawn, using that image's height.
	 */
	private static void paintCheater(Graphics g) {
		GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + (width / 2), posY + 6, Graphics.HCENTER | Graphics.TOP);
		
		if (Table.tPlace == 0) {
			GameCanvas.paintImage(g, GameCanvas.RES_PNG_CHEATER_BAR, (SSDeviceInfo.WIDTH >> 1), posY + 20, Graphics.HCENTER | Graphics.TOP);
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[142].toCharArray(), posX + 6, posY + 20+5 + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_CHEATER_BAR], width - 12, 70, Graphics.HCENTER | Graphics.TOP);
		} else {
			GameCanvas.paintImage(g, GameCanvas.RES_PNG_CHEATER_CASINO, (SSDeviceInfo.WIDTH >> 1), posY + 20, Graphics.HCENTER | Graphics.TOP);
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[142].toCharArray(), posX + 6, posY + 20+5 + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_CHEATER_CASINO], width - 12, 70, Graphics.HCENTER | Graphics.TOP);
		}

		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		// ok button

		positionButton[0][0] = posX + (width / 2) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;
		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 2), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);

	}

	/**
	 * Winner box. Image 10 is tiled across the top with the title in resFonts[4] centred on it,
	 * and the text sits in a 130-pixel-wide column below. The human player's avatar is drawn with
	 * GESTURE_HAPPY at the bottom-right corner, and the OK button is centred at a third of the
	 * width, to the left of the avatar.
	 */
	private static void paintWinner(Graphics g) {
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
		
		GameCanvas.paintImageTiled(g, 10, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[10]);
		GameCanvas.resFonts[4].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY + (GameCanvas.resImagesHeight[10] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[10] + 2;

			
		GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, WINNER_WIDTH_TEXT, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, AvatarManager.GESTURE_HAPPY);

		// ok button
		if (positionButton == null || positionButton.length != -1)
			positionButton = new int[1][4];

		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		GameCanvas.paintRectFill(g, posX + (width / 3), posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + (width / 3), posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Same layout as paintWinner, with image 11 behind a resFonts[0] title, body text from
	 * lang[148], and the avatar in GESTURE_SAD.
	 */
	private static void paintLooser(Graphics g) {
		
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
		
		GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY+ (GameCanvas.resImagesHeight[11] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[11] + 2;

		
		
		GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[148].toCharArray(), paintX + 6, paintY, 130, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
		AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, AvatarManager.GESTURE_SAD);

		// ok button

		if (positionButton == null || positionButton.length != -1)
			positionButton = new int[1][4];

		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 20 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + (width / 3), posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Layout shared with paintLooser but using the caller's text. The avatar is happy only when
	 * the title equals lang[143], the winner title.
	 */
	private static void paintGameOver(Graphics g) {
		paintX = posX;
		paintY = posY;
		paintY += 3;
		
	
		GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, title.toCharArray(), paintX + (width >> 1), paintY + (GameCanvas.resImagesHeight[11] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		
		
			paintY += GameCanvas.resImagesHeight[11] + 2;
		GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, 130, 60, Graphics.TOP | Graphics.LEFT);

		// draw avatar per il risultato
		if (title.equals(GameCanvas.lang[143]))
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, AvatarManager.GESTURE_HAPPY);
		else
			AvatarManager.paintAvatar(g, Table.players[Table.playerHuman].avatar, (posX + width - 3), posY + height - 10, AvatarManager.GESTURE_SAD);

		if (positionButton == null || positionButton.length != 1)
			positionButton = new int[1][4];

		positionButton[0][0] = posX + (width / 3) - (SSDeviceInfo.WIDTH / 6);
		positionButton[0][1] = positionButton[0][0] + (SSDeviceInfo.WIDTH / 3);
		positionButton[0][2] = posY + height - 16 - 10;
		positionButton[0][3] = positionButton[0][2] + 20;

		GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + (width / 3), posY + height - 16, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Stat allocator. Rows 0 to 2 each show a label with the stat's total and a 104-pixel bar, and
	 * the buttons sit at the bottom. Rows 0 to 2 of positionButton have left and right reset to 0
	 * every frame. They get real x values from the minus and plus tabs only while the row is
	 * selected and that step is possible.
	 */
	private static void paintChangeChars(Graphics g) {
		// Blank on every frame unless row 3 is selected, in which case the branch further down
		// sets lang[3].
		PopUp.softkeyLeft = "";
		PopUp.paintX = PopUp.posX;
		PopUp.paintY = PopUp.posY;
		if (PopUp.positionButton == null || PopUp.positionButton.length != 5) {
			PopUp.positionButton = new int[5][4];
		}
		PopUp.paintY += 6;
		GameCanvas.resFonts[0].drawString(g, 1,
				(GameCanvas.lang[114] + ": " + PopUp.getFreePoints()).toCharArray(), SSDeviceInfo.WIDTH >> 1,
				PopUp.paintY, 17);
		PopUp.paintX += 38;
		PopUp.paintY += 20;
		PopUp.positionButton[0][0] = 0;
		PopUp.positionButton[0][1] = 0;
		PopUp.positionButton[0][2] = PopUp.paintY;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + 15;
		// The selected row gets the pulsing fill behind its label and bar. An 8-pixel tab with
		// symbol 6 appears on the left when the stat is above 0, and one with symbol 7 on the
		// right while free points remain; these are the same conditions pressLeft and pressRight
		// apply.
		if (PopUp.uiIndexVer == 0) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charLuck > 0) {
				PopUp.positionButton[0][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				PopUp.positionButton[0][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[74] + ": +" + PopUp.getCharLuck()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		// Bar: a dark 104 by 10 frame, then the total getCharLuck() * 4 pixels wide in 0xCC0000.
		// The equipment bonus, (total - allocated) * 4 pixels, is drawn over its left part in
		// 0xAA0000. With 3 allocated points and OBJECT_LUCK_5 owned and equipped, the total is 8:
		// 32 pixels, the first 20 in the darker red.
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharLuck() * 4, 6, 20, 0xCC0000,
				false);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2,
				(PopUp.getCharLuck() - PopUp.charLuck) * 4, 6, 20, 0xAA0000, false);
		PopUp.paintY += 20;
		PopUp.positionButton[1][0] = 0;
		PopUp.positionButton[1][1] = 0;
		PopUp.positionButton[1][2] = PopUp.paintY;
		PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + 15;
		if (PopUp.uiIndexVer == 1) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charCheat > 0) {
				PopUp.positionButton[1][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				PopUp.positionButton[1][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[76] + ": +" + PopUp.getCharCheats()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharCheats() * 4, 6, 20, 0xCC0000,
				false);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, (PopUp.getCharCheats() - PopUp.charCheat)
				* 4, 6, 20, 0xAA0000, false);
		PopUp.paintY += 20;
		PopUp.positionButton[2][0] = 0;
		PopUp.positionButton[2][1] = 0;
		PopUp.positionButton[2][2] = PopUp.paintY;
		PopUp.positionButton[2][3] = PopUp.positionButton[2][2] + 15;
		if (PopUp.uiIndexVer == 2) {
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			GameCanvas.paintRectFill(g, PopUp.paintX - 3, PopUp.paintY - 3, 110, 26, 20,
					PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
			if(PopUp.charKnowledge > 0) {
				PopUp.positionButton[2][0] = PopUp.paintX - 15;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 - 8, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 6, PopUp.paintX - 3 - 8 + 1, PopUp.paintY + 5, false);
			}
			if(PopUp.getFreePoints() > 0) {
				PopUp.positionButton[2][1] = PopUp.paintX - 3 + 104 + 6 + 1 - 5;
				GameCanvas.paintRectFill(g, PopUp.paintX - 3 + 104 + 6, PopUp.paintY - 3, 8, 26, 20,
						PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
				GameCanvas.paintSymbol(g, 7, PopUp.paintX - 3 + 104 + 6 + 1, PopUp.paintY + 5, false);
			}
		}
		GameCanvas.resFonts[0].drawString(g,
				(GameCanvas.lang[80] + ": +" + PopUp.getCharWisdom()).toUpperCase().toCharArray(), PopUp.paintX,
				PopUp.paintY, 20);
		PopUp.paintY += 10;
		GameCanvas.paintRectFill(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3300, false);
		GameCanvas.paintRectBorder(g, PopUp.paintX, PopUp.paintY, 104, 10, 20, 0x3CAB27, 1);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2, PopUp.getCharWisdom() * 4, 6, 20, 0xCC0000,
				false);
		GameCanvas.paintRectFill(g, PopUp.paintX + 2, PopUp.paintY + 2,
				(PopUp.getCharWisdom() - PopUp.charKnowledge) * 4, 6, 20, 0xAA0000, false);
		PopUp.paintX = PopUp.posX;
		PopUp.paintY += 25;
		// The text under the bars follows the selected row: lang[75], lang[78] or lang[82] for the
		// stats. Row 3 shows lang[115] followed by the cost, max(10, pMoney * 5 / 100).
		switch (PopUp.uiIndexVer) {
		case 0:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[75].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 1:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[78].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 2:
			GameCanvas.resFonts[1].drawString(g, GameCanvas.lang[82].toCharArray(), PopUp.paintX + 10,
					PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		case 3:
			GameCanvas.resFonts[1].drawString(
					g,
					(GameCanvas.lang[115] + Math.max(10, GameEngine.pMoney * 5 / 100)).toCharArray(),
					PopUp.paintX + 10, PopUp.paintY, PopUp.width - 20, 40, 17);
			break;
		}
		// The buttons are laid out from the box top again. When pMoney is below the cost,
		// RES_PNG_ALPHA covers the left button. On row 3 the lit button follows uiIndexHor, or is
		// always the right one when the cost cannot be paid. On other rows neither is lit, and
		// uncovered buttons use 0x4400.
		PopUp.paintY = PopUp.posY;
		if (PopUp.uiIndexVer == 3) {
			PopUp.softkeyLeft = GameCanvas.lang[3].toUpperCase();
			if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
				GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6,
						PopUp.paintY + PopUp.height - 30, SSDeviceInfo.WIDTH / 3, 20);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
			} else if (PopUp.uiIndexHor == 0) {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
			} else {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, PopUp.UICOLORS[GameEngine.gameFrames
								% PopUp.UICOLORS.length], false);
			}
		} else {
			if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
				GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6,
						PopUp.paintY + PopUp.height - 30, SSDeviceInfo.WIDTH / 3, 20);
			} else {
				GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width / 4, PopUp.paintY + PopUp.height - 20,
						SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
			}
			GameCanvas.paintRectFill(g, PopUp.paintX + PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20,
					SSDeviceInfo.WIDTH / 3, 20, 3, 0x4400, false);
		}
		// Rows 3 and 4 hold the left and right buttons whichever row is selected. Each is a third
		// of the screen wide and centred on its quarter point.
		PopUp.positionButton[3][0] = PopUp.paintX + PopUp.width / 4 - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[3][1] = PopUp.positionButton[3][0] + SSDeviceInfo.WIDTH / 3;
		PopUp.positionButton[3][2] = PopUp.paintY + PopUp.height - 30;
		PopUp.positionButton[3][3] = PopUp.positionButton[3][2] + 20;
		PopUp.positionButton[4][0] = PopUp.paintX + PopUp.width * 3 / 4 - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[4][1] = PopUp.positionButton[4][0] + SSDeviceInfo.WIDTH / 3;
		PopUp.positionButton[4][2] = PopUp.paintY + PopUp.height - 30;
		PopUp.positionButton[4][3] = PopUp.positionButton[4][2] + 20;
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[7].toUpperCase().toCharArray(), PopUp.paintX
				+ PopUp.width / 4, PopUp.paintY + PopUp.height - 20, 3);
		GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[6].toUpperCase().toCharArray(), PopUp.paintX
				+ PopUp.width * 3 / 4, PopUp.paintY + PopUp.height - 20, 3);
	}

	/**
	 * Tutorial: image 11 is tiled as a header strip with the title on it. Below it is scrolling
	 * text two thirds of the box tall, whose returned line becomes textLine, then a centred OK
	 * button. positionButton is replaced with a new one-row array every frame.
	 */
	private static void paintTutorial(Graphics g) {
		PopUp.paintX = PopUp.posX;
		PopUp.paintY = PopUp.posY;
		PopUp.paintY += 3;
		GameCanvas.paintImageTiled(g, 11, PopUp.paintX + 3, PopUp.paintY, PopUp.width - 6,
				GameCanvas.resImagesHeight[11]);
		GameCanvas.resFonts[0].drawString(g, PopUp.title.toCharArray(), PopUp.paintX + (PopUp.width >> 1),
				PopUp.paintY + (GameCanvas.resImagesHeight[11] >> 1), 3);
		PopUp.paintY += GameCanvas.resImagesHeight[11] + 2;
		PopUp.textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), PopUp.paintX + 6, PopUp.paintY,
				PopUp.width - 12, PopUp.height * 2 / 3, 20, PopUp.textLine, 6, 0x6600);
		PopUp.positionButton = new int[1][4];
		PopUp.positionButton[0][0] = PopUp.posX + (PopUp.width >> 1) - SSDeviceInfo.WIDTH / 6;
		PopUp.positionButton[0][1] = PopUp.positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
		PopUp.positionButton[0][2] = PopUp.posY + PopUp.height - 16 - 10;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + 20;
		GameCanvas.paintRectFill(g, PopUp.positionButton[0][0], PopUp.positionButton[0][2], SSDeviceInfo.WIDTH / 3,
				20, 0, PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
		GameCanvas.resFonts[0]
				.drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), PopUp.posX + (PopUp.width >> 1),
						PopUp.posY + PopUp.height - 16, 3);
	}

    /**
     * Four-page help. Page 0 shows the poker-hands list, a sample hand for its selected entry, and
     * that entry's text lang[449 + index]. Pages 1 to 3 scroll textA. The header strip, page
     * symbols and title are drawn last, after paintY is wound back to the top.
     */
    private static void paintHelp(Graphics g) {
        paintX = posX;
        paintY = posY;
        int currentIndex = 0;
        if(uiIndexHor == 0) currentIndex = 2;
        // Page 0 keeps its page symbols in rows 2 and 3; the other pages use rows 0 and 1. The
        // array is reallocated when switching between page 0 and the others changes that count.
        if(positionButton == null || positionButton.length!=currentIndex+2) positionButton = new int[currentIndex+2][4];
        switch(uiIndexHor) {
            case 0:
                // title and textA are reassigned from the page on every frame, so values stored
                // earlier are lost. Page 0 sets only the title, because its text comes from
                // lang[449 + index].
                title = GameCanvas.lang[448];
                break;
            case 1:
                title = GameCanvas.lang[438];
                textA = GameCanvas.lang[439];
                break;
            case 2:
                title = GameCanvas.lang[440];
                textA = GameCanvas.lang[441];
                break;
            case 3:
                title = GameCanvas.lang[442];
                textA = GameCanvas.lang[443];
                break;
        }
        paintY += 3;
        if(uiIndexHor == 0) {
            GameEngine.list[GameEngine.LIST_POKER_HANDS].paint(g);
            // The flag is cleared before the hand is built, so later frames redraw the same hand
            // until handUpdate is set again.
            if(handUpdate) {
                handUpdate = false;
                int suit;
                int rank;
                // build a random sample hand for the selected poker hand
                switch(MenuList.uiIndexVer) {
                    // Five consecutive ranks in one suit. rank + 4 stays at most 12 for any start
                    // up to 8, so no wrap is needed.
                    case 0:
                        rank = MathStats.rand(0, 8);
                        suit = MathStats.rand(0, 3);
                        hand[4] = Card.getCard(rank, suit);
                        hand[3] = Card.getCard(rank+1, suit);
                        hand[2] = Card.getCard(rank+2, suit);
                        hand[1] = Card.getCard(rank+3, suit);
                        hand[0] = Card.getCard(rank+4, suit);
                        break;
                    // Four cards of one rank in four different suits, plus one card whose rank is
                    // offset by 1 to 12 modulo 13, so it never matches them.
                    case 1:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+1)%4);
                        hand[2] = Card.getCard(rank, (suit+2)%4);
                        hand[3] = Card.getCard(rank, (suit+3)%4);
                        hand[4] = Card.getCard((rank+MathStats.rand(1, 12))%13, MathStats.rand(0, 3));
                        break;
                    // Three cards of one rank in three suits, then two of a second rank offset by
                    // 1 to 12, so the two ranks always differ; the second pair's suits, suit and
                    // suit + 3, differ too.
                    case 2:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+2)%4);
                        hand[2] = Card.getCard(rank, (suit+1)%4);
                        rank = (rank+MathStats.rand(1, 12))%13;
                        suit = MathStats.rand(0, 3);
                        hand[3] = Card.getCard(rank, suit%4);
                        hand[4] = Card.getCard(rank, (suit+3)%4);
                        break;
                    // One suit, with one rank from each of the bands 10-12, 8-9, 6-7, 3-5 and 0-2.
                    // The bands do not overlap, so the ranks are distinct. The highest is at least
                    // 10 and the lowest at most 2, so the five never form a run of consecutive
                    // rank numbers.
                    case 3:
                        suit = MathStats.rand(0, 3);
                        rank = MathStats.rand(10, 12);
                        hand[0] = Card.getCard(rank, suit);
                        rank = MathStats.rand(8, 9);
                        hand[1] = Card.getCard(rank, suit);
                        rank = MathStats.rand(6, 7);
                        hand[2] = Card.getCard(rank, suit);
                        rank = MathStats.rand(3, 5);
                        hand[3] = Card.getCard(rank, suit);
                        rank = MathStats.rand(0, 2);
                        hand[4] = Card.getCard(rank, suit);
                        break;
                    case 4:
                        rank = MathStats.rand(0, 8);
                        suit = MathStats.rand(0, 3);
                        hand[4] = Card.getCard(rank, suit);
                        // Suits suit and suit + 2 differ, so this straight is never a flush.
                        hand[3] = Card.getCard(rank+1, (suit+2)%4);
                        hand[2] = Card.getCard(rank+2, MathStats.rand(0, 3));
                        hand[1] = Card.getCard(rank+3, MathStats.rand(0, 3));
                        hand[0] = Card.getCard(rank+4, MathStats.rand(0, 3));
                        break;
                    // Three cards of one rank in suits suit, suit + 1 and suit + 2, plus two odd
                    // cards offset by 1-5 and 6-12. These offset ranges never meet modulo 13, so
                    // the odd cards differ from each other and from the three.
                    case 5:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+1)%4);
                        hand[2] = Card.getCard(rank, (suit+2)%4);
                        hand[3] = Card.getCard((rank+MathStats.rand(1, 5))%13, MathStats.rand(0, 3));
                        hand[4] = Card.getCard((rank+MathStats.rand(6, 12))%13, MathStats.rand(0, 3));
                        break;
                    // Two pairs and an odd card. The second rank is the first plus 1 to 6, and the
                    // odd rank is the second plus 1 to 6, so the odd card sits 2 to 12 above the
                    // first and never matches either pair. Example: 9 and 9, then (9 + 5) % 13 =
                    // 1, then 1 + 6 = 7.
                    case 6:
                        rank = MathStats.rand(7, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+2)%4);
                        rank = (rank+MathStats.rand(1, 6))%13;
                        suit = MathStats.rand(0, 3);
                        hand[2] = Card.getCard(rank, suit%4);
                        hand[3] = Card.getCard(rank, (suit+1)%4);
                        rank = (rank+MathStats.rand(1, 6))%13;
                        suit = MathStats.rand(0, 3);
                        hand[4] = Card.getCard(rank, suit);
                        break;
                    // One pair and three single ranks, each offset from the previous by 1-4, 5-8
                    // and 9-12. Measured from the pair, the singles sit at 1-4, 6-12 and 15-24. No
                    // two of these positions differ by a multiple of 13, so all four ranks are
                    // distinct.
                    case 7:
                        rank = MathStats.rand(7, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+3)%4);
                        rank = (rank+MathStats.rand(1, 4))%13;
                        suit = MathStats.rand(0, 3);
                        hand[2] = Card.getCard(rank, suit);
                        rank = (rank+MathStats.rand(5, 8))%13;
                        suit = MathStats.rand(0, 3);
                        hand[3] = Card.getCard(rank, suit);
                        rank = (rank+MathStats.rand(9, 12))%13;
                        suit = MathStats.rand(0, 3);
                        hand[4] = Card.getCard(rank, suit);
                        break;
                    // The same rank bands as the one-suit case. The first two suits, suit and suit
                    // + 2, always differ, so the five distinct, non-consecutive ranks are never
                    // all of one suit.
                    case 8:
                        suit = MathStats.rand(0, 3);
                        rank = MathStats.rand(10, 12);
                        hand[0] = Card.getCard(rank, suit);
                        rank = MathStats.rand(8, 9);
                        hand[1] = Card.getCard(rank, (suit+2)%4);
                        rank = MathStats.rand(6, 7);
                        hand[2] = Card.getCard(rank, MathStats.rand(0, 3));
                        rank = MathStats.rand(3, 5);
                        hand[3] = Card.getCard(rank, MathStats.rand(0, 3));
                        rank = MathStats.rand(0, 2);
                        hand[4] = Card.getCard(rank, MathStats.rand(0, 3));
                        break;
                    default:
                        break;
                }
            }
            // The cards go below the header and the list's windowHeight. Card c's x is the screen
            // centre minus ((5 - 2c) * 22) >> 1, which gives -55, -33, -11, 11 and 33: 22 pixels
            // apart. The multiply happens first because >> binds more loosely than *.
            paintY += GameCanvas.resImagesHeight[11] + GameEngine.list[GameEngine.LIST_POKER_HANDS].windowHeight;
            for(int c = 0; c < 5; c++) {
                Card.paintCard(g, hand[c], (SSDeviceInfo.WIDTH>>1)-((5-c*2)*22>>1), paintY);
            }
            paintY += 31;
            SSFont font = GameCanvas.resFonts[1];
            font.drawString(g, GameCanvas.lang[449+MenuList.uiIndexVer].toCharArray(), posX+4, paintY, width-12, 55, Graphics.TOP|Graphics.HCENTER);
        }
        else {
            paintY += GameCanvas.resImagesHeight[11] + 2;
            // Pages 1 to 3: the text sits below the header strip, in the box height less twice the
            // header image's height, and the returned line becomes textLine.
            textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, width - 12, height - (GameCanvas.resImagesHeight[11] << 1), Graphics.TOP | Graphics.LEFT, textLine, 7, 0x6600);
        }
        // Winds paintY back by exactly what was added above, so on every page it returns to posY +
        // 3 and the header strip is drawn at the top.
        if(uiIndexHor == 0) {
            paintY -= GameCanvas.resImagesHeight[11] + GameEngine.list[GameEngine.LIST_POKER_HANDS].windowHeight;
            paintY -= 31;
        }
        else paintY -= GameCanvas.resImagesHeight[11] + 2;
        GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
        // The left symbol sits 10 pixels in and the right one 16 from the right edge; each gets a
        // 20 by 20 hit square from its drawing point.
        positionButton[currentIndex][0] = paintX + 10;
        positionButton[currentIndex][1] = positionButton[currentIndex][0] + 20;
        positionButton[currentIndex][2] = paintY + 5;
        positionButton[currentIndex][3] = positionButton[currentIndex][2] + 20;
        GameCanvas.paintSymbol(g, 6, paintX + 10, paintY + 5, false);
        positionButton[currentIndex + 1][0] = posX + width - 10 - 6;
        positionButton[currentIndex + 1][1] = positionButton[currentIndex+1][0] + 20;
        positionButton[currentIndex + 1][2] = paintY + 5;
        positionButton[currentIndex + 1][3] = positionButton[currentIndex+1][2] + 20;
        GameCanvas.paintSymbol(g, 7, posX + width - 10 - 6, paintY + 5, false);
        GameCanvas.resFonts[0].drawString(g, title.toCharArray(), paintX + (width>>1), paintY + (GameCanvas.resImagesHeight[11]>>1), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draws a framed box of any size from the single image RES_PNG_POPUP. Clip windows cut out
     * 6-pixel corners, 6-pixel edge strips and 32 by 32 centre cells, and the strips and cells
     * repeat in 32-pixel steps. Anchor 20 is TOP | LEFT, 36 is BOTTOM | LEFT and 24 is TOP |
     * RIGHT, so the bottom and right pieces align the image's far edge with the box's edge. The
     * clip is left on the last centre cell when this returns.
     */
    public static void paintBackground(Graphics g, int x, int y, int width, int height) {
        int i, j;
        g.setClip(x, y, 6, 6);
        g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x, y, 20);
        g.setClip(x + width - 6, y, 6, 6);
        // Drawing at x + width - 44 puts the image's far corner in the clip, which lines up only
        // if that corner lies 44 pixels (6 + 32 + 6) from the image's origin.
        g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x + width - 44, y, 20);
        g.setClip(x, y + height - 6, 6, 6);
        g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x, y + height - 44, 20);
        g.setClip(x + width - 6, y + height - 6, 6, 6);
        g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x + width - 44, y + height - 44, 20);
        // Tiles run for i from 0 to (width - 12) / 32, and Math.min trims the last one. Width 200
        // leaves 188 inner pixels: six tiles, the last 28 wide. When the inner width is an exact
        // multiple of 32, the last clip has zero width and draws nothing.
        for(i = 0; i <= (width-12)/32; i++) {
            g.setClip(x + 6 + i * 32, y, Math.min(width - 12 - i * 32, 32), 6);
            // The image is drawn at x + i * 32, 6 pixels left of the clip, so the clip shows the
            // image's pixels from 6 to 38 along the top edge.
            g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], i * 32 + x, y, 20);
            g.setClip(x + 6 + i * 32, y + height - 6, Math.min(width - 12 - i * 32, 32), 6);
            g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], i * 32 + x, y + height, 36);
        }
        for(i = 0; i <= (height-12)/32; i++) {
            g.setClip(x, y + 6 + i * 32, 6, Math.min(height - 12 - i * 32, 32));
            g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x, i * 32 + y, 20);
            g.setClip(x + width - 6, y + 6 + i * 32, 6, Math.min(height - 12 - i * 32, 32));
            g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], x + width, i * 32 + y, 24);
        }
        // Centre cells use the same 32-pixel steps in both directions, each showing the image's
        // inner 32 by 32 square.
        for(i = 0; i <= (width-12)/32; i++) {
            for(j = 0; j <= (height-12)/32; j++) {
                g.setClip(x + 6 + i * 32, y + 6 + j * 32, Math.min(width - 12 - i * 32, 32), Math.min(height - 12 - j * 32, 32));
                g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_POPUP], i * 32 + x, j * 32 + y, 20);
            }
        }
    }

    /**
     * Points still free to allocate: a base of 4, plus 1, 2 and 3 for owning OBJECT_FREE_1,
     * OBJECT_FREE_2 and OBJECT_FREE_3 (10 at most), minus the three working stats. Owning FREE_1
     * and FREE_3 with luck 2 and cheat 1 leaves 4 + 1 + 3 - 3 = 5. An increment needs a positive
     * pool, so the right key never drives it below 0.
     */
    public static int getFreePoints() {
        auxInt = 4;
        if(GameEngine.pObjects[GameEngine.OBJECT_FREE_1]) auxInt++;
        if(GameEngine.pObjects[GameEngine.OBJECT_FREE_2]) auxInt += 2;
        if(GameEngine.pObjects[GameEngine.OBJECT_FREE_3]) auxInt += 3;
        auxInt -= charLuck;
        auxInt -= charCheat;
        auxInt -= charKnowledge;
        return auxInt;
    }

    /**
     * Displayed luck: the allocated points plus 5 and 10 for the matching objects, each counted
     * only when it is both owned in pObjects and equipped in pObjectsEquiped. With both objects, 3
     * allocated points show as 18.
     */
    public static int getCharLuck() {
        auxInt = charLuck;
        if(GameEngine.pObjects[GameEngine.OBJECT_LUCK_5] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_LUCK_5]) auxInt += 5;
        if(GameEngine.pObjects[GameEngine.OBJECT_LUCK_10] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_LUCK_10]) auxInt += 10;
        return auxInt;
    }

    /**
     * Same rule as getCharLuck, for the cheat stat, with OBJECT_CHEATS_5 and OBJECT_CHEATS_10.
     */
    public static int getCharCheats() {
        auxInt = charCheat;
        if(GameEngine.pObjects[GameEngine.OBJECT_CHEATS_5] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_CHEATS_5]) auxInt += 5;
        if(GameEngine.pObjects[GameEngine.OBJECT_CHEATS_10] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_CHEATS_10]) auxInt += 10;
        return auxInt;
    }

    /**
     * Same rule for charKnowledge, with OBJECT_WISDOM_5 and OBJECT_WISDOM_10; paintChangeChars
     * draws its label from lang[80].
     */
    public static int getCharWisdom() {
        auxInt = charKnowledge;
        if(GameEngine.pObjects[GameEngine.OBJECT_WISDOM_5] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_WISDOM_5]) auxInt += 5;
        if(GameEngine.pObjects[GameEngine.OBJECT_WISDOM_10] && GameEngine.pObjectsEquiped[GameEngine.OBJECT_WISDOM_10]) auxInt += 10;
        return auxInt;
    }
}
