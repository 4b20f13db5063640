package com.miremex.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** A one-line text that scrolls sideways for ever when too long, focused or not. */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
