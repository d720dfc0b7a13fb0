/*
 * Runs tasks off the main thread: a Dispatcher is used when present; otherwise tasks queue in
 * order on one shared HandlerThread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class TaskExecutor {

    private Dispatcher executor;
    private HandlerThread mThread;
    private Handler handler;

    private static TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }


    public void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (this) {
                // The thread is started lazily on first use and started again if the previous one
                // has died; the lock keeps two callers from starting two threads.
                if (mThread == null || !mThread.isAlive()) {
                    mThread = new HandlerThread("WhenHandler");
                    mThread.start();
                    handler = new Handler(mThread.getLooper());
                }
                handler.post(runnable);
            }
        } else {
            executor.execute(runnable);
        }
    }


    public interface Dispatcher {
        void execute(Runnable runnable);
    }
}
