// Stand-in for the consent service's form loader.
package consent;

import java.util.function.Supplier;

public final class FormLoader {
    public final Supplier<?> formResources;
    public final Supplier<?> componentProvider;
    public ConsentForm cachedForm;

    public FormLoader(Supplier<?> formResources, Supplier<?> componentProvider) {
        this.formResources = formResources;
        this.componentProvider = componentProvider;
    }
}
