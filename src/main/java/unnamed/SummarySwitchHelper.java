package unnamed;

import serverstub.ServerStore;

/**
 * The switches of the job summaries (the work reports' summaries): each is kept by the server under its item.
 */
public final class SummarySwitchHelper {

    /** Kind of the store's entries: a summary switch (Boolean) under its item. */
    public static final String SUMMARY_SWITCH = "summarySwitch";

    private SummarySwitchHelper() {
    }

    /** Turns the item's summary on or off at the server; the callback gets the result, 0 when it is set. */
    public static void setSummarySwitchItemEnable(int item, boolean enable, Predicate<Integer> callback) {
        // The switch is stored under the summary-switch kind and the item's number, replacing any
        // earlier value.
        ServerStore.put(SUMMARY_SWITCH, item, enable);
        // The callback always gets 0 right after the put; its returned boolean is not used.
        callback.test(0);
    }
}
