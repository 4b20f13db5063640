/*
 * onCreate backs the list with a HaitaoAdapter over infolist, shows the loading bar and fetches
 * the first page. The list's load-more callback and the net-error button both call the same
 * query(). pageIndex rises only when a page arrives, so 0 means nothing has been shown yet. That
 * decides whether an empty or failed reply replaces the whole screen or only updates the list
 * footer. The protected four-argument query is the hook that chooses the filter.
 */
package com.miremex.riyahaitao.android.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.HaitaoAdapter;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.GetInfoListWithHomeshowAndIstop_exceptMallUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The deals whose titles hold the "keyword" extra, a page at a time as the list reaches its end;
 * a tapped deal opens its detail.
 */
public class SearchResult2Activity extends BackBnBaseActivity {

    /**
     * Sent as the page size, so each page holds up to 10 deals.
     */
    private static final int PAGESIZE = 10;

    private String keyword;
    /**
     * Counts pages already added to infolist. The next request is always pageIndex + 1, so the
     * first request asks for page 1.
     */
    private int pageIndex = 0;
    private ArrayList<InfoListModel> infolist = new ArrayList<>();
    private HaitaoAdapter adapter;
    private MyListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra("keyword");
        setTitle(keyword);
        setContentLayout(R.layout.activity_search_result);
        listView = (MyListView) findViewById(R.id.listview_search_result);
        // The adapter keeps this same infolist. Pages are added to it in place and
        // notifyDataSetChanged is called, so the field must never be replaced.
        adapter = new HaitaoAdapter(this, infolist,
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build(),
                new AnimateFirstDisplayListener());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on any row past the last loaded deal is ignored.
                if (position < infolist.size()) {
                    InfoListModel info = infolist.get(position);
                    UIHelper.showInfoDetailBaseActivity(SearchResult2Activity.this, "优惠详情", info.getInfoTitle(), info.getInfoID());
                }
            }
        });
        listView.setOnLoadMoreListener(new MyListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                query();
            }
        });
        showLoadingBar();
        query();
    }

    /** Asks for the next page: 70 the page, 72 nothing more, 71 no answer. */
    private void query() {
        // Each call builds a new fetcher and a new handler. Page number and size are worked out
        // now, before any reply arrives.
        query(new GetInfoListWithHomeshowAndIstop_exceptMallUrl(this), pageIndex + 1, PAGESIZE, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Hidden on every reply, whether it succeeds or fails.
                        hideLoadingBar();
                        if (msg.what == 70) {
                            // Example: once two pages have arrived, pageIndex is 2 and the next
                            // scroll to the end asks for page 3.
                            pageIndex++;
                            infolist.addAll((List<InfoListModel>) msg.obj);
                            adapter.notifyDataSetChanged();
                            listView.onLoadingComplete();
                        } else if (msg.what == 72 && pageIndex == 0) {
                            showEmptyView("没有找到相关的优惠", "换个关键词试试", 0);
                        } else if (msg.what == 72) {
                            listView.onLoadingNoMore();
                        } else if (pageIndex == 0) {
                            showNetErrorView();
                        } else {
                            listView.onLoadingComplete();
                        }
                    }
                });
    }

    /** Asks for a page of the deals the list shows: here those whose titles hold the keyword. */
    protected void query(GetInfoListWithHomeshowAndIstop_exceptMallUrl infoList, int pageIndex, int pageSize, Handler handler) {
        // Only the keyword slot carries a value. Every other filter argument is passed as 0 or an
        // empty string.
        infoList.refresh(pageIndex, pageSize, 0, 0, 0, "", "", keyword, "", "", "", "", handler);
    }

    @Override
    public void clickNetErrorBn() {
        // The loading bar is shown again because the handler hides it on every reply.
        showLoadingBar();
        query();
    }
}
