// Stand-in for androidx.core's ViewCompat.performReceiveContent.
package h0;

import android.view.ContentInfo;
import android.view.View;

public final class m0_2 {
    /** Hands the content to the view; returns what it left, null when it took all. */
    public static f k(View view, f payload) {
        ContentInfo rest = view.performReceiveContent(payload.a);
        return rest == null ? null : new f(rest);
    }
}
