/*
 * Keeps one global avatar (a character, seven feature variant indices and a gesture), converts it
 * to and from a 16-digit string, and draws it from sprite sheets held by GameCanvas. setAvatar
 * parses a string through setChar, which resets every feature at random for the character, and
 * then through setFeature, which applies per-character exclusions while storing each parsed digit
 * pair. getAvatarString serializes the fields back. All state is static, so the paintAvatar
 * overloads that take a string load it into that shared state before drawing and replace whatever
 * avatar was set before. Frame numbers come from RESOURCE_FRAME indexed by avatarArray, and
 * gesture animations come from RESOURCE_ANIMATION indexed by gesture and eye variant.
 */
package com.raldania.statics;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;

import javax.microedition.lcdui.Graphics;

public class AvatarManager {
	private static boolean		auxBoolean				= false;
	/**
	 * auxInt holds the saved gesture in the paintAvatar overload that overrides the gesture.
	 */
	private static int			auxInt					= 0;
	private static long			auxLong					= 0;
	/**
	 * Scratch buffer reused by getAvatarString; 32 characters covers the 16-digit string.
	 */
	private static StringBuffer	auxStringBuffer			= new StringBuffer(32);

	/**
	 * Character ids are the first digit of the avatar string and the first index into both
	 * resource tables.
	 */
	public static final int		CHAR_GIRL				= 0;
	public static final int		CHAR_BOY				= 1;
	public static final int		CHAR_MAN				= 2;
	public static final int		CHAR_MAX				= 3;

	public static final int		GESTURE_NONE			= 0;
	public static final int		GESTURE_HAPPY			= 1;
	public static final int		GESTURE_SURPRISE		= 2;
	public static final int		GESTURE_NERVOUS			= 3;
	public static final int		GESTURE_DOUBT			= 4;
	public static final int		GESTURE_ANGRY			= 5;
	public static final int		GESTURE_SAD				= 6;
	public static final int		GESTURE_MAX				= 7;

	/**
	 * Feature ids index avatarArray and the second level of RESOURCE_FRAME; feature i sits at
	 * string positions 1+2i and 2+2i, so body is digits 1 to 2 and other is digits 13 to 14.
	 */
	public static final int		FEATURE_BODY			= 0;
	public static final int		FEATURE_HEAD			= 1;
	public static final int		FEATURE_EYES			= 2;
	public static final int		FEATURE_NOSE			= 3;
	public static final int		FEATURE_BEARD			= 4;
	public static final int		FEATURE_HAIR			= 5;
	public static final int		FEATURE_OTHER			= 6;
	public static final int		FEATURE_MAX				= 7;

	public static int			avatarChar				= AvatarManager.CHAR_GIRL;
	public static int			avatarGesture			= AvatarManager.GESTURE_NONE;
	/**
	 * Each entry is a position in RESOURCE_FRAME[avatarChar][feature], not a frame number; 0 is
	 * the fallback setFeature uses.
	 */
	public static int[]			avatarArray				= new int[AvatarManager.FEATURE_MAX];
	/**
	 * Sixteen digits: character, seven two-digit features, gesture. setAvatar compares incoming
	 * strings against this value to decide whether to parse.
	 */
	public static String		avatarString			= "0000000000000000";

	/**
	 * Per character and feature, the frame numbers that variant indices map to; -1 means
	 * paintAvatar draws nothing for that variant. Each list's length bounds the random pick in
	 * setChar and the range check in setFeature.
	 */
	public static final int[][][] RESOURCE_FRAME		= { //char
	
			{ //girl
				//features
					{ 0, 39, 40 }, //body
					{ 1 }, //head
					{ 3, 4 }, //eyes
					{ 2, 5, 6, 7 }, //nose
					{ -1 }, //beard
					{ -1, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5 }, //hair
					{ -1, 0, 1, 2, 3 } }, //other

			{ //boy
				//features
					{ 45, 46, 47 }, //body
					{ 44 }, //head
					{ 1, 4 }, //eyes
					{ 0, 41, 42, 43 }, //nose
					{ -1 }, //beard
					{ -1, 0, 1, 2, 3, 4, 5 }, //hair
					{ -1, 0, 1, 2, 3 } }, //other

			{ //man
				//features
					{ 1, 35, 36 }, //body
					{ 34 }, //head
					{ 0, 6 }, //eyes
					{ 37, 38, 39 }, //nose
					{ -1, 0, 1, 2, 3, 4 }, //beard
					{ -1, 5, 6, 7, 8 }, //hair
					{ -1, 0, 1, 2, 3 } }}; //other
	
	/**
	 * Animation ids per character and gesture, chosen by the eye variant, which is 0 or 1 since
	 * every eyes list has two entries.
	 */
	public static final int[][][] RESOURCE_ANIMATION	= {										//char
			{ //girl
				new int[] { 4, 5 }, //none
					new int[] { 1, 2 }, //happy
					new int[] { 9, 10 }, //surprise
					new int[] { 0, 0 }, //nervous
					new int[] { 4, 5 }, //doubt
					new int[] { 6, 6 }, //angry
					new int[] { 7, 7 } }, //sad
			{ //boy
				new int[] { 10, 11 }, //none
					new int[] { 4, 5 }, //happy
					new int[] { 8, 9 }, //surprise
					new int[] { 0, 0 }, //nervous
					new int[] { 10, 11 }, //doubt
					new int[] { 2, 3 }, //angry
					new int[] { 6, 7 } }, //sad
			{ //man
				new int[] { 2, 3 }, //none
					new int[] { 6, 7 }, //happy
					new int[] { 8, 9 }, //surprise
					new int[] { 10, 11 }, //nervous
					new int[] { 2, 3 }, //doubt
					new int[] { 4, 5 }, //angry
					new int[] { 0, 1 } } };											//sad


	/**
	 * Parses only when the string differs from avatarString; an equal string leaves all fields
	 * untouched. Example: "2" is padded to "2000000000000000", giving the man with every feature
	 * at 0 and GESTURE_NONE. A non-digit character makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static void setAvatar(String _avatarString) {
		int i;
		if (!(AvatarManager.avatarString.equals(_avatarString))) {
			// Padding with zeros turns missing features into variant 0 and a missing gesture into
			// GESTURE_NONE; characters past the sixteenth are dropped.
			AvatarManager.avatarString = _avatarString;
			// >>> SIZE CONTROL
			if (AvatarManager.avatarString.length() < 16) {
				do {
					AvatarManager.avatarString = AvatarManager.avatarString.concat("0");
				} while (AvatarManager.avatarString.length() < 16);
			} else if (AvatarManager.avatarString.length() > 16) {
				AvatarManager.avatarString = AvatarManager.avatarString.substring(0, 16);
			}
			// setChar must come first: it sets avatarChar, which the exclusion rules read, and
			// resets every feature, which the loop below then overwrites with the parsed values.
			AvatarManager.setChar(Integer.parseInt(AvatarManager.avatarString.substring(0, 1)));
			for (i = 0; i < AvatarManager.FEATURE_MAX; i++) {
				// Feature i reads characters 1+2i and 2+2i, so i=6 reads 13 and 14. Features go in
				// order, so a later rule can clear an earlier feature: for the boy, other "01"
				// after hair resets hair to 0.
				setFeature(i, Integer.parseInt(AvatarManager.avatarString.substring(1 + (i * 2), 1 + (i * 2) + 2)));
			}
			// The gesture is the last character, index 15 once the size is fixed.
			AvatarManager.setGesture(Integer.parseInt(AvatarManager.avatarString.substring(AvatarManager.avatarString.length() - 1)));
		}
	}


	/**
	 * Every feature with more than one variant gets a random index and the rest get 0, so no index
	 * from another character's tables survives a switch. Hair is set before other, and where the
	 * two clash the rules in setFeature keep the other pick.
	 */
	public static void setChar(int _avatarChar) {
		int i;
		AvatarManager.avatarChar = _avatarChar;
		for (i = 0; i < AvatarManager.FEATURE_MAX; i++) {
			if (AvatarManager.RESOURCE_FRAME[AvatarManager.avatarChar][i].length > 1) {
				// MathStats.rand is given 0 and length-1, the valid index range of the list.
				AvatarManager.setFeature(i, MathStats.rand(0, AvatarManager.RESOURCE_FRAME[AvatarManager.avatarChar][i].length - 1));
			} else {
				AvatarManager.setFeature(i, 0);
			}
		}
	}

	/**
	 * Callers must pass 0 to GESTURE_MAX-1, because paintAvatar uses the value as an index into
	 * RESOURCE_ANIMATION.
	 */
	public static void setGesture(int _avatarGesture) {
		AvatarManager.avatarGesture = _avatarGesture;
	}

	/**
	 * Only the final branch checks the index against the table length; the other branches store it
	 * as given while clearing the clashing feature. Example: a girl with other 4 given hair 9 ends
	 * with hair 9 and other 0.
	 */
	public static void setFeature(int _feature, int _featureIndex) {
		//exceptions
		if (AvatarManager.avatarChar != AvatarManager.CHAR_MAN && _feature == AvatarManager.FEATURE_BEARD) {
			// Only the man has beard variants, so other characters always store 0, the -1 entry.
			AvatarManager.avatarArray[_feature] = 0;
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_GIRL && _feature == AvatarManager.FEATURE_HAIR
				&& (_featureIndex == 3 || _featureIndex == 9)) {
			//hair 3 and 9 exclude other variants from 3 on
			AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = _featureIndex;
			if (AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] >= 3) {
				AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = 0;
			}
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_GIRL && _feature == AvatarManager.FEATURE_OTHER && _featureIndex >= 3) {
			//other variants from 3 on exclude hair 3 and 9
			AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = _featureIndex;
			if (AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] == 3 || AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] == 9) {
				AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = 0;
			}
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_BOY && _feature == AvatarManager.FEATURE_HAIR && _featureIndex != 2) {
			//hair and other are exclusive
			AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = _featureIndex;
			// Only a value of 2 escapes this rule, through the range check: hair 2 keeps the
			// current other, and other 2 keeps the current hair.
			AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = 0;
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_BOY && _feature == AvatarManager.FEATURE_OTHER && _featureIndex != 2) {
			//hair and other are exclusive
			AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = _featureIndex;
			AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = 0;
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_MAN && _feature == AvatarManager.FEATURE_HAIR && _featureIndex == 2) {
			//hair 2 excludes other
			AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = _featureIndex;
			AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = 0;
		} else if (AvatarManager.avatarChar == AvatarManager.CHAR_MAN && _feature == AvatarManager.FEATURE_OTHER) {
			//other excludes hair 2
			AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER] = _featureIndex;
			if (AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] == 2) {
				AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] = 0;
			}
		} else { //index check
			// Example: every eyes list has 2 entries, so index 5 becomes 0.
			if (_featureIndex < AvatarManager.RESOURCE_FRAME[AvatarManager.avatarChar][_feature].length) {
				AvatarManager.avatarArray[_feature] = _featureIndex;
			} else {
				AvatarManager.avatarArray[_feature] = 0;
			}
		}
	}

	public static void refreshAvatar() {
		// getAvatarString already stores its result in avatarString, so this rebuilds the string
		// from the current fields and discards the return value.
		AvatarManager.avatarString = getAvatarString();
	}

	/**
	 * Writes the character digit, then each feature as two digits with a leading zero below 10,
	 * then the gesture. Example: man, features {1,0,1,2,3,2,0}, gesture 5 gives
	 * "2010001020302005". The result is also stored in avatarString.
	 */
	public static String getAvatarString() {
		int i;
		auxStringBuffer.setLength(0);
		auxStringBuffer.append(AvatarManager.avatarChar);
		for (i = 0; i < AvatarManager.FEATURE_MAX; i++) {
			if (AvatarManager.avatarArray[i] < 10) {
				auxStringBuffer.append("0");
			}
			auxStringBuffer.append(AvatarManager.avatarArray[i]);
		}
		auxStringBuffer.append(AvatarManager.avatarGesture);
		AvatarManager.avatarString = auxStringBuffer.toString();
		return AvatarManager.avatarString;
	}

	/**
	 * Layers are drawn back to front at the same origin: body, head, eyes, nose, hair, then beard
	 * (man only) and other, so later layers cover earlier ones. A -1 frame skips its layer.
	 */
	public static void paintAvatar(Graphics _graphics, int _posX, int _posY) {
		switch (AvatarManager.avatarChar) {
			// For the girl the static eyes frame is always drawn, and a gesture animation is drawn
			// over it.
			case AvatarManager.CHAR_GIRL:
				//body
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_FACE].drawFrame(_graphics, RESOURCE_FRAME[0][0][AvatarManager.avatarArray[0]], _posX, _posY);
				//head
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_FACE].drawFrame(_graphics, RESOURCE_FRAME[0][1][AvatarManager.avatarArray[1]], _posX, _posY);
				//eyes
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_FACE].drawFrame(_graphics, RESOURCE_FRAME[0][2][AvatarManager.avatarArray[2]], _posX, _posY);
				//nose
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_FACE].drawFrame(_graphics, RESOURCE_FRAME[0][3][AvatarManager.avatarArray[3]], _posX, _posY);
				// Hair index 0 maps to -1, so neither hair sheet is drawn.
				if (AvatarManager.RESOURCE_FRAME[0][5][AvatarManager.avatarArray[5]] != -1) {
					// The girl's hair table lists frames 0..5 twice. Variants 1..6 come from
					// sheet 11 and 7..12 from sheet 12.
					if (AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR] < 7) {
						GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_HAIR_1].drawFrame(_graphics, RESOURCE_FRAME[0][5][AvatarManager.avatarArray[5]], _posX, _posY);
					} else {
						GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_HAIR_2].drawFrame(_graphics, RESOURCE_FRAME[0][5][AvatarManager.avatarArray[5]], _posX, _posY);
					}
				}
				// avatarChar is CHAR_GIRL in this case, so this reads the same row as index 0.
				if (AvatarManager.RESOURCE_FRAME[avatarChar][6][AvatarManager.avatarArray[6]] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_HAT].drawFrame(_graphics, RESOURCE_FRAME[avatarChar][6][AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER]],
							_posX, _posY);
				}
				// The eye variant picks one of the two ids in RESOURCE_ANIMATION, and
				// GameEngine.lastProcessTime is passed as the time argument.
				if (AvatarManager.avatarGesture != AvatarManager.GESTURE_NONE) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_GIRL_FACE].drawAnimation(_graphics,
							RESOURCE_ANIMATION[avatarChar][AvatarManager.avatarGesture][AvatarManager.avatarArray[AvatarManager.FEATURE_EYES]],
							GameEngine.lastProcessTime, _posX, _posY, true);
				}
				break;
			case AvatarManager.CHAR_BOY:
				//body
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_FACE].drawFrame(_graphics, RESOURCE_FRAME[1][0][AvatarManager.avatarArray[0]], _posX, _posY);
				//head
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_FACE].drawFrame(_graphics, RESOURCE_FRAME[1][1][AvatarManager.avatarArray[1]], _posX, _posY);
				//eyes
				if (AvatarManager.avatarGesture == AvatarManager.GESTURE_NONE) {
					// For the boy and the man, the gesture animation replaces the static eyes
					// instead of being drawn over them.
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_FACE].drawFrame(_graphics, RESOURCE_FRAME[1][2][AvatarManager.avatarArray[2]], _posX, _posY);
				} else {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_FACE].drawAnimation(_graphics, RESOURCE_ANIMATION[1][AvatarManager.avatarGesture][AvatarManager.avatarArray[2]],
							GameEngine.lastProcessTime, _posX, _posY, true);
				}
				//nose
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_FACE].drawFrame(_graphics, RESOURCE_FRAME[1][3][AvatarManager.avatarArray[3]], _posX, _posY);
				if (AvatarManager.RESOURCE_FRAME[1][5][AvatarManager.avatarArray[5]] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_HAIR].drawFrame(_graphics,
							RESOURCE_FRAME[AvatarManager.CHAR_BOY][AvatarManager.FEATURE_HAIR][AvatarManager.avatarArray[AvatarManager.FEATURE_HAIR]], _posX,
							_posY);
				}
				if (AvatarManager.RESOURCE_FRAME[avatarChar][AvatarManager.FEATURE_OTHER][AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER]] != -1) {
					// The boy's hat is drawn 3 pixels right of and 2 pixels above the avatar
					// origin.
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_BOY_HAT].drawFrame(_graphics, RESOURCE_FRAME[avatarChar][AvatarManager.FEATURE_OTHER][AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER]],
							_posX + 3, _posY - 2);
				}
				break;
			case AvatarManager.CHAR_MAN:
				//body
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_FACE].drawFrame(_graphics, RESOURCE_FRAME[2][0][AvatarManager.avatarArray[0]], _posX, _posY);
				//head
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_FACE].drawFrame(_graphics, RESOURCE_FRAME[2][1][AvatarManager.avatarArray[1]], _posX, _posY);
				//eyes
				if (AvatarManager.avatarGesture == AvatarManager.GESTURE_NONE) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_FACE].drawFrame(_graphics, RESOURCE_FRAME[2][2][AvatarManager.avatarArray[2]], _posX, _posY);
				} else {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_FACE].drawAnimation(_graphics, RESOURCE_ANIMATION[2][AvatarManager.avatarGesture][AvatarManager.avatarArray[2]],
							GameEngine.lastProcessTime, _posX, _posY, true);
				}
				//nose
				GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_FACE].drawFrame(_graphics, RESOURCE_FRAME[2][3][AvatarManager.avatarArray[3]], _posX, _posY);
				if (AvatarManager.RESOURCE_FRAME[2][5][AvatarManager.avatarArray[5]] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_HAIR].drawFrame(_graphics, RESOURCE_FRAME[2][5][AvatarManager.avatarArray[5]], _posX, _posY);
				}
				// Beard frames come from the man's hair sheet and are drawn after the hair, so the
				// beard covers it.
				if (AvatarManager.RESOURCE_FRAME[2][4][AvatarManager.avatarArray[4]] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_HAIR].drawFrame(_graphics, RESOURCE_FRAME[2][4][AvatarManager.avatarArray[4]], _posX, _posY);
				}
				if (AvatarManager.RESOURCE_FRAME[avatarChar][AvatarManager.FEATURE_OTHER][AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER]] != -1) {
					GameCanvas.resAnimations[GameCanvas.RES_LQA_AVATAR_MAN_HAT].drawFrame(_graphics, RESOURCE_FRAME[avatarChar][AvatarManager.FEATURE_OTHER][AvatarManager.avatarArray[AvatarManager.FEATURE_OTHER]],
							_posX, _posY);
				}
				break;
		}
	}

	/**
	 * Loads the string into the shared static avatar first, so after this call the drawn avatar is
	 * the current one.
	 */
	public static void paintAvatar(Graphics _graphics, String _avatarString, int _posX, int _posY) {
		AvatarManager.setAvatar(_avatarString);
		AvatarManager.paintAvatar(_graphics, _posX, _posY);
	}

	public static void paintAvatar(Graphics _graphics, String _avatarString, int _posX, int _posY, int _avatarGesture) {
		AvatarManager.setAvatar(_avatarString);
		// The gesture overrides the string's last digit for this paint only. avatarString keeps
		// the old digit, and the old gesture is put back afterwards.
		AvatarManager.auxInt = AvatarManager.avatarGesture;
		AvatarManager.setGesture(_avatarGesture);
		AvatarManager.paintAvatar(_graphics, _posX, _posY);
		// Putting the saved gesture back keeps avatarGesture matching the last digit of
		// avatarString, so a later setAvatar with the same string can skip parsing without leaving
		// the override in place.
		AvatarManager.setGesture(AvatarManager.auxInt);
	}

}
