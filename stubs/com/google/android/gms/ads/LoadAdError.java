// Stand-in for the ad service's load error, with its code (3: no fill).
package com.google.android.gms.ads;

public final class LoadAdError {
    /**
     * Only a code here; the real LoadAdError also has a message and a domain.
     */
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
