package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.utils.SSDeviceInfo;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;

/**
 * Static painters for the popup screens. They share the popup rectangle (posX, posY, width,
 * height), the selected row uiIndexVer and one touch table, positionButton, which each painter
 * rebuilds for its own layout on every paint.
 */
public class PopUp {

    // Touch areas of the buttons: {left, right, top, bottom}
    public static int[][] positionButton;
    /**
     * Highlight colours, cycled one per frame via gameFrames % 7. For example, frame 10 picks
     * index 3, 0x8800, so the selected row appears to pulse.
     */
    public static final int[] UICOLORS = new int[]{0xCC00, 0xAA00, 0x9900, 0x8800, 0xAA00, 0xCC00, 0xDD00};
    public static int uiIndexVer = 0;
    public static int uiSelectedChar = 0;
    public static int posX, posY, width, height;
    private static int paintX, paintY;
    /**
     * Only tFeatures gets an array here. tChars starts null and must be set before paintEditAvatar
     * runs.
     */
    public static String[] tChars, tFeatures = new String[7];
    public static String[] menuOptions = null;
    public static String[] menuInGame = null;

    private static void paintEditAvatar(Graphics g) {
        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[150].toCharArray(), posX + width / 2, paintY, 17);

        paintX += 8;
        paintY += 18;

        GameCanvas.paintImageFrame(g, 48, paintX + 10, paintY + 30, 70, 50, 7);
        AvatarManager.paintAvatar(g, paintX + 77, paintY + 77);
        // This layout has 9 rows: 0 is the character selector, 1 to 7 are features 0 to 6, and 8
        // is the bottom button. The table is reallocated only when the row count differs, so
        // switching popups replaces it.
        if (positionButton == null || positionButton.length != 9) {
            int[] array = {9, 4};
            // Array.newInstance with dimensions {9, 4} yields an int[9][4], one {left, right, top,
            // bottom} per row.
            positionButton = (int[][]) Array.newInstance(int.class, array);
        }

        paintX += 88;
        positionButton[0][0] = paintX;
        positionButton[0][1] = paintX + 96;
        positionButton[0][2] = paintY - 3;
        positionButton[0][3] = positionButton[0][2] + 15;

        if (uiIndexVer == 0) {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], 96, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            GameCanvas.paintSymbol(g, 6, paintX + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 96 - 7, paintY + 1, false);
        }
        // uiSelectedChar must be a valid index into both tChars and AvatarManager.RESOURCE_FRAME.
        GameCanvas.resFonts[0].drawString(g, 2, tChars[uiSelectedChar].toCharArray(), paintX + 48, paintY, 17);

        for (int i = 0; i < 7; i++) {
            // A feature whose frame list has a single entry offers no choice, so it gets neither a
            // row nor a touch area.
            if (AvatarManager.RESOURCE_FRAME[uiSelectedChar][i].length != 1) {
                // Feature 4 is shown only for character 2.
                if (i != 4 || uiSelectedChar == 2) {

                    paintY += 15;
                    // Selection index i + 1 matches touch row i + 1, even when earlier features
                    // were skipped and the row sits higher on screen.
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

        // The bottom button is centred and a third of the screen wide. For example, with WIDTH 240
        // it spans from the centre minus 40 to the centre plus 40.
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

    private static void paintMenuOptions(Graphics g) {

        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[18].toUpperCase().toCharArray(), posX + width / 2, paintY, 17);

        // Here row 0 is the bottom button and option i uses row i + 1. The selection index does
        // not shift: uiIndexVer == i highlights option i, and uiIndexVer == menuOptions.length
        // selects the bottom button.
        if (positionButton == null || positionButton.length != menuOptions.length + 1) {
            int[] array = {menuOptions.length + 1, 4};
            positionButton = (int[][]) Array.newInstance(int.class, array);
        }


        paintX = posX + (width >> 1);
        paintY += 20;

        for (int i = 0; i < menuOptions.length; ++i) {

            positionButton[i + 1][0] = paintX - 55;
            positionButton[i + 1][1] = positionButton[i + 1][0] + 110;
            positionButton[i + 1][2] = paintY;
            positionButton[i + 1][3] = positionButton[i + 1][2] + GameCanvas.resFonts[0].getFontHeight();


            if (uiIndexVer == i) {
                // 17 equals Graphics.HCENTER | Graphics.TOP, so this highlight is centred on
                // paintX like the text, rather than starting at it.
                GameCanvas.paintRectFill(g, paintX, paintY - 3, 110, 15, 17, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            }


            // Entries are identified by comparing them with upper-cased language strings, so
            // menuOptions must hold upper-cased text. An entry that matches none of the tests is
            // not drawn, but it still takes a row and a touch area.
            if (menuOptions[i].equals(GameCanvas.lang[30].toUpperCase())) {
                if (GameEngine.isSoundOn) {
                    // Toggle entries get lang[31] or lang[32] appended, depending on the current
                    // setting.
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

            paintY += 15;
        }

        positionButton[0][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 3 / 2;
        positionButton[0][1] = posX + width / 2 + SSDeviceInfo.WIDTH / 3;
        positionButton[0][2] = posY + height - 16 - 10;
        positionButton[0][3] = posY + height - 16 + 20;


        if (uiIndexVer == menuOptions.length) {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        } else {
            GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0x00, 0x6600, false);
        }
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16, 3);


    }


    private static void paintMenuInGame(Graphics g) {

        paintX = posX;
        paintY = posY;

        paintY += 6;

        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[18].toUpperCase().toCharArray(), posX + width / 2, paintY, 17);


        paintX = posX + (width >> 1);
        paintY += 20;

        // Unlike the options menu, this table has no bottom-button row, and entry i maps directly
        // to row i and to uiIndexVer == i.
        if (positionButton == null || positionButton.length != menuInGame.length) {
            int[] array = {menuInGame.length, 4};
            positionButton = (int[][]) Array.newInstance(int.class, array);
        }

        for (int i = 0; i < menuInGame.length; ++i) {

            positionButton[i][0] = paintX - 55;
            positionButton[i][1] = positionButton[i][0] + 110;
            // The touch area starts half a font height above the text top.
            positionButton[i][2] = paintY - GameCanvas.resFonts[0].getFontHeight() / 2;
            positionButton[i][3] = positionButton[i][2] + 15;


            if (uiIndexVer == i) {
                GameCanvas.paintRectFill(g, positionButton[i][0], positionButton[i][2], 110, 15, 0x00, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            }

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

    private static String auxString = "";

    /**
     * This painter leaves positionButton unchanged. Whatever table the previous popup built stays
     * in place.
     */
    private static void paintMenuLang(Graphics g) {
        paintX = posX;
        paintY = posY;
        paintY += 5;
        GameCanvas.resFonts[0].drawString(g, 1, GameCanvas.lang[33].toCharArray(), posX + width / 2, paintY, 17);
        paintX = posX + (width >> 1);
        paintY += 21;
        // There are five fixed language rows. Selection index 0 to 4 maps to lang entries 34, 37,
        // 36, 38, 35 in that order, so reordering these branches changes which language each index
        // means.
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

    private static void paintMenuQuickGame(Graphics g) {
        paintX = posX;
        paintY = posY;

        // Rows: 0 is difficulty, 1 is place, 2 is chips, 3 is seats, and 4 is the bottom button.
        // Touch row and uiIndexVer share the same index.
        if (positionButton == null || positionButton.length != 5) {
            int[] array = {5, 4};
            positionButton = (int[][]) Array.newInstance(int.class, array);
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

            // The arrows are drawn 2 px higher, and paintY is restored before the text is drawn so
            // the row's text does not move.
            paintY -= 2;
            GameCanvas.paintSymbol(g, 6, paintX - 55 + 1, paintY + 1, false);
            GameCanvas.paintSymbol(g, 7, paintX + 55 - 7, paintY + 1, false);
            paintY += 2;
        }

        // qDifficulty, qPlace, qChips and qSeats must be valid indices into their matching string
        // arrays.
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
}
