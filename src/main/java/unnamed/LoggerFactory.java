package unnamed;

/**
 * Hands out the {@link Logger} of a module (its members are written by the part that calls them).
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String module) {
        return new Logger();
    }

    public static Logger create(String module) {
        return getLogger(module);
    }
}
