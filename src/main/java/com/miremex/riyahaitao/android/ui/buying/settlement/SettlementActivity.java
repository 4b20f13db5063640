/*
 * Runs the checkout step for orders just created. It reads the order result passed in the Intent,
 * lists each order with its price, shows the rounded total and offers Alipay and UnionPay. A pay
 * button calls getPayDatas, which shows a loading dialog and sends the user's credentials and the
 * comma-joined order ids to a server URL. The reply arrives on AliPayHandler or YinLianHandler.
 * Alipay then pays on a worker thread and reports back to its handler, while UnionPay launches its
 * plugin and returns through onActivityResult; either success opens PayOKActivity.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill.Bill;
import com.miremex.riyahaitao.android.bean.buying.bill.BillPayWay;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.e_base.C;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CommodityListPrice;
import com.miremex.riyahaitao.android.util.pay.PayResult;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettlementActivity extends BaseActivity {
    @InjectView(R.id.iv_hint_icon)
    ImageView ivHintIcon;
    @InjectView(R.id.tv_hint_text)
    TextView tvHint;
    @InjectView(R.id.lv_bills)
    ListView lvBill;
    @InjectView(R.id.lv_pay)
    ListView lvPay;
    @InjectView(R.id.tv_bills_total_cost_value)
    TextView tvTotal;
    @InjectView(R.id.miremex_topbar)
    BybTopbarCompat topbar;

    private List<Bill> bills;
    private List<BillPayWay> billPayWays;

    private BillListAdapter billListAdapter;
    private BillPayWayListAdapter billPayWayListAdapter;
    public static final int PAY_SUCCESS=100;
    /**
     * Read from the ORDERID extra in onCreate, with 0 when it is absent; payment requests send
     * p_orderID instead.
     */
    private int orderID;
    public static final String ORDERID = "orderID";
    AppDataHelper appDataHelper;

    //测试支付宝真实环境
    private String AliPayInfo= "partner=\"YOUR_ALIPAY_PARTNER_ID\"&seller_id=\"seller@shop.example\"&out_trade_no=\"061618135854960\"&subject=\"测试的商品\"&body=\"该测试商品的详细描述\"&total_fee=\"0.01\"&notify_url=\"http://alipay.shop.example/AliPay/Notify.aspx\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"&sign=\"YOUR_ALIPAY_SIGN\"&sign_type=\"RSA\"";


    /**
     * Code for the Alipay SDK result, kept apart from the 100 to 102 codes that the server query
     * posts to the same handler.
     */
    private static final int SDK_PAY_FLAG = 1000;
    String AliPayUrl = C.API.HOST + "Alimobilepay/mobileinfosend.aspx";
    String YinilianPayUrl = C.API.HOST + "UPPayPage/AppConsume.aspx";
    /**
     * Receives both the server reply to the Alipay request and the SDK's final result. On code 100
     * the loading dialog stays up until the SDK_PAY_FLAG message arrives, while 101 and 102 show a
     * network toast and dismiss it.
     */
    Handler AliPayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://支付宝获取返回数据成功
                    DebugUtil.i("AliPayHandler", "" + msg.obj);
                    final String payInfo = (String) msg.obj;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own
                            // thread and hands its result string back to the main thread through
                            // the handler.
                            PayTask alipay = new PayTask(SettlementActivity.this);
                            String result = alipay.pay(payInfo);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            AliPayHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 101:
                    UIHelper.showToast(getApplicationContext(),"貌似网络不给力");
                    dimissLoading();
                    break;
                case 102:
                    UIHelper.showToast(getApplicationContext(),"貌似网络不给力");
                    dimissLoading();
                    break;
                case SDK_PAY_FLAG:
                {
                    dimissLoading();
                    PayResult payResult = new PayResult((String) msg.obj);
                    DebugUtil.i("PayResult", payResult.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (resultStatus.equals("9000") && payResult.getResult().contains("success=\"true\"")) {
                        UIHelper.showToast(getApplicationContext(), "支付成功");
                        startStardard(PayOKActivity.class);
                    } else {
                        UIHelper.showToast(getApplicationContext(), "未完成支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void showLoading() {
        if(progressDialog == null){
            progressDialog = new MyProgressDialogA5Style(this, "加载中");
        }
        progressDialog.show();
    }

    public void dimissLoading() {
        // Does nothing when no dialog was created yet or it is already hidden, so handlers can
        // call it whatever state the dialog is in.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Handles the server reply for UnionPay. The dialog is dismissed before the switch, so every
     * message code closes it.
     */
    public Handler YinLianHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // 步骤2：通过银联工具类启动支付插件
                dimissLoading();
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://银联获取返回数据成功
                    DebugUtil.i("YinLianHandler", "" + msg.obj);
                   String YinLianTN = (String) msg.obj;
                    // The returned string is passed as the transaction number; the plugin's
                    // outcome comes back through onActivityResult.
                    UPPayAssistEx.startPayByJAR(SettlementActivity.this, PayActivity.class, null, null, YinLianTN, "00");
                    break;
                case 101:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                default:
                    break;
            }
        }
    };

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DebugUtil.i("PayResult", (String) msg.obj);
        }
    };

    private MyProgressDialogA5Style progressDialog;


    private UserInfoModel userInfoModel;
    /**
     * Comma-joined ids of all orders, built in initData and sent as orderlist by getPayDatas; it
     * stays empty when no orders were passed in.
     */
    String p_orderID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.inject(this);
        // Both userInfoModel and appDataHelper are set here, before any pay button can call
        // getPayDatas, which reads them.
        userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        appDataHelper=AppDataHelper.getAppDataHelper(getApplicationContext());
        orderID=getIntent().getIntExtra(ORDERID, 0);
        // initData must run first, because it builds the adapters and the total that initView
        // attaches to the views.
        initData();
        initView();
        LogUtils.d("");
    }

    /**
     * Shows the loading dialog, then asks appDataHelper to query url with the user ID, app
     * password and order list. The reply goes to the given handler, which must dismiss the dialog.
     */
    void getPayDatas(String url,Handler handler){
        showLoading();
        RequestParams params = new RequestParams();
        params.add("UserID", userInfoModel.getUserID());
        params.add("SourcePwd", userInfoModel.getStrAPPPwd());
        params.add("orderlist",p_orderID);
        appDataHelper.StringQuery(params, url, handler);
    }


    /**
     * Sum of the order totals, each rounded up to two decimals before adding; with no orders it
     * stays zero.
     */
    BigDecimal totalCost=new BigDecimal(0);
    private void initData() {
        List<BillConfirmCategory>  billConfirmCategories=new ArrayList<>();
        // Without extras the category list stays empty, leaving no bills, an empty order list and
        // a zero total.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) {
            String result=bundle.getString("add_order_success_result");
            billConfirmCategories= CommodityListPrice.fixBeans(result);
        }

        bills = new ArrayList<>();
        billPayWays = new ArrayList<>();
        for (BillConfirmCategory billConfirmCategory:billConfirmCategories){
            BillConfirmOrderCost modelOrderCost=billConfirmCategory.getModelOrderCost();
            // The bill keeps the unrounded price as a double, while the total below adds the
            // rounded BigDecimal, so a row and the total can differ slightly.
            Bill bill=new Bill(Long.valueOf(billConfirmCategory.getiOrderID()),modelOrderCost.getDecTotalPrice().doubleValue());
            bills.add(bill);
            // ROUND_UP rounds away from zero: a price of 10.001 becomes 10.01, so two such orders
            // total 20.02.
            totalCost=totalCost.add(modelOrderCost.getDecTotalPrice().setScale(2,BigDecimal.ROUND_UP));
            // Each id is followed by a comma, so orders 12 and 34 give "12,34," before the trim
            // below leaves "12,34".
            p_orderID=p_orderID+billConfirmCategory.getiOrderID()+",";
        }
        // 去掉末尾的逗号
        if (p_orderID.length() > 0) {
            p_orderID=p_orderID.substring(0,p_orderID.length()-1);
        }

        // The order of these two entries decides what each button does, since
        // BillPayWayListAdapter sends Alipay for position 0 and UnionPay for position 1.
        billPayWays.add(new BillPayWay("支付宝","推荐支付宝用户使用", R.drawable.icon_zhifubao));
        billPayWays.add(new BillPayWay("银联","支持信用卡/储蓄卡，无需开通网银",R.drawable.icon_yinhangka));

        billListAdapter = new BillListAdapter(this, bills);
        billPayWayListAdapter = new BillPayWayListAdapter(this,billPayWays,this);
    }

    private void initView() {
        topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
            }
        });

        lvBill.setAdapter(billListAdapter);
        lvPay.setAdapter(billPayWayListAdapter);
        // The total is printed with the scale kept from the rounded prices, e.g. 20.02; with no
        // orders it prints 0.
        tvTotal.setText(getResources().getString(R.string.rmb)+totalCost);

    }

    //银联跳转回的结果取值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*************************************************
         * 步骤3：处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            // Returning here also skips the toast, so a plugin that closes without an Intent gives
            // no message.
            return;
        }

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // A result other than the three known strings leaves msg empty, and the toast below shows
        // that empty text.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            // Only a success result leads to PayOKActivity; fail and cancel are reported through
            // the toast alone.
            startStardard(PayOKActivity.class);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        UIHelper.showToast(getApplicationContext(), msg);
    }
}
