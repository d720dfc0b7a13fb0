package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the time between two steps of taking a picture (the request, then the picture's arrival).
 */
public class CaptureTimer {
    private static long lastTime = -1;

    /** Returns the milliseconds since the previous record, or -1 for the first. */
    public static synchronized long record() {
        long now = SystemClock.elapsedRealtime();
        // The first record gives -1 because there is no earlier time. elapsedRealtime counts on
        // through deep sleep, so such gaps include it.
        long elapsed = lastTime < 0 ? -1 : now - lastTime;
        lastTime = now;
        Log.i("CaptureTimer", "since last record: " + elapsed + " ms");
        return elapsed;
    }
}
