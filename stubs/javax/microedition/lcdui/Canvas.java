// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import j2ab.android.core.Core;

import javax.microedition.midlet.MIDlet;

/**
 * A MIDP canvas of the game size (Core.midletWidth x Core.midletHeight). repaint() paints into a
 * persistent off-screen bitmap on the calling thread; an Android view shows that bitmap scaled to
 * its own size and turns touches and keys into MIDP pointer and key calls.
 */
public abstract class Canvas extends Displayable {
    public static final int KEY_NUM0 = 48;
    public static final int KEY_NUM1 = 49;
    public static final int KEY_NUM2 = 50;
    public static final int KEY_NUM3 = 51;
    public static final int KEY_NUM4 = 52;
    public static final int KEY_NUM5 = 53;
    public static final int KEY_NUM6 = 54;
    public static final int KEY_NUM7 = 55;
    public static final int KEY_NUM8 = 56;
    public static final int KEY_NUM9 = 57;
    public static final int KEY_STAR = 42;
    public static final int KEY_POUND = 35;

    /** Guards screen and graphics between the painting thread and the view's onDraw. */
    private final Object lock = new Object();
    private Bitmap screen;
    private Graphics graphics;
    private View view;

    protected Canvas() {
    }

    /** The game width, valid before layout. */
    public int getWidth() {
        return Core.midletWidth;
    }

    /** The game height, valid before layout. */
    public int getHeight() {
        return Core.midletHeight;
    }

    public abstract void paint(Graphics g);

    /** Paints now, on the calling thread, then asks the view to show the result. */
    public void repaint() {
        synchronized (lock) {
            int w = Math.max(1, getWidth());
            int h = Math.max(1, getHeight());
            if (screen == null || screen.getWidth() != w || screen.getHeight() != h) {
                screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                graphics = new Graphics(new android.graphics.Canvas(screen));
            }
            graphics.reset();
            paint(graphics);
        }
        View v = view;
        if (v != null) {
            v.postInvalidate();
        }
    }

    /** repaint() has already painted, so there is nothing to wait for. */
    public void serviceRepaints() {
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /** Made on first use (on the UI thread, by Display) with MIDlet.DEFAULT_ACTIVITY. */
    View getView() {
        if (view == null) {
            view = new CanvasView(MIDlet.DEFAULT_ACTIVITY);
        }
        return view;
    }

    /** MIDP key code for an Android key code, or 0 when the game has no use for the key. */
    private static int midpKey(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return -1;
            case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
            case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
            case KeyEvent.KEYCODE_DPAD_CENTER: return -5;
            case KeyEvent.KEYCODE_STAR: return KEY_STAR;
            case KeyEvent.KEYCODE_POUND: return KEY_POUND;
            default: return 0;
        }
    }

    private final class CanvasView extends View {
        private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect bounds = new Rect();

        CanvasView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(android.graphics.Canvas c) {
            bounds.set(0, 0, getWidth(), getHeight());
            synchronized (lock) {
                if (screen != null) {
                    c.drawBitmap(screen, null, bounds, scalePaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) (event.getX() * Canvas.this.getWidth() / Math.max(1, getWidth()));
            int y = (int) (event.getY() * Canvas.this.getHeight() / Math.max(1, getHeight()));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: pointerPressed(x, y); break;
                case MotionEvent.ACTION_MOVE: pointerDragged(x, y); break;
                default: break;
            }
            return true;
        }

        /** Keys the game does not know (BACK, MENU, ...) go on to the activity. */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            int key = midpKey(keyCode);
            if (key == 0) {
                return super.onKeyDown(keyCode, event);
            }
            if (event.getRepeatCount() == 0) {
                keyPressed(key);
            }
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            int key = midpKey(keyCode);
            if (key == 0) {
                return super.onKeyUp(keyCode, event);
            }
            keyReleased(key);
            return true;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            showNotify();
        }

        @Override
        protected void onDetachedFromWindow() {
            hideNotify();
            super.onDetachedFromWindow();
        }
    }
}
