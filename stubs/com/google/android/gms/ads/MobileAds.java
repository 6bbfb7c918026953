// Stand-in for the ad service's MobileAds entry point: no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public interface InitListener {
        void onInitialized();
    }

    /** Starts the ad service: here it only tells the listener once. */
    public static void initialize(Context context, InitListener listener) {
        // Called at once here, with no initialization status.
        listener.onInitialized();
    }
}
