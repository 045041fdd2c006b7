// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * MIDP drawing on an android.graphics.Canvas. The clip is kept in a canvas save level of its own,
 * so setClip can replace it (restore, save, clip) while clipRect intersects it.
 */
public class Graphics {
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;
    public static final int SOLID = 0;

    private static final int TRANS_NONE = 0;
    private static final int TRANS_MIRROR = 2;
    private static final Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    private final android.graphics.Canvas canvas;
    private final int width;
    private final int height;
    /** Shapes: fill style, no anti-aliasing, so edges fall on whole pixels. */
    private final Paint shapePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int color;
    private Font font = DEFAULT_FONT;
    private int clipLevel;

    /** Draws on canvas, whose full size is the screen. */
    Graphics(android.graphics.Canvas canvas) {
        this.canvas = canvas;
        this.width = canvas.getWidth();
        this.height = canvas.getHeight();
        clipLevel = canvas.save();
        setColor(0);
    }

    /** Starts a screen paint: the clip becomes the whole screen again. */
    public void reset() {
        setClip(0, 0, width, height);
    }

    public void setClip(int x, int y, int w, int h) {
        canvas.restoreToCount(clipLevel);
        clipLevel = canvas.save();
        clipRect(x, y, w, h);
    }

    public void clipRect(int x, int y, int w, int h) {
        // An empty rectangle gives an empty clip; Skia would sort a reversed one instead.
        if (w <= 0 || h <= 0) {
            canvas.clipRect(0, 0, 0, 0);
        } else {
            canvas.clipRect(x, y, x + w, y + h);
        }
    }

    /** 0xRRGGBB; the high byte is ignored. */
    public void setColor(int rgb) {
        color = 0xFF000000 | rgb;
        shapePaint.setColor(color);
    }

    public void setStrokeStyle(int style) {
    }

    public void setFont(Font font) {
        this.font = font == null ? DEFAULT_FONT : font;
    }

    public void fillRect(int x, int y, int w, int h) {
        if (w > 0 && h > 0) {
            canvas.drawRect(x, y, x + w, y + h, shapePaint);
        }
    }

    /** The outline covers w + 1 by h + 1 pixels. */
    public void drawRect(int x, int y, int w, int h) {
        if (w < 0 || h < 0) {
            return;
        }
        fillRect(x, y, w + 1, 1);
        fillRect(x, y + h, w + 1, 1);
        fillRect(x, y, 1, h + 1);
        fillRect(x + w, y, 1, h + 1);
    }

    /** Both end points are drawn. */
    public void drawLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, shapePaint);
        canvas.drawPoint(x2 + 0.5f, y2 + 0.5f, shapePaint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), null);
    }

    /** Draws a region of img; transform is TRANS_NONE (0) or TRANS_MIRROR (2, horizontal flip). */
    public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform, int x, int y, int anchor) {
        if (transform != TRANS_NONE && transform != TRANS_MIRROR) {
            throw new IllegalArgumentException("unsupported transform " + transform);
        }
        int left = left(x, w, anchor);
        int top = top(y, h, anchor);
        canvas.save();
        if (transform == TRANS_MIRROR) {
            canvas.scale(-1, 1, left + w / 2f, 0);
        }
        canvas.drawBitmap(img.bitmap, new Rect(xSrc, ySrc, xSrc + w, ySrc + h), new Rect(left, top, left + w, top + h), null);
        canvas.restore();
    }

    /** Draws img scaled to width x height at (0, 0); the last three arguments are unused. */
    public void drawImageReduced(Image img, int height, int width, int unused1, int unused2, int unused3) {
        canvas.drawBitmap(img.bitmap, null, new Rect(0, 0, width, height), scalePaint);
    }

    public void drawString(String text, int x, int y, int anchor) {
        textPaint.set(font.paint);
        textPaint.setColor(color);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int baseline = (anchor & BASELINE) != 0 ? y
                : (anchor & BOTTOM) != 0 ? y - metrics.descent
                : y - metrics.ascent;
        int w = (int) Math.ceil(textPaint.measureText(text));
        canvas.drawText(text, left(x, w, anchor), baseline, textPaint);
    }

    private static int left(int x, int w, int anchor) {
        return (anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x;
    }

    private static int top(int y, int h, int anchor) {
        return (anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y;
    }
}
