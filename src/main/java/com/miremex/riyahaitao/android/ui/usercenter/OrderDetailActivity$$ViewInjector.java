/*
 * Binds four view fields of an OrderDetailActivity to views in its layout, in Butter Knife's
 * injector form. inject looks each view up by resource id through the Finder and casts it to the
 * field's type, and reset clears the fields again.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.library.widget.MyScrollListView;
import com.miremex.riyahaitao.android.R;

public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, so a missing id fails here rather than leaving a
     * null field. The quoted field name is used only in that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scrollview_orderdetail, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview_orderdetail, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
        target.ordertime_tv = finder.castView(view, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
        view = finder.findRequiredView(source, R.id.commodity_listview_orderdetail, "field 'listView'");
        target.listView = finder.castView(view, R.id.commodity_listview_orderdetail, "field 'listView'");
        view = finder.findRequiredView(source, R.id.consult_bn_orderdetail, "field 'consult_bn'");
        target.consult_bn = finder.castView(view, R.id.consult_bn_orderdetail, "field 'consult_bn'");
    }

    /**
     * Nulls the same four fields that inject set, so the target stops holding references to these
     * views.
     */
    @Override public void reset(T target) {
        target.scrollView = null;
        target.ordertime_tv = null;
        target.listView = null;
        target.consult_bn = null;
    }
}
