/*
 * Runs one of several unrelated jobs, chosen in run by kind: kinds 0 to 13 each have their own
 * case and every other value falls to the default branch. The three Object fields carry each job's
 * inputs and are cast differently in each case, so the objects supplied must match the kind. No
 * case shares state with another. Cases 4, 11, 12 and 13 block on get of a future, so the thread
 * that calls run waits until that value is ready.
 */
package app.task;

import adclient.InternalAdRequest;
import adevents.EventForwarder;
import adquery.QueryCallback;
import adview.AdRequestWrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.wallpaper.ConsentUpdateCallback;
import app.wallpaper.InputContentHelper;

import browser.CookieSupport;

import common.AdRequestBuilder;

import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.n60;
import com.google.android.gms.internal.ads.nt;

import consent.ActionHandler;
import consent.CachedProvider;
import consent.ConsentForm;
import consent.ConsentHolder;
import consent.ConsentResult;
import consent.FormComponent;
import consent.FormFactory;
import consent.FormLoader;
import consent.FormResources;
import consent.MainThread;
import consent.ProviderFactory;

import foreground.ForegroundDispatcher;

import futures.SettableResult;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import provider.ResultCallable;
import provider.ResultConsumer;

import shared.ExtrasHolder;
import shared.Holder;

import strings.StringHelper;

import work.WorkLogger;
import work.WorkResult;

import workimpl.ExecutionListener;
import workimpl.WorkManagerCore;
import workimpl.WorkRunner;

import workmodel.WorkSpec;

import workutil.ComponentHelper;
import workutil.DelegateProvider;

/** Runnable whose work is selected by {@code kind}. */
public final class TaskRunnable implements Runnable{
    /**
     * Fixed at construction. Values 0 to 13 select a case, and any other value runs the
     * constraint-proxy update in the default branch.
     */
    public final int kind;
    /**
     * Holds untyped inputs whose meaning depends on kind. If kind and the objects supplied don't
     * match, run throws ClassCastException at the cast.
     */
    public Object target;
    public Object payload;
    public Object extra;
    /**
     * Stores its first argument in extra, its second in target and its third in payload, which is
     * a different order from the four-argument constructor. The boolean is never read.
     */
    public TaskRunnable(Object t, Object p, Object e, int kind, boolean extra) {
        this.kind = kind;
        this.extra = t;
        this.target = p;
        this.payload = e;
    }

    /**
     * Leaves target, payload and extra null. They must be assigned before run, because every
     * branch dereferences at least one of them.
     */
    public TaskRunnable(int i) {
        this.kind = i;
    }

    public TaskRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Serves a request from a signal cache. A fresh entry is delivered at once;
                // otherwise the request waits in the pending list for its key.
                SignalCache signalCache = (SignalCache) target;
                // Entries are keyed by whether the WebView accepts third-party cookies.
                boolean acceptsThirdPartyCookies = false;
                // Without a WebView payload, or when no cookie manager is returned, the key stays
                // false.
                if (payload instanceof WebView) {
                    CookieManager cookieManager = CookieSupport.getCookieManager();
                    if (cookieManager != null) {
                        acceptsThirdPartyCookies = cookieManager.acceptThirdPartyCookies((WebView) payload);
                    }
                }
                CachedSignal cachedSignal = signalCache.entries.get(Boolean.valueOf(acceptsThirdPartyCookies));
                Pair pendingRequest = (Pair) extra;
                if (cachedSignal != null) {
                    // The comparison is strict, so an entry that expires exactly now counts as
                    // expired. For example, expiresAt = now + 5000 delivers the entry with true as
                    // the third argument, while expiresAt = now queues the request.
                    if (cachedSignal.expiresAt > System.currentTimeMillis()) {
                        signalCache.deliver(cachedSignal, pendingRequest, true);
                        return;
                    }
                }
                // The stale entry stays in entries, and only the request is queued. An existing
                // list for the key is reused, so requests for the same key pile up in arrival
                // order.
                List list = signalCache.pending.get(Boolean.valueOf(acceptsThirdPartyCookies));
                if (list == null) {
                    list = new ArrayList();
                    signalCache.pending.put(Boolean.valueOf(acceptsThirdPartyCookies), list);
                }
                list.add(pendingRequest);
                return;
            case 1:
                n60 actionReporter = (n60) target;
                // Works on a copy so per-call parameters never change the reporter's own map.
                // ConcurrentHashMap rejects null keys and values, and the isEmpty checks below
                // keep nulls out.
                ConcurrentHashMap params = new ConcurrentHashMap(actionReporter.a);
                String action = (String) payload;
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                // Adds each pair with a non-empty key and value, in array order, so a later pair
                // overwrites an earlier one with the same key, including the action entry. For
                // example, pairs (a,1), (a,2) and (b,"") leave a=2 and add nothing for b.
                int i = 0;
                while (true) {
                    Pair[] pairs = (Pair[]) extra;
                    if (i < pairs.length) {
                        Pair pair = pairs[i];
                        String key = (String) pair.first;
                        String value = (String) pair.second;
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            params.put(key, value);
                        }
                        i++;
                    } else {
                        // Runs once, after every pair has been checked.
                        actionReporter.b(params, false);
                        return;
                    }
                }
            case 2:
                AlertController controller = (AlertController) extra;
                // Passes target and payload, in that order, as the two indicator views for the
                // controller's scroll view.
                AlertController.manageScrollIndicators(controller.scrollView, (View) target, (View) payload);
                return;
            case 3:
                final AdRequestWrapper adRequestWrapper = (AdRequestWrapper) payload;
                final Context context = (Context) target;
                final InternalAdRequest adRequest = adRequestWrapper.internalRequest;
                // Builds the query object from the context and the wrapper's internal request,
                // then passes extra, cast to QueryCallback, to its j method.
                new bo(context, 0, adRequest).j((QueryCallback) extra);
                return;
            case 4:
                String actionName = (String) target;
                // A null or empty name is logged and the action is dropped. Names are lower-cased,
                // so handlers see one spelling whatever case the caller used.
                if (TextUtils.isEmpty(actionName)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    return;
                }
                String actionKey = actionName.toLowerCase();
                String args = (String) payload;
                JSONObject argsJson = null;
                // Missing args become an empty object. Args that fail to parse abort the whole
                // action before any handler runs.
                if (TextUtils.isEmpty(args)) {
                    argsJson = new JSONObject();
                } else {
                    try {
                        argsJson = new JSONObject(args);
                    } catch (JSONException unused) {
                        Log.d("UserMessagingPlatform", "Action[" + actionKey + "]: failed to parse args: " + args);
                        return;
                    }
                }
                Log.d("UserMessagingPlatform", "Action[" + actionKey + "]: " + argsJson.toString());
                // Tries the handlers in array order, each on its own executor, and blocks this
                // thread until that handler answers. The first true ends the action; false, a
                // thrown error or an interrupt moves on to the next handler. If no handler returns
                // true, the action ends with no further log.
                int handlerIndex = 0;
                while (true) {
                    ActionHandler[] handlers = (ActionHandler[]) extra;
                    if (handlerIndex < handlers.length) {
                        ActionHandler actionHandler = handlers[handlerIndex];
                        // The Boolean this task returns decides whether later handlers still get
                        // the action.
                        FutureTask futureTask = new FutureTask(new TaskCallable(actionHandler, actionKey, argsJson, 3));
                        actionHandler.executor().execute(futureTask);
                        try {
                            if (((Boolean) futureTask.get()).booleanValue()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform", StringHelper.concat("Failed to run Action[", actionKey, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + actionKey + "]: ", e);
                        }
                        handlerIndex++;
                    } else {
                        return;
                    }
                }
            case 5:
                // Always posts the update callback first. Then, unless the result status is 2, it
                // builds a consent form and hands it to the main thread.
                InputContentHelper inputContentHelper = (InputContentHelper) payload;
                ConsentUpdateCallback callback = new ConsentUpdateCallback(inputContentHelper, 11);
                ConsentHolder consentHolder = (ConsentHolder) target;
                ((Handler) consentHolder.first).post(callback);
                if (((ConsentResult) extra).status != 2) {
                    FormLoader formLoader = (FormLoader) consentHolder.fourth;
                    FormResources formResources = (FormResources) formLoader.formResources.get();
                    // The callback has already been posted, so a missing resource only skips
                    // building the form.
                    if (formResources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                        return;
                    }
                    FormComponent formComponent = (FormComponent) formLoader.componentProvider.get();
                    ConsentHolder components = formComponent.holder;
                    AdRequestBuilder appProvider = (AdRequestBuilder) components.first;
                    CachedProvider firstProvider = CachedProvider.of(new ProviderFactory(appProvider, 1));
                    AdRequestBuilder resourcesProvider = new AdRequestBuilder(formResources, 15);
                    // Created unbound so the graph built below can depend on it before
                    // formProvider exists. It is bound below, which closes the cycle through
                    // innerHolder.
                    DelegateProvider formDelegate = new DelegateProvider(18);
                    AdRequestBuilder builder = (AdRequestBuilder) components.first;
                    CachedProvider fifthProvider = (CachedProvider) components.fifth;
                    ExtrasHolder extras = (ExtrasHolder) components.seventh;
                    CachedProvider secondProvider = (CachedProvider) components.second;
                    // Takes formDelegate before it is bound. Building this factory stores the
                    // delegate and does not read it yet.
                    FormFactory innerFactory = new FormFactory(builder, firstProvider, fifthProvider, extras, formDelegate, secondProvider, 2);
                    Holder innerHolder = new Holder(firstProvider, 5, innerFactory);
                    CachedProvider thirdProvider = (CachedProvider) components.third;
                    CachedProvider formProvider = CachedProvider.of(new FormFactory(builder, thirdProvider, firstProvider, secondProvider, resourcesProvider, innerHolder, 1));
                    // The delegate may only be bound once.
                    if (((CachedProvider) formDelegate.delegate) != null) {
                        throw new IllegalStateException();
                    }
                    formDelegate.delegate = formProvider;
                    final ConsentForm consentForm = (ConsentForm) formDelegate.get();
                    // The flag is set before posting, so the loader never receives the form
                    // unflagged.
                    consentForm.cached = true;
                    // PostedTask kind 2 carries the loader and the finished form to the
                    // main-thread handler.
                    MainThread.handler.post(new PostedTask(formLoader, 2, consentForm));
                    return;
                }
                return;
            case 6:
                ResultCallable resultCallable = (ResultCallable) target;
                Object result = null;
                try {
                    // The callable runs on this thread. Its result is then posted through the
                    // handler in extra, so the consumer runs on that handler's thread.
                    result = resultCallable.call();
                } catch (Exception ignored) {
                    // A failed call delivers null to the consumer.
                }
                ((Handler) extra).post(new PostedTask((ResultConsumer) payload, 6, result));
                return;
            case 7:
                // Looks up the spec by the id in payload. Unknown ids and specs without
                // constraints are ignored.
                WorkSpec workSpec = ((WorkDatabase) target).workSpecDao().getWorkSpec((String) payload);
                if (workSpec != null && workSpec.hasConstraints()) {
                    // The map, the list and the tracker change under one lock, so the tracker is
                    // always replaced with the complete current list.
                    synchronized (((ForegroundDispatcher) extra).lock) {
                        ((ForegroundDispatcher) extra).workSpecsById.put((String) payload, workSpec);
                        ((ForegroundDispatcher) extra).trackedWorkSpecs.add(workSpec);
                        ForegroundDispatcher dispatcher = (ForegroundDispatcher) extra;
                        dispatcher.constraintsTracker.replace(dispatcher.trackedWorkSpecs);
                    }
                    return;
                }
                return;
            case 8:
                WorkManagerCore workManager = (WorkManagerCore) target;
                // Starts the work whose id is payload, passing extra as its extras.
                workManager.processor.startWork((String) payload, (ExtrasHolder) extra);
                return;
            case 9:
                ImageLoader imageLoader = (ImageLoader) extra;
                Holder imageTarget = (Holder) payload;
                // Drops the bitmap when the loader reports this target as stale. A null bitmap
                // also leaves the ImageView unchanged.
                if (!imageLoader.isStale(imageTarget)) {
                    Bitmap bitmap = (Bitmap) target;
                    if (bitmap != null) {
                        ((ImageView) imageTarget.value).setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                // Reads the listener once. When it is null, the event named in payload and its
                // parameter map in extra are dropped.
                gk eventListener = (nt) ((EventForwarder) target).listener;
                if (eventListener != null) {
                    eventListener.c((String) payload, (HashMap) extra);
                    return;
                }
                return;
            case 11:
                // A failed future is treated as needing a reschedule.
                boolean needsReschedule = true;
                try {
                    // Blocks until the future completes. Its value goes to the listener along with
                    // the work id in payload.
                    needsReschedule = (Boolean) ((SettableResult) extra).get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((ExecutionListener) target).onExecuted((String) payload, needsReschedule);
                return;
            case 12:
                WorkRunner workRunner = (WorkRunner) extra;
                SettableResult resultFuture = (SettableResult) payload;
                // Waits for the future in target to complete, then starts the worker. Any
                // Throwable from that wait or from startWork goes into resultFuture instead of
                // being thrown.
                try {
                    ((SettableResult) target).get();
                    WorkLogger.get().debug(WorkRunner.TAG, "Starting work for " + workRunner.workSpec.id);
                    // Keeps the worker's returned value in innerFuture and sets the same value on
                    // resultFuture.
                    resultFuture.set(workRunner.innerFuture = workRunner.worker.startWork());
                    return;
                } catch (Throwable throwable) {
                    resultFuture.setException(throwable);
                    return;
                }
            case 13:
                String workName = (String) payload;
                WorkRunner finishedRunner = (WorkRunner) extra;
                try {
                    // Records the worker's result. A null result, a cancellation, an interrupt or
                    // an execution failure is only logged and leaves finishedRunner.result
                    // unchanged.
                    try {
                        WorkResult workResult = (WorkResult) ((SettableResult) target).get();
                        if (workResult == null) {
                            WorkLogger.get().error(WorkRunner.TAG, finishedRunner.workSpec.id + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        WorkLogger.get().debug(WorkRunner.TAG, String.format("%s returned a %s result.", finishedRunner.workSpec.id, workResult));
                        finishedRunner.result = workResult;
                        return;
                    } catch (CancellationException e) {
                        WorkLogger.get().info(WorkRunner.TAG, workName + " was cancelled", e);
                        return;
                    } catch (InterruptedException e) {
                        WorkLogger.get().error(WorkRunner.TAG, workName + " failed because it threw an exception/error", e);
                        return;
                    } catch (ExecutionException e) {
                        WorkLogger.get().error(WorkRunner.TAG, workName + " failed because it threw an exception/error", e);
                        return;
                    }
                } finally {
                    // Runs on every path, including each early return and each caught failure, so
                    // the runner is always finished once this task ends.
                    finishedRunner.finishWork();
                }
            default:
                // Any kind outside 0 to 13 lands here. Each of the intent's four flags, false when
                // absent, enables or disables the matching constraint proxy component.
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) extra;
                final Context receiverContext = (Context) payload;
                final Intent intent = (Intent) target;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")");
                    ComponentHelper.setComponentEnabled(receiverContext, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    ComponentHelper.setComponentEnabled(receiverContext, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    ComponentHelper.setComponentEnabled(receiverContext, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    ComponentHelper.setComponentEnabled(receiverContext, ConstraintProxy.NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    // Finishing the pending broadcast result in finally releases it even when a
                    // component update throws.
                    pendingResult.finish();
                }
        }
    }
}
