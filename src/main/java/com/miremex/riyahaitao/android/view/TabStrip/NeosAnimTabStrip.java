package com.miremex.riyahaitao.android.view.TabStrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.riyahaitao.android.R;

/**
 * The search tab's row of tabs bound to a ViewPager: the library's PagerSlidingTabStrip with 15sp
 * titles and a 3dp red line under the current tab.
 */
public class NeosAnimTabStrip extends PagerSlidingTabStrip {

    public NeosAnimTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(15);
        setIndicatorColorResource(R.color.miremex_primary);
        setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }
}
