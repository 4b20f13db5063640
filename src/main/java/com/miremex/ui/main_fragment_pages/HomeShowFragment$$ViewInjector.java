/*
 * Binds HomeShowFragment's swipe layout and recycler view by id from the given source through the
 * ButterKnife finder, failing if either is absent. reset sets both fields back to null so the
 * fragment stops holding the views.
 */
package com.miremex.ui.main_fragment_pages;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.R;

public class HomeShowFragment$$ViewInjector<T extends HomeShowFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipelayout_homeshow, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipelayout_homeshow, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_homeshow, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_homeshow, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
