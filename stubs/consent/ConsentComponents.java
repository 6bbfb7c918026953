// Stand-in for the consent service's component graph, one per process.
package consent;

import android.content.Context;

public final class ConsentComponents {
    public static ConsentComponents instance;
    public final ConsentInfoProvider informationProvider;
    public final ConsentExecutor backgroundExecutor = new ConsentExecutor();

    private ConsentComponents(Context context) {
        informationProvider = new ConsentInfoProvider(new ConsentInfo(this, context));
    }

    public static synchronized ConsentComponents getInstance(Context context) {
        if (instance == null) instance = new ConsentComponents(context.getApplicationContext());
        return instance;
    }
}
