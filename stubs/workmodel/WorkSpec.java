// Stand-in for androidx.work's work spec.
package workmodel;

public final class WorkSpec {
    public final String id;
    private final boolean constrained;

    public WorkSpec(String id, boolean constrained) {
        this.id = id;
        this.constrained = constrained;
    }

    public boolean hasConstraints() {
        // Fixed at construction here, not derived from a Constraints object.
        return constrained;
    }
}
