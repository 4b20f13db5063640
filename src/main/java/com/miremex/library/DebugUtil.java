/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before logging.
 */
package com.miremex.library;

import android.util.Log;

/** Debug logging of the app. */
public class DebugUtil {

    /**
     * Tag used only by the one-argument i.
     */
    private static final String TAG = "miremex";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
