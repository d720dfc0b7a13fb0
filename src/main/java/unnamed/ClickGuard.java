/*
 * Debounces clicks with one process-wide timestamp, shared by every caller.
 */
package unnamed;

import android.os.SystemClock;

@Keep
public final class ClickGuard {
    public static final ClickGuard INSTANCE = new ClickGuard();
    private static long lastClickTime;

    private ClickGuard() {
    }

    public static final boolean isRapidClick() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Only accepted clicks update the timestamp: accepted at 5000 ms, a call at 5400 returns
        // true, one at 6200 returns false.
        if (elapsedRealtime - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }
    }
}
