/*
 * Resolves through PackageManager the launcher activity the manifest declares and builds it as a
 * SplashActivity. It then waits out the splash delay and builds the activity the splash started,
 * from that same Intent, printing what was reached. Nothing is asserted, so a different launcher
 * or next screen shows up as a ClassCastException from the casts.
 */
package com.dravero.wp.tulip.gpa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as a launcher would: README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if no activity answers the launcher Intent.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(first, launch).setup().get();
        System.out.println("Launcher activity: " + first.getSimpleName());
        System.out.println("Splash showed version: " + ((TextView) splash.findViewById(R.id.tvAppVersion)).getText());
        // The extra 500 ms lets the splash pass its delay before the looper is idled.
        Thread.sleep(splash.splashDelayMs + 500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the splash's own Intent passes its extras on. A null Intent here, meaning
        // the splash started nothing, ends the run with a NullPointerException.
        MainActivity main = (MainActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + main.getClass().getSimpleName() + " (splash finished: " + splash.isFinishing() + ")");
        System.out.println("Header: " + main.textViewHeader.getText());
    }
}
