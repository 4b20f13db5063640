/*
 * Renders the bill confirmation list with one row per BillConfirmCategory, showing the mall and
 * trader names, the cost breakdown and a nested list of that category's commodities. The
 * constructor stores the caller's list itself, so getCount and getItem follow any later changes
 * the caller makes to it. Each getView call reuses the tagged ViewHolder when a recycled view is
 * given. It formats every amount as the rmb string resource followed by the value rounded to two
 * places, and attaches a fresh CommoditiesInBillAdapter to the row's NoScrollListView.
 */
package com.miremex.riyahaitao.android.ui.buying.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.riyahaitao.android.view.NoScrollListView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单确认页的BaseAdapter
 */
public class BillListAdapter extends BaseAdapter {

    private Context context;
    private List<BillConfirmCategory> cartCategories;

    public BillListAdapter(Context context, List<BillConfirmCategory> cartCategories) {
        this.context = context;
        this.cartCategories = cartCategories;
    }

    @Override
    public int getCount() {
        return cartCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return cartCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the backing list is reordered or
        // shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        BillConfirmCategory currentItemInfo = (BillConfirmCategory) getItem(position);

        // Copies the commodities into a new list, so a null list from the category becomes an
        // empty nested list instead of failing in the nested adapter's constructor.
        List<BillConfirmCommodity> currentCommodities = new ArrayList<>();

        List<BillConfirmCommodity> confirmCommodities = currentItemInfo.getListOrdersCommodity();
        if (confirmCommodities != null) {
            currentCommodities.addAll(confirmCommodities);
        }

        if (convertView == null) {
            // The view is inflated without a parent. The holder is stored as the view's tag so
            // that a recycled convertView skips every findViewById lookup below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_bills, null);

            viewHolder.cartMall  = (TextView) convertView.findViewById(R.id.tv_shangjia);
            viewHolder.cartTrader  = (TextView) convertView.findViewById(R.id.tv_trader_name);
            viewHolder.lvCommodities  = (NoScrollListView) convertView.findViewById(R.id.lv_commoditys_in_bill);

            viewHolder.tvSpf  = (TextView) convertView.findViewById(R.id.tv_spf_value);
            viewHolder.tvGwkdf  = (TextView) convertView.findViewById(R.id.tv_gwkdf_value);
            viewHolder.tvZyf  = (TextView) convertView.findViewById(R.id.tv_zyf_value);
            viewHolder.tvYssf  = (TextView) convertView.findViewById(R.id.tv_yssf_value);
            viewHolder.tvTotalCost  = (TextView) convertView.findViewById(R.id.tv_total_cost_value);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.cartMall.setText(currentItemInfo.getMallName());
        viewHolder.cartTrader.setText(currentItemInfo.getTraderName());

        // Each amount is a BigDecimal rounded half-up to two decimals and appended to the currency
        // prefix string; for example, 12.345 becomes 12.35 and 8 becomes 8.00.
        viewHolder.tvSpf.setText(context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecCommodityPrice().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvGwkdf.setText(context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecFremdnessFee().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvZyf.setText(context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecPurchasingFee().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvYssf.setText(context.getString(R.string.rmb) + currentItemInfo.getModelOrderCost().getDecTax().setScale(2, RoundingMode.HALF_UP));
        viewHolder.tvTotalCost.setText(context.getString(R.string.rmb) + currentItemInfo.getTotalCost().setScale(2, RoundingMode.HALF_UP));

        // A new nested adapter is built on every bind, because a recycled row may still hold the
        // previous category's commodities.
        CommoditiesInBillAdapter commoditiesInBillAdapter = new CommoditiesInBillAdapter(context, currentCommodities);
        viewHolder.lvCommodities.setAdapter(commoditiesInBillAdapter);

        return convertView;
    }

    private class ViewHolder{
        // 商家名称
        TextView cartMall;
        // 买手名称
        TextView cartTrader;
        // 该商家（即该简化订单）下的所有商品信息
        NoScrollListView lvCommodities;
        // 商品总价
        TextView tvSpf;
        // 国内境外邮费
        TextView tvGwkdf;
        // 直邮费
        TextView tvZyf;
        // 预算税费
        TextView tvYssf;
        // 总费用
        TextView tvTotalCost;
    }
}
