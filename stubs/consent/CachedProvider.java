// Stand-in for the consent service's caching provider: it keeps the first value it gets.
package consent;

import java.util.function.Supplier;

public final class CachedProvider implements Supplier<Object> {
    private final Supplier<?> source;
    private Object value;
    private boolean done;

    private CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    public static CachedProvider of(Supplier<?> source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
