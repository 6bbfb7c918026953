/*
 * Drives TaskRunnable through each kind with hand-built targets and checks the effects. run()
 * executes synchronously on the test thread, and idle() drains the main looper for work a kind
 * posts there, so tests that post must call idle() before asserting. Each test builds exactly the
 * target, payload and extra types that kind casts to, so a wrong type fails with a
 * ClassCastException rather than an assertion.
 */
package app.task;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy;

import com.google.android.gms.internal.ads.e50;
import com.google.android.gms.internal.ads.n60;
import com.google.android.gms.internal.ads.nt;
import com.google.android.gms.internal.ads.zzbuc;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import adevents.EventForwarder;
import adquery.QueryCallback;
import adview.AdRequestWrapper;
import app.wallpaper.ConsentUpdateCallback;
import app.wallpaper.InputContentHelper;
import common.AdRequestBuilder;
import consent.ActionHandler;
import consent.CachedProvider;
import consent.ConsentHolder;
import consent.ConsentResult;
import consent.FormComponent;
import consent.FormLoader;
import consent.FormResources;
import foreground.ForegroundDispatcher;
import futures.SettableResult;
import provider.ResultCallable;
import provider.ResultConsumer;
import shared.ExtrasHolder;
import work.WorkResult;
import workimpl.ExecutionListener;
import workimpl.WorkManagerCore;
import workimpl.WorkRunner;
import workmodel.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Calls run() directly instead of posting it, so effects made without a Handler are visible on
     * return.
     */
    private static void run(Object target, Object payload, Object extra, int kind) {
        new TaskRunnable(target, payload, extra, kind).run();
    }

    /**
     * Needed because Robolectric's main looper is paused: posted callbacks stay queued until this
     * drains them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The entry expires 60 s ahead, so its value reaches the request's consumer; once it is
     * replaced by one that expired 1 ms ago, the request is queued under key false instead and the
     * consumer isn't called again, leaving one delivery.
     */
    @Test
    public void kind0DeliversAFreshCachedSignalAndQueuesTheRequestOtherwise() {
        SignalCache cache = new SignalCache();
        List<Object> got = new ArrayList<>();
        Pair<String, Consumer<Object>> request = new Pair<>("request", got::add);
        cache.entries.put(false, new CachedSignal("signal", System.currentTimeMillis() + 60000));
        run(cache, null, request, 0);
        assertEquals(List.of("signal"), got);
        cache.entries.put(false, new CachedSignal("old", System.currentTimeMillis() - 1));
        run(cache, null, request, 0);
        assertEquals(List.of(request), cache.pending.get(false));
        assertEquals(1, got.size());
    }

    /**
     * Only pairs with both a non-empty key and a non-empty value are added: k=v is kept, the
     * empty-key and empty-value pairs are dropped, and action=click joins them, while base stays
     * as it was, so the report is built on a copy.
     */
    @Test
    public void kind1ReportsTheActionAndNonEmptyPairsOnACopy() {
        Map<String, String> base = new HashMap<>(Map.of("base", "1"));
        n60 reporter = new n60(base);
        run(reporter, "click", new Pair[] {new Pair<>("k", "v"), new Pair<>("", "x"), new Pair<>("e", "")}, 1);
        assertEquals(Map.of("base", "1", "action", "click", "k", "v"), reporter.reported);
        assertEquals(Map.of("base", "1"), base);
    }

    /**
     * The scroll view can scroll only downward, direction greater than 0, so the up indicator must
     * be INVISIBLE rather than GONE and the down one VISIBLE.
     */
    @Test
    public void kind2ShowsEachIndicatorWhileTheViewCanScrollThatWay() {
        AlertController controller = new AlertController();
        controller.scrollView = new View(context) {
            @Override
            public boolean canScrollVertically(int direction) {
                return direction > 0;
            }
        };
        View up = new View(context), down = new View(context);
        run(up, down, controller, 2);
        assertEquals(View.INVISIBLE, up.getVisibility());
        assertEquals(View.VISIBLE, down.getVisibility());
    }

    /**
     * A plain request from AdRequestBuilder(22) must produce exactly one failure callback.
     */
    @Test
    public void kind3AnswersTheAdQueryWithAFailure() {
        List<String> failures = new ArrayList<>();
        run(context, new AdRequestWrapper(new AdRequestBuilder(22)), (QueryCallback) failures::add, 3);
        assertEquals(1, failures.size());
    }

    /**
     * The inline executor makes each handle() call happen during run(); takes lets a handler
     * decline with null or false, or accept with true.
     */
    private static ActionHandler handler(Boolean takes, List<String> seen) {
        return new ActionHandler() {
            public Executor executor() {
                return Runnable::run;
            }

            public boolean handle(String action, JSONObject args) {
                seen.add(action + args);
                return takes;
            }
        };
    }

    /**
     * The handlers return null, false, true, true, so dispatch stops at the third and seen holds
     * three entries, the last showing ShowForm lower-cased with its JSON args. Unparseable args,
     * and an empty action with null args, reach no handler.
     */
    @Test
    public void kind4DispatchesTheLowerCasedActionUntilAHandlerTakesIt() {
        List<String> seen = new ArrayList<>();
        ActionHandler[] handlers = {handler(null, seen), handler(false, seen), handler(true, seen), handler(true, seen)};
        run("ShowForm", "{\"a\":1}", handlers, 4);
        assertEquals(3, seen.size());
        assertEquals("showform{\"a\":1}", seen.get(2));
        run("x", "not json", handlers, 4);
        run("", null, handlers, 4);
        assertEquals(3, seen.size());
    }

    @Test
    public void kind5PostsTheSuccessCallbackAndCachesAFormOnlyWhenOneIsNeeded() {
        List<Runnable> posted = new ArrayList<>();
        ConsentHolder holder = new ConsentHolder();
        // Overriding sendMessageAtTime captures every post made through this handler without
        // queueing it, so the success callback can be inspected but never runs.
        holder.first = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long at) {
                return posted.add(message.getCallback());
            }
        };
        ConsentHolder components = new ConsentHolder();
        // A kind 15 provider whose get() returns the context; the other form parts come from
        // providers of a fixed string.
        components.first = new AdRequestBuilder(context, 15);
        components.second = components.third = components.fifth = CachedProvider.of(() -> "part");
        FormLoader loader = new FormLoader(FormResources::new, () -> new FormComponent(components));
        holder.fourth = loader;
        InputContentHelper success = new InputContentHelper(null);
        // Result 2 must post the success callback but cache no form; result 1 must also cache a
        // form marked cached, and a loader whose resources supplier gives null caches nothing.
        run(holder, success, new ConsentResult(2), 5);
        ConsentUpdateCallback callback = (ConsentUpdateCallback) posted.get(0);
        assertEquals(11, callback.kind);
        assertSame(success, callback.target);
        // Lets any main-looper work finish before cachedForm is read.
        idle();
        assertNull(loader.cachedForm);
        run(holder, success, new ConsentResult(1), 5);
        idle();
        assertTrue(loader.cachedForm.cached);
        FormLoader withoutResources = new FormLoader(() -> null, null);
        holder.fourth = withoutResources;
        run(holder, success, new ConsentResult(1), 5);
        idle();
        assertNull(withoutResources.cachedForm);
    }

    /**
     * The callable's value is handed to the consumer through the main Handler, and a throwing
     * callable yields null instead; both arrive only after idle(), in posting order.
     */
    @Test
    public void kind6PostsTheCallResultOrNullWhenTheCallFails() {
        List<Object> got = new ArrayList<>();
        Handler main = new Handler(Looper.getMainLooper());
        run((ResultCallable) () -> "result", (ResultConsumer) got::add, main, 6);
        run((ResultCallable) () -> { throw new IllegalStateException(); }, (ResultConsumer) got::add, main, 6);
        idle();
        assertEquals(Arrays.asList("result", null), got);
    }

    /**
     * Of the ids a, b and missing, only a has constraints, so it alone is recorded by id and
     * passed to the constraints tracker; an unconstrained spec and an unknown id are skipped.
     */
    @Test
    public void kind7TracksOnlyKnownConstrainedWorkSpecs() {
        WorkDatabase database = new WorkDatabase();
        WorkSpec constrained = new WorkSpec("a", true);
        database.workSpecDao().byId.put("a", constrained);
        database.workSpecDao().byId.put("b", new WorkSpec("b", false));
        ForegroundDispatcher dispatcher = new ForegroundDispatcher();
        for (String id : new String[] {"a", "b", "missing"}) run(database, id, dispatcher, 7);
        assertEquals(Map.of("a", constrained), dispatcher.workSpecsById);
        assertEquals(List.of(constrained), dispatcher.constraintsTracker.tracked);
    }

    /**
     * The processor must receive the very extras object, not a copy, under the work id.
     */
    @Test
    public void kind8StartsTheWorkWithItsExtras() {
        WorkManagerCore manager = new WorkManagerCore();
        ExtrasHolder extras = new ExtrasHolder();
        run(manager, "work", extras, 8);
        assertSame(extras, manager.processor.started.get("work"));
    }

    /**
     * Without a listener the first event is dropped; once a listener is set it gets the event name
     * and the same params map instance.
     */
    @Test
    public void kind10ForwardsTheEventOnlyToASetListener() {
        EventForwarder forwarder = new EventForwarder();
        run(forwarder, "dropped", new HashMap<>(), 10);
        nt listener = new nt();
        forwarder.listener = listener;
        HashMap<String, String> params = new HashMap<>(Map.of("k", "v"));
        run(forwarder, "loaded", params, 10);
        assertEquals(1, listener.events.size());
        assertEquals("loaded", listener.events.get(0).first);
        assertSame(params, listener.events.get(0).second);
    }

    /**
     * Each report joins the id and the reschedule flag: the completed future passes on its own
     * false, giving afalse, while a failed future reports true, giving btrue.
     */
    @Test
    public void kind11ReportsTheFutureOrAReschedulingWhenItFailed() {
        List<String> reports = new ArrayList<>();
        ExecutionListener listener = (id, reschedule) -> reports.add(id + reschedule);
        SettableResult done = new SettableResult(), failed = new SettableResult();
        done.set(false);
        failed.setException(new IllegalStateException());
        run(listener, "a", done, 11);
        run(listener, "b", failed, 11);
        assertEquals(List.of("afalse", "btrue"), reports);
    }

    /**
     * With ready complete, the future the worker's supplier returns becomes both result's value
     * and innerFuture; when the supplier throws, failed completes exceptionally instead.
     */
    @Test
    public void kind12StartsTheWorkerOrFailsTheResult() throws Exception {
        SettableResult ready = new SettableResult(), inner = new SettableResult(), result = new SettableResult(), failed = new SettableResult();
        ready.set(null);
        WorkRunner runner = new WorkRunner(new WorkSpec("w", false), () -> inner);
        run(ready, result, runner, 12);
        assertSame(inner, result.get());
        assertSame(inner, runner.innerFuture);
        run(ready, failed, new WorkRunner(new WorkSpec("x", false), () -> { throw new IllegalStateException(); }), 12);
        assertTrue(failed.isCompletedExceptionally());
    }

    /**
     * A fresh runner for each future: only the non-null WorkResult is kept, a null value and a
     * cancelled future both leave result null, and finished is set every time.
     */
    @Test
    public void kind13KeepsANonNullResultAndAlwaysFinishes() {
        WorkResult success = new WorkResult();
        SettableResult[] futures = {new SettableResult(), new SettableResult(), new SettableResult()};
        futures[0].set(success);
        futures[1].set(null);
        futures[2].cancel(true);
        for (SettableResult future : futures) {
            WorkRunner runner = new WorkRunner(new WorkSpec("w", false), null);
            run(future, "w", runner, 13);
            assertTrue(runner.finished);
            assertSame(future == futures[0] ? success : null, runner.result);
        }
    }

    /**
     * The battery and network extras are true and storage's is absent, so only those two proxies
     * are enabled and storage's is disabled; a done shadow future shows the broadcast was
     * finished.
     */
    @Test
    public void defaultKindSetsTheConstraintProxiesAndFinishesTheBroadcast() {
        Intent intent = new Intent().putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        // Constructed directly so the test can check afterwards that it was finished.
        BroadcastReceiver.PendingResult pending = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        run(intent, context, pending, 14);
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, ConstraintProxy.BatteryNotLowProxy.class)));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, ConstraintProxy.NetworkStateProxy.class)));
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, ConstraintProxy.StorageNotLowProxy.class)));
        assertTrue(shadowOf(pending).getFuture().isDone());
    }

    /**
     * The host has a headline asset view and a click origin of (3, 4). Each call stores the source
     * in slots[0]; the view-signals name must yield the four view signals, including the headline
     * asset but no click signal, and the click-signals name must yield click_x 3, the origin's x.
     */
    @Test
    public void signalProviderHandsTheViewSignalsToTheSource() throws Exception {
        View ad = new View(context), headline = new View(context);
        NativeAdHost host = new NativeAdHost(context, new zzbuc(ad, Map.of("headline", headline)), headline, new Point(3, 4));
        e50[] slots = new e50[1];
        e50 source = new e50();
        JSONObject signals = (JSONObject) new SignalProvider(host, slots, "google.afma.nativeAds.getViewSignals").l(source).value;
        assertSame(source, slots[0]);
        for (String name : new String[] {"asset_view_signal", "ad_view_signal", "scroll_view_signal", "lock_screen_signal"})
            assertTrue(signals.has(name));
        assertTrue(signals.getJSONObject("asset_view_signal").has("headline"));
        assertFalse(signals.has("click_signal"));
        signals = (JSONObject) new SignalProvider(host, slots, "google.afma.nativeAds.getPublisherCustomRenderedClickSignals").l(source).value;
        assertEquals(3, signals.getJSONObject("click_signal").getInt("click_x"));
    }
}
