package com.miremex.riyahaitao.android.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * A text tag with a selected look (filled red, white text) and an unselected one (white with a
 * grey edge); setSelected switches between them.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.tag_view_bg);
        setTextColor(getResources().getColorStateList(R.color.tag_view_text));
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
