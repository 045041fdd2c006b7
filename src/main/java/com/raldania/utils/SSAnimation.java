package com.raldania.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Spritesheet Animation.
 */
public class SSAnimation {
	/** Sprites number */
	public int numSprites;
	
	/** Sprites data [4 * numSprites] */
	private short sprites[];
	
	/** Frames number */
	public int numFrames;
	
	/** Sprites frame information [3 * densityFrame] */
	private short frames[][];
	
	/** Animations number */
	public int numAnimations;
	
	/** Frame animation data [1 + (2 * densityAnimation)] */
	private short animations[][];
	
	/** Animations image */
	private Image imageAnimation;
	
	/**
	 * Each sprite takes four shorts in sprites: x and y of its rectangle in the sheet image, then
	 * width and height. For example, sprite 2's width is at 2*4+2 = 10.
	 */
	private static final int SPR_X 			= 0;
	private static final int SPR_Y 			= 1;
	private static final int SPR_W 			= 2;
	private static final int SPR_H 			= 3;
	private static final int SPR_STEP 		= 4;
	
	/** Animation { [0] Duration, [1] Frame1, [2] Time1, ..., FrameN, TimeN} */
	private static final int ANIM_DURATION	= 0;
	/**
	 * An animation row is the total duration followed by (frame, time) pairs. For example, 3
	 * frames give length 1+3*2 = 7, and pair j starts at 1+2j.
	 */
	private static final int ANIM_SPR_OFS	= 1; // Sprite Offset
	private static final int ANIM_SPR_SEC	= 2; // Values per frame entry
	private static final int ANIM_SPR_NUM 	= 0;
	private static final int ANIM_SPR_TIME 	= 1;
	
	/** Frame { [0] Sprite1, [1] X1, [2] Y1, ..., SpriteN, XN, YN} */
	private static final int FRAME_SPR_OFS	= 0; // Sprite Offset
	/**
	 * A frame row holds three shorts per sprite: the sprite index, then the x and y offsets from
	 * the frame origin.
	 */
	private static final int FRAME_SPR_SEC	= 3; // Values per sprite entry
	private static final int FRAME_SPR_NUM	= 0;
	private static final int FRAME_SPR_X	= 1;
	private static final int FRAME_SPR_Y	= 2;
	
	/**
	 * Creates a Animation from a binary stream.
	 * @param dis input stream with the animation data followed by the image.
	 */
	public SSAnimation(DataInputStream dis) {
		// The stream must hold, in this order: the sprites, the frames, the animations, and then
		// the image bytes up to the end of the stream. Any exception is printed and swallowed, so
		// a short or bad stream leaves the later fields null.
		int i,j;
		try
		{
			//--- Sprites Number
			numSprites = dis.readUnsignedByte();
			//--- Sprites Array
			sprites = new short[numSprites*SPR_STEP];
			//Sprites x, y, w ,h
			for(i=0; i<numSprites; i++)
			{
				short x = dis.readShort();
				short y = dis.readShort();
				// Width and height are one unsigned byte each, so a sprite is at most 255 by 255
				// pixels.
				short width = (short)dis.readUnsignedByte();
				short height = (short)dis.readUnsignedByte();
				sprites[(i*SPR_STEP)+SPR_X] = x;
				sprites[(i*SPR_STEP)+SPR_Y] = y;
				sprites[(i*SPR_STEP)+SPR_W] = width;
				sprites[(i*SPR_STEP)+SPR_H] = height;
			}
			
			//--- Frames Number
			numFrames = dis.readUnsignedByte();
			//--- Frame Array
			frames = new short[numFrames][];
			//Frames {sprite1, sprite1x, sprite1y, ..., spriteN, spriteNx, spriteNy}
			for(i=0; i<numFrames; i++)
			{
				// Counts are single unsigned bytes, so each table and each row holds at most 255
				// entries.
				int numSpritesFrame = dis.readUnsignedByte();
				frames[i] = new short[numSpritesFrame*FRAME_SPR_SEC];
				for(j=0; j<numSpritesFrame; j++)
				{
					short index = (short)dis.readUnsignedByte();
					short x = dis.readShort();
					short y = dis.readShort();
					frames[i][FRAME_SPR_OFS+(j*FRAME_SPR_SEC)+FRAME_SPR_NUM] = index;
					frames[i][FRAME_SPR_OFS+(j*FRAME_SPR_SEC)+FRAME_SPR_X] = x;
					frames[i][FRAME_SPR_OFS+(j*FRAME_SPR_SEC)+FRAME_SPR_Y] = y;
				}
			}
			
			//--- Animations Number
			numAnimations = dis.readUnsignedByte();
			//--- Animation Array
			animations = new short[numAnimations][];
			//Animations {duration, frame1, time1, ..., frameN, timeN }
			for(i=0; i<numAnimations; i++)
			{
				// The duration is the sum of the frame times. It is kept in a short, so the total
				// must fit in a short's range.
				short lengthAnimation = 0;
				int numFramesAnimation = dis.readUnsignedByte();
				animations[i] = new short[ANIM_SPR_OFS+(numFramesAnimation*ANIM_SPR_SEC)];
				for(j=0; j<numFramesAnimation; j++)
				{
					short index = (short)dis.readUnsignedByte();
					short time = dis.readShort();
					animations[i][ANIM_SPR_OFS+(j*ANIM_SPR_SEC)+ANIM_SPR_NUM] = index;
					animations[i][ANIM_SPR_OFS+(j*ANIM_SPR_SEC)+ANIM_SPR_TIME] = time;
					
					lengthAnimation += time;
				}
				// A zero duration makes cyclical lookups in getFramePos divide by zero.
				animations[i][ANIM_DURATION] = lengthAnimation;
			}
			
			// Every byte left in the stream is taken as the encoded image. It is read in 128-byte
			// chunks until read returns -1.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[128];
			int readed = dis.read(buffer);
		    while(readed != -1)
		    {
		    	baos.write(buffer, 0, readed);
		    	readed = dis.read(buffer);
		    }
		    buffer = baos.toByteArray();
			imageAnimation = Image.createImage(buffer, 0, buffer.length);
			baos.close();
			// The stream is closed here, so the caller cannot read anything after the animation.
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();	
		}
	}
	
	/**
	 * Draw an animation given a time. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * If run out of frames, draws the latter.
	 * If cyclical, pivot time animation to size.
	 * @param g Graphics object
	 * @param animation animation number
	 * @param timeAnimation animation time
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param cyclical turn timeAnimation relative to animation size (Math.mod)
	 * @return true if the drawn frame number reaches getNumFramesAnimation(animation)
	 */
	public boolean drawAnimation(Graphics g, int animation, long timeAnimation, int x, int y, boolean cyclical) {
		int numFrame = -1;
		try
		{
			// Negative times are treated like their positive value.
			numFrame = getFramePos(animation, Math.abs(timeAnimation), cyclical);
			drawFrame(g, numFrame, x, y);
		}
		catch (Exception e)
		{
			// On any failure, such as a bad index or a zero duration, nothing is drawn and
			// numFrame stays -1.
			SSDebug.log("Time = "+timeAnimation);
		}
		return (numFrame >= getNumFramesAnimation(animation));
	}
	
	/**
	 * Draw an animation given a time. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * If run out of frames, draws the latter.
	 * If cyclical, pivot time animation to size.
	 * @param g Graphics object
	 * @param animation animation number
	 * @param timeAnimation animation time
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param minY minimum y for draw.
	 * @param cyclical turn timeAnimation relative to animation size (Math.mod)
	 * @return true if the drawn frame number reaches getNumFramesAnimation(animation)
	 */
	public boolean drawAnimation(Graphics g, int animation, long timeAnimation, int x, int y, int minY, boolean cyclical) {
		int numFrame = -1;
		try
		{
			numFrame = getFramePos(animation, Math.abs(timeAnimation), cyclical);
			drawFrame(g, numFrame, x, y, minY);
		}
		catch (Exception e)
		{
			SSDebug.log("Time = "+timeAnimation);
		}
		return (numFrame >= getNumFramesAnimation(animation));
	}
	
	/** Returns animations number */
	public int getNumAnimations() {
		return animations.length;
	}
	
	/** Returns size of animation */
	public int getNumFramesAnimation(int numAnimation) {
		return ((animations[numAnimation].length-ANIM_SPR_OFS)/ANIM_SPR_SEC);
	}
	
	/**
	 * Draw a frame, from init to size. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * @param g Graphics object
	 * @param numFrame frame number
	 * @param x x-coordinate
	 * @param y y-coordinate
	 */
	public void drawFrame(Graphics g, int numFrame, int x, int y)
	{
		short[] spritesFrame = frames[numFrame];
		for(int i=0; i<spritesFrame.length/FRAME_SPR_SEC; i++)
		{
			int numSprite = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_NUM];
			int spriteX = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_X];
			int spriteY = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_Y];
			drawSprite(g, numSprite, (x+spriteX), (y+spriteY));
		}
	}
	
	/**
	 * Draw a frame, from init to size. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * @param g Graphics object
	 * @param numFrame frame number
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param minY minimum y for draw.
	 */
	public void drawFrame(Graphics g, int numFrame, int x, int y, int minY)
	{
		short[] spritesFrame = frames[numFrame];
		for(int i=0; i<spritesFrame.length/FRAME_SPR_SEC; i++)
		{
			int numSprite = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_NUM];
			int spriteX = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_X];
			int spriteY = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_Y];
			drawSprite(g, numSprite, (x+spriteX), (y+spriteY), minY);
		}
	}
	
	/**
	 * Draw the Sprite requested by numSprite. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * @param g Graphics object
	 * @param numSprite number of sprite.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 */
	public void drawSprite(Graphics g, int numSprite, int x, int y) {
		int spriteX = sprites[(numSprite*SPR_STEP)+SPR_X];
		int spriteY = sprites[(numSprite*SPR_STEP)+SPR_Y];
		int width = sprites[(numSprite*SPR_STEP)+SPR_W] & 0xFF;
		int height = sprites[(numSprite*SPR_STEP)+SPR_H] & 0xFF;
		// The clip is set to the sprite's screen rectangle, and the whole sheet is drawn shifted
		// so the sprite's sheet rectangle lands at (x, y). For example, a sprite at sheet (32,16)
		// drawn at (100,50) places the sheet at (68,34). The clip is left set on return.
		g.setClip(x, y, width, height);
		g.drawImage(imageAnimation, (x-spriteX), (y-spriteY), Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Draw the Sprite requested by numSprite. The method is ANCHOR_TOP|ANCHOR_LEFT.
	 * @param g Graphics object
	 * @param numSprite number of sprite.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @param minY minimum y for draw.
	 */
	public void drawSprite(Graphics g, int numSprite, int x, int y, int minY) {
		int spriteX = sprites[(numSprite*SPR_STEP)+SPR_X];
		int spriteY = sprites[(numSprite*SPR_STEP)+SPR_Y];
		int width = sprites[(numSprite*SPR_STEP)+SPR_W] & 0xFF;
		int height = sprites[(numSprite*SPR_STEP)+SPR_H] & 0xFF;
		// Rows above minY are clipped away. For example, y=10, minY=14 and height 20 leave 16 rows
		// starting at 14. A sprite wholly above minY returns before the clip is touched.
		if (y < minY) {
			height = height-(minY-y);
			if (height <= 0) {
				return;
			}
			g.setClip(x, minY, width, height);
		} else {
			g.setClip(x, y, width, height);
		}
		g.drawImage(imageAnimation, (x-spriteX), (y-spriteY), Graphics.TOP | Graphics.LEFT);
	}
	
	/** Returns the frame number shown at the given time of the animation. */
	private int getFramePos(int animation, long time, boolean cyclical) {
		int posFrame = 0;
		long timeActual = 0;
		if (cyclical) {
			// A zero duration throws ArithmeticException here.
			time = time % animations[animation][ANIM_DURATION];
		}
		// This is the number of (frame, time) pairs: (row length - 1) / 2.
		int maxFrames = getNumFramesAnimation(animation);
		// Walks the cumulative times until one exceeds time. With times 100,100,100, a time of 100
		// or 150 selects the second pair, because a boundary belongs to the next pair. Past the
		// end, the last pair is kept. An animation with no pairs makes the index below -1 and
		// throws.
		while((timeActual<=time) && (posFrame<(maxFrames))) {
			timeActual += animations[animation][ANIM_SPR_OFS+(posFrame*ANIM_SPR_SEC)+ANIM_SPR_TIME];
			posFrame++;
		}
		return animations[animation][(ANIM_SPR_OFS)+((posFrame-1)*ANIM_SPR_SEC)+ANIM_SPR_NUM];
	}
	
	/**
	 * Returns the frames width.
	 * @param numFrame frame number.
	 * @return frames width.
	 */
	public int getFrameWidth(int numFrame) {
		short[] spritesFrame = frames[numFrame];
		// With no sprites the subtraction wraps, and the result is 1.
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		for(int i=0; i<spritesFrame.length/FRAME_SPR_SEC; i++) {
			int numSprite = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_NUM];
			int spriteX = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_X];
			int width = sprites[(numSprite*SPR_STEP)+SPR_W] & 0xFF;
			minX = Math.min(minX, spriteX);
			maxX = Math.max(maxX, spriteX+width);
		}
		// The span runs from the leftmost x to the rightmost x+width. For example, x=-4 with width
		// 10 and x=8 with width 6 give 16-(-4) = 20.
		return Math.abs(maxX - minX);
	}
	
	/**
	 * Returns the frames height.
	 * @param numFrame frame number.
	 * @return frames height.
	 */
	public int getFrameHeight(int numFrame) {
		short[] spritesFrame = frames[numFrame];
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		for(int i=0; i<spritesFrame.length/FRAME_SPR_SEC; i++) {
			int numSprite = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_NUM];
			int spriteY = spritesFrame[FRAME_SPR_OFS+(i*FRAME_SPR_SEC)+FRAME_SPR_Y];
			int height = sprites[(numSprite*SPR_STEP)+SPR_H] & 0xFF;
			minY = Math.min(minY, spriteY);
			maxY = Math.max(maxY, spriteY+height);
		}
		return Math.abs(maxY - minY);
	}
	
	/**
	 * Returns the animation width.
	 * @param animation animation number.
	 * @return animation width.
	 */
	public int getWidthAnimation(int animation) {
		// This visits only the frame numbers of each pair. An animation with no pairs returns
		// Integer.MIN_VALUE.
		int width = Integer.MIN_VALUE;
		for(int i=ANIM_SPR_OFS; i<animations[animation].length; i+=ANIM_SPR_SEC) {
			width = Math.max(width, getFrameWidth(animations[animation][i]));
		}
		return width;
	}
	
	/**
	 * Returns the animation height.
	 * @param animation animation number.
	 * @return animation height.
	 */
	public int getHeightAnimation(int animation) {
		int height = Integer.MIN_VALUE;
		for(int i=ANIM_SPR_OFS; i<animations[animation].length; i+=ANIM_SPR_SEC) {
			height = Math.max(height, getFrameHeight(animations[animation][i]));
		}
		return height;
	}
	
	/**
	 * Return the xOffset of frame.
	 * @param numFrame frame number.
	 * @return xOffset.
	 */
	public int getSpriteX(int numFrame) {
		// This is the x of the frame's first sprite entry. A frame with no sprites throws.
		return frames[numFrame][FRAME_SPR_X];
	}
	
	/**
	 * Return the yOffset of frame.
	 * @param numFrame frame number.
	 * @return yOffset.
	 */
	public int getSpriteY(int numFrame) {
		return frames[numFrame][FRAME_SPR_Y];
	}
	
}
