package com.miremex.riyahaitao.android.view.tag;

/**
 * Told by TagFlowLayout when the single selection changes: the tapped position and its tag text,
 * or position -1 (with the tapped tag's text, tagSelected false) when the selected tag was tapped
 * again and nothing is selected any more.
 */
public interface OnTagSelectChangedListener {
    void onTagSelected(int position, String tag, boolean tagSelected);
}
