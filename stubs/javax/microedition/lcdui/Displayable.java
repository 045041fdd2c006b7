// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.lcdui;

import android.view.View;

/** Something Display can show: it supplies the Android view to put on screen. */
public abstract class Displayable {
    abstract View getView();
}
