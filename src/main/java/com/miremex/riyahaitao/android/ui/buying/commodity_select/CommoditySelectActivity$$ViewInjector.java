/*
 * Binds CommoditySelectActivity's view fields to the views found in the source by resource id,
 * after the BaseBuyingActivity injector has bound the inherited ones. It also hooks the guide
 * cover's click to dismissYd. reset clears the same eight fields after the parent reset, so the
 * activity stops holding those views.
 */
package com.miremex.riyahaitao.android.ui.buying.commodity_select;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.buying.BaseBuyingActivity$$ViewInjector;

public class CommoditySelectActivity$$ViewInjector<T extends CommoditySelectActivity> extends BaseBuyingActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // ivCommodityIcon is bound to the iv_trader_icon id, so the layout must contain that id.
    // findRequiredView throws when an id is absent, and its message names the field.
    target.ivCommodityIcon = finder.castView((view = finder.findRequiredView(source, R.id.iv_trader_icon, "field 'ivCommodityIcon'")), R.id.iv_trader_icon, "field 'ivCommodityIcon'");
    target.tvGotoSizeReadme = finder.castView((view = finder.findRequiredView(source, R.id.tv_goto_size_readme, "field 'tvGotoSizeReadme'")), R.id.tv_goto_size_readme, "field 'tvGotoSizeReadme'");
    target.tvCommodityTitle = finder.castView((view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'")), R.id.tv_commodity_title, "field 'tvCommodityTitle'");
    target.tvPrice = finder.castView((view = finder.findRequiredView(source, R.id.tv_commodity_price_value, "field 'tvPrice'")), R.id.tv_commodity_price_value, "field 'tvPrice'");
    target.etCount = finder.castView((view = finder.findRequiredView(source, R.id.et_count, "field 'etCount'")), R.id.et_count, "field 'etCount'");
    // The assignment leaves this cover view in view, so the listener below attaches to ydCover and
    // not to any other bound view.
    target.ydCover = finder.castView((view = finder.findRequiredView(source, R.id.yd_cover, "field 'ydCover' and method 'dismissYd'")), R.id.yd_cover, "field 'ydCover'");
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // target.dismissYd().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dismissYd();
        }
      });
    target.ivYd01 = finder.castView((view = finder.findRequiredView(source, R.id.yd_01, "field 'ivYd01'")), R.id.yd_01, "field 'ivYd01'");
    target.ivYd02 = finder.castView((view = finder.findRequiredView(source, R.id.yd_02, "field 'ivYd02'")), R.id.yd_02, "field 'ivYd02'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivCommodityIcon = null;
    target.tvGotoSizeReadme = null;
    target.tvCommodityTitle = null;
    target.tvPrice = null;
    target.etCount = null;
    target.ydCover = null;
    target.ivYd01 = null;
    target.ivYd02 = null;
  }
}
