// Stand-in for the cloud SDK's date helper (com.videogo.util.DateTimeUtil), written from the shipped SDK sources.
package com.videogo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static String formatDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
