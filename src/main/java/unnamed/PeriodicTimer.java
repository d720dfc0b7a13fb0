package unnamed;

import android.os.Handler;

/**
 * Ticks on its handler: first after a delay, then once a period, until it is stopped.
 */
abstract class PeriodicTimer {

    private final Handler handler;
    private long periodMillis;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            // Reposted after onTick returns, so each period counts from the end of a tick; an
            // exception in onTick ends the ticking.
            handler.postDelayed(this, periodMillis);
        }
    };

    PeriodicTimer(Handler handler) {
        this.handler = handler;
    }

    abstract void onTick();

    void schedule(int delayMillis, long periodMillis) {
        this.periodMillis = periodMillis;
        // Removing first keeps a second schedule from running two chains of ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delayMillis);
    }

    void stop() {
        handler.removeCallbacks(tick);
    }
}
