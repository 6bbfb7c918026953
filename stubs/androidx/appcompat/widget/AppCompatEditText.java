// Stand-in for androidx.appcompat's AppCompatEditText, whose theme resources don't link here.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Plain EditText here: no AppCompat background tint or theming, unlike androidx.appcompat.
 */
public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }
}
