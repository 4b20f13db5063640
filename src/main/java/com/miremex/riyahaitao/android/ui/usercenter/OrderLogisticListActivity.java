/*
 * Fetches one order with its goods and lists those goods. getData shows the loading bar and sends
 * the user's id, app password and the order id. The handler either fills the list or shows the
 * net-error view, whose button calls getData again. commodityList is set only when a 100 reply
 * arrives, so there are no rows to tap before then. A tapped row's OrderCommodityListModel is
 * passed as an extra to LogisticActivity.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderModel;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;

import java.util.ArrayList;

/**
 * 该类说明：订单的物流，从Intent获取orderID；列出订单中的商品，点一件商品看它的物流详情（LogisticActivity）
 */
public class OrderLogisticListActivity extends BackBnBaseActivity {

    private ListView listView;
    private int orderID;
    private ArrayList<OrderCommodityListModel> commodityList;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply, success or failure, hides the loading bar that getData showed.
            super.handleMessage(msg);
            hideLoadingBar();
            if (msg.what == 100) {
                OrderModel orderModel = JSON.parseObject((String) msg.obj, OrderModel.class);
                // The goods list is kept in a field so the click listener can find the model
                // behind a row.
                commodityList = orderModel.getListOrdersCommodity();
                // The order cost's currency code is turned into a string key and looked up in
                // CurrencyDaoImpl, giving the unit shown next to prices.
                String currencyUnit = CurrencyDaoImpl.getInstance(getApplicationContext())
                        .getCurrencyName("" + orderModel.getModelOrderCost().getiCurrency());
                // A new adapter is set on each success, so a retry replaces the rows instead of
                // adding to them.
                listView.setAdapter(new OrderCommodityListAdapter(getApplicationContext(), commodityList, currencyUnit));
            } else {
                showNetErrorView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_orderlogisticlist);
        setTitle("物流信息");
        // Defaults to 0 when the extra is missing.
        orderID = getIntent().getIntExtra("orderID", 0);
        listView = (ListView) findViewById(R.id.listview_orderlogisticlist);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderLogisticListActivity.this, LogisticActivity.class);
                intent.putExtra("orderCommodityListModel", commodityList.get(position));
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public void clickNetErrorBn() {
        // super runs first, then the data is fetched again. getData shows the loading bar itself.
        super.clickNetErrorBn();
        getData();
    }

    private void getData() {
        showLoadingBar();
        // The credentials are read fresh for each request from UserDataUtil.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        params.add("p_iOrderID", "" + orderID);
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("OrdersWithCommodityListByOrderID"), handler);
    }
}
