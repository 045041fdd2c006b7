// Stands in for the J2ME-to-Android bridge library, which is not available.
package j2ab.android.lcdui;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Services the hosting activity offers to the MIDlet. */
public interface Toolkit {
    Handler getHandler();

    View inflate(int resId);

    int getScreenHeight();

    int getScreenWidth();

    InputMethodManager getInputMethodManager();

    int getResourceId(String name);
}
