package unnamed;

import android.os.Build;

import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import serverstub.ServerStore;

/**
 * The common columns of the report rows (user, platform, OS, app version) and the sending of reports and rows to
 * the statistics server (here the in-memory {@link ServerStore}, kind {@link SS#KIND}).
 */
public final class StatisticsUtil {

    /** The platform number this client writes in its report rows: Android. */
    public static final int PLATFORM_ANDROID = 2;

    /**
     * Row counter; it only changes under the class lock, so every row gets its own key.
     */
    private static long sLogSeq;

    private StatisticsUtil() {
    }

    public static long getVid() {
        return IAccount.get().getVid();
    }

    public static long getCorpId() {
        return IAccount.get().getCorpId();
    }

    public static int getPlatform() {
        return PLATFORM_ANDROID;
    }

    public static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        return AppContext2.getVersionName();
    }

    /** Counts the amount under the id and key. */
    public static void report(int id, String key, long amount) {
        // Read and write share one lock, so reports made through this class at once on the same
        // key add up. Id 12 with key "open" counts under "12:open".
        synchronized (StatisticsUtil.class) {
            Long old = ServerStore.get(SS.KIND, id + ":" + key);
            ServerStore.put(SS.KIND, id + ":" + key, (old == null ? 0L : old) + amount);
        }
    }

    /** Counts the amount under the id and key, and keeps the value beside it. */
    public static void report(int id, String key, long amount, String value) {
        report(id, key, amount);
        // The text goes under the key with ":value" appended ("12:open:value"), so it does not
        // overwrite the count.
        report(id, key + ":value", value);
    }

    /** Keeps the value under the id and key. */
    public static void report(int id, String key, String value) {
        // A null value is stored as an empty string.
        ServerStore.put(SS.KIND, id + ":" + key, value == null ? "" : value);
    }

    /** Sends one report row. */
    public static void reportLog(String row) {
        synchronized (StatisticsUtil.class) {
            // Pre-increment: the first row is stored as "row:1".
            ServerStore.put(SS.KIND, "row:" + (++sLogSeq), row);
        }
    }

    /** The platform's name as report rows write it. */
    public static String getPlatformName() {
        return "android";
    }
}
