// Stand-in for the consent service's form providers; kind 1 makes the ConsentForm.
package consent;

import java.util.function.Supplier;

public final class FormFactory implements Supplier<Object> {
    private final int kind;

    public FormFactory(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 1 ? new ConsentForm() : null;
    }
}
