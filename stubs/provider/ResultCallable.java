// Stand-in for the ad service's background call.
package provider;

import java.util.concurrent.Callable;

public interface ResultCallable extends Callable<Object> {}
