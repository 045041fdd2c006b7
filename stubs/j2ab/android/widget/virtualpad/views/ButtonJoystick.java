// Stands in for the J2ME-to-Android bridge library, which is not available.
package j2ab.android.widget.virtualpad.views;

import android.content.Context;
import android.view.View;

/** On-screen button; the game builds it but never shows or reads it. */
public class ButtonJoystick extends View {
    public ButtonJoystick(Context context) {
        super(context);
    }
}
