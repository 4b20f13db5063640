package com.miremex.riyahaitao.android.view.EditCount;

/**
 * Told the new count each time the user changes it with the − or + control.
 */
public interface OnEditCountChangedListener {
    void onEditCountChanged(int count);
}
