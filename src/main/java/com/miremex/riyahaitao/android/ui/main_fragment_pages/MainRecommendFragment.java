/*
 * Shows the recommended-deals list with a rotating promotion header on top. onActivityCreated sets
 * the layout, creates the synchronized infolist, wires the views and the click handler, and starts
 * the first Refresh. The base class then hands pages of InfoListModel items to RefreshSuccess or
 * LoadMoreSuccess. The header is attached and detached through addHeadView and removeHeadView,
 * which also start and stop PromotionViewUtil. The header count on listview therefore tells the
 * other methods whether the promotion is showing.
 */
package com.miremex.riyahaitao.android.ui.main_fragment_pages;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.HaitaoAdapter;
import com.miremex.riyahaitao.android.base.BaseInfoListViewFragment;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.view.PromotionViewUtil;
import com.lidroid.xutils.util.LogUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainRecommendFragment extends BaseInfoListViewFragment {
    private MyListView listview;
    private MySwipeRefreshLayout swipeLayout;
    private HaitaoAdapter adapter;
    public List<InfoListModel> infolist, tempinfolist;
    private final String TAG = "RecommendFragment";
    private View contentView;
    /**
     * False until the first RefreshSuccess has set an adapter, so a refresh without a promotion
     * only tries to remove the header after that.
     */
    private boolean ishadsetadapter = false;

    private PromotionViewUtil promotionVIewUtil;
    private Handler handler = new Handler();
    private RelativeLayout headview;

    public MainRecommendFragment() {
    }

    /**
     * 刷新成功
     */
    @Override
    public void RefreshSuccess(Object obj) {
        super.RefreshSuccess(obj);
        if (obj != null && getActivity() != null) {

            // The contents of infolist are replaced in place rather than the reference being
            // swapped, so the list created in onActivityCreated stays the one the click handler
            // reads.
            tempinfolist = (ArrayList<InfoListModel>) obj;
            infolist.clear();
            infolist.addAll(tempinfolist);
            adapter = new HaitaoAdapter(getActivity(), infolist, options,
                    animateListener);
            listview.setAdapter(adapter);

            // A page shorter than pagesize is taken as the last one, so the footer shows no-more;
            // a full page leaves loading more enabled.
            if (infolist.size() < pagesize) {
                listview.onLoadingNoMore();
            } else {
                LoadMoreComplete();
            }

            if(IsshouldShowPromotion()){
                addHeadView();
            }
            else{
                if(ishadsetadapter){
                    removeHeadView();
                }
            }

            // Runs whenever a header is present, including one added before this result arrived,
            // so the promotion is running after each successful refresh.
            if(listview.getHeaderViewsCount()>0){
                promotionVIewUtil.start();
            }

            ishadsetadapter = true;

        }
    }

    /**
     * 加载成功
     */
    @Override
    public void LoadMoreSuccess(Object obj) {
        super.LoadMoreSuccess(obj);
        if (obj != null) {
            tempinfolist = (ArrayList<InfoListModel>) obj;
            infolist.addAll(tempinfolist);

            // Bounds the list: once it passes 1000 items, the oldest pagesize entries are dropped;
            // with pagesize 20, 1010 items become 990.
            if (infolist != null && infolist.size() > 1000) {
                for (int i = 0; i < pagesize; i++) {
                    infolist.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void Refresh() {
        super.Refresh();

        // Promotion data is reloaded on every refresh before the header is ensured; addHeadView
        // does nothing if the header is already attached.
        if(IsshouldShowPromotion()){
            promotionVIewUtil.initPromotionDataFromJd();
            addHeadView();
        }
        else{
            removeHeadView();
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);
        promotionVIewUtil.OnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
        // Resumes only while the header is attached, because removeHeadView stopped the promotion
        // when it detached the header.
        if(listview.getHeaderViewsCount()>0){
            promotionVIewUtil.OnResume();
        }

        if (config != null && config.getHaiTimeoutRetry()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The content view must exist before initviewid looks up its children, and infolist must
        // exist before Refresh can deliver results into it.
        contentView = setContentLayout(R.layout.fragment_jd_recommond);
        infolist = Collections.synchronizedList(new ArrayList<InfoListModel>());

        initviewid();
        setlistener();
        setChanelID(10);
        Refresh();

        // Refresh may already have attached the header; the header-count check in addHeadView
        // keeps it from being added twice.
        addHeadView();

    }


    public void initviewid(){

        listview = (MyListView)contentView.findViewById(R.id.listview_haitao);
        // listview must be found first because the helper is built around it; the header view
        // taken from the helper is the one later added and removed.
        promotionVIewUtil = new PromotionViewUtil(getActivity(),handler,listview);

        headview = promotionVIewUtil.getPromotionView();

        swipeLayout = (MySwipeRefreshLayout) contentView
                .findViewById(R.id.swiperefreshlayout_haitao);
        swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
                R.color.transorangecolor, R.color.orangecolor);
        promotionVIewUtil.setSwipeLayout(swipeLayout);



        // Hands both views to the base class, which drives refresh and load-more.
        setMylistView(listview);
        setMySwipeRefreshLayout(swipeLayout);

    }


    public void setlistener() {
        super.setListener();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                LogUtils.d("position:"+position);
                if (arg1 != listview.getFootView()) {
                    // While the header is attached it takes position 0, so item positions shift by
                    // one; for example, tapping the first item gives 1, which is read as infolist
                    // index 0.
                    if(listview.getHeaderViewsCount()>=1){
                        position = position - 1;
                    }
                    // A position equal to the list size is the footer slot, not an item; the header
                    // itself (-1 now) opens nothing.
                    if (position >= 0 && position != infolist.size()) {
                        if (infolist != null && infolist.size() > 0) {

                            UIHelper.showInfoDetailBaseActivity(getActivity(),"优惠详情",infolist.get(position).getInfoTitle(),infolist.get(position).getInfoID());

                        } else {
                            UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
                        }
                    }
                }
            }
        });


    }

    private boolean IsshouldShowPromotion(){

        if("".equals(CatUrl) && "".equals(BrightUrl) && "jd".equals(MallUrl) && "0".equals(infonation)){
            return true;
        }

        return true;
    }

    public void addHeadView(){
        if(headview!=null){
            if(listview.getHeaderViewsCount()<1){
                // The header is attached only above SDK version 8; on older versions no header
                // exists, so the click handler does not shift positions.
                if(UIHelper.getAndroidSDKVersion() > 8){
                    promotionVIewUtil.start();
                    listview.addHeaderView(headview);
                    // Registers the header as an ignored view with both the swipe layout and the
                    // list; removeHeadView undoes each of these steps.
                    swipeLayout.addIgnoredView(headview);
                    listview.addIgnoredView(headview);
                }
            }
        }
    }

    public void removeHeadView(){
        if(headview!=null){
            if(listview.getHeaderViewsCount()>=1){
                promotionVIewUtil.stop();
                listview.removeHeaderView(headview);
                swipeLayout.removeIgnoredView(headview);
                listview.removeIgnoredView(headview);
            }
        }
    }

}
