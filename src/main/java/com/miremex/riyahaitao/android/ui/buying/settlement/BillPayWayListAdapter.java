/*
 * Supplies the rows of the payment-method list on the settlement screen. Each row shows a
 * BillPayWay's icon, name and hint. Its pay button calls the owning SettlementActivity's
 * getPayDatas with the URL and Handler for that method. The method is picked by row position, so
 * the list order built by SettlementActivity (Alipay first, UnionPay second) must match the
 * position checks in getView.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill.BillPayWay;
import com.miremex.riyahaitao.android.view.button.RoundButton;

import java.util.List;

public class BillPayWayListAdapter extends BaseAdapter {
    private Context context;
    private List<BillPayWay> billPayWays;
    /**
     * Used only by the click listeners to start a payment request, reading that activity's pay
     * URLs and handlers.
     */
    private SettlementActivity settlementActivity;

    public BillPayWayListAdapter(Context context,List<BillPayWay> billPayWays,SettlementActivity settlementActivity) {
        /*
         * 初始化数据源
         */
        this.context = context;
        this.billPayWays = billPayWays;
        this.settlementActivity = settlementActivity;
    }

    @Override
    public int getCount() {
        return billPayWays.size();
    }

    @Override
    public BillPayWay getItem(int position) {
        return billPayWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, because the data carries no id of its own.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates and fills a new row view; the holder only groups this call's lookups
        // and is not stored on the view.
        ViewHolder viewHolder = new ViewHolder();
        BillPayWay currentBillPayWay = getItem(position);

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_pay_in_settlement,null);

        viewHolder.ivIcon = (ImageView)view.findViewById(R.id.iv_icon);
        // API 21 and later load the drawable with the context theme; older versions use
        // setImageResource with the same resource id.
        if (Build.VERSION.SDK_INT >= 21) {
            viewHolder.ivIcon.setImageDrawable(context.getResources().getDrawable(currentBillPayWay.getIconResId(), context.getTheme()));
        } else {
            viewHolder.ivIcon.setImageResource(currentBillPayWay.getIconResId());
        }

        viewHolder.tvName = (TextView)view.findViewById(R.id.tv_name);
        viewHolder.tvHint = (TextView)view.findViewById(R.id.tv_hint);
        viewHolder.btnGotoPay = (RoundButton)view.findViewById(R.id.btn_goto_pay);
        viewHolder.btnGotoPay.setDarkStyle();

        viewHolder.tvName.setText(currentBillPayWay.getName());
        viewHolder.tvHint.setText(currentBillPayWay.getHint());
        // Position 0 sends the Alipay request and position 1 the UnionPay request. A button on any
        // other row gets no listener, so adding a third method needs a new branch here.
        if (position == 0){
            viewHolder.btnGotoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 支付宝支付
                     */
                    settlementActivity.getPayDatas(settlementActivity.AliPayUrl, settlementActivity.AliPayHandler);
                }
            });
        }else if(position == 1){
            viewHolder.btnGotoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 银联支付
                     */
                    settlementActivity.getPayDatas(settlementActivity.YinilianPayUrl, settlementActivity.YinLianHandler);
                }
            });
        }
        return view;
    }

    private class ViewHolder{
        ImageView ivIcon;
        TextView tvName,tvHint;
        RoundButton btnGotoPay;
    }
}
