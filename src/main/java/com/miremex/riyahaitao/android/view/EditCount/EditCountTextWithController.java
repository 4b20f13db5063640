/*
 * Keeps the count in one field. Every change, from a tap or from setCount, goes through showCount,
 * which writes the number and turns the minus control off at the minimum.
 */
package com.miremex.riyahaitao.android.view.EditCount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;

/**
 * A purchase count between a − and a + control. The count starts at 1 and never goes below 1.
 * Taps on the controls change it and tell the listener; setCount does not. When not editable the
 * controls are hidden and only the count shows.
 */
public class EditCountTextWithController extends LinearLayout implements View.OnClickListener {

    private static final int MIN_COUNT = 1;

    private TextView tvMinus;
    private TextView tvCount;
    private TextView tvPlus;
    private int count = MIN_COUNT;
    private OnEditCountChangedListener onEditCountChangedListener;

    public EditCountTextWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflates the layout into this view itself, so the three TextViews below must exist in it
        // with these ids.
        LayoutInflater.from(context).inflate(R.layout.view_edit_count, this, true);
        tvMinus = (TextView) findViewById(R.id.tv_edit_count_minus);
        tvCount = (TextView) findViewById(R.id.tv_edit_count_value);
        tvPlus = (TextView) findViewById(R.id.tv_edit_count_plus);
        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
        showCount();
    }

    @Override
    public void onClick(View v) {
        // Any tap not on plus counts as minus, since only those two views have this listener.
        int newCount = v == tvPlus ? count + 1 : count - 1;
        // A step below 1 is dropped without telling the listener, e.g. minus at 1 would give 0.
        if (newCount < MIN_COUNT) {
            return;
        }
        count = newCount;
        showCount();
        if (onEditCountChangedListener != null) {
            onEditCountChangedListener.onEditCountChanged(count);
        }
    }

    public void setCount(int count) {
        // Values below 1 become 1, e.g. setCount(0) shows 1.
        this.count = Math.max(MIN_COUNT, count);
        showCount();
    }

    public void setEditable(boolean editable) {
        // GONE frees the controls' space in the row.
        tvMinus.setVisibility(editable ? VISIBLE : GONE);
        tvPlus.setVisibility(editable ? VISIBLE : GONE);
    }

    public void setOnEditCountChangedListener(OnEditCountChangedListener onEditCountChangedListener) {
        this.onEditCountChangedListener = onEditCountChangedListener;
    }

    private void showCount() {
        tvCount.setText(String.valueOf(count));
        // Minus is off at 1, so the user cannot tap toward 0; onClick guards this as well.
        tvMinus.setEnabled(count > MIN_COUNT);
    }
}
