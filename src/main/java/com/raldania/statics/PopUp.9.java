package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;
import com.raldania.poker.MenuList;
import com.raldania.pokerEngine.Card;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;

import javax.microedition.lcdui.Graphics;

public class PopUp {

    public static int[][] positionButton;
    public static int uiIndexHor = 0;
    public static int uiIndexVer = 0;
    public static String title = "Popup Title";
    private static String textA = "Popup Text";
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
    public static int[] hand = new int[5];
    public static boolean handUpdate = true;
    private static int auxInt = 0;

    private static void paintHelp(Graphics g) {
        paintX = posX;
        paintY = posY;
        int currentIndex = 0;
        if(uiIndexHor == 0) currentIndex = 2;
        // Rows currentIndex and currentIndex + 1 hold the two arrow buttons as {left, right, top,
        // bottom}. The array is only reallocated when its row count has to change.
        if(positionButton == null || positionButton.length!=currentIndex+2) positionButton = new int[currentIndex+2][4];
        switch(uiIndexHor) {
            case 0:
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
            // The sample hand is built once and kept across repaints until something sets
            // handUpdate back to true.
            if(handUpdate) {
                handUpdate = false;
                int suit;
                int rank;
                // build a random sample hand for the selected poker hand
                switch(MenuList.uiIndexVer) {
                    case 0:
                        rank = MathStats.rand(0, 8);
                        suit = MathStats.rand(0, 3);
                        // rank is at most 8, so rank + 4 stays within 0..12.
                        hand[4] = Card.getCard(rank, suit);
                        hand[3] = Card.getCard(rank+1, suit);
                        hand[2] = Card.getCard(rank+2, suit);
                        hand[1] = Card.getCard(rank+3, suit);
                        hand[0] = Card.getCard(rank+4, suit);
                        break;
                    case 1:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+1)%4);
                        hand[2] = Card.getCard(rank, (suit+2)%4);
                        hand[3] = Card.getCard(rank, (suit+3)%4);
                        // An offset of 1..12 mod 13 never gives back rank, so the kicker never
                        // makes a fifth card of the same rank.
                        hand[4] = Card.getCard((rank+MathStats.rand(1, 12))%13, MathStats.rand(0, 3));
                        break;
                    case 2:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+2)%4);
                        hand[2] = Card.getCard(rank, (suit+1)%4);
                        rank = (rank+MathStats.rand(1, 12))%13;
                        suit = MathStats.rand(0, 3);
                        hand[3] = Card.getCard(rank, suit%4);
                        // Suits suit and suit + 3 mod 4 always differ, so the pair is two distinct
                        // cards.
                        hand[4] = Card.getCard(rank, (suit+3)%4);
                        break;
                    case 3:
                        suit = MathStats.rand(0, 3);
                        // The rank bands 10-12, 8-9, 6-7, 3-5 and 0-2 do not overlap, so all ranks
                        // differ, and the highest and lowest are at least 8 apart, so the hand is
                        // never a straight.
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
                        hand[4] = Card.getCard(rank, MathStats.rand(0, 3));
                        hand[3] = Card.getCard(rank+1, MathStats.rand(0, 3));
                        hand[2] = Card.getCard(rank+2, MathStats.rand(0, 3));
                        hand[1] = Card.getCard(rank+3, MathStats.rand(0, 3));
                        hand[0] = Card.getCard(rank+4, MathStats.rand(0, 3));
                        break;
                    case 5:
                        rank = MathStats.rand(0, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+1)%4);
                        hand[2] = Card.getCard(rank, (suit+2)%4);
                        // Kicker offsets 1..5 and 6..12 are disjoint and nonzero, so neither
                        // kicker matches the trips or each other.
                        hand[3] = Card.getCard((rank+MathStats.rand(1, 5))%13, MathStats.rand(0, 3));
                        hand[4] = Card.getCard((rank+MathStats.rand(6, 12))%13, MathStats.rand(0, 3));
                        break;
                    case 6:
                        rank = MathStats.rand(7, 12);
                        suit = MathStats.rand(0, 3);
                        hand[0] = Card.getCard(rank, suit%4);
                        hand[1] = Card.getCard(rank, (suit+2)%4);
                        // The second pair is 1..6 above the first and the single card 1..6 above
                        // that, so the three ranks total 2..12 apart mod 13 and never coincide.
                        rank = (rank+MathStats.rand(1, 6))%13;
                        suit = MathStats.rand(0, 3);
                        hand[2] = Card.getCard(rank, suit%4);
                        hand[3] = Card.getCard(rank, (suit+1)%4);
                        rank = (rank+MathStats.rand(1, 6))%13;
                        suit = MathStats.rand(0, 3);
                        hand[4] = Card.getCard(rank, suit);
                        break;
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
                    case 8:
                        suit = MathStats.rand(0, 3);
                        rank = MathStats.rand(10, 12);
                        hand[0] = Card.getCard(rank, suit);
                        rank = MathStats.rand(8, 9);
                        // Suits suit and suit + 2 differ, so this hand is never a flush; the ranks
                        // use the same bands as the flush case.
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
            paintY += GameCanvas.resImagesHeight[11] + GameEngine.list[GameEngine.LIST_POKER_HANDS].windowHeight;
            for(int c = 0; c < 5; c++) {
                // Left edges sit at WIDTH/2 + (-55, -33, -11, 11, 33), 22 px apart, e.g. WIDTH 240
                // gives 65, 87, 109, 131, 153.
                Card.paintCard(g, hand[c], (SSDeviceInfo.WIDTH>>1)-((5-c*2)*22>>1), paintY);
            }
            paintY += 31;
            SSFont font = GameCanvas.resFonts[1];
            font.drawString(g, GameCanvas.lang[449+MenuList.uiIndexVer].toCharArray(), posX+4, paintY, width-12, 55, Graphics.TOP|Graphics.HCENTER);
        }
        else {
            paintY += GameCanvas.resImagesHeight[11] + 2;
            // The value drawString returns is passed back in on the next paint, so textLine
            // carries over between frames.
            textLine = GameCanvas.resFonts[1].drawString(g, textA.toCharArray(), paintX + 6, paintY, width - 12, height - (GameCanvas.resImagesHeight[11] << 1), Graphics.TOP | Graphics.LEFT, textLine, 7, 0x6600);
        }
        if(uiIndexHor == 0) {
            // Undo the content offsets so paintY is back at posY + 3; the title bar and both
            // buttons are then drawn at the top, over the content.
            paintY -= GameCanvas.resImagesHeight[11] + GameEngine.list[GameEngine.LIST_POKER_HANDS].windowHeight;
            paintY -= 31;
        }
        else paintY -= GameCanvas.resImagesHeight[11] + 2;
        GameCanvas.paintImageTiled(g, 11, paintX + 3, paintY, width - 6, GameCanvas.resImagesHeight[11]);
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
     * Draws a framed box from image 26: 6 px corners, 32 px edge and centre tiles, each shown
     * through its own clip. The clip is left set to the last tile, so callers must reset it.
     */
    public static void paintBackground(Graphics g, int x, int y, int width, int height) {
        int i, j;
        g.setClip(x, y, 6, 6);
        g.drawImage(GameCanvas.resImages[26], x, y, 20);
        g.setClip(x + width - 6, y, 6, 6);
        // The -44 offset lines the image's far edge up with x + width only if image 26 is 44 px
        // wide and high.
        g.drawImage(GameCanvas.resImages[26], x + width - 44, y, 20);
        g.setClip(x, y + height - 6, 6, 6);
        g.drawImage(GameCanvas.resImages[26], x, y + height - 44, 20);
        g.setClip(x + width - 6, y + height - 6, 6, 6);
        g.drawImage(GameCanvas.resImages[26], x + width - 44, y + height - 44, 20);
        // The bound is inclusive, so the last tile is clipped to the remaining width; that width
        // is 0 when width - 12 is a multiple of 32.
        for(i = 0; i <= (width-12)/32; i++) {
            g.setClip(x + 6 + i * 32, y, Math.min(width - 12 - i * 32, 32), 6);
            g.drawImage(GameCanvas.resImages[26], i * 32 + x, y, 20);
            g.setClip(x + 6 + i * 32, y + height - 6, Math.min(width - 12 - i * 32, 32), 6);
            // Anchor 36 is BOTTOM|LEFT, so the bottom rows of the image land just inside y +
            // height; 20 is TOP|LEFT and 24 is TOP|RIGHT.
            g.drawImage(GameCanvas.resImages[26], i * 32 + x, y + height, 36);
        }
        for(i = 0; i <= (height-12)/32; i++) {
            g.setClip(x, y + 6 + i * 32, 6, Math.min(height - 12 - i * 32, 32));
            g.drawImage(GameCanvas.resImages[26], x, i * 32 + y, 20);
            g.setClip(x + width - 6, y + 6 + i * 32, 6, Math.min(height - 12 - i * 32, 32));
            g.drawImage(GameCanvas.resImages[26], x + width, i * 32 + y, 24);
        }
        for(i = 0; i <= (width-12)/32; i++) {
            for(j = 0; j <= (height-12)/32; j++) {
                g.setClip(x + 6 + i * 32, y + 6 + j * 32, Math.min(width - 12 - i * 32, 32), Math.min(height - 12 - j * 32, 32));
                g.drawImage(GameCanvas.resImages[26], i * 32 + x, j * 32 + y, 20);
            }
        }
    }

    /**
     * Unspent points: 4, plus 1, 2 and 3 for pObjects 2, 3 and 4, minus the points already
     * assigned. For example, owning all three with 3 points assigned gives 4 + 6 - 3 = 7.
     */
    public static int getFreePoints() {
        auxInt = 4;
        if(GameEngine.pObjects[2]) auxInt++;
        if(GameEngine.pObjects[3]) auxInt += 2;
        if(GameEngine.pObjects[4]) auxInt += 3;
        auxInt -= charLuck;
        auxInt -= charCheat;
        auxInt -= charKnowledge;
        return auxInt;
    }

    /**
     * An item counts only when it is both owned and equipped. For example, charLuck 2 with items 5
     * and 6 gives 17.
     */
    public static int getCharLuck() {
        auxInt = charLuck;
        if(GameEngine.pObjects[5] && GameEngine.pObjectsEquiped[5]) auxInt += 5;
        if(GameEngine.pObjects[6] && GameEngine.pObjectsEquiped[6]) auxInt += 10;
        return auxInt;
    }

    public static int getCharCheats() {
        auxInt = charCheat;
        if(GameEngine.pObjects[7] && GameEngine.pObjectsEquiped[7]) auxInt += 5;
        if(GameEngine.pObjects[8] && GameEngine.pObjectsEquiped[8]) auxInt += 10;
        return auxInt;
    }

    public static int getCharWisdom() {
        auxInt = charKnowledge;
        if(GameEngine.pObjects[9] && GameEngine.pObjectsEquiped[9]) auxInt += 5;
        if(GameEngine.pObjects[10] && GameEngine.pObjectsEquiped[10]) auxInt += 10;
        return auxInt;
    }
}
