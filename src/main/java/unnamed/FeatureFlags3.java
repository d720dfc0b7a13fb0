/*
 * Holds global on/off switches as plain mutable static booleans, some grouped in nested holder
 * classes. Any code can read or flip them at run time. Nothing here synchronizes or persists them,
 * so a value lasts only for the process, and a write from another thread is not guaranteed to be
 * visible. Every flag starts false except enableVip.
 */
package unnamed;

public final class FeatureFlags3 {
    public static boolean flagToggleBool1 = false;
    /** When set, attendance takes the device's clock instead of the server's time. */
    public static boolean flagToggleI = false;
    /**
     * This is the only flag that defaults to true, so readers see it on until something clears it.
     */
    public static boolean enableVip = true;
    public static boolean flagToggleBool2 = false;
    public static boolean flagToggleBool3 = false;
    public static boolean flagToggleBool4 = false;
    public static boolean flagToggleBool5 = false;
    public static boolean flagToggleBool6 = false;
    public static boolean flagToggleBool7 = false;
    public static boolean flagToggleBool8 = false;
    public static boolean flagToggleBool9 = false;
    public static boolean flagToggleBool10 = false;
    public static boolean flagToggleBool11 = false;
    public static boolean flagToggleBool12 = false;
    public static boolean flagToggleBool13 = false;
    public static boolean flagToggleBool14 = false;
    public static boolean flagToggleBool15 = false;
    public static boolean flagSwitchBool1 = false;
    public static boolean flagSwitchBool2 = false;
    public static boolean flagSwitchBool3 = false;
    public static boolean flagSwitchBool4 = false;
    public static boolean flagSwitchBool5 = false;
    public static boolean flagSwitchBool6 = false;
    public static boolean flagSwitchBool7 = false;
    public static boolean flagSwitchBool8 = false;
    public static boolean flagSwitchBool9 = false;
    public static boolean flagSwitchBool10 = false;
    public static boolean flagSwitchBool11 = false;
    public static boolean flagSwitchBool12 = false;
    public static boolean flagSwitchBool13 = false;
    public static boolean flagSwitchBool14 = false;

    /**
     * Each nested holder keeps a single flag of its own, off by default, under the enclosing
     * class's name.
     */
    public static final class Featernal {
        public static boolean isFeaternalEnabled = false;
    }

    public static final class Meeting {
        public static boolean quitMeetingWhenExitApp = false;
    }

    public static final class Verify {
        public static boolean mergeInterVerify = false;
    }

    public static final class CustomerTags {
        public static boolean isCustomerTagsEnabled = false;
    }
}
