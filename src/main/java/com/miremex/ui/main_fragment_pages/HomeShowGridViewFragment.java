/*
 * Builds the home screen as a multi-column grid of info items with three header views on top: a
 * promotion banner, a main menu and a topic block. Each refresh adds those headers once, reloads
 * the banner, menu and topics, and refreshes the item list through GetInfoList. In
 * onRefreshSuccess it then fetches pinned items and inserts them at the head of listData. Topic
 * data is cached as JSON under "TopicData" and reused when the server returns nothing or times
 * out. homeloadPage counts load-more calls since the last refresh. It is saved in NftsCacheUtil
 * when the page is hidden and reported as an analytics event on the next refresh.
 */
package com.miremex.ui.main_fragment_pages;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.usercenter.BaseGridViewFragmentV2;
import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.library.DensityUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.model.MainMenuModel;
import com.miremex.ui.topic.TopicViewHeaderAdapter;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.GetInfoList;
import com.miremex.view.MainMenuView;
import com.miremex.view.TopicListView;
import com.miremex.view.promotionview.PromotionRecycleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeShowGridViewFragment extends BaseGridViewFragmentV2<InfoListModel> {

    private static final String TAG = "HomeShowGridViewFragment";

    private NftsCacheUtil cacheUtil;

    /**
     * Starts at 1 but is overwritten from the cache in initViewsAndEvents, or set to 0 when
     * nothing is stored.
     */
    private int homeloadPage = 1;

    private PromotionRecycleView promotionView;
    private MainMenuView mainMenuView;

    private GetInfoList getInfoList;

    private InfoListParams infoListParams;

    private LinearLayout topicHeaderLayout;
    private LinearLayout topicHeaderContentLayout;
    private TopicListView listview_topic;


    @Override
    protected void initViewsAndEvents() {

        super.initViewsAndEvents();

    getInfoList = new GetInfoList(mContext);

    // GetInfoList reports to the listeners supplied by the base fragment rather than to ones
    // defined here.
    getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());

    getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());

    // Uses channel 1 with the mall URL from app metadata, built once and reused by every refresh.
    infoListParams = InfoListParams.creatWithChanelIDAndMallUrl(1, AppMetaData.getAppMetaData(mContext).mallUrl());

        cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);

        homeloadPage = cacheUtil.getInt("homeloadpage", 0);

        // The order matters. initViewID must run before setlistener and beginRefresh, which use
        // promotionView and mainMenuView. initTopicViewID must run before beginRefresh, whose
        // addHeadView adds topicHeaderLayout.
        initViewID();

        initTopicViewID();

        setlistener();

        beginRefresh();

        showLoadingBar();
    }


    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // The banner runs only while the page is visible. The null checks cover visibility changes
        // that happen before initViewID has run.
        if (promotionView != null) {
            promotionView.start();

        }
    }

    @Override
    protected void onUserInvisible() {
        if (promotionView != null) {
            promotionView.stop();

        }


        // Saving the count here keeps it until the next refresh reports it, including on a new
        // instance that reads it back in initViewsAndEvents.
        cacheUtil.put("homeloadpage", homeloadPage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void setlistener() {
        promotionView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, PromotionModel promotionModel) {

                UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), (Activity) mContext);

                EventUtil.onEvent(mContext, EventUtil.EventID.Advertisement);
            }
        });


        mainMenuView.setOnItemClickListener(new MainMenuView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MainMenuModel mainMenuModel) {
                UIHelper.showFunctionView((Activity) mContext, mainMenuModel);
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + mainMenuModel.getIcoID());
                map.put("name", "" + mainMenuModel.getIcoName());
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeFunctionClick, map);
            }
        });
    }

    @Override
    protected void onItemClick(InfoListModel infoListModel, int position) {
        // A non-null item opens its detail page by info id and logs a click event. A null item
        // opens nothing and makes the main menu reload its data instead.
        super.onItemClick(infoListModel, position);
        if (infoListModel != null) {
            UIHelper.showInfoDetailBaseActivity((Activity) mContext, infoListModel.getInfoID());
            EventUtil.onEvent(mContext, EventUtil.EventID.HomeCommodityClick);
        } else if (mainMenuView != null) {
            mainMenuView.initData();
        }
    }

    private void initViewID() {

        promotionView = new PromotionRecycleView(mContext);
        promotionView.setSwipeLayout(swipeRefreshLayout);
        promotionView.initViews();

        mainMenuView = new MainMenuView(mContext);
        mainMenuView.initViews();
    }


    @Override
    protected BaseCommonAdapter<InfoListModel> getListAdapter() {
        return new MultiColumnListAdapter(mContext, listData);
    }

    @Override
    public void beginRefresh() {

        // addHeadView runs on every refresh, but it only adds headers while the grid has none.
        addHeadView();

        promotionView.initPromotionData("", "0");
        // The banner, menu and topics are reloaded on every refresh alongside the item list, and
        // each request completes on its own.
        mainMenuView.initData();

        initTopicData();

        getInfoList.refresh(infoListParams);


        //主页第几页刷新
        if (homeloadPage > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("Page", "" + homeloadPage);
            EventUtil.onEvent(mContext, EventUtil.EventID.HomeLoadPage, map);
            homeloadPage = 0;
        }
    }

    @Override
    public void beginLoadMore() {

        getInfoList.loadMore();

        //主页第几页刷新
        homeloadPage++;
    }


    public void addHeadView() {

        // A header count of zero means the headers have not been added yet. The calls below set
        // their on-screen order: banner, menu, then the topic block.
        if (promotionView != null && gridView.getHeaderViewCount() == 0) {
            promotionView.start();
            gridView.addHeaderView(promotionView);
            gridView.addIgnoredView(promotionView);
            gridView.addHeaderView(mainMenuView);
            gridView.addHeaderView(topicHeaderLayout);
        }

    }


    @Override
    public void onLoadMoreSuccess(Object bean) {
        super.onLoadMoreSuccess(bean);
    }


    private void initTopicViewID() {
        // Inflating with gridView as parent but attachToRoot false gives the layout fitting params
        // without adding it; addHeadView adds it later.
        this.topicHeaderLayout = (LinearLayout) LayoutInflater
                .from(mContext)
                .inflate(R.layout.view_header_topicview, gridView, false);
        this.topicHeaderContentLayout = (LinearLayout) this.topicHeaderLayout
                .findViewById(R.id.header_topicview_layout);
        this.listview_topic = (TopicListView) this.topicHeaderLayout
                .findViewById(R.id.listview_topicview_header);

    }

    /**
     * 初始化专题
     *
     * @param mTopicData
     */
    private void setTopicData(List<Special> mTopicData) {

        int screenWidth = GlobalContext.getInstance().getScreenWidth();

        TopicViewHeaderAdapter headerAdapter = new TopicViewHeaderAdapter(mTopicData, mContext);

        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.header_topicview_title, null);

        // The title header and the two footer images are added only on the first call. Later calls
        // only swap the adapter and resize the block.
        if (listview_topic.getHeaderViewsCount() == 0) {
            listview_topic.addHeaderView(headerLayout);
            LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_banner_topic, null);
            listview_topic.addFooterView(footerLayout);

            // Both footer images span the screen width at one fifth of its height, so a 1080 px
            // screen gives 1080 by 216.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 5);
            ImageView moreTopic_iv = (ImageView) footerLayout.findViewById(R.id.moretopic_iv);
            ImageView chengnuo_iv = (ImageView) footerLayout.findViewById(R.id.chengnuo_iv);
            moreTopic_iv.setLayoutParams(params);
            // The second image needs a fresh params object. Setting its 10 dp top margin on the
            // shared one would also shift the first image.
            params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 5);
            params.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
            chengnuo_iv.setLayoutParams(params);

            moreTopic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UIHelper.showTopicActivity((Activity) mContext, "专题", 0);
                }
            });
        }

        listview_topic.setAdapter(headerAdapter);
        // The block's height is set by hand. For each topic it allows 0.6 of the screen width plus
        // 180 dp, then adds the two fifth-width footer images and 70 dp. For a 1080 px screen and
        // two topics, the width-based part is 648×2 + 216×2 = 1728 px, and dip2px of 2×180 dp and
        // of 70 dp is added to that.
        topicHeaderContentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ((int) (0.6 * screenWidth) + DensityUtil.dip2px(mContext, 180)) * mTopicData.size()
                        + screenWidth / 5 * 2 + DensityUtil.dip2px(mContext, 70)));
        headerAdapter.setOnItemClickListener(new TopicViewHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Special special, listRecommendInfo info) {

                // A nonzero info id opens that item's detail page. A zero id opens the topic's
                // item list instead.
                if (info.getiInfoID() != 0) {
                    EventUtil.onEvent(mContext, EventUtil.EventID.HomeSpecialCommodityClick);
                    UIHelper.showInfoDetailBaseActivity((Activity) mContext, info.getiInfoID());
                } else {
                    UIHelper.showTopicCommodityActivity((Activity) mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }

            @Override
            public void onTopicImageClick(Special special) {
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeSpecialImageClick);

                // A topic at level 1 opens its item list directly, and any other level opens the
                // topic page.
                if (special.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity((Activity) mContext, special.getStrSpecialName(),
                            special.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity((Activity) mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }
        });
        // The grid adapter is notified so the grid redraws with the resized topic header.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    private void initTopicData() {
        RequestParams param = new RequestParams();
        // Requests page 1 with two topics for parent id 0 and type 0. The number of topics
        // returned is the count the height formula multiplies.
        param.add("p_iParentSpecialID", "0");
        param.add("p_btSpecialType", "0");
        param.add("p_iPageIndex", "1");
        param.add("p_iPageSize", "2");

        appDataHelper.postListQuery(param,
                                 appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"), Special.class, true, new InfoListDataListener() {
                    @Override
                    public void onRefreshSuccess(Object o) {
                        List<Special> mTopicData = (List<Special>) o;

                        NftsCacheUtil cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
                        // A non-empty result is cached as JSON and then shown. A null or empty
                        // result falls back to the cached JSON, and if the cache is empty the
                        // topic block is left as it was.
                        if (mTopicData != null && mTopicData.size() > 0) {
                            String ListSpacialCacheData = JSON.toJSONString(mTopicData);
                            cacheUtil.put("TopicData", ListSpacialCacheData);
                            setTopicData(mTopicData);

                        } else {
                            String listSpacialCacheData = cacheUtil.getString("TopicData", "");
                            if (!TextUtils.isEmpty(listSpacialCacheData)) {
                                List<Special> specialList = JSON.parseArray(listSpacialCacheData, Special.class);

                                setTopicData(specialList);
                            }
                        }
                    }

                    @Override
                    public void onRefreshNoMore() {

                    }

                    @Override
                    public void onRefreshTimeout() {
                        // A timeout uses the same cache fallback, so topics from an earlier run
                        // can still be shown offline.
                        NftsCacheUtil cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);

                        String listSpacialCacheData = cacheUtil.getString("TopicData", "");
                        if (!TextUtils.isEmpty(listSpacialCacheData)) {
                            List<Special> specialList = JSON.parseArray(listSpacialCacheData, Special.class);

                            setTopicData(specialList);
                        }
                    }

                    @Override
                    public void onLoadMoreSuccess(Object o) {
                    }

                    @Override
                    public void onLoadMoreNoMore() {

                    }

                    @Override
                    public void onLoadMoreTimeout() {

                    }

                    @Override
                    public void onComplete() {

                    }
                }

        );
    }

    @Override
    public void onRefreshSuccess(Object bean) {
        super.onRefreshSuccess(bean);

        // Pinned items are fetched only after the main list refresh succeeds, so they go into the
        // freshly loaded listData.
        getTopList();
    }


    private void getTopList() {
        // If the first entry already has isTop 2, the value this request asks for, the pinned
        // items are not fetched and prefixed again.
        if (listData.get(0).getIsTop() == 2) {
            return;
        }

        RequestParams params = new RequestParams();
        params.add("pageIndex", "1");
        params.add("pageSize", "20");
        params.add("infoType", "0");
        params.add("homeShow", "0");
        params.add("isTop", "2");
        params.add("catUrl", "");
        params.add("tagUrl", "");
        params.add("brightUrl", "");
        params.add("keyWord", "");
        params.add("mallUrl", "");
        params.add("exceptMallUrl", "");
        params.add("infoNation", "0");


        appDataHelper.postListQuery(params,
                                 appDataHelper.getUrlWithApi("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson"), InfoListModel.class, true, new InfoListDataListener() {

            @Override
            public void onRefreshSuccess(Object o) {

                ArrayList<InfoListModel> tempinfolist = (ArrayList<InfoListModel>) o;
                Set<Integer> infoidSet = new HashSet<>();

                // Each item is inserted at index 0, so the fetched order is reversed at the head.
                // Fetched A, B, C ends up as C, B, A, followed by the earlier list. infoidSet
                // skips repeated ids within this batch only, and entries already in listData are
                // not compared.
                for (InfoListModel infoListModel : tempinfolist) {
                    if (!infoidSet.contains(infoListModel.getInfoID()))
                        listData.add(0, infoListModel);
                    infoidSet.add(infoListModel.getInfoID());
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshNoMore() {

            }

            // On timeout the list stays as loaded, without pinned items.
            @Override
            public void onRefreshTimeout() {


            }

            @Override
            public void onLoadMoreSuccess(Object o) {

            }

            @Override
            public void onLoadMoreNoMore() {

            }

            @Override
            public void onLoadMoreTimeout() {
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
