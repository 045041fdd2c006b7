package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

/**
 * Static state and painters for several popup layouts. After painting, positionButton holds the
 * button hit rectangles of the layout that was painted last.
 */
public class PopUp {
    /**
     * Each row is {left, right, top, bottom} in screen pixels. The row count (1 or 2) depends on
     * which popup painted last, so read it only after a paint.
     */
    public static int[][] positionButton;
    /**
     * The highlighted button's fill steps through these colours, one per game frame, via
     * gameFrames % length.
     */
    public static final int[] UICOLORS = {52224, 43520, 39168, 34816, 43520, 52224, 56576};
    public static int uiIndexHor = 0;
    public static int uiIndexVer = 0;
    public static int data = 0;
    public static String title = "Popup Title";
    private static String textA = "Popup Text";
    private static String textB = "";
    private static String textC = "";
    public static int posX = 0;
    public static int posY = 0;
    public static int width = 0;
    public static int height = 0;
    private static int paintY = 0;
    
    /**
     * Travel summary: origin, destination, transport, days and price, with two buttons below.
     * Buttons are disabled when the player cannot pay.
     */
    private static void paintTravel(Graphics g) {        
        paintY = posY;
        // paintY is a running cursor. Each label row moves it down by a fixed step (6, then 19,
        // then 14 per row).
        paintY += 6;//Texto centrado
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        paintY += 19;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[45] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        // City names sit at lang[210 + city]. GameEngine.uiIndexHor is the chosen destination,
        // which is separate from PopUp.uiIndexHor (the highlighted button).
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[210 + GameEngine.pCity].toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[46] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[210 + GameEngine.uiIndexHor].toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[44].toUpperCase() + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        // Only transport modes 0 to 2 have a label. Any other value leaves this row's value blank,
        // but it is still passed to getTravelDays and getTravelPrice.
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
        // Singular "day" only when the count is exactly 1; 0 gives "0 days".
        GameCanvas.resFonts[0].drawString(g, (GameEngine.getTravelDays(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor) + " " + (GameEngine.getTravelDays(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor) == 1 ? "day" : "days")).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        paintY += 14;
        GameCanvas.resFonts[0].drawString(g, 1, (GameCanvas.lang[102] + ":").toCharArray(), posX + width / 2 - 15, paintY, Graphics.RIGHT | Graphics.TOP);
        // An unaffordable price is drawn in font style 2. The same comparison at the button step
        // decides whether the left button is usable.
        if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor))
            GameCanvas.resFonts[0].drawString(g, 2, ("$" + GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        else
            GameCanvas.resFonts[0].drawString(g, ("$" + GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)).toCharArray(), posX + width / 2 - 5, paintY, Graphics.LEFT | Graphics.TOP);
        //BOTON
        if (positionButton == null || positionButton.length != 2) {
            // Reallocate only when the row count differs from this layout's, so a repeat paint
            // reuses the array.
            positionButton = new int[2][4];
        }
        // Each button is WIDTH/3 wide and centred on a quarter of the popup. Example: posX 0,
        // width 240, WIDTH 240 gives centre 60, left 20, right 100.
        positionButton[0][0] = posX + width / 4 - SSDeviceInfo.WIDTH / 6;
        positionButton[0][1] = positionButton[0][0] + SSDeviceInfo.WIDTH / 3;
        // The button spans height-30 to height-10, so labels drawn at height-20 with VCENTER sit
        // in its middle.
        positionButton[0][2] = posY + height - 30;
        positionButton[0][3] = positionButton[0][2] + 20;
        
        positionButton[1][0] = posX + width * 3 / 4- SSDeviceInfo.WIDTH / 6;
        positionButton[1][1] = positionButton[1][0] + SSDeviceInfo.WIDTH / 3;
        positionButton[1][2] = posY + height - 30;
        positionButton[1][3] = positionButton[1][2] + 20;


        // When money is short, the highlight is always on the right button whatever uiIndexHor is,
        // and the left button gets tiled image 5 instead of a fill.
        if (GameEngine.pMoney < GameEngine.getTravelPrice(GameEngine.uiIndexVer, GameEngine.pCity, GameEngine.uiIndexHor)) {
            //NO
            GameCanvas.paintRectFill(g, positionButton[1][0], positionButton[1][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
            GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[236].toUpperCase().toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
            GameCanvas.paintImageTiled(g, 5, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20);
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
     * Calendar popup: title, date text and an optional event row, with one centred button.
     */
    private static void paintCalendar(Graphics g) {
        paintY = posY;
        paintY += 12;
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        paintY += 28;
        GameCanvas.resFonts[0].drawString(g, textA.toCharArray(), posX + width / 2, paintY, Graphics.HCENTER | Graphics.TOP);
        //IMAGES
        if (GameEngine.pDiaryEvents[GameEngine.pDay] != 0 && GameEngine.getDiaryData(GameEngine.pDay, 0) == GameEngine.pCity) {
            // This branch moves the cursor 32+4+20 = 56 px before textC, against 50 px in the
            // other branch.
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
        // The single button's top is height-30 and its bottom height-10, matching the label centre
        // at height-20.
        positionButton[0][2] = posY + height - 20 - 10;
        positionButton[0][3] = positionButton[0][2] + 20;
        GameCanvas.paintRectFill(g, positionButton[0][0], positionButton[0][2], SSDeviceInfo.WIDTH / 3, 20, 0, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
        GameCanvas.resFonts[0].drawString(g, GameCanvas.lang[1].toCharArray(), posX + width / 2, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
    }
    /**
     * Equipment popup. Items 0 to 4 get one button; other items get an equip/unequip pair whose
     * state comes from pObjectsEquiped[data].
     */
    private static void paintObjectEquip(Graphics g) {
        int titleX = posX + 8;
        int descX = posX + width - 8;
        GameCanvas.resFonts[0].drawString(g, 1, title.toCharArray(), titleX, posY + 6, Graphics.TOP | Graphics.LEFT);
        GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), descX, posY + 6, Graphics.TOP | Graphics.RIGHT);
        // textB wraps inside a box width-16 wide and 60 high, starting 20 px below the popup top.
        GameCanvas.resFonts[1].drawString(g, textB.toCharArray(), posX + 8, posY + 20, width - 16, 60, Graphics.TOP | Graphics.LEFT);
                    // data values 0 to 4 get only the single button; 5 and up fall through to the
                    // equip logic.
                    if (data == 0 || data == 1 || data == 2 || data == 3 || data == 4){
                        //RANDOM
                        if (positionButton == null || positionButton.length != 1) {
                            positionButton = new int[1][4];
                        }
                        positionButton[0][0] = posX + width / 2 - SSDeviceInfo.WIDTH / 6;
                        positionButton[0][1] = positionButton[0][0] +SSDeviceInfo.WIDTH / 3;
                        positionButton[0][2] = posY + height - 16 - 10;
                        positionButton[0][3] = positionButton[0][2] + 20;
                        // Here the fill is anchored at its centre, height-16. The hit rectangle
                        // (top height-26, bottom height-6) covers the same area.
                        GameCanvas.paintRectFill(g, posX + width / 2, posY + height - 16, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                        
                        GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[1].toUpperCase().toCharArray(), posX + width / 2, posY + height - 16 , Graphics.HCENTER | Graphics.VCENTER);
                    } else{
                         // data is used as an index, so it must lie within pObjectsEquiped.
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
                             // No more than 3 objects can be equipped at once. A 4th unequipped
                             // item goes to the branch with the left button disabled.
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
                                 // Painting changes selection state: it forces the highlight onto
                                 // the right button, because the left one cannot be chosen here.
                                 // This value persists after the paint.
                                 uiIndexHor =1;
                                GameCanvas.paintRectFill(g, posX + width * 3 / 4, posY + height - 20, SSDeviceInfo.WIDTH / 3, 20, Graphics.HCENTER | Graphics.VCENTER, UICOLORS[GameEngine.gameFrames % UICOLORS.length], false);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[109].toCharArray(), posX + width / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                                // The disabled left button gets tiled image 5 over the same
                                // rectangle as its hit area.
                                GameCanvas.paintImageTiled(g, 5, posX + width / 4 - SSDeviceInfo.WIDTH / 6, posY + height -30, SSDeviceInfo.WIDTH / 3, 20);
                                 GameCanvas.resFonts[0].drawString(g,  GameCanvas.lang[6].toUpperCase().toCharArray(), posX + width * 3 / 4, posY + height - 20, Graphics.HCENTER | Graphics.VCENTER);
                             }
                         }
                    }

    }
}
