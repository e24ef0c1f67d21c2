package com.bralevo.core.common.types.api;

/**
 * Helpers for the toString of message types.
 */
public final class TypesUtils {

    private TypesUtils() {
    }

    /** The simple name of the class (without its package). */
    public static String getClassName(Class<?> type) {
        return type.getSimpleName();
    }
}
