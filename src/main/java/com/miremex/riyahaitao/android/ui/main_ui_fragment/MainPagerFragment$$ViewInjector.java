/*
 * Lets ButterKnife.inject in MainPagerFragment.onCreateView fill the topbar field from the
 * inflated layout. findRequiredView makes a missing miremex_topbar view an error instead of
 * leaving the field null.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.riyahaitao.android.R;

/**
 * Binds the topbar field to R.id.miremex_topbar; reset sets it back to null.
 */
public class MainPagerFragment$$ViewInjector<T extends MainPagerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.miremex_topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.miremex_topbar, "field 'topbar'");
  }

  @Override public void reset(T target) {
    target.topbar = null;
  }
}
