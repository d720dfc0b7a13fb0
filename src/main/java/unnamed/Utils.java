package unnamed;

/**
 * Small type helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** The object as the type, or null when it is not one. */
    public static <T> T castElement(Object object, Class<T> type) {
        // A null object gives null, since isInstance is false for null.
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
