/*
 * Coordinates message bars so that one is current and at most one waits as next, with timeouts run
 * on the main looper. Each Record holds its callback weakly, its duration and a paused flag, and
 * the callback-taking methods match a record by callback identity under one lock. A timeout is a
 * delayed message whose object is the record; when it fires, or when dismiss is called, the
 * callback's onDismiss runs, and the callback later reports back through onDismissed, which clears
 * the current record and shows the next.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageBarManager {
    private static MessageBarManager sInstance;
    private final Object lock;
    private final Handler handler;
    private Record currentRecord;
    private Record nextRecord;

    private MessageBarManager() {
        this.lock = new Object();
        // Message code 0 is a timeout whose obj is the record; other codes are left unhandled.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message message) {
                switch (message.what) {
                    default: {
                        return false;
                    }
                    case 0: {
                        MessageBarManager.this.handleTimeout((Record)message.obj);
                        return true;
                    }
                }
            }
        });
    }

    // -2 never times out, -1 is the short duration, anything else not positive the long one
    private void scheduleTimeout(final Record record) {
        // With -2, any timeout already pending for the record is left untouched.
        if (record.duration == -2) {
            return;
        }
        // Example: duration 0 waits 2750 ms, -1 waits 1500 ms, 4000 waits 4000 ms.
        int n = 2750;
        if (record.duration > 0) {
            n = record.duration;
        }
        else if (record.duration == -1) {
            n = 1500;
        }
        // Clearing messages tokened by this record first keeps at most one pending timeout per
        // record, so rescheduling restarts the countdown.
        this.handler.removeCallbacksAndMessages(record);
        final Handler handler = this.handler;
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), n);
    }

    /**
     * Returns false and leaves any pending timeout if the callback was collected; otherwise
     * cancels the timeout and calls onDismiss, leaving the record in its slot until onDismissed.
     */
    private boolean dismissWithReason(final Record record, final int n) {
        final Callback callback = (Callback)record.callbackRef.get();
        if (callback != null) {
            this.handler.removeCallbacksAndMessages(record);
            callback.onDismiss(n);
            return true;
        }
        return false;
    }

    private boolean isCurrent(final Callback callback) {
        return this.currentRecord != null && this.currentRecord.matches(callback);
    }

    public static MessageBarManager getInstance() {
        if (MessageBarManager.sInstance == null) {
            MessageBarManager.sInstance = new MessageBarManager();
        }
        return MessageBarManager.sInstance;
    }

    /**
     * Promotes the next record; if its callback was collected, the current slot stays empty and
     * nothing is shown.
     */
    private void showNext() {
        if (this.nextRecord != null) {
            this.currentRecord = this.nextRecord;
            this.nextRecord = null;
            final Callback callback = (Callback)this.currentRecord.callbackRef.get();
            if (callback != null) {
                callback.show();
            }
            else {
                this.currentRecord = null;
            }
        }
    }

    private boolean isNext(final Callback callback) {
        return this.nextRecord != null && this.nextRecord.matches(callback);
    }

    public void onDismissed(final Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.currentRecord = null;
                if (this.nextRecord != null) {
                    this.showNext();
                }
            }
        }
    }

    public void dismiss(final Callback callback, final int n) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.dismissWithReason(this.currentRecord, n);
            }
            else if (this.isNext(callback)) {
                this.dismissWithReason(this.nextRecord, n);
            }
        }
    }

    public void restartTimeout(final Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }
        }
    }

    /**
     * The identity check ignores timeouts for records that are no longer current or next; a
     * timeout passes reason 2 to onDismiss.
     */
    void handleTimeout(final Record record) {
        synchronized (this.lock) {
            if (this.currentRecord == record || this.nextRecord == record) {
                this.dismissWithReason(record, 2);
            }
        }
    }

    public void pauseTimeout(final Callback callback) {
        synchronized (this.lock) {
            // Pausing only removes the pending message; restoreTimeout then schedules the full
            // duration again, not the remainder.
            if (this.isCurrent(callback) && !this.currentRecord.paused) {
                this.currentRecord.paused = true;
                this.handler.removeCallbacksAndMessages(this.currentRecord);
            }
        }
    }

    public void restoreTimeout(final Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback) && this.currentRecord.paused) {
                this.currentRecord.paused = false;
                this.scheduleTimeout(this.currentRecord);
            }
        }
    }

    public boolean isActive(final Callback callback) {
        synchronized (this.lock) {
            return this.isCurrent(callback) || this.isNext(callback);
        }
    }

    public interface Callback {
        void show();

        void onDismiss(final int reason);
    }

    static class Record {
        WeakReference<Callback> callbackRef;
        int duration;
        boolean paused;

        /**
         * A null callback never matches, nor does a record whose callback was collected.
         */
        boolean matches(final Callback callback) {
            return callback != null && this.callbackRef.get() == callback;
        }
    }
}
