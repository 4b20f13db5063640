/*
 * Lets the user pick a purchasing trader for one commodity tag, then add it to the cart or go to
 * bill confirmation. initDatas reads the commodity from the intent extras, and initViews fills the
 * price card and attaches TraderListAdapter to a list that initAsyncDatas later fills from
 * PurchasingTradersListQuery. The adapter reports a selection through onMerchantSelectChanged,
 * which stores p_iTraderID. gotoBillConfirm and addCart both refuse to proceed while p_iTraderID
 * is still 0. Network results reach uiHanlder as message codes, which it turns into toasts, a
 * navigation back, or a retry prompt.
 */
package com.miremex.riyahaitao.android.ui.buying.trader_list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.library.AppManager;
import com.miremex.library.UserDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderBean;
import com.miremex.riyahaitao.android.ui.buying.BaseBuyingActivity;
import com.miremex.riyahaitao.android.ui.buying.bill.BillConfirmActivity;
import com.miremex.riyahaitao.android.ui.buying.merchant_detail.TraderDetailActivity;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.util.FirstTimeUtil;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.UserUtils;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.miremex.riyahaitao.android.util.net_data.AddCart;
import com.miremex.riyahaitao.android.util.net_data.PurchasingTradersListQuery;
import com.miremex.riyahaitao.android.view.button.NeosButtonFlatLocal;
import com.miremex.riyahaitao.android.view.tag.TagBean;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 选择代购商家页面
public class TraderSelectActivity extends BaseBuyingActivity implements OnTraderSelectedListener {

    /**
     * Kept so the anonymous Handler can show toasts with the activity as the context.
     */
    private Context context = this;

    private ListView lvMerchants;

    /**
     * Built in initViews around the same traderBeans instance, so in-place changes to that list
     * show up after notifyDataSetChanged.
     */
    TraderListAdapter traderListAdapter;

    /**
     * Created in initDatas and shared with the adapter; later loads clear and refill it rather
     * than replacing it.
     */
    private List<TraderBean> traderBeans;

    // 代购费用
    private float daigouPrice;

    // 商品价格
    private float commodityPrice;

    // 商品价格总和
    private float commodityTotalPrice;

    // 代购费价格总和
    private float daigouTotalPrice;

    // 总价格
    private float totalPrice;

    private String commodityIcon;

    private String commodityTitle;

    // 详情说明
    private String strInfoDetalUrl = "";

    /**
     * Found by id in initViews rather than injected, and written by setPriceCardTexts.
     */
    private TextView tvCommodityValue;

    private TextView tvDaigouValue;

    private TextView tvTotalPriceValue;

    // 商品单价 和 数量 字符串
    private String commodityTotalPriceString;

    // 代购费总和 和 数量 字符串
    private String daigouTotalPriceString;

    // 货币种类
    private int iCurrency;

    /**
     * Comes from the "tag_bean" extra; initDatas reads its mall name at once, so a missing extra
     * throws there.
     */
    private TagBean tagBeanSelected;

    // 添加商品成功提示handler
    private Handler uiHanlder;

    /**
     * 0 means no trader chosen. It is set by onMerchantSelectChanged, or automatically when the
     * query returns exactly one trader.
     */
    int p_iTraderID = 0;

    /**
     * Read from the intent in initDatas and used both for the trader query and for the cart and
     * checkout parameters.
     */
    private int p_iCommodityTagID;

    /**
     * Injected fields are package-visible because the binder in this package assigns them
     * directly.
     */
    @InjectView(R.id.iv_trader_icon) ImageView ivCommodityIcon;
    @InjectView(R.id.tv_commodity_title) TextView tvCommodityTitle;
    @InjectView(R.id.tv_commodity_price_title) TextView tvCommodityPriceTitle;
    @InjectView(R.id.btn_add_to_cart) NeosButtonFlatLocal btnAddToCart;
    @InjectView(R.id.yd_01)           ImageView           ivYd01;
    @InjectView(R.id.yd_02)           ImageView           ivYd02;

    /**
     * Hides the first-run guide, meaning the cover and both guide images, when the cover is
     * tapped.
     */
    @OnClick(R.id.yd_cover) void dismissYd() {
        ydCover.setVisibility(View.GONE);
        ivYd01.setVisibility(View.GONE);
        ivYd02.setVisibility(View.GONE);
    }

    @InjectView(R.id.yd_cover) RelativeLayout ydCover;

    /**
     * Checkout entry point: it needs a chosen trader, then a logged-in user, before opening
     * BillConfirmActivity.
     */
    @OnClick(R.id.btn_goto_bill_confirm)
    // 订单结账Activity
    void gotoBillConfirm() {
        // 如果用户没有选择代购商家，则提示选择代购商家；
        if (p_iTraderID == 0) {
            T.showShort(this, getString(R.string.miremex_please_select_daigoushangjia));
        } else {
            // 检查用户是否登录
            UserDataUtil userDataUtil = new UserDataUtil(this);
            if (userDataUtil.isLogin()) {
                Bundle bundle = new Bundle();
                // Packs trader id, tag id and count joined by underscores; for example trader 5,
                // tag 12 and count 2 give "5_12_2".
                String p_Commoditylist = p_iTraderID + "_" + p_iCommodityTagID + "_" + commodityCount;
                bundle.putString("p_Commoditylist", p_Commoditylist);
                startStardard(BillConfirmActivity.class, bundle);
            } else {
                // A user who is not logged in is sent to the login screen; the checkout is not
                // resumed afterwards.
                startStardard(LoginDialogActivity.class);
            }

        }

    }

    /**
     * Sends an add-to-cart request for the current tag, trader and count once the user is logged
     * in and a trader is chosen.
     */
    @OnClick(R.id.btn_add_to_cart) // 商品加入购物车
    void addCart() {

        // 0、判断用户是否登录
        AddCart addCart = AddCart.getInstance();
        if (UserUtils.isLogin()) {
            // 1、代购商家是否选中
            if (p_iTraderID == 0) {
                Toast.makeText(this, getString(R.string.miremex_please_select_daigoushangjia),
                               Toast.LENGTH_SHORT).show();
            } else {
                // 参数为用户ID，密码，商品TAGID，商家ID，以及商品数量
                UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
                String p_iUserID = userDataUtil.getUserInfo().getUserID();
                String p_strPwd = userDataUtil.getUserInfo().getStrAPPPwd();
                // The callback only removes the page loading indicator. uiHanlder is handed over
                // so the request can post its result codes, which handleMessage turns into
                // messages to the user.
                addCart.send(p_iUserID, p_strPwd, p_iCommodityTagID, p_iTraderID, commodityCount,
                             new AddCart.AddCartCallback() {
                                 @Override public void onSuccess() {
                                     dismissPageLoading();
                                 }

                                 @Override public void onFail() {
                                     dismissPageLoading();
                                 }
                             }, uiHanlder);
            }
        } else {
            // Here the login screen is opened with overlay, while gotoBillConfirm uses
            // startStardard.
            overlay(LoginDialogActivity.class);
        }

    }

    // 得到商品的数量
    public int getCommodityCount() {
        return commodityCount;
    }

    /**
     * Defaults to 1 but is overwritten in initDatas from "p_iCount"; Bundle.getInt gives 0 when
     * that key is absent.
     */
    private int commodityCount = 1;

    public String getStrInfoDetalUrl() {
        return strInfoDetalUrl;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public TagBean getTagBeanSelected() {
        return tagBeanSelected;
    }

    /**
     * setContentView must come before ButterKnife.inject, and injection must come before
     * initGuideViews, because the guide uses the injected views.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_select);
        ButterKnife.inject(this);
        initGuideViews();
        AppManager appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    @Override protected void onStart() {
        LogUtils.d("");
        super.onStart();
    }

    @Override protected void onRestart() {
        LogUtils.d("");
        super.onRestart();
    }

    @Override protected void initBaseTopbar(ImageView ivBtpBack, TextView tvBtpTitle) {
        super.initBaseTopbar(ivBtpBack, tvBtpTitle);

        tvBtpTitle.setText(getString(R.string.miremex_xuanzhe_daigou_shangjia));
    }

    /**
     * Maps message codes to UI reactions; codes without a case are ignored.
     */
    @Override protected void initHandlers() {
        super.initHandlers();

        uiHanlder = new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Success shows a message and returns to InfoDetailActivity instead of staying
                    // on this screen.
                    case 11:
                        T.showShort(context, "成功加入购物车");
                        goBackTo(InfoDetailActivity.class);
                        break;
                    case 12:
                        T.showShort(context, "加入购物车失败");
                        break;
                    case 209: // 库存不足

                        // arg1 carries the quantity still available: 0 shows out of stock, and 3
                        // would show "还可以添加3件".
                        switch (msg.arg1) {
                            case 0:
                                T.showShort(context, "库存不足");
                                break;
                            default:
                                T.showShort(context, "还可以添加" + msg.arg1 + "件");
                                break;
                        }

                        break;
                    case 201: // 显示默认界面下的网络错误
                        // The network-error hint retries by running the whole trader query again.
                        showHintNetFail(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                initAsyncDatas();
                            }
                        });
                        break;
                }
            }
        };
    }

    /**
     * Queries the traders for this tag and quantity, both sent as strings, and fills the shared
     * list on success.
     */
    @Override protected void initAsyncDatas() {
        super.initAsyncDatas();
        PurchasingTradersListQuery purchasingTradersListQuery =
                PurchasingTradersListQuery.getInstance();
        // 按商品TAG ID 查询代购商家列表
        purchasingTradersListQuery.getTradersList(p_iCommodityTagID + "", commodityCount + "",
                                                  new PurchasingTradersListQuery
                                                          .GetTradersListCallback() {
                                                      @Override
                                                      public void onSuccess(List<TraderBean> traderBeansAysnc) {
                                                          dismissPageLoading();
                                                          // Clearing and refilling keeps the list instance the
                                                          // adapter holds, so the adapter sees the new data.
                                                          traderBeans.clear();
                                                          traderBeans.addAll(traderBeansAysnc);
                                                          // A single result is preselected and its id stored,
                                                          // so checkout works without a tap; with zero or
                                                          // several results p_iTraderID keeps its previous
                                                          // value.
                                                          if (traderBeansAysnc.size() == 1) {
                                                              traderBeans.get(0).setIsSelected(true);
                                                              p_iTraderID = traderBeansAysnc.get(0)
                                                                                            .getTraderID();
                                                          }
                                                          traderListAdapter.notifyDataSetChanged();
                                                      }

                                                      @Override public void onFail() {
                                                          dismissPageLoading();
                                                          // The failure is routed through uiHanlder as code
                                                          // 201, which shows the retry hint.
                                                          Message msg = new Message();
                                                          msg.what = 201;
                                                          uiHanlder.sendMessage(msg);
                                                      }
                                                  });
    }

    /**
     * Shows the guide overlay only the first time; the flag is saved as soon as the guide is
     * shown, not when it is dismissed.
     */
    private void initGuideViews() {
        FirstTimeUtil firstTimeUtil = new FirstTimeUtil(this);
        if (!firstTimeUtil.isGuide03shown()) {
            ydCover.setVisibility(View.VISIBLE);
            ivYd01.setVisibility(View.VISIBLE);
            ivYd02.setVisibility(View.VISIBLE);
            firstTimeUtil.setGuide03shown(true);
        }
    }

    @Override protected void initDatas() {
        super.initDatas();

        Bundle bundle = getIntent().getExtras();
        commodityCount = bundle.getInt("p_iCount");
        p_iCommodityTagID = bundle.getInt("p_iCommodityTagID");
        // The price extra is a double and is narrowed to float for all later price arithmetic.
        commodityPrice = (float) bundle.getDouble("current_tag_price");
        iCurrency = bundle.getInt("iCurrency");
        commodityIcon = bundle.getString("commodityUrl");
        commodityTitle = bundle.getString("commodity_title");
        tagBeanSelected = (TagBean) bundle.getSerializable("tag_bean");
        strInfoDetalUrl = bundle.getString("info_detail_url");
        LogUtils.d(tagBeanSelected.getStrMallName());
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(commodityIcon, ivCommodityIcon);

        // With the fee at 0, the first price card shows no purchasing fee until a trader is
        // chosen.
        daigouPrice = 0;

        // Must exist before initViews builds the adapter on it.
        traderBeans = new ArrayList<TraderBean>();
    }

    @Override protected void initViews() {

        super.initViews();

        // ---------商品名称------
        tvCommodityTitle.setText(commodityTitle);
        // The price title is hidden; prices appear only in the price card below.
        tvCommodityPriceTitle.setVisibility(View.GONE);

        // ---------价格明细-------
        tvCommodityValue = (TextView) findViewById(R.id.tv_commodity_price_value);
        tvDaigouValue = (TextView) findViewById(R.id.tv_commodity_daigou_cost_value);
        tvTotalPriceValue = (TextView) findViewById(R.id.tv_commodity_total_cost_value);

        // ---------代购商家列表-----
        lvMerchants = (ListView) findViewById(R.id.lv_merchants);
        traderListAdapter = new TraderListAdapter(this, traderBeans, this);
        lvMerchants.setAdapter(traderListAdapter);

        // Tapping a row opens the trader's detail page; choosing a trader comes through
        // onMerchantSelectChanged instead.
        lvMerchants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到商家详情界面
                Bundle params = new Bundle();
                TraderBean traderBean = traderListAdapter.getItem(position);
                params.putString("merchant_id",
                        String.valueOf(traderListAdapter.getItem(position).getTraderID()));
                params.putString("trader_name", traderBean.getTraderName());
                params.putString("trader_image", traderBean.getLogo());

                startStardard(TraderDetailActivity.class, params);
            }
        });

        // Fills the price card once with the intent price and the zero fee.
        setPriceCardTexts(commodityPrice, daigouPrice, commodityCount);
    }

    /**
     * Shows the adapter's BigDecimal total as plain digits, without the "元" suffix that
     * setPriceCardTexts adds.
     */
    private void setShitTotalPrice(BigDecimal decTotalPrice) {
        tvTotalPriceValue.setText(String.valueOf(decTotalPrice));
    }

    /**
     * Computes the totals in float and writes the three price texts. For example, price 12.5,
     * count 3 and fee 2 give 37.5, 6.0 and 43.5. The unit price shows rounded half-up to two
     * places as "12.50", the fee line reads "2.0X3=6.0元" and the total reads "43.5元".
     */
    private void setPriceCardTexts(float commodityPrice, float daigouPrice, int commodityCount) {

        this.commodityTotalPrice = commodityCount * commodityPrice;
        daigouTotalPrice = commodityCount * daigouPrice;
        totalPrice = commodityTotalPrice + daigouTotalPrice;

        CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(this);
        // The currency code is looked up by its string form to get the display name for the unit
        // price line.
        String currencyName = currencyDao.getCurrencyName(iCurrency + "");

        this.commodityTotalPriceString =
                "商品单价" + "：" + currencyName + " " + BigDecimal.valueOf(commodityPrice).setScale(2,
                                                                                               BigDecimal.ROUND_HALF_UP)
                        + "\n" + "数量" + "：" + commodityCount;
        this.daigouTotalPriceString =
                daigouPrice + "X" + commodityCount + "=" + daigouTotalPrice + "元";

        // 全部赋值
        tvCommodityValue.setText(commodityTotalPriceString);
        tvCommodityValue.setTextColor(getResources().getColor(R.color.miremex_text_hint));
        tvDaigouValue.setText(daigouTotalPriceString);
        tvTotalPriceValue.setText(totalPrice + "元");
    }

    /**
     * The total text is replaced by the adapter's decTotalPrice, and traderID is stored for
     * checkout and the cart; the daigouPrice and isSelected arguments are not read.
     */
    @Override public void onMerchantSelectChanged(float daigouPrice, boolean isSelected,
                                                  BigDecimal decTotalPrice, int traderID) {

        setShitTotalPrice(decTotalPrice);

        // 获取代购商家ID
        p_iTraderID = traderID;
    }

    /**
     * Passes touch dispatch straight to the superclass.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logs each unhandled touch before the default handling.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d("super.onTouchEvent --> onFling");
        return super.onTouchEvent(event);
    }

}
