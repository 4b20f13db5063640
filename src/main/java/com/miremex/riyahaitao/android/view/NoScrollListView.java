package com.miremex.riyahaitao.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.miremex.library.widget.MyScrollListView;

/**
 * A ListView that takes the full height of all its rows, for use inside another scrolling list
 * (the commodities of one order in the bill list): the library's MyScrollListView under this name.
 */
public class NoScrollListView extends MyScrollListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
