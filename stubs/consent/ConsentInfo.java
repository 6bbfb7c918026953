// Stand-in for the consent service's consent information and its store.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final ConsentComponents components;
    public final Store store;

    public static final class Store {
        /** The app's default preferences, where the IABTCF_ keys live. */
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    ConsentInfo(ConsentComponents components, Context context) {
        this.components = components;
        store = new Store(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /** Drops what this stand-in stored. */
    public void reset() {
        store.preferences.edit().remove("privacy_options_requirement_status").commit();
    }
}
