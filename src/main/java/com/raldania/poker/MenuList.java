/*
 * Draws a vertically scrolling list of 40-pixel rows inside a clipped window on a J2ME Graphics
 * canvas, in five layouts chosen by type: generic or store items, calendar days, tables,
 * achievements and poker hands. Constructors set the layout, the window rectangle and the list
 * height, and pressUp and pressDown move the selection and nudge the scroll target. Each paint
 * call first runs a per-layout update that recentres the selected row, clamps the target and eases
 * the list toward it. It then draws every row and finishes with paintBars for the scroll arrows.
 * The selection index and the recorded row positions are static, so every instance shares them.
 */
package com.raldania.poker;

import com.raldania.statics.PopUp;
import com.raldania.utils.SSDeviceInfo;

import javax.microedition.lcdui.Graphics;

public class MenuList
{
    /*CONSTANTS*/
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DIARY = 1;
    public static final int TYPE_TABLES = 2;
    public static final int TYPE_ACHIEVEMENTS = 3;
    public static final int TYPE_POKER_HANDS = 4;

    public static final int MENU_HELP_CARDS_Y_GAP = 0;

    /**
     * Generic row geometry: the image is centred 20 px right and down from the row's top-left
     * corner, the title starts 44 px in and 11 px down, and right-aligned texts end 10 px before
     * the screen's right edge.
     */
    public static final int NORMAL_BAR_WIDTH = SSDeviceInfo.WIDTH;
    /**
     * Height of every row in every layout: listHeight is the row count times this, each row is
     * drawn this far below the previous one, and pressUp and pressDown shift the scroll target by
     * it.
     */
    public static final int NORMAL_BAR_HEIGHT = 40;
    public static final int NORMAL_IMAGE_OFFSET_X = 20;
    public static final int NORMAL_IMAGE_OFFSET_Y = 20;
    public static final int NORMAL_TITLE_OFFSET_X = 44;
    public static final int NORMAL_TITLE_OFFSET_Y = 11;
    public static final int NORMAL_TEXT_S_OFFSET_X = SSDeviceInfo.WIDTH - 10;
    public static final int ELEMENT_TITLE_OFFSET_X = NORMAL_TITLE_OFFSET_X;
    public static final int ELEMENT_TEXT_P_OFFSET_X = NORMAL_TITLE_OFFSET_X;
    public static final int ELEMENT_TEXT_S_OFFSET_X = SSDeviceInfo.WIDTH - 10;
    public static final int ELEMENT_TEXT_T_OFFSET_X = SSDeviceInfo.WIDTH - 10;
    public static final int NORMAL_TEXT_P_OFFSET_X = NORMAL_TITLE_OFFSET_X;

    /**
     * Diary image and title offsets match the generic ones; the day number is drawn centred on the
     * same point as the day's square.
     */
    public static final int DIARY_IMAGE_OFFSET_X = 20;
    public static final int DIARY_IMAGE_OFFSET_Y = 20;
    public static final int DIARY_TITLE_OFFSET_X = 44;
    public static final int DIARY_TITLE_OFFSET_Y = 11;
    public static final int DIARY_TEXT_P_OFFSET_X = 44;
    public static final int DIARY_TEXT_S_OFFSET_X = SSDeviceInfo.WIDTH - 10;
    public static final int DIARY_TEXT_T_OFFSET_X = SSDeviceInfo.WIDTH - 10;

    /**
     * Fixed window used by the MenuList(int[], int) table constructor: full screen width, starting
     * at y 80 and 218 px tall.
     */
    public static final int TABLES_ONLINE_Y = 80;
    public static final int TABLES_ONLINE_HEIGHT = 218;
    public static final int TABLES_ONLINE_WIDTH = SSDeviceInfo.WIDTH;
    public static final int TABLES_ONLINE_X = 0;

    public static final int NORMAL_BAR_SMALL_HEIGHT = 40;
    public static final int NORMAL_BAR_SMALL_WIDTH = SSDeviceInfo.WIDTH;
    public static final int NORMAL_BAR_BLACK_HEIGHT = 16;
    public static final int NORMAL_BAR_BLACK_WIDTH = SSDeviceInfo.WIDTH;
    public static final int NORMAL_BAR_BLACK_TRANSPARENCY = 6;

    public static final int ON_PREVIEW_TITLE_OFFSET_Y = 8;
    public static final int ON_PREVIEW_TEXT_P_OFFSET_Y = 20;
    public static final int ON_PREVIEW_TEXT_S_OFFSET_Y = 8;
    public static final int ON_PREVIEW_TEXT_T_OFFSET_Y = 20;

    public static final int NORMAL_TEXT_P_OFFSET_Y = 22;
    public static final int NORMAL_TEXT_S_OFFSET_Y = 22;

    public static final int DIARY_TEXT_P_OFFSET_Y = NORMAL_TEXT_P_OFFSET_Y;
    /**
     * The diary secondary text is raised to 13 px so it sits above the tertiary text at 22 px;
     * both are right-aligned at the same x.
     */
    public static final int DIARY_TEXT_S_OFFSET_Y = 13;
    public static final int DIARY_TEXT_T_OFFSET_Y = NORMAL_TEXT_P_OFFSET_Y;

    /**
     * Easing for listY: each frame moves a third of the remaining distance, truncated, but never
     * less than 2 px, so long scrolls start fast and the last pixels still settle.
     */
    public static final int MIN_STEP = 2;
    public static final int SPEED = 3;

    /**
     * Achievement and poker-hand windows start 20 px below PopUp.posY.
     */
    private static final int ACHIEVEMENTS_Y = 20;
    private static final int ACHIEVEMENTS_HEIGHT = 80;

    private static final int POKER_HANDS_Y = 20;
    /**
     * Fixed poker-hands window height, a little over two 40-px rows, so its nine rows always need
     * scrolling.
     */
    private static final int POKER_HANDS_HEIGHT = 85;

    /**
     * Top y of each row as last painted, written by the normal, diary and tables painters. It is
     * reallocated whenever the row count differs, and it is static, so the list of those layouts
     * painted most recently owns it.
     */
    public static int[] menuPosition = null;

    public int type = TYPE_NORMAL;
    /**
     * Incremented once per paint call, whatever the layout.
     */
    public int menuFrames = 0;
    /**
     * Visible area of the list; rows are clipped to it minus 6 px at the top and bottom, and the
     * scroll bars are drawn over its first and last 16 px.
     */
    public int windowX = 0, windowY = 0, windowWidth = 0, windowHeight = 0;
    /**
     * listY is the list's current top, eased frame by frame toward listYfinal, the target chosen
     * by the update methods; listHeight is rows times 40 and decides whether the list scrolls at
     * all.
     */
    private int listX = 0, listY = 0, listXfinal = 0, listYfinal = 0, listHeight = 0;
    /**
     * Per-row texts indexed like the rows. The eTitle length sets the row count for every layout
     * except achievements, which leaves these arrays null and counts GameEngine.TOTAL_ACHIEVEMENTS
     * instead.
     */
    private String[] eTitle = null;
    private String[] eTextPrimary = null;
    private String[] eTextSecondary = null;
    private String[] eTextTertiary = null;
    /**
     * Per-row index into GameCanvas.resImages; 0 means no image in the normal and tables layouts,
     * and the diary painter overwrites entries with a green or red square each frame.
     */
    public int[] eImage = null;
    /**
     * Scratch values for the easing step, recomputed on every update.
     */
    private int step = 1, diffX = 0, diffY = 0;
    /**
     * Drawing cursor for the row being painted, advanced 40 px per row from listX, listY.
     */
    private int paintX = 0, paintY = 0;
    /**
     * Selection shared by all lists. In this class only pressUp and pressDown change uiIndexVer,
     * so a newly built list starts on whatever row the previous one left selected.
     */
    public static int uiIndexHor = 0, uiIndexVer = 0;

    /**
     * Game states in which paintBars builds the two-row PopUp.positionButton table for the scroll
     * bars.
     */
    private final int[] scrollButtonStates =
    {
        GameEngine.STATE_PLAY_ADV_CASINO, GameEngine.STATE_PLAY_ADV_CITY, GameEngine.STATE_PLAY_ADV_BAR,
        GameEngine.STATE_PLAY_ADV_STORE, GameEngine.STATE_PLAY_ADV_DIARY
    };

    /**
     * Builds a calendar list of diasMes rows in a caller-given window, with the list top at the
     * window top. Every row starts as "--" with empty texts, to be filled one day at a time
     * through setList(int, ...).
     */
    public MenuList(int diasMes, int pX, int pY, int pW, int pH)
    {
        this.type = TYPE_DIARY;
        this.eTitle = new String[diasMes];
        this.eTextPrimary = new String[diasMes];
        this.eTextSecondary = new String[diasMes];
        this.eTextTertiary = new String[diasMes];
        this.eImage = new int[diasMes];
        this.windowX = pX;
        this.windowY = pY;
        this.windowWidth = pW;
        this.windowHeight = pH;
        this.listX = this.windowX;
        this.listY = this.windowY;
        this.listXfinal = this.listX;
        this.listYfinal = this.listY;
        // Compared against windowHeight by update: for example 31 days give 1240 px, which scrolls
        // in a 218-px window.
        this.listHeight = this.eTitle.length * NORMAL_BAR_HEIGHT;

        for (int d = 0; d < diasMes; d++)
        {
            this.setList(d, "--", "", "", "");
        }
    }

    /**
     * Allocates arrays sized to eTitle and then lets setList install the caller's arrays;
     * eTextTertiary keeps the fresh array of null slots, which the generic painter never reads.
     */
    public MenuList(String[] eTitle, String[] eTextPrimary, String[] eTextSecondary, int[] eImage, int pX, int pY, int pW, int pH)
    {
        this.type = TYPE_NORMAL;
        this.eTitle = new String[eTitle.length];
        this.eTextPrimary = new String[eTitle.length];
        this.eTextSecondary = new String[eTitle.length];
        this.eTextTertiary = new String[eTitle.length];
        this.eImage = new int[eTitle.length];
        this.setList(eTitle, eTextPrimary, eTextSecondary, eImage, pX, pY, pW, pH);
    }

    /**
     * Table list in a caller-given window. After the assignment below, eImage refers to the
     * caller's array itself, and every row starts as "--" with empty texts.
     */
    public MenuList(int[] eImage, int pX, int pY, int pW, int pH)
    {
        this.type = TYPE_TABLES;
        this.eTitle = new String[eImage.length];
        this.eTextPrimary = new String[eImage.length];
        this.eTextSecondary = new String[eImage.length];
        this.eTextTertiary = new String[eImage.length];
        this.eImage = new int[eImage.length];
        this.eImage = eImage;
        this.windowX = pX;
        this.windowY = pY;
        this.windowWidth = pW;
        this.windowHeight = pH;
        this.listX = this.windowX;
        this.listY = this.windowY;
        this.listXfinal = this.listX;
        this.listYfinal = this.listY;
        this.listHeight = this.eTitle.length * NORMAL_BAR_HEIGHT;

        for (int d = 0; d < eImage.length; d++)
        {
            this.setList(d, "--", "", "", "");
        }
    }

    /**
     * Builds one of the preset layouts from eType; any other eType leaves every field at its
     * initial value.
     */
    public MenuList(int[] eImage, int eType)
    {
        switch (eType)
        {
            default:
                break;
            case TYPE_TABLES:
                this.type = TYPE_TABLES;
                this.eTitle = new String[eImage.length];
                this.eTextPrimary = new String[eImage.length];
                this.eTextSecondary = new String[eImage.length];
                this.eTextTertiary = new String[eImage.length];
                this.eImage = new int[eImage.length];
                this.eImage = eImage;
                // Tables fill the fixed TABLES_ONLINE window rather than a caller-given one.
                this.windowX = TABLES_ONLINE_X;
                this.windowY = TABLES_ONLINE_Y;
                this.windowWidth = TABLES_ONLINE_WIDTH;
                this.windowHeight = TABLES_ONLINE_HEIGHT;
                this.listX = this.windowX;
                this.listY = this.windowY;
                this.listXfinal = this.listX;
                this.listYfinal = this.listY;
                this.listHeight = this.eTitle.length * NORMAL_BAR_HEIGHT;

                for (int d = 0; d < eImage.length; d++)
                {
                    this.setList(d, "--", "", "", "");
                }
                break;
            case TYPE_ACHIEVEMENTS:
                this.type = TYPE_ACHIEVEMENTS;
                // The window follows the popup: inset 6 px at both sides, 20 px below its top and
                // 80 px shorter than it. updateAchievements repeats this each frame, so a popup
                // that moves or resizes carries the list with it.
                this.windowX = PopUp.posX + 6;
                this.windowY = PopUp.posY + ACHIEVEMENTS_Y;
                this.windowWidth = PopUp.width - 12;
                this.windowHeight = PopUp.height - 80;
                this.listX = this.windowX;
                this.listY = this.windowY;
                this.listXfinal = this.listX;
                this.listYfinal = this.listY;
                // Row count comes from GameEngine.TOTAL_ACHIEVEMENTS because this layout has no
                // title array.
                this.listHeight = GameEngine.TOTAL_ACHIEVEMENTS * NORMAL_BAR_HEIGHT;
                // Runs the first recentring and easing step at once, using the current shared
                // selection.
                this.updateAchievements();
                break;
            case TYPE_POKER_HANDS:
                this.type = TYPE_POKER_HANDS;
                // Nine rows taken from nine consecutive lang entries, starting at TSTRAIGHT_FLUSH.
                this.eTitle = new String[9];

                for (int i = 0; i < this.eTitle.length; i++)
                {
                    this.eTitle[i] = GameCanvas.lang[GameCanvas.TSTRAIGHT_FLUSH + i];
                }

                this.windowX = PopUp.posX + 6;
                this.windowY = PopUp.posY + POKER_HANDS_Y;
                this.windowWidth = PopUp.width - 12;
                this.windowHeight = POKER_HANDS_HEIGHT;
                this.listX = this.windowX;
                this.listY = this.windowY;
                this.listXfinal = this.listX;
                this.listYfinal = this.listY;
                this.listHeight = this.eTitle.length * NORMAL_BAR_HEIGHT;
                this.updatePokerHands();
                break;
        }
    }

    /**
     * Moves and resizes the window only. listY and listYfinal keep their old values, so on later
     * frames update eases the list toward the new window, or snaps it there if the list fits.
     */
    public void setPosition(int pX, int pY, int pW, int pH)
    {
        this.windowX = pX;
        this.windowY = pY;
        this.windowWidth = pW;
        this.windowHeight = pH;
    }

    /**
     * Replaces all rows with the caller's arrays, which are stored by reference and not copied,
     * and resets the scroll so the list top sits at pY. eTextTertiary is left unchanged.
     */
    public void setList(String[] eTitle, String[] eTextPrimary, String[] eTextSecondary, int[] eImage, int pX, int pY, int pW, int pH)
    {
        this.windowX = pX;
        this.windowY = pY;
        this.windowWidth = pW;
        this.windowHeight = pH;

        // When the row count changes, eTitle is reallocated to the new length first, so that
        // listHeight below is computed from the new count before the caller's arrays are
        // installed.
        if (eTitle.length != this.eTitle.length)
        {
            this.eTitle = null;
            this.eTextPrimary = null;
            this.eTextSecondary = null;
            this.eImage = null;
            GameEngine.garbageCollector();
            this.eTitle = new String[eTitle.length];
            this.eTextPrimary = new String[eTitle.length];
            this.eTextSecondary = new String[eTitle.length];
            this.eImage = new int[eTitle.length];
        }

        this.listX = pX;
        this.listY = pY;
        this.listXfinal = this.listX;
        this.listYfinal = this.listY;
        // Taken from this.eTitle, which by now has eTitle.length slots; 6 items, for example, give
        // 240 px.
        this.listHeight = this.eTitle.length * NORMAL_BAR_HEIGHT;

        this.eTitle = eTitle;
        this.eTextPrimary = eTextPrimary;
        this.eTextSecondary = eTextSecondary;
        this.eImage = eImage;
    }

    /**
     * Fills one row. pos must be below the row count, or the array store throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setList(int pos, String eTitle, String eTextPrimary, String eTextSecondary, String eTextTertiary)
    {
        this.eTitle[pos] = eTitle;
        this.eTextPrimary[pos] = eTextPrimary;
        this.eTextSecondary[pos] = eTextSecondary;
        this.eTextTertiary[pos] = eTextTertiary;
    }

    /**
     * Returns the title of the row at the shared selection index; an index beyond this list's rows
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getListElementSelected()
    {
        return this.eTitle[uiIndexVer];
    }

    /**
     * Linear case-insensitive search of the titles that returns the first matching row, or -1 if
     * none matches. A null title reached before a match, or a null argument when the list is not
     * empty, throws NullPointerException.
     */
    public int getListElementIndex(String _element)
    {
        for (int e = 0; e < this.eTitle.length; e++)
        {
            if (this.eTitle[e].toLowerCase().equals(_element.toLowerCase()))
            {
                return e;
            }
        }

        return -1;
    }

    /**
     * Moves the selection up one row, stopping at row 0, and raises the scroll target by one row
     * unless the new selection is row 0. The next update recomputes the target from the selection
     * and clamps it.
     */
    public void pressUp()
    {
        if (this.type != TYPE_ACHIEVEMENTS && this.type != TYPE_POKER_HANDS)
        {
            uiIndexVer = Math.max(0, uiIndexVer - 1);

            if (uiIndexVer != 0)
            {
                listYfinal += NORMAL_BAR_HEIGHT;
            }
        }
        else
        {
            uiIndexVer = Math.max(0, uiIndexVer - 1);

            if (uiIndexVer != 0)
            {
                listYfinal += NORMAL_BAR_HEIGHT;
            }
        }
    }

    /**
     * Moves the selection down one row and lowers the scroll target by one row. Achievements cap
     * the index at 49 because their eTitle is null, while the other layouts cap it at the last
     * row; nine poker hands, for example, stop at index 8. The next update recomputes the target
     * from the selection.
     */
    public void pressDown()
    {
        if (this.type == TYPE_ACHIEVEMENTS)
        {
            uiIndexVer = Math.min(uiIndexVer + 1, 49);
            listYfinal -= NORMAL_BAR_HEIGHT;
        }
        else if (this.type == TYPE_POKER_HANDS)
        {
            uiIndexVer = Math.min(uiIndexVer + 1, this.eTitle.length - 1);
            listYfinal -= NORMAL_BAR_HEIGHT;
        }
        else
        {
            uiIndexVer = Math.min(uiIndexVer + 1, this.eTitle.length - 1);
            listYfinal -= NORMAL_BAR_HEIGHT;
        }
    }

    /**
     * Computes the scroll target and moves listY one easing step toward it. paint calls this once
     * per frame for the normal, diary and tables layouts, so the scroll animates only while paint
     * keeps being called.
     */
    private void update()
    {
        // keep the selected element centred in the window
        if (this.listHeight > this.windowHeight)
        {
            // The centre slot is windowY + (windowHeight - 40) / 2, and the two branches together
            // set listYfinal so that the selected row's top lands on it. With windowY 80 and
            // windowHeight 218 the slot is 80 + 89 = 169, so with row 5 selected listYfinal
            // becomes 169 - 200 = -31.
            if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) < (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal += (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)) - (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT);
            }
            else if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) > (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal -= (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) - (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2));
            }
        }

        // Clamps the target. A list that fits is pinned to the window top, and listY snaps there
        // with no animation. Otherwise the list may not start below windowY or end above the
        // window bottom. With 10 rows (400 px) in that window, row 0 centres at 169 and is clamped
        // to 80; row 9 gives -191, whose bottom at 209 is above 298, so the target becomes 298 -
        // 400 = -102.
        if (this.listHeight <= this.windowHeight)
        {
            this.listY = this.listYfinal = windowY;
        }
        else if (this.listYfinal > windowY)
        {
            this.listYfinal = windowY;
        }
        else if (this.listYfinal + this.listHeight < windowY + this.windowHeight)
        {
            this.listYfinal = windowY + this.windowHeight - this.listHeight;
        }

        this.diffY = this.listYfinal - this.listY;

        if (this.diffY != 0)
        {
            // The step is a third of the distance, truncated toward zero, but at least MIN_STEP.
            // From 120 px away the moves are 40, 26, 18, 12, 8, 5, 3, 2, 2, 2, 2; a 1-px gap snaps
            // at once because 1 is below the 2-px step.
            this.step = Math.max(MIN_STEP, Math.abs(this.diffY / SPEED));

            if (Math.abs(this.diffY) < this.step)
            {
                this.listY = this.listYfinal;
            }
            else if (this.diffY > 0)
            {
                this.listY += this.step;
            }
            else if (this.diffY < 0)
            {
                this.listY -= this.step;
            }
        }
    }

    /**
     * Applies the same recentring, clamping and easing as update, but first re-reads the window
     * from the PopUp geometry on every frame.
     */
    private void updateAchievements()
    {
        this.windowX = PopUp.posX + 6;
        this.windowY = PopUp.posY + ACHIEVEMENTS_Y;
        this.windowWidth = PopUp.width - 12;
        this.windowHeight = PopUp.height - 80;

        if (this.listHeight > this.windowHeight)
        {
            if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) < (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal += (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)) - (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT);
            }
            else if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) > (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal -= (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) - (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2));
            }
        }

        if (this.listHeight <= this.windowHeight)
        {
            this.listY = this.listYfinal = windowY;
        }
        else if (this.listYfinal > windowY)
        {
            this.listYfinal = windowY;
        }
        else if (this.listYfinal + this.listHeight < windowY + this.windowHeight)
        {
            this.listYfinal = windowY + this.windowHeight - this.listHeight;
        }

        this.diffY = this.listYfinal - this.listY;

        if (this.diffY != 0)
        {
            this.step = Math.max(MIN_STEP, Math.abs(this.diffY / SPEED));

            if (Math.abs(this.diffY) < this.step)
            {
                this.listY = this.listYfinal;
            }
            else if (this.diffY > 0)
            {
                this.listY += this.step;
            }
            else if (this.diffY < 0)
            {
                this.listY -= this.step;
            }
        }
    }

    /**
     * Same as updateAchievements but with the fixed 85-px height. The centre slot is windowY + 22,
     * and nine rows (360 px) always exceed the window, so this list always scrolls.
     */
    private void updatePokerHands()
    {
        this.windowX = PopUp.posX + 6;
        this.windowY = PopUp.posY + POKER_HANDS_Y;
        this.windowWidth = PopUp.width - 12;
        this.windowHeight = POKER_HANDS_HEIGHT;

        if (this.listHeight > this.windowHeight)
        {
            if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) < (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal += (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)) - (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT);
            }
            else if ((this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) > (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2)))
            {
                this.listYfinal -= (this.listYfinal + uiIndexVer * NORMAL_BAR_HEIGHT) - (windowY + ((this.windowHeight - NORMAL_BAR_HEIGHT) / 2));
            }
        }

        if (this.listHeight <= this.windowHeight)
        {
            this.listY = this.listYfinal = windowY;
        }
        else if (this.listYfinal > windowY)
        {
            this.listYfinal = windowY;
        }
        else if (this.listYfinal + this.listHeight < windowY + this.windowHeight)
        {
            this.listYfinal = windowY + this.windowHeight - this.listHeight;
        }

        this.diffY = this.listYfinal - this.listY;

        if (this.diffY != 0)
        {
            this.step = Math.max(MIN_STEP, Math.abs(this.diffY / SPEED));

            if (Math.abs(this.diffY) < this.step)
            {
                this.listY = this.listYfinal;
            }
            else if (this.diffY > 0)
            {
                this.listY += this.step;
            }
            else if (this.diffY < 0)
            {
                this.listY -= this.step;
            }
        }
    }

    public void paint(Graphics g)
    {
        // Each layout runs its update step before its painter, so the rows for this frame are
        // drawn at the freshly eased listY.
        switch (this.type)
        {
            default:
                break;
            case TYPE_NORMAL:
                this.update();
                this.paintNormal(g);
                break;
            case TYPE_DIARY:
                this.update();
                this.paintDiary(g);
                break;
            case TYPE_TABLES:
                this.update();
                this.paintTables(g);
                break;
            case TYPE_ACHIEVEMENTS:
                this.updateAchievements();
                this.paintAchievements(g);
                break;
            case TYPE_POKER_HANDS:
                this.updatePokerHands();
                this.paintPokerHands(g);
                break;
        }

        // Counts every call, including an unknown type that draws nothing.
        this.menuFrames++;
    }

    /**
     * Draws each row from listY downward, 40 px apart, recording their tops in menuPosition, and
     * ends with the scroll bars so they cover the rows.
     */
    private void paintNormal(Graphics g)
    {
        this.paintX = this.listX;
        this.paintY = this.listY;

        if (menuPosition == null || menuPosition.length != this.eTitle.length)
        {
            menuPosition = new int[this.eTitle.length];
        }

        for (int e = 0; e < this.eTitle.length; e++)
        {
            menuPosition[e] = this.paintY;

            // The selected row gets the big bar tiled across the screen width. Every other row
            // except the one just above the selection gets a separator line along its bottom edge;
            // that row is skipped because its line would touch the selected bar's top edge.
            if (e == uiIndexVer)
            {
                // The clip is reset to the window minus 6 px top and bottom before each draw,
                // because the element painters narrow it with clipRect.
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_BIG, paintX, paintY, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BIG], true);
            }
            else if (e != uiIndexVer - 1)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA_LINE, paintX, paintY + NORMAL_BAR_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE],
                                           SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE], true);
            }

            // The bar is drawn before the element so the image and texts lie on top of it.
            this.paintNormalElement(g, e, this.paintX, this.paintY);
            this.paintY += NORMAL_BAR_HEIGHT;
        }

        this.paintBars(g);
    }

    /**
     * Draws one generic row at (bX, bY): the image if any, the title, the primary text and, only
     * in the store state, an ownership or price label. Each text is drawn only when its y falls
     * inside the window's inner band.
     */
    private void paintNormalElement(Graphics g, int eNumber, int bX, int bY)
    {
        if (this.eImage[eNumber] != 0)
        {
            // In the store every item sits on the background square, and the item's own image is
            // drawn over it only while GameEngine.pObjects marks the item not owned.
            if (GameEngine.state == GameEngine.STATE_PLAY_ADV_STORE)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                // clipRect intersects the window clip with the image's own rectangle, centred 20
                // px from the row corner, so the drawing stays inside both.
                g.clipRect(bX + NORMAL_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[GameCanvas.RES_PNG_STORE_BACKGROUND] / 2, bY + NORMAL_IMAGE_OFFSET_Y
                           - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_STORE_BACKGROUND] / 2, GameCanvas.resImagesWidth[GameCanvas.RES_PNG_STORE_BACKGROUND], GameCanvas.resImagesHeight[GameCanvas.RES_PNG_STORE_BACKGROUND]);
                g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_STORE_BACKGROUND], bX + NORMAL_IMAGE_OFFSET_X, bY + NORMAL_IMAGE_OFFSET_Y, Graphics.HCENTER | Graphics.VCENTER);

                if (!GameEngine.pObjects[eNumber])
                {
                    g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                    g.clipRect(bX + NORMAL_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[this.eImage[eNumber]] / 2, bY
                               + NORMAL_IMAGE_OFFSET_Y - GameCanvas.resImagesHeight[this.eImage[eNumber]] / 2,
                               GameCanvas.resImagesWidth[this.eImage[eNumber]], GameCanvas.resImagesHeight[this.eImage[eNumber]]);
                    g.drawImage(GameCanvas.resImages[this.eImage[eNumber]], bX + NORMAL_IMAGE_OFFSET_X, bY + NORMAL_IMAGE_OFFSET_Y,
                                Graphics.HCENTER | Graphics.VCENTER);
                }
            }
            else
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                g.clipRect(bX + NORMAL_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[this.eImage[eNumber]] / 2, bY
                           + NORMAL_IMAGE_OFFSET_Y - GameCanvas.resImagesHeight[this.eImage[eNumber]] / 2,
                           GameCanvas.resImagesWidth[this.eImage[eNumber]], GameCanvas.resImagesHeight[this.eImage[eNumber]]);
                g.drawImage(GameCanvas.resImages[this.eImage[eNumber]], bX + NORMAL_IMAGE_OFFSET_X, bY + NORMAL_IMAGE_OFFSET_Y,
                            Graphics.HCENTER | Graphics.VCENTER);
            }
        }

        if (windowY + 6 <= bY + NORMAL_TITLE_OFFSET_Y && bY + NORMAL_TITLE_OFFSET_Y <= windowY + windowHeight - 16)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, this.eTitle[eNumber].toUpperCase().toCharArray(), bX + ELEMENT_TITLE_OFFSET_X, bY + NORMAL_TITLE_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        if (GameEngine.state == GameEngine.STATE_PLAY_ADV_STORE)
        {
            if (windowY + 6 <= bY + NORMAL_TEXT_P_OFFSET_Y && bY + NORMAL_TEXT_P_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
                getFontHeight() <= windowY + windowHeight - 12)
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, this.eTextPrimary[eNumber].toCharArray(), bX + ELEMENT_TEXT_P_OFFSET_X,
                                                  bY + NORMAL_TEXT_P_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
            }
        }
        else if (windowY + 6 <= bY + NORMAL_TEXT_P_OFFSET_Y && bY + NORMAL_TEXT_P_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
                 getFontHeight() <= windowY + windowHeight - 12)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, this.eTextPrimary[eNumber].toCharArray(), bX + ELEMENT_TEXT_P_OFFSET_X,
                                              bY + NORMAL_TEXT_P_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        // Outside the store the secondary text is not drawn. Rows index pObjects and OBJECT_PRICE
        // directly, so the store list must follow the object order.
        if (windowY + 6 <= bY + NORMAL_TEXT_S_OFFSET_Y && bY + NORMAL_TEXT_S_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            if (GameEngine.state == GameEngine.STATE_PLAY_ADV_STORE)
            {
                // An owned item shows the TBUYED label in place of its price. Otherwise the price
                // uses variant 2 when pMoney is below the row's OBJECT_PRICE, and variant 1 when
                // the item is affordable.
                if (GameEngine.pObjects[eNumber])
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameCanvas.lang[GameCanvas.TBUYED].toCharArray(), bX + NORMAL_TEXT_S_OFFSET_X,
                                                      bY + NORMAL_TEXT_S_OFFSET_Y, Graphics.RIGHT | Graphics.TOP);
                }
                else if (GameEngine.pMoney < GameEngine.OBJECT_PRICE[eNumber])
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, 2, this.eTextSecondary[eNumber].toCharArray(), bX
                                                      + NORMAL_TEXT_S_OFFSET_X, bY + NORMAL_TEXT_S_OFFSET_Y, Graphics.RIGHT | Graphics.TOP);
                }
                else
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, 1, this.eTextSecondary[eNumber].toCharArray(), bX
                                                      + NORMAL_TEXT_S_OFFSET_X, bY + NORMAL_TEXT_S_OFFSET_Y, Graphics.RIGHT | Graphics.TOP);
                }
            }
        }
    }

    /**
     * Draws one row per day of the month. Unlike in the other layouts, the big bar marks the
     * current game day (pDay) rather than the selection, which is shown instead by orange arrows
     * at both ends of its row.
     */
    private void paintDiary(Graphics g)
    {
        this.paintX = this.listX;
        this.paintY = this.listY;

        if (menuPosition == null || menuPosition.length != this.eTitle.length)
        {
            menuPosition = new int[this.eTitle.length];
        }

        for (int e = 0; e < this.eTitle.length; e++)
        {
            menuPosition[e] = this.paintY;
            // The day number comes from the day e + 1, the engine's GameEngine.uiIndexHor and
            // pYear, not from this class's uiIndexHor.
            int dDay = GameEngine.getDayNumber(e + 1, GameEngine.uiIndexHor, GameEngine.pYear);

            if (GameEngine.pDay == dDay)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_BIG, paintX, paintY, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BIG], true);
            }
            else if (GameEngine.pDay != dDay && GameEngine.pDay != dDay + 1)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA_LINE, paintX, paintY + NORMAL_BAR_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE],
                                           SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE], true);
            }

            if (e == uiIndexVer)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_ORANGE_RIGHT, paintX, paintY + NORMAL_BAR_HEIGHT / 2 - 7, true);
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_ORANGE_LEFT, SSDeviceInfo.WIDTH - 7, paintY + NORMAL_BAR_HEIGHT / 2 - 7, true);
            }

            this.paintDiaryElement(g, e, dDay, this.paintX, this.paintY);
            this.paintY += NORMAL_BAR_HEIGHT;
        }

        this.paintBars(g);
    }

    /**
     * A day with a diary event (pDiaryEvents non-zero) gets a square that is green when the player
     * meets its requirements and red when pMoney is below diary field 2 or pReputation is below
     * field 3. The chosen square is stored in eImage; days without an event get the plain
     * background square.
     */
    private void paintDiaryElement(Graphics g, int eNumber, int dDay, int bX, int bY)
    {
        if (GameEngine.pDiaryEvents[dDay] != 0)
        {
            this.eImage[eNumber] = GameCanvas.RES_PNG_SQUARE_GREEN;

            if (GameEngine.pMoney < GameEngine.getDiaryData(dDay, 2) || GameEngine.pReputation < GameEngine.getDiaryData(
                dDay, 3))
            {
                this.eImage[eNumber] = GameCanvas.RES_PNG_SQUARE_RED;
            }

            g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
            g.clipRect(bX + DIARY_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[this.eImage[eNumber]] / 2, bY
                       + DIARY_IMAGE_OFFSET_Y - GameCanvas.resImagesHeight[this.eImage[eNumber]] / 2, GameCanvas.resImagesWidth[this.eImage[eNumber]],
                       GameCanvas.resImagesHeight[this.eImage[eNumber]]);
            g.drawImage(GameCanvas.resImages[this.eImage[eNumber]], bX + DIARY_IMAGE_OFFSET_X, bY + DIARY_IMAGE_OFFSET_Y,
                        Graphics.HCENTER | Graphics.VCENTER);
        }
        else
        {
            g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
            g.clipRect(bX + DIARY_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[GameCanvas.RES_PNG_STORE_BACKGROUND] / 2, bY + DIARY_IMAGE_OFFSET_Y
                       - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_STORE_BACKGROUND] / 2, GameCanvas.resImagesWidth[GameCanvas.RES_PNG_STORE_BACKGROUND], GameCanvas.resImagesHeight[GameCanvas.RES_PNG_STORE_BACKGROUND]);
            g.drawImage(GameCanvas.resImages[GameCanvas.RES_PNG_STORE_BACKGROUND], bX + DIARY_IMAGE_OFFSET_X, bY + DIARY_IMAGE_OFFSET_Y,
                        Graphics.HCENTER | Graphics.VCENTER);
        }

        // The day number, e + 1, is drawn centred on the square, at the same point as the image.
        if (windowY + 6 <= bY + DIARY_TITLE_OFFSET_Y && bY + DIARY_TITLE_OFFSET_Y <= windowY + windowHeight - 16)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, String.valueOf(eNumber + 1).toCharArray(), bX + DIARY_IMAGE_OFFSET_X,
                                              bY + DIARY_IMAGE_OFFSET_Y, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (windowY + 6 <= bY + DIARY_TITLE_OFFSET_Y && bY + DIARY_TITLE_OFFSET_Y <= windowY + windowHeight - 16)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, this.eTitle[eNumber].toUpperCase().toCharArray(), bX + ELEMENT_TITLE_OFFSET_X,
                                              bY + DIARY_TITLE_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        if (windowY + 6 <= bY + DIARY_TEXT_P_OFFSET_Y && bY + DIARY_TEXT_P_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, this.eTextPrimary[eNumber].toUpperCase().toCharArray(), bX
                                              + DIARY_TEXT_P_OFFSET_X, bY + DIARY_TEXT_P_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        if (windowY + 6 <= bY + DIARY_TEXT_S_OFFSET_Y && bY + DIARY_TEXT_S_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            // Secondary text uses variant 2 when reputation is short of diary field 3, and
            // tertiary text when money is short of field 2, so each shortfall is marked on its own
            // text.
            if (GameEngine.pReputation < GameEngine.getDiaryData(dDay, 3))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextSecondary[eNumber].toUpperCase().toCharArray(), bX
                                                  + DIARY_TEXT_S_OFFSET_X, bY + DIARY_TEXT_S_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
            else
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 1, this.eTextSecondary[eNumber].toUpperCase().toCharArray(), bX
                                                  + DIARY_TEXT_S_OFFSET_X, bY + DIARY_TEXT_S_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
        }

        if (windowY + 6 <= bY + DIARY_TEXT_T_OFFSET_Y && bY + DIARY_TEXT_T_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            if (GameEngine.pMoney < GameEngine.getDiaryData(dDay, 2))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextTertiary[eNumber].toUpperCase().toCharArray(), bX
                                                  + DIARY_TEXT_T_OFFSET_X, bY + DIARY_TEXT_T_OFFSET_Y, Graphics.RIGHT | Graphics.TOP);
            }
            else
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 1, this.eTextTertiary[eNumber].toUpperCase().toCharArray(), bX
                                                  + DIARY_TEXT_T_OFFSET_X, bY + DIARY_TEXT_T_OFFSET_Y, Graphics.RIGHT | Graphics.TOP);
            }
        }
    }

    /**
     * Same row loop, highlight and separator rules as paintNormal, with table rows.
     */
    private void paintTables(Graphics g)
    {
        this.paintX = this.listX;
        this.paintY = this.listY;

        if (menuPosition == null || menuPosition.length != this.eTitle.length)
        {
            menuPosition = new int[this.eTitle.length];
        }

        for (int e = 0; e < this.eTitle.length; e++)
        {
            menuPosition[e] = this.paintY;

            if (e == uiIndexVer)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_BIG, paintX, paintY, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BIG], true);
            }
            else if (e != uiIndexVer - 1)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA_LINE, paintX, paintY + NORMAL_BAR_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE],
                                           SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE], true);
            }

            this.paintTablesElement(g, e, this.paintX, this.paintY);
            this.paintY += NORMAL_BAR_HEIGHT;
        }

        this.paintBars(g);
    }

    /**
     * Draws a table row: the image, the title, the primary text in the medium font, and two
     * right-aligned texts at the diary offsets of 13 and 22 px down. The table data checked
     * depends on the state: in the casino the row indexes pTablesCasino, in the bar pTablesBar,
     * and in any other state both texts use variant 1.
     */
    private void paintTablesElement(Graphics g, int eNumber, int bX, int bY)
    {
        if (this.eImage[eNumber] != 0)
        {
            g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
            g.clipRect(bX + NORMAL_IMAGE_OFFSET_X - GameCanvas.resImagesWidth[this.eImage[eNumber]] / 2, bY
                       + NORMAL_IMAGE_OFFSET_Y - GameCanvas.resImagesHeight[this.eImage[eNumber]] / 2, GameCanvas.resImagesWidth[this.eImage[eNumber]],
                       GameCanvas.resImagesHeight[this.eImage[eNumber]]);
            g.drawImage(GameCanvas.resImages[this.eImage[eNumber]], bX + NORMAL_IMAGE_OFFSET_X, bY + NORMAL_IMAGE_OFFSET_Y,
                        Graphics.HCENTER | Graphics.VCENTER);
        }

        if (windowY + 6 <= bY + NORMAL_TITLE_OFFSET_Y && bY + NORMAL_TITLE_OFFSET_Y <= windowY + windowHeight - 16)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, this.eTitle[eNumber].toUpperCase().toCharArray(), bX + ELEMENT_TITLE_OFFSET_X, bY + NORMAL_TITLE_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        if (windowY + 6 <= bY + NORMAL_TEXT_P_OFFSET_Y && bY + NORMAL_TEXT_P_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, this.eTextPrimary[eNumber].toUpperCase().toCharArray(), bX + ELEMENT_TEXT_P_OFFSET_X,
                                              bY + NORMAL_TEXT_P_OFFSET_Y, Graphics.LEFT | Graphics.TOP);
        }

        if (windowY + 6 <= bY + DIARY_TEXT_S_OFFSET_Y && bY + DIARY_TEXT_S_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            // Variant 2 marks a player reputation below field 3 of the row's table data.
            if (GameEngine.state == GameEngine.STATE_PLAY_ADV_CASINO
                && GameEngine.pReputation < GameEngine.getTableData(GameEngine.pTablesCasino[eNumber], 3))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextSecondary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_S_OFFSET_X, bY + DIARY_TEXT_S_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
            else if (GameEngine.state == GameEngine.STATE_PLAY_ADV_BAR
                     && GameEngine.pReputation < GameEngine.getTableData(GameEngine.pTablesBar[eNumber], 3))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextSecondary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_S_OFFSET_X, bY + DIARY_TEXT_S_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
            else
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 1, this.eTextSecondary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_S_OFFSET_X, bY + DIARY_TEXT_S_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
        }

        if (windowY + 6 <= bY + DIARY_TEXT_T_OFFSET_Y && bY + DIARY_TEXT_T_OFFSET_Y + GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].
            getFontHeight() <= windowY + windowHeight - 12)
        {
            // Variant 2 marks player money below field 2 of the row's table data.
            if (GameEngine.state == GameEngine.STATE_PLAY_ADV_CASINO
                && GameEngine.pMoney < GameEngine.getTableData(GameEngine.pTablesCasino[eNumber], 2))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextTertiary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_T_OFFSET_X, bY + DIARY_TEXT_T_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
            else if (GameEngine.state == GameEngine.STATE_PLAY_ADV_BAR
                     && GameEngine.pMoney < GameEngine.getTableData(GameEngine.pTablesBar[eNumber], 2))
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 2, this.eTextTertiary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_T_OFFSET_X, bY + DIARY_TEXT_T_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
            else
            {
                GameCanvas.resFonts[GameCanvas.RES_SSF_SMALL].drawString(g, 1, this.eTextTertiary[eNumber].toUpperCase().toCharArray(), bX
                                                  + ELEMENT_TEXT_T_OFFSET_X, bY + DIARY_TEXT_T_OFFSET_Y, Graphics.RIGHT
                                                  | Graphics.TOP);
            }
        }
    }

    /**
     * Draws GameEngine.TOTAL_ACHIEVEMENTS rows with the small bar, tiled from listX to a width of
     * windowX + windowWidth.
     */
    private void paintAchievements(Graphics g)
    {
        this.paintX = this.listX;
        this.paintY = this.listY;

        for (int e = 0; e < GameEngine.TOTAL_ACHIEVEMENTS; e++)
        {
            if (e == uiIndexVer)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_SMALL, paintX, paintY, windowX + windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL], true);
            }
            else if (e != uiIndexVer - 1)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA_LINE, paintX, paintY + NORMAL_BAR_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE],
                                           windowX + windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE], true);
            }

            this.paintAchievementElement(g, e, this.paintX, this.paintY);
            this.paintY += NORMAL_BAR_HEIGHT;
        }

        this.paintBars(g);
    }

    private void paintAchievementElement(Graphics g, int eNumber, int bX, int bY)
    {
        // A row is drawn only when its top is at or below windowY and at least 16 px above the
        // window bottom.
        if (windowY + 6 <= bY + 6 && bY <= windowY + windowHeight - 16)
        {
            // Unlocked achievements show a spinning chip, their title and their points, all in
            // variant 1, with the title shifted right to clear the chip.
            if (GameEngine.achievUnlocked[eNumber])
            {
                GameCanvas.resAnimations[GameCanvas.RES_LQA_SPIN_CHIP_SMALL].drawAnimation(g, 0, GameEngine.lastProcessTime, windowX + 6, bY + 3, true);

                GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, 1, GameEngine.achievTitle[eNumber].toUpperCase().toCharArray(),
                                                  windowX + 16 + 4 + 2, bY + 6, Graphics.LEFT | Graphics.TOP, 100);

                GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, 1, ("+" + GameEngine.achievPoints[eNumber] + "Lems").toUpperCase().toCharArray(),
                                                  windowX + windowWidth - 6, bY + 6, Graphics.TOP | Graphics.RIGHT);
            }
            else
            {
                // Locked achievements show their title if achievVisible allows it, and the
                // hidden-achievement text in variant 2 if not; the points are shown either way.
                if (GameEngine.achievVisible[eNumber])
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, GameEngine.achievTitle[eNumber].toUpperCase().toCharArray(), windowX + 6,
                                                      bY + 6, Graphics.LEFT | Graphics.TOP, 100);
                }
                else
                {
                    GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, 2, GameCanvas.lang[GameCanvas.THIDDEN_ACHIEVEMENT].toUpperCase().toCharArray(), windowX + 6, bY
                                                      + 6, Graphics.LEFT | Graphics.TOP, 100);
                }

                GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, ("+" + GameEngine.achievPoints[eNumber] + "Lems").toUpperCase().toCharArray(),
                                                  windowX + windowWidth - 6, bY + 6, Graphics.TOP | Graphics.RIGHT);
            }
        }
    }

    /**
     * Draws the nine hand names, numbered 1 to 9, with the same bar and separator rules as the
     * other layouts.
     */
    private void paintPokerHands(Graphics g)
    {
        this.paintX = this.listX;
        this.paintY = this.listY;

        for (int e = 0; e < this.eTitle.length; e++)
        {
            if (e == uiIndexVer)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_SMALL, paintX, paintY, windowX + windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL], true);
            }
            else if (e != uiIndexVer - 1)
            {
                g.setClip(windowX, windowY + 6, windowWidth, windowHeight - 12);
                GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_ALPHA_LINE, paintX, paintY + NORMAL_BAR_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE],
                                           windowX + windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_ALPHA_LINE], true);
            }

            this.paintPokerHandsElement(g, e, this.paintX, this.paintY);
            this.paintY += NORMAL_BAR_HEIGHT;
        }

        this.paintBars(g);
    }

    /**
     * Puts the number at the window's left and the name centred in it, using variant 1 for the
     * selected row and 2 for the rest, so the selection is marked in the text as well as by the
     * bar.
     */
    private void paintPokerHandsElement(Graphics g, int eNumber, int bX, int bY)
    {
        int Y_INC = 6;

        if (windowY + 6 <= bY + 6 && bY <= windowY + windowHeight - 16)
        {
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, ((eNumber == uiIndexVer) ? 1 : 2), ((eNumber + 1) + ".").toUpperCase().
                                              toCharArray(), windowX + 6, bY + Y_INC, Graphics.LEFT | Graphics.TOP);
            GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, ((eNumber == uiIndexVer) ? 1 : 2), this.eTitle[eNumber].toUpperCase().
                                              toCharArray(), windowX + (windowWidth >> 1), bY + Y_INC, Graphics.HCENTER
                                              | Graphics.TOP);
        }
    }

    /**
     * Maintains the touch rectangles of the scroll bars in PopUp.positionButton, then draws the
     * top and bottom black bars with their arrows when there is more list beyond that edge.
     */
    private void paintBars(Graphics g)
    {
        boolean inPositionMenu = false;

        // Sets the flag when the current game state is one of the adventure screens listed in
        // scrollButtonStates.
        for (int s = 0; s < scrollButtonStates.length; s++)
        {
            if (scrollButtonStates[s] == GameEngine.state)
            {
                inPositionMenu = true;
            }
        }

        if (inPositionMenu)
        {
            // Builds the table only when it is missing or not two rows long, so it keeps the
            // window position of the list that first created it. Each row holds left x, right x,
            // top y and bottom y; row 0 covers the top bar and row 1 the bottom bar, both across
            // the full screen width.
            if (PopUp.positionButton == null || PopUp.positionButton.length != 2)
            {
                PopUp.positionButton = new int[2][4];

                PopUp.positionButton[0][0] = 0;
                PopUp.positionButton[0][1] = SSDeviceInfo.WIDTH;
                PopUp.positionButton[0][2] = windowY;
                PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK];

                PopUp.positionButton[1][0] = 0;
                PopUp.positionButton[1][1] = SSDeviceInfo.WIDTH;
                PopUp.positionButton[1][2] = windowY + windowHeight - 16;
                PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK];
            }
        }

        // While the help popup shows with its horizontal index at 0, an existing four-row table
        // has its first two rows replaced by rectangles that span this window's width.
        if (PopUp.showPopup && PopUp.type == PopUp.TYPE_HELP && PopUp.uiIndexHor == 0)
        {
            if (PopUp.positionButton != null && PopUp.positionButton.length == 4)
            {
                PopUp.positionButton[0][0] = windowX;
                PopUp.positionButton[0][1] = PopUp.positionButton[0][0] + windowWidth;
                PopUp.positionButton[0][2] = windowY;
                PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK];

                PopUp.positionButton[1][0] = windowX;
                PopUp.positionButton[1][1] = PopUp.positionButton[1][0] + windowWidth;
                PopUp.positionButton[1][2] = windowY + windowHeight - 16;
                PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK];
            }
        }

        // The up bar appears once the list has scrolled at least 8 px above the window top. With
        // listHeight 400 in a 218-px window at y 80 and listY at -102, -102 is at most 72, so the
        // bar shows.
        if (this.listY <= windowY - 8)
        {
            GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_BLACK, windowX, windowY, windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK]);
            GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_UP, windowX + (windowWidth >> 1) - 7, windowY + 3, false);
        }

        // The down bar appears once at least 8 px of list extend below the window bottom. In the
        // same example, -102 + 400 = 298 is below the required 306, so no down bar is drawn.
        if (this.listY + this.listHeight >= windowY + this.windowHeight + 8)
        {
            GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_BLACK, windowX, windowY + windowHeight - 16,
                                       windowWidth, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_BLACK]);
            GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_DOWN, windowX + (windowWidth >> 1) - 7, windowY + windowHeight - 16 + 3, false);
        }
    }
}
