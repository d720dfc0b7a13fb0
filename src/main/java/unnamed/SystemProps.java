package unnamed;

/**
 * Reads Android system properties (android.os.SystemProperties, which apps reach by reflection).
 */
public final class SystemProps {

    private SystemProps() {
    }

    /** The property's value; empty when it is unset or cannot be read. */
    public static String getString(String key) {
        try {
            // SystemProperties is not public to apps, so it is reached by reflection. Any failure,
            // including a missing class or method, gives empty.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
