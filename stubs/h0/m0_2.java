// Stand-in for androidx.core's ViewCompat.performReceiveContent: the real ViewCompat can't load
// here, as it needs androidx.core's R, whose resources don't link against Debian's framework-res.
package h0;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

public final class m0_2 {
    /** Hands the content to the view; returns what it left, null when it took all. */
    public static ContentInfoCompat k(View view, ContentInfoCompat payload) {
        // Always makes the platform call, which androidx.core makes only from API 31.
        ContentInfo rest = view.performReceiveContent(payload.toContentInfo());
        return rest == null ? null : ContentInfoCompat.toContentInfoCompat(rest);
    }
}
