package com.raldania.statics;

import com.raldania.poker.GameCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Opens the game data by slot and type (GameCanvas.RES_*). Every slot is one file in /res/raw/,
 * e.g. slot 3 of RES_LQA is res3_lqa.lqa and slot 3 of RES_PNG is res3.png.
 */
public class Packer {
	private static final String PATH_RESOURCES = "/res/raw/res";

	/**
	 * The stream ends where the file ends. For RES_TXT, res is the language.
	 */
	public static DataInputStream getResourceAsStream(int res, int type) {
		String suffix;
		switch (type) {
			case GameCanvas.RES_TXT: suffix = "_txt.txt"; break;
			case GameCanvas.RES_LQA: suffix = "_lqa.lqa"; break;
			case GameCanvas.RES_SSF: suffix = "_ssf.ssf"; break;
			default: suffix = ".png"; break;
		}
		return new DataInputStream(open(res + suffix));
	}

	/**
	 * Never returns null: a missing or broken image throws.
	 */
	public static Image getImage(int res, int type) {
		InputStream is = open(res + ".png");
		try {
			return Image.createImage(is);
		} catch (IOException e) {
			throw new RuntimeException("res" + res + ".png: " + e);
		} finally {
			try { is.close(); } catch (IOException e) { }
		}
	}

	private static InputStream open(String name) {
		InputStream is = Packer.class.getResourceAsStream(PATH_RESOURCES + name);
		if (is == null) throw new RuntimeException("missing " + PATH_RESOURCES + name);
		return is;
	}
}
