/*
 * Runs a paged list for one channel. The host calls setContentLayout, hands in the list view and
 * swipe layout, sets the channel, calls setListener and then Refresh. Pull-down and Refresh ask
 * for page 1, and load-more asks for pageIndex + 1. Each answer goes through the
 * InfoListDataListener callbacks, which call RefreshSuccess or LoadMoreSuccess for the subclass to
 * fill its adapter. pageIndex moves only in those two methods, so overriding subclasses must call
 * super.
 */
package com.miremex.riyahaitao.android.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.RequestParams;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.riyahaitao.android.util.net_data.GetInfoListWithHomeshowAndIstop_exceptMallUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * A channel's list: Refresh loads its first page, the end of the list the next one, and the
 * subclass shows them in RefreshSuccess and LoadMoreSuccess. Channel 3 lists coupons
 * (QuanModel); the others list infos (InfoListModel), channel 10 those shown on the home page,
 * filtered by CatUrl, BrightUrl, MallUrl and infonation.
 */
public class BaseInfoListViewFragment extends Fragment implements InfoListDataListener {

    /**
     * Rows asked for per page. It is sent as pageSize for coupons and passed to the info query the
     * same way.
     */
    protected int pagesize = 10;
    protected DisplayImageOptions options;
    protected ImageLoadingListener animateListener = new AnimateFirstDisplayListener();
    protected ConfigUtil config;
    /**
     * Filters for the info query, empty by default. Subclasses set them before Refresh so that
     * even the first page is filtered.
     */
    protected String CatUrl = "", BrightUrl = "", MallUrl = "", infonation = "";

    private int chanelID;
    /**
     * The last page loaded. It starts at 1, so after pages 1 and 2 load-more asks for page 3.
     */
    private int pageIndex = 1;
    private FrameLayout contentLayout;
    private MyListView mylistView;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private BitmapUtils bitmapUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigUtil.getInstance(getActivity());
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty frame is the fragment's root. setContentLayout fills it later, so views looked
        // up before that call are not there yet.
        contentLayout = new FrameLayout(getActivity());
        return contentLayout;
    }

    /** Shows the layout as this page's content and returns it. */
    public View setContentLayout(int layoutRes) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, contentLayout, false);
        // Clears any earlier content, so a second call swaps the layout instead of stacking it.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return view;
    }

    public void setChanelID(int chanelID) {
        this.chanelID = chanelID;
    }

    /**
     * This and the swipe layout must be set before setListener, Refresh or any answer, because
     * those use both without a null check.
     */
    public void setMylistView(MyListView mylistView) {
        this.mylistView = mylistView;
    }

    public void setMySwipeRefreshLayout(MySwipeRefreshLayout mySwipeRefreshLayout) {
        this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    }

    /** Pulling the page down refreshes it; reaching the end of the list loads the next page. */
    public void setListener() {
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Refresh();
            }
        });
        mylistView.setOnLoadMoreListener(new MyListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded. pageIndex itself moves only when
                // LoadMoreSuccess runs, so a failed load retries the same page next time.
                query(pageIndex + 1, false);
            }
        });
    }

    public void Refresh() {
        mySwipeRefreshLayout.setRefreshing(true);
        // Shows the spinner first; onComplete turns it off when the handler gets its answer.
        query(1, true);
    }

    public void RefreshSuccess(Object obj) {
        // An override must call super, or later load-more requests ask for the wrong page.
        pageIndex = 1;
    }

    public void LoadMoreSuccess(Object obj) {
        pageIndex++;
    }

    public void LoadMoreComplete() {
        mylistView.onLoadingComplete();
    }

    public BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(getActivity());
        }
        return bitmapUtils;
    }

    private void query(int page, final boolean refresh) {
        // Channel 3 takes the coupon action. The rows are parsed as QuanModel, and the answer
        // comes back to this fragment as the listener, with the refresh flag passed along.
        if (chanelID == 3) {
            RequestParams params = new RequestParams();
            params.put("pageIndex", page + "");
            params.put("pageSize", pagesize + "");
            AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
            appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi("GetGiftListJson"), QuanModel.class, refresh, this);
            return;
        }
        // 70: the page; 72: an empty page; 71: no answer
        new GetInfoListWithHomeshowAndIstop_exceptMallUrl(getActivity()).refresh(page, pagesize, 0, chanelID == 10 ? 1 : 0, 0,
                CatUrl, BrightUrl, "", MallUrl, "", "", infonation, new Handler() {
                    // Each answer is routed by its code and by whether it answers a refresh. Code
                    // 70 carries a page, 72 means nothing more, and any other code counts as no
                    // answer. For example, a load-more that gets 72 marks the list as ended, and a
                    // refresh that gets 70 shows the new first page.
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 70 && refresh) {
                            onRefreshSuccess(msg.obj);
                        } else if (msg.what == 70) {
                            onLoadMoreSuccess(msg.obj);
                        } else if (msg.what == 72 && refresh) {
                            onRefreshNoMore();
                        } else if (msg.what == 72) {
                            onLoadMoreNoMore();
                        } else if (refresh) {
                            onRefreshTimeout();
                        } else {
                            onLoadMoreTimeout();
                        }
                        onComplete();
                    }
                });
    }

    @Override
    public void onRefreshSuccess(Object list) {
        // The answer can arrive after the fragment has left its activity, so the subclass is only
        // called while attached.
        if (getActivity() != null) {
            RefreshSuccess(list);
        }
    }

    @Override
    public void onRefreshNoMore() {
        // A refresh with nothing to show also tells the list that no more pages exist.
        mylistView.onLoadingNoMore();
    }

    @Override
    public void onRefreshTimeout() {
        showNetworkToast();
    }

    @Override
    public void onLoadMoreSuccess(Object list) {
        if (getActivity() != null) {
            LoadMoreSuccess(list);
            LoadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        mylistView.onLoadingNoMore();
    }

    @Override
    public void onLoadMoreTimeout() {
        // Ends the list's loading state so that reaching the end can try again.
        LoadMoreComplete();
        showNetworkToast();
    }

    @Override
    public void onComplete() {
        // On the handler path this runs after every answer, success or not, so the spinner never
        // stays on.
        mySwipeRefreshLayout.setRefreshing(false);
    }

    private void showNetworkToast() {
        // Skipped when detached, because the toast needs the activity as its context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "貌似网络不给力", Toast.LENGTH_SHORT).show();
        }
    }
}
