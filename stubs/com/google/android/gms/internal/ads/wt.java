// Stand-in for the consent service's debug settings.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class wt {
    public final int geography;
    public final List<String> testDeviceIds;

    public wt(int geography, List<String> testDeviceIds) {
        this.geography = geography;
        this.testDeviceIds = testDeviceIds;
    }
}
