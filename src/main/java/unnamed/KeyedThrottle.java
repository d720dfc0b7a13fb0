/*
 * Rate-limits actions separately per int key. An action is allowed only if that key's last allowed
 * call is at least the interval old.
 */
package unnamed;

import android.util.SparseArray;

public class KeyedThrottle {

    private int intervalMs;
    private SparseArray<Long> lastTimes;

    public KeyedThrottle(int interval) {
        intervalMs = interval;
        lastTimes = new SparseArray<Long>();
    }

    public boolean tryAcquire(int key) {
        boolean allow = true;

        Long lastTime = lastTimes.get(key);
        if (lastTime != null) {
            // Absolute values keep a backwards clock jump and a negative interval from breaking
            // the comparison. For example, with interval 500 and key 3 allowed at 1000 ms, a call
            // at 1300 is refused and one at 1600 is allowed.
            long deltaTime = Math.abs(java.lang.System.currentTimeMillis() - lastTime);
            if (deltaTime < Math.abs(intervalMs)) {
                allow = false;
            }
        }
        if (allow) {
            lastTimes.put(key, java.lang.System.currentTimeMillis());
        }
        return allow;
    }

}
