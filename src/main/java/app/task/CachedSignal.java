/*
 * A value paired with the wall-clock millisecond time after which it counts as stale.
 */
package app.task;

public final class CachedSignal {
    public final Object value;
    public final long expiresAt;

    public CachedSignal(Object value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
