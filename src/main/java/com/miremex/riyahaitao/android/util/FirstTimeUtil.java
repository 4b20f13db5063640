/*
 * Reads and writes three boolean flags in the private "first_time" preference file. The first-run
 * flag defaults to true and both guide flags default to false, so a fresh install reports first
 * run with no guide shown. A setter stores only its own key.
 */
package com.miremex.riyahaitao.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of things shown once: the first run (push subscription) and the guide pages. Each reads
 * true/false from the preferences until it is set.
 */
public class FirstTimeUtil {

    private static final String KEY_FIRST_TIME_RUN = "first_time_run";
    private static final String KEY_GUIDE02_SHOWN = "guide02_shown";
    private static final String KEY_GUIDE03_SHOWN = "guide03_shown";

    private SharedPreferences preferences;

    public FirstTimeUtil(Context context) {
        preferences = context.getSharedPreferences("first_time", Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeRun() {
        // Reads true until something stores false under this key.
        return preferences.getBoolean(KEY_FIRST_TIME_RUN, true);
    }

    public void setIsFristTimeRun(boolean firstTimeRun) {
        // apply() saves to disk in the background. Reads through the same preferences see the new
        // value at once.
        preferences.edit().putBoolean(KEY_FIRST_TIME_RUN, firstTimeRun).apply();
    }

    public boolean isGuide02shown() {
        // Reads false until the guide is marked as shown.
        return preferences.getBoolean(KEY_GUIDE02_SHOWN, false);
    }

    public void setGuide02shown(boolean shown) {
        preferences.edit().putBoolean(KEY_GUIDE02_SHOWN, shown).apply();
    }

    public boolean isGuide03shown() {
        return preferences.getBoolean(KEY_GUIDE03_SHOWN, false);
    }

    public void setGuide03shown(boolean shown) {
        preferences.edit().putBoolean(KEY_GUIDE03_SHOWN, shown).apply();
    }
}
