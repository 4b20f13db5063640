package com.miremex.riyahaitao.android.ui.buying;

import android.app.Activity;

import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

/**
 * Topbar listener of the screens whose topbar only goes back: its left button finishes the screen.
 */
public class TopbarBackListener implements BybTopbarCompat.OnTopbarClickListener {

    private final Activity activity;

    public TopbarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRightClick() {
    }
}
