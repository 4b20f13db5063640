package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment screen, which no registry serves: a billing service is not
 * rebuilt, so it returns at once with pay_result "cancel". Only a test's own call to
 * answerPaidOnce() makes the next payment return "success".
 */
public class PayActivity extends Activity {

    private static volatile boolean paidOnce;

    /** For tests only: the next payment answers paid. */
    public static void answerPaidOnce() {
        paidOnce = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = paidOnce;
        paidOnce = false;
        Intent data = new Intent();
        data.putExtra("pay_result", paid ? "success" : "cancel");
        setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
