/*
 * Gives the system wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed;

/** The clock. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }
}
