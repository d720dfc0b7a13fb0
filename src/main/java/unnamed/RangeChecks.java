/*
 * Inclusive bounds checks for three fixed negative ranges; e.g. -10000 and -19999 both pass the
 * middle check, while -20000 fails it.
 */
package unnamed;

public class RangeChecks
{
    public static boolean isWithinNegativeTwoHundredThousandRange(long value) {
        return -202000L <= value && value <= -200000L;
    }

    public static boolean isWithinNegativeTenThousandRange(long value) {
        return -19999L <= value && value <= -10000L;
    }

    public static boolean isWithinNegativeThousandRange(long value) {
        return -1999L <= value && value <= -1000L;
    }
}
