// Stand-in for the consent service's form providers; kind 1 makes the ConsentForm.
package androidx.appcompat.widget;

import java.util.function.Supplier;

import consent.ConsentForm;

public final class u_2 implements Supplier<Object> {
    private final int kind;

    public u_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 1 ? new ConsentForm() : null;
    }
}
