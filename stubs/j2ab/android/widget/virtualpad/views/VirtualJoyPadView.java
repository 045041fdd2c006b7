// Stands in for the J2ME-to-Android bridge library, which is not available.
package j2ab.android.widget.virtualpad.views;

import android.content.Context;
import android.view.View;

/** On-screen control; the game builds it but never shows or reads it. */
public class VirtualJoyPadView extends View {
    public VirtualJoyPadView(Context context, int drawableRes) {
        super(context);
    }
}
