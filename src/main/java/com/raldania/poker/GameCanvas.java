/*
 * Holds the game's shared drawing state and paint routines as static members: resource tables for
 * images, animations and fonts, the loaded text strings, and a set of screen painters. resInit
 * fills per-section lists of packed resource codes. resLoad and resUnload fill and clear single
 * slots of resImages, resAnimations and resFonts. Loading the text resource also rebuilds the
 * label arrays in GameEngine and PopUp through initText. The screen painters read game state from
 * GameEngine and draw through shared primitives such as paintRectFill, paintImage,
 * paintImageTiled, paintImageFrame and paintSymbol, most of which set or narrow the clip, so the
 * clip left by one call affects the next. Painters also share static scratch fields such as
 * paintX, paintY and auxInt, so two paint calls must not interleave, and a resource must be loaded
 * before any screen that draws it is painted.
 */
package com.raldania.poker;

import com.raldania.statics.AvatarManager;
import com.raldania.statics.Math2D;
import com.raldania.statics.Packer;
import com.raldania.statics.PopUp;
import com.raldania.utils.SSAnimation;
import com.raldania.utils.SSDebug;
import com.raldania.utils.SSDeviceInfo;
import com.raldania.utils.SSFont;
import com.raldania.utils.SSFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The methods are all static and keep their state in static fields, so every caller shares one set
 * of resource tables, text and drawing temporaries without creating an instance.
 */
public class GameCanvas {
	// /INFO
	public static final String LITE_VERSION = "THIS IS A LITE VERSION";
	/**
	 * Drawn centred by paintPremiumVersion 20 pixels below LITE_VERSION, which sits at two thirds
	 * of the screen height; on a 320-pixel-high screen the two lines land at y 213 and 233.
	 */
	public static final String PREMIUM_VERSION = "PRESS BUY IF YOU WANT TO PURCHASE FULL GAME VERSION";
	public static final String PREMIUM_URL = "market://details?id=bridge.poker";
	public static final String PREMIUM_URL_AMAZON = "http://www.amazon.com/gp/mas/dl/android?p=bridge.poker";
	public static final String PURCHASE_BUTTON = "BUY";
	public static final String MORE_GAMES = "MORE GAMES";
	public static Image openFeintIcon;
	// /CONSTANTS
	public static final int SOFTKEY_HEIGHT = 16;
	// /STATICS
	public static Image loadingImage;	
	public static Image splash;
	/**
	 * Holds one value per profile menu entry: the y the entry's text is drawn at minus the big
	 * font height. paintMenuProfile allocates a new array sized to GameEngine.menuProfile on every
	 * paint, so it is null until that screen has been painted once and matches the current item
	 * count after that.
	 */
	public static int positionProfile[] = null;
	private Boolean isOpenFeintConnected;
	// /RESOURCE MANAGEMENT & FONTS
	public static SSFont resFonts[] = new SSFont[5];
	/**
	 * Colour slot indices passed as the second argument of SSFont.drawString. The BIG, SMALL and
	 * LEMONLIVE groups reuse the values 0 to 2, so a value only has meaning together with the font
	 * it is drawn with. resLoad passes those three fonts a two-row colour table, while the medium
	 * and winner fonts get null.
	 */
	public static final int SSF_BIG_WHITE = 0;
	public static final int SSF_BIG_GREEN = 1;
	public static final int SSF_BIG_RED = 2;	
	public static final int SSF_SMALL_WHITE = 0;
	public static final int SSF_SMALL_GREEN = 1;
	public static final int SSF_SMALL_RED = 2;
	public static final int SSF_LEMONLIVE_WHITE = 0;
	public static final int SSF_LEMONLIVE_YELLOW = 1;
	public static final int SSF_LEMONLIVE_GREY = 2;		
	// /
	// /RESOURCE MANAGEMENT & RESOURCES LOADING
	public static final int RES_FOR_EVER		= 0;
	/**
	 * Section indices into res_needed. Index 1 has no constant and resInit never fills it, so
	 * res_needed[1] stays null. RES_FOR_MAX is the array length, not a section.
	 */
	public static final int RES_FOR_MENU		= 2;
	public static final int RES_FOR_ADVENTURE	= 3;
	public static final int RES_FOR_TABLE		= 4;
	public static final int RES_FOR_TABLE_BAR	= 5;
	public static final int RES_FOR_TABLE_CASINO	= 6;
	public static final int RES_FOR_MAX			= 7;
	/**
	 * Per-type counts. RES_PNG_MAX and RES_LQA_MAX size resImages and resAnimations, and
	 * RES_SSF_MAX matches the five-slot resFonts array. A PNG index must therefore be below 114;
	 * the highest in use, RES_PNG_LANG_IT, is 113.
	 */
	public static final int RES_AMR_MAX		= 14;	
	public static final int RES_MID_MAX		= 2;
	public static final int RES_PNG_MAX		= 114;
	public static final int RES_SSF_MAX		= 5;
	public static final int RES_TXT_MAX		= 6;	
	public static final int RES_LQA_MAX		= 32;	
	/**
	 * Resource type codes. Each is passed to Packer together with an index, and in res_needed it
	 * is the thousands part of a packed code. resLoad has cases only for RES_TXT, RES_PNG, RES_LQA
	 * and RES_SSF, and resUnload only for PNG, LQA and SSF, so a request with any other type does
	 * nothing here.
	 */
	public static final int RES_TXT			= 0;
	public static final int RES_SSF			= 3;
	public static final int RES_AMR			= 5;
	public static final int RES_WAV			= 6;
	public static final int RES_PNG			= 1;
	public static final int RES_MID			= 4;
	public static final int RES_LQA			= 2;
	//
	public static SSAnimation[] resAnimations 	= new SSAnimation[RES_LQA_MAX];
	public static Image[] resImages 			= new Image[RES_PNG_MAX];
	/**
	 * Cached sizes of each resImages entry, written by resLoad in the same step that creates the
	 * image. paintImage, paintImageTiled and the layout code read these instead of asking the
	 * Image. resUnload does not reset them, so an unloaded slot keeps its last size, and a
	 * never-loaded slot reads 0.
	 */
	public static int[] resImagesWidth 			= new int[RES_PNG_MAX];
	public static int[] resImagesHeight 		= new int[RES_PNG_MAX];
	// /LANGS																	
	public static final int RES_TXT_MONO_LANG		= 0;
	/**
	 * Text resource numbers, passed as res to resLoad with type RES_TXT. They are file indices for
	 * Packer, not positions in lang; for example French is resource 2, while the French language
	 * name is text 37 (TFRENCH).
	 */
	public static final int RES_TXT_ENGLISH			= 1;
	public static final int RES_TXT_SPANISH			= 5;
	public static final int RES_TXT_GERMAN			= 3;
	public static final int RES_TXT_FRENCH			= 2;
	public static final int RES_TXT_ITALIAN			= 4;
	/**
	 * Indices of the five language flag images. Unlike the other PNG indices they are not final.
	 * All five are in the RES_FOR_EVER list, so they load with the always-needed set.
	 */
	public static int RES_PNG_LANG_EN		= 109;
	public static int RES_PNG_LANG_ES		= 110;
	public static int RES_PNG_LANG_DE		= 111;
	public static int RES_PNG_LANG_FR		= 112;
	public static int RES_PNG_LANG_IT		= 113;
	// PNG
	public static final int RES_PNG_TABLE_UI_BG			= 60;
	/**
	 * Table images. RES_PNG_TABLE_ONE, TWO and THREE each have an *_ALPHA partner (76 to 78) that
	 * is never read from the pack: resLoad fills it from the base image when the base is loaded.
	 */
	public static final int RES_PNG_TABLE_MENU			= 61;
	public static final int RES_PNG_TABLE_LOG			= 62;
	public static final int RES_PNG_TABLE_INFO_GREEN 	= 63;
	public static final int RES_PNG_TABLE_INFO_RED 		= 64;
	public static final int RES_PNG_TABLE_INFO_GREY 	= 65;
	public static final int RES_PNG_TABLE_ONE 			= 66;
	public static final int RES_PNG_TABLE_TWO 			= 67;
	public static final int RES_PNG_TABLE_THREE 		= 68;
	public static final int RES_PNG_TABLE_CARDS 		= 70;
	public static final int RES_PNG_TABLE_RED 			= 71;
	public static final int RES_PNG_TABLE_GREEN 		= 72;
	public static final int RES_PNG_TABLE_TAG_DE 		= 73;		
	public static final int RES_PNG_TABLE_TAG_SB 		= 74;
	public static final int RES_PNG_TABLE_TAG_BB 		= 75;		
	public static final int RES_PNG_TABLE_ONE_ALPHA 	= 76;
	public static final int RES_PNG_TABLE_TWO_ALPHA 	= 77;
	public static final int RES_PNG_TABLE_THREE_ALPHA 	= 78;		
	public static final int RES_PNG_LEMONCOIN			= 79;	
	public static final int RES_PNG_BACKGROUND_RED 		= 4;
	public static final int RES_PNG_BACKGROUND_GREEN 	= 3;
	public static final int RES_PNG_ALPHA 				= 5;
	public static final int RES_PNG_ALPHA_TRIANGLE 		= 6;
	public static final int RES_PNG_ALPHA_LINE 			= 7;	
	public static final int RES_PNG_BAR_BIG				= 10;	
	public static final int RES_PNG_BAR_SMALL			= 11;		
	public static final int RES_PNG_BAR_BLACK			= 12;	
	public static final int RES_PNG_IMG_PLAY			= 13;
	public static final int RES_PNG_IMG_PROFILE			= 14;	
	public static final int RES_PNG_IMG_LEMONLIVE		= 15;	
	public static final int RES_PNG_IMG_OPTIONS			= 16;
	public static final int RES_PNG_IMG_HELP			= 17;	
	public static final int RES_PNG_IMG_ABOUT			= 18;	
	public static final int RES_PNG_IMG_GMG				= 19;
	public static final int RES_PNG_IMG_PLAY_QUICK		= 20;
	public static final int RES_PNG_IMG_PLAY_ADV		= 21;
	public static final int RES_PNG_IMG_PLAY_ONLINE		= 22;
	public static final int RES_PNG_IMG_PLAY_TUTORIAL	= 23;
	public static final int RES_PNG_IMG_BUY_CASH		= 24;
	public static final int RES_PNG_SYMBOLS				= 25;	
	public static final int RES_PNG_POPUP				= 26;
	public static final int RES_PNG_SQUARE_RED			= 27;		
	public static final int RES_PNG_SQUARE_GREEN		= 28;			
	public static final int RES_PNG_LOGO_LEMONLIVE		= 29;
	/**
	 * First of ten consecutive city banners, slots 30 to 39. The adventure list names them as
	 * RES_PNG_CITY_BANNERS + 0 to + 9, and paintPlayAdvCity draws RES_PNG_CITY_BANNERS +
	 * GameEngine.pCity, so only pCity values 0 to 9 reach a listed banner.
	 */
	public static final int RES_PNG_CITY_BANNERS		= 30;
	public static final int RES_PNG_PLAY_CASINO			= 40;	
	public static final int RES_PNG_PLAY_BAR			= 41;
	public static final int RES_PNG_PLAY_STORE			= 42;
	public static final int RES_PNG_PLAY_TRAVEL			= 43;
	public static final int RES_PNG_PLAY_DIARY			= 44;	
	public static final int RES_PNG_PLAY_CHARACTER		= 45;		
	public static final int RES_PNG_CASINO_BANNER		= 46;	
	public static final int RES_PNG_BAR_BANNER			= 47;	
	public static final int RES_PNG_AVATAR_BG			= 48;	
	public static final int RES_PNG_LEMONLIVE_BG	 	= 49;	
	public static final int RES_PNG_MAP					= 50;			
	public static final int RES_PNG_STORE_BACKGROUND	= 101;	
	public static final int RES_PNG_STORE_BG_RED		= 102;
	public static final int RES_PNG_PLAY_ONLINE			= 103;	
	public static final int RES_PNG_CHEATER_CASINO		= 104;	
	public static final int RES_PNG_CHEATER_BAR			= 105;	
	public static final int RES_PNG_IMG_EXIT	 		= 106;
	public static final int RES_PNG_STORE_TRAVEL		= 90;	
	public static final int RES_PNG_STORE_DISGUISE		= 91;	
	public static final int RES_PNG_STORE_FREE_1		= 92;	
	public static final int RES_PNG_STORE_FREE_2		= 93;	
	public static final int RES_PNG_STORE_FREE_3		= 94;	
	public static final int RES_PNG_STORE_LUCK_5		= 95;	
	public static final int RES_PNG_STORE_LUCK_10		= 96;		
	public static final int RES_PNG_STORE_CHEATS_5		= 97;		
	public static final int RES_PNG_STORE_CHEATS_10		= 98;			
	public static final int RES_PNG_STORE_WISDOM_5		= 99;
	public static final int RES_PNG_STORE_WISDOM_10		= 100;	
	// SSF
	public static final int RES_SSF_BIG			= 0;
	/**
	 * Font slot indices into resFonts. RES_SSF_WINNER is only in the three table lists, while the
	 * other four are in RES_FOR_EVER. paintPremiumVersion creates the winner font itself when its
	 * slot is empty.
	 */
	public static final int RES_SSF_MEDIUM	 	= 1;
	public static final int RES_SSF_SMALL		= 2;	
	public static final int RES_SSF_LEMONLIVE 	= 3;
	public static final int RES_SSF_WINNER	 	= 4;	
	//
	// /LEMONANIM
	public static final int RES_LQA_MENU_IMAGES			= 0;
	/**
	 * Animation slot indices into resAnimations. The values 6, 8 and 9 are skipped, and two names
	 * share one slot, as noted below.
	 */
	public static final int RES_LQA_MENU_ICONS			= 1;
	public static final int RES_LQA_MAP_SELECTOR		= 2;
	public static final int RES_LQA_SPIN_CARD			= 3;
	public static final int RES_LQA_TURN_CARD			= 4;
	public static final int RES_LQA_CHIPS				= 5;
	public static final int RES_LQA_TRANSPORT			= 7;
	public static final int RES_LQA_AVATAR_GIRL_FACE	= 10;
	public static final int RES_LQA_AVATAR_GIRL_HAIR_1	= 11;
	public static final int RES_LQA_AVATAR_GIRL_HAIR_2	= 12;
	public static final int RES_LQA_AVATAR_GIRL_HAT		= 13;
	public static final int RES_LQA_AVATAR_BOY_FACE		= 14;
	public static final int RES_LQA_AVATAR_BOY_HAIR		= 15;
	public static final int RES_LQA_AVATAR_BOY_HAT		= 16;
	public static final int RES_LQA_AVATAR_MAN_FACE		= 17;
	public static final int RES_LQA_AVATAR_MAN_HAIR		= 18;
	/**
	 * Same value as RES_LQA_AVATAR_BOY_HAT, so both names refer to one animation slot.
	 * RES_FOR_EVER contains the code 2016 twice; a second resLoad call for it finds the slot
	 * already filled and creates nothing.
	 */
	public static final int RES_LQA_AVATAR_MAN_HAT		= 16;			
	public static final int RES_LQA_WINNER_BAR			= 19;
	public static final int RES_LQA_BOSS_ONE			= 20;
	public static final int RES_LQA_BOSS_TWO			= 21;
	public static final int RES_LQA_BOSS_THREE			= 22;
	public static final int RES_LQA_BOSS_FOUR			= 23;
	public static final int RES_LQA_BOSS_FIVE			= 24;	
	public static final int RES_LQA_BOSS_SIX			= 25;	
	public static final int RES_LQA_BOSS_SEVEN			= 26;			
	public static final int RES_LQA_BOSS_EIGHT			= 27;	
	public static final int RES_LQA_BOSS_NINE			= 28;		
	public static final int RES_LQA_SPIN_CHIP_BIG		= 29;
	public static final int RES_LQA_SPIN_CHIP_SMALL		= 30;		
	public static final int RES_LQA_CROUPIER			= 31;			
	public static final int RES_LQA_TOUCH				= 32;		
	
	/**
	 * One int array per game section, filled by resInit; every entry is null until that runs.
	 * Because every index is below 1000, value / 1000 gives back the type and value % 1000 the
	 * index. For example, RES_PNG_POPUP packs to 1 * 1000 + 26 = 1026, and RES_LQA_SPIN_CHIP_SMALL
	 * to 2 * 1000 + 30 = 2030.
	 */
	public static int[][] res_needed = new int[RES_FOR_MAX][];
	
	// /TEXT INDEXES
	public static final int TABANDON = 5;
	/**
	 * Positions in the lang array loaded from the text resource. Most name one string. Some mark
	 * the start of a block read with an offset: TCITIES_DATA and TSTATES_DATA with a city number,
	 * TJANUARY with a month number, TACHIEVEMENT_TITLE and TACHIEVEMENT_DESCRIPTION with an
	 * achievement number, and TFEATURES_AVATAR with a feature number.
	 */
	public static final int TABOUT = 21;
	public static final int TABOUT_TEXT = 10;
	public static final int TACHIEVEMENTS = 59;
	public static final int TACHIEVEMENT_DESCRIPTION = 386;
	public static final int TACHIEVEMENT_TITLE = 336;
	public static final int TAIRPLANE = 48;
	public static final int TALL_IN = 184;
	public static final int TAPPLY = 7;
	public static final int TAPRIL = 278;
	public static final int TARE_YOU_SURE = 40;
	public static final int TAUGUST = 282;
	public static final int TAVAILABLE_POINTS = 114;
	public static final int TBACK = 2;
	public static final int TBAR = 71;
	public static final int TBEFORE_ENTER_SCREEN = 460;
	public static final int TBEST_HAND = 202;
	public static final int TBET = 180;
	public static final int TBETS = 181;
	public static final int TBLINDS = 194;
	public static final int TBOSSES_DATA = 287;
	public static final int TBOY = 117;
	public static final int TBUS = 50;
	public static final int TBUY = 91;
	public static final int TBUYED = 92;
	public static final int TBUY_CASH = 27;
	public static final int TBUY_IN = 98;
	public static final int TBY = 44;
	public static final int TCALL = 178;
	public static final int TCALLS = 179;
	public static final int TCANCEL = 6;
	public static final int TCASH = 53;
	public static final int TCASINO = 70;
	public static final int TCHANGE_CHARS = 115;
	public static final int TCHANGE_LANG = 39;
	public static final int TCHANGE_POINTS = 84;
	public static final int TCHARACTER = 240;
	public static final int TCHARACTER_D = 241;
	public static final int TCHARACTER_D1 = 163;
	public static final int TCHARACTER_D2 = 164;
	public static final int TCHEATS = 76;
	public static final int TCHEATS_D = 78;
	public static final int TCHEATS_PROB = 79;
	public static final int TCHECK = 176;
	public static final int TCHECKS = 177;
	public static final int TCHIPS = 86;
	public static final int TCITIES_DATA = 210;
	public static final int TCONTINUE = 4;
	public static final int TDAY = 58;
	public static final int TDAYS = 57;
	public static final int TDEALING_CARDS = 186;
	public static final int TDECEMBER = 286;
	public static final int TDIARY = 238;
	public static final int TDIARY_D = 239;
	public static final int TDOUBLES = 171;
	public static final int TEASY = 89;
	public static final int TEDIT_AVATAR = 69;
	public static final int TENGLISH = 34;
	public static final int TEQUIP = 109;
	public static final int TEQUIP_UN = 108;
	public static final int TERROR = 205;
	public static final int TEXIT = 22;
	public static final int TEXIT_GAME = 458;
	public static final int TFEATURES_AVATAR = 119;
	public static final int TFEBRUARY = 276;
	public static final int TFEMALE_DATA = 296;
	public static final int TFIND = 111;
	public static final int TFLOP = 189;
	public static final int TFLUSH = 168;
	public static final int TFOLD = 174;
	public static final int TFOLDS = 175;
	public static final int TFOUR_OF_A_KIND = 166;
	public static final int TFRENCH = 37;
	public static final int TFROM = 45;
	public static final int TFULL_HOUSE = 167;
	public static final int TGAME_OVER = 436;
	public static final int TGERMAN = 36;
	public static final int TGIRL = 116;
	public static final int TGO_TO_BAR = 232;
	public static final int TGO_TO_BAR_D = 233;
	public static final int TGO_TO_CASINO = 230;
	public static final int TGO_TO_CASINO_D = 231;
	public static final int TGUEST = 90;
	public static final int THAND = 187;
	public static final int THARD = 87;
	public static final int THELP = 20;
	public static final int THELP_ADVENTURE_MODE = 442;
	public static final int THELP_ADVENTURE_MODE_TEXT = 443;
	public static final int THELP_BUY_CASH = 446;
	public static final int THELP_BUY_CASH_TEXT = 447;
	public static final int THELP_GENERAL_CONTROLS = 438;
	public static final int THELP_GENERAL_CONTROLS_TEXT = 439;
	public static final int THELP_ONLINE_MODE = 444;
	public static final int THELP_ONLINE_MODE_TEXT = 445;
	public static final int THELP_POKER_HANDS_DATA = 449;
	public static final int THELP_QUICK_GAME = 440;
	public static final int THELP_QUICK_GAME_TEXT = 441;
	public static final int THELP_RANKING_HANDS = 448;
	public static final int THIDDEN_ACHIEVEMENT = 62;
	public static final int THIDDEN_ACHIEVEMENT_D = 63;
	public static final int THIGH_CARD = 173;
	public static final int THUMAN_PLAYER_DEFAULT_NAME = 459;
	public static final int TIN = 47;
	public static final int TINFORMATION = 206;
	public static final int TINTERRUPTION = 97;
	public static final int TITALIAN = 38;
	public static final int TJANUARY = 275;
	public static final int TJOIN = 8;
	public static final int TJULY = 281;
	public static final int TJUNE = 280;
	public static final int TLEAVE_GAME = 209;
	public static final int TLEMONPOINTS = 66;
	public static final int TLOADING = 11;
	public static final int TLOCKED_ACHIEVEMENT = 65;
	public static final int TLOGIN = 96;
	public static final int TLUCK = 74;
	public static final int TLUCK_D = 75;
	public static final int TMAIN_MENU = 95;
	public static final int TMAKE_ALL_IN = 185;
	public static final int TMAKE_CHEATS = 77;
	public static final int TMALE_DATA = 316;
	public static final int TMAN = 118;
	public static final int TMARCH = 277;
	public static final int TMAY = 279;
	public static final int TMEDIUM = 88;
	public static final int TMENU = 15;
	public static final int TMORE_GAMES = 19;
	public static final int TMUSIC = 29;
	public static final int TND = 127;
	public static final int TNEW_ACHIEVEMENT = 61;
	public static final int TNEW_GAME = 93;
	public static final int TNEXT_IN = 195;
	public static final int TNO = 14;
	public static final int TNOVEMBER = 285;
	public static final int TNO_SPECIAL_GAMES = 107;
	public static final int TOCTOBER = 284;
	public static final int TODDS_OF_WINNING = 113;
	public static final int TOFF = 32;
	public static final int TOK = 1;
	public static final int TON = 31;
	public static final int TOPTIONS = 18;
	/**
	 * Number of strings handed to SSFunctions.loadLangUnicode when the text resource loads. Every
	 * fixed T* constant is below this value; the largest is 463 (TPOPUP_RUIN_DESC_BUY_CASH).
	 */
	public static final int TOTAL_TEXTS = 465;
	public static final int TOUT = 112;
	public static final int TPAIR = 172;
	public static final int TPAY_OUT = 104;
	public static final int TPLAY = 16;
	public static final int TPLAYING_AT_CASINO = 106;
	public static final int TPLAY_ADVENTURE = 24;
	public static final int TPLAY_AS = 52;
	public static final int TPLAY_TIME = 55;
	public static final int TPLAY_TUTORIAL = 26;
	public static final int TPOPUP_ARE_YOU_SURE = 136;
	public static final int TPOPUP_BANKRUPTCY_DESC = 133;
	public static final int TPOPUP_BANKRUPTCY_TITLE = 132;
	public static final int TPOPUP_CHEATER_DESC = 142;
	public static final int TPOPUP_CHEATER_TITLE = 141;
	public static final int TPOPUP_CONTINUE_DESC = 131;
	public static final int TPOPUP_CONTINUE_TITLE = 130;
	public static final int TPOPUP_EDIT_AVATAR_TITLE = 150;
	public static final int TPOPUP_LEAVE_ONLINE = 437;
	public static final int TPOPUP_LEMONLIVE_DESC = 138;
	public static final int TPOPUP_LEMONLIVE_TITLE = 137;
	public static final int TPOPUP_LOOSER_DESC = 148;
	public static final int TPOPUP_LOOSER_DESC2 = 149;
	public static final int TPOPUP_LOOSER_TITLE = 147;
	public static final int TPOPUP_REMEMBER_DESC = 135;
	public static final int TPOPUP_REMEMBER_TITLE = 134;
	public static final int TPOPUP_RESET_PROFILE_DESC = 140;
	public static final int TPOPUP_RESET_PROFILE_TITLE = 139;
	public static final int TPOPUP_RUIN_DESC_BUY_CASH = 463;
	public static final int TPOPUP_RUIN_DESC_SIGN_IN = 462;
	public static final int TPOPUP_RUIN_TITLE = 461;
	public static final int TPOPUP_TUTORIAL_DESC1 = 152;
	public static final int TPOPUP_TUTORIAL_DESC2 = 154;
	public static final int TPOPUP_TUTORIAL_DESC3 = 156;
	public static final int TPOPUP_TUTORIAL_DESC4 = 158;
	public static final int TPOPUP_TUTORIAL_DESC5 = 160;
	public static final int TPOPUP_TUTORIAL_DESC6 = 162;
	public static final int TPOPUP_TUTORIAL_TITLE1 = 151;
	public static final int TPOPUP_TUTORIAL_TITLE2 = 153;
	public static final int TPOPUP_TUTORIAL_TITLE3 = 155;
	public static final int TPOPUP_TUTORIAL_TITLE4 = 157;
	public static final int TPOPUP_TUTORIAL_TITLE5 = 159;
	public static final int TPOPUP_TUTORIAL_TITLE6 = 161;
	public static final int TPOPUP_WINNER_DESC = 144;
	public static final int TPOPUP_WINNER_FIRST = 145;
	public static final int TPOPUP_WINNER_SECOND = 146;
	public static final int TPOPUP_WINNER_TITLE = 143;
	public static final int TPORTRAIT_POSITION = 41;
	public static final int TPOT = 99;
	public static final int TPOT_IN = 100;
	public static final int TPOT_SHARE = 193;
	public static final int TPRESS_BUTTON = 198;
	public static final int TPRESS_TO_CONTINUE = 197;
	public static final int TPRESS_TO_SKIP = 196;
	public static final int TPRE_FLOP = 188;
	public static final int TPRICE = 102;
	public static final int TPRICE_IN = 103;
	public static final int TPROFILE = 17;
	public static final int TPROFILE_OPTIONS = 67;
	public static final int TPROFILE_TITLE = 51;
	public static final int TQUICK_GAME = 23;
	public static final int TRAISE = 182;
	public static final int TRAISES_TO = 183;
	public static final int TRAVEL_TO_X = 20;
	public static final int TRD = 128;
	public static final int TREFRESH_IN = 204;
	public static final int TREFRESH_TO = 203;
	public static final int TREP = 54;
	public static final int TRESET_PROFILE = 68;
	public static final int TRESUME_GAME = 94;
	public static final int TRETRY = 9;
	public static final int TRIVER = 191;
	public static final int TSEATS = 85;
	public static final int TSEATS_TABLE = 105;
	public static final int TSELECT = 3;
	public static final int TSELECT_LANGUAGE = 33;
	public static final int TSEPTEMBER = 283;
	public static final int TSHOWDOWN = 192;
	public static final int TSITTING_PLAYERS = 207;
	public static final int TSOUND = 30;
	public static final int TSOUND_QUESTION = 12;
	public static final int TSPANISH = 35;
	public static final int TSPLIT_POT = 101;
	public static final int TST = 126;
	public static final int TSTATES_DATA = 220;
	public static final int TSTORE = 234;
	public static final int TSTORE_D = 235;
	public static final int TSTORE_DESCRIPTONS_DATA = 264;
	public static final int TSTORE_MODIFIERS_DATA = 253;
	public static final int TSTORE_NAMES_DATA = 242;
	public static final int TSTRAIGHT = 169;
	public static final int TSTRAIGHT_FLUSH = 165;
	public static final int TTH = 129;
	public static final int TTHREE_OF_A_KIND = 170;
	public static final int TTO = 46;
	public static final int TTODAY = 72;
	public static final int TTODAY_IS = 73;
	public static final int TTRAIN = 49;
	public static final int TTRAVEL = 236;
	public static final int TTRAVELING = 43;
	public static final int TTRAVEL_D = 237;
	public static final int TTRAVEL_TO = 42;
	public static final int TTURN = 190;
	public static final int TUNLOCKED_ACHIEVEMENT = 64;
	public static final int TUSE_WISDOM = 81;
	public static final int TVIBRATE = 28;
	public static final int TVIEW_ACHIEVEMENTS = 60;
	public static final int TWAITTING_PLAYERS = 208;
	public static final int TWHAT_WANT = 110;
	public static final int TWINS = 200;
	public static final int TWINS_WITH = 201;
	public static final int TWISDOM = 80;
	public static final int TWISDOM_D = 82;
	public static final int TWISDOM_PROB = 83;
	public static final int TYEARS = 56;
	public static final int TYES = 13;
	public static final int TYOU_WIN = 199;
	
	/** Fills the lists of resources needed by each game section. Every entry is coded as resource type * 1000 + resource index. */
	public static void resInit(){
		// The always list holds what several screens draw: the popup image, bars, the green
		// background, four of the five fonts, the spinning chips, the avatar-named animations and
		// the language flags. For example, paintInfoBar needs the big and medium fonts, and every
		// adventure screen calls it.
		res_needed[RES_FOR_EVER] = new int[] {		
			RES_PNG * 1000 + RES_PNG_POPUP,
			RES_PNG * 1000 + RES_PNG_LEMONLIVE_BG,
			RES_PNG * 1000 + RES_PNG_BAR_BIG,
			RES_PNG * 1000 + RES_PNG_BAR_SMALL,
			RES_PNG * 1000 + RES_PNG_BAR_BLACK,
			RES_PNG * 1000 + RES_PNG_BACKGROUND_GREEN,
			RES_PNG * 1000 + RES_PNG_PLAY_ONLINE,
			RES_LQA * 1000 + RES_LQA_SPIN_CHIP_SMALL,
			RES_LQA * 1000 + RES_LQA_SPIN_CHIP_BIG,
			RES_PNG * 1000 + RES_PNG_ALPHA,
			RES_SSF * 1000 + RES_SSF_BIG,
			RES_SSF * 1000 + RES_SSF_MEDIUM,
			RES_SSF * 1000 + RES_SSF_SMALL,
			RES_SSF * 1000 + RES_SSF_LEMONLIVE,
			RES_PNG * 1000 + RES_PNG_AVATAR_BG,
			RES_LQA * 1000 + RES_LQA_AVATAR_GIRL_FACE,
			RES_LQA * 1000 + RES_LQA_AVATAR_GIRL_HAIR_1,
			RES_LQA * 1000 + RES_LQA_AVATAR_GIRL_HAIR_2,
			RES_LQA * 1000 + RES_LQA_AVATAR_GIRL_HAT,
			RES_LQA * 1000 + RES_LQA_AVATAR_BOY_FACE,
			RES_LQA * 1000 + RES_LQA_AVATAR_BOY_HAIR,
			RES_LQA * 1000 + RES_LQA_AVATAR_BOY_HAT,
			RES_LQA * 1000 + RES_LQA_AVATAR_MAN_FACE,
			RES_LQA * 1000 + RES_LQA_AVATAR_MAN_HAIR,
			RES_LQA * 1000 + RES_LQA_AVATAR_MAN_HAT,
			RES_PNG * 1000 + RES_PNG_SQUARE_RED,
			RES_PNG * 1000 + RES_PNG_SQUARE_GREEN,
			RES_PNG * 1000 + RES_PNG_SYMBOLS,
			RES_PNG * 1000 + RES_PNG_ALPHA_LINE,
			RES_PNG * 1000 + RES_PNG_LANG_EN,
			RES_PNG * 1000 + RES_PNG_LANG_ES,
			RES_PNG * 1000 + RES_PNG_LANG_DE,
			RES_PNG * 1000 + RES_PNG_LANG_FR,
			RES_PNG * 1000 + RES_PNG_LANG_IT
		};
		// Main menu entries: the menu icon images, the coin image and the menu icon animation,
		// packed as PNG codes 1013 to 1024, 1079 and 1106, and the LQA code 2001.
		res_needed[RES_FOR_MENU] = new int[] {
			RES_PNG * 1000 + RES_PNG_IMG_PLAY,
			RES_PNG * 1000 + RES_PNG_IMG_PROFILE,
			RES_PNG * 1000 + RES_PNG_IMG_LEMONLIVE,
			RES_PNG * 1000 + RES_PNG_IMG_OPTIONS,
			RES_PNG * 1000 + RES_PNG_IMG_HELP,
			RES_PNG * 1000 + RES_PNG_IMG_ABOUT,
			RES_PNG * 1000 + RES_PNG_IMG_EXIT,
			RES_PNG * 1000 + RES_PNG_IMG_GMG,
			RES_PNG * 1000 + RES_PNG_IMG_PLAY_QUICK,
			RES_PNG * 1000 + RES_PNG_IMG_PLAY_ADV,
			RES_PNG * 1000 + RES_PNG_IMG_PLAY_TUTORIAL,
			RES_PNG * 1000 + RES_PNG_IMG_BUY_CASH,
			RES_PNG * 1000 + RES_PNG_LEMONCOIN,
			RES_LQA * 1000 + RES_LQA_MENU_ICONS
		};
		// Adventure screens. The city banners are listed as ten offsets from RES_PNG_CITY_BANNERS
		// (codes 1030 to 1039), matching the banner that paintPlayAdvCity chooses by pCity. The
		// store, map and transport images used by the store, travel and travel-animation painters
		// are listed here too.
		res_needed[RES_FOR_ADVENTURE] = new int[] {
			RES_PNG * 1000 + RES_PNG_ALPHA_TRIANGLE,
			RES_LQA * 1000 + RES_LQA_TRANSPORT,
			RES_PNG * 1000 + RES_PNG_CASINO_BANNER,
			RES_PNG * 1000 + RES_PNG_BAR_BANNER,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 1,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 2,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 3,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 4,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 5,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 6,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 7,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 8,
			RES_PNG * 1000 + RES_PNG_CITY_BANNERS + 9,
			RES_LQA * 1000 + RES_LQA_MAP_SELECTOR,
			RES_PNG * 1000 + RES_PNG_MAP,
			RES_PNG * 1000 + RES_PNG_STORE_TRAVEL,
			RES_PNG * 1000 + RES_PNG_STORE_DISGUISE,
			RES_PNG * 1000 + RES_PNG_STORE_FREE_1,
			RES_PNG * 1000 + RES_PNG_STORE_FREE_2,
			RES_PNG * 1000 + RES_PNG_STORE_FREE_3,
			RES_PNG * 1000 + RES_PNG_STORE_LUCK_5,
			RES_PNG * 1000 + RES_PNG_STORE_LUCK_10,
			RES_PNG * 1000 + RES_PNG_STORE_CHEATS_5,
			RES_PNG * 1000 + RES_PNG_STORE_CHEATS_10,
			RES_PNG * 1000 + RES_PNG_STORE_WISDOM_5,
			RES_PNG * 1000 + RES_PNG_STORE_WISDOM_10,
			RES_PNG * 1000 + RES_PNG_STORE_BACKGROUND,
			RES_PNG * 1000 + RES_PNG_STORE_BG_RED,
			RES_PNG * 1000 + RES_PNG_PLAY_CASINO,
			RES_PNG * 1000 + RES_PNG_PLAY_BAR,
			RES_PNG * 1000 + RES_PNG_PLAY_STORE,
			RES_PNG * 1000 + RES_PNG_PLAY_TRAVEL,
			RES_PNG * 1000 + RES_PNG_PLAY_DIARY,
			RES_PNG * 1000 + RES_PNG_PLAY_CHARACTER
		};
		// The three table lists share most entries and differ in felt and extras. RES_FOR_TABLE
		// has the green table and the red background but no TABLE_TWO. The bar list adds TABLE_TWO
		// and the bar cheater image, and the casino list uses the red table with the casino
		// cheater image. This matches paintBackground: BG_TABLE_GREEN | BG_RED draws the green
		// table over the red background, while BG_TABLE_RED | BG_GREEN uses the green background
		// that RES_FOR_EVER keeps loaded.
		res_needed[RES_FOR_TABLE] = new int[] {
			RES_PNG * 1000 + RES_PNG_TABLE_UI_BG,
			RES_PNG * 1000 + RES_PNG_TABLE_GREEN,
			RES_PNG * 1000 + RES_PNG_BACKGROUND_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_MENU,
			RES_LQA * 1000 + RES_LQA_BOSS_ONE,
			RES_LQA * 1000 + RES_LQA_BOSS_TWO,
			RES_LQA * 1000 + RES_LQA_BOSS_THREE,
			RES_LQA * 1000 + RES_LQA_BOSS_FOUR,
			RES_LQA * 1000 + RES_LQA_BOSS_FIVE,
			RES_LQA * 1000 + RES_LQA_BOSS_SIX,
			RES_LQA * 1000 + RES_LQA_BOSS_SEVEN,
			RES_LQA * 1000 + RES_LQA_BOSS_EIGHT,
			RES_LQA * 1000 + RES_LQA_BOSS_NINE,
			RES_LQA * 1000 + RES_LQA_CROUPIER,
			RES_SSF * 1000 + RES_SSF_WINNER,
			RES_PNG * 1000 + RES_PNG_TABLE_THREE,
			RES_LQA * 1000 + RES_LQA_WINNER_BAR,
			RES_PNG * 1000 + RES_PNG_TABLE_LOG,
			RES_PNG * 1000 + RES_PNG_TABLE_CARDS,
			RES_LQA * 1000 + RES_LQA_CHIPS,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_DE,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_SB,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_BB,
			RES_PNG * 1000 + RES_PNG_TABLE_ONE,
			RES_LQA * 1000 + RES_LQA_SPIN_CARD,
			RES_LQA * 1000 + RES_LQA_TURN_CARD,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREEN,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREY
		};
		// Bar table list: the RES_FOR_TABLE entries plus RES_PNG_TABLE_TWO and
		// RES_PNG_CHEATER_BAR.
		res_needed[RES_FOR_TABLE_BAR] = new int[] {
			RES_PNG * 1000 + RES_PNG_TABLE_UI_BG,
			RES_PNG * 1000 + RES_PNG_TABLE_GREEN,
			RES_PNG * 1000 + RES_PNG_BACKGROUND_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_MENU,
			RES_LQA * 1000 + RES_LQA_BOSS_ONE,
			RES_LQA * 1000 + RES_LQA_BOSS_TWO,
			RES_LQA * 1000 + RES_LQA_BOSS_THREE,
			RES_LQA * 1000 + RES_LQA_BOSS_FOUR,
			RES_LQA * 1000 + RES_LQA_BOSS_FIVE,
			RES_LQA * 1000 + RES_LQA_BOSS_SIX,
			RES_LQA * 1000 + RES_LQA_BOSS_SEVEN,
			RES_LQA * 1000 + RES_LQA_BOSS_EIGHT,
			RES_LQA * 1000 + RES_LQA_BOSS_NINE,
			RES_LQA * 1000 + RES_LQA_CROUPIER,
			RES_SSF * 1000 + RES_SSF_WINNER,
			RES_PNG * 1000 + RES_PNG_TABLE_TWO,
			RES_PNG * 1000 + RES_PNG_TABLE_THREE,
			RES_LQA * 1000 + RES_LQA_WINNER_BAR,
			RES_PNG * 1000 + RES_PNG_TABLE_LOG,
			RES_PNG * 1000 + RES_PNG_TABLE_CARDS,
			RES_LQA * 1000 + RES_LQA_CHIPS,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_DE,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_SB,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_BB,
			RES_PNG * 1000 + RES_PNG_TABLE_ONE,
			RES_PNG * 1000 + RES_PNG_CHEATER_BAR,
			RES_LQA * 1000 + RES_LQA_SPIN_CARD,
			RES_LQA * 1000 + RES_LQA_TURN_CARD,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREEN,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREY
		};
		// Casino table list: uses RES_PNG_TABLE_RED in place of the green table and red
		// background, and adds RES_PNG_TABLE_TWO and RES_PNG_CHEATER_CASINO.
		res_needed[RES_FOR_TABLE_CASINO] = new int[] {
			RES_PNG * 1000 + RES_PNG_TABLE_UI_BG,
			RES_PNG * 1000 + RES_PNG_TABLE_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_MENU,
			RES_LQA * 1000 + RES_LQA_BOSS_ONE,
			RES_LQA * 1000 + RES_LQA_BOSS_TWO,
			RES_LQA * 1000 + RES_LQA_BOSS_THREE,
			RES_LQA * 1000 + RES_LQA_BOSS_FOUR,
			RES_LQA * 1000 + RES_LQA_BOSS_FIVE,
			RES_LQA * 1000 + RES_LQA_BOSS_SIX,
			RES_LQA * 1000 + RES_LQA_BOSS_SEVEN,
			RES_LQA * 1000 + RES_LQA_BOSS_EIGHT,
			RES_LQA * 1000 + RES_LQA_BOSS_NINE,
			RES_LQA * 1000 + RES_LQA_CROUPIER,
			RES_SSF * 1000 + RES_SSF_WINNER,
			RES_PNG * 1000 + RES_PNG_TABLE_TWO,
			RES_PNG * 1000 + RES_PNG_TABLE_THREE,
			RES_LQA * 1000 + RES_LQA_WINNER_BAR,
			RES_PNG * 1000 + RES_PNG_TABLE_LOG,
			RES_PNG * 1000 + RES_PNG_TABLE_CARDS,
			RES_LQA * 1000 + RES_LQA_CHIPS,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_DE,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_SB,
			RES_PNG * 1000 + RES_PNG_TABLE_TAG_BB,
			RES_PNG * 1000 + RES_PNG_TABLE_ONE,
			RES_PNG * 1000 + RES_PNG_CHEATER_CASINO,
			RES_LQA * 1000 + RES_LQA_SPIN_CARD,
			RES_LQA * 1000 + RES_LQA_TURN_CARD,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREEN,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_RED,
			RES_PNG * 1000 + RES_PNG_TABLE_INFO_GREY
		};
	}

	/**
	 * Loads one resource into its slot; res is the index within the type, and type is one of the
	 * RES_* type codes. For images, animations and fonts an already filled slot is left alone, so
	 * repeated calls cost nothing. RES_TXT always reloads and rebuilds every derived label. The
	 * image branch reads width and height right after Packer.getImage, so it expects that call to
	 * return an image.
	 */
	public static void resLoad(int res, int type) {
		switch(type) {
			case RES_TXT:
				// res picks the language file (one of the RES_TXT_* numbers). The whole lang array
				// is replaced, then initText copies strings out of it, so the labels kept in
				// GameEngine and PopUp switch language in the same call.
				lang = SSFunctions.loadLangUnicode(Packer.getResourceAsStream(res, RES_TXT), TOTAL_TEXTS);
				initText();
			break;
			case RES_PNG:
			// A loaded image stays until resUnload clears the slot. The size cache is filled in
			// the same step, so the paint helpers never see an image without its size.
			if(resImages[res] == null) {
				resImages[res] 			= Packer.getImage(res, RES_PNG);
				resImagesWidth[res] 	= resImages[res].getWidth();
				resImagesHeight[res] 	= resImages[res].getHeight();
				SSDebug.log("   Load resource res" + res + ".png");
				// the table images also get a half transparent copy
				switch(res) {
					// Each table image also fills its *_ALPHA slot through changeAlpha with alpha
					// 128, and copies that image's size into the alpha slot's cache. Because
					// changeAlpha returns its argument, the alpha slot holds the same Image object
					// as the base slot. Unloading the base does not clear the alpha slot.
					case GameCanvas.RES_PNG_TABLE_ONE: resImages[GameCanvas.RES_PNG_TABLE_ONE_ALPHA] = GameCanvas.changeAlpha(resImages[res], 128, true); resImagesWidth[GameCanvas.RES_PNG_TABLE_ONE_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_ONE_ALPHA].getWidth(); resImagesHeight[GameCanvas.RES_PNG_TABLE_ONE_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_ONE_ALPHA].getHeight(); break;
					case GameCanvas.RES_PNG_TABLE_TWO: resImages[GameCanvas.RES_PNG_TABLE_TWO_ALPHA] = GameCanvas.changeAlpha(resImages[res], 128, true); resImagesWidth[GameCanvas.RES_PNG_TABLE_TWO_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_TWO_ALPHA].getWidth(); resImagesHeight[GameCanvas.RES_PNG_TABLE_TWO_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_TWO_ALPHA].getHeight(); break;
					case GameCanvas.RES_PNG_TABLE_THREE: resImages[GameCanvas.RES_PNG_TABLE_THREE_ALPHA] = GameCanvas.changeAlpha(resImages[res], 128, true); resImagesWidth[GameCanvas.RES_PNG_TABLE_THREE_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_THREE_ALPHA].getWidth(); resImagesHeight[GameCanvas.RES_PNG_TABLE_THREE_ALPHA] = resImages[GameCanvas.RES_PNG_TABLE_THREE_ALPHA].getHeight(); break;
				}
			} else {
				SSDebug.log("      PNG resource res" + res + ".png already loaded");
			}
			break;
			case RES_LQA:
			// Animations have no size cache: the stream goes straight to the SSAnimation
			// constructor, and a filled slot is not touched.
			if(resAnimations[res] == null) { resAnimations[res] = new SSAnimation(Packer.getResourceAsStream(res, RES_LQA)); } 
			break;
			case RES_SSF:
			// Three fonts get a two-row colour table, each row holding one value; the medium and
			// winner fonts get null. In this branch each font is built from the stream with its
			// own index, so the slot and the stream match.
			if(resFonts[res] == null) { 
				if (res == GameCanvas.RES_SSF_BIG)
				{
					resFonts [GameCanvas.RES_SSF_BIG] = new SSFont(Packer.getResourceAsStream(GameCanvas.RES_SSF_BIG, GameCanvas.RES_SSF), new int[][] { { 0xAAFFAA }, { 0xFFAAAA } });	
				}
				else if (res == GameCanvas.RES_SSF_SMALL)
				{
					resFonts [GameCanvas.RES_SSF_SMALL] = new SSFont(Packer.getResourceAsStream(GameCanvas.RES_SSF_SMALL, GameCanvas.RES_SSF), new int[][] { { 0x100FF00 }, { 0x1FF0000 } });
				}
				else if (res == GameCanvas.RES_SSF_LEMONLIVE)
				{
					resFonts [GameCanvas.RES_SSF_LEMONLIVE] = new SSFont (Packer.getResourceAsStream(GameCanvas.RES_SSF_LEMONLIVE, GameCanvas.RES_SSF), new int[][]{ {0x1869597}, {0x1BFCED3}} );
				}
				else 
				{
					resFonts[res] = new SSFont(Packer.getResourceAsStream(res, RES_SSF), null);
				}
				SSDebug.log("   Load resource res" + res + ".ssf");
			} else {
				SSDebug.log("      SSF resource res" + res + ".ssf already loaded");
			}
			break;
		}
	}
	/**
	 * Drops the reference in the slot for PNG, LQA and SSF; a text request or any other type does
	 * nothing. The width and height caches and the *_ALPHA copies of table images are not touched,
	 * so only the named slot changes.
	 */
	public static void resUnload(int res, int type) {
		switch(type) {
			case RES_PNG:
			if(resImages[res] != null) { 				
				resImages[res] 			= null; 
			}
			break;
			case RES_LQA:
			if(resAnimations[res] != null) { 				
				resAnimations[res] 			= null; 
			}
			break;
			case RES_SSF:
			if(resFonts[res] != null) { 
				resFonts[res] = null; 
			} 
			break;
		}
	}
	
	// /RESOURCE MANAGEMENT & Strings
	public static String[] lang = null;
	
	/**
	 * Builds the ready-made label arrays from lang. It must run after lang is loaded, which
	 * resLoad does just before calling it. The label arrays built here are created anew on each
	 * call, so a language switch replaces them. GameEngine.achievTitle, achievDescription and
	 * PopUp.tFeatures are written in place and must already exist with at least TOTAL_ACHIEVEMENTS
	 * and TOTAL_FEATURES slots.
	 */
	private static void initText() {
		// /INIT TEXT
		GameEngine.qStringSeats		= new String[] {   "4 " 				+ lang[TSEATS],
													   "6 " 				+ lang[TSEATS]};
		
		GameEngine.qStringPlace 	= new String[] {   lang[TBAR],	    lang[TCASINO]};
		
		// Five buy-in labels built from one prefix and fixed dollar amounts; entry 2, for example,
		// is lang[TCHIPS] + " $1500".
		GameEngine.qStringChips 	= new String[] {   lang[TCHIPS] + " $500", 		
													   lang[TCHIPS] + " $1000", 	
													   lang[TCHIPS] + " $1500", 	
													   lang[TCHIPS] + " $2000", 	
													   lang[TCHIPS] + " $2500"};
		
		// Difficulty labels run from hard to easy, so index 0 is the hardest; any code that maps a
		// chosen index to a level has to use the same order.
		GameEngine.qStringDifficulty= new String[] {   lang[THARD],  		    lang[TMEDIUM],  		    lang[TEASY]};
		
		// Titles and descriptions come from two blocks at fixed offsets. Achievement 3 takes
		// lang[336 + 3] = lang[339] as its title and lang[386 + 3] = lang[389] as its description.
		for(int i=0; i<GameEngine.TOTAL_ACHIEVEMENTS; i++)
		{
			GameEngine.achievTitle[i] 			=  lang[TACHIEVEMENT_TITLE + i];
			GameEngine.achievDescription[i] 	=  lang[TACHIEVEMENT_DESCRIPTION + i];
		}
		
		PopUp.tChars = new String[] {		lang[TGIRL], lang[TBOY], lang[TMAN]};
		
		// Feature i takes lang[119 + i], and PopUp.TOTAL_FEATURES decides how many are read.
		for(int i=0; i<PopUp.TOTAL_FEATURES; i++) PopUp.tFeatures[i] = lang[TFEATURES_AVATAR + i];
		
		// /
		
	}
	
	// /CONSTANTS - UI
	public static final int INFO_CITY_HEIGHT = 0;
	/**
	 * Screen layout values in pixels for the profile, character, diary, achievement and banner
	 * screens.
	 */
	public static final int PROFILE_OPTIONS_Y = 6;
	public static final int PROFILE_OPTIONS_RECT_HEIGHT = 21;
	public static final int DIARY_MONTH_Y = 80;
	public static final int INFO_MONTH_BAR_HEIGHT = 36;
	public static final int INFO_ADV_CHARACTER_X = 110;
	public static final int INFO_ADV_CHAR_RECT_WIDTH = 104;
	public static final int INFO_ADV_CHAR_RECT_HEIGHT = 20;
	/**
	 * Pixels per stat point in paintPlayAdvCharacter; a stat of 10 becomes a 40-pixel bar.
	 */
	public static final int INFO_ADV_CHAR_RECT_MULT = 4;
	public static final int INFO_ADV_CHARACTER_Y = 60;
	public static final int PROFILE_AVATAR_X = 78;
	public static final int PROFILE_AVATAR_Y = 88;
	public static final int PROFILE_RECT_HEIGHT = 21;
	public static final int PROFILE_ACHIEVEMENT_X = 19;
	public static final int PROFILE_ACHIEVEMENT_Y = 10;
	public static final int PROFILE_REP_X = 88;
	/**
	 * Graphics anchor 20, TOP (16) plus LEFT (4), used for the reputation line on the profile
	 * screen.
	 */
	public static final int PROFILE_REP_ANCHOR = 20;
	public static final int PROFILE_DATA_X = 85;
	public static final int PROFILE_DATA_Y = 32;
	public static final int PROFILE_JUMP_Y = 16;
	public static final int PROFILE_ACHIEVEMENT_JUMPY = 16;
	public static final int ACHIEVEMENT_X = 20;
	public static final int ACHIEVEMENT_CHIP_Y_1 = 26;
	public static final int ACHIEVEMENT_CHIP_Y_2 = 44;
	public static final int STORE_BANNER_X = 40;
	public static final int BANNER_TEXT_X = 20;
	public static final int OVERLAY_WIDTH = 80;
	/**
	 * Length of one route step in paintDottedLine. It is multiplied by the normalised direction
	 * before being added to the fixed-point coordinates.
	 */
	public static final int STEP_JUMP = 8;
	public static final int INFO_TODAY_BAR_HEIGHT = 18;
	public static final int INFO_BLACK_BAR_HEIGHT = 25;
	public static final int INFO_BAR_HEIGHT = 30;
	public static final int INFO_BAR_Y = 18;
	/**
	 * Background choices for paintBackground. BG_GREEN and BG_RED are plain backgrounds. The table
	 * values are bit flags ORed with a background: paintBackground accepts only 4 | 2 = 6 (green
	 * table on red) and 8 | 1 = 9 (red table on green). Any other combination draws nothing.
	 */
	public static final int BG_TABLE_GREEN = 4;
	public static final int BG_TABLE_RED = 8;
	public static final int BG_RED = 2;
	public static final int BG_GREEN = 1;
	
	/**
	 * Symbol ids for paintSymbol. Most select a cell in the symbols sheet. The two small arrows
	 * are drawn from lines, and SYMBOLS_NONE matches no case.
	 */
	public static final int SYMBOLS_NONE			= 0;
	public static final int SYMBOLS_BET_RAISE		= 1;
	public static final int SYMBOLS_CHECK_CALL		= 2;
	public static final int SYMBOLS_FOLD			= 3;
	public static final int SYMBOLS_ARROW_UP		= 4;
	public static final int SYMBOLS_ARROW_DOWN		= 5;
	public static final int SYMBOLS_ARROW_LEFT		= 6;
	public static final int SYMBOLS_ARROW_RIGHT		= 7;
	public static final int SYMBOLS_ARROW_ORANGE_LEFT = 8;
	public static final int SYMBOLS_ARROW_ORANGE_RIGHT = 9;	
	public static final int SYMBOLS_ARROW_UP_SMALL	= 10;
	public static final int SYMBOLS_ARROW_DOWN_SMALL	= 11;
	public static final int BG_SPLASH				= 999;
	
	public static final int[] SPLASH_JUICER_FIN = new int[]{65, 100};
	public static final int[] SPLASH_CHIP_FIN = new int[]{93, 192};
	public static final int[] SPLASH_LEMO_FIN = new int[]{100, 192};
	public static final int[] SPLASH_NQUEST_FIN = new int[]{114, 192};
	
	public static int[] splash_juicer = {65, -99}, splash_chip = {93, -20}, splash_lemo = {0, 192}, splash_nquest = {240, 192};
	
	/**
	 * Current x offsets of the scrolling layers in paintPlayAdvTravelAnimation. They are
	 * recomputed from elapsed time on every frame, so their stored values only matter within one
	 * call.
	 */
	private static int 	planeX_1 = 0, planeX_2 = 0, planeX_3 = 0, planeX_4 = 0, planeX_5 = 0, planeX_6 = 1;
	/**
	 * Milliseconds per one-pixel shift for each layer; elapsed time divided by these gives the
	 * scroll distance. With planeTime_3 = 40, 2000 ms of travel moves layer 3 by 50 pixels, while
	 * planeTime_1 = 300 moves layer 1 only 6 pixels in the same time.
	 */
	private static long 		planeTime_1 = 300, planeTime_2 = 150, planeTime_3 = 40, planeTime_4 = 15, planeTime_5 = 5, planeTime_6 = 100;
	/**
	 * Normalised direction returned by Math2D.normalize in paintDottedLine, replaced on every dot
	 * step.
	 */
	private static long[] 		direction 		= new long[2];
	/**
	 * Upper limit for the dot count in paintDottedLine. It is public so other classes can set it;
	 * paintDottedLine only reads it.
	 */
	public 	static long 			stepTotal		= 0;
	/**
	 * Dots due so far: elapsed travel time divided by the per-dot time in timeTransport. It is
	 * recomputed on every paintDottedLine call.
	 */
	private static long 		stepToPaint = 0;
	/**
	 * Milliseconds per route dot, indexed by GameEngine.uiIndexVer with 0 plane, 1 train and 2
	 * bus, as in the animation cases. After 3000 ms the plane route has 15 dots due and the bus
	 * route 6.
	 */
	public static long[]		timeTransport = {200, 350, 500};
	/**
	 * Slide position of the city label in paintBannerOverlay. It is kept between frames and moved
	 * toward 0 by GameEngine.motion on each paint, so setting it to another value restarts the
	 * slide from there.
	 */
	public static int overlayCityX = 0;
	/**
	 * Slide position of the avatar in paintBannerOverlay. It is moved toward SSDeviceInfo.WIDTH on
	 * each paint and kept between frames.
	 */
	public static int overlayAvatarX = 0;
	
	// /GRAPHIC TEMPS
	private static long 		auxLong 	= 0;
	/**
	 * Shared scratch values for the paint methods. paintX, paintY and auxInt are reset or
	 * overwritten by each screen painter, so their values carry no meaning from one method to
	 * another. Painting from two threads at once would mix them.
	 */
	private static int 		auxInt 		= 0, auxStep = 0, paintX = 0, paintY = 0, paintW = 0, paintH = 0, paintBarH = 0;
	private static Image 		image 		= null;
	private static int[] 	dataARGB 	= null;
	/**
	 * Working state of getRGB and scaleX. width and height describe the pixels in dataARGB;
	 * newWidth and newHeight describe the buffer in newDataARGB. scaleX relies on getRGB having
	 * set width, height and dataARGB just before its loops.
	 */
	private static int 		width 		= -1, height = -1, newWidth = -1, newHeight = -1, offset = 0;
	private static int[] 	newDataARGB = null;
	
	/**
	 * Draws the profile screen top to bottom, moving paintY down as each block is placed: title,
	 * avatar frame, money, reputation, play time, the achievement count bar, the points bar and
	 * the options list. The avatar is skipped while the edit-avatar popup is showing. The method
	 * also rebuilds positionProfile, so those positions exist only after it has run.
	 */
	public static void paintMenuProfile(Graphics g) {
		paintX = 0;
		paintY = 0;
		g.reset    ();
		// /BG
		paintBackground(g, BG_GREEN);
		paintImageTiled(g, RES_PNG_BAR_SMALL, 0, -2, SSDeviceInfo.WIDTH, resImagesHeight[RES_PNG_BAR_SMALL]);
		resFonts[RES_SSF_BIG].drawString (g, SSF_BIG_RED, lang[TPROFILE_TITLE].toCharArray(), 8, 4, 20);		
		// /CHARACTER AVATAR
    	paintImageFrame(g, GameCanvas.RES_PNG_AVATAR_BG, 10, 40, 70, 50, 7);
    	if(!PopUp.showPopup || PopUp.type != PopUp.TYPE_EDIT_AVATAR) AvatarManager.paintAvatar(g, GameEngine.pAvatar, PROFILE_AVATAR_X, PROFILE_AVATAR_Y);
    	// /DATA
		paintX = PROFILE_DATA_X;
		paintY = PROFILE_DATA_Y;
		paintX += 3;
		paintY += 10;
		// /DATA - CASH
		paintY += PROFILE_JUMP_Y;
		// Data lines start 3 pixels right and 10 pixels below PROFILE_DATA_X/Y and move down
		// PROFILE_JUMP_Y each time: cash at y 58, reputation at 74 and play time at 90.
		resFonts[RES_SSF_BIG].drawString (g, (lang[TCASH] + " $" + GameEngine.pMoney).toCharArray(), paintX, paintY, 20);
		// /DATA - REP
		paintY += PROFILE_JUMP_Y;
		resFonts[RES_SSF_BIG].drawString (g, (lang[TREP] + GameEngine.pReputation).toCharArray(), PROFILE_REP_X, paintY, PROFILE_REP_ANCHOR);
		// /DATA - TIME
		paintY += PROFILE_JUMP_Y;
		// pDay is shown plus one, so day index 0 reads as day 1; the year count is shown as
		// stored.
		resFonts[RES_SSF_SMALL].drawString (g, (lang[TPLAY_TIME] + GameEngine.pYear + " "+ lang[TYEARS] + ", " + (GameEngine.pDay + 1) +" "+ lang[TDAYS].toUpperCase()).toCharArray(), paintX, paintY, 20);
		// /ACHIEVEMENTS ||50
		paintX = ACHIEVEMENT_X - 5;
		paintY += PROFILE_JUMP_Y;
		resFonts[RES_SSF_BIG].drawString (g, (lang[TACHIEVEMENTS] + ":").toCharArray(), paintX, paintY, 20);
		paintX = PROFILE_ACHIEVEMENT_X;
		paintY += PROFILE_ACHIEVEMENT_JUMPY;
		resFonts[RES_SSF_SMALL].drawString (g, (GameEngine.totalAchievsUnlocked + "/" + GameEngine.TOTAL_ACHIEVEMENTS + " " + lang[TACHIEVEMENTS]).toCharArray(), paintX, paintY, 20);
		paintX = PROFILE_ACHIEVEMENT_X;
		paintY += PROFILE_ACHIEVEMENT_Y;
		paintRectFill(g, paintX, paintY, 202, 7, 20, 0x1D271C, false);
		// The 202 by 7 box has a 1-pixel border, so the fill can be up to 200 pixels wide; 10 of
		// 40 achievements gives 10 * 200 / 40 = 50. Multiplying before dividing keeps small counts
		// from rounding to 0: 1 of 40 gives 5 pixels. A result of 0 skips the fill and both shade
		// lines.
		auxInt = GameEngine.totalAchievsUnlocked * 200 / GameEngine.TOTAL_ACHIEVEMENTS;
		if(auxInt != 0) {
			paintRectFill (g, paintX + 1, paintY + 1, auxInt, 5, 20, 0xA90040, false);
			// A light line runs along the top inside edge from x + 2 to x + auxInt - 1, and a dark
			// line along the bottom from x + 1 to x + auxInt.
			paintLine(g, paintX + 2, paintY + 2, paintX + 1 + auxInt - 2, paintY + 2, 0xF5C5D5);
			paintLine(g, paintX + 1, paintY + 5, paintX + auxInt, paintY + 5, 0x730937);
		}
		paintRectBorder (g, paintX, paintY, 202, 7, 20, 0x041100, 1);
		// /SCORE ||5000
		paintX = PROFILE_ACHIEVEMENT_X;
		paintY += 12;
		resFonts[RES_SSF_SMALL].drawString (g, (GameEngine.totalAchievPoints + "/5000 " + lang[TLEMONPOINTS]).toCharArray(), paintX, paintY, 20);
		paintX = PROFILE_ACHIEVEMENT_X;
		paintY += PROFILE_ACHIEVEMENT_Y;
		paintRectFill(g, paintX, paintY, 202, 7, 20, 0x1D271C, false);
		// The same bar, scaled against a fixed maximum of 5000 points: 1250 points gives 1250 *
		// 200 / 5000 = 50 pixels. The product totalAchievPoints * 200 stays within int range up to
		// about ten million points.
		auxInt = GameEngine.totalAchievPoints * 200 / 5000;
		if(auxInt != 0) {
			paintRectFill (g, paintX + 1, paintY + 1, auxInt, 5, 20, 0xA90040, false);
			paintLine(g, paintX + 2, paintY + 2, paintX + 1 + auxInt - 2, paintY + 2, 0xF5C5D5);
			paintLine(g, paintX + 1, paintY + 5, paintX + auxInt, paintY + 5, 0x730937);
		}
		paintRectBorder (g, paintX, paintY, 202, 7, 20, 0x041100, 1);
		// /BAR
		paintY += 16;
		// /PROFILE OPTIONS
		paintX = 20;
		// A black header strip, 20 pixels high across the full width, with the options title
		// centred on it (anchor 17 is TOP | HCENTER).
		paintRectFill(g, 0, paintY, SSDeviceInfo.WIDTH, 20, 20, 0, false);
		resFonts[RES_SSF_BIG].drawString (g, lang[TPROFILE_OPTIONS].toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY + 6, 17);
		// /ITEMS
		paintY += 18;
		// The highlight bar is drawn first, offset by uiIndexVer rows, so the item texts land on
		// top of it. With a bar height of 20, selecting item 2 places it 40 pixels below the first
		// row.
		paintImageTiled(g, RES_PNG_BAR_SMALL, 0, paintY + GameEngine.uiIndexVer * resImagesHeight[RES_PNG_BAR_SMALL], SSDeviceInfo.WIDTH, resImagesHeight[RES_PNG_BAR_SMALL]);
		// Entry i records paintY + 6 minus the font height for the same row whose text is drawn at
		// paintY + 6, so the stored y sits one font height above the drawn text.
		positionProfile = new int[GameEngine.menuProfile.length];
		for(int i = 0; i < GameEngine.menuProfile.length; i++) {
			positionProfile[i] = paintY + 6 - resFonts[RES_SSF_BIG].getFontHeight();
			resFonts[RES_SSF_BIG].drawString (g, GameEngine.menuProfile[i].toCharArray(), paintX, paintY + 6, 20);
			paintY += resImagesHeight[RES_PNG_BAR_SMALL];
		}
	}
	/**
	 * City screen: info bar, city list, then the banner of the current city below the info bar.
	 * The sliding avatar and city overlay appear only once more than 2000 ms have passed since
	 * GameEngine.waitingTime. The overlay sits on the bottom edge given by INFO_BAR_HEIGHT plus
	 * the height cached for the first banner slot.
	 */
	public static void paintPlayAdvCity(Graphics g) {
		g.reset();    	
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		GameEngine.list[GameEngine.LIST_PLAY_ADV_CITY].paint(g);
		paintImage(g, GameCanvas.RES_PNG_CITY_BANNERS + GameEngine.pCity, 0, INFO_BAR_HEIGHT, 20);
		if(GameEngine.lastProcessTime - GameEngine.waitingTime > 2000){
			paintBannerOverlay(g, INFO_BAR_HEIGHT + resImagesHeight[RES_PNG_CITY_BANNERS]);
		}
	}
	/**
	 * Casino choice screen. The list is painted before the black title strip, so the strip is
	 * drawn over anything the list paints in that band. The subtitle joins the city and state
	 * names for pCity from the TCITIES_DATA and TSTATES_DATA blocks.
	 */
	public static void paintPlayAdvCasino(Graphics g) {
    	g.reset();    	
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		GameEngine.list[GameEngine.LIST_TABLES_CASINO].paint(g);
		paintRectFill(g, 0, INFO_BAR_HEIGHT, SSDeviceInfo.WIDTH, INFO_BLACK_BAR_HEIGHT, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_CASINO, 20, 43, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TCASINO].toUpperCase().toCharArray(), STORE_BANNER_X, 35, 20);
		resFonts[RES_SSF_SMALL].drawString (g, (lang[TCITIES_DATA + GameEngine.pCity] + ", " + lang[TSTATES_DATA + GameEngine.pCity]).toUpperCase().toCharArray(), STORE_BANNER_X, 45, 20);
	}
	/**
	 * Lite-version notice over the splash image, with both lines centred horizontally by anchor 17
	 * at the middle of the screen width.
	 */
	public static void paintPremiumVersion(Graphics g) {
		GameCanvas.paintSplash(g);
		// The winner font is created here when its slot is empty, with a null colour table. The
		// small-font branch on the next line runs only on a call where the winner font is already
		// present.
		if(resFonts[RES_SSF_WINNER] == null) { resFonts[RES_SSF_WINNER] = new SSFont(Packer.getResourceAsStream(GameCanvas.RES_SSF_WINNER, GameCanvas.RES_SSF), null); }
		else if(resFonts[RES_SSF_SMALL] == null) { resFonts[RES_SSF_SMALL] = new SSFont(Packer.getResourceAsStream(GameCanvas.RES_SSF_BIG, GameCanvas.RES_SSF), null); }
		resFonts[RES_SSF_WINNER].drawString (g, LITE_VERSION.toCharArray(), SSDeviceInfo.WIDTH / 2, SSDeviceInfo.HEIGHT * 2 / 3, 17);
		resFonts[RES_SSF_SMALL].drawString (g, PREMIUM_VERSION.toCharArray(), SSDeviceInfo.WIDTH / 2, SSDeviceInfo.HEIGHT * 2 / 3 + 20, 17);
	}
	/**
	 * Bar choice screen, built like the casino screen, plus the bar banner under the title strip.
	 * The same 2000 ms delayed overlay is placed at the banner's bottom edge: banner height + 30 +
	 * 25.
	 */
	public static void paintPlayAdvBar(Graphics g) {
		g.reset();    	
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		GameEngine.list[GameEngine.LIST_TABLES_BAR].paint(g);
		// /INFO BAR
		paintRectFill(g, 0, INFO_BAR_HEIGHT, SSDeviceInfo.WIDTH, INFO_BLACK_BAR_HEIGHT, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_BAR, 20, 43, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TBAR].toUpperCase().toCharArray(), STORE_BANNER_X, 35, 20);
		resFonts[RES_SSF_SMALL].drawString (g, (lang[TCITIES_DATA + GameEngine.pCity] + ", " + lang[TSTATES_DATA + GameEngine.pCity]).toUpperCase().toCharArray(), STORE_BANNER_X, 45, 20);
		// /BANNER BAR
		paintImage(g, RES_PNG_BAR_BANNER, 0, INFO_BAR_HEIGHT + INFO_BLACK_BAR_HEIGHT, 20);
		if(GameEngine.lastProcessTime - GameEngine.waitingTime > 2000){
			paintBannerOverlay(g, resImagesHeight[RES_PNG_BAR_BANNER] + INFO_BAR_HEIGHT + INFO_BLACK_BAR_HEIGHT);
		}
	}
	/**
	 * Store screen. The title strip uses the literals 30 and 25, the same values as
	 * INFO_BAR_HEIGHT and INFO_BLACK_BAR_HEIGHT. The store list is painted last, on top of the
	 * strip.
	 */
	public static void paintPlayAdvStore(Graphics g) {
    	g.reset();
    	// /BG
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		// /INFO BAR
		paintRectFill(g, 0, 30, SSDeviceInfo.WIDTH, 25, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_STORE, 20, 43, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TSTORE].toUpperCase().toCharArray(), STORE_BANNER_X, 35, 20);
		resFonts[RES_SSF_SMALL].drawString (g, lang[TSTORE_D].toUpperCase().toCharArray(), STORE_BANNER_X, 45, 20);
    	// /
		GameEngine.list[GameEngine.LIST_PLAY_ADV_STORE].paint(g);
	}
	/**
	 * Travel screen: title strip, map with two selector markers, the destination bar with arrows,
	 * and three rows for plane, train and bus. While drawing, it stores hit rectangles in
	 * PopUp.positionButton, each row as {left x, right x, top y, bottom y}. Rows 0 and 1 are the
	 * left and right arrows and rows 2 to 4 the three travel rows; they are current only after
	 * this method has painted.
	 */
	public static void paintPlayAdvTravel(Graphics g) {	
    	g.reset    ();
    	paintX = 0;
    	paintY = 0;
    	int Y_INC = 6;
    	// /BG
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		paintY += INFO_BAR_HEIGHT;
		// /INFO BAR
		if  (PopUp.positionButton == null || PopUp.positionButton.length != 5){
			// Reallocated only when the shape is wrong, because another screen uses
			// PopUp.positionButton with a different row count: the character screen uses 1 or 2
			// rows.
			PopUp.positionButton = new int[5][4];
		}
		paintRectFill(g, paintX, paintY, SSDeviceInfo.WIDTH, 25, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_TRAVEL, 20, paintY + 13, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TTRAVEL].toUpperCase().toCharArray(), STORE_BANNER_X, paintY + 5, 20);
		resFonts[RES_SSF_SMALL].drawString (g, lang[TTRAVEL_D].toUpperCase().toCharArray(), STORE_BANNER_X, paintY + 15, 20);
		paintY += 25;
		// /MAP with the current and the selected city
		paintImage(g, RES_PNG_MAP, 0, paintY, 20);		
		// Two markers from the same selector animation: one at the current city and one at the
		// city under uiIndexHor. The city offsets are fixed point, and Math2D.getPixel turns them
		// into pixels before paintY is added. When both indices are equal the markers overlap.
		resAnimations[RES_LQA_MAP_SELECTOR].drawAnimation(g, 0, GameEngine.lastProcessTime, Math2D.getPixel(GameEngine.CITY_MAP_OFFSET_X[GameEngine.pCity]), paintY + Math2D.getPixel(GameEngine.CITY_MAP_OFFSET_Y[GameEngine.pCity]), true);
		resAnimations[RES_LQA_MAP_SELECTOR].drawAnimation(g, 0, GameEngine.lastProcessTime, Math2D.getPixel(GameEngine.CITY_MAP_OFFSET_X[GameEngine.uiIndexHor]), paintY + Math2D.getPixel(GameEngine.CITY_MAP_OFFSET_Y[GameEngine.uiIndexHor]), true);
		paintY += resImagesHeight[RES_PNG_MAP] - 2;
		paintImageTiled(g, RES_PNG_BAR_BLACK, 0, paintY, SSDeviceInfo.WIDTH, resImagesHeight[RES_PNG_BAR_BLACK], false);    	    	
		resFonts[RES_SSF_BIG].drawString (g, (lang[TTRAVEL_TO] + " " + lang[TCITIES_DATA + GameEngine.uiIndexHor] + "?").toUpperCase().toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY + (resImagesHeight[RES_PNG_BAR_BLACK] >> 1), 3);
		// /ARROWS
		PopUp.positionButton[0][0] = 0;
		// The arrow hit areas are 15 pixels wide at the screen edges. They start Y_INC (6) pixels
		// below the bar top and are as tall as the black bar; the arrow symbols are drawn at x 2
		// and WIDTH - 7.
		PopUp.positionButton[0][1] = PopUp.positionButton[0][0] + 15;
		PopUp.positionButton[0][2] = paintY + Y_INC;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + resImagesHeight[RES_PNG_BAR_BLACK];
		PopUp.positionButton[1][0] = SSDeviceInfo.WIDTH - 15;
		PopUp.positionButton[1][1] = SSDeviceInfo.WIDTH;
		PopUp.positionButton[1][2] = paintY + Y_INC;
		PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + resImagesHeight[RES_PNG_BAR_BLACK];
		paintSymbol(g, SYMBOLS_ARROW_LEFT, 2, paintY + Y_INC, false);
		paintSymbol(g, SYMBOLS_ARROW_RIGHT, SSDeviceInfo.WIDTH - 7, paintY + Y_INC, false);
		paintY += resImagesHeight[RES_PNG_BAR_BLACK];
		// /TRAVEL MEANS
		paintImageTiled(g, RES_PNG_BAR_SMALL, 0, paintY + GameEngine.uiIndexVer * resImagesHeight[RES_PNG_BAR_SMALL], SSDeviceInfo.WIDTH, resImagesHeight[RES_PNG_BAR_SMALL], false);    	
		// Prices line up at three quarters of the width: on a 240-pixel screen (240 >> 2) * 3 =
		// 180. Each row uses anchor 10 (VCENTER | RIGHT) for the mode name, ending 20 pixels left
		// of centre, and anchor 6 (VCENTER | LEFT) for days and price.
		int priceX = (SSDeviceInfo.WIDTH >> 2) * 3;
		// /- PLANE
		PopUp.positionButton[2][0] = 0;
		// Each travel row's hit area spans the full width and one small-bar height, starting at
		// the row's top.
		PopUp.positionButton[2][1] = SSDeviceInfo.WIDTH;
		PopUp.positionButton[2][2] = paintY;
		PopUp.positionButton[2][3] = PopUp.positionButton[2][2] + resImagesHeight[RES_PNG_BAR_SMALL];
		auxInt = GameEngine.getTravelDays(0, GameEngine.pCity, GameEngine.uiIndexHor);
    	resFonts[RES_SSF_BIG].drawString (g, (lang[TBY] + " " + lang[TAIRPLANE] + ":").toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 20, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 10);
		resFonts[RES_SSF_MEDIUM].drawString (g, ("1 " + lang[TDAY]).toUpperCase().toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);    	
		resFonts[RES_SSF_MEDIUM].drawString (g, ("$" + GameEngine.getTravelPrice(0, GameEngine.pCity, GameEngine.uiIndexHor)).toUpperCase().toCharArray(), priceX, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);
		paintY += resImagesHeight[RES_PNG_BAR_SMALL];    	
		// /- TRAIN
		PopUp.positionButton[3][0] = 0;
		PopUp.positionButton[3][1] = SSDeviceInfo.WIDTH;
		PopUp.positionButton[3][2] = paintY;
		PopUp.positionButton[3][3] = PopUp.positionButton[3][2] + resImagesHeight[RES_PNG_BAR_SMALL];
		auxInt = GameEngine.getTravelDays(1, GameEngine.pCity, GameEngine.uiIndexHor);
    	resFonts[RES_SSF_BIG].drawString (g, (lang[TBY] + " " + lang[TTRAIN] + ":").toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 20, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 10);
		// The train row uses the singular TDAY for exactly 1 day and TDAYS otherwise, while the
		// bus row always uses TDAYS. The day counts come from GameEngine.getTravelDays with mode
		// index 1 or 2.
		resFonts[RES_SSF_MEDIUM].drawString (g, (auxInt + " " + (auxInt == 1 ? lang[TDAY] : lang[TDAYS])).toUpperCase().toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);    	
		resFonts[RES_SSF_MEDIUM].drawString (g, ("$" + GameEngine.getTravelPrice(1, GameEngine.pCity, GameEngine.uiIndexHor)).toUpperCase().toCharArray(), priceX, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);    	
		paintY += resImagesHeight[RES_PNG_BAR_SMALL];    	
		// /- BUS
		PopUp.positionButton[4][0] = 0;
		PopUp.positionButton[4][1] = SSDeviceInfo.WIDTH;
		PopUp.positionButton[4][2] = paintY;
		PopUp.positionButton[4][3] = PopUp.positionButton[4][2] + resImagesHeight[RES_PNG_BAR_SMALL];
		auxInt = GameEngine.getTravelDays(2, GameEngine.pCity, GameEngine.uiIndexHor);
    	resFonts[RES_SSF_BIG].drawString (g, (lang[TBY] + " " + lang[TBUS] + ":").toUpperCase().toCharArray(), (SSDeviceInfo.WIDTH >> 1) - 20, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 10);
		resFonts[RES_SSF_MEDIUM].drawString (g, (auxInt + " " + lang[TDAYS]).toUpperCase().toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);    	
		resFonts[RES_SSF_MEDIUM].drawString (g, ("$" + GameEngine.getTravelPrice(2, GameEngine.pCity, GameEngine.uiIndexHor)).toUpperCase().toCharArray(), priceX, paintY + (resImagesHeight[RES_PNG_BAR_SMALL] >> 1), 6);    	
	}
	/**
	 * Travel animation: scrolling ground layers and the vehicle under the map, then the map on top
	 * with a dotted route that grows with time. All motion derives from auxLong, the time since
	 * GameEngine.waitingTime, so the picture depends on how long the trip has run, not on how many
	 * frames were painted. uiIndexVer picks the vehicle: 0 plane, 1 train, 2 bus; any other value
	 * draws no layers.
	 */
	public static void paintPlayAdvTravelAnimation(Graphics g) {
    	paintX = 0;
    	paintY = 0;
		// /BG
		paintBackground(g, BG_GREEN);
		paintInfoBar(g);
		paintY += INFO_BAR_HEIGHT;
		// /INFO BAR
		int storeBannerHeight = 25;
		paintRectFill(g, paintX, paintY, SSDeviceInfo.WIDTH, storeBannerHeight, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_TRAVEL, 40, paintY + 26, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TTRAVEL].toUpperCase().toCharArray(), 40, paintY + 10, 20);
		resFonts[RES_SSF_SMALL].drawString (g, lang[TTRAVEL_D].toUpperCase().toCharArray(), 40, paintY + 30, 20);
		paintRectFill(g, paintX, paintY, SSDeviceInfo.WIDTH, storeBannerHeight, 20, 0, false);    	
		paintY += 25;
		// /SCROLLING LAYERS BELOW THE MAP
		paintY += resImagesHeight[RES_PNG_MAP] - 1;
		// paintY now points at the strip just below the map. The layers are drawn there first, and
		// paintY is moved back afterward so the map is drawn over their top edge.
		auxLong = GameEngine.lastProcessTime - GameEngine.waitingTime;
		switch(GameEngine.uiIndexVer) {
    		// Each layer offset is (elapsed / planeTime) mod frame width, negated, so it runs from
    		// 0 down to -(width - 1) and wraps. Every layer is drawn twice, at the offset and one
    		// frame width to the right, filling the gap the wrap leaves. For example, frame width
    		// 240, planeTime_1 = 300 and 9000 ms give 30, so the copies sit at -30 and 210.
    		// Vehicle frame 6 drops one pixel for 5 ms of every 100.
    		case 0: // plane
				planeX_1 = (int)((auxLong / planeTime_1) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4)) * -1;
				planeX_2 = (int)((auxLong / planeTime_2) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(5)) * -1;
				planeX_3 = (int)((auxLong / planeTime_3) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(11)) * -1;
				planeX_5 = (int)((auxLong / planeTime_5) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(12)) * -1;
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1, paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4), paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 5, planeX_2, paintY + 3);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 5, planeX_2 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(5), paintY + 3);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 11, planeX_3, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 11, planeX_3 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(11), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 12, planeX_5, paintY + 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 12, planeX_5 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(12), paintY + 1);
				// the vehicle shakes a little now and then
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 6, 0, paintY + ((auxLong % 100) < 5? 1 : 0));
    		break;
    		// Train: four layers as for the plane, with layer 4 driven by planeTime_4. The vehicle
    		// alternates between frames 9 and 10 on odd and even GameEngine.gameFrames and is
    		// drawn at x -67, so it starts partly off screen.
    		case 1: // train
				planeX_1 = (int)((auxLong / planeTime_1) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4)) * -1;
				planeX_2 = (int)((auxLong / planeTime_2) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(5)) * -1;
				planeX_3 = (int)((auxLong / planeTime_3) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(11)) * -1;
				planeX_4 = (int)((auxLong / planeTime_4) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(8)) * -1;
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1, paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4), paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 5, planeX_2, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 5, planeX_2 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(5), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 11, planeX_3, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 11, planeX_3 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(11), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 8, planeX_4, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 8, planeX_4 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(8), paintY);
				//
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 9 + (GameEngine.gameFrames % 2), -67, paintY);
    		break;
    		// Bus: five layers using frames 4, 17, 13, 14 and 12. The vehicle alternates between
    		// frames 15 and 16 by frame parity and is drawn at x -55, 2 pixels higher.
    		case 2: // bus
				planeX_1 = (int)((auxLong / planeTime_1) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4)) * -1;
				planeX_2 = (int)((auxLong / planeTime_2) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(17)) * -1;
				planeX_3 = (int)((auxLong / planeTime_3) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(13)) * -1;
				planeX_4 = (int)((auxLong / planeTime_4) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(14)) * -1;
				planeX_5 = (int)((auxLong / planeTime_5) % resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(12)) * -1;
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1, paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 4, planeX_1 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(4), paintY - 1);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 17, planeX_2, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 17, planeX_2 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(17), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 13, planeX_3, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 13, planeX_3 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(13), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 14, planeX_4, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 14, planeX_4 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(14), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 12, planeX_5, paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 12, planeX_5 + resAnimations[GameCanvas.RES_LQA_TRANSPORT].getFrameWidth(12), paintY);
				resAnimations[GameCanvas.RES_LQA_TRANSPORT].drawFrame(g, 15 + (GameEngine.gameFrames % 2), -55, paintY - 2);
    		break;
		}
		// paintY returns to the value used for the map before the layers (55), so the map image
		// covers the top pixel row of the layer strip.
		paintY -= resImagesHeight[RES_PNG_MAP] - 1;
		paintImage(g, RES_PNG_MAP, 0, paintY, 20);		
		// Route endpoints in fixed point: the pixel origin is shifted left 10 bits and the city
		// offsets, already fixed point, are added. The route runs from the current city toward the
		// city under uiIndexHor.
		paintDottedLine(g, ( paintX   				<< 10 ) + GameEngine.CITY_MAP_OFFSET_X[GameEngine.pCity], 
					   (( paintY                 	<< 10 ) + GameEngine.CITY_MAP_OFFSET_Y[GameEngine.pCity]),
					   ( paintX                 	<< 10 ) + GameEngine.CITY_MAP_OFFSET_X[GameEngine.uiIndexHor], 
					   (( paintY                 	<< 10 ) + GameEngine.CITY_MAP_OFFSET_Y[GameEngine.uiIndexHor]));   		
	}
	/**
	 * Diary screen: today's date under the info bar, a month bar with left and right arrows for
	 * the month under uiIndexHor, and the diary title strip. The same uiIndexHor also picks which
	 * GameEngine.list entry is painted at the end, so the list shown is the one at the month's
	 * index.
	 */
	public static void paintPlayAdvDiary(Graphics g) {
    	g.reset    ();    	
		paintBackground(g, BG_GREEN);
		// /INFO BAR
		paintInfoBar(g);
		resFonts[RES_SSF_SMALL].drawString (g, (lang[TTODAY_IS] + GameEngine.getTodayIs()).toUpperCase().toCharArray(), SSDeviceInfo.WIDTH / 2, 64, 17);
    	// /MONTH
    	paintRectFill(g, 0, DIARY_MONTH_Y, SSDeviceInfo.WIDTH, INFO_MONTH_BAR_HEIGHT, 20, 0x425528, false);
    	// The month name is TJANUARY + uiIndexHor, so uiIndexHor 0 gives text 275 and 11 gives 286
    	// (TDECEMBER). The year shown is pYear offset by GameEngine.YEAR_ZERO.
    	resFonts[RES_SSF_BIG].drawString (g, (lang[TJANUARY + GameEngine.uiIndexHor] + " " + (GameEngine.pYear + GameEngine.YEAR_ZERO)).toUpperCase().toCharArray(), SSDeviceInfo.WIDTH / 2, 84, 17);
    	paintSymbol(g, SYMBOLS_ARROW_LEFT, 5, 84, false);
    	paintSymbol(g, SYMBOLS_ARROW_RIGHT, SSDeviceInfo.WIDTH - 6 - 5, 84, false);
		// /INFO BAR
		paintRectFill(g, 0, INFO_BAR_HEIGHT, SSDeviceInfo.WIDTH, INFO_BLACK_BAR_HEIGHT, 20, 0, false);
		paintImage(g, RES_PNG_PLAY_DIARY, 15, 43, 3);
		resFonts[RES_SSF_BIG].drawString (g, lang[TDIARY].toUpperCase().toCharArray(), 35, 35, 20);
		resFonts[RES_SSF_SMALL].drawString (g, lang[TDIARY_D].toUpperCase().toCharArray(), 35, 45, 20);
    	// /
		GameEngine.list[GameEngine.uiIndexHor].paint(g);
	}
	/**
	 * Character screen: avatar in a frame, three stat bars for luck, cheats and wisdom, and the
	 * change-points button. It also sets PopUp.positionButton. Row 0 is the button; when
	 * GameEngine.objectList has objects, row 1 covers the object list window, 50 pixels tall from
	 * HorizontalList.WINDOW_Y.
	 */
	public static void paintPlayAdvCharacter(Graphics g) {
    	g.reset    ();
    	paintX     = 0;
    	paintY     = 0;
		paintBackground(g, GameCanvas.BG_GREEN);
		// /INFO BAR
		paintInfoBar(g);
		// /INFO MENU
		paintRectFill(g, 0, INFO_BAR_HEIGHT, SSDeviceInfo.WIDTH, INFO_BLACK_BAR_HEIGHT, 20, 0, false);
		paintImage(g, GameCanvas.RES_PNG_PLAY_CHARACTER, 20, 41, 3);
		resFonts[GameCanvas.RES_SSF_BIG].drawString (g, lang[TCHARACTER].toUpperCase().toCharArray(), STORE_BANNER_X, 35, 20);
		resFonts[GameCanvas.RES_SSF_SMALL].drawString (g, lang[TCHARACTER_D].toUpperCase().toCharArray(), STORE_BANNER_X, 45, 20);
		// /CHARACTER AVATAR
    	paintImageFrame(g, GameCanvas.RES_PNG_AVATAR_BG, 10, 87, 70, 50, 7);
    	// The avatar is drawn at x 77, one pixel left of the profile screen's position, and at y
    	// 134 inside the frame that starts at (10, 87).
    	AvatarManager.paintAvatar(g, GameEngine.pAvatar, PROFILE_AVATAR_X - 1, 134);
    	// /DATA
		paintX = INFO_ADV_CHARACTER_X;
		paintY = INFO_ADV_CHARACTER_Y;
		// Stat labels start at (110, 60), and each stat block takes 28 pixels: 10 for the label,
		// then a bar 10 high, then 18 to the next label.
		resFonts[RES_SSF_BIG].drawString (g, ((lang[TLUCK] + ": +" + GameEngine.getCharLuck()).toUpperCase()).toCharArray(), paintX, paintY, 20);
		paintY += 10;
		paintRectFill(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3300, false);
		paintRectBorder(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3CAB27, 1);
		// Each bar fills stat * 4 pixels in the brighter red, then repaints its first (stat -
		// base) * 4 pixels in the darker red; the base is pCharLuck, pCharCheat or pCharKnowledge.
		// Luck 10 with base 7 gives a 40-pixel bar whose left 12 pixels are dark.
		paintRectFill(g, paintX + 2, paintY + 2, GameEngine.getCharLuck() * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xCC0000, false);
		paintRectFill(g, paintX + 2, paintY + 2, (GameEngine.getCharLuck() - GameEngine.pCharLuck) * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xAA0000, false);
		paintX = INFO_ADV_CHARACTER_X;
		paintY += 18;
		resFonts[RES_SSF_BIG].drawString (g, ((lang[TCHEATS] + ": +" + GameEngine.getCharCheats()).toUpperCase()).toCharArray(), paintX, paintY, 20);
		paintY += 10;
		paintRectFill(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3300, false);
		paintRectBorder(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3CAB27, 1);
		paintRectFill(g, paintX + 2, paintY + 2, GameEngine.getCharCheats() * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xCC0000, false);
		paintRectFill(g, paintX + 2, paintY + 2, (GameEngine.getCharCheats() - GameEngine.pCharCheat) * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xAA0000, false);
		paintX = INFO_ADV_CHARACTER_X;
		paintY += 18;
		resFonts[RES_SSF_BIG].drawString (g, ((lang[TWISDOM] + ": +" + GameEngine.getCharWisdom()).toUpperCase()).toCharArray(), paintX, paintY, 20);
		paintY += 10;
		paintRectFill(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3300, false);
		paintRectBorder(g, paintX, paintY, INFO_ADV_CHAR_RECT_WIDTH, 10, 20, 0x3CAB27, 1);
		paintRectFill(g, paintX + 2, paintY + 2, GameEngine.getCharWisdom() * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xCC0000, false);
		paintRectFill(g, paintX + 2, paintY + 2, (GameEngine.getCharWisdom() - GameEngine.pCharKnowledge) * INFO_ADV_CHAR_RECT_MULT, 6, 20, 0xAA0000, false);
		// /MANAGE POINTS	
		paintY += 18 + 6;
		// After the third bar paintY is 60 + 10 + 18 + 10 + 18 + 10 + 24 = 150, so the button box,
		// centred with anchor 3, spans y 140 to 160 and 116 pixels around the screen middle.
		paintRectFill(g, SSDeviceInfo.WIDTH >> 1, paintY, INFO_ADV_CHAR_RECT_WIDTH + 12, 20, 3, 0x3300, false);
		// Rows are reallocated only when the count is wrong, so the array is 2 rows long with
		// objects and 1 without. Row 0 is written below in both cases.
		if(GameEngine.objectList != null && GameEngine.objectList.eObject != null && GameEngine.objectList.eObject.length != 0) {
			if(PopUp.positionButton == null || PopUp.positionButton.length != 2) { PopUp.positionButton = new int[2][4]; }
			PopUp.positionButton[1][0] = 0;
			PopUp.positionButton[1][1] = SSDeviceInfo.WIDTH;
			PopUp.positionButton[1][2] = HorizontalList.WINDOW_Y;
			PopUp.positionButton[1][3] = PopUp.positionButton[1][2] + 50;	
		} else {
			if(PopUp.positionButton == null || PopUp.positionButton.length != 1) { PopUp.positionButton = new int[1][4]; }
		}
		// Row 0 matches the drawn box: x from WIDTH / 2 - 58, 116 wide, and y from 140 to 160 for
		// the layout above.
		PopUp.positionButton[0][0] = SSDeviceInfo.WIDTH / 2 - 58;
		PopUp.positionButton[0][1] = PopUp.positionButton[0][0] + INFO_ADV_CHAR_RECT_WIDTH + 12;
		PopUp.positionButton[0][2] = paintY - 10;
		PopUp.positionButton[0][3] = PopUp.positionButton[0][2] + 20;
		// When uiIndexVer is 0, the button is highlighted with a colour that steps through
		// PopUp.UICOLORS once per game frame. Anchor 0 falls through paintRectFill's switch and is
		// treated as top-left.
		if(GameEngine.uiIndexVer == 0) paintRectFill(g, PopUp.positionButton[0][0], PopUp.positionButton[0][2], INFO_ADV_CHAR_RECT_WIDTH + 12, 20, 0, PopUp.UICOLORS[GameEngine.gameFrames % PopUp.UICOLORS.length], false);
		// The label gains ": +n" only when GameEngine.getFreePoints() is above 0.
		resFonts[RES_SSF_BIG].drawString (g, ((lang[TCHANGE_POINTS] + (GameEngine.getFreePoints() > 0? ": +" + GameEngine.getFreePoints() : ""))).toCharArray(), SSDeviceInfo.WIDTH >> 1, paintY, 3);
		GameEngine.objectList.paint(g);
	}
	/**
	 * Loading screen. The loading image is read once from the raw resources and kept in
	 * loadingImage for later calls. Below it, a progress bar shows loadingStep out of
	 * loadingTotal.
	 */
	public static void paintLoading(Graphics g) {
		// /
		if(loadingImage == null) {
			try{loadingImage = Image.createImage(GameCanvas.class.getResourceAsStream("/res/raw/loading.png"));}catch(IOException e){e.printStackTrace();}
		}
		// /
		if(resImages[GameCanvas.RES_PNG_ALPHA] == null) {
			// Until the alpha overlay image is loaded, the screen is cleared to black. After that,
			// the tiled overlay is drawn only when the low three bits of gameFrames are 0, one
			// frame in eight; other frames draw no background.
			paintRectFill(g, 0, 0, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT, 20, 0x000000, false);
		} else if((GameEngine.gameFrames & 7) == 0) {
			paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, 0, 0, SSDeviceInfo.WIDTH, SSDeviceInfo.HEIGHT);
		}
		g.drawImage(loadingImage, SSDeviceInfo.WIDTH / 2, SSDeviceInfo.HEIGHT / 2, 3);
		// /PROGRESS BAR
		int yRect = SSDeviceInfo.HEIGHT / 2 + loadingImage.getHeight() / 2;
		// The bar frame is 8 pixels high at x 8 and WIDTH - 16 wide. The fill starts 2 pixels
		// inside it at x 10 and can reach WIDTH - 20.
		paintRectFill(g, 8, yRect - 2, SSDeviceInfo.WIDTH - 20 + 4, 8, 20, 0x000000, false);
		paintRectBorder(g, 8, yRect - 2, SSDeviceInfo.WIDTH - 20 + 4, 8, 20, 0x008800, 1);
		// With loadingTotal 0 the bar is drawn full instead of dividing by zero. Otherwise, on a
		// 240-pixel screen, step 3 of 12 fills 3 * 220 / 12 = 55 pixels.
		if(GameEngine.loadingTotal == 0) {
			paintRectFill(g, 10, yRect, SSDeviceInfo.WIDTH - 20, 4, 20, 0x008800, false);
		} else {
			paintRectFill(g, 10, yRect, GameEngine.loadingStep * (SSDeviceInfo.WIDTH - 20) / GameEngine.loadingTotal, 4, 20, 0x008800, false);
		}
	}
	/**
	 * Splash: the image is read once. If reading fails, the error is printed, splash stays null,
	 * nothing is drawn this call, and the next call tries again.
	 */
	public static void paintSplash(Graphics g){
		g.reset();    	
		if(splash == null){
			try{
				splash =  Image.createImage(GameEngine.class.getResourceAsStream("/res/raw/splash.png"));
			}catch(IOException e){e.printStackTrace();}
		}		
		if(splash != null){
			g.drawImageReduced(splash, SSDeviceInfo.HEIGHT, SSDeviceInfo.WIDTH, 0, 0, 0);
		}
	}
	/**
	 * Draws one background kind; values other than the four cases draw nothing. The table cases
	 * draw the table image twice around the centre. The first copy uses anchor 24 (TOP | RIGHT)
	 * and ends at WIDTH / 2. The second uses anchor 20 with transform 2 (Sprite.TRANS_MIRROR in
	 * MIDP) and starts at WIDTH / 2, so the two halves meet in the middle.
	 */
	public static void paintBackground(Graphics g, int which) {
		switch(which){
			case BG_GREEN: g.drawImageReduced(resImages[RES_PNG_BACKGROUND_GREEN], SSDeviceInfo.HEIGHT, SSDeviceInfo.WIDTH, 0, 0, 0); break;
			case BG_RED: g.drawImageReduced(resImages[RES_PNG_BACKGROUND_RED], SSDeviceInfo.HEIGHT, SSDeviceInfo.WIDTH, 0, 0, 0); break;
			case BG_TABLE_GREEN | BG_RED: 
				g.drawImageReduced(resImages[RES_PNG_BACKGROUND_RED], SSDeviceInfo.HEIGHT, SSDeviceInfo.WIDTH, 0, 0, 0);
				paintImage(g, GameCanvas.RES_PNG_TABLE_GREEN, SSDeviceInfo.WIDTH >> 1, 40, 24);
				paintImage(g, GameCanvas.RES_PNG_TABLE_GREEN, SSDeviceInfo.WIDTH >> 1, 40, 20, 2);
			break;
			case BG_TABLE_RED | BG_GREEN: 
				g.drawImageReduced(resImages[RES_PNG_BACKGROUND_GREEN], SSDeviceInfo.HEIGHT, SSDeviceInfo.WIDTH, 0, 0, 0);
				paintImage(g, GameCanvas.RES_PNG_TABLE_RED, SSDeviceInfo.WIDTH >> 1, 40, 24);
				paintImage(g, GameCanvas.RES_PNG_TABLE_RED, SSDeviceInfo.WIDTH >> 1, 40, 20, 2);
			break;	
		}
	}
	/**
	 * Top info bar: city name and date on the left; reputation and money on the right, 5 pixels
	 * from the edge with anchor 24 (TOP | RIGHT). The numbers shown are the painted copies
	 * pReputationPaint and pMoneyPaint. Each call replaces them with GameEngine.motion(painted,
	 * real, 1, 2), so they change only while this method is being called.
	 */
	public static void paintInfoBar(Graphics g){
		resFonts[RES_SSF_BIG].drawString(g, SSF_BIG_GREEN, lang[GameEngine.pCity + TCITIES_DATA].toCharArray(), 5, 5, 20);
		resFonts[RES_SSF_MEDIUM].drawString(g, GameEngine.getTodayIs().toCharArray(), 5, 18, 20);
		GameEngine.pReputationPaint = GameEngine.motion(GameEngine.pReputationPaint, GameEngine.pReputation, 1, 2);
		resFonts[RES_SSF_MEDIUM].drawString(g, (lang[TREP].toUpperCase() + GameEngine.pReputationPaint).toCharArray(), SSDeviceInfo.WIDTH - 5, 5, 24);
		GameEngine.pMoneyPaint = GameEngine.motion(GameEngine.pMoneyPaint, GameEngine.pMoney, 1, 2);
		resFonts[RES_SSF_MEDIUM].drawString(g, ("$" + GameEngine.pMoneyPaint).toCharArray(), SSDeviceInfo.WIDTH - 5, 18, 24);
	}
	/**
	 * Soft key labels sit 2 pixels above the screen bottom with baseline anchors: 65 (BASELINE |
	 * HCENTER) for the centre, 68 (BASELINE | LEFT) for the left and 72 (BASELINE | RIGHT) for the
	 * right. An empty label draws nothing. Each label must be non-null, since length() is called
	 * on it.
	 */
	public static void paintSoftkeys(Graphics g) {
		// /CENTER
		if(GameEngine.uiSoftkeyCenter.length() > 0) { 
			resFonts[RES_SSF_BIG].drawString (g, GameEngine.uiSoftkeyCenter.toCharArray(), SSDeviceInfo.WIDTH >> 1, SSDeviceInfo.HEIGHT - 2, 65);
		}
		// /LEFT
		if(GameEngine.uiSoftkeyLeft.length() > 0) { 
			resFonts[RES_SSF_BIG].drawString (g, GameEngine.uiSoftkeyLeft.toCharArray(), 2, SSDeviceInfo.HEIGHT - 2, 68);
		}
		// /RIGHT
		if(GameEngine.uiSoftkeyRight.length() > 0) { 
			resFonts[RES_SSF_BIG].drawString (g, GameEngine.uiSoftkeyRight.toCharArray(), SSDeviceInfo.WIDTH - 2, SSDeviceInfo.HEIGHT - 2, 72);
		}
	}
	/** Paints a symbol cut from the symbols image. */
	public static void paintSymbol(Graphics g, int symbol, int x, int y, boolean withClipRect) {
		// The symbols image is a sheet. Each case clips to the cell size at (x, y) and draws the
		// sheet shifted so the wanted cell falls inside the clip. For example, check/call is the
		// 10x10 cell at (34, 16) of the sheet. SYMBOLS_NONE and unknown values draw nothing.
		switch(symbol) {
			// withClipRect intersects the cell with the current clip, keeping the symbol inside an
			// outer clip; without it, the clip is replaced by the cell. Either way the clip is
			// left at the cell for whatever is drawn next.
			case SYMBOLS_CHECK_CALL:
				if(withClipRect) {
					g.clipRect(x, y, 10, 10);
				} else {
					g.setClip(x, y, 10, 10);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 34, y - 16, 20);		
			break;
			// Bet/raise is the 10 x 10 cell at (44, 16), and fold is the one at (24, 16), in the
			// same row as check/call.
			case SYMBOLS_BET_RAISE:
				if(withClipRect) {
					g.clipRect(x, y, 10, 10);
				} else {
					g.setClip(x, y, 10, 10);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 44, y - 16, 20);		
			break;
			case SYMBOLS_FOLD:
				if(withClipRect) {
					g.clipRect(x, y, 10, 10);
				} else {
					g.setClip(x, y, 10, 10);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 24, y - 16, 20);		
			break;
			// The up and down arrows are the 28 x 16 cells at (0, 0) and (28, 0). The left and
			// right arrows are the 12 x 20 cells at (0, 16) and (12, 16). The orange arrows are
			// the 14 x 26 cells at (56, 0) and (68, 0).
			case SYMBOLS_ARROW_UP:
				if(withClipRect) {
					g.clipRect(x, y, 28, 16);
				} else {
					g.setClip(x, y, 28, 16);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x, y, 20);		
			break;
			case SYMBOLS_ARROW_DOWN:
				if(withClipRect) {
					g.clipRect(x, y, 28, 16);
				} else {
					g.setClip(x, y, 28, 16);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 28, y, 20);	
			break;
			case SYMBOLS_ARROW_LEFT:
				if(withClipRect) {
					g.clipRect(x, y, 12, 20);
				} else {
					g.setClip(x, y, 12, 20);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x, y - 16, 20);	
			break;
			case SYMBOLS_ARROW_RIGHT:
				if(withClipRect) {
					g.clipRect(x, y, 12, 20);
				} else {
					g.setClip(x, y, 12, 20);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 12, y - 16, 20);	
			break;
			case SYMBOLS_ARROW_ORANGE_LEFT:
				if(withClipRect) {
					g.clipRect(x, y, 14, 26);
				} else {
					g.setClip(x, y, 14, 26);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 56, y, 20);	
			break;
			case SYMBOLS_ARROW_ORANGE_RIGHT:
				if(withClipRect) {
					g.clipRect(x, y, 14, 26);
				} else {
					g.setClip(x, y, 14, 26);
				}
				g.drawImage(resImages[GameCanvas.RES_PNG_SYMBOLS], x - 68, y, 20);	
			break;
			case SYMBOLS_ARROW_UP_SMALL:
			    paintLine(g, x + 4, y, x + 4, y, 0xFFFFFF);
			    paintLine(g, x + 2, y + 2, x + 6, y + 2, 0xFFFFFF);
			    paintLine(g, x, y + 4, x + 8, y + 4, 0xFFFFFF);
			break;
			case SYMBOLS_ARROW_DOWN_SMALL:
			    paintLine(g, x, y, x + 8, y, 0xFFFFFF);
			    paintLine(g, x + 2, y + 2, x + 6, y + 2, 0xFFFFFF);
			    paintLine(g, x + 4, y + 4, x + 4, y + 4, 0xFFFFFF);
			break;
			}
	}
	/** Paints the travel route as dots, one more each time step. Coordinates are fixed point (<< 10). */
	public static void paintDottedLine(Graphics g, long x1, long y1, long x2, long y2) {
		// The number of dots due is the elapsed travel time over the per-dot time for the current
		// mode; 3000 ms by bus (500 ms) gives 6 dots. Each frame starts again from the first
		// endpoint and re-walks every step.
		stepToPaint = (GameEngine.lastProcessTime - GameEngine.waitingTime) / timeTransport[GameEngine.uiIndexVer];
		// While stepToPaint is at most stepTotal, the loop draws stepToPaint dots; once it is
		// larger, the condition fails on the first check and no dots are drawn. Each step
		// renormalises the direction from the current point to the target and moves STEP_JUMP
		// along it. It then draws a 5 x 5 dark square with a 3 x 3 bright one centred on it
		// (anchor 3).
		for(int i=0; i<stepToPaint && stepToPaint <= stepTotal; i++) {
			direction = Math2D.normalize(x2 - x1, y2 - y1);
			x1 += STEP_JUMP * direction[0];
			y1 += STEP_JUMP * direction[1];
			paintRectFill(g, Math2D.getPixel(x1), Math2D.getPixel(y1), 5, 5, 3, 0x880000, false);
			paintRectFill(g, Math2D.getPixel(x1), Math2D.getPixel(y1), 3, 3, 3, 0xFF0000, false);
		}
	}
	/**
	 * Slide-in overlay for a banner whose bottom edge is y. The avatar is drawn at y with its x
	 * eased toward WIDTH. Above it, a box tiled from RES_PNG_ALPHA, OVERLAY_WIDTH (80) wide and as
	 * tall as RES_PNG_ALPHA_TRIANGLE, holds the city and state names, with the triangle image at
	 * its right end. Both positions live in static fields, so each frame continues from the
	 * previous one.
	 */
	public static void paintBannerOverlay(Graphics g, int y){
		overlayAvatarX = GameEngine.motion(overlayAvatarX, SSDeviceInfo.WIDTH, 2, 2);
		AvatarManager.paintAvatar(g, GameEngine.pAvatar, overlayAvatarX, y);
		y -= resImagesHeight[RES_PNG_ALPHA_TRIANGLE];
		overlayCityX = GameEngine.motion(overlayCityX, 0, 2, 2);
		paintImageTiled(g, GameCanvas.RES_PNG_ALPHA, overlayCityX, y, GameCanvas.OVERLAY_WIDTH, resImagesHeight[RES_PNG_ALPHA_TRIANGLE]);
		paintImage(g, RES_PNG_ALPHA_TRIANGLE, overlayCityX + GameCanvas.OVERLAY_WIDTH, y, 20);		
		resFonts[RES_SSF_BIG].drawString(g, lang[GameEngine.pCity + TCITIES_DATA].toUpperCase().toCharArray(), overlayCityX + 4, y + 4, 20);
		resFonts[RES_SSF_MEDIUM].drawString(g, lang[GameEngine.pCity + TSTATES_DATA].toUpperCase().toCharArray(), overlayCityX + 4, y + 14, 20);		
	}
	/**
	 * Achievement popup. When the current popup has been up longer than TIME_ACHIEVEMENT, the
	 * lowest-numbered achievement still flagged in achievsToShow is taken; its flag is cleared,
	 * the popup restarts at y -50, and its show time is set to now. Queued achievements therefore
	 * appear one at a time. If none is flagged, achievShowPopup becomes false and achievToShow
	 * keeps its last value. The chips spin on time since the show time, so their animation
	 * restarts for each achievement.
	 */
	public static void paintAchievement(Graphics g)
	{	
		// /NEXT ACHIEVEMENT TO SHOW
		if(GameEngine.lastProcessTime > GameEngine.achievShowPopupTime + GameEngine.TIME_ACHIEVEMENT) { GameEngine.achievShowPopup = false; for(int i = 0; i < GameEngine.TOTAL_ACHIEVEMENTS; i++) { if(GameEngine.achievsToShow[i]) { GameEngine.achievToShow = i; GameEngine.achievsToShow[i] = false; GameEngine.achievShowPopup = true; GameEngine.achievPopupY = -50; GameEngine.achievShowPopupTime = GameEngine.lastProcessTime; break; } } }
		// /
		int achievementH = 32;
		// The popup eases toward y 20 and spans x 20 to WIDTH - 20 with height 32. The heading is
		// drawn with anchor 17, 6 pixels below the popup's top, and the achievement name with
		// anchor 65 (BASELINE | HCENTER), 6 pixels above its bottom.
		GameEngine.achievPopupY = GameEngine.motion(GameEngine.achievPopupY, 20, 1, 3);
		PopUp.paintBackground(g, ACHIEVEMENT_X, GameEngine.achievPopupY, SSDeviceInfo.WIDTH - (ACHIEVEMENT_X << 1), achievementH);	
		//
		resAnimations[RES_LQA_SPIN_CHIP_BIG].drawAnimation(g, 0, GameEngine.lastProcessTime - GameEngine.achievShowPopupTime, ACHIEVEMENT_X + 6, GameEngine.achievPopupY + 6, true);
		resAnimations[RES_LQA_SPIN_CHIP_BIG].drawAnimation(g, 0, GameEngine.lastProcessTime - GameEngine.achievShowPopupTime, SSDeviceInfo.WIDTH - 44, GameEngine.achievPopupY + 6, true);
		resFonts[RES_SSF_BIG].drawString (g, SSF_BIG_WHITE, lang[TNEW_ACHIEVEMENT].toCharArray(),
															   			  SSDeviceInfo.WIDTH >> 1, GameEngine.achievPopupY + 6,
															   			  17);
		resFonts[RES_SSF_BIG].drawString (g, SSF_BIG_GREEN, GameEngine.achievTitle[GameEngine.achievToShow].toCharArray(), 
																	SSDeviceInfo.WIDTH >> 1, GameEngine.achievPopupY + achievementH - 6,
																	65);
	}
	
	/** Paints a filled rectangle of the given width&height at the X,Y position. The anchor (a Graphics anchor combination) is relative to the rectangle bounds. With withClipRect the clip is intersected, otherwise it is replaced. */
	public static void paintRectFill(Graphics g, int x,   int y,   int width,   int height,   int anchor, int color, boolean withClipRect) {
		// Anchors follow the Graphics bits (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM
		// 32) and are turned into the rectangle's top-left corner. Anchor 20 (TOP | LEFT) and any
		// unlisted value leave x and y unchanged. For example, anchor 3 with width 116 at x 120
		// moves x to 62.
		switch(anchor) {
			case 	3  	: x -= 	(width >> 1); y -= (height >> 1); break;
			case 	6 	: y -= 	(height >> 1); break;
			case 	10 	: x -=  width; y -= (height >> 1); break; 
			case 	17 	: x -= 	(width >> 1); break;
			case 	24 	: x -=  width; break;
			case 	33 	: x -= 	(width >> 1); y -= height; break;
			case 	36 	: y -= 	height; break;
			case 	40 	: x -=  width; y -= height; break;
		}
		// The clip is set to exactly the rectangle before filling, so the fill stays inside it,
		// and the clip remains at this rectangle afterward.
		if(withClipRect) { g.clipRect(x, y, width, height); } else { g.setClip(x, y, width, height); }
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
	/** Paints a rectangle border based on a startX, startY, width, height, using color and some size for the border. */
	public static void paintRectBorder(Graphics g, int x,   int y,   int width,   int height,   int anchor, int color, int borderSize) {
		// Same anchor handling as paintRectFill: the listed anchors move x and y to the top-left
		// corner, and any other value leaves them as given.
		switch(anchor) {
			case 	3  	: x -= 	(width >> 1); y -= (height >> 1); break;
			case 	6 	: y -= 	(height >> 1); break;
			case 	10 	: x -=  width; y -= (height >> 1); break; 
			case 	17 	: x -= 	(width >> 1); break;
			case 	24 	: x -=  width; break;
			case 	33 	: x -= 	(width >> 1); y -= height; break;
			case 	36 	: y -= 	height; break;
			case 	40 	: x -=  width; y -= height; break;
		}
		// Here the clip is always replaced, with no option to intersect it.
		g.setClip(x, y, width, height);
		g.setColor(color);
		// Each pass draws one rectangle one pixel further in. drawRect covers width + 1 by height
		// + 1 pixels, hence the - 1. A 202 x 7 box with borderSize 1 calls drawRect(x, y, 201, 6),
		// an outline exactly 202 x 7 pixels.
		for(int b = 0; b < borderSize; b++) {
			g.drawRect(x + b, y + b, width - (b << 1) - 1, height - (b << 1) - 1);
		}
	}
	/** Paints a line based on the coordinates with the specified 24 bits color. */
	public static void paintLine(Graphics g, int x1,  int y1,  int x2, int y2, int color) {
		// The clip is the line's bounding box plus one pixel in each direction, so both end pixels
		// are inside; a line from (10, 5) to (14, 5) gets the clip (10, 5, 5, 1).
		g.setClip(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
		g.setColor(color);
		g.drawLine(x1, y1, x2, y2);
	}        
	/** Paints the specified image at the X,Y position, using anchor. */
    public static void paintImage(Graphics g, int imageNumber, int x,   int y,   int anchor) {
    	// A missing image is logged and skipped, so a screen painted before its resources load
    	// shows gaps instead of stopping. The clip is set to the image's own bounds for the given
    	// anchor; for an unlisted anchor the previous clip is kept.
    	if(resImages[imageNumber] == null) { 
    		SSDebug.log("Warning: resImages[" + imageNumber + "] is NULL");  
    	} else {
	    	switch(anchor) {
	    		case 	3 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	6  	: g.setClip(x, y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	10 	: g.setClip(x - resImagesWidth[imageNumber], y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break; 
	    		case 	17 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	20  : g.setClip(x, y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	24 	: g.setClip(x - resImagesWidth[imageNumber], y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	33 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	36  : g.setClip(x, y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	40 	: g.setClip(x - resImagesWidth[imageNumber], y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    	}    	
	    	g.drawImage(resImages[imageNumber], x, y, anchor);
		}
    }
    /** Paints the specified image at the X,Y position, using anchor and a transform. */
    public static void paintImage(Graphics g, int imageNumber, int x,   int y,   int anchor, int transform) {
	    // Like paintImage, but drawRegion applies a MIDP transform, such as 2 for
	    // Sprite.TRANS_MIRROR, to the whole image. The clip is computed from the untransformed
	    // width and height.
	    if(resImages[imageNumber] == null) { 
	        SSDebug.log("Warning: resImages[" + imageNumber + "] is NULL"); 
	    } else {
	    	switch(anchor) {
	    		case 	3 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	6  	: g.setClip(x, y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	10 	: g.setClip(x - resImagesWidth[imageNumber], y - (resImagesHeight[imageNumber] >> 1), resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break; 
	    		case 	17 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	20  : g.setClip(x, y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	24 	: g.setClip(x - resImagesWidth[imageNumber], y, resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	33 	: g.setClip(x - (resImagesWidth[imageNumber] >> 1), y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	36  : g.setClip(x, y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
	    		case 	40 	: g.setClip(x - resImagesWidth[imageNumber], y - resImagesHeight[imageNumber], resImagesWidth[imageNumber], resImagesHeight[imageNumber]); break;
			}
	      	g.drawRegion(resImages[imageNumber], 0, 0, resImagesWidth[imageNumber], resImagesHeight[imageNumber], transform, x, y, anchor);
	    }
    }
    /** Paints the specified image tiled into the X,Y position and Width,Height including a clip region. */
    public static void paintImageTiled(Graphics g, int imageNumber, int x, int y, int width,   int height) {
    	// Draws (height / tileHeight + 1) rows and (width / tileWidth + 1) columns from x, y; the
    	// extra row and column cover any remainder, and the clip trims them. Width 240 with a
    	// 20-pixel tile gives 13 columns, the last fully outside the clip. The image must be
    	// loaded with a non-zero size, because its cached size is a divisor.
    	g.setClip(x, y, width, height);
	   	for(int row = 0; row < (height / resImagesHeight[imageNumber]) + 1; row++) { 
	     		for(int col = 0; col < (width / resImagesWidth[imageNumber]) + 1; col++) { 
		    		g.drawImage(resImages[imageNumber], (resImagesWidth[imageNumber] * col) + x, (resImagesHeight[imageNumber] * row) + y, 20); 
		   		} 
		 }
     }
    /** Paints the specified image tiled into the X,Y position and Width,Height. With withClipRect the clip is intersected, otherwise it is replaced. */
    public static void paintImageTiled(Graphics g, int imageNumber, int x, int y, int width,   int height, boolean withClipRect) {
    	// Same tiling as the overload above; a true withClipRect intersects the clip instead of
    	// replacing it.
    	if(withClipRect) { g.clipRect(x, y, width, height); } else { g.setClip(x, y, width, height); }
	    for(int row = 0; row < (height / resImagesHeight[imageNumber]) + 1; row++) { 
	    	for(int col = 0; col < (width / resImagesWidth[imageNumber]) + 1; col++) { 
	    		g.drawImage(resImages[imageNumber], (resImagesWidth[imageNumber] * col) + x, (resImagesHeight[imageNumber] * row) + y, 20); 
	  		} 
	   	}
	}
    /** Paints a frame based on the corner of the image, X,Y and Width,Height. */
    public static void paintImageFrame(Graphics g, int imageNumber, int x,   int y,   int width,   int height, int cornerSquare) {
    	//CORNERS
    	g.setClip(x, y, cornerSquare, cornerSquare);
    	// Nine-slice frame: the image is drawn many times, each through its own clip window. The
    	// four corners use cornerSquare-sized windows at the frame's corners, with the image
    	// placed so its matching corner falls inside. These placements and the repeat size come
    	// from resImagesWidth[RES_PNG_POPUP], whatever imageNumber is.
    	g.drawImage(resImages[imageNumber], x, y, 20);
    	g.setClip(x + width - cornerSquare, y, cornerSquare, cornerSquare);
    	g.drawImage(resImages[imageNumber], x + width - resImagesWidth[RES_PNG_POPUP], y, 20);
    	g.setClip(x, y + height - cornerSquare, cornerSquare, cornerSquare);
    	g.drawImage(resImages[imageNumber], x, y + height - resImagesWidth[RES_PNG_POPUP], 20);
    	g.setClip(x + width - cornerSquare, y + height - cornerSquare, cornerSquare, cornerSquare);
    	g.drawImage(resImages[imageNumber], x + width - resImagesWidth[RES_PNG_POPUP], y + height - resImagesWidth[RES_PNG_POPUP], 20);
    	// inner is the popup width minus both corners: a 21-pixel width with 7-pixel corners gives
    	// 7. The edges and middle are filled in inner-sized steps.
    	int inner = resImagesWidth[RES_PNG_POPUP] - (cornerSquare << 1);
    	//SIDES
   	 	int i, j;
    	// The top and bottom edges step right by inner. With width 70 and corner 7 there are 56 /
    	// 7 + 1 = 9 steps. Math.min trims the last step, which in this example is 0 pixels wide
    	// and draws nothing.
    	for(i = 0; i <= (width - (cornerSquare << 1)) / inner; i++) {
    		//UP
    		g.setClip(x + cornerSquare + (i * inner), y, Math.min(width - (cornerSquare << 1) - (i * inner), inner), cornerSquare);
        	g.drawImage(resImages[imageNumber], (i * inner) + x, y, 20);
        	//BOTTOM
    		g.setClip(x + cornerSquare + (i * inner), y + height - cornerSquare, Math.min(width - (cornerSquare << 1) - (i * inner), inner), cornerSquare);
        	// The bottom edge draws the image with anchor 36 (BOTTOM | LEFT) at y + height, so the
        	// image's bottom row lands in the clip.
        	g.drawImage(resImages[imageNumber], (i * inner) + x, y + height, 36);
    	}
    	for(i = 0; i <= (height - (cornerSquare << 1)) / inner; i++) {
    		//LEFT
    		g.setClip(x, y + cornerSquare + (i * inner), cornerSquare, Math.min(height - (cornerSquare << 1) - (i * inner), inner));
        	g.drawImage(resImages[imageNumber], x, (i * inner) + y, 20);
        	//RIGHT
    		g.setClip(x + width - cornerSquare, y + cornerSquare + (i * inner), cornerSquare, Math.min(height - (cornerSquare << 1) - (i * inner), inner));
        	// The right edge uses anchor 24 (TOP | RIGHT) at x + width, so the image's right
        	// column lands in the clip.
        	g.drawImage(resImages[imageNumber], (x + width), (i * inner) + y, 24);
    	}
    	//MIDDLE
    	for(i = 0; i <= (width - (cornerSquare << 1)) / inner; i++) {
    		// Middle fill: each inner-sized window shows the image drawn one corner up and to the
    		// left of the window, so the image's centre part falls inside it.
    		for(j = 0; j <= (height - (cornerSquare << 1)) / inner; j++) {
    			g.setClip(x + cornerSquare + (i * inner), y + cornerSquare + (j * inner), Math.min(width - (cornerSquare << 1) - (i * inner), inner), Math.min(height - (cornerSquare << 1) - (j * inner), inner));
    			g.drawImage(resImages[imageNumber], x + (i * inner), y + (j * inner), 20);
    		}
		}
	}
    
    // /GRAPHIC ALGORITHMS
	/** Returns the image unchanged. */
	public static Image changeAlpha(Image img, int alphaValue, boolean preserveTransparency) {		
		// Because the argument itself comes back, resLoad's *_ALPHA slots hold the same Image
		// object as the table images they come from. alphaValue and preserveTransparency have no
		// effect.
		return img;
	}
	/** Scales an image X times a factor. */
	public static Image scaleX(Image img, int factor, boolean processAlpha) {
		// Integer nearest-neighbour upscale: each source pixel becomes a factor x factor block.
		// getRGB first fills dataARGB, width and height. Any earlier output buffer is then dropped
		// and GameEngine.garbageCollector runs before the new one is allocated.
		getRGB(img);
		if(newDataARGB != null) { newDataARGB = null; GameEngine.garbageCollector(); }
		newWidth 	= img.getWidth() * factor;
		newHeight 	= img.getHeight() * factor;
		newDataARGB = new int[newWidth * newHeight];
		// offsetOld walks the source rows, stepping by width each row, so dataARGB[offsetOld + x]
		// is source pixel (x, y).
		for(int y = 0, offsetOld = 0; y < height; y++, offsetOld += width) {
			for(int x = 0; x < width; x++) {
				//VERTICAL
				for(int fv = 0; fv < factor; fv++) {
					// Index of the first pixel in row fv of the block: destination row y * factor
					// + fv, column x * factor. With factor 2 and a 3-pixel-wide source, newWidth
					// is 6, and source pixel (1, 1) goes to offsets 14, 15, 20 and 21, which are
					// rows 2 and 3, columns 2 and 3.
					offset = ((newWidth * y + x) * factor) + (newWidth * fv);
					//HORIZONTAL
					for(int fh = 0; fh < factor; fh++) {
						newDataARGB[offset + fh] = dataARGB[offsetOld + x];
					}
				}
			}
		}
		// processAlpha is passed to Image.createRGBImage; in MIDP it decides whether each pixel's
		// alpha byte is used or every pixel is opaque.
		return Image.createRGBImage(newDataARGB, newWidth, newHeight, processAlpha);
	}
	/**
	 * Copies every pixel of img into dataARGB as ARGB ints, row by row with scan length width, and
	 * records width and height for scaleX. The previous buffer is dropped and the garbage
	 * collector requested first, so the old buffer can be freed before the new one is allocated.
	 */
	private static void getRGB(Image img){
		if(dataARGB != null) { dataARGB = null; GameEngine.garbageCollector(); }
		width 		= img.getWidth();
		height 		= img.getHeight();
		dataARGB  	= new int[width * height];
		img.getRGB(dataARGB, 0, width, 0, 0, width, height);
	}
}
