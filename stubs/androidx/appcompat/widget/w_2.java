// Stand-in for the consent service's debug settings builder; a is the debug geography (1: EEA).
package androidx.appcompat.widget;

import android.content.Context;

import com.google.android.gms.internal.ads.wt;

import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public int a;
    private final List<String> testDeviceIds = new ArrayList<>();

    public w_2(Context context) {}

    public void a(String testDeviceId) {
        testDeviceIds.add(testDeviceId);
    }

    public wt c() {
        return new wt(a, testDeviceIds);
    }
}
