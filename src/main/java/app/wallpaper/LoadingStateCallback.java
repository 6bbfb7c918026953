/*
 * Ad listener that copies load results into shared AppData state. The stage chosen at construction
 * selects the handling: 0 and 1 expect a MainActivity, and any other value expects a
 * SplashActivity, whose adsStarted flag is set on either outcome. A load shows the ad layout and
 * marks ads ready; a failure hides the layout and may clear the ad state.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.dravero.wp.tulip.gpa.MainActivity;
import com.dravero.wp.tulip.gpa.SplashActivity;

import data.AppData;

public final class LoadingStateCallback extends AdListener {
  public final int stage;
  public final Activity activity;

  @Override public final void e() {}
  
  // hides the loading view; on error code 3 the ad state is reset
  @Override
  public final void onAdFailedToLoad(LoadAdError error) { 
    // Stage 1 acts only when adLoading is false, so a failure that follows a successful load
    // leaves the layout visible. On code 3 the state is cleared only if isAdReady reports it set.
    switch(stage) {
      case 0: AppData.adLoading = false; AppData.adLayout.setVisibility(View.INVISIBLE); if (error.getCode() == 3) { if (AppData.isAdReady((MainActivity) activity)) AppData.setAdState((MainActivity) activity, false); } break;
      case 1: if (!AppData.adLoading) { AppData.adLayout.setVisibility(View.INVISIBLE); if (error.getCode() == 3) { if (AppData.isAdReady((MainActivity) activity)) AppData.setAdState((MainActivity) activity, false); } } break;
      default: SplashActivity context=(SplashActivity)activity; context.adsStarted=true; AppData.adLoading = false; AppData.adLayout.setVisibility(View.INVISIBLE); if (error.getCode() == 3) { if (AppData.isAdReady(context)) AppData.setAdState(context, false); } break;
    }
  }
  
  @Override
  public final void onAdLoaded() {
    // Marks an ad as loaded: adLoading is set, the ad layout is shown and the ad state becomes
    // true.
    switch (stage) {
      case 0:
        AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState((MainActivity) activity, true); break;
      case 1: AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState((MainActivity) activity, true); break;
      default: SplashActivity context=(SplashActivity)activity; context.adsStarted=true; AppData.adLoading = true; AppData.adLayout.setVisibility(View.VISIBLE); AppData.setAdState(context, true); break;
    }    
  }
  
  @Override public final void u() {} @Override public final void y() {} 
  
  /**
   * The id becomes stage, and the activity must be of the class that stage casts to.
   */
  public LoadingStateCallback(Activity activity, int id) {
    stage=id;
    this.activity=activity;
  }
}
