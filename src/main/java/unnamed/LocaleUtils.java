package unnamed;

import java.util.Locale;

/**
 * The language the app shows.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale getCurrentLocale() {
        // Follows Locale.setDefault; no app-specific setting is read here.
        return Locale.getDefault();
    }

    /** The app's default language, used when the current locale names none. */
    public static Locale getFallbackLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }
}
