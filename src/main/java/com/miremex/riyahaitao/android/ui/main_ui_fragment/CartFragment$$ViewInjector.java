/*
 * Binds CartFragment's annotated view fields to views found by resource id, and attaches
 * debouncing click listeners that call goToMain and doJiesuanOrSubmitDel. inject looks up each
 * view with findRequiredView, which throws if the id is missing rather than leaving a null field,
 * then casts it to the field's type. reset clears the same eight fields.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.riyahaitao.android.R;

public class CartFragment$$ViewInjector<T extends com.miremex.riyahaitao.android.ui.main_ui_fragment.CartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_hint, "field 'ivHint'");
    target.ivHint = finder.castView(view, R.id.iv_hint, "field 'ivHint'");
    view = finder.findRequiredView(source, R.id.tv_hint1, "field 'tvHint1'");
    target.tvHint1 = finder.castView(view, R.id.tv_hint1, "field 'tvHint1'");
    view = finder.findRequiredView(source, R.id.tv_hint2, "field 'tvHint2'");
    target.tvHint2 = finder.castView(view, R.id.tv_hint2, "field 'tvHint2'");
    // btn_hint_goto gets both a field and this listener; CartFragment's hint methods later call
    // setOnClickListener on the same button, which replaces this listener.
    view = finder.findRequiredView(source, R.id.btn_hint_goto, "field 'btnHintGoto' and method 'goToMain'");
    target.btnHintGoto = finder.castView(view, R.id.btn_hint_goto, "field 'btnHintGoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goToMain();
        }
      });
    view = finder.findRequiredView(source, R.id.line, "field 'viewLine'");
    // The line view is stored as a plain View, so no cast is needed.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.container_command, "field 'containerCommand'");
    target.containerCommand = finder.castView(view, R.id.container_command, "field 'containerCommand'");
    view = finder.findRequiredView(source, R.id.container_hint, "field 'layoutHintCartEmpty'");
    target.layoutHintCartEmpty = finder.castView(view, R.id.container_hint, "field 'layoutHintCartEmpty'");
    // The bottom button has one click path; doJiesuanOrSubmitDel checks isCartEditable to decide
    // whether it checks out or deletes.
    view = finder.findRequiredView(source, R.id.btn_jiesuan, "field 'btnJiesuan' and method 'doJiesuanOrSubmitDel'");
    target.btnJiesuan = finder.castView(view, R.id.btn_jiesuan, "field 'btnJiesuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doJiesuanOrSubmitDel();
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.ivHint = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.btnHintGoto = null;
    target.viewLine = null;
    target.containerCommand = null;
    target.layoutHintCartEmpty = null;
    target.btnJiesuan = null;
  }
}
