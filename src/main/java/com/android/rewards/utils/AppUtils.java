/*
 * Small helpers: debug logging behind a global switch, and conversion of the server's timestamp
 * into a short display date.
 */
package com.android.rewards.utils;

import android.util.Log;

import com.android.rewards.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {

    public static void log(String tag, String message) {
        // The switch is read on every call, so changing MyApplication.loggingEnabled takes effect
        // at once.
        if (MyApplication.loggingEnabled) {
            Log.d(tag, message);
        }
    }

    /** "2020-03-05 14:30:00" becomes "05 Mar 2020"; a text that is not such a date comes back as it is. */
    public static String formatDate(String serverDate) {
        try {
            // Both formats are built on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(serverDate));
        } catch (ParseException e) {
            return serverDate;
        }
    }
}
