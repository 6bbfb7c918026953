/*
 * Writes its value into a target on whichever thread runs it, so posting it to a Handler moves
 * that write onto the Handler's looper.
 */
package app.task;

import consent.ConsentForm;
import consent.FormLoader;
import provider.ResultConsumer;

/** Runnable posted to a thread; kind 2 hands a cached form to its loader, kind 6 a result. */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public PostedTask(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any kind other than 2 is treated as a result delivery, so the target must then be a
        // ResultConsumer or the cast fails.
        if (kind == 2)
            ((FormLoader) target).cachedForm = (ConsentForm) value;
        else
            ((ResultConsumer) target).accept(value);
    }
}
