/*
 * Dialog-styled activity that shows the activity_guanzhu layout under a fixed dialog title. Its
 * only logic is setting these two in onCreate.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseDialogActivity;

/**
 * 该类说明：关注我们
 */
public class GuanzhuActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_guanzhu);
        setDialogTitle("关注我们");
    }
}
