/*
 * Chains a successful consent update to a new ConsentChecker run; the target must be an
 * InputContentHelper whose callback is the MainActivity, and other kinds do nothing.
 */
package app.wallpaper;

import com.dravero.wp.tulip.gpa.MainActivity;

/** Runnable by kind; kind 11 is the consent update's success callback. */
public final class ConsentUpdateCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ConsentUpdateCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 11)
            new ConsentChecker((MainActivity) ((InputContentHelper) target).callback).checkConsent();
    }
}
