// Stand-in for androidx.core's InputContentInfoCompat, over the platform's InputContentInfo.
package m0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class g_2 {
    private final InputContentInfo info;

    public g_2(InputContentInfo info) {
        this.info = info;
    }

    public void b() {
        info.requestPermission();
    }

    public Object e() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri f() {
        return info.getContentUri();
    }

    public Uri c() {
        return info.getLinkUri();
    }
}
