/*
 * Tests call reset in setUp so state left by an earlier test in the same JVM cannot leak in. Both
 * helpers queue a task on ConsentComponents' backgroundExecutor. Drain only proves that earlier
 * consent work has finished if that executor runs its tasks one at a time, in submission order.
 */
package com.dravero.wp.tulip.gpa;

import java.util.concurrent.CountDownLatch;

import consent.ConsentComponents;
import data.AppData;

/** Puts the process-wide state back as a new process has it, and steps the consent thread. */
final class AppState {
    static void reset() {
        AppData.preferences = null;
        AppData.favorites = null;
        AppData.adLayout = null;
        AppData.adView = null;
        AppData.consentDebugMode = false;
        AppData.developerMode = false;
        AppData.adLoading = false;
        ConsentComponents.instance = null;
    }

    /** Holds the consent thread until the latch is counted down. */
    static CountDownLatch holdConsentThread(android.content.Context context) {
        CountDownLatch latch = new CountDownLatch(1);
        ConsentComponents.getInstance(context).backgroundExecutor.execute(() -> {
            try { latch.await(); } catch (InterruptedException e) {}
        });
        // The caller must count this latch down before the test ends. While the parked task waits,
        // a later drainConsentThread call queues behind it and, having no timeout, never returns.
        return latch;
    }

    /** Waits until the consent thread has run all it was given. */
    static void drainConsentThread(android.content.Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ConsentComponents.getInstance(context).backgroundExecutor.execute(done::countDown);
        done.await();
    }
}
