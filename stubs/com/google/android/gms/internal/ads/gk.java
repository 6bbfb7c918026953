// Stand-in for the ad service's event listener.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public interface gk {
    void c(String event, HashMap params);
}
