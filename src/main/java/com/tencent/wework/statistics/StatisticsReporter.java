package com.tencent.wework.statistics;

/**
 * Statistics reports of the attendance screens (its members are written by the part that calls them).
 */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }
}
