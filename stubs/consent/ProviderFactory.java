// Stand-in for the consent service's provider factory: it gives what its source gives.
package consent;

import java.util.function.Supplier;

public final class ProviderFactory implements Supplier<Object> {
    private final Object source;

    public ProviderFactory(Object source, int kind) {
        this.source = source;
    }

    @Override
    public Object get() {
        return ((Supplier<?>) source).get();
    }
}
