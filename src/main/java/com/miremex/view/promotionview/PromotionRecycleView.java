/*
 * Shows a horizontal promotion banner that pages through images, with a marquee title and a row of
 * dots laid over it. Promotions are requested from the server; each non-empty result is cached as
 * JSON in shared preferences, and that cache is replayed when a request times out. setData fills
 * the model list, then sets the title, rebuilds the dots and adapter, and starts a timer that
 * advances the pager every ten seconds on the UI thread. The order of calls matters:
 * setSwipeLayout, then initViews, then data, because data binding writes to views that initViews
 * creates. Touching the pager pauses the timer and the pull-to-refresh until the finger lifts.
 */
package com.miremex.view.promotionview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.library.DensityUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.LogUtils;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.MarqueTextView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.recyclerviewpager.RecyclerViewPager;
import com.miremex.library.widget.recyclerviewpager.RecyclerViewPagerAdapter;
import com.miremex.library.AppDataHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A RelativeLayout that stacks the pager, the title at the bottom and the dots above it; it hides
 * itself (GONE) when there is nothing to show.
 */
public class PromotionRecycleView extends RelativeLayout {
    private Context mContext;
    private RecyclerViewPager imageViewPager;
    private MarqueTextView pagertitle;
    private LinearLayout dotLayout;
    private ArrayList<View> dots;
    private List<PromotionModel> modelList;
    private MySwipeRefreshLayout swipeLayout;

    private ScheduledExecutorService scheduledExecutor;

    private OnItemClickListener onItemClickListener;

    private OnStatusChangeListener onStatusChangeListener;

    /**
     * Adapter position that the timer scrolls to next; each tick adds one and every page change
     * overwrites it with the new position.
     */
    private int currentItem;

    private int oldPosition = 0;

    /**
     * Holds the last non-empty promotion list as JSON under the key "PromotionCache", so it
     * survives restarts and backs the timeout fallback.
     */
    SharedPreferences promotionCache_sp = null;

    /**
     * Auto-scroll period in seconds; it is used both as the first delay and as the interval.
     */
    private final int VIEWPAGETIME = 10;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    public PromotionRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        promotionCache_sp = mContext.getSharedPreferences("PromotionViewCache", Activity.MODE_PRIVATE);
    }

    public PromotionRecycleView(Context context) {
        this(context, null);
    }

    public PromotionRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final String TAG = "PromotionRecycleView";

    /**
     * The endpoint depends on mallUrl: "amazon" selects the Android-specific API and any other
     * value uses the general one. mallUrl must not be null, since equals is called on it. Only the
     * three refresh callbacks do anything; the load-more callbacks stay empty because the banner
     * never pages its data.
     */
    public void initPromotionData(String mallUrl, String infoNation) {
        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        RequestParams params = new RequestParams();
        params.add("mallUrl", mallUrl);
        params.add("infoNation", infoNation);

        String api = "GetPromotionsListWithInfoNationJson";
        if (mallUrl.equals("amazon"))
            api = "GetPromotionsListWithInfoNationForAndroidJson";

        appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi(api), PromotionModel.class, true, new InfoListDataListener() {

            @Override
            public void onRefreshTimeout() {
                // An empty string here means nothing has been cached yet, so the listener gets
                // onTimeOut instead of onSuccess.
                String promotionCache = promotionCache_sp.getString("PromotionCache", "");

                if (!TextUtils.isEmpty(promotionCache)) {
                    // Going through setData rewrites the same cache with the parsed list, so
                    // repeated timeouts keep showing the last good data.
                    setData(JSON.parseArray(promotionCache, PromotionModel.class));
                    if (onStatusChangeListener != null)
                        onStatusChangeListener.onSuccess();
                } else {
                    if (onStatusChangeListener != null)
                        onStatusChangeListener.onTimeOut();
                }
            }

            @Override
            public void onRefreshSuccess(Object list) {
                if (onStatusChangeListener != null)
                    onStatusChangeListener.onSuccess();
                // The listener is told of success before the views are filled, unlike the timeout
                // path, which fills them first.
                setData((List<PromotionModel>) list);
            }

            @Override
            public void onRefreshNoMore() {
                if (onStatusChangeListener != null)
                    onStatusChangeListener.onNoData();
                setNoData();
            }

            @Override
            public void onLoadMoreTimeout() {
            }

            @Override
            public void onLoadMoreSuccess(Object list) {
            }

            @Override
            public void onLoadMoreNoMore() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * An empty list hides the banner and leaves the old cache alone, so a later timeout can still
     * show the previous promotions. A null list throws here.
     */
    public void setData(List<PromotionModel> promotionModelList) {
        if (promotionModelList.size() > 0) {
            if (modelList == null)
                modelList = new ArrayList<PromotionModel>();
            modelList.clear();
            // The pretty-format flag only changes the whitespace in the stored JSON; parseArray
            // reads it back the same either way.
            String cache = JSON.toJSONString(promotionModelList, true);

            SharedPreferences.Editor editor = promotionCache_sp.edit();
            editor.putString("PromotionCache", cache);
            editor.apply();

            modelList.addAll(promotionModelList);
            // initViews must already have run: initImagePagerData writes to pagertitle, and
            // initDotLayoutData needs imageViewPager to set the adapter.
            initImagePagerData();
            initDotLayoutData();
            setVisibility(VISIBLE);
        } else {
            setNoData();
        }
    }

    public void setNoData() {
        setVisibility(View.GONE);
    }

    /**
     * 初始化LayoutParams
     */
    public void initLayoutParams() {
        // AbsListView params suit a view placed as a list header.
        AbsListView.LayoutParams mainLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Assumes the context is an Activity; any other Context makes this cast throw
        // ClassCastException. For a width of 1080 px the banner gets 540 px, which gives a 2:1
        // shape.
        int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        if (screenWidth > 0) {
            // 注意1这里的高度是比例是根据需要的长宽比设定的，比如我比例就是2/1
            mainLayoutParams.height = screenWidth / 2;
        } else {
            // Fallback height in pixels, used when the display reports no width.
            mainLayoutParams.height = 500;
        }
        this.setLayoutParams(mainLayoutParams);
    }

    /**
     * The children are added in the order pager, title, dots, so the title and dots draw on top of
     * the images. The touch handler is only installed if setSwipeLayout was called before this
     * method.
     */
    public void initViews() {
        initLayoutParams();

        imageViewPager = new RecyclerViewPager(mContext);
        imageViewPager.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        /* 在此之前要先给recyclerview设置LayoutManager */
        LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imageViewPager.setLayoutManager(layout);

        imageViewPager.setHasFixedSize(true);
        imageViewPager.setLongClickable(true);
        // Limits each fling to one page, so the dot and title logic sees one page change per
        // swipe.
        imageViewPager.setSinglePageFling(true);
        this.addView(imageViewPager);

        // 标题
        pagertitle = new MarqueTextView(mContext);
        pagertitle.setTextSize(13);
        pagertitle.setTextColor(Color.WHITE);

        pagertitle.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams titlelayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 35));
        titlelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titlelayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pagertitle.setLayoutParams(titlelayoutParams);
        // 如果设置了padding属性，那么正常情况下，内容会在padding里面。
        pagertitle.setPadding(0, 0, 0, 10);

        pagertitle.setBackgroundResource(R.drawable.shape_black_gradient);
        // 设置跑马灯效果
        // 如果不设置singleline，文本长度超过宽度，则会换行，否则一直是一行，后面省略
        pagertitle.setSingleLine(true);

        this.addView(pagertitle);

        // 添加圆点布局
        dotLayout = new LinearLayout(mContext);
        // 这个layoutParams是为了圆点布局方便设置而设置的布局参数
        RelativeLayout.LayoutParams DotLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        DotLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        DotLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        DotLayoutParams.setMargins(0, 0, 0, 10);
        dotLayout.setLayoutParams(DotLayoutParams);
        this.addView(dotLayout);

        if (swipeLayout != null) {
            // 滑动图片的时候拦截上下滑动事件
            swipeLayout.setEnabled(true);
            imageViewPager.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 图片滑动的处理
                    if (swipeLayout != null) {
                        // Any touch on the pager switches off pull-to-refresh and stops the timer,
                        // so a horizontal swipe is not taken as a vertical refresh and the timer
                        // does not scroll under the finger.
                        swipeLayout.setEnabled(false);
                        stop();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                swipeLayout.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:// 手指离开屏幕后恢复下拉刷新并重新开始自动轮播
                                swipeLayout.setEnabled(true);
                                // stop() has just cleared the executor, so start() makes a new one
                                // whose first tick comes a full ten seconds after release.
                                start();
                                break;

                            default:
                                break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the pager still scrolls and
                    // item clicks still fire.
                    return false;
                }
            });
        }
    }

    public void initImagePagerData() {
        // 首页默认标题为第一项。
        pagertitle.setText(modelList.get(0).getProName());
    }

    public MySwipeRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    /**
     * 设置SwipeRefresh，当手指离开屏幕后才开启SwipeRefresh的刷新。<br/>
     * <b>如果ImageView的上层为SwipeRefresh，则必须在initViews之前设置此方法。</b>
     */
    public void setSwipeLayout(MySwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    /**
     * The dots list is created again on each call, so its indices always match modelList: with 4
     * items, dot i belongs to item i. If dotLayout is null the adapter and dots are skipped, but
     * auto-scroll is still started.
     */
    public void initDotLayoutData() {
        if (dotLayout != null) {

            // 移除dotLayout内所有控件，便于重新添加控件
            dotLayout.removeAllViews();
            // 注意这里要给dots初始化,如果不初始化,会出现分类多的时候,底下出现两排点
            dots = new ArrayList<View>();

            for (int i = 0; i < modelList.size(); i++) {
                final View dot = new View(mContext);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    dot.setBackgroundResource(R.drawable.dot_normal);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = DensityUtil.dip2px(mContext, 5);
                layoutParams.rightMargin = DensityUtil.dip2px(mContext, 5);
                // Each dot is a 6dp square with 5dp on each side, so one dot takes 16dp of width.
                layoutParams.width = DensityUtil.dip2px(mContext, 6);
                layoutParams.height = DensityUtil.dip2px(mContext, 6);

                dotLayout.addView(dot, layoutParams);
                dots.add(dot);
            }

            imageViewPager.setAdapter(new RecyclerViewPagerAdapter<>(imageViewPager, new MyPageAdapter()));
            imageViewPager.addOnPageChangedListener(new MyOnPageChangeListener());

            currentItem = 0;
            // 第一个点设为focused背景
            dots.get(0).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = currentItem;
        }
        start();
    }

    /**
     * 开始ViewPager自动轮播滚动
     */
    public void start() {
        // The null check stops a second call from stacking another executor. Rotation only starts
        // with two or more items, since a single item has nothing to rotate to.
        if (scheduledExecutor == null) {
            if (modelList != null && modelList.size() > 1) {
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                // 每10秒轮播一次图片
                scheduledExecutor.scheduleAtFixedRate(new MyPageTask(), VIEWPAGETIME, VIEWPAGETIME, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 停止ViewPager自动轮播滚动
     */
    public void stop() {
        if (scheduledExecutor != null) {
            // 不再执行
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    private class MyPageTask implements Runnable {
        @Override
        public void run() {
            // The timer runs on a background thread, so the scroll is posted to the UI thread. If
            // the context is not an Activity, the ticks do nothing.
            if (PromotionRecycleView.this.mContext instanceof Activity) {
                ((Activity) PromotionRecycleView.this.mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageViewPager != null) {
                            currentItem++;
                            try {
                                // currentItem keeps growing past the item count; the page-change
                                // listener reduces positions with modulo when it picks a dot and a
                                // title.
                                imageViewPager.smoothScrollToPosition(currentItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        }
    }

    // 轮播图适配器
    private class MyPageAdapter extends RecyclerView.Adapter<PromotionViewHolder>{

        public MyPageAdapter() {
            super();
        }

        @Override
        public void onBindViewHolder(PromotionViewHolder holder, final int position) {
            // The position is captured in the click handler, so the click reports the position and
            // model this holder was last bound to.
            final PromotionModel promotionModel = modelList.get(position);
            ImageLoader.getInstance().displayImage(promotionModel.getProImage(), holder.promotionImageView);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, promotionModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            // This is the real item count. The RecyclerViewPagerAdapter wrapper is given this
            // adapter and passes positions back to it.
            return modelList.size();
        }

        @Override
        public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 生成布局实例
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_promotionview, parent, false);
            return new PromotionViewHolder(view);
        }
    }

    private class MyOnPageChangeListener implements RecyclerViewPager.OnPageChangedListener{

        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            // Negative positions are clamped to 0 so that the modulo below cannot yield a negative
            // index. Here oldPosition is the parameter, not the field of the same name.
            if (oldPosition < 0)
                oldPosition = 0;
            if (newPosition < 0)
                newPosition = 0;
            currentItem = newPosition;
            LogUtils.d("currentItem:" + currentItem);
            // 改变点的状态为focused背景
            dots.get(newPosition % modelList.size()).setBackgroundResource(R.drawable.dot_focused);
            // 改变上一个点的状态为unfocused背景
            dots.get(oldPosition % modelList.size()).setBackgroundResource(R.drawable.dot_normal);
            // The title follows the same reduced index as the dot, so it always names the visible
            // promotion.
            pagertitle.setText(modelList.get(newPosition % modelList.size()).getProName());
        }
    }

    /**
     * Receives the adapter position and the model of the tapped page.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, PromotionModel promotionModel);
    }

    /**
     * onSuccess covers both fresh data and a timeout served from cache. onTimeOut fires only when
     * the cache is empty, and onNoData when the server reports no more items.
     */
    public interface OnStatusChangeListener {
        void onNoData();

        void onSuccess();

        void onTimeOut();
    }
}
