package unnamed;

/**
 * The first-named holder of the application: the same context and helpers as {@link AppContext2}.
 */
public class AppContext extends AppContext2 {

    protected AppContext() {
    }
}
