// Stand-in for the ad service's result consumer.
package provider;

import java.util.function.Consumer;

public interface ResultConsumer extends Consumer<Object> {}
