// Stand-in for the consent service's consent update: no consent server here, so the requirement
// comes from the debug settings alone and no form resources are sent.
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;

import app.task.TaskRunnable;
import common.AdRequestBuilder;
import params.ConsentRequestParams;

public final class ConsentUpdate implements Runnable {
    private final ConsentComponents components;
    private final ConsentRequestParams params;
    private final Object success;

    public ConsentUpdate(ConsentComponents components, Activity activity, ConsentRequestParams params, Object success, Object failure, int kind, boolean flag) {
        this.components = components;
        this.params = params;
        this.success = success;
    }

    @Override
    public void run() {
        ConsentDebugSettings debugSettings = params.builder.debugSettings;
        // The debug geography alone decides here, on any device, while the UMP SDK honours it only
        // on test devices.
        boolean required = debugSettings != null && debugSettings.geography == 1;
        ConsentInfo info = (ConsentInfo) components.informationProvider.get();
        info.store.preferences.edit().putString("privacy_options_requirement_status", required ? "REQUIRED" : "NOT_REQUIRED").commit();
        ConsentHolder holder = new ConsentHolder();
        holder.first = MainThread.handler;
        holder.fourth = new FormLoader(new AdRequestBuilder(null, 15), null);
        new TaskRunnable(holder, success, new ConsentResult(required ? 1 : 2), 5).run();
    }
}
