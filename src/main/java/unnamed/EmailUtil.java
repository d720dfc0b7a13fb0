package unnamed;

import android.util.Patterns;

/** Email address checks. */
public class EmailUtil {

    /** The whole text is one email address. */
    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
