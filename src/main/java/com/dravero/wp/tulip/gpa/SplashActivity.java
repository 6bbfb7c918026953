/*
 * Shows the splash screen with the app version and reads the consent debug flag into AppData for
 * MainActivity. It then starts the Mobile Ads SDK, preloads the shared ad layout, and starts
 * SplashTimer.
 */
package com.dravero.wp.tulip.gpa;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import ui.LayoutHelper;

import app.wallpaper.AdsInitListener;
import app.wallpaper.LoadingStateCallback;
import app.wallpaper.SplashTimer;

import common.AdRequestBuilder;

import adview.AdRequestWrapper;

import data.AppData;

public class SplashActivity extends Activity {
    public final int splashDelayMs = 4000;
    /**
     * Cleared by the first touch-down; onTouchEvent consumes every touch event.
     */
    public boolean autoAdvance = true;
    public boolean adsStarted = false;

    @Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			this.autoAdvance = false;
		return true;
	}
	
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.splash);
        
        LayoutHelper.setupActivity(this);
        
    	AppData.loadAppInfo(this);

    	// Read here so that MainActivity can choose debug consent settings and hide the ad in
    	// debug mode.
    	AppData.consentDebugMode = this.getResources().getBoolean(R.bool.default_consent_form_debug_mode);

        LayoutHelper.setupMainLayout(this.findViewById(R.id.relativeLayoutMain));
        TextView tv = findViewById(R.id.tvAppVersion);
        tv.setText(AppData.appVersion);
        try {
            MobileAds.initialize(this, new AdsInitListener());
            adsStarted = false;
            // Pre-inflating the shared layout makes MainActivity.showAd take its reuse branch and
            // only send a new request. A failure here is swallowed and may leave AppData.adLayout
            // unset.
            AppData.adLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.ads_adrect, null, false);
            AppData.adView = AppData.adLayout.findViewById(R.id.adViewLarge);
            AdRequestWrapper r = new AdRequestWrapper(new AdRequestBuilder(0x16));
            AppData.adView.loadAd(r);
            AppData.adView.setAdListener(new LoadingStateCallback(this,2));

        } catch (final Exception e) {
        }
        new SplashTimer(this,0).start();
    }
}
