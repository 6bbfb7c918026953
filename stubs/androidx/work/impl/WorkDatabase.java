// Stand-in for androidx.work's database: workSpecDao() gives its work specs.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import workmodel.WorkSpec;

public class WorkDatabase {
    public static final class WorkSpecs {
        /**
         * Held in memory only, unlike androidx.work's Room-backed WorkSpecDao.
         */
        public final Map<String, WorkSpec> byId = new HashMap<>();

        public WorkSpec getWorkSpec(String id) {
            return byId.get(id);
        }
    }

    private final WorkSpecs workSpecs = new WorkSpecs();

    public WorkSpecs workSpecDao() {
        return workSpecs;
    }
}
