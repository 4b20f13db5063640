/*
 * Feeds a ListView one row per InfoListModel from the list it was given, and inflates
 * item_haitao_listview only when no recycled row comes in. Each getView fills the title, price and
 * mall texts. It then hands the main image URL to the shared ImageLoader, with the options and
 * listener passed to the constructor.
 */
package com.miremex.riyahaitao.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.library.model.InfoListModel;
import com.miremex.riyahaitao.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Deal rows: image, title, price and mall.
 */
public class HaitaoAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's list is held, not copied, so changes made to it show once the list is told its
     * data changed.
     */
    private List<InfoListModel> infolist;
    private DisplayImageOptions options;
    private ImageLoadingListener animateListener;

    public HaitaoAdapter(Activity activity, List<InfoListModel> infolist, DisplayImageOptions options,
                         ImageLoadingListener animateListener) {
        this.activity = activity;
        this.infolist = infolist;
        this.options = options;
        this.animateListener = animateListener;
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
        // The position serves as the id, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Passing parent with false gives the row the list's layout params without attaching
            // it; the ListView adds the returned view itself.
            view = activity.getLayoutInflater().inflate(R.layout.item_haitao_listview, parent, false);
        }
        InfoListModel info = infolist.get(position);
        ((TextView) view.findViewById(R.id.title_tv_haitao)).setText(info.getInfoTitle());
        ((TextView) view.findViewById(R.id.price_tv_haitao)).setText(info.getCommodityPrice());
        ((TextView) view.findViewById(R.id.mall_tv_haitao)).setText(info.getMallName());
        // Runs on every bind, recycled rows included, so each row is asked to show its own image
        // instead of the one it held before.
        ImageLoader.getInstance().displayImage(info.getMainImage(), (ImageView) view.findViewById(R.id.infoimage_iv_haitao),
                options, animateListener);
        return view;
    }
}
