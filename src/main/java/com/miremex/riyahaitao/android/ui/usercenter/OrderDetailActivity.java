/*
 * Shows one order, fetched by its id, and offers the actions its status allows. onCreate binds the
 * views and listeners, and onResume calls getData so the order is reloaded each time the screen
 * returns. The reply reaches handler, which parses the JSON into orderModel and calls setValue to
 * fill the text, the commodity list and the button menu. Menu buttons open dialogs or screens
 * through UIHelper, and confirm and delete replies come back on their own handlers, which reload
 * or close the screen. A payment result from onActivityResult is kept in oraderHadPayID; it shapes
 * both the status text and the result that finish returns.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.huanxin.model.ChatOrderInfoModel;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderModel;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class OrderDetailActivity extends BackBnBaseActivity {

    /**
     * These four fields are bound by ButterKnife.inject in onCreate; the other views below are
     * looked up by hand in initViewID.
     */
    @InjectView(R.id.scrollview_orderdetail)
    ScrollView scrollView;
    @InjectView(R.id.ordertime_tv_orderdetail)
    TextView ordertime_tv;
    @InjectView(R.id.commodity_listview_orderdetail)
    MyScrollListView listView;

    @InjectView(R.id.consult_bn_orderdetail)
    Button consult_bn;


    /**
     * Found by the same id as listView, so both refer to the commodity list: item clicks are set
     * on this field and the adapter on listView.
     */
    private MyScrollListView myScrollListView;
    /**
     * Replaced from each loaded order in setValue; the consult button and item clicks index into
     * it.
     */
    private ArrayList<OrderCommodityListModel> commodityList;
    private OrderCommodityListAdapter adapter;
    private TextView orderID_tv;
    private TextView orderStatus_tv;
    private TextView contact_tv;
    private TextView idcard_tv;
    private TextView mobile_tv;
    private TextView address_tv;
    private TextView mallName_tv;
    private TextView tradeName_tv;
    private TextView commodityPrice_tv;
    private TextView fremdnessFee_tv;
    private TextView purchasingFee_tv;
    private TextView tax_tv;
    private TextView totlePrice_tv;

    private RelativeLayout ordermenu_layout;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    /**
     * Id of the order to show, taken from the "orderID" intent extra; it is 0 when the extra is
     * absent.
     */
    private int orderID;
    /**
     * Order id reported back by the payment screen (request code 24, result 100). It stays 0 until
     * such a result arrives.
     */
    private int oraderHadPayID;

    private CurrencyDao currencyDao;
    private String currencyUnit;
    private OrderModel orderModel;
    private AppManager appManager;
    private UserInfoModel userInfoModel;

    /**
     * Receives the query result from getData, and every message hides the loading bar. Code 100
     * carries the order's JSON string. Code 102 shows the error view only when no order has been
     * loaded yet, so a failed refresh keeps the last data on screen. Other codes do nothing more.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingBar();
            switch (msg.what) {
                case 100: {
                    orderModel = JSON.parseObject((String) msg.obj, OrderModel.class);
                    setValue();
                }
                break;
                case 102:
                    if (orderModel == null) {
                        showNetErrorView();
                    }
                    break;
            }
        }
    };

    /**
     * Loading starts here rather than in onCreate, so the order is fetched again after every
     * dialog or screen it opened, such as after paying or cancelling.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_orderdetail);
        ButterKnife.inject(this);

        setTitle("订单详情");

        // The loading bar stays up until the first reply reaches handler.
        showLoadingBar();
        appManager = AppManager.getAppManager();
        userInfoModel = appUtil.getUserinfo();

        orderID = getIntent().getIntExtra("orderID", 0);
        currencyDao = CurrencyDaoImpl.getInstance(getApplicationContext());

        initViewID();
        setListener();
    }

    /**
     * Retrying from the network error view runs the same query again.
     */
    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        getData();
    }

    private void initViewID() {
        myScrollListView = (MyScrollListView) findViewById(R.id.commodity_listview_orderdetail);
        orderID_tv = (TextView) findViewById(R.id.orderid_tv_orderdetail);
        orderStatus_tv = (TextView) findViewById(R.id.orderstatu_tv_orderdetail);
        contact_tv = (TextView) findViewById(R.id.contact_tv_orderdetail);
        mobile_tv = (TextView) findViewById(R.id.mobile_tv_orderdetail);
        idcard_tv = (TextView) findViewById(R.id.idcardnum_tv_orderdetail);
        address_tv = (TextView) findViewById(R.id.address_tv_orderdetail);
        mallName_tv = (TextView) findViewById(R.id.mallname_orderdetail);
        commodityPrice_tv = (TextView) findViewById(R.id.commodityprice_tv_orderdetail);
        fremdnessFee_tv = (TextView) findViewById(R.id.fremdnessfee_tv_orderdetail);
        purchasingFee_tv = (TextView) findViewById(R.id.purchasingfee_tv_orderdetail);
        tax_tv = (TextView) findViewById(R.id.tax_price_tv_orderdetail);
        totlePrice_tv = (TextView) findViewById(R.id.total_price_tv_orderdetail);
        tradeName_tv = (TextView) findViewById(R.id.tradername_title_tv_orderdetail);

        ordermenu_layout = (RelativeLayout) findViewById(R.id.ordermenu_layout_orderdetail);
        btn1 = (Button) findViewById(R.id.btn1_ordermenu_orderdetail);
        btn2 = (Button) findViewById(R.id.btn2_ordermenu_orderdetail);
        btn3 = (Button) findViewById(R.id.btn3_ordermenu_orderdetail);
        // Default menu is btn1 and btn3 visible, btn2 hidden. setValue restores btn2 and btn3 to it
        // before each status branch.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.VISIBLE);
    }

    private void setListener() {

        // Builds a numbered summary of the commodities and opens the chat screen with it, plus the
        // order id, status text and mall name. Each entry holds the title, tag, currency unit,
        // price and quantity. For example, a second item titled A with tag B, price 12.5 and
        // quantity 2 gives "2、A B <unit>12.5x2". It reads orderModel and commodityList, which are
        // set only after a successful load.
        consult_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StringBuffer commodityDes = new StringBuffer();
                String mallName = orderModel.getStrMallName();
                for(int i=0;i<commodityList.size();i++){
                    OrderCommodityListModel orderCommodityListModel = commodityList.get(i);
                    commodityDes.append((i+1) + "、" + orderCommodityListModel.getStrInfoTitle() + " " + orderCommodityListModel.getStrCommodityTagName() + " " +currencyUnit  + orderCommodityListModel.getDecCommodityPrice() + "x" + orderCommodityListModel.getiQuantity());

                }
                ChatOrderInfoModel chatOrderInfoModel = new ChatOrderInfoModel("" + orderID, "" + orderStatus_tv.getText(), mallName, commodityDes.toString());
                UIHelper.showChatActivity(OrderDetailActivity.this, "demo_service", "示例商城", "http://pic.shop.example/trader_logo/demo.jpg", chatOrderInfoModel);

            }
        });

        // Opens the detail screen of the tapped commodity. The position indexes commodityList, the
        // same list the adapter shows.
        myScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                OrderCommodityListModel orderCommodityListModel = commodityList.get(position);
                int infoID = orderCommodityListModel.getiInfoID();
                UIHelper.showInfoDetailBaseActivity(OrderDetailActivity.this, "", orderCommodityListModel.getStrInfoTitle(), infoID);
            }
        });
    }

    /**
     * Fills the screen from orderModel. handler calls it after every successful load, so each step
     * runs over values still shown from an earlier load.
     */
    private void setValue() {

        scrollView.setVisibility(View.VISIBLE);

        // The cost's currency id is passed to the lookup as a string key. The resulting name
        // prefixes prices in the adapter and in the consult summary.
        currencyUnit = currencyDao.getCurrencyName("" + orderModel.getModelOrderCost().getiCurrency());
        orderID_tv.setText("订单编号：" + orderModel.getiOrderID());
        contact_tv.setText(orderModel.getStrContacts());
        // Masks the characters at indexes 4 to 13 with ten asterisks, so an 18-character number
        // keeps its first four and last four. The number needs at least 14 characters, or
        // substring throws.
        idcard_tv.setText(orderModel.getStrIDCardNumber()
                .replace(orderModel.getStrIDCardNumber().substring(4, 14),
                        "**********"));
        mobile_tv.setText(orderModel.getStrMobilePhone());
        address_tv.setText(orderModel.getStrProvinceName()
                + orderModel.getStrCityName() + orderModel.getStrDistrictName()
                + "\n" + orderModel.getStrAddress());
        mallName_tv.setText(orderModel.getStrMallName());
        tradeName_tv.setText(orderModel.getStrTraderName());
        totlePrice_tv.setText("实付：￥" + orderModel.getModelOrderCost().getDecTotalPrice());
        fremdnessFee_tv.setText("￥" + orderModel.getModelOrderCost().getDecFremdnessFee());
        purchasingFee_tv.setText("￥" + orderModel.getModelOrderCost().getDecPurchasingFee());
        tax_tv.setText("￥" + orderModel.getModelOrderCost().getDecTax());
        commodityPrice_tv.setText("￥" + orderModel.getModelOrderCost().getDecCommodityPrice());
        // Drops everything after the first dot and turns the T separator into a space. A value
        // shaped like "dateThh:mm:ss.fraction" therefore reaches FormatTimeOrder as "date
        // hh:mm:ss".
        String orderTime = orderModel.getDtOrderTime().split("\\.")[0].replace("T", " ");
        ordertime_tv.setText(TimeFormatUtil.FormatTimeOrder(orderTime));

        commodityList = orderModel.getListOrdersCommodity();
        // A new adapter is built on each load, so the list shows the latest commodityList and
        // currency unit.
        adapter = new OrderCommodityListAdapter(getApplicationContext(), commodityList, currencyUnit);
        listView.setAdapter(adapter);

        String orderStatusString = "";
        // A reload starts again from the default menu (btn2 hidden, btn3 shown).
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.VISIBLE);
        // Each known status sets the menu's visibility, the button labels and new click listeners.
        // A status outside 1 to 7 leaves the menu as the previous load set it and keeps the status
        // text empty.
        switch (orderModel.getiOrderStatus()) {
            case 1:// 待付款
                orderStatusString = "待付款";
                ordermenu_layout.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");
                btn3.setText("马上付款");

                // Listeners are set again on each load, replacing any left by the previous status.
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderCancel();
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderPay();
                    }
                });

                break;
            case 2:// 已付款
                orderStatusString = "已付款";
                ordermenu_layout.setVisibility(View.VISIBLE);
                // A paid order offers only cancelling, so btn3 is hidden and btn1 is the only
                // button left.
                btn3.setVisibility(View.GONE);
                btn1.setText("取消订单");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderCancel();
                    }
                });
                break;
            case 3:// 已接单
                orderStatusString = "已接单";
                ordermenu_layout.setVisibility(View.GONE);
                break;
            case 4:// 待发货
                orderStatusString = "待发货";
                ordermenu_layout.setVisibility(View.GONE);
                break;
            case 5:// 已发货
                orderStatusString = "已发货";
                ordermenu_layout.setVisibility(View.VISIBLE);
                btn1.setText("查看物流");
                btn3.setText("确认收货");

                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderLogistic();
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderConfirm();
                    }
                });
                break;
            case 6:// 交易成功
                orderStatusString = "交易成功";
                ordermenu_layout.setVisibility(View.VISIBLE);
                btn1.setText("删除订单");
                btn2.setText("查看物流");
                btn2.setVisibility(View.VISIBLE);

                // Only the first commodity's review flag is checked: 1 hides the review button,
                // and any other value offers it. This step needs a non-empty commodity list.
                if (commodityList.get(0).getiIsReview() == 1) {
                    btn3.setVisibility(View.GONE);
                } else {
                    btn3.setText("评价订单");
                }

                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDelete();
                    }
                });
                // This listener is set even when btn3 was hidden just above; it only matters while
                // the button is shown.
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderReview();
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderLogistic();
                    }
                });
                break;
            case 7:// 交易关闭
                orderStatusString = "交易关闭";

                // Close types 2 to 4 append a reason label, type 1 adds only a space, and any
                // other value adds nothing.
                switch (orderModel.getiCloseType()) {
                    case 1:
                        orderStatusString = orderStatusString + " ";
                        break;
                    case 2:
                        orderStatusString = orderStatusString + "，不接单";
                        break;
                    case 3:
                        orderStatusString = orderStatusString + "，代购失败";
                        break;
                    case 4:
                        orderStatusString = orderStatusString + "，用户取消订单";
                        break;
                    default:
                        break;
                }
                ordermenu_layout.setVisibility(View.VISIBLE);
                btn1.setText("删除订单");
                btn3.setVisibility(View.GONE);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderDelete();
                    }
                });
                break;
        }

        // A non-blank close remark is appended after the status text for every status, not only
        // for closed orders.
        String closeMark = orderModel.getStrCloseMark();
        if (closeMark != null && !"".equals(closeMark.trim())) {
            orderStatusString = orderStatusString + " 原因：" + closeMark;
        }
        // 退款
        if (orderModel.getiIsRefund() == 1)  {
            // iIsRefund 1 marks a finished refund, and 2 marks one in progress, which also hides
            // the menu. Refund type 2 is labelled as a returned tax fee and any other type as a
            // plain refund.
            if (orderModel.getiRefundType() == 2) {
                orderStatusString = orderStatusString + "，已退还税费";
            } else {
                orderStatusString = orderStatusString + "，已退款";
            }
        } else if (orderModel.getiIsRefund() == 2) {
            ordermenu_layout.setVisibility(View.GONE);
            if (orderModel.getiRefundType() == 2) {
                orderStatusString = orderStatusString + "，退还税费中";
            } else {
                orderStatusString = orderStatusString + "，退款中";
            }
        }

        // Overrides everything built above while the payment screen has reported this order as
        // paid but the server still says status 1. For example, after paying for order 42,
        // onActivityResult stores 42 and onResume reloads. If the reply still has status 1, the
        // menu is hidden and a pending payment confirmation text is shown.
        if (orderID == oraderHadPayID
                && orderModel.getiOrderStatus() == 1) {
            ordermenu_layout.setVisibility(View.GONE);
            orderStatusString = "支付结果确认中...";
        }

        orderStatus_tv.setText(orderStatusString);
    }

    // 按钮方法

    private void OrderCancel() {
        // Passes the current status along with the id, since both unpaid and paid orders offer
        // cancelling.
        UIHelper.showOrderCancelDialogActivity(OrderDetailActivity.this, orderModel.getiOrderID(), orderModel.getiOrderStatus());

    }

    private void OrderPay() {
        UIHelper.showPayDialogActivity(this, orderID);
    }

    private void OrderLogistic() {
        UIHelper.showOrderLogisticListActivity(this, orderID);
    }

    private void OrderConfirm() {
        // The confirm dialog sends its request with the user's credentials and reports to
        // orderManagerHandler, which reloads the order on success.
        UIHelper.showConfirmDialog(this, orderID, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), orderManagerHandler, appDataHelper);
    }

    private void OrderDelete() {
        // The delete dialog reports to DeleHandler, which closes this screen on success.
        UIHelper.showDeleteDialog(this, orderID, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), DeleHandler, appDataHelper);
    }

    private void OrderReview() {
        UIHelper.showOrderTraderReviewActivity(this, orderModel);
    }

    // 取数据
    private void getData() {
        // Queries the order with its commodity list for the current user, and the reply arrives on
        // handler.
        RequestParams params = new RequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        params.add("p_iOrderID", "" + orderID);

        appDataHelper.StringQuery(params,
                StaticDataUtil.getUrlWithApi("OrdersWithCommodityListByOrderID"), handler);
    }

    /**
     * Code 100 shows a success toast and reloads, so the new status and menu appear. Codes 101 and
     * 102 show the same network toast and keep the current data.
     */
    private Handler orderManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    UIHelper.showToast(getApplicationContext(), "操作成功！");
                    getData();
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

    /**
     * On success it shows a toast and calls finish, which goes through the overridden finish below
     * and so sets the result or starts the splash screen.
     */
    public Handler DeleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    UIHelper.showToast(getApplicationContext(), "操作成功！");
                    finish();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.i("OrderManagerActivity","onActivityResult-resultCode=" + resultCode);
        // Only request code 24 with result 100 counts as a payment result, and its extras must
        // hold "orderID". setValue uses the stored id on the reload that onResume starts next.
        if (requestCode == 24 && resultCode == 100) {
            oraderHadPayID = data.getExtras().getInt("orderID");
        }
    }

    @Override
    public void finish() {
        // While MainActivity is still open, it returns result 100 with this order's id if a
        // payment result arrived, and result 1 otherwise. When MainActivity is gone, it starts the
        // splash screen instead of setting a result. In every case the activity then finishes.
        if(appManager.isActivityExist(MainActivity.class)){
            if (oraderHadPayID != 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderID", orderID);
                getIntent().putExtras(bundle);
                setResult(100, getIntent());

            } else {
                setResult(1);
            }
        }else{
            UIHelper.showSplashActivity(OrderDetailActivity.this);
        }
        super.finish();
    }
}
