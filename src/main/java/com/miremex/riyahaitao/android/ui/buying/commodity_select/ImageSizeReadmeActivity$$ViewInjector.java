/*
 * Binds ImageSizeReadmeActivity's chart image and back text to the views with their ids, throwing
 * if either is missing. reset clears both fields.
 */
package com.miremex.riyahaitao.android.ui.buying.commodity_select;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.riyahaitao.android.R;

public class ImageSizeReadmeActivity$$ViewInjector<T extends ImageSizeReadmeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ivSizeReadme = finder.castView((view = finder.findRequiredView(source, R.id.iv_size_readme, "field 'ivSizeReadme'")), R.id.iv_size_readme, "field 'ivSizeReadme'");
    target.tvBack = finder.castView((view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'")), R.id.tv_back, "field 'tvBack'");
  }

  @Override public void reset(T target) {
    target.ivSizeReadme = null;
    target.tvBack = null;
  }
}
