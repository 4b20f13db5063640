/*
 * Backs a list of coupons. Each row of item_quan_listview shows one QuanModel's gift title, and
 * the given BitmapUtils loads the row's gift image into its ImageView. The constructor keeps the
 * list reference it is handed, so the count and rows always follow that list as its owner changes
 * it.
 */
package com.miremex.riyahaitao.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.miremex.library.model.QuanModel;
import com.miremex.riyahaitao.android.R;

import java.util.ArrayList;

/**
 * Coupon rows: image and title.
 */
public class QuanAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<QuanModel> infolist;
    private BitmapUtils bitmapUtils;

    public QuanAdapter(Activity activity, ArrayList<QuanModel> infolist, BitmapUtils bitmapUtils) {
        this.activity = activity;
        this.infolist = infolist;
        this.bitmapUtils = bitmapUtils;
    }

    @Override
    public int getCount() {
        return infolist.size();
    }

    @Override
    public Object getItem(int position) {
        return infolist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is and only filled in again. A new row is inflated with
        // parent's layout params but not attached to it, so the list can add it itself.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_quan_listview, parent, false);
        }
        QuanModel quan = infolist.get(position);
        ((TextView) view.findViewById(R.id.title_tv_quan)).setText(quan.getGiftTitle());
        bitmapUtils.display((ImageView) view.findViewById(R.id.image_iv_quan), quan.getGiftImage());
        return view;
    }
}
