package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * Another name of the application holder: the same context and helpers as {@link AppContext2}.
 */
public class AppUtil extends AppContext2 {

    protected AppUtil() {
    }

    /** The event center, where observers register for topics. */
    public static TpfEventManager getInstance() {
        // This is the event manager's own singleton, not an AppUtil instance.
        return TpfEventManager.getInstance();
    }

    /** The locale the app runs in. */
    public static Locale getLocale() {
        // Read on each call, so a locale changed while the app runs is seen at once.
        return Locale.getDefault();
    }

    /** The system's version, as "4.2.2". */
    public static String getOsVersion() {
        // The user-visible release name, not the API level (Build.VERSION.SDK_INT).
        return Build.VERSION.RELEASE;
    }

    /** The system build's name (its ROM version). */
    public static String getRomVersion() {
        return Build.DISPLAY;
    }
}
