package com.tencent.wework.api;

import com.tencent.wecomponent.MK;

/**
 * Registers service implementations, so that MK.service(SomeInterface.class) finds them.
 */
public final class API {

    private API() {
    }

    /**
     * Registers the service under every interface that its class implements, directly or through a superclass or
     * a superinterface; a later registration of an interface replaces the earlier one.
     */
    public static void register(Service service) {
        // Walking up the superclasses also registers interfaces that only a parent class declares.
        for (Class<?> cls = service.getClass(); cls != null; cls = cls.getSuperclass()) {
            registerInterfaces(cls, service);
        }
    }

    private static void registerInterfaces(Class<?> cls, Service service) {
        for (Class<?> itf : cls.getInterfaces()) {
            MK.register(itf, service);
            // Recursion reaches superinterfaces, so Service itself is registered too. Each later
            // service replaces that entry.
            registerInterfaces(itf, service);
        }
    }
}
