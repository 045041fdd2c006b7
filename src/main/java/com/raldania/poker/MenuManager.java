/*
 * Animates and draws three kinds of menu screens on the device canvas: a vertical list of options,
 * a sideways carousel of help pages and a single info page. Each element keeps a current position
 * and a target position. Key handlers only move targets and selection indexes; each paint call
 * first steps current positions toward their targets and then draws, so motion plays out over
 * repeated paint calls. A list menu needs setMenu, then setMenuPos, then resetMenu before
 * painting; help needs setHelp then resetHelp, and info needs setInfo then resetInfo. The type
 * field picks the mode that paint(g) and the key methods act on, while the selected menu index,
 * the font and the easing scratch values are static and shared by every instance.
 */
package com.raldania.poker;

import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;

import javax.microedition.lcdui.Graphics;

public class MenuManager {
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_HELP = 1;
	public static final int TYPE_INFO = 2;

	private static final int COLOR_SCROLL = 0x6600;

	public static final int SEPARATION_Y = 0;
	public static final int POS_X = 40;
	/**
	 * Default top of the first option bar, two thirds down the screen; a 320 px high screen gives
	 * 213.
	 */
	public static final int POS_Y = SSDeviceInfo.HEIGHT * 2 / 3;

	public static final int NORMAL_BAR_WIDTH = SSDeviceInfo.WIDTH;
	public static final int NORMAL_BAR_HEIGHT = 20;

	public static final int NORMAL_SELECTED_OFFSET_X = -16;
	public static final int NORMAL_SELECTED_OFFSET_Y = 0;

	public static final int NORMAL_TEXT_OFFSET_X = 14;
	public static final int NORMAL_TEXT_OFFSET_Y = 6;

	public static final int NORMAL_ICON_OFFSET_X = 5;
	public static final int NORMAL_ICON_OFFSET_Y = 15;

	public static final int NORMAL_IMAGE_OFFSET_X = 180;
	public static final int NORMAL_IMAGE_OFFSET_Y = NORMAL_BAR_HEIGHT - 2;

	public static final int HELP_TEXT_WIDTH = SSDeviceInfo.WIDTH - 10;
	public static final int HELP_TEXT_HEIGHT = SSDeviceInfo.HEIGHT / 3;
	public static final int HELP_TEXT_X = 5;
	public static final int HELP_TEXT_Y = SSDeviceInfo.HEIGHT * 2 / 3;

	public static final int INFO_TEXT_WIDTH = SSDeviceInfo.WIDTH - 10;
	public static final int INFO_TEXT_HEIGHT = SSDeviceInfo.HEIGHT - 110;
	public static final int INFO_TEXT_X = 5;
	public static final int INFO_TEXT_Y = 90;

	/**
	 * Together these set the easing of list rows: each frame a coordinate moves max(MIN_STEP,
	 * |remaining| / SPEED), so about a quarter of the remaining distance. The MIN_STEP floor keeps
	 * rows moving when that quarter rounds to zero.
	 */
	public static final int SPEED = 4;
	public static final int MIN_STEP = 2;

	/**
	 * Index of the active list menu, shared by all instances; paint(g, menuNumber) overwrites it
	 * every time it is called.
	 */
	public static int uiMenuSelected = 0;
	/**
	 * One of the TYPE_ constants; paint(g) and the four key methods branch on it.
	 */
	public int type = TYPE_NORMAL;
	public static final int MENU_Y_INC = 0;
	public static final int MENUBAR_Y_GAP = 0;

	/**
	 * Static, so each new MenuManager replaces the font that earlier instances draw with.
	 */
	private static SSFont uiFont = null;

	/**
	 * Counts calls to paint(g) only; the paint(g, menuNumber) overload leaves it unchanged.
	 */
	public static int menuFrames = 0;

	/**
	 * Scratch values for the update methods, kept between frames but recomputed before each use.
	 */
	private static int step = 1;
	private static int diffX = 0;
	private static int diffY = 0;

	// Variables de menu normal
	public int uiIndexHor = 0;
	/**
	 * Selected row of the active list menu; uiIndexHor is the help page currently shown.
	 */
	public int uiIndexVer = 0;
	/**
	 * Each array is indexed [menu][option]; the outer arrays come from the constructor and each
	 * inner array from setMenu.
	 */
	private String[][] normalText = null;
	private int[][] normalIconOn = null;
	private int[][] normalIconOff = null;
	private int[][] normalImage = null;
	private int[][] normalImagePosX = null;
	private int[][] normalImagePosY = null;
	/**
	 * normalPos* hold where a row is drawn now, normalPos*final where it is heading, and
	 * normalPos*fixed its resting layout from setMenuPos.
	 */
	private int[][] normalPosX = null;
	private int[][] normalPosY = null;
	private int[][] normalPosXfinal = null;
	private int[][] normalPosYfinal = null;
	private int[][] normalPosXfixed = null;
	private int[][] normalPosYfixed = null;

	// Variables de menu Help
	private String[] helpTitle = null;
	private String[] helpText = null;
	private int[] helpPosX = null;
	private int[] helpPosY = null;
	private int[] helpPosXfinal = null;
	private int[] helpPosYfinal = null;
	/**
	 * Scroll line of each help page; the key methods adjust it, and paintHelp replaces it with the
	 * value returned by the font's drawString.
	 */
	public int[] helpTextLine = null;

	/**
	 * Text baseline y of each row as last painted, readable by callers; paintNormal allocates a
	 * larger array when this one is too short.
	 */
	public int[] positionMenu;

	// Variables de menu Info
	private String infoTitle = "Info Title";
	private String infoText = "Info Text";
	private int infoPosX = 0;
	private int infoPosY = 0;
	private int infoPosXfinal = 0;
	private int infoPosYfinal = 0;
	private int infoTextLine = 0;

	/**
	 * Inner arrays for each menu stay null until setMenu fills that menu number.
	 */
	public MenuManager(int _menus, SSFont font) {
		uiFont = font;
		normalText = new String[_menus][];
		normalIconOn = new int[_menus][];
		normalIconOff = new int[_menus][];
		normalImage = new int[_menus][];
		normalImagePosX = new int[_menus][];
		normalImagePosY = new int[_menus][];
		normalPosX = new int[_menus][];
		normalPosY = new int[_menus][];
		normalPosXfinal = new int[_menus][];
		normalPosYfinal = new int[_menus][];
		normalPosXfixed = new int[_menus][];
		normalPosYfixed = new int[_menus][];

		positionMenu = new int [_menus];
	}
	/**
	 * Returns false and changes nothing when menuNumber is out of range. The icon and image arrays
	 * are kept as given and indexed by option, so each needs at least options.length entries, with
	 * -1 meaning none. The new position arrays start at zero, so setMenuPos must follow.
	 */
	public boolean setMenu(int menuNumber, String[] options, int[] iconsOn, int[] iconsOff, int[] images) {
		boolean result = false;

		if (menuNumber >= 0 && menuNumber < normalText.length) {
			normalText[menuNumber] = options;
			normalIconOn[menuNumber] = iconsOn;
			normalIconOff[menuNumber] = iconsOff;
			normalImage[menuNumber] = images;
			normalImagePosX[menuNumber] = new int[options.length];
			normalImagePosY[menuNumber] = new int[options.length];
			normalPosX[menuNumber] = new int[options.length];
			normalPosY[menuNumber] = new int[options.length];
			normalPosXfinal[menuNumber] = new int[options.length];
			normalPosYfinal[menuNumber] = new int[options.length];
			normalPosXfixed[menuNumber] = new int[options.length];
			normalPosYfixed[menuNumber] = new int[options.length];

			result = true;
		}

		return result;
	}
	/**
	 * Puts every row off the right edge, staggered by 40 px per row (row 2 starts at WIDTH + 80),
	 * with targets at the resting layout, so the bars slide in one after another. Each row's image
	 * starts 48 px below its resting spot. Requires setMenuPos to have run and _uiIndexVer to be a
	 * valid row.
	 */
	public void resetMenu(int _menuNumber, int _uiIndexVer) {
		for (int o = 0; o < normalText[_menuNumber].length; o++) {
			normalImagePosX[_menuNumber][o] = normalPosXfixed[_menuNumber][o] + NORMAL_IMAGE_OFFSET_X;
			normalImagePosY[_menuNumber][o] = normalPosYfixed[_menuNumber][o] + NORMAL_IMAGE_OFFSET_Y + 48;
			normalPosX[_menuNumber][o] = SSDeviceInfo.WIDTH + o * 2 * NORMAL_BAR_HEIGHT;
			normalPosY[_menuNumber][o] = normalPosYfixed[_menuNumber][o];
			normalPosXfinal[_menuNumber][o] = normalPosXfixed[_menuNumber][o];
			normalPosYfinal[_menuNumber][o] = normalPosYfixed[_menuNumber][o];
		}

		uiIndexVer = _uiIndexVer;

		// The selected row's target moves left by NORMAL_SELECTED_OFFSET_X (-16), so it comes to
		// rest sticking out from the others.
		normalPosXfinal[_menuNumber][uiIndexVer] = normalPosXfixed[_menuNumber][uiIndexVer] + NORMAL_SELECTED_OFFSET_X;
		normalPosYfinal[_menuNumber][uiIndexVer] = normalPosYfixed[_menuNumber][uiIndexVer] + NORMAL_SELECTED_OFFSET_Y;
		normalImagePosX[_menuNumber][uiIndexVer] = normalPosXfixed[_menuNumber][uiIndexVer] + NORMAL_IMAGE_OFFSET_X;
		normalImagePosY[_menuNumber][uiIndexVer] = normalPosYfixed[_menuNumber][uiIndexVer] + NORMAL_IMAGE_OFFSET_Y + 48;
	}

	public void setMenuOptionText(int _menuNumber, int _optionNumber, String _option) {
		normalText[_menuNumber][_optionNumber] = _option;
	}

	public void setMenuPos(int _menuNumber) {
		setMenuPos(_menuNumber, POS_X, POS_Y, SEPARATION_Y);
	}

	/**
	 * Row i rests at _posY + (_separationY + 20) * i; for _posY 213 and separation 0 that is 213,
	 * 233, 253. Start x is off the right edge, staggered by two row pitches. No row gets the
	 * selected offset here; resetMenu or the key methods add it.
	 */
	public void setMenuPos(int _menuNumber, int _posX, int _posY, int _separationY) {
		for (int i = 0; i < normalText[_menuNumber].length; i++) {
			normalPosXfixed[_menuNumber][i] = _posX;
			normalPosYfixed[_menuNumber][i] = _posY + MENUBAR_Y_GAP + (_separationY + NORMAL_BAR_HEIGHT) * i;

			normalPosXfinal[_menuNumber][i] = normalPosXfixed[_menuNumber][i];
			normalPosYfinal[_menuNumber][i] = normalPosYfixed[_menuNumber][i];
			normalPosX[_menuNumber][i] = SSDeviceInfo.WIDTH + i * 2 * (_separationY + NORMAL_BAR_HEIGHT);
			normalPosY[_menuNumber][i] = (_separationY + NORMAL_BAR_HEIGHT) * i + _posY;
		}
	}

	/**
	 * _texts needs the same length as _titles: the position arrays are sized from _titles, while
	 * resetHelp and paintHelp walk and index helpText.
	 */
	public boolean setHelp(String[] _titles, String[] _texts) {
		helpTitle = _titles;
		helpText = _texts;
		helpPosX = new int[_titles.length];
		helpPosY = new int[_titles.length];
		helpPosXfinal = new int[_titles.length];
		helpPosYfinal = new int[_titles.length];
		helpTextLine = new int[_titles.length];

		return true;
	}

	/**
	 * Parks every page one text width left of the screen, then places the chosen page at x 5 but
	 * at the bottom edge, so it rises to HELP_TEXT_Y.
	 */
	public void resetHelp(int _uiIndexHor) {
		for (int h = 0; h < helpText.length; h++) {
			helpPosX[h] = -HELP_TEXT_WIDTH;
			helpPosY[h] = HELP_TEXT_Y;
			helpPosXfinal[h] = -HELP_TEXT_WIDTH;
			helpPosYfinal[h] = HELP_TEXT_Y;
			helpTextLine[h] = 0;
		}

		uiIndexHor = _uiIndexHor;

		helpPosX[uiIndexHor] = HELP_TEXT_X;
		helpPosY[uiIndexHor] = SSDeviceInfo.HEIGHT;
		helpPosXfinal[uiIndexHor] = HELP_TEXT_X;
		helpPosYfinal[uiIndexHor] = HELP_TEXT_Y;
		helpTextLine[uiIndexHor] = 0;
	}

	public boolean setInfo(String _title, String _text) {
		infoTitle = _title;
		infoText = _text;

		return true;
	}

	/**
	 * The info page starts at the bottom edge and rises to y 90 at fixed x.
	 */
	public void resetInfo() {
		infoPosX = INFO_TEXT_X;
		infoPosY = SSDeviceInfo.HEIGHT;
		infoPosXfinal = INFO_TEXT_X;
		infoPosYfinal = INFO_TEXT_Y;
		infoTextLine = 0;
	}

	/**
	 * Reads from the menu held in the static uiMenuSelected, which is the one last given to
	 * paint(g, menuNumber) unless set directly.
	 */
	public String getMenuOptionSelected() {
		return normalText[uiMenuSelected][uiIndexVer];
	}

	/**
	 * Case-insensitive linear search that returns the first match or -1; for options {"Play",
	 * "Help"} and "help" it returns 1.
	 */
	public int getMenuOptionIndex(int _menuNumber, String _option) {
		int o;

		for (o = 0; o < normalText[_menuNumber].length; o++) {
			if (normalText[_menuNumber][o].toLowerCase().equals(_option.toLowerCase())) {
				break;
			}
		}

		if (o == normalText[_menuNumber].length) {
			o = -1;
		}

		return o;
	}

	/**
	 * In list mode the old row's target returns to rest, the index wraps from last to 0, and the
	 * new row gets the selected offset and its image reset 48 px low so it rises again. Help and
	 * info only raise the scroll line; their drawString on the next paint decides the value kept.
	 */
	public void pressDown() {
		switch (type) {
		case TYPE_NORMAL:
			normalPosXfinal[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer];
			normalPosYfinal[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer];

			uiIndexVer = (uiIndexVer + 1) % normalText[uiMenuSelected].length;

			normalPosXfinal[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer] + NORMAL_SELECTED_OFFSET_X;
			normalPosYfinal[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer] + NORMAL_SELECTED_OFFSET_Y;
			normalImagePosX[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_X;
			normalImagePosY[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_Y + 48;
			break;

		case TYPE_HELP:
			helpTextLine[uiIndexHor]++;
			break;

		case TYPE_INFO:
			infoTextLine++;
			break;

		default:
			break;
		}
	}

	public void pressUp() {
		switch (type) {
		case TYPE_NORMAL:
			normalPosXfinal[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer];
			normalPosYfinal[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer];

			// Adding the length before subtracting one turns index 0 into length - 1 instead of
			// -1, since Java's % keeps the sign.
			uiIndexVer = (uiIndexVer + normalText[uiMenuSelected].length - 1) % normalText[uiMenuSelected].length;

			normalPosXfinal[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer] + NORMAL_SELECTED_OFFSET_X;
			normalPosYfinal[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer] + NORMAL_SELECTED_OFFSET_Y;
			normalImagePosX[uiMenuSelected][uiIndexVer] = normalPosXfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_X;
			normalImagePosY[uiMenuSelected][uiIndexVer] = normalPosYfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_Y + 48;
			break;

		case TYPE_HELP:
			helpTextLine[uiIndexHor] = Math.max(0, helpTextLine[uiIndexHor] - 1);
			break;

		case TYPE_INFO:
			infoTextLine = Math.max(0, infoTextLine - 1);
			break;

		default:
			break;
		}
	}

	public void pressRight() {
		switch (type) {
		case TYPE_HELP:
			helpPosXfinal[uiIndexHor] = SSDeviceInfo.WIDTH;
			helpPosYfinal[uiIndexHor] = HELP_TEXT_Y;

			uiIndexHor = (uiIndexHor + 1) % helpTitle.length;

			helpPosX[uiIndexHor] = -HELP_TEXT_WIDTH;
			helpPosY[uiIndexHor] = HELP_TEXT_Y;
			helpPosXfinal[uiIndexHor] = HELP_TEXT_X;
			helpPosYfinal[uiIndexHor] = HELP_TEXT_Y;
			helpTextLine[uiIndexHor] = 0;
			break;

		default:
			break;
		}

	}

	/**
	 * Mirror of pressRight: the current page leaves to the left and the previous page, wrapping to
	 * the last, enters from the right.
	 */
	public void pressLeft() {
		switch (type) {
		case TYPE_HELP:
			helpPosXfinal[uiIndexHor] = -HELP_TEXT_WIDTH;
			helpPosYfinal[uiIndexHor] = HELP_TEXT_Y;

			uiIndexHor = (uiIndexHor + helpTitle.length - 1) % helpTitle.length;

			helpPosX[uiIndexHor] = SSDeviceInfo.WIDTH;
			helpPosY[uiIndexHor] = HELP_TEXT_Y;
			helpPosXfinal[uiIndexHor] = HELP_TEXT_X;
			helpPosYfinal[uiIndexHor] = HELP_TEXT_Y;
			helpTextLine[uiIndexHor] = 0;
			break;

		default:
			break;
		}

	}

	/**
	 * One animation frame for the active list menu, each axis handled alone. Trace for x 240
	 * heading to 24: diff -216 gives step 54; later diff -3 gives step 2 and x moves 2; then diff
	 * -1 is below the step, so x snaps to the target.
	 */
	private void updateNormal() {
		if (normalText == null || normalText[uiMenuSelected] == null) {
			return;
		}

		for (int o = 0; o < normalText[uiMenuSelected].length; o++) {
			diffX = normalPosXfinal[uiMenuSelected][o] - normalPosX[uiMenuSelected][o];

			if (diffX != 0) {
				step = Math.max(MIN_STEP, Math.abs(diffX / SPEED));

				if (Math.abs(diffX) < step) {
					normalPosX[uiMenuSelected][o] = normalPosXfinal[uiMenuSelected][o];
				} else {
					if (diffX > 0) {
						normalPosX[uiMenuSelected][o] += step;
					} else if (diffX < 0) {
						normalPosX[uiMenuSelected][o] -= step;
					}
				}
			}

			diffY = normalPosYfinal[uiMenuSelected][o] - normalPosY[uiMenuSelected][o];

			if (diffY != 0) {
				step = Math.max(MIN_STEP, Math.abs(diffY / SPEED));

				if (Math.abs(diffY) < step) {
					normalPosY[uiMenuSelected][o] = normalPosYfinal[uiMenuSelected][o];
				} else {
					if (diffY > 0) {
						normalPosY[uiMenuSelected][o] += step;
					} else if (diffY < 0) {
						normalPosY[uiMenuSelected][o] -= step;
					}
				}
			}

			// Only the selected row's image moves, toward resting y + 18, with divisor SPEED - 1
			// so it moves faster than the rows; other images stay where they were last placed.
			if (o == uiIndexVer) {
				diffY = normalPosYfixed[uiMenuSelected][o] + NORMAL_IMAGE_OFFSET_Y - normalImagePosY[uiMenuSelected][o];

				if (diffY != 0) {
					step = Math.max(MIN_STEP, Math.abs(diffY / (SPEED - 1)));

					if (Math.abs(diffY) < step) {
						normalImagePosY[uiMenuSelected][o] = normalPosYfixed[uiMenuSelected][o] + NORMAL_IMAGE_OFFSET_Y;
					} else {
						if (diffY > 0) {
							normalImagePosY[uiMenuSelected][o] += step;
						} else if (diffY < 0) {
							normalImagePosY[uiMenuSelected][o] -= step;
						}
					}
				}
			}
		}
	}

	/**
	 * Same easing as the list, but the step is half the remaining distance with a floor of 4; a
	 * diff of 230 moves 115, then 58.
	 */
	private void updateHelp() {
		for (int h = 0; h < helpTitle.length; h++) {
			diffX = helpPosXfinal[h] - helpPosX[h];

			if (diffX != 0) {
				step = Math.max(4, Math.abs(diffX * 2 / SPEED));

				if (Math.abs(diffX) < step) {
					helpPosX[h] = helpPosXfinal[h];
				} else {
					if (diffX > 0) {
						helpPosX[h] += step;
					} else if (diffX < 0) {
						helpPosX[h] -= step;
					}
				}
			}

			diffY = helpPosYfinal[h] - helpPosY[h];

			if (diffY != 0) {
				step = Math.max(4, Math.abs(diffY * 2 / SPEED));

				if (Math.abs(diffY) < step) {
					helpPosY[h] = helpPosYfinal[h];
				} else {
					if (diffY > 0) {
						helpPosY[h] += step;
					} else if (diffY < 0) {
						helpPosY[h] -= step;
					}
				}
			}
		}
	}

	/**
	 * Info uses the help page easing: half the remaining distance per frame, at least 4 px.
	 */
	private void updateInfo() {
		diffX = infoPosXfinal - infoPosX;

		if (diffX != 0) {
			step = Math.max(4, Math.abs(diffX * 2 / SPEED));

			if (Math.abs(diffX) < step) {
				infoPosX = infoPosXfinal;
			} else {
				if (diffX > 0) {
					infoPosX += step;
				} else if (diffX < 0) {
					infoPosX -= step;
				}
			}
		}

		diffY = infoPosYfinal - infoPosY;

		if (diffY != 0) {
			step = Math.max(4, Math.abs(diffY * 2 / SPEED));

			if (Math.abs(diffY) < step) {
				infoPosY = infoPosYfinal;
			} else {
				if (diffY > 0) {
					infoPosY += step;
				} else if (diffY < 0) {
					infoPosY -= step;
				}
			}
		}
	}

	/**
	 * Draws the given list menu whatever type is set, and does not count a frame.
	 */
	public void paint (Graphics g, int menuNumber) {
		uiMenuSelected = menuNumber;
		
		updateNormal();
		paintNormal(g);
	}
	
	/**
	 * One frame of the current mode: update positions, draw, then count the frame.
	 */
	public void	paint(Graphics g) {
		switch (type) {
		case TYPE_NORMAL:
			updateNormal();
			paintNormal(g);
			break;

		case TYPE_HELP:
			updateHelp();
			paintHelp(g);
			break;

		case TYPE_INFO:
			updateInfo();
			paintInfo(g);
			break;

		default:
			break;
		}

		menuFrames++;
	}

	/**
	 * For each row: the highlight bar, drawn for the selected row at its resting y across the full
	 * width, then the icon, the text and any image.
	 */
	private void paintNormal(Graphics g) {
		for (int o = 0; o < normalText[uiMenuSelected].length; o++) {
			if (o == uiIndexVer) {
				GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_SMALL, 0, normalPosYfixed[uiMenuSelected][o] + MENUBAR_Y_GAP,
						SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL]);
			}
			// The on icon shows only on the selected row; any other case, including a selected row
			// whose on icon is -1, falls back to the off icon if it is not -1.
			if (o == uiIndexVer && normalIconOn[uiMenuSelected][o] != -1) {
				GameCanvas.resAnimations[GameCanvas.RES_LQA_MENU_ICONS].drawFrame(g, normalIconOn[uiMenuSelected][o],
						normalPosX[uiMenuSelected][o] + NORMAL_ICON_OFFSET_X, normalPosY[uiMenuSelected][o] + NORMAL_ICON_OFFSET_Y);
			} else {
				if (normalIconOff[uiMenuSelected][o] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_MENU_ICONS].drawFrame(g, normalIconOff[uiMenuSelected][o],
							normalPosX[uiMenuSelected][o] + NORMAL_ICON_OFFSET_X, normalPosY[uiMenuSelected][o] + NORMAL_ICON_OFFSET_Y);
				}
			}
			
			// Grows positionMenu to the active menu's row count when that menu has more rows than
			// the array.
			if (o >= positionMenu.length || uiMenuSelected >= normalPosY.length || o >= normalPosY[uiMenuSelected].length) {
				positionMenu = new int [normalText[uiMenuSelected].length];
			}
			
			// Baseline is the row's current y plus 6 plus the font height.
			positionMenu [o] = normalPosY[uiMenuSelected][o] + NORMAL_TEXT_OFFSET_Y + uiFont.getFontHeight();
								
			if (o == uiIndexVer) {
				uiFont.drawString(g, 2, normalText[uiMenuSelected][o].toCharArray(),
						normalPosX[uiMenuSelected][o] + NORMAL_TEXT_OFFSET_X, positionMenu [o], Graphics.LEFT);
			}
			else {
				uiFont.drawString (g, normalText[uiMenuSelected][o].toCharArray(),
						normalPosX[uiMenuSelected][o] + NORMAL_TEXT_OFFSET_X, positionMenu [o], Graphics.LEFT);
			}
			
			// The clip is a 50 by 50 box whose lower right corner is the image's resting anchor,
			// so while the image is below its rest it is partly hidden and looks as if it rises
			// into view.
			if (o == uiIndexVer && normalImage[uiMenuSelected][o] != -1) {
				g.setClip(normalPosXfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_X - 50,
						normalPosYfixed[uiMenuSelected][uiIndexVer] + NORMAL_IMAGE_OFFSET_Y - 50,
						50, 50);
			}
			// -1 marks an option without image
			if (normalImage[uiMenuSelected][o] >= 0 && GameCanvas.resImages.length > normalImage[uiMenuSelected][o]) {
				g.drawImage(GameCanvas.resImages[normalImage[uiMenuSelected][o]],
					normalImagePosX[uiMenuSelected][o], normalImagePosY[uiMenuSelected][o], Graphics.RIGHT | Graphics.BOTTOM);
			}
		}
	}

	/**
	 * Draws the title bar, the centered title and both arrows at the current page's y, then the
	 * text of the previous, current and next pages. Text starts 2 px under the bar in a box the
	 * bar's height shorter than HELP_TEXT_HEIGHT.
	 */
	private void paintHelp(Graphics g) {
		// TITULO:
		GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_SMALL, 0, helpPosY[uiIndexHor], SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL]);
		GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, helpTitle[uiIndexHor].toCharArray(),
				SSDeviceInfo.WIDTH >> 1, helpPosY[uiIndexHor] + (GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_LEFT, 1, helpPosY[uiIndexHor] + 4, false);
		GameCanvas.paintSymbol(g, GameCanvas.SYMBOLS_ARROW_RIGHT, SSDeviceInfo.WIDTH - 6, helpPosY[uiIndexHor] + 4, false);

		// TEXTO:
		int h = (uiIndexHor + helpText.length - 1) % helpText.length;

		// A neighbour page is drawn only while its left or right edge lies strictly inside the
		// screen, that is, while it slides in or out.
		if ((helpPosX[h] > 0 && helpPosX[h] < SSDeviceInfo.WIDTH)
				|| (helpPosX[h] + HELP_TEXT_WIDTH > 0 && helpPosX[h] + HELP_TEXT_WIDTH < SSDeviceInfo.WIDTH)) {
			helpTextLine[h] = GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, helpText[h].toCharArray(),
					helpPosX[h],
					helpPosY[h] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] + 2,
					HELP_TEXT_WIDTH,
					HELP_TEXT_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL],
					Graphics.LEFT | Graphics.TOP,
					helpTextLine[h],
					7,
					COLOR_SCROLL);
		}
		// The current page is always drawn, wherever it is.
		h = uiIndexHor;
		helpTextLine[h] = GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, helpText[h].toCharArray(),
				helpPosX[h],
				helpPosY[h] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] + 2,
				HELP_TEXT_WIDTH,
				HELP_TEXT_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL],
				Graphics.LEFT | Graphics.TOP,
				helpTextLine[h],
				7,
				COLOR_SCROLL);

		h = (uiIndexHor + 1) % helpText.length;

		if ((helpPosX[h] > 0 && helpPosX[h] < SSDeviceInfo.WIDTH)
				|| (helpPosX[h] + HELP_TEXT_WIDTH > 0 && helpPosX[h] + HELP_TEXT_WIDTH < SSDeviceInfo.WIDTH)) {
			helpTextLine[h] = GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, helpText[h].toCharArray(),
					helpPosX[h],
					helpPosY[h] + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] + 2,
					HELP_TEXT_WIDTH,
					HELP_TEXT_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL],
					Graphics.LEFT | Graphics.TOP,
					helpTextLine[h],
					7,
					COLOR_SCROLL);
		}
	}

	/**
	 * Same layout as the help page, but with one page, no arrows and text centered horizontally;
	 * the returned scroll line is kept in infoTextLine.
	 */
	private void paintInfo(Graphics g) {
		// TITULO:
		GameCanvas.paintImageTiled(g, GameCanvas.RES_PNG_BAR_SMALL, 0, infoPosY, SSDeviceInfo.WIDTH, GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL]);
		GameCanvas.resFonts[GameCanvas.RES_SSF_BIG].drawString(g, infoTitle.toCharArray(),
				SSDeviceInfo.WIDTH >> 1, infoPosY + (GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] >> 1), Graphics.HCENTER | Graphics.VCENTER);

		// TEXTO:
		infoTextLine = GameCanvas.resFonts[GameCanvas.RES_SSF_MEDIUM].drawString(g, infoText.toCharArray(),
				infoPosX,
				infoPosY + GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL] + 2,
				INFO_TEXT_WIDTH,
				INFO_TEXT_HEIGHT - GameCanvas.resImagesHeight[GameCanvas.RES_PNG_BAR_SMALL],
				Graphics.HCENTER | Graphics.TOP,
				infoTextLine,
				7,
				COLOR_SCROLL);
	}
}
