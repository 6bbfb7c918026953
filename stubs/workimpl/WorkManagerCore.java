// Stand-in for androidx.work's manager and its processor, which keeps the work it starts.
package workimpl;

import java.util.LinkedHashMap;
import java.util.Map;

import shared.ExtrasHolder;

public final class WorkManagerCore {
    public static final class Processor {
        public final Map<String, ExtrasHolder> started = new LinkedHashMap<>();

        /** False when the work is running already. */
        public synchronized boolean startWork(String id, ExtrasHolder extras) {
            if (started.containsKey(id)) return false;
            // Only records the work; androidx.work's Processor also starts a WorkerWrapper.
            started.put(id, extras);
            return true;
        }
    }

    public final Processor processor = new Processor();
}
