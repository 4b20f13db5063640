package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK, which no registry serves: a billing service is not rebuilt,
 * so every payment answers unpaid (resultStatus 6001, not the 9000 of a payment). Only a test's own
 * call to answerPaidOnce() makes the next payment answer paid.
 */
public class PayTask {

    private static volatile boolean paidOnce;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next pay() answers paid. */
    public static void answerPaidOnce() {
        paidOnce = true;
    }

    /** Answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        if (paidOnce) {
            paidOnce = false;
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
