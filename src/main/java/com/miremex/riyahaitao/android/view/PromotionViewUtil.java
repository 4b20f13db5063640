package com.miremex.riyahaitao.android.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.view.promotionview.PromotionRecycleView;

/**
 * The recommended list's header: the promotion carousel (PromotionRecycleView), loaded with the
 * promotions of the mall "jd" at home ("0"), scrolling by itself while the page shows. A tapped
 * promotion opens its link.
 */
public class PromotionViewUtil {

    private Activity activity;
    private PromotionRecycleView promotionView;

    public PromotionViewUtil(Activity activity, Handler handler, MyListView listView) {
        this.activity = activity;
        promotionView = new PromotionRecycleView(activity);
        promotionView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PromotionModel promotionModel) {
                UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), PromotionViewUtil.this.activity);
            }
        });
    }

    public RelativeLayout getPromotionView() {
        return promotionView;
    }

    /** Pull-to-refresh pauses while the carousel is touched; its views are made here. */
    public void setSwipeLayout(MySwipeRefreshLayout swipeLayout) {
        promotionView.setSwipeLayout(swipeLayout);
        promotionView.initViews();
    }

    public void initPromotionDataFromJd() {
        promotionView.initPromotionData("jd", "0");
    }

    public void start() {
        promotionView.start();
    }

    public void stop() {
        promotionView.stop();
    }

    public void OnPause() {
        stop();
    }

    public void OnResume() {
        start();
    }
}
