/*
 * Binds one commodity per row inside a bill category: image, title, tag, and a price line in the
 * commodity's own currency followed by its quantity. The constructor copies the given list, so
 * later changes to the caller's list do not reach this adapter, and that list must not be null.
 * Rows are recycled through a tagged ViewHolder, and every bind resets the image to a placeholder
 * before loading the remote one.
 */
package com.miremex.riyahaitao.android.ui.buying.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单确认页的商品列表BaseAdapter
 */
public class CommoditiesInBillAdapter extends BaseAdapter {

    private Context context;
    private List<BillConfirmCommodity> commodities;
    private BitmapUtils bitmapUtils;

    public CommoditiesInBillAdapter(Context context, List<BillConfirmCommodity> commodities) {
        this.context = context;
        // ArrayList.addAll throws NullPointerException on a null argument, which is why
        // BillListAdapter always passes a non-null list here.
        this.commodities = new ArrayList<>();
        this.commodities.addAll(commodities);
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        BillConfirmCommodity currentCommodity = (BillConfirmCommodity) getItem(position);

        if (convertView == null) {
            // Holder lookups run only for newly inflated rows; recycled rows take the holder from
            // the tag set below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_bill_commodity, null);

            viewHolder.ivCommodityIcon = (ImageView) convertView.findViewById(R.id.iv_trader_icon);
            viewHolder.tvCommodityTitle = (TextView) convertView.findViewById(R.id.tv_commodity_title);
            viewHolder.tvCommodityTag = (TextView) convertView.findViewById(R.id.tv_commodity_tag);

            viewHolder.tvCommodityPriceCountingValue = (TextView) convertView.findViewById(R.id.tv_commodity_price_info_value);

            convertView.setTag(viewHolder);
        } else {
            // there we got view from optimization list.so get origin holder and set properties.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 商品图片不一样、商品名字不一样、商品单价不一样、商品数量不一样
        viewHolder.ivCommodityIcon.setImageResource(R.drawable.ic_miremex_default_not_load);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The placeholder set just above stays in the view until ImageLoader displays the new
        // image, so a recycled row does not keep the previous commodity's picture.
        imageLoader.displayImage(currentCommodity.getMainImage(), viewHolder.ivCommodityIcon);
        viewHolder.tvCommodityTitle.setText(currentCommodity.getInfoTitle());
        viewHolder.tvCommodityTag.setText(currentCommodity.getCommodityTag());

        CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(context);
        // The numeric currency code is concatenated into a String and looked up through the
        // instance returned by CurrencyDaoImpl.getInstance.
        String currencyName = currencyDao.getCurrencyName("" + currentCommodity.getiCurrency());
        // Produces text such as name 12.50 x 3. The price goes through BigDecimal.valueOf and is
        // rounded half-up to two places, so 9.995 gives 10.00.
        viewHolder.tvCommodityPriceCountingValue.setText(currencyName + " "
                + BigDecimal.valueOf(currentCommodity.getCommodityPrice()).setScale(2, RoundingMode.HALF_UP)
                + " x " + currentCommodity.getCount());

        return convertView;
    }

    private class ViewHolder{
        // 商品图片
        ImageView ivCommodityIcon;
        // 商品名称
        TextView tvCommodityTitle;
        // 商品标签
        TextView tvCommodityTag;
        // 商品价格与数量
        TextView tvCommodityPriceCountingValue;
    }
}
