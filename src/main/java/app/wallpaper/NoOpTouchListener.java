/*
 * Returns false for every touch, so the event goes on to normal handling.
 */
package app.wallpaper;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
