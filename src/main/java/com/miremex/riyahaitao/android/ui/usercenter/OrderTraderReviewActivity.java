/*
 * Posts one review of an order's trader. The order comes in as the serialized "orderModel" extra,
 * and the trader's name is shown from it. submit sends the user's id, app password, the order id,
 * a review type and the typed text. On a 100 reply the screen toasts, sets result 1 and closes. On
 * any other reply it toasts and stays open, so the user can submit again.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderModel;
import com.miremex.riyahaitao.android.util.T;

/**
 * 该类说明：评价订单的代购商，从Intent获取orderModel；好评/中评/差评加评价内容，提交成功后setResult(1)
 */
public class OrderTraderReviewActivity extends BackBnBaseActivity {

    private OrderModel orderModel;
    private RadioGroup reviewType_rg;
    private EditText content_et;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                T.showShort(getApplicationContext(), "评价成功！");
                // The result is set before finish so that the caller receives code 1.
                setResult(1);
                finish();
            } else {
                T.showShort(getApplicationContext(), "貌似网络不给力");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ordertraderreview);
        setTitle("评价订单");
        // The extra must be an OrderModel, or the cast fails.
        orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        ((TextView) findViewById(R.id.tradername_tv_ordertraderreview)).setText("代购商：" + orderModel.getStrTraderName());
        reviewType_rg = (RadioGroup) findViewById(R.id.reviewtype_rg_ordertraderreview);
        content_et = (EditText) findViewById(R.id.content_et_ordertraderreview);
        findViewById(R.id.submit_bn_ordertraderreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // 1 好评, 2 中评, 3 差评
        int checked = reviewType_rg.getCheckedRadioButtonId();
        // With no button checked, getCheckedRadioButtonId returns -1, which matches neither id, so
        // the type is sent as 1.
        int reviewType = checked == R.id.bad_rb_ordertraderreview ? 3 : checked == R.id.middle_rb_ordertraderreview ? 2 : 1;
        UserInfoModel userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        params.add("p_iOrderID", "" + orderModel.getiOrderID());
        params.add("p_iReviewType", "" + reviewType);
        // The text is sent exactly as typed, even if it is empty.
        params.add("p_strReviewContent", content_et.getText().toString());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("AddOrdersCommodityReviewForTrader"), handler);
    }
}
