package com.tencent.wework.common.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Reflection helpers: a field set by name (in the class or its supers), an object built through a constructor
 * that is not public.
 */
public final class ReflecterHelper {

    private ReflecterHelper() {
    }

    /** Sets the field of the object (private ones too); false, and no throw, when that fails. */
    public static boolean setPropertyNoThrowable(Object target, String fieldName, Object value) {
        // The walk goes from the runtime class up to Object, so the lowest declaration of a
        // shadowed name is the one set. A null target returns false without any lookup.
        for (Class<?> type = target == null ? null : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // the field is declared higher up
            } catch (Throwable t) {
                // Any other failure, such as a value of the wrong type, stops the walk instead of
                // trying superclasses.
                return false;
            }
        }
        return false;
    }

    /** A new object of the named class, through its constructor of those parameter types. */
    public static Object newInstance(String className, Object[] args, Class<?>[] parameterTypes) throws Exception {
        // Throws when the class or the constructor is missing. args must match parameterTypes in
        // order, and primitives need types like int.class.
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }
}
