/*
 * Wires PayOKActivity's btnBill and btnMain fields to the views with ids btn_bill and btn_main in
 * the given source, through ButterKnife's Finder. findRequiredView fails when an id is absent, and
 * the quoted field name labels that failure. reset clears both fields again.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.view.View;

import butterknife.ButterKnife;

public class PayOKActivity$$ViewInjector<T extends com.miremex.riyahaitao.android.ui.buying.settlement.PayOKActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.btn_bill, "field 'btnBill'");
    target.btnBill = finder.castView(view, com.miremex.riyahaitao.android.R.id.btn_bill, "field 'btnBill'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, com.miremex.riyahaitao.android.R.id.btn_main, "field 'btnMain'");
  }

  @Override public void reset(T target) {
    target.btnBill = null;
    target.btnMain = null;
  }
}
