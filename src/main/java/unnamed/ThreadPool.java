/*
 * Creates one cached thread pool lazily on the first request and returns that same executor on
 * every later call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static ExecutorService executor = null;

    public static ExecutorService getExecutor() {
        if (executor == null) {
            // A cached pool creates threads on demand and reuses idle ones.
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
