package com.telnovex.sunshinepovertyalleviation.util;

/**
 * Helpers for JSONP answers such as {@code renderReverse&&renderReverse({...})}.
 */
public class StringUtils {

    /**
     * Whether the text holds an opening bracket "(", i.e. is a JSONP call around the JSON.
     */
    public static boolean isHasBracket(String str) {
        return str != null && str.contains("(");
    }

    /**
     * The JSON inside a JSONP call: what stands between the first "(" and the last ")", so that it
     * starts with "{". Text without "(" comes back as it is.
     */
    public static String deleteBracket(String str) {
        int start = str.indexOf('(');
        if (start < 0) {
            return str;
        }
        int end = str.lastIndexOf(')');
        if (end < start) {
            end = str.length();
        }
        return str.substring(start + 1, end);
    }
}
