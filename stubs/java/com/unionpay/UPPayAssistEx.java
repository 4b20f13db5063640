package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment control, which no registry serves: a billing service is not
 * rebuilt. It opens the given pay activity (uppay.PayActivity) for a result, which answers unpaid.
 */
public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    /** Returns 0: the control is there and started. */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
