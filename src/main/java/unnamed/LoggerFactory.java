package unnamed;

/**
 * Hands out the {@link Logger} of a module (its members are written by the part that calls them).
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }
}
