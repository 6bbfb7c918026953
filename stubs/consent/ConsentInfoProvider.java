// Stand-in for the consent service's provider of its ConsentInfo.
package consent;

import java.util.function.Supplier;

public final class ConsentInfoProvider implements Supplier<Object> {
    private final ConsentInfo info;

    public ConsentInfoProvider(ConsentInfo info) {
        this.info = info;
    }

    @Override
    public Object get() {
        return info;
    }
}
