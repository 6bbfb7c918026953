package app.wallpaper;

import k2.i_2;
import k2.n_2;

// Callback whose events do nothing.
public final class IdleStateCallback extends n_2 {
  public final int stage;
  private final void ignoreClick() {} private final void ignoreClose() {} private final void ignoreError(i_2 state) {} private final void ignoreFailure(i_2 state) {} private final void ignoreImpression() {} private final void ignoreLoad() {}
  private final void ignoreOpen() {} private final void ignoreShow() {} private final void ignoreDismiss() {} private final void ignoreSwipe() {} private final void ignoreStart() {} private final void ignoreStop() {}
  
  /**
   * Each override only copies stage into a local, so these events change no state. The stage
   * passed to the constructor has no effect.
   */
  @Override public final void e() {int stage = this.stage;}
  @Override public final void l(i_2 state) {int stage = this.stage;}
  @Override public final void o() {int stage = this.stage;}
  @Override public final void p() {int stage = this.stage;}
  @Override public final void u() {int stage = this.stage;}
  @Override public final void y() {int stage = this.stage;}
  
  public IdleStateCallback(int stage) { this.stage=stage; } 
}
