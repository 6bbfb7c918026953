/*
 * Polls in 100 ms steps on its own thread, so a cleared autoAdvance is noticed within one step,
 * and hands the screen change to the UI thread because activities start there.
 */
package app.wallpaper;

import android.content.Intent;

import com.dravero.wp.tulip.gpa.MainActivity;
import com.dravero.wp.tulip.gpa.SplashActivity;

/** Waits out the splash delay, or until a touch clears autoAdvance, then opens MainActivity. */
public final class SplashTimer extends Thread {
  public final SplashActivity activity;

  public SplashTimer(SplashActivity activity, int kind) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      // With splashDelayMs 3000 the loop sleeps 30 times; an interrupt also ends the wait and
      // still opens MainActivity.
      for (int waited = 0; activity.autoAdvance && waited < activity.splashDelayMs; waited += 100)
        sleep(100);
    } catch (InterruptedException e) {}
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from MainActivity doesn't return
        // to it.
        activity.finish();
      }
    });
  }
}
