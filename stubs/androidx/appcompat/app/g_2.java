// Stand-in for androidx.appcompat's alert controller: e is its scrolling view.
package androidx.appcompat.app;

import android.view.View;

public final class g_2 {
    public View e;

    /** Shows each indicator while the view can scroll that way. */
    public static void a(View view, View up, View down) {
        up.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        down.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
    }
}
