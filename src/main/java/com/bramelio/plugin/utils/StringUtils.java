/*
 * Treats null, empty and whitespace-only text such as " " as blank.
 */
package com.bramelio.plugin.utils;

public final class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
