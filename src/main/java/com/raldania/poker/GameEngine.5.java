package com.raldania.poker;

import com.raldania.statics.AvatarManager;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFunctions;
import com.raldania.utils.SSKeyboard;
import j2ab.android.core.Core;

import javax.microedition.lcdui.Canvas;

public class GameEngine
extends Canvas {
   public static GameMIDlet gm;
   public static boolean godMode = false;
   public static boolean debug = false;
   public static long lastProcessTime;
   public static int state = 0;
   public static SSKeyboard keyboard = null;
   public static GameSound soundFx;

   public static MenuManager menu;
   
   public static boolean running;
   
   public static int uiFontSmallH = GameEngine.uiFontSmall.getHeight();
   public static int uiDeviceWidth = 0;
   public static int uiDeviceHeight = 0;

   private static boolean uiKeyUpPressed = false;
   private static boolean uiKeyDownPressed = false;
   public static long uiTimeToScrollText = 0L;
      
   public static int uiIndexHor = 0;
   public static int uiIndexVer = 0;
          
   public static int MENU_MAIN = 0;
   public static int MENU_PLAY = 1;
   public static int LIST_PLAY_ADV_CITY = 12;
   public static int LIST_PLAY_ADV_STORE = 13;
   public static int LIST_TABLES_CASINO = 17;
   public static int LIST_TABLES_BAR = 18;
   public static MenuList[] list = new MenuList[GameEngine.LIST_MAX];
   public static boolean isSoundOn = false;
   
   public static int cfgLanguage = -1;
   
   public static boolean[] achievsToShow;
  
   public static final int REPUTATION_NEEDED[];
   
   public static String pAvatar;
   public static int pReputation;
   public static int pMoney;
   public static int pYear;
   public static int pDay;
   public static int pCity; 
   public static int[] pTablesCasino;
   public static int[] pTablesBar;
   public static int[] pDiaryEvents;
   
   public static boolean pIsPlayingQuickGame;
   
   public static int typeTable;
   
   public static String[] menuProfile;
   
   private void processKeysMenuPlay() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
              case '\u0001':
                 GameEngine.state = 20;
                 MenuManager.uiMenuSelected = GameEngine.MENU_MAIN;
                 GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                 continue;
              case '\0':
              case '\u0002':
              case '5':
                 if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[23].toUpperCase()))  {
                    if (GameEngine.pIsPlayingQuickGame) {//already playing?
                       PopUp.showPopupQuestion(GameCanvas.lang[130], GameCanvas.lang[131], GameCanvas.lang[93], GameCanvas.lang[4].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 0, 1);
                    } else {
                       PopUp.showPopupQuickGame();
                    }
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[24].toUpperCase())) {
                    if (!Core.isPremiumVersion) {
                       GameEngine.state = 200;
                    } else {
                       if((GameEngine.pDay == 0 && GameEngine.pYear == 0) && MathStats.sum(pDiaryEvents) == 0) {
                           setNewEvents(GameEngine.pYear);
                       }
                       processLoading(GameEngine.state, 51);
                       GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
                    }
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[26].toUpperCase())) {
                     GameEngine.typeTable = 4;
                     processLoading(GameEngine.state, 70);
                 } else if (GameEngine.menu.getMenuOptionSelected().toUpperCase().equals(GameCanvas.lang[27].toUpperCase())) {
                    PopUp.showPopupQuestion(GameCanvas.lang[137], GameCanvas.lang[138], GameCanvas.lang[96], GameCanvas.lang[6].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 1, 1);
                 }
                 continue;
              case '\u0005':
              case '2':
                 GameEngine.menu.pressUp();
                 continue;
              case '\u0006':
              case '8':
                 GameEngine.menu.pressDown();
         }
      }
   }
   private void processKeysMenuProfile() {
      while (keyboard.getHasMoreKeys()) {
         char key = keyboard.nextChar();
         if (keyboard.getLastEvent() != 0) continue;
         switch (key) {
             case '\u0001':
                 setState(20);
                 break;
             case '\0':
             case '\u0002':
             case '5':
                 if (menuProfile[uiIndexVer].equals(GameCanvas.lang[60].toUpperCase())) {
                     PopUp.showPopupAchievementList();
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[69].toUpperCase())) {
                     PopUp.showPopupEditAvatar();
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[27].toUpperCase())) {
                     PopUp.showPopupQuestion(GameCanvas.lang[137], GameCanvas.lang[138], GameCanvas.lang[96], GameCanvas.lang[6].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[6].toUpperCase(), 17, 1, 1);
                 } else if (menuProfile[uiIndexVer].equals(GameCanvas.lang[68].toUpperCase())) {
                     PopUp.showPopupQuestion(GameCanvas.lang[139], GameCanvas.lang[140], GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[2].toUpperCase(), 1, 1, 0);
                 }
                 break;
             case '\u0005':
             case '2':
                 uiIndexVer = Math.max(0, uiIndexVer - 1);
                 break;
             case '\u0006':
             case '8':
                 uiIndexVer = Math.min(menuProfile.length - 1, uiIndexVer + 1);
         }
      }
   }
   private void processKeyPremiumVersion() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\u0001':
                    processLoading(GameEngine.state, 20);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
            }
        }
   }
   private void processKeysLangQuestion() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\u0005':
                case '2':
                    GameEngine.menu.pressUp();
                    continue;
                case '\u0006':
                case '8':
                    GameEngine.menu.pressDown();
                    continue;
                case '\0':
                case '\u0002':
                case '5':
                    GameEngine.cfgLanguage = GameEngine.menu.uiIndexVer;
                    processLoading(4, 20);
            }
        }
    }
    private void processKeysSoundQuestion() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            switch (key) {
                case '\0':
                case '\u0002':
                case '5':
                    if (GameEngine.isSoundOn) {
                       GameEngine.soundFx.playSound(2, 1);
                    }
                    GameEngine.loadPlayerData();
                    AvatarManager.setAvatar(GameEngine.pAvatar);
                    processLoading(GameEngine.state, 20);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                    break;
                 case '\u0001':   
                    AvatarManager.setAvatar(GameEngine.pAvatar);
                    processLoading(GameEngine.state, 20);
                    GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
            }
        }
    }
    
   private void processKeysMenuMain() {
        while (GameEngine.keyboard.getHasMoreKeys()) {
            char key = GameEngine.keyboard.nextChar();
            if (GameEngine.keyboard.getLastEvent() != 0) continue;
            this.cheat(key);
            switch (key) {
                case '#':
                    if (GameEngine.godMode) {
                       GameEngine.debug = !GameEngine.debug;
                    }
                    continue;
                case '*':
                    if (godMode) {
                         final int LIMIT = 4000;
                            // shows the last LIMIT characters of the debug log
                            PopUp.showPopup(
                                    "OUTPUT LOG",
                                    SSDebug.logBuffer.toString().substring(SSDebug.logBuffer.length() > LIMIT ? SSDebug.logBuffer.length() - LIMIT : 0, SSDebug.logBuffer.length()), 
                                            20, GameCanvas.lang[1], "", 4, uiFontSmallH + 4, uiDeviceWidth - 8, uiDeviceHeight - 8 - uiFontSmallH * 2);
                            PopUp.textLine = LIMIT;
                    }
                    break;
                case '\0':
                case '\u0002':
                case '5':
                   if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[16].toUpperCase())) {
                        GameEngine.state = 21;
                        MenuManager.uiMenuSelected = GameEngine.MENU_PLAY;
                        GameEngine.menu.resetMenu(MENU_PLAY, 0);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[17].toUpperCase())) {
                        GameEngine.setState(22);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[18].toUpperCase())) {
                        PopUp.showPopupMenuOptions();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[19].toUpperCase())) {
                        GameEngine.running = false;
                        gm.running = false;
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[20].toUpperCase())) {
                        GameEngine.state = 23;
                        GameEngine.menu.type = 1;
                        GameEngine.menu.resetHelp(0);
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[21].toUpperCase())) {
                        GameEngine.state = 24;
                        GameEngine.menu.type = 2;
                        GameEngine.menu.resetInfo();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals(GameCanvas.lang[22].toUpperCase())) {
                        PopUp.showPopupExit();
                    } else if (GameEngine.menu.getMenuOptionSelected().equals("MORE GAMES")) {
                        Core.goToMoreGames();
                    }
                    break;
                case '\u0005':
                case '2':
                    GameEngine.menu.pressUp();
                    break;
                case '\u0006':
                case '8':
                   GameEngine.menu.pressDown();
            }
        }
   }
   private void processKeysMenuHelp() {
      // keeps scrolling while up or down is held
      if (GameEngine.uiTimeToScrollText >= GameEngine.lastProcessTime) {
         if (GameEngine.uiKeyUpPressed) {
            GameEngine.menu.pressUp();
         } else if (GameEngine.uiKeyDownPressed) {
            GameEngine.menu.pressDown();
         } 
         GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
      }
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) {
            GameEngine.uiKeyUpPressed = false;
            GameEngine.uiKeyDownPressed = false;
            GameEngine.keyboard.removeAllEvents();
            continue;
         }
         switch (key) {
            case '\u0001':
               GameEngine.achievsToShow[42] = GameEngine.checkAchiev(42);
               GameEngine.state = 20;
               GameEngine.menu.type = 0;
               GameEngine.menu.helpTextLine[GameEngine.uiIndexHor] = 0;
               GameEngine.menu.resetMenu(0, GameEngine.menu.getMenuOptionIndex(0, GameCanvas.lang[20]));
               continue;
            case '\u0003':
            case '4':
               GameEngine.menu.pressLeft();
               continue;
            case '\u0004':
            case '6':
               GameEngine.menu.pressRight();
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               GameEngine.uiKeyDownPressed = false;
               GameEngine.uiKeyUpPressed = true;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               GameEngine.uiKeyDownPressed = true;
               GameEngine.uiKeyUpPressed = false;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
               continue;
             
         }
      }
   }
   private void processKeysMenuAbout() {
      if (GameEngine.uiTimeToScrollText >= GameEngine.lastProcessTime) {
         if (GameEngine.uiKeyUpPressed) {
            GameEngine.menu.pressUp();
         } else if (GameEngine.uiKeyDownPressed) {
            GameEngine.menu.pressDown();
         }
         GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
      }
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) {
            GameEngine.uiKeyUpPressed = false;
            GameEngine.uiKeyDownPressed = false;
            GameEngine.keyboard.removeAllEvents();
            continue;
         }
         switch (key) {
            case '\u0001':
               GameEngine.achievsToShow[43] = GameEngine.checkAchiev(43);
               GameEngine.state = 20;
               GameEngine.menu.type = 0;
               GameEngine.menu.resetMenu(0, GameEngine.menu.getMenuOptionIndex(0, GameCanvas.lang[21]));
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               GameEngine.uiKeyDownPressed = false;
               GameEngine.uiKeyUpPressed = true;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               GameEngine.uiKeyDownPressed = true;
               GameEngine.uiKeyUpPressed = false;
               GameEngine.uiTimeToScrollText = GameEngine.lastProcessTime + 300L;
         }
      }
   }  
   private void processKeysPlayAdvWelcome() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\u0001':
               GameEngine.setState(51);
               continue;
            case '\u0005':
            case '2':
               GameEngine.menu.pressUp();
               continue;
            case '\u0006':
            case '8':
               GameEngine.menu.pressDown();
               continue;
            case '\0':
            case '\u0002':
            case '5':
               GameEngine.setState(51);
         }
      }
   }
   
   private void processKeysPlayAdvCity() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
               switch (key) {
                  case '*':
                    if(GameEngine.godMode) {
                        GameEngine.pMoney += 5000;
                        GameEngine.pReputation += 4;
                        GameEngine.achievsToShow[36] = GameEngine.checkAchiev(36);
                        GameEngine.achievsToShow[37] = GameEngine.checkAchiev(37);
                        GameEngine.achievsToShow[38] = GameEngine.checkAchiev(38);
                        GameEngine.achievsToShow[39] = GameEngine.checkAchiev(39);
                    }
                     break;
                  case '\u0001':
                     GameEngine.list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
                     processLoading(GameEngine.state, 20);
                     GameEngine.state = 20;
                     MenuManager.uiMenuSelected = GameEngine.MENU_MAIN;
                     GameEngine.menu.resetMenu(GameEngine.MENU_MAIN, 0);
                     break;
                  case '\0':
                  case '\u0002':
                  case '5':
                     if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[230].toUpperCase())) {
                        setState(52);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[232].toUpperCase())) {
                        setState(53);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[234].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[ 0]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 0])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(54);
                        }
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[236].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[1]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 1])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(55);
                        }
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[238].toUpperCase())) {
                        setState(56);
                     } else if (list[LIST_PLAY_ADV_CITY].getListElementSelected().equals(GameCanvas.lang[240].toUpperCase())) {
                        if (pReputation < REPUTATION_NEEDED[2]) {
                           PopUp.showPopupOK(GameCanvas.lang[134], SSFunctions.replace(GameCanvas.lang[460], "%%REP%%", String.valueOf(REPUTATION_NEEDED[ 2])), 17, 10, (SSDeviceInfo.HEIGHT - 90) >> 1, SSDeviceInfo.WIDTH - 20, 90);
                        } else {
                           setState(57);
                        }
                     }
                     
                     break;
                  case '\u0005':
                  case '2':
                     GameEngine.list[LIST_PLAY_ADV_CITY].pressUp();
                     break;
                  case '\u0006':
                  case '8':
                     GameEngine.list[LIST_PLAY_ADV_CITY].pressDown();
               }
      }
   }
   
   private void processKeysPlayAdvCasino() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupPlayGame(GameEngine.pTablesCasino[GameEngine.list[GameEngine.LIST_TABLES_CASINO].uiIndexVer]);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_TABLES_CASINO].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_TABLES_CASINO].pressDown();
               break;
            case '\u0001':
               GameEngine.setState(51);
         }
      }
   }
   
    private void processKeysPlayAdvBar() {
       while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupPlayGame(GameEngine.pTablesBar[GameEngine.list[GameEngine.LIST_TABLES_BAR].uiIndexVer]);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_TABLES_BAR].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_TABLES_BAR].pressDown();
               break;
            case '\u0001':
               GameEngine.setState(51);
         }
      }
   }

   private void processKeysPlayAdvStore() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
            case '\0':
            case '\u0002':
            case '5':
               PopUp.showPopupObjectBuy(GameEngine.list[GameEngine.LIST_PLAY_ADV_STORE].uiIndexVer);
               break;
            case '\u0005':
            case '2':
               GameEngine.list[LIST_PLAY_ADV_STORE].pressUp();
               break;
            case '\u0006':
            case '8':
               GameEngine.list[LIST_PLAY_ADV_STORE].pressDown();
               break;
            case '\u0001':
               GameEngine.setState(51);
         }
      }
   }
   
   
    private void processKeysPlayAdvTravel() {
      while (GameEngine.keyboard.getHasMoreKeys()) {
         char key = GameEngine.keyboard.nextChar();
         if (GameEngine.keyboard.getLastEvent() != 0) continue;
         switch (key) {
              case '*':
                  if(GameEngine.godMode) {
                     GameEngine.pDay=GameEngine.setDay(GameEngine.pDay+1);
                  }
                  break;
              case '#':
                  if(GameEngine.godMode) {
                     GameEngine.pDay=GameEngine.setDay(GameEngine.pDay+30);
                  }
                  break;
              case '\u0001':
                 GameEngine.setState(51);
                  break;
              case '\0':
              case '\u0002':
              case '5':
                  PopUp.showPopupTravel();
                  break;
              case '\u0005':
              case '2':
                  uiIndexVer = Math.max(0, uiIndexVer - 1);
                  break;
              case '\u0006':
              case '8':
                  uiIndexVer = Math.min(2, uiIndexVer + 1);
                  break;
              case '\u0003':
              case '4':
                  // skips the city the player is already in
                  do {
                     uiIndexHor = ((uiIndexHor + 10 - 1) % 10);
                  } while (pCity == uiIndexHor);
                  break;
              case '\u0004':
              case '6':
                  do {
                     uiIndexHor = ((uiIndexHor + 1) % 10);
                  } while (pCity == uiIndexHor);
         }
      }
   }

}
