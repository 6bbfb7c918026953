package androidx.activity;

import com.dravero.wp.tulip.gpa.MainActivity;

import app.wallpaper.ConsentChecker;
import app.wallpaper.InputContentHelper;

/** Runnable by kind; kind 11 is the consent update's success callback. */
public final class i_2 implements Runnable {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 11)
            new ConsentChecker((MainActivity) ((InputContentHelper) target).callback).checkConsent();
    }
}
