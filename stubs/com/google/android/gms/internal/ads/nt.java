// Stand-in for the ad service's event listener: it keeps the events it is given.
package com.google.android.gms.internal.ads;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class nt implements gk {
    public final List<Pair<String, HashMap>> events = new ArrayList<>();

    @Override
    public void c(String event, HashMap params) {
        events.add(new Pair<>(event, params));
    }
}
