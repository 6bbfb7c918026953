// Stand-in for the consent service's delegating provider, bound after it is made.
package workutil;

import java.util.function.Supplier;

public final class DelegateProvider implements Supplier<Object> {
    public Supplier<?> delegate;

    public DelegateProvider(int kind) {}

    @Override
    public Object get() {
        return delegate.get();
    }
}
