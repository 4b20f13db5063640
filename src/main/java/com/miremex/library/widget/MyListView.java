package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads more at its end: when its last row shows, it shows "正在加载..." in its footer
 * and asks its OnLoadMoreListener for the next page; the screen then calls onLoadingComplete
 * (footer hidden, ready for the next page) or onLoadingNoMore (footer says nothing is left).
 * Drags that start on its ignored views are left to those views.
 */
public class MyListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int NO_MORE = 2;

    private final View footView;
    private final View footContent;
    private final View footProgress;
    private final TextView footText;
    private final List<View> ignoredViews = new ArrayList<View>();
    private boolean ignoring;
    private int state = IDLE;
    private OnLoadMoreListener onLoadMoreListener;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = LayoutInflater.from(context).inflate(R.layout.view_mylistview_footer, this, false);
        footContent = footView.findViewById(R.id.mylistview_footer_content);
        footProgress = footView.findViewById(R.id.mylistview_footer_progress);
        footText = (TextView) footView.findViewById(R.id.mylistview_footer_text);
        addFooterView(footView, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
                if (state == IDLE && onLoadMoreListener != null && hasRows
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    setState(LOADING);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** The page has come in: the footer hides and the end of the list may ask for the next one. */
    public void onLoadingComplete() {
        setState(IDLE);
    }

    /** Nothing is left to load: the footer says so and the end of the list asks for nothing. */
    public void onLoadingNoMore() {
        setState(NO_MORE);
    }

    public View getFootView() {
        return footView;
    }

    private void setState(int state) {
        this.state = state;
        footContent.setVisibility(state == IDLE ? View.GONE : View.VISIBLE);
        footProgress.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
        footText.setText(state == LOADING ? "正在加载..." : "没有更多了");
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
            ignoring = MySwipeRefreshLayout.isInIgnoredView(ignoredViews, ev);
        }
        return !ignoring && super.onInterceptTouchEvent(ev);
    }
}
