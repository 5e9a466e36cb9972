package com.fr.general;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the host platform's CommonDateUtils.
 */
public class CommonDateUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"
    };

    /**
     * True when the whole text is a date as yyyy-MM-dd or yyyy/MM/dd, with an optional HH:mm:ss.
     */
    public static boolean isDate(String text) {
        if (null == text) {
            return false;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            if (null != format.parse(text, pos) && pos.getIndex() == text.length()) {
                return true;
            }
        }
        return false;
    }
}
