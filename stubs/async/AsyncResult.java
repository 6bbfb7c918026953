// Stand-in for the ad service's async result: a named value.
package async;

public final class AsyncResult {
    public final String name;
    public final Object value;

    public AsyncResult(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
