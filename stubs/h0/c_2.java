// Stand-in for androidx.core's ContentInfoCompat builder.
package h0;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void l(Uri linkUri);

    void i(Bundle extras);

    f e();
}
