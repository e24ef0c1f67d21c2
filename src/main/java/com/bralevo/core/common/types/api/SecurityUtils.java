package com.bralevo.core.common.types.api;

/**
 * Masks values that end up in logs.
 */
public final class SecurityUtils {

    private SecurityUtils() {
    }

    /** Keeps the first and last character of a value of 4 or more characters; shorter becomes "***". */
    public static String getMaskedValue(String value) {
        if (value == null) {
            return null;
        }
        if (value.length() < 4) {
            return "***";
        }
        return value.charAt(0) + "***" + value.charAt(value.length() - 1);
    }
}
