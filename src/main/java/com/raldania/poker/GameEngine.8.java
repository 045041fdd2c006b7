package com.raldania.poker;

import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.TableData;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Core;

import javax.microedition.lcdui.Canvas;

//The Engine of the Game
public class GameEngine
        extends Canvas{

    public static int state = 0;
    public static int uiIndexVer = 0;

    public static int LIST_TABLES_ONLINE = 19;
    //LISTS
    public static MenuList list[] = new MenuList[GameEngine.LIST_MAX];
    public static HorizontalList objectList;//List of Objects
    private static int firstDraggedX = 0;
    private static int firstDraggedY = 0;
    //menu
    public static MenuManager menu;
    private static boolean isSecondDraggedChecking = false;
    public static String pAvatar;
    public static String pAchievements;
    public static int pReputation;
    public static int pMoney;
    public static int pYear;
    public static int pDay;
    public static int pCity;
    public static int pCharLuck;
    public static int pCharCheat;
    public static int pCharKnowledge;
    public static boolean pObjects[];
    public static boolean pObjectsEquiped[];
    public static int pTablesCasino[];
    public static int pTablesBar[];
    public static int pDiaryEvents[];
    public static int pGamePlace;
    public static int pGameTable;
    public static boolean pIsPlayingAdvGame;
    public static boolean pIsPlayingQuickGame;
    public static int pOnlineTables[][];//0 - ID, 1 - Free Sits, 2 - Total Sits, 3 - Buyin, 4 - Min Rep
    public static String pOnlinePlayersName[];
    public static int pOnlinePlayersRep[];
    public static int pOnlinePlayersMoney[];
    public static int onlinePreviewfreeSits;
    public static int parseRecordIndex;
    public static StringBuffer auxStringBuffer1;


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
        for (int i = 0; i < 11; i++) {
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
            for (int i = 0; i < 11; i++) {
                pObjects[i] = (Integer.parseInt(parseRecord(auxPlayerData)) == 1) ? true : false;
                pObjectsEquiped[i] = (Integer.parseInt(parseRecord(auxPlayerData)) == 1) ? true : false;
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
            pIsPlayingAdvGame = (Integer.parseInt(parseRecord(auxPlayerData)) == 1) ? true : false;
            if (pIsPlayingAdvGame) {
                unpackGameAdvVariablesForRMS(parseRecord(auxPlayerData));
            }
            pIsPlayingQuickGame = (Integer.parseInt(parseRecord(auxPlayerData)) == 1) ? true : false;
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
        if (state == 57) {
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
        if (state == 53 || state == 52 || state == 54 || state == 23 || (state == 22 && PopUp.type == 12) || (PopUp.showPopup && PopUp.type == 24) || (PopUp.showPopup && PopUp.type == 22)) {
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
                                if (PopUp.type == 4 && PopUp.positionButton.length == 1) {
                                    keyPressed(-6);
                                } else if (PopUp.type == 16 || PopUp.type == 13) {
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
                            // Only y is tested, so these rows span the full width. The last two
                            // rows are the bottom buttons. i - 3 maps them to horizontal indexes 0
                            // and 1 only when there are five rows.
                            if (y > PopUp.positionButton[i][2] && y < PopUp.positionButton[i][3]) {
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

            if (state == 70 || state == 100) {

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
                case 4:
                case 20:
                case 21:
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
                case 22:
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

                case 23:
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
                case 51:
                case 52:
                case 53:
                case 54:
                case 56:

                    if (state == 56) {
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

                case 55:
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

                case 57:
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
