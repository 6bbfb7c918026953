// Stand-in for androidx.work's worker wrapper.
package workimpl;

import futures.SettableResult;
import work.WorkResult;
import workmodel.WorkSpec;

public final class WorkRunner {
    public interface Worker {
        SettableResult startWork();
    }

    public static final String TAG = "WorkRunner";
    public final WorkSpec workSpec;
    public final Worker worker;
    public SettableResult innerFuture;
    public WorkResult result;
    public boolean finished;

    public WorkRunner(WorkSpec workSpec, Worker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    public void finishWork() {
        finished = true;
    }
}
