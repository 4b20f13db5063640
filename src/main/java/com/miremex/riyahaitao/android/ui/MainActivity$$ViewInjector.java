/*
 * Binds MainActivity's view fields for ButterKnife: inject looks up the two red-dot views and the
 * cart-count text by id in the source and assigns them to the target, and reset sets all three
 * fields back to null.
 */
package com.miremex.riyahaitao.android.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.riyahaitao.android.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint_red_dot_cart, "field 'hintReddotCart'");
    target.hintReddotCart = view;
    view = finder.findRequiredView(source, R.id.hint_red_dot_user_center, "field 'hintReddotUserCenter'");
    target.hintReddotUserCenter = view;
    view = finder.findRequiredView(source, R.id.tv_cart_count, "field 'tvCartCount'");
    // castView converts the found view to the field's TextView type and uses the same field
    // description if that fails.
    target.tvCartCount = finder.castView(view, R.id.tv_cart_count, "field 'tvCartCount'");
  }

  @Override public void reset(T target) {
    target.hintReddotCart = null;
    target.hintReddotUserCenter = null;
    target.tvCartCount = null;
  }
}
