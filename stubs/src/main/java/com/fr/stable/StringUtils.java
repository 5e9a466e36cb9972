package com.fr.stable;

/**
 * Stand-in for the host platform's StringUtils.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return null == text || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
