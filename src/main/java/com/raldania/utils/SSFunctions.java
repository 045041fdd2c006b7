/*
 * Static helpers: CRC-32 checksums, in-place rewriting of a PNG's PLTE chunk together with its
 * CRC, integer power, line-by-line loading of a UTF-8 text resource, and substring replacement.
 * The int-array changePNGPalette unpacks packed entries and passes them to the short-array form.
 * That form finds the chunk and calls the offset-based getCRC32 to rewrite the chunk checksum so
 * the image still decodes.
 */
package com.raldania.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SSFunctions {
	
	/**
	 * Builds the standard CRC-32 lookup table once into the shared static field, then runs the
	 * usual inverted, table-driven update over len bytes starting at off. The result is returned
	 * as an unsigned value in a long.
	 */
	public static long getCRC32(byte[] buf, int off, int len) {
		if (crc_table == null) {
			crc_table = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				int k = 8;
				while (--k >= 0) {
					if ((c & 1) != 0) {
						c = 0xedb88320 ^ (c >>> 1);
					}
					else {
						c = c >>> 1;
					}
				}
				crc_table[n] = c;
			}
		}
		int crc = 0;
		int c = ~crc;
		while (--len >= 0) {
			c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
		}
		crc = ~c;
		return crc & 0xffffffffL;
	}
	
	/**
	 * Same checksum over the whole array, but it builds its own local table on every call instead
	 * of using the shared one.
	 */
	public static long getCRC32(byte[] buf) {
		int off = 0;
		int len = buf.length;
		int[] crc_table = new int[256];
		for (int n = 0; n < 256; n++) {
			int c = n;
			int k = 8;
			while (--k >= 0) {
				if ((c & 1) != 0) {
					c = 0xedb88320 ^ (c >>> 1);
				}
				else {
					c = c >>> 1;
				}
			}
			crc_table[n] = c;
		}
		int crc = 0;
		int c = ~crc;
		while (--len >= 0) {
			c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
		}
		crc = ~c;
		return crc & 0xffffffffL;
	}
	
	public static long getCRC32(String string) {
		// The string is turned into bytes with the platform default encoding, so non-ASCII text
		// may give different results on different devices.
		return getCRC32(string.getBytes());
	}
	
	/**
	 * Starts after the 8-byte PNG signature and walks the chunks (length, type, data, CRC). Each
	 * entry {index, r, g, b} overwrites the RGB triple at index * 3 in the PLTE data. The chunk
	 * CRC over type plus data is then rewritten. Returns false if no PLTE chunk is found.
	 */
	public static boolean changePNGPalette(byte[] data, short[] []paleta) {
		int leyendo = 8;
		int length = 0;
		while (leyendo < data.length) {
			length = ((data[leyendo] & 0xff) << 24) + ((data[leyendo + 1] & 0xff) << 16) + ((data[leyendo + 2] & 0xff) << 8) + (data[leyendo + 3] & 0xff);
			// "PLTE" chunk
			if (data[leyendo + 4] == 0x50 && data[leyendo + 5] == 0x4C && data[leyendo + 6] == 0x54 && data[leyendo + 7] == 0x45) {
				leyendo += 8;
				int color;
				for (int i = 0; i < paleta.length; i++) {
					color = leyendo + paleta[i][0] * 3;
					data[color] = (byte) (paleta[i][1] & 0xff); //RED
					data[color + 1] = (byte) (paleta[i][2] & 0xff); //GREEN
					data[color + 2] = (byte) (paleta[i][3] & 0xff); //BLUE
				}
				// leyendo now points at the palette data, so leyendo - 4 is the chunk type, which
				// the CRC must include.
				long crc = getCRC32(data, leyendo - 4, length + 4);
				leyendo += length;
				data[leyendo] = (byte) ((crc & 0xFF000000L) >> 24);
				data[leyendo + 1] = (byte) ((crc & 0x00FF0000L) >> 16);
				data[leyendo + 2] = (byte) ((crc & 0x0000FF00L) >> 8);
				data[leyendo + 3] = (byte) (crc & 0x000000FFL);
				return true;
			}
			else {
				leyendo = leyendo + 8 + length + 4;
			}
		}
		return false;
	}
	
	/**
	 * Each int packs the index in its top byte, then red, green and blue. For example, 0x02FF8000
	 * sets entry 2 to red 255, green 128, blue 0.
	 */
	public static boolean changePNGPalette(byte[] data, int[] paleta) {
		// each entry: palette index, red, green, blue
		short[] []sh_paleta = new short[paleta.length][4];
		int color;
		for (int i = 0; i < paleta.length; i++) {
			color = paleta[i];
			sh_paleta[i][0] = (short) (((color >> 24) & 0xff));
			sh_paleta[i][1] = (short) ((color >> 16) & 0xff);
			sh_paleta[i][2] = (short) ((color >> 8) & 0xff);
			sh_paleta[i][3] = (short) (color & 0xff);
		}
		
		return changePNGPalette(data, sh_paleta);
	}
	
	/**
	 * Multiplies base exp times. Zero or negative exp returns 1, and large results wrap around as
	 * int overflow.
	 */
	public static int pow(int base, int exp) {
		int output;
		if (exp == 0) {
			output = 1;
		}
		else {
			output = 1;
			for (int j = 0; j < exp; j++) {
				output *= base;
			}
		}
		return output;
	}
	
	private static int[] crc_table;
	
	/**
	 * Fills at most `lines` slots, in order, with the UTF-8 lines of the stream, removing any
	 * U+FFFE chars. Slots left unused stay null. Extra lines hit an out-of-range index, which the
	 * outer catch prints, and the array filled so far is returned.
	 */
	public static final String[] loadLangUnicode(DataInputStream dis, int lines) {
		String[] strs = new String[lines];
		try {
			try {
				InputStreamReader reader = new InputStreamReader(dis, "utf-8");
				
				BufferedReader bufreader = new BufferedReader(reader);
				int i = 0;
				String line;
				while ((line = bufreader.readLine()) != null) {
					line = line.replaceAll("\ufffe", "");
					strs[i] = line;
					i++;
				}
				
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		catch (Exception ex) {
			ex.printStackTrace();
			
		}
		return strs;
	}
	/**
	 * Replaces every occurrence of search in text with replace.
	 */
	public static String replace(String text, String search, String replace) {
		if (text.length() != 0 && search.length() != 0) {
			int lenSearch = search.length();
			int to;
			StringBuffer tempTextBuffer = new StringBuffer();
			for (to = text.indexOf(search); to != -1; to = text.indexOf(search)) {
				if (to != 0) {
					// The two lenSearch terms cancel out, so this copies the text before the match
					// and then the replacement. For example, "a-b-c" with "-" and "+" builds "a+",
					// then "b+", then appends "c".
					tempTextBuffer.append(text.substring(0, to - lenSearch + search.length()) + replace);
				}
				else {
					tempTextBuffer.append(replace);
				}
				text = text.substring(to + lenSearch);
			}
			tempTextBuffer.append(text);
			text = tempTextBuffer.toString();
		}
		return text;
	}
}
