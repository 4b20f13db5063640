/*
 * Shows a message briefly as a toast, from any context that can make one.
 */
package com.miremex.riyahaitao.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
