// Stand-in for the ad service's query-info generator: no ad server here, so it answers a failure.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adclient.InternalAdRequest;
import adquery.QueryCallback;

public final class bo {
    public bo(Context context, int format, InternalAdRequest request) {}

    public void j(QueryCallback callback) {
        callback.onFailure("No ad server is reachable.");
    }
}
