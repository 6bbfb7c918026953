// Stand-in for the ad service's signal source: it answers with the signals it is given.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

import async.AsyncResult;

public class e50 {
    public AsyncResult a(String name, JSONObject signals) {
        return new AsyncResult(name, signals);
    }
}
