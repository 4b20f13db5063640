package com.miremex.riyahaitao.android.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * Button with round corners in two looks: dark (filled red, white text; the default) and light
 * (white with a red edge and red text).
 */
public class RoundButton extends TextView {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setDarkStyle();
    }

    public void setLightStyle() {
        setBackgroundResource(R.drawable.btn_round_light_bg);
        setTextColor(0xFFE53935);
    }

    public void setDarkStyle() {
        setBackgroundResource(R.drawable.btn_round_dark_bg);
        setTextColor(0xFFFFFFFF);
    }
}
