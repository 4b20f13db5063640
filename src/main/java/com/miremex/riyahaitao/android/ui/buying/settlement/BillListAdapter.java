package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill.Bill;

import java.math.BigDecimal;
import java.util.List;

/**
 * 结算页的订单列表：每行一个订单的订单号与总价
 */
public class BillListAdapter extends BaseAdapter {

    private Context context;
    private List<Bill> bills;

    public BillListAdapter(Context context, List<Bill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Bill getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_settlement_bill, parent, false);
        }
        Bill bill = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_order_id)).setText("订单号：" + bill.getiOrderID());
        ((TextView) convertView.findViewById(R.id.tv_order_total_cost)).setText(context.getString(R.string.rmb)
                + BigDecimal.valueOf(bill.getTotalCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
        return convertView;
    }
}
