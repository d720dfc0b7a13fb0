/*
 * Process-wide mutable switches for debug and test behaviour, both off by default.
 */
package unnamed;

public class FeatureFlags {
    public static boolean debugEnabled = false;
    public static boolean testEnabled = false;
}
