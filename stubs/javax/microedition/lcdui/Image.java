// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** An immutable image over an Android Bitmap. */
public class Image {
    final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Decodes PNG (or any format BitmapFactory knows) data. */
    public static Image createImage(byte[] data, int offset, int length) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode image data");
        }
        return new Image(bitmap);
    }

    /** A null stream or undecodable data gives an IOException. */
    public static Image createImage(InputStream in) throws IOException {
        Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            throw new IOException("cannot decode image stream");
        }
        return new Image(bitmap);
    }

    /** rgb holds 0xAARRGGBB pixels row by row; without processAlpha every pixel is opaque. */
    public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = processAlpha ? rgb[i] : rgb[i] | 0xFF000000;
        }
        return new Image(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void getRGB(int[] rgb, int offset, int scanLength, int x, int y, int width, int height) {
        bitmap.getPixels(rgb, offset, scanLength, x, y, width, height);
    }
}
