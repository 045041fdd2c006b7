package com.raldania.poker;

import com.raldania.pokerEngine.Table;
import com.raldania.pokerEngine.Tutorial;
import com.raldania.statics.MathStats;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFunctions;
import com.raldania.utils.SSKeyboard;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameEngine extends Canvas {

	public static long lastProcessTime;

	private static long pauseTime;
	public static boolean running;

	public static boolean godMode = false;
	public static boolean debug = false;

	public static int gameFrames = 0;

	public static int statePrevInterruption = 0;
	public static int state = 0;

	public static SSKeyboard keyboard = null;
	public static int lastKeyCode = 0;

	private static boolean uiKeyUpPressed = false;
	private static boolean uiKeyDownPressed = false;
	public static long uiTimeToScrollText = 0;

	public static int uiIndexHor = 0;
	public static int uiIndexVer = 0;

	public static int LIST_FEBRUARY = 1;
	public static MenuList[] list = new MenuList[LIST_MAX];
	public static HorizontalList objectList;
	public static boolean achievShowPopup;

	// GAME DATA
	public static int pYear;
	public static int pDay;
	public static int pCharLuck;
	public static int pCharCheat;
	public static int pCharKnowledge;
	public static boolean[] pObjects;
	public static boolean[] pObjectsEquiped;
	public static int[] pDiaryEvents;

	private static int auxInt;
	public static boolean auxBoolean;

	// ////////////////////////////////////////////////////////////////////////////
	// CONTROLS METHODS
	// ////////////////////////////////////////////////////////////////////////////

	private void processKeysPlayAdvDiary() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '#' :
					if (!godMode)
						break;
					pDay = setDay(pDay + 30);
					break;

				case '*' :
					if (!godMode)
						break;
					pDay = setDay(pDay + 1);
					break;

				case '\u0005' :
				case '2' :
					list[uiIndexHor].pressUp();
					break;

				case '\u0006' :
				case '8' :
					list[uiIndexHor].pressDown();
					break;

				case '\0' :
				case '\u0002' :
				case '5' :
					uiIndexHor = getMonth(pDay, pYear);
					MenuList list = GameEngine.list[uiIndexHor];
					list.uiIndexVer = getDay(pDay, pYear);
					break;

				case '\u0004' :
				case '6' :
					uiIndexHor = (uiIndexHor + 1) % 12;
					list = GameEngine.list[uiIndexHor];
					list.uiIndexVer = 0;
					break;

				case '\u0003' :
				case '4' :
					uiIndexHor = (uiIndexHor + 12 - 1) % 12;
					list = GameEngine.list[uiIndexHor];
					list.uiIndexVer = list.eImage.length - 1;
					break;

				case '\u0001' :
					setState(51);
					break;

				default :
					break;

			}

		}

	}

	private void processKeysPlayAdvCharacter() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '\u0005' :
				case '2' :
					uiIndexVer = 0;
					break;

				case '\u0006' :
				case '8' :
					uiIndexVer = objectList.uiIsEmpty ? 0 : 1;
					break;

				case '\u0003' :
				case '4' :
					if (uiIndexVer != 1)
						break;
					objectList.pressLeft();
					break;

				case '\u0004' :
				case '6' :
					if (uiIndexVer != 1)
						break;
					objectList.pressRight();
					break;

				case '\0' :
				case '\u0002' :
				case '5' :
					if (uiIndexVer == 0)
						PopUp.showPopupChangeChars();
					else if (uiIndexVer == 1)
						PopUp.showPopupObjectEquip(objectList.getObjectSelected());
					break;

				case '\u0001' :
					setState(51);
					break;

				default :
					break;

			}
			objectList.uiSelected = false;
			if (uiIndexVer == 1)
				objectList.uiSelected = true;

		}

	}

	private void processKeysTable() {

		// Scroll Text
		auxBoolean = false;
		if (uiTimeToScrollText + 150 < lastProcessTime) {
			if (uiKeyUpPressed) {
				Table.pressUp();
				auxBoolean = true;
			} else if (uiKeyDownPressed) {
				Table.pressDown();
				auxBoolean = true;
			}
		}

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();

			if (keyboard.getLastEvent() != 0) {
				uiKeyUpPressed = false;
				uiKeyDownPressed = false;
				keyboard.removeAllEvents();
				continue;
			}

			switch (key) {

				case '\u0002' :
				case '5' :
					Table.pressFire();
					break;

				case '\u0006' :
				case '8' :
					if (!auxBoolean)
						Table.pressDown();
					uiKeyUpPressed = false;
					uiKeyDownPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0005' :
				case '2' :
					if (!auxBoolean)
						Table.pressUp();
					uiKeyDownPressed = false;
					uiKeyUpPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0004' :
				case '6' :
					Table.pressRight();
					break;

				case '\u0003' :
				case '4' :
					Table.pressLeft();
					break;

				case '#' : // god
					if (!godMode)
						break;
					Table.players[Table.playerHuman].chipsStack = Table.players[Table.playerHuman].chipsStack << 1;
					break;

				case '*' : // god
					if (!godMode)
						break;
					Table.debugIA();
					break;

				case '\0' :
					PopUp.showPopupMenuInGame();
					break;

				default :
					break;

			}

		}

	}

	private void processKeysTableTutorial() {

		// Scroll Text
		auxBoolean = false;
		if (uiTimeToScrollText + 300 < lastProcessTime) {
			if (uiKeyUpPressed) {
				Tutorial.pressUp();
				auxBoolean = true;
			} else if (uiKeyDownPressed) {
				Tutorial.pressDown();
				auxBoolean = true;
			}
		}

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();

			if (keyboard.getLastEvent() != 0) {
				uiKeyUpPressed = false;
				uiKeyDownPressed = false;
				keyboard.removeAllEvents();
				continue;
			}

			switch (key) {

				case '\u0002' :
				case '5' :
					Tutorial.pressFire();
					break;

				case '\u0006' :
				case '8' :
					if (!auxBoolean)
						Tutorial.pressDown();
					uiKeyUpPressed = false;
					uiKeyDownPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0005' :
				case '2' :
					if (!auxBoolean)
						Tutorial.pressUp();
					uiKeyDownPressed = false;
					uiKeyUpPressed = true;
					uiTimeToScrollText = lastProcessTime;
					break;

				case '\u0004' :
				case '6' :
					Tutorial.pressRight();
					break;

				case '\u0003' :
				case '4' :
					Tutorial.pressLeft();
					break;

				case '\0' :
					PopUp.showPopupMenuInGame();
					break;

				default :
					break;

			}

		}

	}

	private void processKeysInterruption() {

		while (keyboard.getHasMoreKeys()) {

			char key = keyboard.nextChar();
			if (keyboard.getLastEvent() != 0)
				continue;

			switch (key) {

				case '\u0002' :
				case '5' :
					if (statePrevInterruption == 70)
						PopUp.showPopupMenuInGame();
					state = statePrevInterruption;
					break;

			}
		}

	}

	// GENERAL METHODS
	public static MenuManager menu;

	public static GameMIDlet gm;

	public void showNotify() {
		gm.startApp();
	}

	public void hideNotify() {
		gm.pauseApp();
	}

	public void keyPressed(int keyCode) {
		lastKeyCode = keyCode;
		keyboard.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		keyboard.keyReleased(keyCode);
	}

	public void run() {
		running = true;
		try {

			while (running) {
				lastProcessTime = System.currentTimeMillis() - pauseTime;

				// PROCESS
				process();

				// DRAW
				repaint();

				long time = System.currentTimeMillis() - pauseTime;
				if (time - lastProcessTime < 66)
					// Sleep para 15 FPS
					sleep(66 - (int) (time - lastProcessTime));
				else
					// Sleep (normal)
					sleep(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
		}
	}

	public void paint(Graphics g) {

		gameFrames++;

		switch (state) {
		case 1:
			GameCanvas.paintLoading(g);
			break;
		case 4:
		case 20:
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case 21:
			g.reset();
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case 22:
			GameCanvas.paintMenuProfile(g);
			break;
		case 23:
			GameCanvas.paintSplash(g);
			menu.paint(g);
			break;
		case 25:
			GameCanvas.paintBackground(g, 1);
			menu.paint(g);
			break;
		case 51:
			GameCanvas.paintPlayAdvCity(g);
			break;
		case 52:
			GameCanvas.paintPlayAdvCasino(g);
			break;
		case 53:
			GameCanvas.paintPlayAdvBar(g);
			break;
		case 54:
			GameCanvas.paintPlayAdvStore(g);
			break;
		case 55:
			GameCanvas.paintPlayAdvTravel(g);
			break;
		case 56:
			GameCanvas.paintPlayAdvDiary(g);
			break;
		case 57:
			GameCanvas.paintPlayAdvCharacter(g);
			break;
		case 58:
			GameCanvas.paintPlayAdvTravelAnimation(g);
			break;
		case 70:
			Tutorial.paint(g);
			break;
		case 100:
			Table.paint(g);
			break;
		case 200:
			g.reset();
			GameCanvas.paintPremiumVersion(g);
			break;
		}

		// POPUP and SOFT KEYS
		if (PopUp.showPopup)
			PopUp.paint(g);
		if (state != 1 && state != 6)
			GameCanvas.paintSoftkeys(g);

		// Paint Achievements
		if (achievShowPopup && state != 6)
			GameCanvas.paintAchievement(g);

		if (debug)
			SSDebug.paintDebug(g);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// GETTER MEHTODS
	// ////////////////////////////////////////////////////////////////////////////

	public static int getFreePoints() {
		auxInt = 4;
		if (pObjects[2])
			auxInt += 1;
		if (pObjects[3])
			auxInt += 2;
		if (pObjects[4])
			auxInt += 3;
		auxInt -= pCharLuck;
		auxInt -= pCharCheat;
		auxInt -= pCharKnowledge;
		return auxInt;
	}

	public static int getCharLuck() {
		auxInt = pCharLuck;
		if (pObjects[5] && pObjectsEquiped[5])
			auxInt += 5;
		if (pObjects[6] && pObjectsEquiped[6])
			auxInt += 10;
		return auxInt;
	}

	public static int getCharCheats() {
		auxInt = pCharCheat;
		if (pObjects[7] && pObjectsEquiped[7])
			auxInt += 5;
		if (pObjects[8] && pObjectsEquiped[8])
			auxInt += 10;
		return auxInt;
	}

	public static int getCharWisdom() {
		auxInt = pCharKnowledge;
		if (pObjects[9] && pObjectsEquiped[9])
			auxInt += 5;
		if (pObjects[10] && pObjectsEquiped[10])
			auxInt += 10;
		return auxInt;
	}

	public static int getDiaryData(int dayNumber, int data) {
		switch (data) {
			case 0 :
				return pDiaryEvents[dayNumber] & 0xF;
			case 1 :
				return pDiaryEvents[dayNumber] >> 4 & 0xF;
			case 2 :
				return (pDiaryEvents[dayNumber] >> 10 & 0x3FF) * SSFunctions.pow(10, pDiaryEvents[dayNumber] >> 8 & 0x3);
			case 3 :
				return (pDiaryEvents[dayNumber] >> 22 & 0x3FF) * SSFunctions.pow(10, pDiaryEvents[dayNumber] >> 20 & 0x3);
			case 4 :
				return pDiaryEvents[dayNumber] >> 10 & 0x3FF;
			case 5 :
				return pDiaryEvents[dayNumber] >> 8 & 0x3;
			case 6 :
				return pDiaryEvents[dayNumber] >> 22 & 0x3FF;
			case 7 :
				return pDiaryEvents[dayNumber] >> 20 & 3;
			default :
				return 0;
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// SETTER MEHTODS
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Packs an event into the given diary day and updates the month list.
	 * Returns false if the day already holds an event.
	 */
	public static boolean setEvent(int day, int city, int boss, int buyin_base, int buyin_exp, int reputation_base, int reputation_exp) {
		if (GameEngine.pDiaryEvents[day] != 0)
			return false;

		GameEngine.pDiaryEvents[day] = city;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | boss << 4;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | buyin_exp << 8;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | buyin_base << 10;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | reputation_exp << 20;
		GameEngine.pDiaryEvents[day] = pDiaryEvents[day] | reputation_base << 22;

		// Update List
		list[getMonth(day, pYear)].setList(getDay(day, pYear), GameCanvas.lang[city + 210], GameCanvas.lang[boss + 287 - 1], GameCanvas.lang[54].toUpperCase() + getDiaryData(day, 3), GameCanvas.lang[98] + getDiaryData(day, 2));
		return true;
	}

	public static void setNewEvents(int year) {

		// Update List
		if (isLeapYear(year + 2012))
			list[LIST_FEBRUARY] = new MenuList(29, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));
		else
			list[LIST_FEBRUARY] = new MenuList(28, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));

		for (int e = 0; e < (isLeapYear(year + 2012) ? 366 : 365); e++) {
			GameEngine.pDiaryEvents[e] = 0;
			list[getMonth(e, pYear)].setList(getDay(e, pYear), "--", "", "", "");
		}

		int boss;

		for (int w = 0; w < 52; w++) {
			boss = MathStats.rand(1, 4);
			setEvent(w * 7 + MathStats.rand(0, 4), MathStats.rand(0, 9), boss, (boss + 1) * 10, 3, boss + 1, 2);
			boss = MathStats.rand(5, 8);
			setEvent(w * 7 + MathStats.rand(5, 6), MathStats.rand(0, 9), boss, (boss + 1) * 10, 3, boss + 1, 2);
		}
		setEvent(isLeapYear(year + 2012) ? 365 : 364, 2, 9, 1000, 3, 10, 3);

	}

	public static void setEvents() {

		// Update List
		if (isLeapYear(pYear + 2012))
			list[LIST_FEBRUARY] = new MenuList(29, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));
		else
			list[LIST_FEBRUARY] = new MenuList(28, 0, 113, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT - (GameCanvas.resFonts[0].getFontHeight() + 109 + 10));

		for (int e = 0; e < (isLeapYear(pYear + 2012) ? 366 : 365); e++) {
			if (pDiaryEvents[e] == 0)
				list[getMonth(e, pYear)].setList(getDay(e, pYear), "--", "", "", "");
			else
				list[getMonth(e, pYear)].setList(getDay(e, pYear), GameCanvas.lang[getDiaryData(e, 0) + 210], GameCanvas.lang[getDiaryData(e, 1) + 287 - 1], GameCanvas.lang[54].toUpperCase() + getDiaryData(e, 3), GameCanvas.lang[98] + getDiaryData(e, 2));
		}
	}

	public static int setTable(int seats, int boss, int buyin_base, int buyin_exp, int reputation_base, int reputation_exp) {
		int table = seats;
		table = table | boss << 4;
		table = table | buyin_exp << 8;
		table = table | buyin_base << 10;
		table = table | reputation_exp << 20;
		table = table | reputation_base << 22;
		return table;
	}

}
