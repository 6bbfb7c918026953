// Stand-in for androidx.appcompat's alert controller, with its scrolling view.
package androidx.appcompat.app;

import android.view.View;

public final class AlertController {
    public View scrollView;

    /** Shows each indicator while the view can scroll that way. */
    public static void manageScrollIndicators(View view, View up, View down) {
        // A null indicator throws NullPointerException in this stub, unlike AppCompat's
        // AlertController, which skips a null up or down indicator.
        up.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        down.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
    }
}
