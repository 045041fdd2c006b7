/*
 * Draws a horizontally scrolling strip of items, one slot per true flag in GameEngine.pObjects.
 * refresh rebuilds eObject from those flags. pressLeft and pressRight move the selected index
 * uiIndexHor and the target offset listXfinal. Each paint call first runs update, which recentres
 * and clamps listXfinal and eases listX toward it through GameEngine.motion; paintNormal then
 * draws every slot at listX. positionMenu is refilled with each slot's x on every frame, and set
 * to null while the list is empty.
 */
package com.raldania.poker;

import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

public class HorizontalList
{

    /**
     * Y offset of the description line below the strip; the name line sits at offset 2.
     */
    private final static int DESC_HEIGHT = 14;
    public final static int SELECTOR_WIDTH = 37;
    public final static int SELECTOR_HEIGHT = 36;

    public final static int TYPE_NORMAL = 0;
    public int type = TYPE_NORMAL;

    public boolean uiIsEmpty = true;
    public boolean uiSelected = false;
    public int uiIndexHor = 0;
    public int uiIndexVer = 0;
    public int menuFrames = 0;

    private final static int ELEMENT_WIDTH = SELECTOR_WIDTH - 7;
    public final static int MIN_STEP = 2;
    public final static int SPEED = 3;
    private final static int WINDOW_HEIGHT = SELECTOR_HEIGHT;
    public final static int BAR_BLACK_WIDTH = 12;
    /**
     * Fixed top y of the strip, in pixels.
     */
    public final static int WINDOW_Y = 165;

    private int windowX = 0;
    private int windowY = 0;
    private int windowWidth = 0;
    private int windowHeight = 0;
    private int listX = 0;
    private int listY = 0;
    private int listXfinal = 0;
    private int listYfinal = 0;
    private int listWidth = 0;

    /**
     * Indices into pObjects of the flagged items, in ascending order; slot e shows item
     * eObject[e].
     */
    public int[] eObject = null;
    public int[] positionMenu;

    /**
     * Holds the item count in refresh, then serves as the fill cursor.
     */
    private int step = 1;
    private int diffX = 0;
    private int diffY = 0;
    private int paintX = 0;
    private int paintY = 0;
    private int color = 0;

    public HorizontalList()
    {
        type = TYPE_NORMAL;
        uiIsEmpty = true;

        windowX = 0;
        windowY = WINDOW_Y;
        windowWidth = SSDeviceInfo.WIDTH;
        windowHeight = WINDOW_HEIGHT;
        listX = windowX;
        listY = windowY;
        listXfinal = listX;
        listYfinal = listY;

    }

    public void refresh()
    {
        // The result sizes eObject and must equal the number of true entries, since the loop below
        // writes one slot per true entry.
        step = MathStats.sum(GameEngine.pObjects);

        // Rebuild the object list and its width
        if (step == 0)
        {
            // An empty list keeps the old eObject, listWidth and uiIndexHor; paintNormal checks
            // uiIsEmpty before touching them.
            uiIsEmpty = true;

        } else
        {
            uiIsEmpty = false;
            // The array is reallocated only when the count changes; with the same count, it is
            // overwritten in place.
            if (eObject == null)
            {
                eObject = new int[step];
                // Each slot is 37 px wide, so 5 items give a 185 px strip.
                listWidth = eObject.length * SELECTOR_WIDTH;
            } else if (eObject.length != step)
            {
                eObject = null;
                GameEngine.garbageCollector();
                eObject = new int[step];
                listWidth = eObject.length * SELECTOR_WIDTH;
            }

            // Example: flags {false, true, false, true} give eObject {1, 3}.
            step = 0;
            for (int o = 0; o < GameEngine.pObjects.length; o++)
            {
                if (GameEngine.pObjects[o])
                {
                    eObject[step] = o;
                    step++;
                }
            }
        }
    }

    public int getObjectSelected()
    {
        // Needs a non-empty list from refresh and uiIndexHor within eObject's bounds.
        return eObject[uiIndexHor];
    }

    public void pressLeft()
    {
        // update recentres listXfinal from uiIndexHor on each paint, so this shift is only where
        // the next update starts.
        uiIndexHor = Math.max(0, uiIndexHor - 1);
        if (uiIndexHor != 0)
        {
            listXfinal += SELECTOR_WIDTH;
        }
    }

    public void pressRight()
    {
        // The index is clamped to the last slot; eObject must already be built.
        uiIndexHor = Math.min(uiIndexHor + 1, eObject.length - 1);
        listXfinal -= SELECTOR_WIDTH;
    }

    private void update()
    {
        // Keep the selected element centered when the list is wider than the window
        if (listWidth > windowWidth)
        {

            // Aligns the selected slot's left edge with windowX + (windowWidth - 37) / 2. Example:
            // width 240 gives 101; at index 3 the target becomes 101 - 111 = -10.
            if (listXfinal + (uiIndexHor * SELECTOR_WIDTH) < windowX + ((windowWidth - SELECTOR_WIDTH) / 2))
            {
                listXfinal += (windowX + ((windowWidth - SELECTOR_WIDTH) / 2)) - (listXfinal + (uiIndexHor * SELECTOR_WIDTH));
            } else if (listXfinal + (uiIndexHor * SELECTOR_WIDTH) > windowX + ((windowWidth - SELECTOR_WIDTH) / 2))
            {
                listXfinal -= (listXfinal + (uiIndexHor * SELECTOR_WIDTH)) - (windowX + (windowWidth - SELECTOR_WIDTH) / 2);
            }
        }
        if (listWidth <= windowWidth)
        {
            // A strip that fits is centred at once, with no easing, since listX is set too.
            // Example: 3 items (111 px) on 240 px start at x 64.
            listX = listXfinal = windowX + ((windowWidth - listWidth) >> 1);

        } else
        {
            // Clamps so no gap shows at either end. Example: 10 items (370 px) on 240 px keep
            // listXfinal between -130 and 0. Index 0 wants 101 but gets 0.
            if (listXfinal > windowX)
            {
                listXfinal = windowX;
            } else if (listXfinal + listWidth < windowX + windowWidth)
            {
                listXfinal = windowX + windowWidth - listWidth;
            }

        }
        // listX moves toward listXfinal a little each frame, using MIN_STEP and SPEED.
        listX = GameEngine.motion(listX, listXfinal, MIN_STEP, SPEED);
    }

    public void paint(Graphics g)
    {
        switch (type)
        {
            case TYPE_NORMAL:
                update();
                paintNormal(g);
                break;
        }
        // Counts paint calls whatever the type.
        menuFrames++;
    }

    private void paintNormal(Graphics g)
    {
        if (!uiIsEmpty)
        {
            paintX = listX;
            paintY = listY;

            // Resized only when the item count changes, so positionMenu always has one entry per
            // slot.
            if (positionMenu == null || positionMenu.length != eObject.length)
            {
                positionMenu = new int[eObject.length];
            }

            for (int e = 0; e < eObject.length; e++)
            {
                positionMenu[e] = paintX;

                // The highlight colour cycles through UICOLORS, one step per game frame.
                if (uiSelected && e == uiIndexHor)
                {
                    GameCanvas.paintRectFill(g, paintX, paintY, SELECTOR_WIDTH, SELECTOR_HEIGHT,
                            20, PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
                }

                // Equipped items get the red background.
                if (GameEngine.pObjectsEquiped[eObject[e]])
                {
                    GameCanvas.paintImage(g, GameCanvas.RES_PNG_STORE_BG_RED, paintX + 3, paintY + 3, 20);
                } else
                {
                    GameCanvas.paintImage(g, GameCanvas.RES_PNG_STORE_BACKGROUND, paintX + 3, paintY + 3, 20);
                }
                // The icon image id is the first store icon id plus the item index. Anchor 3 is
                // HCENTER | VCENTER, centring it in the slot.
                GameCanvas.paintImage(g, GameCanvas.RES_PNG_STORE_TRAVEL + eObject[e], paintX + (SELECTOR_WIDTH >> 1),
                        paintY + (SELECTOR_HEIGHT / 2), 3);

                // OBJECT NAME AND DESCRIPTION
                if (uiSelected && e == uiIndexHor && e == 0 && eObject.length > 3)
                {
                    // With more than 3 items, the first slot's text is left-aligned and the last
                    // slot's right-aligned, so it runs inward from the strip's ends; other slots
                    // centre it.
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_NAMES_DATA + eObject[e]].toCharArray(),
                            paintX + 5,
                            windowY + SELECTOR_WIDTH + 2, Graphics.TOP | Graphics.LEFT);
                    GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_MODIFIERS_DATA + eObject[e]].toCharArray(),
                            paintX + 5,
                            windowY + SELECTOR_WIDTH + DESC_HEIGHT, Graphics.TOP | Graphics.LEFT);
                } else if (uiSelected && e == uiIndexHor && e == eObject.length - 1 && eObject.length > 3)
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_NAMES_DATA + eObject[e]].toCharArray(),
                            paintX + SELECTOR_WIDTH - 5,
                            windowY + SELECTOR_WIDTH + 2, Graphics.RIGHT | Graphics.TOP);
                    GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_MODIFIERS_DATA + eObject[e]].toCharArray(),
                            paintX + SELECTOR_WIDTH - 5,
                            windowY + SELECTOR_WIDTH + DESC_HEIGHT, Graphics.RIGHT | Graphics.TOP);
                } else if (uiSelected && e == uiIndexHor)
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_NAMES_DATA + eObject[e]].toCharArray(),
                            paintX + (SELECTOR_WIDTH / 2) - 5,
                            windowY + SELECTOR_WIDTH + 2, Graphics.HCENTER | Graphics.TOP);
                    GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, GameCanvas.lang[GameCanvas.TSTORE_MODIFIERS_DATA + eObject[e]].toCharArray(),
                            paintX + (SELECTOR_WIDTH / 2) - 5,
                            windowY + SELECTOR_WIDTH + DESC_HEIGHT, Graphics.HCENTER | Graphics.TOP);
                }

                paintX += SELECTOR_WIDTH;
            }
            // With nothing selected, a hint line spans the strip instead of an item name.
            if (!uiSelected)
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, GameCanvas.lang[GameCanvas.TCHARACTER_D2].toCharArray(),
                        windowX + 5,
                        windowY + SELECTOR_WIDTH + 2, (windowWidth - 10), 50, Graphics.HCENTER | Graphics.TOP);
            }
            paintBars(g);
        } else
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameCanvas.lang[GameCanvas.TCHARACTER_D1].toCharArray(),
                    windowX + 10,
                    windowY + 5, (windowWidth - 20), 50, Graphics.HCENTER | Graphics.TOP);
            // Cleared so that no stale slot positions remain while nothing is drawn.
            positionMenu = null;
        }
    }

    private void paintBars(Graphics g)
    {
        color = 0x6600;
        if (uiSelected)
        {
            // While selected, the bars take the same cycling colour as the highlight.
            color = PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length];
        }
        // The left arrow shows once the strip starts at least 6 px (half a bar) left of the
        // window, meaning items lie hidden on that side.
        if (listX <= windowX - BAR_BLACK_WIDTH / 2)
        {
            GameCanvas.paintRectFill(g, windowX, windowY, BAR_BLACK_WIDTH, windowHeight, 20, color, false);
            GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_LEFT, windowX + (BAR_BLACK_WIDTH / 4), windowY + 13, false);
        }
        // The right arrow shows when the strip ends at least 6 px past the window's right edge.
        if (listX + listWidth >= windowX + windowWidth + BAR_BLACK_WIDTH / 2)
        {
            GameCanvas.paintRectFill(g, windowX + windowWidth - BAR_BLACK_WIDTH, windowY, BAR_BLACK_WIDTH, windowHeight, 20, color, false);
            GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_RIGHT, windowX + windowWidth - BAR_BLACK_WIDTH + (BAR_BLACK_WIDTH / 4), windowY + 13, false);
        }
    }
}
