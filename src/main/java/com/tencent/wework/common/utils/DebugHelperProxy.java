package com.tencent.wework.common.utils;

/** The debug helper as the common code sees it: a trigger for a run of clicks, and the provider of the debug switches. */
public class DebugHelperProxy {

    /** Told when a run of clicks on one id reaches its count. */
    public interface TriggerListener {
        void onTriggered(int id);
    }

    /** Counts the clicks on each id. */
    public interface ClickTrigger {
        void onIdClicked(int id);
    }

    /** Makes click triggers and answers the debug switches. */
    public interface Provider {
        /**
         * count is how many clicks on one id make a run; the callback hears when a run reaches it.
         */
        ClickTrigger createHelper(int count, TriggerListener callback);

        boolean isDebugLogOpen();

        void setDebugLogOpen(boolean b);

        boolean isFeeDebugGroup();

        void refreshGlobalConfigForce();

        /** Null when the debug entry's visibility was never set. */
        Boolean getDebugEntryVisible();
    }
}
