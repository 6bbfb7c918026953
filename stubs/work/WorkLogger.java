// Stand-in for androidx.work's logger, writing to android.util.Log.
package work;

import android.util.Log;

public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    public void error(String tag, String message, Throwable... throwable) {
        // A null array throws here, while androidx.work's Logger allows null.
        Log.e(tag, message, throwable.length > 0 ? throwable[0] : null);
    }
}
