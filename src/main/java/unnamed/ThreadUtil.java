package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main-thread posting and one shared background pool.
 */
public final class ThreadUtil {

    private static volatile Handler sMainHandler;

    /**
     * Four threads and an unbounded queue: tasks beyond four wait in the queue, and execute never
     * rejects for lack of room.
     */
    private static final ExecutorService BACKGROUND = newPool("ww-bg", 4);

    /** The threads that load and decode images. */
    public static final ExecutorService imageExecutor = newPool("ww-image", 3);

    private ThreadUtil() {
    }

    private static ExecutorService newPool(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        // Core equals max, so the pool never grows past threads; 30 s is how long an idle thread
        // lives.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Threads are named name-1, name-2 and so on; the count keeps rising as
                        // timed-out threads are replaced.
                        Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                        // Daemon threads do not keep the process alive, so queued tasks may never
                        // run at exit.
                        t.setDaemon(true);
                        return t;
                    }
                });
        // Core threads also end after 30 s idle, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private static Handler mainHandler() {
        // Double-checked locking; the volatile field makes the Handler visible to other threads
        // only once it is fully built.
        if (sMainHandler == null) {
            synchronized (ThreadUtil.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    private static boolean isMainThread() {
        // Compares loopers, so a worker thread without a Looper gets null here and counts as not
        // main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the task to the main thread's queue. */
    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    /** Posts the task to the main thread's queue, to run after the delay (ms). */
    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }

    /** Removes the task's pending runs from the main thread's queue. */
    public static void removeCallbacks(Runnable task) {
        mainHandler().removeCallbacks(task);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    /** Runs the task on the shared background pool. */
    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runOnBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
