package app.wallpaper;

import android.app.Activity;
import android.view.View;

import com.dravero.wp.tulip.gpa.MainActivity;
import com.dravero.wp.tulip.gpa.SplashActivity;

import data.AppData;
import k2.i_2;
import k2.n_2;

/**
 * Stages 0 and 1 cast the activity to MainActivity and any other stage casts it to SplashActivity,
 * so the activity passed in must match the stage.
 */
public final class LoadingStateCallback extends n_2 {
  public final int stage;
  public final Activity activity;
  private final void ignoreClick() {} private final void ignoreClose() {} private final void ignoreError() {} private final void ignoreFailure() {} private final void ignoreImpression() {} 
  private final void ignoreLoad() {} private final void ignoreOpen() {} private final void ignoreStart() {} private final void ignoreStop() {}

  @Override public final void e() {int stage = this.stage;}
  
  // hides the loading view; on error code 3 the ad state is reset
  @Override
  public final void l(i_2 state) { 
    // Stage 1 acts only when no load is in progress and leaves adLoading unchanged. Other stages
    // clear adLoading first.
    switch(stage) {
      // On code 3 the ad state is cleared, but only if isAdReady reports it as set.
      case 0: AppData.adLoading = false; AppData.adLayout.setVisibility(View.INVISIBLE); if (state.b == 3) { if (AppData.isAdReady((MainActivity) activity)) AppData.setAdState((MainActivity) activity, false); } break;
      case 1: if (!AppData.adLoading) { AppData.adLayout.setVisibility(View.INVISIBLE); if (state.b == 3) { if (AppData.isAdReady((MainActivity) activity)) AppData.setAdState((MainActivity) activity, false); } } break;
      // The splash stage sets adsStarted on both failure and start, so the splash sees that ads
      // have begun.
      default: SplashActivity context=(SplashActivity)activity; context.adsStarted=true; AppData.adLoading = false; AppData.adLayout.setVisibility(View.INVISIBLE); if (state.b == 3) { if (AppData.isAdReady(context)) AppData.setAdState(context, false); } break;
    }
  }
  
  @Override
  public final void p() {
    // Marks a load as started: adLoading is set, the loading view is shown and the ad state
    // becomes true.
    switch (stage) {
      case 0:
        AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState((MainActivity) activity, true); break;
      case 1: AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState((MainActivity) activity, true); break;
      default: SplashActivity context=(SplashActivity)activity; context.adsStarted=true; AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState(context, true); break;
    }    
  }
  
  @Override public final void u() {int stage = this.stage;} @Override public final void y() {int stage = this.stage;} 
  
  public LoadingStateCallback(Activity activity, int id) {
    stage=id;
    this.activity=activity;
  }
}
