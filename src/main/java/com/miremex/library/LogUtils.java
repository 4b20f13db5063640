/*
 * Logs debug text under the tag LogUtils; a null message prints as "null".
 */
package com.miremex.library;

import android.util.Log;

/** Debug logging. */
public class LogUtils {

    public static void d(String msg) {
        Log.d("LogUtils", String.valueOf(msg));
    }
}
