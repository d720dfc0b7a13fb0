package unnamed;

import java.security.SecureRandom;

/**
 * The secrets that the app puts into the open-data and sandbox scripts it injects into a page, so that only
 * those scripts can hand their data on: random for each run of the app.
 */
public final class SecretHolder {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Must stay declared above the secrets. Static fields start in order, and getRandomString
     * needs RANDOM set.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The sandbox script's secret. */
    public static final String sandboxSecret = getRandomString(16);

    /** The open-data script's secret, made anew when a page starts the open-data script. */
    public static volatile String wwOpenDataSecret = getRandomString(10);

    private SecretHolder() {
    }

    /** Letters and digits, chosen at random, of the length. */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is one of 62, chosen uniformly: 16 of them give about 95 bits, 10
            // about 60.
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
