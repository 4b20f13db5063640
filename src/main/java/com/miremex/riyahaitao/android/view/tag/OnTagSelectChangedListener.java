package com.miremex.riyahaitao.android.view.tag;

/**
 * Told by TagFlowLayout when the single selection changes: the tapped position and its tag text,
 * or position -1 (tag null, tagSelected false) when the selected tag was tapped again.
 */
public interface OnTagSelectChangedListener {
    void onTagSelected(int position, String tag, boolean tagSelected);
}
