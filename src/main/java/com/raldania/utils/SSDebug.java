/*
 * Collects debug log text and paints a debug overlay: a top bar with memory figures and a frame
 * rate, and a bottom bar with the latest log chunk or key and device details. log stores text only
 * while GameEngine.godMode is set, wrapping it into 30-character chunks appended to logBuffer,
 * with logMessage keeping the last chunk. paintDebug reads that state and GameEngine fields, and
 * its frame-rate figures count its own calls, so it is meant to run once per painted frame.
 */
package com.raldania.utils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SSDebug
{
	/**
	 * Milliseconds after the latest stored log call during which the bottom bar shows logMessage,
	 * compared against GameEngine.lastProcessTime.
	 */
	private static final long LOG_SHOWTIME = 3000;
	
	private static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static final int heightFont = smallFont.getHeight();
	
	private static long memoryTotal = 0;
	private static long memoryFree = 0;
	
	private static long memoryPeak = 0;
	private static long memoryPrevious = 0;
	
	private static long fps = 0;
	private static long fps_integer = 0;
	private static long fps_decimal = 0;
	private static long frameLastTime = 0;
	private static long frameNowTime = System.currentTimeMillis();
	private static long frameCounter = 0;
	
	private static long logInit = 0;
	
	public static StringBuffer logBuffer = new StringBuffer();
	private static String logMessage = new String();
	
	/** Private use for paintDebug */
	private static StringBuffer auxStringBuffer = new StringBuffer();
	
	public static void log(String msg)
	{
		// Blank or whitespace-only messages return here before any state changes.
		if (msg.trim().equals("")) return;
		if(com.raldania.poker.GameEngine.godMode)
		{
			// Split the message into lines of at most charsWidth characters
			logInit = System.currentTimeMillis();
			System.out.println(msg);
			int charsWidth = 30;
			while (msg.length() > 0)
			{
				// Each pass takes at most 30 characters, so a 65-character message yields chunks
				// of 30, 30 and 5, leaving logMessage holding the final 5.
				logMessage = msg.substring(0, (charsWidth > msg.length()) ? msg.length() : charsWidth);
				
				logBuffer.append(msg.substring(0, (charsWidth > msg.length()) ? msg.length() : charsWidth));
				logBuffer.append("\n");
				
				msg = msg.substring((charsWidth > msg.length()) ? msg.length() : charsWidth);
			}
		}
	}
	
	public static void paintDebug(Graphics g)
	{
		memoryTotal = Runtime.getRuntime().totalMemory();
		memoryFree = Runtime.getRuntime().freeMemory();
		
		// The peak is raised only on a reading lower than the previous one, and then takes that
		// lower reading, so steadily rising usage alone never changes it.
		if (memoryTotal - memoryFree < memoryPrevious && memoryTotal - memoryFree > memoryPeak)
		{
			memoryPeak = memoryTotal - memoryFree;
		}
		memoryPrevious = memoryTotal - memoryFree;
		
		frameNowTime = System.currentTimeMillis();
		if (frameNowTime - frameLastTime > 0)
		{
			// Adds ten times the instantaneous rate: a 50 ms gap adds 10000/50 = 200, which is
			// 20.0 fps in tenths. A zero gap adds nothing but still counts as a frame.
			fps += (10000 / (frameNowTime - frameLastTime));
		}
		frameLastTime = frameNowTime;
		frameCounter++;
		
		// HUD
		// Memory Peak used/Used/Total || FPS
		g.setFont(smallFont);
		    g.setColor(0x000000);
		        g.setClip(0, 0, com.raldania.poker.GameEngine.uiDeviceWidth, heightFont);
		        g.fillRect(0, 0, com.raldania.poker.GameEngine.uiDeviceWidth, heightFont);
		    g.setColor(0x00FFFFFF);
		    auxStringBuffer.setLength(0);
		    // Shifting right by 10 divides bytes by 1024, truncating to whole KB.
		    auxStringBuffer.append(memoryPeak >> 10).append("/").append((memoryTotal - memoryFree) >> 10).append("/").append(memoryTotal >> 10).append("KB.");
		    g.drawString(auxStringBuffer.toString(), 0, 0, Graphics.LEFT | Graphics.TOP);
		    // Every tenth call averages the sum, so ten 50 ms frames give 2000/10 = 200, shown as
		    // 20.0fps; between averages the last figures stay on screen.
		    if (frameCounter == 10)
			{
				fps /= frameCounter;
				fps_integer = fps / 10;
				fps_decimal = fps % 10;
				fps = 0;
				frameCounter = 0;
			}
			auxStringBuffer.setLength(0);
			auxStringBuffer.append(fps_integer).append(".").append(fps_decimal).append("fps");
			g.drawString(auxStringBuffer.toString(), com.raldania.poker.GameEngine.uiDeviceWidth, 0, Graphics.RIGHT | Graphics.TOP);
		
		//Log & Keycode || Image bits && Screen res.
		g.setColor(0x000000);
			g.setClip(0, com.raldania.poker.GameEngine.uiDeviceHeight - heightFont, com.raldania.poker.GameEngine.uiDeviceWidth, heightFont);
			g.fillRect(0, com.raldania.poker.GameEngine.uiDeviceHeight - heightFont, com.raldania.poker.GameEngine.uiDeviceWidth, heightFont);
		g.setColor(0x00FFFFFF);
		// The bottom bar shows the log chunk for 3000 ms after the latest log call. After that, it
		// shows the last key code, or the colour and alpha bits when that code is zero, with the
		// resolution drawn on the right.
		if (com.raldania.poker.GameEngine.lastProcessTime <= logInit + LOG_SHOWTIME)
		{
			g.drawString(logMessage, (com.raldania.poker.GameEngine.uiDeviceWidth >> 1), com.raldania.poker.GameEngine.uiDeviceHeight, Graphics.BOTTOM | Graphics.HCENTER);
		}
		else
		{
			 if (com.raldania.poker.GameEngine.lastKeyCode != 0)
			 {
				auxStringBuffer.setLength(0);
		        auxStringBuffer.append("keyCode: ").append(com.raldania.poker.GameEngine.lastKeyCode);
			 }
			 else
			 {
				 auxStringBuffer.setLength(0);
				 auxStringBuffer.append(com.raldania.poker.GameEngine.uiDeviceColorBits).append("+").append(com.raldania.poker.GameEngine.uiDeviceAlphaBits).append(" bits");
			 }
			g.drawString(auxStringBuffer.toString(), 0, com.raldania.poker.GameEngine.uiDeviceHeight, Graphics.BOTTOM | Graphics.LEFT);
			auxStringBuffer.setLength(0);
			auxStringBuffer.append(com.raldania.poker.GameEngine.uiDeviceWidth).append("x").append(com.raldania.poker.GameEngine.uiDeviceHeight).append("px");
			g.drawString(auxStringBuffer.toString(), com.raldania.poker.GameEngine.uiDeviceWidth, com.raldania.poker.GameEngine.uiDeviceHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
		
	}
	
}
