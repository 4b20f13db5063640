/*
 * Shows the hot search tag groups in a vertical list that is loaded the first time the page
 * becomes visible. A tap on the search bar opens search history and passes the loaded groups as
 * JSON. Tapping a tag either opens the category, brand or mall page, or runs a search and logs an
 * analytics event. A timeout shows a network error view whose retry runs the load again.
 */
package com.miremex.ui.main_ui_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.ui.main_ui_fragment.adapter.SearchAndCategoryAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.GetHotTagGroupNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAndCategoryFragment extends BaseFragmentV2 {
    @InjectView(R.id.content_layout_searchandcategory)
    View                         contentView;
    @InjectView(R.id.search_bar_layout_merge)
    LinearLayout                 search_bar_layout;
    @InjectView(R.id.keyword_tv_searchbar)
    TextView                     keyword_tv;
    @InjectView(R.id.recyclerview_searchandcategory)
    RecyclerView                 recyclerView;
    private SearchAndCategoryAdapter mSearchAndCategoryAdapter;
    private List<HotTagGroupListBean>      mHotTagGroupListBeanList;
    private GetHotTagGroupNetData         mGetHotTagGroupNetData;
    private NftsCacheUtil mNftsCacheUtil;
    /**
     * Holds null until the first successful load, so a search bar tap before then passes null.
     */
    private String  mCatTagJsonStr;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_searchandcategory;
    }

    @Override
    protected void initViewsAndEvents() {
        keyword_tv.setEnabled(false);
        //初始化Data
        mGetHotTagGroupNetData = new GetHotTagGroupNetData(getActivity());
        //缓存工具类
        mNftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(getActivity());

        //搜索视图点击
        search_bar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever JSON has been stored when the tap happens, not a fresh
                // serialisation.
                UIHelper.showSearchHistoryActivityV2(((Activity) mContext), mCatTagJsonStr);

            }
        });
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFirstUserVisible() {
        setCustomHintView(contentView);
        //初始化数据
        initData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // Fetches only while nothing is stored. After an empty reply or a timeout the next call
        // fetches again, but once data is loaded later calls do nothing.
        if (mHotTagGroupListBeanList == null || mHotTagGroupListBeanList.size() == 0) {
            showLoadingBar();
            mGetHotTagGroupNetData.refreshData();
            mGetHotTagGroupNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
                @Override
                public void onRefreshListDataSuccess(Object o) {
                    //关闭加载视图
                    complete();
                    //加载数据
                    List<HotTagGroupListBean> tempList = (List<HotTagGroupListBean>) o;
                    // The same list object is kept and refilled rather than replaced, because the
                    // adapter was built on this reference and only needs notifyDataSetChanged to
                    // see new data.
                    if (mHotTagGroupListBeanList == null) {
                        mHotTagGroupListBeanList = Collections.synchronizedList(new ArrayList<HotTagGroupListBean>());
                    } else {
                        mHotTagGroupListBeanList.clear();
                    }
                    mHotTagGroupListBeanList.addAll(tempList);
                    // The layout manager and adapter are set up only on the first success; later
                    // loads just notify.
                    if (mSearchAndCategoryAdapter == null) {
                        mSearchAndCategoryAdapter = new SearchAndCategoryAdapter(mHotTagGroupListBeanList, getActivity());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(mSearchAndCategoryAdapter);
                    } else {
                        mSearchAndCategoryAdapter.notifyDataSetChanged();
                    }
                    // The click listener is installed again after every successful load.
                    mSearchAndCategoryAdapter.
                            setOnItemClickListener(new SearchAndCategoryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, HotTagGroupBean hotTagGroupBean) {
                            // With no tag URL, the group URL must be the exact name of a TagType
                            // constant. Any other name, or null, opens nothing.
                            if (TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())) {
                                HotTagGroupBean.TagType tagType;
                                try {
                                    tagType = HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl());
                                } catch (IllegalArgumentException | NullPointerException e) {
                                    return;
                                }
                                // Only the three listed constants open a page; any other TagType
                                // does nothing.
                                switch (tagType) {

                                    case CatUrl:
                                        //品类
                                        UIHelper.showSearchCategoryActivity(((Activity) mContext));
                                        break;
                                    case BrandUrl:
                                        //品牌
                                        UIHelper.showSearchBrandActivity(((Activity) mContext));
                                        break;
                                    case MallUrl:
                                        //商铺
                                        UIHelper.showSearchMallActivity((Activity) mContext);
                                        break;
                                    default:
                                        break;
                                }
                            } else {

                                // Opens the search results with the whole bean, then logs the
                                // group URL and tag URL under SearchCategoryCellClick.
                                UIHelper.showSearchResultV2(((Activity) mContext), hotTagGroupBean);

                                Map<String, String> map = new HashMap<String, String>();
                                map.put("GroupUrl", hotTagGroupBean.getStrGroupUrl());
                                map.put("TagUrl", hotTagGroupBean.getStrTagUrl());

                                EventUtil.onEvent(mContext, EventUtil.EventID.SearchCategoryCellClick, map);

                            }
                        }
                    });

                    // Refreshed after each successful load so that the search bar hands over the
                    // current groups.
                    mCatTagJsonStr= JSON.toJSONString(mHotTagGroupListBeanList) ;
                }

                @Override
                public void onRefreshListDataEmpty() {
                    // An empty reply only hides the loading bar; whatever was shown before stays
                    // on screen.
                    complete();
                }

                @Override
                public void onRefreshListDataTimeOut() {
                    complete();
                    //加载超时，加载网络异常的提示视图
                    showNetErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry succeeds in fetching because a timeout stores nothing, so
                            // the list is still empty when initData runs again.
                            initData();
                        }
                    });
                }
            });
        }
    }

    /**
     * 加载完毕
     */
    private void complete() {
        hideLoadingBar();
    }


}
