// Stand-in for androidx.work's execution listener.
package workimpl;

public interface ExecutionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
