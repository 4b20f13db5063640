/*
 * Shows a pull-to-refresh, load-more grid of info items for channel 0, fetched through
 * GetInfoList. onRefresh and onLoadMore send the requests, and GetInfoList answers through the
 * listeners set in initViewsAndEvents. Those listeners feed the one HomeShowAdapter, and a shared
 * completion listener stops the spinner and the loading bar. The adapter and a two-column grid
 * layout are attached to the recycler only after the first successful refresh. The first refresh
 * starts when the fragment first becomes visible, so initViewsAndEvents must already have run.
 */
package com.miremex.ui.main_fragment_pages;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.miremex.R;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.model.MainMenuModel;
import com.miremex.ui.main_fragment_pages.adapter.HomeShowAdapter;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.GetInfoList;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeShowFragment extends BaseFragmentV2 implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener {

    @InjectView(R.id.swipelayout_homeshow)
    MySwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.recyclerview_homeshow)
    LoadMoreRecyclerView recyclerView;

    private GetInfoList getInfoList;

    private InfoListParams infoListParams;

    private HomeShowAdapter mHomeShowAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homeshow;
    }

    @Override
    protected void initViewsAndEvents() {

        // One instance serves both refresh and loadMore, and loadMore takes no arguments, so it
        // relies on this object's own state.
        getInfoList = new GetInfoList(mContext);

        // The channel 0 params are built once and reused by every refresh, including retries from
        // the error view.
        infoListParams = InfoListParams.creatWithChanelID(0);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setOnLoadMoreListener(this);

        //设置adapter
        mHomeShowAdapter = new HomeShowAdapter(mContext, recyclerView);
        // Each handler casts mContext to Activity, so the fragment must be attached to an Activity
        // context. Promotion and main-menu clicks also log an analytics event, and the main-menu
        // event carries the icon id and name turned into strings by concatenation.
        mHomeShowAdapter.setOnItemClickListener(new HomeShowAdapter.OnItemClickListener() {
            @Override
            public void onPromotionViewItemClick(int position, PromotionModel promotionModel) {
                UIHelper.gotoView(promotionModel.getProWebsite(),promotionModel.getProName(),(Activity) mContext);

                EventUtil.onEvent(mContext, EventUtil.EventID.Advertisement);
            }

            @Override
            public void onMainViewItemClick(int position, MainMenuModel mainMenuModel) {
                UIHelper.showFunctionView(getActivity(), mainMenuModel);
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + mainMenuModel.getIcoID());
                map.put("name", "" + mainMenuModel.getIcoName());
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeFunctionClick, map);
            }

            @Override
            public void onCommodityViewItemClick(InfoListModel infoListModel) {
                UIHelper.showInfoDetailBaseActivity((Activity) mContext, infoListModel);
            }
        });

        //监听数据
        getInfoList.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object infoListModelList) {

                ArrayList<InfoListModel> infoListModels = (ArrayList<InfoListModel>) infoListModelList;

                // A null list marks the first successful load. Only then are the list, the adapter
                // and a two-column GridLayoutManager attached, so the recycler has no adapter
                // until data arrives. Later refreshes replace the list and redraw it.
                if (mHomeShowAdapter.getInfoListModelList() == null) {
                    mHomeShowAdapter.setInfoListModelList(infoListModels);
                    recyclerView.setAdapter(mHomeShowAdapter);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);

                } else {
                    mHomeShowAdapter.setInfoListModelList(infoListModels);
                    mHomeShowAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRefreshListDataEmpty() {
                showEmptyView();
            }

            @Override
            public void onRefreshListDataTimeOut() {

                // Retry from the error view just reruns onRefresh with the same params.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            }
        });


        getInfoList.setOnLoadMoreListDataListener(new OnLoadMoreListDataListener() {
            @Override
            public void onLoadMoreListDataSuccess(Object infoListModels) {
                // Load-more results are appended through the adapter, and an empty page changes
                // nothing.
                mHomeShowAdapter.addInfoListModelList((List<InfoListModel>) infoListModels);
            }

            @Override
            public void onLoadMoreListDataEmpty() {
            }

            @Override
            public void onLoadMoreListDataTimeOut() {
                UIHelper.showToast(mContext,R.string.wangluobugeili);
            }
        });

        // Both refresh and load-more end here. It clears the spinner that onRefresh and onLoadMore
        // switch on and hides the loading bar shown on first visibility.
        getInfoList.setOnCompleteListener(new BaseListNet.OnCompleteListener() {
            @Override
            public void onComplete() {
                swipeRefreshLayout.setRefreshing(false);
                hideLoadingBar();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Data is requested only on first visibility, and later visibility changes do nothing.
        onRefresh();
        showLoadingBar();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        getInfoList.refresh(infoListParams);
    }

    @Override
    public void onLoadMore() {
        // The refresh spinner doubles as the load-more indicator, and the completion listener
        // clears it.
        swipeRefreshLayout.setRefreshing(true);
        getInfoList.loadMore();
    }
}
