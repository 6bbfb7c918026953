package app.wallpaper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// Callback whose events do nothing.
public final class IdleStateCallback extends AdListener {
  public final int stage;
  
  /**
   * Each override does nothing, so these events change no state. The stage passed to the
   * constructor has no effect.
   */
  @Override public final void e() {}
  @Override public final void onAdFailedToLoad(LoadAdError error) {}
  @Override public final void o() {}
  @Override public final void onAdLoaded() {}
  @Override public final void u() {}
  @Override public final void y() {}
  
  public IdleStateCallback(int stage) { this.stage=stage; } 
}
