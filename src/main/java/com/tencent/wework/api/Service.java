package com.tencent.wework.api;

/**
 * A service of the app: registered with {@link API#register} at the start, looked up by its interface.
 */
public interface Service {

    /** Of two implementations of one service, the one of higher priority is meant; a default one answers 0. */
    default int getPriority() {
        // Implementations that don't override this all tie at 0.
        return 0;
    }
}
