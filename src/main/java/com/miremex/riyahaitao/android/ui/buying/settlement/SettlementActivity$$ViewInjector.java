/*
 * Binds SettlementActivity's six view fields by resource id from the given source, using
 * ButterKnife's Finder: the hint icon and text, the bill and pay-way lists, the total text and the
 * top bar. Each lookup uses findRequiredView, which fails with the quoted field name if the layout
 * lacks that id. castView then converts the view to the field's declared type. reset nulls all six
 * fields so the activity stops holding the views.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.view.View;

import butterknife.ButterKnife;

public class SettlementActivity$$ViewInjector<T extends com.miremex.riyahaitao.android.ui.buying.settlement.SettlementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.iv_hint_icon, "field 'ivHintIcon'");
    target.ivHintIcon = finder.castView(view, com.miremex.riyahaitao.android.R.id.iv_hint_icon, "field 'ivHintIcon'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.tv_hint_text, "field 'tvHint'");
    target.tvHint = finder.castView(view, com.miremex.riyahaitao.android.R.id.tv_hint_text, "field 'tvHint'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.lv_bills, "field 'lvBill'");
    target.lvBill = finder.castView(view, com.miremex.riyahaitao.android.R.id.lv_bills, "field 'lvBill'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.lv_pay, "field 'lvPay'");
    target.lvPay = finder.castView(view, com.miremex.riyahaitao.android.R.id.lv_pay, "field 'lvPay'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.tv_bills_total_cost_value, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, com.miremex.riyahaitao.android.R.id.tv_bills_total_cost_value, "field 'tvTotal'");
    view = finder.findRequiredView(source, com.miremex.riyahaitao.android.R.id.miremex_topbar, "field 'topbar'");
    target.topbar = finder.castView(view, com.miremex.riyahaitao.android.R.id.miremex_topbar, "field 'topbar'");
  }

  /**
   * After this runs, any of these fields read in the activity is null, so it must not be used
   * before inject is called again.
   */
  @Override public void reset(T target) {
    target.ivHintIcon = null;
    target.tvHint = null;
    target.lvBill = null;
    target.lvPay = null;
    target.tvTotal = null;
    target.topbar = null;
  }
}
