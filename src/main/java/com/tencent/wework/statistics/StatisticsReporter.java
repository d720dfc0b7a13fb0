package com.tencent.wework.statistics;

/**
 * Statistics counters reported by id and key; they go where {@link SS}'s do.
 */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }

    public static void report(int id, String key, int amount) {
        // e, f and report all count the same way under "id:key".
        SS.report(id, key, amount);
    }

    public static void e(int id, String key, int amount) {
        SS.report(id, key, amount);
    }

    public static void f(int id, String key, int amount) {
        SS.report(id, key, amount);
    }

    /** Records when the app last reached the start-up stage (its time in milliseconds). */
    public static void reportStage(String stage) {
        // This goes under "0:" plus the stage name and replaces any earlier time for that stage.
        SS.d(0, stage, System.currentTimeMillis());
    }
}
