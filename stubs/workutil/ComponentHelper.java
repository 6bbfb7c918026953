// Stand-in for androidx.work's package-manager helper.
package workutil;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentHelper {
    public static void setComponentEnabled(Context context, Class<?> component, boolean enabled) {
        // Exceptions propagate here, while androidx.work's PackageManagerHelper catches and logs
        // them.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
