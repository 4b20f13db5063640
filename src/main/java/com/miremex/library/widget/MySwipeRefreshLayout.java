package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh layout that leaves alone the drags that start on its ignored views (such as a
 * horizontal carousel in the list's header).
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final List<View> ignoredViews = new ArrayList<View>();
    private boolean ignoring;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoring = isInIgnoredView(ignoredViews, ev);
        }
        return !ignoring && super.onInterceptTouchEvent(ev);
    }

    /** Whether the touch lies on one of the shown views. */
    static boolean isInIgnoredView(List<View> views, MotionEvent ev) {
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (view.isShown() && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
