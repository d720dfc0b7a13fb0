/*
 * A looper thread that queues contact loaders and passes each one to ThreadUtil for running.
 * Loaders enqueued before the looper exists wait in pendingTasks, which onLooperPrepared drains
 * under the same lock that enqueue checks, so none is lost in between. After that each loader
 * becomes a message whose what is its id, and the id is used to skip duplicates still waiting.
 */
package unnamed;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ContactLoaderThread extends HandlerThread implements Callback {
    private static boolean DEBUG = false;

    private volatile Handler mHandler;
    private Printer printer = new LogPrinter(Log.DEBUG, "LoaderThread");

    private Queue<BaseContactLoader> pendingTasks = new ConcurrentLinkedQueue<BaseContactLoader>();

    public ContactLoaderThread() {
        super("LoaderThread");
    }

    private void dispatch(BaseContactLoader loader) {
        if (loader == null) {
            return;
        }

        Message msg = Message.obtain(mHandler);
        msg.what = loader.getId();
        msg.obj = loader;
        msg.sendToTarget();
        if (DEBUG) {
            mHandler.dump(printer, "next(): ");
        }

    }

    public void enqueue(BaseContactLoader loader) {
        if (loader == null) {
            return;
        }

        // A loader whose flags include 65536 bypasses both duplicate checks below.
        final boolean urgent = ContactCacheManager.hasFlag(loader.getFlags(), 65536);
        synchronized (pendingTasks) {
            if (mHandler == null) {
                // Before the looper is ready, duplicates are found with contains, which compares
                // loaders by their equals.
                if (urgent || !pendingTasks.contains(loader)) {
                    pendingTasks.add(loader);
                }

                return;
            }
        }

        // Only messages still queued count; once handled the id is free again, so a loader already
        // running does not block a new one with the same id.
        if (urgent || !mHandler.hasMessages(loader.getId())) {
            dispatch(loader);
        } else {
            if (DEBUG) {
                mHandler.dump(printer, "doLoad: ");
            }

            return;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (DEBUG) {
            mHandler.dump(printer, "handle: ");
        }

        if (msg == null || msg.obj == null) {
            return false;
        }

        if (msg.obj instanceof BaseContactLoader) {
            // The load is handed to ThreadUtil.execute instead of being run by this message
            // handler; LoaderTask only calls loadAndDeliver.
            ThreadUtil.execute(new LoaderTask((BaseContactLoader) msg.obj));
            return true;
        }

        return false;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();

        synchronized (pendingTasks) {
            mHandler = new Handler(getLooper(), this);
            while (!pendingTasks.isEmpty()) {
                dispatch(pendingTasks.poll());
            }
        }
    }

    static class LoaderTask implements Runnable {
        final BaseContactLoader task;

        public LoaderTask(BaseContactLoader task) {
            super();
            this.task = task;
        }

        @Override
        public void run() {
            this.task.loadAndDeliver();
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("LoaderTask: ").append(this.task.toString());
            return sb.toString();
        }
    }
}
