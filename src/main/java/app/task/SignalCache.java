/*
 * Kind 0 tasks read and fill these maps: an entry still before its expiry is delivered at once,
 * otherwise the request waits in pending under the same key.
 */
package app.task;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Cached signals and queued requests, each keyed by whether third-party cookies are accepted. */
public final class SignalCache {
    public final Map<Boolean, CachedSignal> entries = new HashMap<>();
    /**
     * Each queued request is a Pair whose second is the Consumer that deliver hands the value to,
     * on the caller's thread.
     */
    public final Map<Boolean, List<Pair>> pending = new HashMap<>();

    /** Hands the signal's value to the request's consumer, its second. */
    @SuppressWarnings("unchecked")
    public void deliver(CachedSignal signal, Pair request, boolean fromCache) {
        ((Consumer<Object>) request.second).accept(signal.value);
    }
}
