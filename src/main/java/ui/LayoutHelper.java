/*
 * Applies the shared look to screens: a full-screen window and the app's background drawable on
 * the main layout.
 */
package ui;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dravero.wp.tulip.gpa.R;

public final class LayoutHelper {
    public static void setupActivity(Activity activity) {
        // Passing the flag as its own mask changes only the full-screen bit.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setupMainLayout(RelativeLayout root) {
        root.setBackgroundResource(R.drawable.bg);
    }
}
