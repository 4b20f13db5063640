/*
 * List adapter for the goods in an order. Each row shows an image loaded through Universal Image
 * Loader, the title, a price line and the tag name. The number of rows comes from count rather
 * than the list size, so a caller can show only the first N items and change that later with
 * setCount. The four constructors differ only in whether they take a row count and a currency
 * label.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderCommodityListAdapter extends BaseAdapter {
    private ArrayList<OrderCommodityListModel> item;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Rows reported to the list. getView calls item.get(position) directly, so count must not
     * exceed the list size.
     */
    private int count = 0;
    /**
     * Price prefix; set only by the constructors that take it.
     */
    private String CurrencyUnit;
    /**
     * The list redraws with the new count only after notifyDataSetChanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public OrderCommodityListAdapter(Context context, ArrayList<OrderCommodityListModel> arrayList) {
        this.item = arrayList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Without an explicit count, every item is shown.
        count = arrayList.size();
    }
    public OrderCommodityListAdapter(Context context, ArrayList<OrderCommodityListModel> arrayList,String CurrencyUnit) {
        this.item = arrayList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        count = arrayList.size();
        this.CurrencyUnit = CurrencyUnit;
    }
    public OrderCommodityListAdapter(Context context, ArrayList<OrderCommodityListModel> arrayList, int count) {
        // With 5 items and count 2, only the first two rows are shown.
        this.count = count;
        this.item = arrayList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public OrderCommodityListAdapter(Context context, ArrayList<OrderCommodityListModel> arrayList, int count,String CurrencyUnit) {
        this.count = count;
        this.item = arrayList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.CurrencyUnit = CurrencyUnit;
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.view_ordercommodity, null);
            viewHolder.commodityImage_iv = (ImageView) convertView.findViewById(R.id.commodityimage_iv_ordermanager);
            viewHolder.commoditytitle_tv = (TextView) convertView.findViewById(R.id.commoditytitle_tv_ordermanager);
            viewHolder.commodityprice_tv = (TextView) convertView.findViewById(R.id.commodityprice_tv_ordermanager);
            viewHolder.commoditytag_tv = (TextView) convertView.findViewById(R.id.commoditytag_tv_ordermanager);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderCommodityListModel orderCommodityListModel = item.get(position);
        // ImageLoader must have been configured before this call.
        ImageLoader.getInstance().displayImage(orderCommodityListModel.getStrMainImage(), viewHolder.commodityImage_iv);
        viewHolder.commoditytitle_tv.setText(orderCommodityListModel.getStrInfoTitle());
        // Currency "JPY", price 12.5 and quantity 2 give "JPY 12.5x2".
        viewHolder.commodityprice_tv.setText(CurrencyUnit+" "+orderCommodityListModel.getDecCommodityPrice() + "x" + orderCommodityListModel.getiQuantity());
        viewHolder.commoditytag_tv.setText(orderCommodityListModel.getStrCommodityTagName());
        return convertView;
    }

    /**
     * Caches the four lookups per inflated row through the view tag.
     */
    private static class ViewHolder {
        private ImageView commodityImage_iv;
        private TextView commoditytitle_tv;
        private TextView commodityprice_tv;
        private TextView commoditytag_tv;
    }
}
