/*
 * Log sink that passes each level check and each line straight to the platform's logcat.
 */
package unnamed;

import android.util.Log;

final class LogcatLogger implements TcdLog.LogSink {
    @Override
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    @Override
    public void println(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
