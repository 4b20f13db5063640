package com.miremex.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings, kept in SharedPreferences. The text size is a zoom percentage for the
 * detail pages: 120 (大), 100 (中) or 80 (小), 100 by default.
 */
public class ConfigUtil {

    private static final String KEY_TEXT_SIZE = "textSize";

    private final SharedPreferences sp;

    public ConfigUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** The settings live in the preferences, so each instance shares them. */
    public static ConfigUtil getInstance(Context context) {
        return new ConfigUtil(context);
    }

    public int getTextSize() {
        return sp.getInt(KEY_TEXT_SIZE, 100);
    }

    public void setTextSize(int textSize) {
        sp.edit().putInt(KEY_TEXT_SIZE, textSize).commit();
    }

    /** Whether the deal lists retry a load that timed out; nothing in the app turns it on. */
    public boolean getHaiTimeoutRetry() {
        return sp.getBoolean("haiTimeoutRetry", false);
    }
}
