/*
 * Binds BaseBuyingActivity's five frame views into its package-private fields by id, and reset
 * clears those same fields.
 */
package com.miremex.riyahaitao.android.ui.buying;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.riyahaitao.android.R;

/**
 * ButterKnife injector for BaseBuyingActivity's frame: the topbar and the loading and failure
 * views. The subclasses' injectors call it first.
 */
public class BaseBuyingActivity$$ViewInjector<T extends BaseBuyingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id makes ButterKnife fail with the quoted field
    // description. The two typed fields go through castView, while the three plain View fields
    // take the found view as is.
    view = finder.findRequiredView(source, R.id.iv_btp_back, "field 'ivBtpBack'");
    target.ivBtpBack = finder.castView(view, R.id.iv_btp_back, "field 'ivBtpBack'");
    view = finder.findRequiredView(source, R.id.tv_btp_title, "field 'tvBtpTitle'");
    target.tvBtpTitle = finder.castView(view, R.id.tv_btp_title, "field 'tvBtpTitle'");
    view = finder.findRequiredView(source, R.id.container_page_loading, "field 'viewPageLoading'");
    target.viewPageLoading = view;
    view = finder.findRequiredView(source, R.id.container_net_fail, "field 'viewNetFail'");
    target.viewNetFail = view;
    view = finder.findRequiredView(source, R.id.btn_net_fail_retry, "field 'btnNetFailRetry'");
    target.btnNetFailRetry = view;
  }

  /**
   * Nulls the fields so the activity no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.ivBtpBack = null;
    target.tvBtpTitle = null;
    target.viewPageLoading = null;
    target.viewNetFail = null;
    target.btnNetFailRetry = null;
  }
}
