/*
 * Shows the tracking details for one order item. onCreate reads a serialized
 * OrderCommodityListModel from the intent, takes its logistics record, and calls the three init
 * steps in order: find the views, attach an empty click listener, then fill them. initData writes
 * a transfer-company header into a TextView and gives the tracking entries to LogisticAdapter, or
 * shows the base empty view when there are none.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miremex.library.widget.MyListView;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.LogisticsListModel;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderLogisticModel;

import java.util.ArrayList;

/**
 * 该类说明：物流信息
 */
public class LogisticActivity extends BackBnBaseActivity {

    private OrderCommodityListModel orderCommodityListModel;
    private ArrayList<LogisticsListModel> infoList;

    private TextView aboutlogistic_tv;
    private MyListView listView;
    private LogisticAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistic);
        setTitle("物流详情");
        // The caller must put this extra in the intent, because the next line dereferences both it
        // and its logistics record.
        orderCommodityListModel = (OrderCommodityListModel)getIntent().getSerializableExtra("orderCommodityListModel");
        infoList = orderCommodityListModel.getOrdersLogistics().getLogisticsInfoList();
        initViewID();
        setListener();
        initData();
    }
    /**
     * Runs after setContentLayout so the lookups find views in activity_logistic.
     */
    private void initViewID() {
        listView = (MyListView) findViewById(R.id.listview_logistic);
        listView.onLoadingComplete();
        aboutlogistic_tv = (TextView) findViewById(R.id.aboutlogistic_logistic);
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Needs the views from initViewID, so it must run after it.
     */
    private void initData() {
        OrderLogisticModel orderLogisticModel = this.orderCommodityListModel.getOrdersLogistics();
        StringBuffer stringBuffer = new StringBuffer();
        orderLogisticModel.getStrFremdness();
        orderLogisticModel.getStrFremdnessNumber();
        orderLogisticModel.getStrInternational();
        orderLogisticModel.getStrInternationalNumber();
        String strTransportCompanyName = orderLogisticModel.getStrTransportCompanyName();
        String strTransportNumber = orderLogisticModel.getStrTransportNumber();
        orderLogisticModel.getStrDomestic();
        orderLogisticModel.getStrDomesticNumber();

        // The header is written only when a company name is present; the number is appended even
        // if empty. With name "X" and number "", the text is the name line, a newline, then the
        // number label with nothing after it. With no name, the TextView is set to an empty
        // string.
        if(!TextUtils.isEmpty(strTransportCompanyName)){
            stringBuffer.append("转运公司名称："+strTransportCompanyName+"\n");
            stringBuffer.append("转运单号："+strTransportNumber);
        }
        aboutlogistic_tv.setText(stringBuffer.toString());
        // Null and empty lists both lead to the empty view.
        if(infoList!=null && infoList.size()>0){
            adapter = new LogisticAdapter(getApplicationContext(),infoList);
            listView.setAdapter(adapter);
        }else{
            showEmptyView("暂无物流信息","",R.drawable.icon_zanwuwuliuxinxi);
        }

    }

}
