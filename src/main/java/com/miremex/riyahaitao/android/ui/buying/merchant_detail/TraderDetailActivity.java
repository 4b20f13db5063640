/*
 * Shows a trader's name and image from the intent at once. It then sends two independent requests
 * keyed by the trader id: one replaces the name and fills the introduction, and the other fills
 * the review counts and the review list. Each failure only shows a toast and leaves the other
 * request's result in place.
 */
package com.miremex.riyahaitao.android.ui.buying.merchant_detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderBean;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderReviewBean;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.riyahaitao.android.util.net_data.OrdersCommodityReviewForTrader;
import com.miremex.riyahaitao.android.util.net_data.PurchasingTradersDetailQuery;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A trader's details (PurchasingTradersDetailQuery) and the reviews of its orders
 * (OrdersCommodityReviewForTrader, all kinds, first page), opened from the trader list with
 * "merchant_id", "trader_name" and "trader_image".
 */
public class TraderDetailActivity extends BaseActivity {

    /**
     * The number of rows asked for in the single review request; no further pages are ever
     * requested.
     */
    private static final int REVIEW_PAGE_SIZE = 20;

    /**
     * The adapter's backing list; the reply's reviews are appended to it, and then the adapter is
     * notified.
     */
    private List<TraderReviewBean> reviews = new ArrayList<>();
    private BaseCommonAdapter<TraderReviewBean> adapter;
    private TextView tvName, tvIntro, tvReviewCounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trader_detail);
        String traderID = getIntent().getStringExtra("merchant_id");
        tvName = (TextView) findViewById(R.id.tv_trader_name);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        tvReviewCounts = (TextView) findViewById(R.id.tv_review_counts);
        // Shown at once so the header is not blank while the detail request runs; the server's
        // name replaces it later.
        tvName.setText(getIntent().getStringExtra("trader_name"));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("trader_image"), (ImageView) findViewById(R.id.iv_trader_icon));

        adapter = new BaseCommonAdapter<TraderReviewBean>(this, reviews, R.layout.item_list_trader_review) {
            @Override
            protected void convert(CommonViewHolder holder, TraderReviewBean review) {
                // Nickname and commodity tag share one line, two spaces apart, so nickname A with
                // tag B shows as "A  B".
                holder.setText(R.id.tv_review_nick, review.getStrNickName() + "  " + review.getStrCommodityTag());
                holder.setText(R.id.tv_review_content, review.getStrReviewContent());
                holder.setText(R.id.tv_review_time, review.getDtReviewTime());
            }
        };
        ((ListView) findViewById(R.id.lv_reviews)).setAdapter(adapter);

        // Success only rewrites the name and the introduction; the image stays the one given in
        // the intent.
        PurchasingTradersDetailQuery.getInstance().getPurchasingTradersDetail(traderID,
                new PurchasingTradersDetailQuery.GetPurchasingTradersDetailCallback() {
                    @Override
                    public void onSuccess(TraderBean traderBean) {
                        tvName.setText(traderBean.getTraderName());
                        tvIntro.setText(traderBean.getTraderProfile());
                    }

                    @Override
                    public void onFail() {
                        UIHelper.showToast(TraderDetailActivity.this, "貌似网络不给力");
                    }
                });
        OrdersCommodityReviewForTrader.getInstance().getOrdersCommodityReviewForTraderList(traderID, 0, 1, REVIEW_PAGE_SIZE,
                new OrdersCommodityReviewForTrader.GetOrdersCommodityReviewForTraderListCallback() {
                    @Override
                    public void onSuccess(List<TraderReviewBean> traderReviewBeans, int iReviewCount, int iGoodCount, int iMiddleCount, int iBadCount) {
                        // The four counts come with the reply rather than being counted from the
                        // rows shown, so the total may be larger than the rows listed. Counts of
                        // 35, 30, 3 and 2 read 全部评价(35)  好评(30)  中评(3)  差评(2).
                        tvReviewCounts.setText("全部评价(" + iReviewCount + ")  好评(" + iGoodCount + ")  中评(" + iMiddleCount
                                + ")  差评(" + iBadCount + ")");
                        // Appended rather than replacing the list, which is still empty at this
                        // point because this request runs only once.
                        reviews.addAll(traderReviewBeans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                        UIHelper.showToast(TraderDetailActivity.this, "貌似网络不给力");
                    }
                });

        ((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
    }
}
