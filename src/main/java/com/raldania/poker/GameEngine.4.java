package com.raldania.poker;

import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.AvatarManager;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSKeyboard;

import javax.microedition.lcdui.Canvas;

public class GameEngine extends Canvas {
  public static GameMIDlet gm;
  public static long lastProcessTime;

  public static MenuManager menu;
  public static GameSound music;

  public static boolean running;

  public static GameSound soundFx;
  public static int typeTable;
  public static int state = 0;
  public static SSKeyboard keyboard = null;

  private static boolean uiKeyUpPressed = false;
  private static boolean uiKeyDownPressed = false;
  public static long uiTimeToScrollText = 0L;
  public static int uiIndexHor = 0;
  public static int uiIndexVer = 0;

  public static int MENU_MAIN = 0;
  public static int MENU_PLAY = 1;
  public static int LIST_PLAY_ADV_CITY = 12;
  public static int LIST_PLAY_ADV_STORE = 13;
  public static int LIST_ACHIEVEMENTS = 20;
  public static int LIST_POKER_HANDS = 21;

  public static MenuList[] list = new MenuList[GameEngine.LIST_MAX];

  public static boolean isSoundOn = false;
  public static boolean cfgVibrate = false;

  public static final int[] OBJECT_PRICE;

  public static HorizontalList objectList;

  public static boolean[] achievVisible;
  public static boolean[] achievUnlocked;
  public static int[] achievCounter;
  public static boolean[] achievsToShow;

  public static String pAvatar;
  public static int pReputation;
  public static int pMoney;
  public static int pYear;
  public static int pDay;
  public static int pCity;

  public static int pCharLuck;
  public static int pCharCheat;
  public static int pCharKnowledge;

  public static boolean[] pObjects;
  public static boolean[] pObjectsEquiped;

  public static int pGameTable;
  public static boolean pIsPlayingAdvGame;
  public static String pPlayingAdvData;
  public static boolean pIsPlayingQuickGame;
  public static String pPlayingQuickData;

  public static int qSeats;
  public static int qPlace;
  public static int qChips;
  public static int qDifficulty;
  public static String[] qStringPlace;

  public static String[] menuProfile;

  private static int auxInt;

  private void processKeysPopUp() {
    // Gerenciar as teclas
    if (uiTimeToScrollText < lastProcessTime) {
      // dont process text scroll now
    } else {
      if (uiKeyUpPressed) {
        PopUp.pressUp();
      } else if (uiKeyDownPressed) {
        PopUp.pressDown();
      }
      uiTimeToScrollText = lastProcessTime + 300;
    }
    while (keyboard.getHasMoreKeys()) {
      final char key = keyboard.nextChar();
      if (keyboard.getLastEvent() != 0) {
        uiKeyUpPressed = uiKeyDownPressed = false;
        keyboard.removeAllEvents();
      } else {
        switch (key) {
        case '\0':
        case '\u0002':
        case KEY_NUM5:
          if (PopUp.type == 25
              && PopUp.uiIndexHor == 0) {
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Parar a música
            if (isSoundOn) {
              music.stopCurrentSound();
              soundFx.stopCurrentSound();
              isSoundOn = false;
            }
            // Sair do jogo
            gm.running = false;
            running = false;
            gm.destroyApp(true);
          } else if (PopUp.type == 25
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && state == 22
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[68]
                  .toUpperCase()) && PopUp.uiIndexHor == 0) {
            pAvatar = "0000000000000000";
            pMoney = 5000;
            pReputation = 4;
            pYear = pDay = 0;
            pCity = 4;

            pCharLuck = 0;
            pCharCheat = 0;
            pCharKnowledge = 0;

            pIsPlayingAdvGame = pIsPlayingQuickGame = false;
            pPlayingAdvData = pPlayingQuickData = "";
            // inicializar
            for (int i = 0; i < 11; i++) {
              pObjects[i] = pObjectsEquiped[i] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  i,
                  GameCanvas.lang[242 + i].toUpperCase(),
                  GameCanvas.lang[253 + i].toUpperCase(),
                  "$" + OBJECT_PRICE[i], "");
            }
            setNewEvents(pYear);
            // starting achievements
            boolean[] temp = achievVisible = new boolean[50];
            for (int i = 2; i < 40; i++) {
              temp[i] = true;
            }
            achievUnlocked = new boolean[50];
            achievCounter = new int[50];
            savePlayerData();
            setState(20);
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && state == 22
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[68]
                  .toUpperCase()) && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && state == 22
              && menuProfile[uiIndexVer].equals(GameCanvas.lang[27].toUpperCase())
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && state == 21
              && PopUp.uiIndexHor == 0
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[23].toUpperCase())) {
            // mostrar
            PopUp.showPopupQuickGame();
          } else if (PopUp.type == 2
              && state == 21
              && PopUp.uiIndexHor == 1
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[23].toUpperCase())) {
            PopUp.hidePopup();
            // se estava jogando, continuar
            if (pIsPlayingQuickGame) {
              Table.unpackVariablesForRMS(pPlayingQuickData);
            }
            // preparar jogo rapido
            typeTable = qStringPlace[qPlace].equals(GameCanvas.lang[71]) ? 5
                : 6;
            processLoading(state, 100);
          } else if (PopUp.type == 2
              && state == 21
              && PopUp.uiIndexHor == 1
              && menu.getMenuOptionSelected().toUpperCase()
                  .equals(GameCanvas.lang[27].toUpperCase())) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && state == 51 && PopUp.uiIndexHor == 0) {
            // fechar popup
            PopUp.hidePopup();
            pIsPlayingAdvGame = false;
            pReputation = Math.max(0, pReputation - 1);
            pDay = setDay(pDay + 1);
            // verificar dinheiro
            if (pMoney > 0) {
              PopUp.showPopupCalendar();
            } else {
              achievsToShow[49] = checkAchiev(49);
              PopUp.showPopupBankrupty();
            }
          } else if (PopUp.type == 2
              && state == 51 && PopUp.uiIndexHor == 1) {
            // fechar popup
            PopUp.hidePopup();
            // se estava jogando, continuar
            if (pIsPlayingAdvGame) {
              Table.unpackVariablesForRMS(pPlayingAdvData);
            }
            if (Table.tPlace == 0) {
              typeTable = 5;
            } else {
              typeTable = 6;
            }
            // processar mudanca de estado
            processLoading(state, 100);
          } else if (PopUp.type == 2
              && state == 70
              && PopUp.title.equals(GameCanvas.lang[95].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            Table.tPlayTutorial = false;
            // preparar para proxima entrada
            PopUp.hidePopup();
            processLoading(state, 20);
            MenuManager.uiMenuSelected = MENU_MAIN;
            menu.resetMenu(MENU_MAIN, 0);
          } else if (PopUp.type == 2
              && state == 70
              && PopUp.title.equals(GameCanvas.lang[458].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Sair do jogo
            gm.running = false;
            running = false;
          } else if (PopUp.type == 2
              && state == 100
              && PopUp.title.equals(GameCanvas.lang[458].toUpperCase())
              && PopUp.uiIndexHor == 0) {
            if (Table.tPlayAdventure) {
              pPlayingAdvData = Table.packVariablesForRMS();
            } else if (Table.tPlayQuick) {
              pPlayingQuickData = Table.packVariablesForRMS();
            }
            // Salvar registros
            saveConfig();
            savePlayerData();
            // Sair do jogo
            gm.running = false;
            running = false;
            gm.destroyApp(true);
          } else if (PopUp.type == 2
              && state == 100 && PopUp.uiIndexHor == 0) {
            boolean caughtCheating = false;
            if (MathStats.rand(0, 100) < Table.cheatProbToBeCaught) {
              caughtCheating = true;
            }
            if (caughtCheating) {
              Table.stateTable = 16;
              // achievement
              achievsToShow[41] = checkAchiev(41);
              // atualizar dados do calendario
              pIsPlayingAdvGame = false;
              pDay = setDay(pDay + 1);
              // reputacao em funcao do local da loja
              pReputation = Math.max(
                  0,
                  pReputation
                      - pReputation
                      / (Table.tPlace == 0 ? 10 : 5)
                      / (pObjects[1] ? 2 : 1));
              // perder um objeto
              auxInt = MathStats.rand(0, 10);
              pObjects[auxInt] = pObjectsEquiped[auxInt] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  auxInt,
                  GameCanvas.lang[242 + auxInt].toUpperCase(),
                  GameCanvas.lang[253 + auxInt]
                      .toUpperCase(), "$" + OBJECT_PRICE[auxInt], "");
              // perder pontos de personagem
              switch (auxInt) {
              case 4:
                if (pCharCheat > 0) {
                  pCharCheat--;
                } else if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                } else if (pCharLuck > 0) {
                  pCharLuck--;
                }
              case 3:
                if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                } else if (pCharLuck > 0) {
                  pCharLuck--;
                } else if (pCharCheat > 0) {
                  pCharCheat--;
                }
              case 2:
                if (pCharLuck > 0) {
                  pCharLuck--;
                } else if (pCharCheat > 0) {
                  pCharCheat--;
                } else if (pCharKnowledge > 0) {
                  pCharKnowledge--;
                }
                break;
              default:
                break;
              }
              PopUp.showPopupCheater();
            } else {
              if (PopUp.title.equals(GameCanvas.lang[76])) {
                PopUp.showPopupCheats();
              } else {
                PopUp.showPopupWisdow();
              }
            }
          } else if (PopUp.type == 2
              && state == 100
              && (PopUp.title.equals(GameCanvas.lang[76].toUpperCase()) || PopUp.title
                  .equals(GameCanvas.lang[80].toUpperCase()))
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && (state == 100 || state == 70)
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
            PopUp.showPopupMenuInGame();
          } else if (PopUp.type == 3
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // achievement
            achievsToShow[48] = checkAchiev(48);
            // comecar o jogo, tira dinheiro
            pIsPlayingAdvGame = true;
            pGameTable = PopUp.data;
            pMoney -= getTableData(PopUp.data, 2);
            if (state == 52) {
              // inicializa a mesa
              Table.init(PopUp.data, 1);
              typeTable = 6;
            } else {
              // inicializa a mesa
              Table.init(PopUp.data, 0);
              typeTable = 5;
            }
            processLoading(state, 100);
          } else if (PopUp.type == 3
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == 4
              && pObjects[PopUp.data]) {
            PopUp.hidePopup();
          } else if (PopUp.type == 4
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // efetuar compra
            pMoney -= OBJECT_PRICE[PopUp.data];
            pObjects[PopUp.data] = true;
            // achievement
            achievsToShow[44] = checkAchiev(44);
            if (PopUp.data >= 5
                && MathStats.sum(pObjectsEquiped) < 3) {
              pObjectsEquiped[PopUp.data] = true;
            }
            // já comprou, atualizar na lista
            list[LIST_PLAY_ADV_STORE].setList(MenuList.uiIndexVer,
                GameCanvas.lang[242 + MenuList.uiIndexVer].toUpperCase(),
                GameCanvas.lang[253 + MenuList.uiIndexVer].toUpperCase(), GameCanvas.lang[92],
                "");
          } else if (PopUp.type == 4
              && PopUp.uiIndexHor == 1) {
            // cancelar compra
            PopUp.hidePopup();
          } else if (PopUp.type == 5
              && PopUp.uiIndexHor == 0) {
            // ok
            PopUp.hidePopup();
            setState(58);
          } else if (PopUp.type == 5
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == 7
              && objectList.getObjectSelected() <= 4) {
            PopUp.hidePopup();
          } else if (PopUp.type == 7
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            pObjectsEquiped[objectList.getObjectSelected()] = !pObjectsEquiped[objectList
                .getObjectSelected()];
          } else if (PopUp.type == 7
              && PopUp.uiIndexHor == 1) {
            // cancela
            PopUp.hidePopup();
          } else if (PopUp.type == 8
              && PopUp.uiIndexVer == 8) {
            PopUp.hidePopup();
            // setar o avatar
            pAvatar = AvatarManager.getAvatarString();
          } else if (key == '\0' && PopUp.type == 8) {
            PopUp.hidePopup();
            // setar o avatar
            pAvatar = AvatarManager.getAvatarString();
          } else if (PopUp.type == 9
              && PopUp.uiIndexVer == PopUp.menuOptions.length) {
            PopUp.hidePopup();
          } else if (PopUp.type == 9
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[30].toUpperCase())) {
            if (isSoundOn) {
              isSoundOn = false;
              music.stopCurrentSound();
              soundFx.stopCurrentSound();
            } else {
              isSoundOn = true;
              music.playLastSound(-1);
            }
          } else if (PopUp.type == 9
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[28].toUpperCase())) {
            cfgVibrate = !cfgVibrate;
            vibrate(200);
          } else if (PopUp.type == 9
              && PopUp.menuOptions[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[39].toUpperCase())) {
            // nada a fazer
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[94]
                  .toUpperCase())) {
            PopUp.hidePopup();
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[20].toUpperCase())) {
            PopUp.showPopupHelp();
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer]
                  .equals(GameCanvas.lang[30].toUpperCase())) {
            if (isSoundOn) {
              soundFx.stopCurrentSound();
              music.stopCurrentSound();
              isSoundOn = false;
            } else {
              isSoundOn = true;
            }
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[28].toUpperCase())) {
            cfgVibrate = !cfgVibrate;
            vibrate(200);
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[95]
                  .toUpperCase())) {
            if (Table.tPlayTutorial) {
              PopUp.showPopupQuestion(GameCanvas.lang[95].toUpperCase(), GameCanvas.lang[40],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            } else {
              PopUp.showPopupAreYouSure(
                  Table.tPlayOnline ? GameCanvas.lang[437]
                      : GameCanvas.lang[136], 20);
            }
          } else if (PopUp.type == 16
              && PopUp.menuInGame[PopUp.uiIndexVer].equals(GameCanvas.lang[458]
                  .toUpperCase())) {
            if (Table.tPlayTutorial) {
              PopUp.showPopupQuestion(GameCanvas.lang[458].toUpperCase(), GameCanvas.lang[40],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            } else {
              PopUp.showPopupQuestion(GameCanvas.lang[458].toUpperCase(), GameCanvas.lang[136],
                  GameCanvas.lang[13].toUpperCase(), GameCanvas.lang[14].toUpperCase(),
                  GameCanvas.lang[3].toUpperCase(), "",
                  17, 1,
                  0);
            }
          } else if (PopUp.type == 13
              && PopUp.uiIndexVer == 0) {
            Table.pressCheats();
          } else if (PopUp.type == 13
              && PopUp.uiIndexVer == 1) {
            Table.pressWisdow();
          } else if (PopUp.type == 13
              && PopUp.uiIndexVer == 2) {
            PopUp.hidePopup();
          } else if (PopUp.type == 23
              && PopUp.data == 20 && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            if (Table.tPlayAdventure) {
              pPlayingAdvData = Table.packVariablesForRMS();
            } else if (Table.tPlayQuick) {
              pPlayingQuickData = Table.packVariablesForRMS();
            }
            processLoading(state, 20);
            MenuManager.uiMenuSelected = MENU_MAIN;
            menu.resetMenu(MENU_MAIN, 0);
          } else if (PopUp.type == 23
              && PopUp.data == 20 && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
          } else if (PopUp.type == 23
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
            PopUp.showPopupMenuInGame();
          } else if (PopUp.type == 11) {
            PopUp.hidePopup();
            // Começar o jogo, indicar que está jogando.
            pIsPlayingQuickGame = true;
            // Criar a mesa
            Table.init(
                (qSeats == 0 ? 4
                    : 6), qPlace,
                (qChips + 1) * 500, qDifficulty);
            // Tipo de mesa
            typeTable = qStringPlace[qPlace].equals(GameCanvas.lang[71]) ? 5
                : 6;
            // entrar no jogo.
            processLoading(state, 100);
          } else if (PopUp.type == 14) {
            PopUp.hidePopup();
          } else if (PopUp.type == 15) {
            PopUp.hidePopup();
          } else if (PopUp.type == 20) {
            PopUp.hidePopup();
            processLoading(state, 51);
          } else if (PopUp.type == 0) {
            PopUp.hidePopup();
          } else if (PopUp.type == 1 && state == 51 && pMoney == 0) {
            PopUp.hidePopup();
            // recomeçar com menos dinheiro e reputação
            pMoney = 2500;
            pReputation = Math.max(0, pReputation / (pObjects[1] ? 4 : 2));
            pYear++;
            pDay = 0;
            pCharLuck = 0;
            pCharCheat = 0;
            pCharKnowledge = 0;
            for (int i = 0; i < 11; i++) {
              pObjects[i] = pObjectsEquiped[i] = false;
              list[LIST_PLAY_ADV_STORE].setList(
                  i,
                  GameCanvas.lang[242 + i].toUpperCase(),
                  GameCanvas.lang[253 + i].toUpperCase(),
                  "$" + OBJECT_PRICE[i], "");
            }
            setNewEvents(pYear);
          } else if (PopUp.type == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 6) {
            PopUp.hidePopup();
          } else if (PopUp.type == 17) {
            PopUp.hidePopup();
            processLoading(state, 51);
          } else if (PopUp.type == 18) {
            PopUp.hidePopup();
            processLoading(state, 51);
          } else if (PopUp.type == 19 && state == 100) {
            PopUp.hidePopup();
            processLoading(state, 21);
            menu.resetMenu(MENU_PLAY,
                menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[23]));
          } else if (PopUp.type == 21 && PopUp.uiIndexVer == 3
              && PopUp.uiIndexHor == 0) {
            PopUp.hidePopup();
            // cobrar apenas se algo mudou
            if (pCharLuck != PopUp.charLuck || pCharCheat != PopUp.charCheat
                || pCharKnowledge != PopUp.charKnowledge) {
              pMoney -= Math.max(10, pMoney * 5 / 100);
              pCharLuck = PopUp.charLuck;
              pCharCheat = PopUp.charCheat;
              pCharKnowledge = PopUp.charKnowledge;
            }
          } else if (PopUp.type == 21 && PopUp.uiIndexVer == 3
              && PopUp.uiIndexHor == 1) {
            PopUp.hidePopup();
          } else if (PopUp.type == 22) {
            PopUp.hidePopup();
            if (Tutorial.stateTutorial == 23) {
              processLoading(state, 21);
              menu.resetMenu(MENU_PLAY,
                  menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[26]));
            } else {
              Tutorial.pressOK();
            }
          } else if (PopUp.type == 12 && key == '\u0002') {
            PopUp.hidePopup();
          } else if (PopUp.type == 24) {
            PopUp.showPopupMenuInGame();
          }
          break;
        case '\u0001':
          if (PopUp.type == 2
              && state == 51) {
            // voltar ao menu de jogo
            PopUp.hidePopup();
            list[LIST_PLAY_ADV_CITY].uiIndexVer = 0;
            processLoading(state, 20);
            state = 21;
            MenuManager.uiMenuSelected = MENU_PLAY;
            menu.resetMenu(MENU_PLAY,
                menu.getMenuOptionIndex(MENU_PLAY, GameCanvas.lang[24]));
          } else if (PopUp.type == 7
              && PopUp.data > 4) {
            PopUp.hidePopup();
          } else if (PopUp.type == 2
              && !PopUp.softkeyRight.equals("")) {
            PopUp.hidePopup();
          } else if (PopUp.type == 12 || PopUp.type == 25
              || PopUp.type == 9 || PopUp.type == 11
              || PopUp.type == 10 || PopUp.type == 5
              || PopUp.type == 4 || PopUp.type == 21
              || PopUp.type == 3) {
            PopUp.hidePopup();
          }
          break;
        case '\u0005':
        case KEY_NUM2:
          // lista de mãos de poker
          if (PopUp.type == 24 && PopUp.uiIndexHor == 0) {
            if (list[LIST_POKER_HANDS].uiIndexVer > 0) {
              PopUp.handUpdate = true;
            }
            list[LIST_POKER_HANDS].pressUp();
          } else if (PopUp.type == 12) {
            list[LIST_ACHIEVEMENTS].pressUp();
          } else if (PopUp.type != 24
              && PopUp.type != 0) {
            PopUp.pressUp();
          } else {
            PopUp.pressUp();
            uiKeyUpPressed = true;
            uiKeyDownPressed = false;
            uiTimeToScrollText = lastProcessTime + 300;
          }
          break;
        case '\u0006':
        case KEY_NUM8:
          // lista de mãos de poker
          if (PopUp.type == 24 && PopUp.uiIndexHor == 0) {
            if (list[LIST_POKER_HANDS].uiIndexVer < 8) {
              PopUp.handUpdate = true;
            }
            list[LIST_POKER_HANDS].pressDown();
          } else if (PopUp.type == 12) {
            list[LIST_ACHIEVEMENTS].pressDown();
          } else if (PopUp.type != 24
              && PopUp.type != 0) {
            PopUp.pressDown();
          } else {
            PopUp.pressDown();
            uiKeyDownPressed = true;
            uiKeyUpPressed = false;
            uiTimeToScrollText = lastProcessTime + 300;
          }
          break;
        case '\u0003':
        case KEY_NUM4:
          PopUp.pressLeft();
          break;
        case '\u0004':
        case KEY_NUM6:
          PopUp.pressRight();
          break;
        }
      }
    }
  }
}
