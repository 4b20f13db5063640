package com.miremex.riyahaitao.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.library.AppDataHelper;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.util.GlobalContext;

/**
 * Base of the screens with a title bar: back button, title (setTitle) and an optional right
 * button. setContentLayout puts the screen's layout under the bar; the loading bar, the net-error
 * view (with a retry button) and the empty view are laid over it when shown.
 */
public class BackBnBaseActivity extends Activity {

    public GlobalContext appUtil;
    public AppDataHelper appDataHelper;

    private FrameLayout contentLayout;
    private TextView titleTv;
    private ImageView rightBn;
    private View subContentView;
    private View netErrorView;
    private View emptyView;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_backbnbase);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout_backbnbase);
        titleTv = (TextView) findViewById(R.id.title_barsetting);
        titleTv.setText(getTitle());
        rightBn = (ImageView) findViewById(R.id.right_bn_barsetting);
        findViewById(R.id.back_bn_barsetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightbn();
            }
        });
        appUtil = (GlobalContext) getApplication();
        appDataHelper = AppDataHelper.getAppDataHelper(this);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    //设置内容
    public void setContentLayout(int resId) {
        subContentView = getLayoutInflater().inflate(resId, contentLayout, false);
        contentLayout.addView(subContentView, 0);
    }

    private View addOverlay(int resId) {
        View view = getLayoutInflater().inflate(resId, contentLayout, false);
        contentLayout.addView(view);
        return view;
    }

    //显示无网络连接的View
    public void showNetErrorView() {
        if (netErrorView == null) {
            netErrorView = addOverlay(R.layout.part_tipsview);
            Button retryBn = (Button) netErrorView.findViewById(R.id.button_tips);
            retryBn.setVisibility(View.VISIBLE);
            retryBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNetErrorView();
                    clickNetErrorBn();
                }
            });
        }
        netErrorView.setVisibility(View.VISIBLE);
        if (subContentView != null) {
            subContentView.setVisibility(View.GONE);
        }
    }

    //隐藏无网络连接View
    public void hideNetErrorView() {
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        if (subContentView != null) {
            subContentView.setVisibility(View.VISIBLE);
        }
    }

    /** Retry of the net-error view; the view is already hidden when this runs. */
    public void clickNetErrorBn() {
    }

    //显示空界面
    public void showEmptyView(String mainTitle, String subTitle, int resID) {
        if (emptyView == null) {
            emptyView = addOverlay(R.layout.part_tipsview);
        }
        ((ImageView) emptyView.findViewById(R.id.imageview_tips)).setImageResource(resID);
        ((TextView) emptyView.findViewById(R.id.maintitle_tv_tips)).setText(mainTitle);
        ((TextView) emptyView.findViewById(R.id.subtitle_tv_tips)).setText(subTitle);
        emptyView.setVisibility(View.VISIBLE);
    }

    //显示loading view
    public void showLoadingBar() {
        if (loadingView == null) {
            loadingView = addOverlay(R.layout.view_circularprogressbar);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    //隐藏loading view
    public void hideLoadingBar() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** Shows the right button of the bar with this image. */
    public void setRightbnImage(int resId) {
        rightBn.setImageResource(resId);
        rightBn.setVisibility(View.VISIBLE);
    }

    /** Click of the right button. */
    public void clickRightbn() {
    }

    /** These screens have no swipe-back gesture; back is the bar's button or the back key. */
    public void setCanSwipeBack(boolean canSwipeBack) {
    }
}
