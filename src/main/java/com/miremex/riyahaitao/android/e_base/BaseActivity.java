package com.miremex.riyahaitao.android.e_base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the plain activities (the buying screens). It registers nothing: activities that the
 * AppManager tracks add themselves.
 */
public class BaseActivity extends Activity {

    /** Starts cls as a new screen. */
    public void startStardard(Class<?> cls) {
        startStardard(cls, null);
    }

    public void startStardard(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Brings cls to the front, reusing a running instance or starting one. */
    public void overlay(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /** Goes back to the running instance of cls, closing the screens above it. */
    public void goBackTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
