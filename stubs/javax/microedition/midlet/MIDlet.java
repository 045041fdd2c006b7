// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.midlet;

import android.app.Activity;
import android.view.View;

import j2ab.android.lcdui.Toolkit;

/** Base of the game's MIDlet; the hosting activity fills in the statics before constructing it. */
public abstract class MIDlet {
    public static Activity DEFAULT_ACTIVITY;
    public static Toolkit DEFAULT_TOOLKIT;
    /** Root of the activity's layout (a ViewGroup); Display puts the current Canvas's view in it. */
    public static View DEFAULT_LAYOUT;
    public static MIDlet DEFAULT_MIDLET;

    protected MIDlet() {
        DEFAULT_MIDLET = this;
    }

    protected abstract void startApp() throws MIDletStateChangeException;

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

    public void doStartApp() throws MIDletStateChangeException {
        startApp();
    }

    public void doDestroyApp(boolean unconditional) throws MIDletStateChangeException {
        destroyApp(unconditional);
    }

    /** Finishes the hosting activity on its UI thread; callable from any thread. */
    public void notifyDestroyed() {
        final Activity activity = DEFAULT_ACTIVITY;
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }
}
