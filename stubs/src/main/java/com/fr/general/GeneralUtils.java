package com.fr.general;

/**
 * Stand-in for the host platform's GeneralUtils.
 */
public class GeneralUtils {

    /**
     * The value's text; null gives "".
     */
    public static String objectToString(Object o) {
        return null == o ? "" : o.toString();
    }
}
