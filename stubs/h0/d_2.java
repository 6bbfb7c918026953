// Stand-in for androidx.core's ContentInfoCompat builder over (clip q, source r), built on the
// platform's ContentInfo.
package h0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class d_2 implements c_2 {
    public Object q;
    public int r;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void l(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void i(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public f e() {
        return new f(new ContentInfo.Builder((ClipData) q, r).setLinkUri(linkUri).setExtras(extras).build());
    }
}
