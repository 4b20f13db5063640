/*
 * Shows the payment-success screen that SettlementActivity opens after Alipay or UnionPay reports
 * success. ButterKnife binds the two buttons in onCreate. Each button opens a different screen and
 * then finishes this one.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.usercenter.OrderManagerActivity;
import com.miremex.riyahaitao.android.view.tag.TagView;

public class PayOKActivity extends BaseActivity {
    @InjectView(R.id.btn_bill)
    TagView btnBill;
    @InjectView(R.id.btn_main)
    TagView btnMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok);
        ButterKnife.inject(this);
        // Marks the home button as the highlighted choice when the screen opens.
        btnMain.setSelected(true);
        btnBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the next screen means going back from the order
                // list does not land on this screen again.
                startStardard(OrderManagerActivity.class);
                finish();
            }
        });
        btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStardard(MainActivity.class);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 屏蔽所有按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Not calling super skips Activity's default key handling, so the back key is never
        // tracked and cannot close the screen; leaving depends on the two buttons.
        return false;
    }
}
