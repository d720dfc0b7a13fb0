package unnamed;

/**
 * Another name of the application holder: the same context and helpers as {@link AppContext2}.
 */
public class AppUtil extends AppContext2 {

    protected AppUtil() {
    }

    /** The event center, where observers register for topics. */
    public static TpfEventManager getInstance() {
        return TpfEventManager.getInstance();
    }
}
