// Stand-in for the ad service's event forwarder.
package adevents;

import com.google.android.gms.internal.ads.gk;

public final class EventForwarder {
    public gk listener;
}
