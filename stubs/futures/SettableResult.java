// Stand-in for androidx.work's settable future.
package futures;

import java.util.concurrent.CompletableFuture;

/**
 * No addListener here, unlike androidx.work's ListenableFuture-based SettableFuture.
 */
public final class SettableResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
