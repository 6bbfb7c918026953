/*
 * Builds a JSON object of view signals for a native ad and passes it, with the stored signal name,
 * to the source object given to l, returning that call's AsyncResult. The host supplies the
 * context, the ad info and the click details. The slots array comes from outside, and its first
 * element is overwritten with each source that l receives.
 */
package app.task;

import adsignals.AppData;

import android.content.Context;

import async.AsyncResult;

import com.google.android.gms.internal.ads.e50;
import com.google.android.gms.internal.ads.ks0;
import com.google.android.gms.internal.ads.zzbuc;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalProvider implements ks0{
    public final NativeAdHost host;
    public final e50[] slots;
    public final String signalName;


    public SignalProvider(NativeAdHost host, e50[] slots, String signalName) {
        this.host = host;
        this.slots = slots;
        this.signalName = signalName;
    }

    /**
     * Casts the argument to e50 and stores it in slots[0] before building anything, so the slot is
     * set even when a put below throws JSONException. Four signal objects come from AppData using
     * the host's context and adInfo. The signal name then decides whether a click signal is added.
     */
    @Override
    public final AsyncResult l(Object o) throws JSONException {
        final e50 signalSource = (e50) o;
        NativeAdHost nativeAdHost = host;
        slots[0] = signalSource;

        Context context = nativeAdHost.context;
        zzbuc adInfo = nativeAdHost.adInfo;
        JSONObject assetViewSignal = AppData.assetViewSignal(context, adInfo.q, adInfo.q, adInfo.p, null);
        JSONObject adViewSignal = AppData.adViewSignal(nativeAdHost.context, nativeAdHost.adInfo.p);
        JSONObject scrollViewSignal = AppData.scrollViewSignal(nativeAdHost.adInfo.p);
        JSONObject lockScreenSignal = AppData.lockScreenSignal(nativeAdHost.context, nativeAdHost.adInfo.p);
        JSONObject signals = new JSONObject();
        signals.put("asset_view_signal", assetViewSignal);
        signals.put("ad_view_signal", adViewSignal);
        signals.put("scroll_view_signal", scrollViewSignal);
        signals.put("lock_screen_signal", lockScreenSignal);
        // Only this exact name adds click_signal, built from the host's click view and origin; any
        // other name sends the four view signals alone.
        if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(signalName)) {
            signals.put("click_signal", AppData.clickSignal(null, nativeAdHost.context, nativeAdHost.clickView, nativeAdHost.clickOrigin));
        }
        return signalSource.a(signalName, signals);
    }
}
