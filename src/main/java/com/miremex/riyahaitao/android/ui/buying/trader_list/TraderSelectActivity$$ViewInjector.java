/*
 * Binds the views of the trader selection screen onto the fields of a TraderSelectActivity and
 * wires its click handlers. inject looks up each view by its resource id in the source layout and
 * casts it to the field's type. It attaches debounced click listeners that call dismissYd, addCart
 * and gotoBillConfirm on the target. reset later clears the same fields.
 */
package com.miremex.riyahaitao.android.ui.buying.trader_list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.buying.BaseBuyingActivity$$ViewInjector;

/**
 * The type parameter lets subclasses of TraderSelectActivity reuse this binder; the base-class
 * binder handles the inherited fields.
 */
public class TraderSelectActivity$$ViewInjector<T extends TraderSelectActivity> extends
                                                                                             BaseBuyingActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited views are bound before this screen's own
        // views.
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every id here must exist in activity_merchant_select.
        view = finder.findRequiredView(source, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
        target.ivCommodityIcon = finder.castView(view, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
        view = finder.findRequiredView(source, R.id.tv_commodity_price_title, "field 'tvCommodityPriceTitle'");
        target.tvCommodityPriceTitle = finder.castView(view, R.id.tv_commodity_price_title, "field 'tvCommodityPriceTitle'");
        view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
        target.tvCommodityTitle = finder.castView(view, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
        // This one view is both stored in ydCover and made clickable, so tapping the guide cover
        // hides the guide.
        view = finder.findRequiredView(source, R.id.yd_cover, "field 'ydCover' and method 'dismissYd'");
        target.ydCover = finder.castView(view, R.id.yd_cover, "field 'ydCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.dismissYd();
            }
        });
        view = finder.findRequiredView(source, R.id.yd_01, "field 'ivYd01'");
        target.ivYd01 = finder.castView(view, R.id.yd_01, "field 'ivYd01'");
        view = finder.findRequiredView(source, R.id.yd_02, "field 'ivYd02'");
        target.ivYd02 = finder.castView(view, R.id.yd_02, "field 'ivYd02'");
        view = finder.findRequiredView(source, R.id.btn_add_to_cart, "field 'btnAddToCart' and method 'addCart'");
        target.btnAddToCart = finder.castView(view, R.id.btn_add_to_cart, "field 'btnAddToCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.addCart();
            }
        });
        // The checkout button is only looked up to attach a click listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.btn_goto_bill_confirm, "method 'gotoBillConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoBillConfirm();
            }
        });
    }

    /**
     * Nulls every field that inject set, after the base binder clears its own, so the activity
     * drops its view references.
     */
    @Override public void reset(T target) {
        super.reset(target);
        target.ivCommodityIcon = null;
        target.tvCommodityPriceTitle = null;
        target.tvCommodityTitle = null;
        target.ydCover = null;
        target.ivYd01 = null;
        target.ivYd02 = null;
        target.btnAddToCart = null;
    }
}
