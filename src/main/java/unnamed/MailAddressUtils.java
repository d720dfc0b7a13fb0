/*
 * Tells whether a string matches Android's built-in mail address pattern.
 */
package unnamed;

import android.util.Patterns;

/** Tests of mail addresses. */
public final class MailAddressUtils {

    private MailAddressUtils() {
    }

    public static boolean isValidEmail(String address) {
        // matches() needs the whole string to fit the pattern; null gives false without reaching
        // the matcher.
        return address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }
}
