package com.evvonor.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a millisecond timestamp given as text as "MM-dd".
     */
    public static String stampToMMdd(String stamp) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(stamp)));
    }
}
