// Stand-in for the ad service's view signals: the given views' place, size and visibility as JSON.
package adsignals;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class AppData {
    private static JSONObject describe(View view) throws JSONException {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new JSONObject().put("x", xy[0]).put("y", xy[1]).put("width", view.getWidth())
                .put("height", view.getHeight()).put("visible", view.isShown());
    }

    public static JSONObject assetViewSignal(Context context, Map<String, View> assets, Map<String, View> clickables, View adView, Object extra) throws JSONException {
        JSONObject signal = new JSONObject();
        for (Map.Entry<String, View> asset : assets.entrySet())
            signal.put(asset.getKey(), describe(asset.getValue()).put("clickable", clickables.containsKey(asset.getKey())));
        return signal;
    }

    public static JSONObject adViewSignal(Context context, View adView) throws JSONException {
        return describe(adView);
    }

    public static JSONObject scrollViewSignal(View adView) throws JSONException {
        for (ViewParent parent = adView.getParent(); parent != null; parent = parent.getParent())
            if (parent instanceof ScrollView) return describe((View) parent);
        return new JSONObject();
    }

    public static JSONObject lockScreenSignal(Context context, View adView) throws JSONException {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return new JSONObject().put("locked", keyguard.isKeyguardLocked()).put("visible", adView.isShown());
    }

    public static JSONObject clickSignal(Object extra, Context context, View clickView, Point clickOrigin) throws JSONException {
        return describe(clickView).put("click_x", clickOrigin.x).put("click_y", clickOrigin.y);
    }
}
