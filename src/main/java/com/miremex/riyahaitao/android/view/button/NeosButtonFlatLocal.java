package com.miremex.riyahaitao.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * Flat button of a step that stays on the device side ("加入购物车"): filled orange, grey when disabled.
 */
public class NeosButtonFlatLocal extends TextView {

    public NeosButtonFlatLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.btn_neos_flat_local_bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
