// Stand-in for the ad service's async function.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

import async.AsyncResult;

public interface ks0 {
    AsyncResult l(Object input) throws JSONException;
}
