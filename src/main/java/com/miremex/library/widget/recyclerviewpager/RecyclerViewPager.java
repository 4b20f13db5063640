package com.miremex.library.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages: with single-page fling a swipe moves by one page and settles on it.
 * Whenever scrolling comes to rest on another page than before (a swipe or
 * smoothScrollToPosition), its OnPageChangedListeners hear the old and the new position.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<OnPageChangedListener>();
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public void setSinglePageFling(boolean singlePageFling) {
        snapHelper.attachToRecyclerView(singlePageFling ? this : null);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.add(listener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View page = snapHelper.findSnapView(getLayoutManager());
            int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
            if (position != NO_POSITION && position != currentPosition) {
                int oldPosition = currentPosition;
                currentPosition = position;
                for (OnPageChangedListener listener : new ArrayList<OnPageChangedListener>(onPageChangedListeners)) {
                    listener.OnPageChanged(oldPosition, position);
                }
            }
        }
    }
}
