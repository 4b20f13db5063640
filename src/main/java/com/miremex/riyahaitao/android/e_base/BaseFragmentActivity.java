package com.miremex.riyahaitao.android.e_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the activities that host fragments. It registers nothing: activities that the
 * AppManager tracks add themselves.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /** Starts cls as a new screen. */
    public void startStardard(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Brings cls to the front with the extras, reusing a running instance (which gets them in
     * onNewIntent) or starting one.
     */
    public void overlay(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
