package unnamed;

/** The action code the server gives a scanned code's url before it is opened. */
public final class UrlActionCode {

    /**
     * Holds only the callback type and is never instantiated.
     */
    private UrlActionCode() {
    }

    /** Told the action code of the url (0 and the code), or the error. */
    public interface Callback {
        void onResult(int errorCode, String actionCode);
    }
}
