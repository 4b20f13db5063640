/*
 * orderList is shared by the handler and the inner adapter. getData sends the user's id and app
 * password, and each 100 reply replaces the list's contents. A return from an order's detail can
 * refresh the list. If it returns 100, that order's id is also kept in orderHadPayID. While the
 * server still reports that order as status 1, its row reads "支付结果确认中..." instead of the plain
 * status name.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderModel;
import com.miremex.riyahaitao.android.util.UIHelper;

import java.util.ArrayList;

/**
 * 该类说明：我的订单：用户的订单列表，点一个订单进入订单详情（请求码25）；
 * 详情返回（100 带orderID 表示已付款，或 1）后刷新列表
 */
public class OrderManagerActivity extends BackBnBaseActivity {

    /** 订单状态 1 到 7 的名称 */
    private static final String[] ORDER_STATUS = {"", "待付款", "已付款", "已接单", "待发货", "已发货", "交易成功", "交易关闭"};

    /**
     * The adapter reads this one instance, so it is cleared and refilled, never reassigned.
     */
    private ArrayList<OrderModel> orderList = new ArrayList<OrderModel>();
    private OrderListAdapter adapter;
    /**
     * Stays 0 until a detail screen returns 100 with an orderID.
     */
    private int orderHadPayID;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingBar();
            if (msg.what == 100) {
                // Clearing first makes a refresh replace the rows rather than add to them.
                orderList.clear();
                orderList.addAll(JSON.parseArray((String) msg.obj, OrderModel.class));
                adapter.notifyDataSetChanged();
                // The empty view shows only when the server returns no orders.
                if (orderList.isEmpty()) {
                    showEmptyView("暂无订单", "", R.drawable.usercenter_icon_dingdan);
                }
            } else {
                showNetErrorView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ordermanager);
        setTitle("我的订单");
        ListView listView = (ListView) findViewById(R.id.listview_ordermanager);
        adapter = new OrderListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is opened with the tapped order's id. Results for
                // UIHelper.RequestCode.OrderManager are handled in onActivityResult.
                UIHelper.showOrderDetailActivity(OrderManagerActivity.this, orderList.get(position).getiOrderID());
            }
        });
        getData();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        getData();
    }

    private void getData() {
        showLoadingBar();
        UserInfoModel userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("OrdersWithCommodityListByUserID"), handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UIHelper.RequestCode.OrderManager) {
            // 100: the order was paid; it shows as being confirmed while the server still has it unpaid
            if (resultCode == 100) {
                // A 100 result must come with data that holds "orderID". If the extra is missing,
                // 0 is stored.
                orderHadPayID = data.getIntExtra("orderID", 0);
            }
            // Only 100 and 1 refresh the list. Any other result, such as a plain back press,
            // leaves it as it is.
            if (resultCode == 100 || resultCode == 1) {
                getData();
            }
        }
    }

    private class OrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row has every text field set again below, so none of the old order's
                // text is left behind.
                convertView = getLayoutInflater().inflate(R.layout.item_ordermanager, parent, false);
            }
            OrderModel order = orderList.get(position);
            // The goods line shows the first item's title and, when there are more, the count. For
            // example, 3 items give "<title> 等3件商品".
            ArrayList<OrderCommodityListModel> commodities = order.getListOrdersCommodity();
            // The status code indexes ORDER_STATUS directly. Example: with orderHadPayID 57, order
            // 57 at status 1 shows the confirming text. Once the server reports status 2, it shows
            // "已付款".
            String status = order.getiOrderID() == orderHadPayID && order.getiOrderStatus() == 1
                    ? "支付结果确认中..." : ORDER_STATUS[order.getiOrderStatus()];
            ((TextView) convertView.findViewById(R.id.mallname_tv_item_ordermanager))
                    .setText(order.getStrMallName() + "  " + order.getStrTraderName());
            ((TextView) convertView.findViewById(R.id.status_tv_item_ordermanager)).setText(status);
            ((TextView) convertView.findViewById(R.id.commodity_tv_item_ordermanager)).setText(commodities.get(0).getStrInfoTitle()
                    + (commodities.size() > 1 ? " 等" + commodities.size() + "件商品" : ""));
            ((TextView) convertView.findViewById(R.id.total_tv_item_ordermanager))
                    .setText("实付：￥" + order.getModelOrderCost().getDecTotalPrice());
            return convertView;
        }
    }
}
