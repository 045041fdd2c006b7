package com.raldania.poker;

import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSKeyboard;

import javax.microedition.lcdui.Canvas;

/**
 * Game canvas whose static fields hold the shared menu, sound, profile and list state. Each frame
 * is handled by dispatching on the state number.
 */
public class GameEngine extends Canvas {
    public static MenuManager menu;
    public static GameSound music;
    private static StringBuilder sbd = null;
    public static GameSound soundFx;

    public static long waitingTime = 0;
    public static int loadingStep = 0, loadingTotal = 0;
    public static int widthLansdcape = 0, heightLandcape = 0;
    public static int state = 0;
    public static SSKeyboard keyboard = null;
    public static int uiIndexHor = 0, uiIndexVer = 0;

    public static int MENU_MAIN = 0;
    public static int MENU_PLAY = 1;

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

    public static int LIST_TABLES_CASINO = 17;
    public static int LIST_TABLES_BAR = 18;

    public static int LIST_ACHIEVEMENTS = 20;
    public static int LIST_POKER_HANDS = 21;

    public static MenuList list[] = new MenuList[LIST_MAX];
    public static int MENU_MAX = 4;
    public static int MENU_MULTILANG = 3;

    public static boolean isSoundOn = false;

    // Configuration properties
    public static int cfgLanguage = -1;

    public static int typeTable;

    // Objects prices
    public static final int OBJECT_PRICE[];
    public static boolean achievsToShow[];
    public static int pMoney;
    public static int pDay;
    public static int pCity;
    public static String menuProfile[];

    /**
     * Rebuilds every menu, popup option list and menu list from the current lang strings. It must
     * run after the language resources have loaded.
     */
    public void setMenus() {
    	menu.setMenu(MENU_MAIN, new String[]{
                     GameCanvas.lang[16].toUpperCase(),
                     GameCanvas.lang[17].toUpperCase(),
                     GameCanvas.lang[18].toUpperCase(),
                     GameCanvas.lang[20].toUpperCase(),
                     "MORE GAMES"
                 },
                 new int[]{0, 1, 3, 4, 5, 6, 7},//menuGotos
                 new int[]{12, 13, 15, 16, 17, 18, 19},//menuFonts
                 new int[]{13, 14, 16, 17, 15});//menuImages
         menu.setMenuPos(MENU_MAIN);
         menu.setMenu(MENU_PLAY, new String[]{
                     GameCanvas.lang[23].toUpperCase(),
                     GameCanvas.lang[24].toUpperCase(),
                     GameCanvas.lang[26].toUpperCase()
                 },
                 new int[]{7, 8, 10},
                 new int[]{19, 20, 22},
                 new int[]{20, 21, 23});
         menu.setMenuPos(MENU_PLAY);

         // USER PROFILE
         menuProfile = new String[]{
                 GameCanvas.lang[60].toUpperCase(),
                 GameCanvas.lang[69].toUpperCase(),
                 GameCanvas.lang[68].toUpperCase()
        };

         PopUp.menuOptions = new String[]{
                 GameCanvas.lang[30].toUpperCase()
         };

         PopUp.menuInGame = new String[]{
                 GameCanvas.lang[94].toUpperCase(),
                 GameCanvas.lang[20].toUpperCase(),
                 GameCanvas.lang[30].toUpperCase(),
                 GameCanvas.lang[95].toUpperCase(),
                 GameCanvas.lang[458].toUpperCase()
        };


         menu.setHelp(new String[]{
                 GameCanvas.lang[438],
                 GameCanvas.lang[440],
                 GameCanvas.lang[442]},
                 new String[]{
                         GameCanvas.lang[439],
                         GameCanvas.lang[441],
                         GameCanvas.lang[443]
                 }
         );

         list[LIST_PLAY_ADV_CITY] = new MenuList(new String[]{
                 GameCanvas.lang[230].toUpperCase(),
                 GameCanvas.lang[232].toUpperCase(),
                 GameCanvas.lang[234].toUpperCase(),
                 GameCanvas.lang[236].toUpperCase(),
                 GameCanvas.lang[238].toUpperCase(),
                 GameCanvas.lang[240].toUpperCase()},
                 new String[]{
                         GameCanvas.lang[231].toUpperCase(),
                         GameCanvas.lang[233].toUpperCase(),
                         GameCanvas.lang[235].toUpperCase(),
                         GameCanvas.lang[237].toUpperCase(),
                         GameCanvas.lang[239].toUpperCase(),
                         GameCanvas.lang[241].toUpperCase()},
                         new String[]{"", "", "", "", "", ""},
                         new int[]{40, 41, 42, 43, 44, 45},
                         0, 0, 0, 0);

         // Names, descriptions, prices and the second int array are matched by index. This means
         // OBJECT_PRICE needs at least 11 entries.
         list[LIST_PLAY_ADV_STORE] = new MenuList(new String[]{
                 GameCanvas.lang[242].toUpperCase(),
                 GameCanvas.lang[243].toUpperCase(),
                 GameCanvas.lang[244].toUpperCase(),
                 GameCanvas.lang[245].toUpperCase(),
                 GameCanvas.lang[246].toUpperCase(),
                 GameCanvas.lang[247].toUpperCase(),
                 GameCanvas.lang[248].toUpperCase(),
                 GameCanvas.lang[249].toUpperCase(),
                 GameCanvas.lang[250].toUpperCase(),
                 GameCanvas.lang[251].toUpperCase(),
                 GameCanvas.lang[252].toUpperCase()},
                 new String[]{
                         GameCanvas.lang[253].toUpperCase(), GameCanvas.lang[254].toUpperCase(),
                         GameCanvas.lang[255].toUpperCase(), GameCanvas.lang[256].toUpperCase(),
                         GameCanvas.lang[257].toUpperCase(), GameCanvas.lang[258].toUpperCase(),
                         GameCanvas.lang[259].toUpperCase(), GameCanvas.lang[260].toUpperCase(),
                         GameCanvas.lang[261].toUpperCase(), GameCanvas.lang[262].toUpperCase(),
                         GameCanvas.lang[263].toUpperCase()},
                         new String[]{
                                 "$" + OBJECT_PRICE[0], "$" + OBJECT_PRICE[1], "$" + OBJECT_PRICE[2],
                                 "$" + OBJECT_PRICE[3], "$" + OBJECT_PRICE[4], "$" + OBJECT_PRICE[5],
                                 "$" + OBJECT_PRICE[6], "$" + OBJECT_PRICE[7], "$" + OBJECT_PRICE[8],
                                 "$" + OBJECT_PRICE[9], "$" + OBJECT_PRICE[10]},
                                 new int[]{90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100},
                                 0, 0, 0, 0);

         // Each month list is sized by its day count. February always gets 29 entries.
         list[LIST_JANUARY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_FEBRUARY] = new MenuList(29, 0, 0, 0, 0);
         list[LIST_MARCH] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_APRIL] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_MAY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_JUNE] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_JULY] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_AUGUST] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_SEPTEMBER] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_OCTOBER] = new MenuList(31, 0, 0, 0, 0);
         list[LIST_NOVEMBER] = new MenuList(30, 0, 0, 0, 0);
         list[LIST_DECEMBER] = new MenuList(31, 0, 0, 0, 0);

         list[LIST_TABLES_CASINO] = new MenuList(new int[]{40, 40, 40, 40, 40,
         40                }, 0, 0, 0, 0);
         list[LIST_TABLES_BAR] = new MenuList(new int[]{41, 41, 41, 41, 41, 41},
                 0, 0, 0, 0);

         setOnlineRoom(0);


         list[LIST_ACHIEVEMENTS] = new MenuList(null, 3);
         list[LIST_POKER_HANDS] = new MenuList(null, 4);
    }

    /**
     * Per-frame input step: sets the softkeys for the current state and runs its key handler.
     * Unknown states do nothing.
     */
    private void process() {
        // The screen size is copied from device info on every frame.
        widthLansdcape = SSDeviceInfo.WIDTH;
        heightLandcape = SSDeviceInfo.HEIGHT;

        // An open popup takes all key handling and replaces the softkeys, so no state handler runs
        // while it is shown.
        if (PopUp.showPopup) {
            setSoftkeys(PopUp.softkeyLeft, "", PopUp.softkeyRight);
            processKeysPopUp();
        } else {
        	
            switch (state) {
                case 0:
                    // processLoading ends with state set to 4. The timestamp taken right after
                    // loading is the starting point for later waits.
                    processLoading(0, 4);
                    waitingTime = System.currentTimeMillis();
                    break;

                case 1:
                    setSoftkeys("", "", "");
                    keyboard.removeAllEvents();
                    break;

                case 4:
                    setSoftkeys("OK", "", "");
                    processKeysLangQuestion();
                    break;

                case 5:
                    setSoftkeys(GameCanvas.lang[13], "", GameCanvas.lang[14]);
                    processKeysSoundQuestion();
                    // Any keys still queued after the sound question are discarded, so they cannot
                    // reach the next state.
                    keyboard.removeAllEvents();
                    break;

                case 6:
                    processKeysInterruption();
                    break;

                case 20:
                    setSoftkeys(GameCanvas.lang[3], "", "");
                    processKeysMenuMain();
                    break;

                case 21:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysMenuPlay();
                    break;

                case 22:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysMenuProfile();
                    break;
            	
                case 23:
                    setSoftkeys("", "", GameCanvas.lang[2]);
                    processKeysMenuHelp();
                    break;

                case 24:
                    setSoftkeys("", "", GameCanvas.lang[2]);
                    menu.setInfo(GameCanvas.lang[21], GameCanvas.lang[10]);
                    processKeysMenuAbout();
                    break;

                case 51:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[15]);
                    processKeysPlayAdvCity();
                    break;

                case 52:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvCasino();
                    break;

                case 53:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvBar();
                    break;

                case 54:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvStore();
                    break;

                case 55:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvTravel();
                    break;

                case 56:
                    setSoftkeys(GameCanvas.lang[72], "", GameCanvas.lang[2]);
                    processKeysPlayAdvDiary();
                    break;

                case 57:
                    setSoftkeys(GameCanvas.lang[3], "", GameCanvas.lang[2]);
                    processKeysPlayAdvCharacter();
                    break;

                case 58:
                    setSoftkeys(GameCanvas.lang[1], "", "");

                    // Drains every queued key in this frame, not just one.
                    while (keyboard.getHasMoreKeys()) {
                        char currentKey = keyboard.nextChar();

                        if (keyboard.getLastEvent() == 0) {
                            switch (currentKey) {
                                case 0:
                                case 2:
                                    // skip the rest of the travel wait
                                    waitingTime = 0;
                                    break;
                            }
                        }
                    }

                    if (System.currentTimeMillis() > waitingTime + (GameCanvas.stepTotal * GameCanvas.timeTransport[uiIndexVer])) {
                        // Days and price are read while pCity still holds the departure city.
                        // pCity must only be overwritten after both are computed.
                        pDay = GameEngine.setDay(pDay+getTravelDays(uiIndexVer, pCity, uiIndexHor));
                        pMoney -= getTravelPrice(uiIndexVer, pCity, uiIndexHor);
                        pCity = uiIndexHor;
                        // The achievement index depends on the transport choice, so transport
                        // index 0 checks achievement 45.
                        achievsToShow[uiIndexVer+45] = checkAchiev(uiIndexVer+45);
                        // Arriving with exactly zero money counts as bankruptcy, the same as a
                        // negative balance.
                        if (pMoney > 0)
                            PopUp.showPopupCalendar();
                        else {
                            achievsToShow[49] = checkAchiev(49);
                            PopUp.showPopupBankrupty();
                        }
                        setState(51);
                    }
                    break;

                case 70:
                	if(null == sbd){
                		// Built once and kept in a static field, so the label keeps the lang[15]
                		// text that was current on first entry to state 70 or 100.
                		sbd = new StringBuilder();
                		sbd.append(" ").append(GameCanvas.lang[15].toUpperCase()).append(" ");
                	}
                	
                	setSoftkeys(sbd.toString(), "", "");
               	    processKeysTableTutorial();
                    Tutorial.process();
                    break;

                case 100:
                	if(null == sbd){
                		sbd = new StringBuilder();
                		sbd.append(" ").append(GameCanvas.lang[15].toUpperCase()).append(" ");
                	}
                	setSoftkeys(sbd.toString(), "", "");
                    
                    processKeysTable();
                    Table.process();
                    break;

                case 200:
                    setSoftkeys("BUY", "", GameCanvas.lang[2]);
                    processKeyPremiumVersion();
                    break;

                default:
                    break;
            }
        }
    }
    
    /**
     * Loads the resources a target state needs while showing the loading screen, then enters that
     * state. loadingStep and loadingTotal drive the progress display.
     */
    public void processLoading(int fromState, int toState) {
        setSoftkeys("", "", "");
        keyboard.removeAllEvents();

        // Switching to state 1 before loading means process() clears the softkeys and drops keys
        // while resources load. The real target state is only set once loading has finished.
        state = 1;
        loadingStep = 0;
        repaint();
        garbageCollector();

        // Sound and music are stopped before loading, but only when sound is on.
        if (isSoundOn) {
            soundFx.stopCurrentSound();
            music.stopCurrentSound();
        }

        switch (toState) {
            case 4:
                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[0].length;

                for (int r = 0; r < GameCanvas.res_needed[0].length; r++) {
                    // Each res_needed entry packs two values: the remainder after dividing by 1000
                    // is the first argument and the quotient is the second. For example, 2005
                    // becomes resLoad(5, 2).
                    GameCanvas.resLoad(GameCanvas.res_needed[0][r] % 1000, GameCanvas.res_needed[0][r] / 1000);
                    loadingStep++;
                    repaint();
                }

                // Language strings must be loaded before the language menu below reads lang[34] to
                // lang[38].
                GameCanvas.resLoad(cfgLanguage, 0);

                menu = new MenuManager(MENU_MAX, GameCanvas.resFonts[0]);
                menu.setMenu(MENU_MULTILANG,
                        new String[]{GameCanvas.lang[34].toUpperCase(), // English
                            GameCanvas.lang[35].toUpperCase(), // Español
                            GameCanvas.lang[36].toUpperCase(), // Deutsch
                            GameCanvas.lang[37].toUpperCase(), // Français
                            GameCanvas.lang[38].toUpperCase()}, // Italiano
                            new int[]{-1, -1, -1, -1, -1},
                            new int[]{-1, -1, -1, -1, -1},
                            new int[]{GameCanvas.RES_PNG_LANG_EN, GameCanvas.RES_PNG_LANG_ES,
                                GameCanvas.RES_PNG_LANG_DE, GameCanvas.RES_PNG_LANG_FR, GameCanvas.RES_PNG_LANG_IT
                            });
                menu.setMenuPos(MENU_MULTILANG);
                loadingStep++;
                repaint();
                break;

            case 20:
                initRecordStores();
                loadConfig();
                loadPlayerData();

                menu = new MenuManager(MENU_MAX, GameCanvas.resFonts[0]);
                // The saved language comes from loadConfig above, so config must be loaded before
                // language strings. setMenus must run after this, because it reads lang.
                GameCanvas.resLoad(cfgLanguage, 0);

                setMenus();

                initRecordStores();
                // The current track is stopped before playing track 0, so the two never overlap.
                if (isSoundOn) {
                    music.stopCurrentSound();
                    music.playSound(0, -1);
                }

            // Entering state 20 has no break, so it falls through here and also loads the menu
            // resources in res_needed[2]. Adding a break would leave the main menu without those
            // resources.
            case 21:
				SSDebug.log("Load resources for STATE_MENU_MAIN / STATE_MENU_PLAY");

                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[2].length;
                
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[2][r] % 1000, GameCanvas.res_needed[2][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                break;

            case 50:
            case 51:
                	SSDebug.log("Load resources for STATE_PLAY_ADV_WELCOME / STATE_PLAY_ADV_CITY: res_needed[RES_FOR_ADVENTURE]");
                loadingStep = 0;
                loadingTotal = GameCanvas.res_needed[3].length;
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[3][r] % 1000, GameCanvas.res_needed[3][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                // The list starts just under the header image. For example, with an image height
                // of 40, a font height of 16 and a screen height of 320, y is 64 and the height is
                // 320 - 98 = 222.
                list[LIST_PLAY_ADV_CITY].setPosition(
                        0,
                        GameCanvas.resImagesHeight[30] + 30 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[30] + 30 + GameCanvas.resFonts[0].getFontHeight() + 12));
                list[LIST_PLAY_ADV_STORE].setPosition(
                        0, 49,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 55 + 12));
                list[LIST_TABLES_CASINO].setPosition(
                        0,
                        GameCanvas.resImagesHeight[46] + 55 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[46] + 55 + GameCanvas.resFonts[0].getFontHeight() + 12));
                list[LIST_TABLES_BAR].setPosition(
                        0,
                        GameCanvas.resImagesHeight[47] + 55 - 6,
                        SSDeviceInfo.WIDTH,
                        SSDeviceInfo.HEIGHT - (GameCanvas.resImagesHeight[47] + 55 + GameCanvas.resFonts[0].getFontHeight() + 12));
                // Every month list shares one layout. With a font height of 16 and a screen height
                // of 320, each gets y 117 and height 175.
                for (int i = LIST_JANUARY; i <= LIST_DECEMBER; i++) {
                    list[i].setPosition(
                            0, 117,
                            SSDeviceInfo.WIDTH,
                            SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 20));
                }
                setEvents();
                if (isSoundOn)
                    music.playSound(1, -1);
                break;

            case 70:
            case 100:
				SSDebug.log("Load resources for STATE_TABLE: res_needed[RES_FOR_TABLE]");
                loadingStep = 0;
                // typeTable is used directly as a row of res_needed, so it must be a valid row
                // index before a table state is loaded.
                loadingTotal = GameCanvas.res_needed[typeTable].length;
                for (int r = 0; r < loadingTotal; r++) {
                    GameCanvas.resLoad(GameCanvas.res_needed[typeTable][r] % 1000, GameCanvas.res_needed[typeTable][r] / 1000);
                    loadingStep++;
                    repaint();
                    serviceRepaints();
                }
                break;

            default:
                break;
        }
        // The target state is written directly first, then passed to setState so its side effects
        // run for the new state.
        state = toState;

        setState(state);
    }
}
