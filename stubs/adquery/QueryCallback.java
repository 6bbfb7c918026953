// Stand-in for the ad service's query-info callback.
package adquery;

public interface QueryCallback {
    void onFailure(String message);
}
