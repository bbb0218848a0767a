/*
 * Formats a date with the given SimpleDateFormat pattern, creating a new formatter on each call.
 */
package com.fast.mapper.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
