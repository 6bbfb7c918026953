// Stand-in for the ad service's native ad info: p is the ad view, q the asset views by name.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Map;

public final class zzbuc {
    public final View p;
    public final Map<String, View> q;

    public zzbuc(View p, Map<String, View> q) {
        this.p = p;
        this.q = q;
    }
}
