// Stand-in for the ad service's action reporter: it keeps the parameters it is given.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class n60 {
    public final Map a;
    public Map reported;

    public n60(Map a) {
        this.a = a;
    }

    public void b(Map params, boolean flag) {
        reported = params;
    }
}
