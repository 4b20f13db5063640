/*
 * Rebuilds every child from the adapter each time the adapter reports a change, including the
 * change it makes itself after a tap. onMeasure and onLayout walk the children with the same wrap
 * rule, one to size the layout and one to place them, with spacing between tags and between rows.
 */
package com.miremex.riyahaitao.android.view.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the TagAdapter's tags out in rows, wrapping to a new row when one is full. A tap selects
 * that tag alone (its TagBean's selected flag) and tells the listener its position; a tap on the
 * selected tag clears the selection and tells position -1.
 */
public class TagFlowLayout extends ViewGroup {

    private TagAdapter adapter;
    private OnTagSelectChangedListener onTagSelectChangedListener;
    /**
     * Eight dp in pixels, used both between tags in a row and between rows; e.g. 24 px at density
     * 3.
     */
    private final int spacing;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillTags();
        }
    };

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter keeps its changes from refilling this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillTags();
    }

    public void setOnTagSelectChangedListener(OnTagSelectChangedListener onTagSelectChangedListener) {
        this.onTagSelectChangedListener = onTagSelectChangedListener;
    }

    private void fillTags() {
        // All views are dropped and made anew, with no recycling, since getView is passed null.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(i, null, this);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tagView);
        }
    }

    private void onTagClick(int position) {
        TagBean tapped = adapter.getItem(position);
        // Computed before the loop, because the loop also clears the tapped bean.
        boolean select = !tapped.isSelected();
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).setIsSelected(false);
        }
        tapped.setIsSelected(select);
        // This refills the layout through the observer, so the views show the new flags.
        adapter.notifyDataSetChanged();
        if (onTagSelectChangedListener != null) {
            // E.g. tapping unselected position 2 reports (2, its tag, true); tapping it again
            // reports (-1, its tag, false).
            onTagSelectChangedListener.onTagSelected(select ? position : -1, tapped.getTag(), select);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is no limit, so every tag stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only when it is not first in its row, so a tag wider than the row still
            // gets a row to itself.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x runs one spacing past the last tag, and width takes it back off; e.g. tags 100 and
            // 60 wide with spacing 8 give x = 176 and width = 168.
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, with no spacing after it.
        height += rowHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
