// Stand-in for the ad service's banner view: no ad server here, so every load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adview.AdRequestWrapper;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Posts a no-fill error (code 3) to the listener held when it runs. */
    public void loadAd(AdRequestWrapper request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3));
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * These do nothing here, while the Mobile Ads AdView pauses, resumes and destroys its ad.
     */
    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
