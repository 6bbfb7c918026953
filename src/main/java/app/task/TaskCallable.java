/*
 * call() casts target to ActionHandler whatever kind was given, passing first as the action and
 * second as its JSON arguments, so an executor running it yields handle()'s boolean.
 */
package app.task;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import consent.ActionHandler;

/** Callable whose work is selected by kind; kind 3 asks an ActionHandler about an action. */
public final class TaskCallable implements Callable<Object> {
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskCallable(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return ((ActionHandler) target).handle((String) first, (JSONObject) second);
    }
}
