/*
 * Maps null to an empty string and returns any other string unchanged.
 */
package com.evvonor.app.utils;

public class StringUtil {

    public static String getNoNullString(String str) {
        return str == null ? "" : str;
    }
}
