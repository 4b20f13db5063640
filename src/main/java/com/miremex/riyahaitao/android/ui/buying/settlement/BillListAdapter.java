/*
 * Binds Bill objects to the settlement row layout; convert writes each order number with its label
 * and the total cost as money text.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.content.Context;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill.Bill;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.CommonViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 结算页的订单列表：每行一个订单的订单号与总价
 */
public class BillListAdapter extends BaseCommonAdapter<Bill> {

    public BillListAdapter(Context context, List<Bill> bills) {
        super(context, bills, R.layout.item_list_settlement_bill);
    }

    @Override
    protected void convert(CommonViewHolder holder, Bill bill) {
        holder.setText(R.id.tv_order_id, "订单号：" + bill.getiOrderID());
        // The double goes through BigDecimal.valueOf, which uses its decimal string form, then
        // rounds half up to two places. So 12.345 shows as 12.35 and 99.5 as 99.50, each after the
        // rmb string.
        holder.setText(R.id.tv_order_total_cost, context.getString(R.string.rmb)
                + BigDecimal.valueOf(bill.getTotalCost()).setScale(2, BigDecimal.ROUND_HALF_UP));
    }
}
