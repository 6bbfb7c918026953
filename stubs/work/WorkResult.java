// Stand-in for androidx.work's worker result.
package work;

public final class WorkResult {}
