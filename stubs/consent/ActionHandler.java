// Stand-in for the consent service's form action handler.
package consent;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public interface ActionHandler {
    Executor executor();

    /** True when this handler takes the action. */
    boolean handle(String action, JSONObject args);
}
