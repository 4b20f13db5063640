/*
 * Binds InfoDetailActivity's btn_goto_cart view to its goToCart method through a debouncing
 * listener, so rapid repeated taps are filtered out; reset does nothing because no view fields are
 * bound.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.riyahaitao.android.R;

public class InfoDetailActivity$$ViewInjector<T extends InfoDetailActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an exception if the layout has no btn_goto_cart.
		view = finder.findRequiredView(source, R.id.btn_goto_cart, "method 'goToCart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.goToCart();
			}
		});
	}

	@Override
	public void reset(T target) {
	}
}
