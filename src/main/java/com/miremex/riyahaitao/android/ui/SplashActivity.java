/*
 * Shows the splash layout, then, after a delay posted on a Handler created in onCreate, starts
 * MainActivity and finishes itself, so back from MainActivity does not return here.
 */
package com.miremex.riyahaitao.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.miremex.riyahaitao.android.R;

/**
 * The launcher: shows the app's name briefly, then opens MainActivity and closes.
 */
public class SplashActivity extends Activity {

    /**
     * The delay in milliseconds: 1.5 seconds.
     */
    private static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
