package unnamed;

/**
 * A user's status text as the lists show it: trimmed, one line.
 */
public final class UserStatusFormatter {

    private UserStatusFormatter() {
    }

    public static String format(String statusDesc) {
        // Null gives an empty string. Only \n becomes a space, so an inner \r stays.
        return statusDesc == null ? "" : statusDesc.replace('\n', ' ').trim();
    }
}
