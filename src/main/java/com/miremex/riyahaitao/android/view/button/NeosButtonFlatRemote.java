package com.miremex.riyahaitao.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * Flat button of a screen's main step ("下一步", "结算"): filled red, grey when disabled.
 */
public class NeosButtonFlatRemote extends TextView {

    public NeosButtonFlatRemote(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.btn_neos_flat_remote_bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
