/*
 * Builds the deal list on BaseInfoListViewFragment. In onActivityCreated it inflates the layout,
 * hands the list and swipe layout to the base, sets the channel and starts a refresh. The base
 * then calls RefreshSuccess and LoadMoreSuccess with lists of InfoListModel. Refresh replaces
 * infolist, load-more appends to it, and both notify the adapter that reads it. GuoneiFragment
 * reuses all of this and overrides only initChanel.
 */
package com.miremex.riyahaitao.android.ui.main_fragment_pages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.HaitaoAdapter;
import com.miremex.riyahaitao.android.base.BaseInfoListViewFragment;
import com.miremex.riyahaitao.android.util.UIHelper;

import java.util.ArrayList;

/**
 * List page for channel 1, the overseas deals. Tapping a deal opens its detail.
 */
public class HaiTaoFragment extends BaseInfoListViewFragment {

    private MyListView listview;
    private HaitaoAdapter adapter;
    /**
     * HaitaoAdapter holds this same list, so it is changed in place and never replaced.
     */
    private ArrayList<InfoListModel> infolist = new ArrayList<>();

    /** The channel of this page and the nation of its deals. */
    protected void initChanel() {
        // infonation and setChanelID belong to the base fragment; subclasses set their own values
        // here.
        infonation = "1";
        setChanelID(1);
    }

    @Override
    public void RefreshSuccess(Object obj) {
        super.RefreshSuccess(obj);
        infolist.clear();
        infolist.addAll((ArrayList<InfoListModel>) obj);
        adapter.notifyDataSetChanged();
        // A first page shorter than pagesize ends paging: if pagesize were 10, 6 rows mark the
        // list done, while 10 rows leave load-more on.
        if (infolist.size() < pagesize) {
            listview.onLoadingNoMore();
        } else {
            LoadMoreComplete();
        }
    }

    @Override
    public void LoadMoreSuccess(Object obj) {
        super.LoadMoreSuccess(obj);
        // Appends after the rows already shown.
        infolist.addAll((ArrayList<InfoListModel>) obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content view is set here, through the base's setContentLayout, rather than in
        // onCreateView.
        View contentView = setContentLayout(R.layout.fragment_jd_recommond);
        listview = (MyListView) contentView.findViewById(R.id.listview_haitao);
        adapter = new HaitaoAdapter(getActivity(), infolist, options, animateListener);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond infolist.size() are ignored.
                if (position < infolist.size()) {
                    InfoListModel info = infolist.get(position);
                    UIHelper.showInfoDetailBaseActivity(getActivity(), "优惠详情", info.getInfoTitle(), info.getInfoID());
                }
            }
        });
        setMylistView(listview);
        setMySwipeRefreshLayout((MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_haitao));
        setListener();
        // The channel is set before Refresh so that the first request already uses this page's
        // channel.
        initChanel();
        Refresh();
    }
}
