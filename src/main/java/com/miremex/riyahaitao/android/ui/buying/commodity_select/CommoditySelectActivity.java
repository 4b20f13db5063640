/*
 * Lets the user pick one tag (spec) and a quantity for a commodity, shows that tag's unit price
 * with its currency name, and passes the choice on to TraderSelectActivity. onCreate injects views
 * and shows the first-time guide. initDatas reads intent extras and must run before initViews,
 * which reads catUrl. initAsyncDatas fills the list the tag adapter shares and auto-selects a lone
 * tag. The tag listener and that auto-select both write the selection fields: tag id, price,
 * currency and bean. The isAllFill flag gates onClick, which copies these fields into the bundle
 * for the next screen.
 */
package com.miremex.riyahaitao.android.ui.buying.commodity_select;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.miremex.library.AppManager;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.C;
import com.miremex.riyahaitao.android.ui.buying.BaseBuyingActivity;
import com.miremex.riyahaitao.android.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.riyahaitao.android.util.FirstTimeUtil;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.miremex.riyahaitao.android.util.net_data.InfoWithCommodityTagListQuery;
import com.miremex.riyahaitao.android.view.EditCount.EditCountTextWithController;
import com.miremex.riyahaitao.android.view.EditCount.OnEditCountChangedListener;
import com.miremex.riyahaitao.android.view.button.NeosButtonFlatRemote;
import com.miremex.riyahaitao.android.view.tag.OnTagSelectChangedListener;
import com.miremex.riyahaitao.android.view.tag.TagAdapter;
import com.miremex.riyahaitao.android.view.tag.TagBean;
import com.miremex.riyahaitao.android.view.tag.TagFlowLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommoditySelectActivity extends BaseBuyingActivity implements View.OnClickListener {

    @InjectView(R.id.yd_cover)
    RelativeLayout ydCover;
    @InjectView(R.id.yd_01)
    ImageView ivYd01;
    @InjectView(R.id.yd_02)
    ImageView ivYd02;
    /**
     * 点击按钮-消失阴影以及引导图-图1-图2
     */
    @OnClick(R.id.yd_cover)
    void dismissYd(){
        // Hides the dark cover and both guide images together. The cover's click listener calls
        // this, so tapping anywhere on the cover ends the guide.
        ydCover.setVisibility(View.GONE);
        ivYd01.setVisibility(View.GONE);
        ivYd02.setVisibility(View.GONE);
    }
    //state
    private boolean isAllFill = false; //页面上的内容是否被填写完整

    /**
     * Replaced in initDatas by the "info_detail_url" extra and forwarded unchanged to the next
     * screen.
     */
    private String strInfoDetalUrl = "";
    /**
     * Checked in initViews against C.fushiUrls to decide whether the size-readme link is shown.
     */
    private String catUrl;
    /**
     * 商品标签的id
     */
    private int p_iCommodityTagID = -1;
    /**
     * 当前商品的总数量
     */
    private int p_iCount = 1; //最基础的商品数量为1个

    //util
    private Context context = this;
    /**
     * Created in initHandlers. onFail posts message 201 here to show the retry hint.
     */
    Handler uiHandler;

    //Views
    @InjectView(R.id.iv_trader_icon)
    ImageView ivCommodityIcon;
    @InjectView(R.id.tv_commodity_title)
    TextView tvCommodityTitle;
    @InjectView(R.id.tv_goto_size_readme)
    TextView tvGotoSizeReadme;

    @InjectView(R.id.tv_commodity_price_value)
    TextView tvPrice;
    @InjectView(R.id.et_count)
    EditCountTextWithController etCount;

    private TagFlowLayout tagFlowOfCommodityTags;
    private NeosButtonFlatRemote btnSelectTrader; //下一步

    private String currencyName;
    private CurrencyDao currencyDao;

    private String commodityIcon; //商品的Icon

    /**
     * Currency code of the selected tag. currencyDao turns it, as a string, into the name shown
     * before the price.
     */
    private int iCurrency = 0;
    //data
    private List<TagBean> tagCommodityBeans = new ArrayList<>();
    private List<String> tags;
    private List<Boolean> tagsStatus;

    /**
     * Wraps tagCommodityBeans itself, so clearing and refilling that list followed by
     * notifyDataSetChanged is how new tags reach the screen.
     */
    private TagAdapter tagAdapter;

    /**
     * Unit price of the selected tag. It is reset to 0 when the tag is deselected and sent as a
     * double on the next step.
     */
    BigDecimal decCurrentTagPrice = BigDecimal.valueOf(0.0); //当前选择的Tag的单价

    private TagBean tagBeanSelected; //当前选择的唯一的Tag的单个bean；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the views up in it. initYd
        // comes after inject because it uses the injected guide views.
        setContentView(R.layout.activity_commodity_selected);
        ButterKnife.inject(this);
        initYd();
        AppManager appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.d("");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);

        LogUtils.d("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("");
    }

    @Override
    protected void initBaseTopbar(ImageView ivBtpBack, TextView tvBtpTitle) {
        super.initBaseTopbar(ivBtpBack, tvBtpTitle);
        tvBtpTitle.setText(getString(R.string.miremex_haiwaidaigou));

    }

    @Override
    protected void initHandlers() {
        super.initHandlers();
        // A Handler built with no Looper argument runs on the thread that calls initHandlers.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 201 is the code onFail sends. The hint's retry click reruns initAsyncDatas,
                    // which repeats the whole page request.
                    case 201:
                        LogUtils.d("NET FAIL");

                        showHintNetFail(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initAsyncDatas();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Keeps p_iCount in step with the count widget. Until the first change it stays at its
        // initial 1.
        etCount.setOnEditCountChangedListener(new OnEditCountChangedListener() {
            @Override
            public void onEditCountChanged(int count) {
                // 直接定义数字
                p_iCount = count;
            }
        });

        tvGotoSizeReadme.setOnClickListener(new View.OnClickListener() {
            // Reassigned on each click; each click builds and shows a fresh dialog.
            Dialog dialog = null;

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(CommoditySelectActivity.this);
                builder.setItems(R.array.size_readme_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item text is only logged. The choice is carried by its index alone.
                        String strItem = getResources().getStringArray(R.array.size_readme_list)[which];
                        LogUtils.d(strItem);
                        Bundle bundle = new Bundle();
                        // Maps list index 0, 1 and 2 to size_readme 1, 2 and 3, which
                        // ImageSizeReadmeActivity turns into the child, men's and women's shoe
                        // charts. For example, which = 1 gives size_readme 2, so the men's chart
                        // is shown. Any other index leaves the key unset.
                        switch (which) {
                            case 0:
                                bundle.putInt("size_readme", 1);
                                break;
                            case 1:
                                bundle.putInt("size_readme", 2);
                                break;
                            case 2:
                                bundle.putInt("size_readme", 3);
                                break;
                        }
                        startStardard(ImageSizeReadmeActivity.class, bundle);
                    }
                });
                dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    protected void initAsyncDatas() {
        super.initAsyncDatas();
        InfoWithCommodityTagListQuery infoWithCommodityTagListQuery = InfoWithCommodityTagListQuery.getInstance();
        // The "infoId" extra (default 0) is sent as a decimal string, e.g. 42 becomes "42".
        infoWithCommodityTagListQuery.getCommodityPageInfo("" + getIntent().getExtras().getInt("infoId", 0), new InfoWithCommodityTagListQuery.GetCommodityPageCallback() {
            @Override
            public void onSuccess(String title, String urlIcon, List<TagBean> tagBeans) {
                dismissPageLoading();

                tvCommodityTitle.setText(title);
                // Refills the list the adapter holds in place rather than replacing it, so the
                // adapter keeps seeing the same list object.
                tagCommodityBeans.clear();
                tagCommodityBeans.addAll(tagBeans);

                //检查单个规格的实现条件
                if (tagBeans.size() == 1) {
                    tagBeans.get(0).setIsSelected(true);
                    decCurrentTagPrice = tagBeans.get(0).getDecTagPrice();
                    iCurrency = tagBeans.get(0).getiCurrency();

                    currencyName = currencyDao.getCurrencyName("" + iCurrency);
                    setViewOfPrice(currencyName, decCurrentTagPrice);


                    p_iCommodityTagID = tagBeans.get(0).getiCommodityTagID();


                    tagBeanSelected = tagBeans.get(0);
                    enableNextStep();
                }
                // Runs after setIsSelected so the lone tag is drawn as selected.
                tagAdapter.notifyDataSetChanged();
                //Load the image;
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                // BitmapUtils loads the icon from the URL into the view. The URL itself is kept in
                // commodityIcon for the next screen.
                bitmapUtils.display(ivCommodityIcon, urlIcon);
                commodityIcon = urlIcon;
            }

            @Override
            public void onFail() {
                LogUtils.d("");
                dismissPageLoading();

                // The failure is routed through uiHandler as message 201 instead of showing the
                // hint here, so the hint is shown on the handler's thread.
                Message msg = new Message();
                msg.what = 201;
                uiHandler.sendMessage(msg);

            }
        });

    }

    /**
     * Shows the guide only while FirstTimeUtil says it has not been shown. The flag is saved at
     * once, so the guide appears a single time even if the user never taps the cover.
     */
    private void initYd() {
        FirstTimeUtil ftu = new FirstTimeUtil(this);
        if (ftu.isGuide02shown() == false) {
            ydCover.setVisibility(View.VISIBLE);
            ivYd01.setVisibility(View.VISIBLE);
            ivYd02.setVisibility(View.VISIBLE);
            ftu.setGuide02shown(true);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        strInfoDetalUrl = getIntent().getStringExtra("info_detail_url");
        catUrl = getIntent().getStringExtra("info_detail_catUrl");
        // tags and tagsStatus are only created here. The tag data itself lives in
        // tagCommodityBeans.
        tags = new ArrayList<String>();
        tagsStatus = new ArrayList<Boolean>();
        // Must be set before any price is shown, since both the single-tag path and the tag
        // listener call getCurrencyName on it.
        currencyDao = CurrencyDaoImpl.getInstance(context);

    }

    @Override
    protected void initViews() {
        super.initViews();
        hideViews();
        // 服饰类目才显示尺码说明
        for (String fushiUrl : C.fushiUrls) {
            if (catUrl.contains(fushiUrl)) {
                tvGotoSizeReadme.setVisibility(View.VISIBLE);
                break;
            }
        }
        tagFlowOfCommodityTags = (TagFlowLayout) findViewById(R.id.tf_commodity_tags);
        // The adapter starts over an empty list. Tags appear only after initAsyncDatas succeeds.
        tagAdapter = new TagAdapter(this, tagCommodityBeans);
        tagFlowOfCommodityTags.setAdapter(tagAdapter);

        btnSelectTrader = (NeosButtonFlatRemote) findViewById(R.id.btn_select_trader);
        btnSelectTrader.setOnClickListener(this);

        // Next step starts blocked until a tag is selected.
        disableNextStep();

        //选中某一项后，对必要的参数进行赋值计算;
        tagFlowOfCommodityTags.setOnTagSelectChangedListener(new OnTagSelectChangedListener() {
            @Override
            public void onTagSelected(int position, String tag, boolean tagSelected) {
                // Position -1 means the tag was deselected. The shown price drops to 0.00 and next
                // step is blocked. p_iCommodityTagID and iCurrency keep their old values, but
                // onClick will not send them while isAllFill is false.
                if (position == -1) {
                    LogUtils.d("no selected");
                    decCurrentTagPrice = BigDecimal.valueOf(0.0);
                    setViewOfPrice(currencyName, decCurrentTagPrice);
                    disableNextStep();

                    tagBeanSelected = null;
                } else {
                    // Takes the bean from the adapter at the tapped position and copies its id,
                    // price and currency into the fields onClick sends.
                    tagBeanSelected = tagAdapter.getItem(position);
                    p_iCommodityTagID = tagBeanSelected.getiCommodityTagID();
                    decCurrentTagPrice = tagBeanSelected.getDecTagPrice();
                    iCurrency = tagBeanSelected.getiCurrency(); //获得该商品的货币编码

                    currencyName = currencyDao.getCurrencyName("" + iCurrency);
                    setViewOfPrice(currencyName, decCurrentTagPrice);

                    enableNextStep();
                }
            }
        });

    }

    /**
     * 显示单价，隐藏代购费和总价
     */
    private void hideViews() {
        // Only the unit price row stays visible on this screen. The proxy-fee and total rows are
        // hidden.
        findViewById(R.id.tv_commodity_price_title).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_commodity_price_value).setVisibility(View.VISIBLE);

        findViewById(R.id.tv_commodity_daigou_cost).setVisibility(View.GONE);
        findViewById(R.id.tv_commodity_daigou_cost_value).setVisibility(View.GONE);

        findViewById(R.id.tv_commodity_total_cost).setVisibility(View.GONE);
        findViewById(R.id.tv_commodity_total_cost_value).setVisibility(View.GONE);
    }

    /**
     * Only flips the flag onClick checks. The button's look is not changed here.
     */
    private void enableNextStep() {
        isAllFill = true;
    }

    private void disableNextStep() {
        isAllFill = false;
    }


    /**
     * 只显示商品单价
     *
     * @param currencyName
     * @param decCurrentTagPrice
     */
    private void setViewOfPrice(String currencyName, BigDecimal decCurrentTagPrice) {
        // Rounds half-up to two places, e.g. 12.345 shows as "<name> 12.35" and 7 as "<name>
        // 7.00".
        tvPrice.setText(currencyName + " " + decCurrentTagPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("");
        //检查是否有选中的
        for (TagBean tagBean : tagCommodityBeans) {
            if (tagBean.isSelected()) {
                isAllFill = true;
                break;
            }
        }
        tagAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_trader:
                // Only with a tag selected are the id, count, price (as a double), currency, icon
                // URL, title, selected bean and detail URL bundled and passed on.
                if (isAllFill) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("p_iCommodityTagID", p_iCommodityTagID);
                    bundle.putInt("p_iCount", p_iCount);
                    bundle.putDouble("current_tag_price", decCurrentTagPrice.doubleValue());
                    bundle.putInt("iCurrency", iCurrency);
                    bundle.putString("commodityUrl", commodityIcon);
                    bundle.putString("commodity_title", tvCommodityTitle.getText() + "");
                    bundle.putSerializable("tag_bean", tagBeanSelected);

                    bundle.putString("info_detail_url", strInfoDetalUrl);

                    startStardard(TraderSelectActivity.class, bundle);
                } else {
                    // No tag selected: a toast asks the user to choose a commodity tag, and the
                    // screen stays as it is.
                    T.showShort(this, "请选择商品标签");
                }
                break;
        }

    }
}
