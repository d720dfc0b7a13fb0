package unnamed;

/**
 * Hands out the {@link Logger} of a module.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String module) {
        // The module name is not used: each call returns a new Logger, and none is kept or shared.
        return new Logger();
    }

    public static Logger create(String module) {
        return getLogger(module);
    }
}
