// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

/** Puts the current Displayable's view into the activity's layout (MIDlet.DEFAULT_LAYOUT). */
public class Display {
    private static final Display DISPLAY = new Display();

    private Displayable current;

    private Display() {
    }

    public static Display getDisplay(MIDlet midlet) {
        return DISPLAY;
    }

    /** Runs at once when called on the UI thread, else is posted to it. */
    public void setCurrent(final Displayable next) {
        Activity activity = MIDlet.DEFAULT_ACTIVITY;
        activity.runOnUiThread(() -> show(next));
    }

    private void show(Displayable next) {
        if (current != null && current != next) {
            detach(current.getView());
        }
        current = next;
        View view = next.getView();
        ViewGroup layout = (ViewGroup) MIDlet.DEFAULT_LAYOUT;
        if (view.getParent() != layout) {
            detach(view);
            layout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.requestFocus();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public int numColors() {
        return 1 << 24;
    }

    public int numAlphaLevels() {
        return 256;
    }
}
