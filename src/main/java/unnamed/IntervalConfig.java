package unnamed;

/**
 * How often a module reports, in milliseconds.
 */
class IntervalConfig {

    /**
     * Milliseconds. No range check is made here.
     */
    final long intervalMillis;

    IntervalConfig(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
