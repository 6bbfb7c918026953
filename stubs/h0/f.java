// Stand-in for androidx.core's ContentInfoCompat, over the platform's ContentInfo.
package h0;

import android.view.ContentInfo;

public final class f {
    public final ContentInfo a;

    public f(ContentInfo a) {
        this.a = a;
    }
}
