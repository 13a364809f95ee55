package com.quaranix.csce.core.architecture.utils;

/**
 * Null-safe checks of boxed values, as LiveData and Kotlin callers hand them over.
 */
public class PrimitiveUtils {

    /**
     * True only for Boolean.TRUE; null gives false.
     */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * True only for Boolean.FALSE; null gives false.
     */
    public static boolean isFalse(Boolean value) {
        return value != null && !value;
    }
}
