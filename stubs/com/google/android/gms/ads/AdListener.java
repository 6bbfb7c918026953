// Stand-in for the ad service's ad listener base: every event does nothing.
package com.google.android.gms.ads;

public class AdListener {
    public void e() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void o() {}

    public void onAdLoaded() {}

    public void u() {}

    public void y() {}
}
