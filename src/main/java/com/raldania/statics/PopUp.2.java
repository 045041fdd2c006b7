package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;

import javax.microedition.lcdui.Graphics;

public class PopUp {

    /**
     * All popups share these static fields. hidePopup only clears showPopup, so a show method that
     * doesn't set a field inherits the previous popup's value.
     */
    public static int type = 0;
    public static int uiIndexHor = 0;
    public static int uiIndexVer = 0;
    public static int uiSelectedChar = 0;
    public static int uiSelectedFeature = 0;
    public static int uiSelectedVariant = 0;
    public static boolean showPopup = false;
    public static int data = 0;
    public static String title = "Popup Title";
    private static String textA = "Popup Text";
    private static String textB = "";
    private static String textC = "";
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
    public static int charLuck = 0;
    public static int charCheat = 0;
    public static int charKnowledge = 0;
    public static String[] menuOptions = null;
    public static String[] menuInGame = null;
    public static boolean handUpdate = true;
    /**
     * This centers the 190-pixel change-character popup vertically.
     */
    private static final int CHANGE_CHAR_Y = (SSDeviceInfo.HEIGHT - 190) / 2;
    /**
     * On a 320-pixel-high screen, HELP_HEIGHT is 180 and HELP_Y is 70. On a 240-pixel-wide screen,
     * HELP_X is 12, which leaves a 216-pixel width.
     */
    private static final int HELP_HEIGHT = (SSDeviceInfo.HEIGHT >> 1) + 20;
    private static final int HELP_Y = (SSDeviceInfo.HEIGHT - HELP_HEIGHT) >> 1;
    private static final int HELP_X = SSDeviceInfo.WIDTH / 20;

	/**
	 * Rows 0 to 2 are selectable here, so uiIndexVer = 2 starts the cursor on the last row. It
	 * starts above the screen at -height and slides down to posYfinal.
	 */
	private static void showPopupCheatAndWisdom(int x, int y){
		
		showPopup = true;
		type = 13;
		softkeyLeft = " " + GameCanvas.lang[3].toUpperCase() + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		// Subtracting x twice gives equal left and right margins.
		width = SSDeviceInfo.WIDTH - x * 2;
		height = 110;
		uiIndexVer = 2;
		uiIndexHor = 0;
		posX = posXfinal;
		posY =  - height;
	}
	
	public static void showPopupCheats(){
		showPopupCheats(20, 60);
	}
	
	private static void showPopupCheats(int x, int y){
		
		showPopup = true;
		type = 14;
		title = GameCanvas.lang[76];
		softkeyLeft = " " + GameCanvas.lang[1] + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = 170;
		posX = posXfinal;
		posY = posYfinal;
	}
	
	public static void showPopupWisdow(){
		showPopupWisdow(20, 60);
	}
	
	private static void showPopupWisdow(int x, int y){
		
		showPopup = true;
		type = 15;
		title = GameCanvas.lang[80];
		softkeyLeft = " " + GameCanvas.lang[1] + " ";
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = 170;
		posX = posXfinal;
		posY = posYfinal;
	}
		
	public static void showPopupCheater(){
		showPopupCheater(20, 10);
	}
	
	private static void showPopupCheater(int x, int y){
		
		showPopup = true;
		type = 20;
		title = GameCanvas.lang[141];
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = x;
		posYfinal = y;
		width = SSDeviceInfo.WIDTH - x * 2;
		height = 255;
		posX = posXfinal;
		posY =  - height;
	}
	
	public static void showPopupWinner(String text){
		
		showPopup = true;
		type = 17;
		title = GameCanvas.lang[143];
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = 20;
		posYfinal = 55; 
		width = SSDeviceInfo.WIDTH - posXfinal * 2;
		height = 130;
		posX = posXfinal;
		posY =  - height;		
	}
	
	public static void showPopupLooser(){
		
		showPopup = true;
		type = 18;
		title = GameCanvas.lang[147];		
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = 20;
		posYfinal = 70; 
		width = SSDeviceInfo.WIDTH - 40;
		height = 110;
		posX = posXfinal;
		posY =  - height;		
	}
	
	public static void showPopupGameOver(String _title, String text){
		
		showPopup = true;
		type = 19;
		title = _title;
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		posXfinal = 20;
		posYfinal = 40; 
		width = SSDeviceInfo.WIDTH - 40;
		height = 110;
		posX = posXfinal;
		posY =  - height;		
	}
	
	/**
	 * The popup is centered vertically and slides up from below the screen. uiIndexHor = 1
	 * preselects the second choice.
	 */
	public static void showPopupAreYouSure(String text, int toState){
		
		showPopup = true;
		type = 23;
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
	
	public static void showPopupChangeChars(){
		
		showPopup = true;
		type = 21;
        softkeyLeft = "";
        softkeyRight = GameCanvas.lang[6].toUpperCase();
		
		posXfinal = 30;
		posYfinal = CHANGE_CHAR_Y;
		width = SSDeviceInfo.WIDTH - 60;
		height = 190;
		// Edits go to these copies, and this class never writes them back to GameEngine.
		charLuck = GameEngine.pCharLuck;
		charCheat = GameEngine.pCharCheat;
		charKnowledge = GameEngine.pCharKnowledge;
		uiIndexVer = 0;
		uiIndexHor = 1;
		posX = posXfinal;
		posY =  SSDeviceInfo.HEIGHT;
	}
	
	public static void showPopupTutorial(String _title, String text){
		
		showPopup = true;
		type = 22;
		textLine = 0;
		title = _title;	
		textA = text;
		softkeyLeft = GameCanvas.lang[1];
		softkeyRight = "";
		
		// A 1/20 margin plus a 9/10 width centers the box. At a width of 240 this gives x = 12 and
		// width = 216.
		posXfinal = SSDeviceInfo.WIDTH / 20;
		posYfinal = 55; 
		width = SSDeviceInfo.WIDTH * 9 / 10;
		height = 140;
		posX = posXfinal;
		posY = posYfinal;	
	}
	
	public static void showPopupExit(){
		
		showPopup = true;
		type = 25;
		textLine = 0;
		title = GameCanvas.lang[22].toUpperCase();
		textA = GameCanvas.lang[40];
		textB = GameCanvas.lang[13].toUpperCase();
		textC = GameCanvas.lang[14].toUpperCase();
		align = Graphics.HCENTER | Graphics.TOP;
        softkeyLeft = GameCanvas.lang[3].toUpperCase();
        softkeyRight = GameCanvas.lang[2].toUpperCase();
		
		posXfinal = 20;
		height = 55;
		// The exit bar sits 15 pixels above the bottom edge.
		posYfinal = SSDeviceInfo.HEIGHT - height - 15;
		width = SSDeviceInfo.WIDTH - 40;
		uiIndexVer = 0;
		uiIndexHor = 1;
		posX = posXfinal;
		posY =  SSDeviceInfo.HEIGHT;
	}

	public static void showPopupHelp(){

		showPopup = true;
		type = 24;
		MenuList list = GameEngine.list[GameEngine.LIST_POKER_HANDS];
        // The shared MenuList cursor is reset so the help list opens at its first entry.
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
	
	public static void hidePopup(){
		showPopup = false;
	}

	public static void pressDown() {
		switch (type) {
            case 0:
            case 22:
            case 24:
                textLine++;
                break;
            case 8:
                // Rows run 0 to 8. Row 0 picks the character, rows 1 to 7 map to feature
                // uiIndexVer - 1, and row 8 is not a feature.
                uiIndexVer = Math.min(8, uiIndexVer + 1);
                // skip feature if the visible item has a single variant on selected character
                if (uiIndexVer != 0 && uiIndexVer != 8 && AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiIndexVer - 1].length == 1) {
                    // The recursion always stops, because the index is clamped at 8 and rows 0 and
                    // 8 never recurse.
                    pressDown();
                }
                break;
            case 9:
                uiIndexVer = Math.min(menuOptions.length, uiIndexVer + 1);
                break;
            case 10:
                uiIndexVer = Math.min(4, uiIndexVer + 1);
                break;
            case 11:
                uiIndexVer = Math.min(4, uiIndexVer + 1);
                break;
            case 13:
                uiIndexVer = Math.min(2, uiIndexVer + 1);
                break;
            case 16:
                // Unlike the options menu, this is clamped to the last valid index, because
                // pressRight reads menuInGame[uiIndexVer].
                uiIndexVer = Math.min(menuInGame.length - 1, uiIndexVer + 1);
                break;
            case 21:
                uiIndexVer = Math.min(3, uiIndexVer + 1);
                break;
		}
	}

	public static void pressUp() {
		switch (type) {
            case 0:
            case 22:
            case 24:
                textLine = Math.max(0, textLine - 1);
                break;
            case 8:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                // skip feature if the visible item has a single variant on selected character
                if (uiIndexVer != 0 && uiIndexVer != 8 && AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiIndexVer - 1].length == 1) {
                    // This stops at row 0 for the same reason as in pressDown.
                    pressUp();
                }
                break;
            case 9:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case 10:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case 11:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case 13:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case 16:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
            case 21:
                uiIndexVer = Math.max(0, uiIndexVer - 1);
                break;
		}
	}

	public static void pressLeft() {
		switch (type) {
            case 7: // equip
            case 2: // question
            case 23:
            case 25:
                uiIndexHor = 0;
                break;

            case 3: // buy lottery check
                uiIndexHor = 0;
                // Moving left cannot land on option 0 when the table's price or reputation need
                // isn't met, so the cursor is forced back to 1.
                if (GameEngine.state == 52 // disable if requirements are not met
                        && (GameEngine.pMoney < GameEngine.getTableData(data, 2)
                        || GameEngine.pReputation < GameEngine.getTableData(data, 3))) {
                    uiIndexHor = 1;
                } else if (GameEngine.state == 53 // disable if user has no money and buy lottery
                        && (GameEngine.pMoney < GameEngine.getTableData(data, 2))) {
                    uiIndexHor = 1;
                }
                break;

            case 4: // buy shop object
                // Option 0 is reachable only when the object is affordable; otherwise uiIndexHor
                // stays where it was.
                if (GameEngine.pMoney >= GameEngine.OBJECT_PRICE[data]) {
                    uiIndexHor = 0;
                }
                break;

            case 5: // travel
                uiIndexHor = 0;
                // This uses the same guard as the lottery case, based on the travel price for the
                // route currently selected in GameEngine.
                if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)) {
                    uiIndexHor = 1;
                }
                break;

            case 8: // edit avatar
                if (uiIndexVer == 0) {
                    // Adding n - 1 before % n steps back one place without going negative, since
                    // Java's % keeps the sign. With 3 characters, 0 goes to 2.
                    uiSelectedChar = (uiSelectedChar + 3 - 1) % 3;
                    AvatarManager.setChar(uiSelectedChar);
                    AvatarManager.refreshAvatar();
                } else if (uiIndexVer != 8) {
                    uiSelectedFeature = uiIndexVer - 1;
                    uiSelectedVariant = AvatarManager.avatarArray[uiSelectedFeature];
                    // This uses the same wrap-around step over the variants of the selected
                    // character's feature. With 4 variants, 0 goes to 3.
                    uiSelectedVariant = (uiSelectedVariant + AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiSelectedFeature].length - 1) 
                            % AvatarManager.RESOURCE_FRAME[uiSelectedChar][uiSelectedFeature].length;
                    AvatarManager.setFeature(uiSelectedFeature, uiSelectedVariant);
                    AvatarManager.refreshAvatar();
                }
                break;
            case 11:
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

            case 21: // change character count free points
                if (uiIndexVer == 0) {
                    charLuck = Math.max(0, charLuck - 1);
                } else if (uiIndexVer == 1) {
                    charCheat = Math.max(0, charCheat - 1);
                } else if (uiIndexVer == 2) {
                    charKnowledge = Math.max(0, charKnowledge - 1);
                } else if (uiIndexVer == 3) { // Save
                    uiIndexHor = 0;
                    // 5% of pMoney never exceeds pMoney, so this blocks saving only when money is
                    // below 10. For example, 9 gives max(10, 0) = 10 and is blocked, while 200
                    // gives max(10, 10) = 10 and is allowed.
                    if (GameEngine.pMoney < Math.max(10, GameEngine.pMoney * 5 / 100)) {
                        uiIndexHor = 1;
                    }
                }
                break;

            case 24:
                // Help has 4 pages that wrap both ways. textLine is reset so each page opens at
                // its top.
                uiIndexHor = (uiIndexHor + 4 - 1) % 4;
                textLine = 0;
                break;
		}
	}

	public static void pressRight() {
		switch (type) {
            case 7: // equip
            case 2: // question
            case 3: // buy lottery check
            case 5: // travel
            case 4: // buy shop object
            case 23:
            case 25:
                uiIndexHor = 1;
                break;

            case 8: // edit avatar
                if (uiIndexVer == 0) {
                    uiSelectedChar = (uiSelectedChar + 1) % 3;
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
            case 9:
                // This matches the label text itself, so the sound toggle only works if the menu
                // entry was built from the same uppercased lang[30].
                if (menuOptions[uiIndexVer].equals(GameCanvas.lang[30].toUpperCase())) {
                    if (GameEngine.isSoundOn) {
                        GameEngine.isSoundOn = false;
                        GameEngine.music.stopCurrentSound();
                        GameEngine.soundFx.stopCurrentSound();
                    } else {
                        GameEngine.isSoundOn = true;
                        // The menu and in-game toggles restart different music tracks, 0 here and
                        // 1 for type 16.
                        GameEngine.music.playSound(0, -1);
                        GameEngine.soundFx.stopCurrentSound();
                    }
                }
                break;
            case 11:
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
            case 16:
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
            case 21: // change character count free points
                // Points are only added while getFreePoints() reports some left, and removing a
                // point never goes below 0.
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
            case 24:
                uiIndexHor = (uiIndexHor + 1) % 4;
                textLine = 0;
                break;
		}
	}
	
	public static void paint(Graphics g) {		
		
		g.reset();
        // posX and posY ease toward their final values on every frame. Popups that start
        // off-screen at -height or HEIGHT slide in, and those that start at posYfinal show at
        // once.
        posX = GameEngine.motion(posX, posXfinal, 2, 2);
        posY = GameEngine.motion(posY, posYfinal, 2, 2);
		paintBackground(g, posX, posY, width, height);
		
		// type picks both the painter here and the key handling above. Types 2, 23 and 25 share
		// paintQuestion.
		switch (type) {
            case 0:
                paintNormal(g);
                break;
            case 1:
                paintOK(g);
                break;
            case 2:
                paintQuestion(g);
                break;
            case 3:
                paintPlayGame(g);
                break;
            case 4:
                paintObjectBuy(g);
                break;
            case 5:
                paintTravel(g);
                break;
            case 6:
                paintCalendar(g);
                break;
            case 7:
                paintObjectEquip(g);
                break;
            case 8:
                paintEditAvatar(g);
                break;
            case 9:
                paintMenuOptions(g);
                break;
            case 10:
                paintMenuLang(g);
                break;
            case 11:
                paintMenuQuickGame(g);
                break;
            case 12:
                paintAchievList(g);
                break;
            case 13:
                paintCheatAndWisdom(g);
                break;
            case 14:
                paintCheats(g);
                break;
            case 15:
                paintWisdom(g);
                break;
            case 16:
                paintMenuInGame(g);
                break;
            case 17:
                paintWinner(g);
                break;
            case 18:
                paintLooser(g);
                break;
            case 19:
                paintGameOver(g);
                break;
            case 20:
                paintCheater(g);
                break;
            case 21:
                paintChangeChars(g);
                break;
            case 22:
                paintTutorial(g);
                break;
            case 23:
                paintQuestion(g);
                break;
            case 24:
                paintHelp(g);
                break;
            case 25:
                paintQuestion(g);
                break;
        }
	}

    private static void paintNormal(Graphics g) {
        // title
        SSFont font = GameCanvas.resFonts[0];
        font.drawString(g, 1, title.toCharArray(), posX + width / 2, posY + 6, Graphics.TOP | Graphics.HCENTER);

        // text
        textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), posX + 4, posY + 2 + GameCanvas.resFonts[0].getFontHeight() + 8,
                width - 5, height - 2 - GameCanvas.resFonts[2].getFontHeight() - 6, // space for softkeys
                align, textLine, 7, 0x6600);
    }
}
