package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Checks a resident identity card number: 18 characters (17 digits, a birth date at 7-14 and a check
 * character, ISO 7064 MOD 11-2, "X" for 10) or the older 15 digits (a birth date yyMMdd at 7-12).
 */
public class IdCardValidator {

    /**
     * Weight i is 2^(17 - i) mod 11: the first is 2^17 mod 11 = 7, and the last is 2.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: a remainder of 2 calls for "X".
     */
    private static final String CHECK_CHARS = "10X98765432";

    public boolean isValid(String number) {
        if (number == null) {
            return false;
        }
        if (number.length() == 15) {
            // A 15-digit number carries a two-digit year, read as 19yy.
            return isDigits(number, 15) && isDate("19" + number.substring(6, 12));
        }
        if (number.length() != 18 || !isDigits(number, 17) || !isDate(number.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lower-case "x" is accepted as the check character.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    private static boolean isDigits(String s, int count) {
        for (int i = 0; i < count; i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A real day (yyyyMMdd) no later than today. */
    private static boolean isDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (month < 1 || month > 12 || day < 1) {
            return false;
        }
        // The month's length comes from its first day, so a day like February 30 is refused rather
        // than rolled into March.
        GregorianCalendar date = new GregorianCalendar(year, month - 1, 1);
        return day <= date.getActualMaximum(Calendar.DAY_OF_MONTH)
                && !new GregorianCalendar(year, month - 1, day).after(Calendar.getInstance());
    }
}
