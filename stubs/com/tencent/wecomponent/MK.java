package com.tencent.wecomponent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the component framework's service lookup: a map from a service interface to the one implementation
 * that the app registered for it (through com.tencent.wework.api.API.register).
 */
public class MK {

    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static void register(Class<?> type, Object implementation) {
        SERVICES.put(type, implementation);
    }

    /** The implementation registered for the interface, or null when none is. */
    public static <T> T service(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
