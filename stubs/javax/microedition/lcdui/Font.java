// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A text size and weight; works without a Context, so it can be made in static initialisers. */
public class Font {
    public static final int FACE_SYSTEM = 0;
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_LARGE = 16;

    /** Text size, typeface and anti-aliasing; Graphics copies it before drawing. */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Font(int style, int size) {
        paint.setTextSize(size == SIZE_SMALL ? 14 : size == SIZE_LARGE ? 22 : 18);
        paint.setTypeface((style & STYLE_BOLD) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Font getFont(int face, int style, int size) {
        return new Font(style, size);
    }

    public int getHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }
}
