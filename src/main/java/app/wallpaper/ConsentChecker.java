package app.wallpaper;

import android.content.Context;
import android.view.View;

import com.dravero.wp.tulip.gpa.MainActivity;

import data.AppData;

public final class ConsentChecker {
  public final MainActivity activity;

  public ConsentChecker(MainActivity activity) {
    this.activity = activity;
  }
  
  public final void checkConsent() {
    // IABTCF_gdprApplies is the TCF key, and 1 means GDPR applies. A missing key reads as 0 and
    // goes straight to showAd.
    if (activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("IABTCF_gdprApplies", MainActivity.DEFAULT_VALUE) == 1) {
      
      //
      // GDPR applies
      
      if (MainActivity.hasConsent(activity) == true) { activity.showAd(); return; } 
      
      // user has not agreed to collection and processing of their personal information
      if (AppData.adLayout != null) AppData.adLayout.setVisibility(View.INVISIBLE); 
      
      // Without consent no ad is shown; the ad layout is only hidden.
      return;
    }
    
    activity.showAd();
  }
  
}
