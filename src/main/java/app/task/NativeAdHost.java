/*
 * Carries what signal gathering needs about one native ad: the context, the ad's zzbuc info, the
 * view that was clicked and the click's origin point, all fixed at construction.
 */
package app.task;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.internal.ads.zzbuc;

public final class NativeAdHost {
    public final Context context;
    public final zzbuc adInfo;
    public final View clickView;
    public final Point clickOrigin;

    public NativeAdHost(Context context, zzbuc adInfo, View clickView, Point clickOrigin) {
        this.context = context;
        this.adInfo = adInfo;
        this.clickView = clickView;
        this.clickOrigin = clickOrigin;
    }
}
