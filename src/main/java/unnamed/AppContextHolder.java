package unnamed;

/**
 * Another name of the application holder: the same context and helpers as {@link AppContext2}.
 */
public class AppContextHolder extends AppContext2 {

    protected AppContextHolder() {
    }

    /** For logs: the screen in front ("background" when the app shows none). */
    public static String getStateDescription() {
        // Read once, so the null check and the class name come from the same activity.
        android.app.Activity top = getTopActivity();
        return top == null ? "background" : top.getClass().getSimpleName();
    }

    /** Opens the phone's dialer with the number; tencent (a corp flag of the callers) changes nothing here. */
    public static void dial(String number, boolean tencent) {
        // A null number becomes an empty one, so the dialer still opens. The tencent flag is never
        // read.
        startActivitySafely(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.fromParts("tel", number == null ? "" : number, null)));
    }
}
