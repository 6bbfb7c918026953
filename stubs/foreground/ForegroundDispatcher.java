// Stand-in for androidx.work's foreground dispatcher and its constraints tracker.
package foreground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import workmodel.WorkSpec;

public final class ForegroundDispatcher {
    public static final class ConstraintsTracker {
        public List<WorkSpec> tracked = new ArrayList<>();

        public void replace(Iterable<WorkSpec> workSpecs) {
            // Only keeps a copy; androidx.work's tracker also starts watching these specs'
            // constraints.
            List<WorkSpec> copy = new ArrayList<>();
            for (WorkSpec spec : workSpecs) copy.add(spec);
            tracked = copy;
        }
    }

    public final Object lock = new Object();
    public final Map<String, WorkSpec> workSpecsById = new HashMap<>();
    public final Set<WorkSpec> trackedWorkSpecs = new HashSet<>();
    public final ConstraintsTracker constraintsTracker = new ConstraintsTracker();
}
