/*
 * Activity that keeps only the back-button base behaviour; onCreate adds nothing beyond the
 * superclass call and sets no content layout.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;

import com.miremex.riyahaitao.android.base.BackBnBaseActivity;

public class CustomerMessageActivity extends BackBnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
