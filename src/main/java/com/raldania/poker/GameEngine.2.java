package com.raldania.poker;

import android.content.SharedPreferences;

import com.raldania.pokerEngine.Table;
import com.raldania.statics.Math2D;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSKeyboard;

import j2ab.android.core.ConfigGame;
import j2ab.android.core.Core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class GameEngine extends Canvas {

	// static variables
	public static long waitingTime = 0L;
	public static int state = 0;
	public static int lastState = 0;
	public static SSKeyboard keyboard = null;
	public static int uiDeviceColor = 0;
	public static int uiDeviceAlpha = 0;
	public static int uiDeviceColorBits = 0;
	public static int uiDeviceAlphaBits = 0;
	public static int uiDeviceWidth = 0;
	public static int uiDeviceHeight = 0;
	public static String uiSoftkeyLeft = "";
	public static String uiSoftkeyCenter = "";
	public static String uiSoftkeyRight = "";
	public static int uiIndexHor = 0;
	public static int uiIndexVer = 0;

	private GameSound gamesound;

	// config variables
	public static boolean isSoundOn = false;
	public static boolean cfgVibrate = false;
	public static int cfgLanguage = -1;
	public static boolean cfgTutorialPlayed = false;

	// world map
	public static final int[] CITY_MAP_OFFSET_X;
	public static final int[] CITY_MAP_OFFSET_Y;
	public static HorizontalList objectList;

	// achievements
	public static boolean[] achievVisible;
	public static boolean[] achievUnlocked;
	public static int[] achievCounter;
	public static boolean[] achievsToShow;
	public static int totalAchievsUnlocked;
	public static int totalAchievPoints;

	// MIDlet main object
	public static GameMIDlet gm;

	// controls
	public static GameSound music;
	public static GameSound soundFx;

	// method vars
	private static String auxString;
	public static StringBuffer auxStringBuffer;
	public static StringBuffer auxStringBuffer1;
	public static StringBuffer auxStringBuffer2;
	public static int parseRecordIndex = 0;
	public static int parseRecordGameModeIndex = 0;
	public static int parseRecordAchievIndex = 0;

	// class constructor
	public GameEngine(GameMIDlet gm) {
		SSDeviceInfo.HEIGHT = Core.midletHeight;
		SSDeviceInfo.WIDTH = Core.midletWidth;
		Core.isPremiumVersion = ConfigGame.isPremiumVersion(MIDlet.DEFAULT_ACTIVITY);
		gamesound = new GameSound();
		cfgLanguage = 0;
		GameEngine.gm = gm;
		keyboard = new SSKeyboard();
		uiDeviceWidth = getWidth();
		uiDeviceHeight = getHeight();

		// Find bits for color levels
		uiDeviceColor = Display.getDisplay(gm).numColors();
		// Counts the bits needed for the colour count: numColors 256 gives 256>>9 == 0 at b = 9,
		// so 8 bits, and 65536 gives 16. A count of 0 or 1 gives 0 bits.
		for (int b = 1; b < 64; b++) {
			if ((uiDeviceColor >> b) == 0) {
				uiDeviceColorBits = b - 1;
				break;
			}
		}

		// Find bits for alpha levels
		uiDeviceAlpha = Display.getDisplay(gm).numAlphaLevels();
		for (int b = 1; b < 64; b++) {
			if ((uiDeviceAlpha >> b) == 0) {
				uiDeviceAlphaBits = b - 1;
				break;
			}
		}

		objectList = new HorizontalList();

		Table.init();
		GameCanvas.resInit();
		// The keyboard must exist before this call, since setState clears its events.
		setState(0);

		music = new GameSound();
		soundFx = new GameSound();
		isSoundOn = true;
	}

	public static void initRecordStores() {

		String[] rs_list = RecordStore.listRecordStores();
		boolean rs_ppo_config_create = true;
		if (rs_list != null) {
			for (int i = 0; i < rs_list.length; i++) {
				if (rs_list[i].equals("ppo_config"))
					rs_ppo_config_create = false;

			}
		}

		if (rs_ppo_config_create) {
			try {
				SSDebug.log("Creating ppo_config...");

				RecordStore rs;
				rs = RecordStore.openRecordStore("ppo_config", true);
				// Adding this record makes it record 1, so saveConfig's setRecord(1, ...) has a
				// record to replace.
				rs.addRecord("ppo_config".getBytes(), 0, "ppo_config".getBytes().length);
				rs.closeRecordStore();
			} catch (Exception e) {
				SSDebug.log("Exception creating ppo_config");
			}

			saveConfig();
		}
	}

	// save cfg Data
	public static void saveConfig() {
		auxStringBuffer.setLength(0);
		// Every field, the last one too, ends with '|', because parseRecord only stops at that
		// mark.
		auxStringBuffer.append(isSoundOn ? 1 : 0).append("|");
		auxStringBuffer.append(cfgTutorialPlayed ? 1 : 0).append("|");
		auxStringBuffer.append(cfgVibrate ? 1 : 0).append("|");

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(auxStringBuffer.toString());
			byte[] b = baos.toByteArray();
			RecordStore rs;
			rs = RecordStore.openRecordStore("ppo_config", true);
			rs.setRecord(1, b, 0, b.length);
			rs.closeRecordStore();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// load cfg Data
	public static void loadConfig() {
		SSDebug.log("loadConfig()");
		try {
			RecordStore rs;
			rs = RecordStore.openRecordStore("ppo_config", true);
			ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
			DataInputStream dis = new DataInputStream(bais);
			auxString = dis.readUTF();

			// The store still holds only the text written when it was created, so the defaults are
			// saved over it.
			if (auxString.equals("ppo_config")) {
				saveConfig();
			} else {
				rs.closeRecordStore();
				dis.close();
				parseRecordIndex = 0;
				isSoundOn = Integer.parseInt(parseRecord(auxString)) == 1;
				cfgTutorialPlayed = Integer.parseInt(parseRecord(auxString)) == 1;
				cfgVibrate = Integer.parseInt(parseRecord(auxString)) == 1;
			}
		} catch (Exception e) {
			SSDebug.log("Exception at loadConfig()");
			e.printStackTrace();
		}
	}

	/**
	 * gamevariables
	 */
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
	public static boolean[] pObjects;
	public static boolean[] pObjectsEquiped;
	public static int[] pTablesCasino;
	public static int[] pTablesBar;
	public static int[] pDiaryEvents;

	public static int pGamePlace;
	public static int pGameTable;

	public static boolean pIsPlayingAdvGame;
	public static String pPlayingAdvData;

	/**
	 * The '%' marks keep this block free of '|', so it is stored as a single field of the player
	 * record. The data must not contain '%', because reading stops at the first one.
	 */
	public static String packGameAdvVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		auxStringBuffer2.append(pPlayingAdvData).append("%");
		return auxStringBuffer2.toString();
	}

	public static void unpackGameAdvVariablesForRMS(String data) {
		parseRecordGameModeIndex = 0;
		pPlayingAdvData = parseRecordGameMode(data);
		Table.unpackVariablesForRMS(pPlayingAdvData);
	}

	public static boolean pIsPlayingQuickGame;
	public static String pPlayingQuickData;

	public static int qSeats;
	public static int qPlace;
	public static int qChips;
	public static int qDifficulty;

	public static String packGameQuickVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		
		// Four settings come first, then the table data. The unpack method reads them in this same
		// order.
		auxStringBuffer2.append(qSeats).append("%");
		auxStringBuffer2.append(qPlace).append("%");
		auxStringBuffer2.append(qChips).append("%");
		auxStringBuffer2.append(qDifficulty).append("%");
		
		auxStringBuffer2.append(pPlayingQuickData).append("%");
		return auxStringBuffer2.toString();
	}

	public static void unpackGameQuickVariablesForRMS(String data) {
		parseRecordGameModeIndex = 0;
		qSeats = Integer.parseInt(parseRecordGameMode(data));
		qPlace = Integer.parseInt(parseRecordGameMode(data));
		qChips = Integer.parseInt(parseRecordGameMode(data));
		qDifficulty = Integer.parseInt(parseRecordGameMode(data));
		
		
		pPlayingQuickData = parseRecordGameMode(data);
		Table.unpackVariablesForRMS(pPlayingQuickData);
	}

	public static String packAchievVariablesForRMS() {
		auxStringBuffer2.setLength(0);
		// Writes 50 entries of three '%'-ended fields each, counter, unlocked, visible, for 150
		// fields in all.
		for (int a = 0; a < 50; a++) {
			auxStringBuffer2.append(achievCounter[a]).append("%");
			auxStringBuffer2.append(achievUnlocked[a] ? 1 : 0).append("%");
			auxStringBuffer2.append(achievVisible[a] ? 1 : 0).append("%");
		}
		return auxStringBuffer2.toString();
	}

	public static void packAchievVariablesForLemonLive() {
		pAchievements = "";
		
		// Gives a 50-character string of '0' and '1', where position a is achievement a.
		for (int a = 0; a < 50; a++) {
			pAchievements += achievUnlocked[a] ? 1 : 0;
		}
		
		
	}
	public static void unpackAchievVariablesForRMS(String data) {
		parseRecordAchievIndex = 0;
		// Reads the 150 fields in the order the pack method writes them.
		for (int a = 0; a < 50; a++) {
			achievCounter[a] = Integer.parseInt(parseRecordAchiev(data));
			achievUnlocked[a] = Integer.parseInt(parseRecordAchiev(data)) == 1;
			achievVisible[a] = Integer.parseInt(parseRecordAchiev(data)) == 1;
		}
	}
	
	
	public static void savePlayerData() {
		calcPlayerData();
		
		// Mode 0 keeps the preferences private to the app. The whole player record is stored as
		// one string under one key.
		SharedPreferences settings = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("poker_game");
		editor.putString("poker_game", auxStringBuffer1.toString());
		editor.commit();
	}
	public static void loadPlayerData() {
		try {
			
			SharedPreferences info = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
			// With nothing stored yet, the current in-memory values are saved first so there is a
			// string to read back.
			if (info.getAll() == null || info.getAll().size()==0){
				savePlayerData();
				info = MIDlet.DEFAULT_ACTIVITY.getSharedPreferences("poker_game", 0);
			}
			
			
			auxString = info.getString("poker_game", null);
			
			
			
			// Fields are read in the order they are stored: avatar, achievements, reputation,
			// money, year, day, city, luck, cheat, knowledge, 11 object pairs, 6 table pairs, 366
			// diary events, the achievement block, place, table, then each game flag with its
			// block only when the flag is 1. An exception stops the reading, and the fields
			// already read keep their new values.
			parseRecordIndex = 0;
			pAvatar = parseRecord(auxString);
			pAchievements = parseRecord(auxString);
			pReputation = Integer.parseInt(parseRecord(auxString));
			pMoney = Integer.parseInt(parseRecord(auxString));
			pYear = Integer.parseInt(parseRecord(auxString));
			pDay = Integer.parseInt(parseRecord(auxString));
			pCity = Integer.parseInt(parseRecord(auxString));
			pCharLuck = Integer.parseInt(parseRecord(auxString));
			pCharCheat = Integer.parseInt(parseRecord(auxString));
			pCharKnowledge = Integer.parseInt(parseRecord(auxString));
			for (int o = 0; o < 11; o++) {
				pObjects[o] = Integer.parseInt(parseRecord(auxString)) == 1;
				pObjectsEquiped[o] = Integer.parseInt(parseRecord(auxString)) == 1;
			}
			for (int t = 0; t < 6; t++) {
				pTablesCasino[t] = Integer.parseInt(parseRecord(auxString));
				pTablesBar[t] = Integer.parseInt(parseRecord(auxString));
			}
			for (int e = 0; e < 366; e++) {
				pDiaryEvents[e] = 0;
				pDiaryEvents[e] = Integer.parseInt(parseRecord(auxString));

				SSDebug.log("loadPlayerData ; pDiaryEvents[" + e + "]= " + Integer.toBinaryString(pDiaryEvents[e])+" ; "+pDiaryEvents[e]);
			}
			unpackAchievVariablesForRMS(parseRecord(auxString));
			
			pGamePlace = Integer.parseInt(parseRecord(auxString));
			pGameTable = Integer.parseInt(parseRecord(auxString));;

			pIsPlayingAdvGame = Integer.parseInt(parseRecord(auxString)) == 1;
			if (pIsPlayingAdvGame) {
				unpackGameAdvVariablesForRMS(parseRecord(auxString));
			}
			pIsPlayingQuickGame = Integer.parseInt(parseRecord(auxString)) == 1;
			if (pIsPlayingQuickGame) {
				unpackGameQuickVariablesForRMS(parseRecord(auxString));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text up to the next '|' and moves the shared parseRecordIndex past it, so each
	 * call reads one field. Callers reset the index to 0 first and read fields in write order. A
	 * value without a closing '|' throws StringIndexOutOfBoundsException. A null string gives "0"
	 * and leaves the index alone.
	 */
	public static String parseRecord(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordIndex) != '|') {
				sParser += s.charAt(parseRecordIndex);
				parseRecordIndex++;
			}
			parseRecordIndex++;
			return sParser;
		} else
			return "0";
	}

	public static String parseRecordGameMode(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordGameModeIndex) != '%') {
				sParser += s.charAt(parseRecordGameModeIndex);
				parseRecordGameModeIndex++;
			}
			parseRecordGameModeIndex++;
			return sParser;
		} else
			return "0";
	}

	public static String parseRecordAchiev(String s) {
		if (s != null) {
			String sParser = "";
			while (s.charAt(parseRecordAchievIndex) != '%') {
				sParser += s.charAt(parseRecordAchievIndex);
				parseRecordAchievIndex++;
			}
			parseRecordAchievIndex++;
			return sParser;
		} else
			return "0";
	}

	public static int MENU_MAIN = 0;
	public static int MENU_PLAY = 1;

	public static int MENU_MULTILANG = 3;

	public static int LIST_TABLES_CASINO = 17;
	public static int LIST_TABLES_BAR = 18;

	public static MenuList list[] = new MenuList[LIST_MAX];

	public static void setState(int toState) {
		setSoftkeys("", "", "");
		// Drops pending key events so a press from the old state does not act in the new one.
		keyboard.removeAllEvents();
		lastState = state;

		switch (toState) {
		case 0:
			state = 0;
			waitingTime = System.currentTimeMillis();
			break;

		case 4:
			state = 4;
			MenuManager.uiMenuSelected = MENU_MULTILANG;
			break;

		case 20:
			state = 20;
			MenuManager.uiMenuSelected = MENU_MAIN;
			isSoundOn = true;
			break;

		case 21:
			// Music restarts only when sound is on.
			if (isSoundOn) {
				music.stopCurrentSound();
				music.playSound(1, -1);
			}
			state = 21;
			MenuManager.uiMenuSelected = MENU_PLAY;
			break;

		case 22:
			state = 22;
			uiIndexVer = 0;
			totalAchievsUnlocked = MathStats.sum(achievUnlocked);
			totalAchievPoints = countAchievPoints();
			break;

		case 51:
			state = 51;
			waitingTime = System.currentTimeMillis();
			// Puts the city overlay 80 px beyond its image width to the left of the screen and the
			// avatar 70 px past the right edge.
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			// A running adventure game asks a question first. Otherwise a positive balance shows
			// the calendar and zero or less shows bankruptcy with achievement 49.
			if (pIsPlayingAdvGame) {
				PopUp.showPopupQuestion(	GameCanvas.lang[130], GameCanvas.lang[131],GameCanvas.lang[5].toUpperCase(),GameCanvas.lang[4].toUpperCase(), GameCanvas.lang[3].toUpperCase(), GameCanvas.lang[2].toUpperCase(), 17, 0, 1);
			} else {
				if (pMoney > 0) {
					PopUp.showPopupCalendar();
				} else {
					achievsToShow[49] = checkAchiev(49);
					PopUp.showPopupBankrupty();
				}
			}
			break;

		case 52:
			state = 52;
			waitingTime = System.currentTimeMillis();
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			setTables(pCity);
			list[LIST_TABLES_CASINO].uiIndexVer = 0;
			break;

		case 53:
			state = 53;
			waitingTime = System.currentTimeMillis();
			GameCanvas.overlayCityX = -80 - GameCanvas.resImagesWidth[6];
			GameCanvas.overlayAvatarX = SSDeviceInfo.WIDTH + 70;
			setTables(pCity);
			list[LIST_TABLES_BAR].uiIndexVer = 0;
			break;

		case 54:
			state = 54;
			updateAdvStore();
			break;

		case 55:
			state = 55;
			// Selects the next city and wraps from 9 to 0.
			uiIndexHor = (pCity + 1) % 10;
			uiIndexVer = 2;
			break;

		case 56:
			state = 56;
			uiIndexHor = getMonth(pDay, pYear);
			list[uiIndexHor].uiIndexVer = getDay(pDay, pYear);
			break;

		case 57:
			state = 57;
			uiIndexHor = 0;
			uiIndexVer = 0;
			objectList.refresh();
			objectList.uiSelected = false;
			objectList.uiIndexHor = 0;
			break;

		// Leaves state unchanged and only passes the fire press to the table while its state is
		// 14.
		case 100:

			if (Table.stateTable==14) {
				Table.pressFire();
			}
			break;

		case 58:
			state = 58;
			waitingTime = System.currentTimeMillis();
			// number of travel steps between the current and the selected city
			GameCanvas.stepTotal = (int) Math2D.sqrt(Math2D.distancePointPoint_Pow2(CITY_MAP_OFFSET_X[pCity], CITY_MAP_OFFSET_Y[pCity], CITY_MAP_OFFSET_X[uiIndexHor], CITY_MAP_OFFSET_Y[uiIndexHor])) / 8192 + 1;
			break;

		// Only starts the tutorial and does not change state.
		case 70:
			Table.initTutorial();
			break;

		default:
			state = toState;
		}

	}

	public static void setSoftkeys(String _uiSoftkeyLeft, String _uiSoftkeyCenter, String _uiSoftkeyRight) {
		// Labels are shown in upper case, and a null label throws.
		uiSoftkeyLeft = _uiSoftkeyLeft.toUpperCase();
		uiSoftkeyCenter = _uiSoftkeyCenter.toUpperCase();
		uiSoftkeyRight = _uiSoftkeyRight.toUpperCase();
	}

}
