package unnamed;

/**
 * Another name of the application holder: the same context and helpers as {@link AppContext2}.
 */
public class AppUtil extends AppContext2 {

    protected AppUtil() {
    }
}
