package com.miremex.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Formats the server's times for display. */
public class TimeFormatUtil {

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm"; a time in another form is shown as given. */
    public static String FormatTimeOrder(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
