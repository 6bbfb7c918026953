// Stand-in for the ad service's cookie helper.
package browser;

import android.webkit.CookieManager;

public final class CookieSupport {
    /** The platform's cookie manager, or null when it can't be had. */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
