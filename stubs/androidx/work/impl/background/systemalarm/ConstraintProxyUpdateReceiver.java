// Stand-in for androidx.work's proxy update receiver; TAG is its log tag.
package androidx.work.impl.background.systemalarm;

/**
 * Not a receiver here, only its tag.
 */
public final class ConstraintProxyUpdateReceiver {
    public static final String TAG = "ConstraintProxyUpdateReceiver";
}
