/*
 * Checks that SplashActivity shows the version name, starts ads and hands off to MainActivity,
 * either after splashDelayMs or at once on a touch. Both tests sleep in real time and then idle
 * the main looper, so whatever the splash has posted by then gets to run.
 */
package com.dravero.wp.tulip.gpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsVersionThenOpensMainAfterDelay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tvAppVersion)).getText().toString());
        assertTrue(splash.adsStarted);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may have started after one second, so the test expects splashDelayMs to be
        // longer than 1000 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Thread.sleep(splash.splashDelayMs);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void touchSkipsTheWait() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A touch at (1,1) must clear autoAdvance and start MainActivity within 500 ms.
        assertFalse(splash.autoAdvance);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
