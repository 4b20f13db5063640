package com.miremex.riyahaitao.android.ui.buying;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;

/**
 * Base of the buying screens (commodity, trader): a topbar with back and title above the screen's
 * own layout, with a page-loading view and a network-failure hint over it. The subclass sets its
 * layout and injects its views in onCreate; the template methods then run from onPostCreate, in
 * this order: initBaseTopbar, initDatas, initViews, setListeners, initHandlers, initAsyncDatas.
 */
public class BaseBuyingActivity extends BaseActivity {

    @InjectView(R.id.iv_btp_back)
    ImageView ivBtpBack;
    @InjectView(R.id.tv_btp_title)
    TextView tvBtpTitle;
    @InjectView(R.id.container_page_loading)
    View viewPageLoading;
    @InjectView(R.id.container_net_fail)
    View viewNetFail;
    @InjectView(R.id.btn_net_fail_retry)
    View btnNetFailRetry;

    /** The subclass's layout goes into the base frame's content container. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base_buying);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.container_base_content));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initBaseTopbar(ivBtpBack, tvBtpTitle);
        initDatas();
        initViews();
        setListeners();
        initHandlers();
        initAsyncDatas();
    }

    protected void initBaseTopbar(ImageView ivBtpBack, TextView tvBtpTitle) {
        ivBtpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initDatas() {
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    protected void initHandlers() {
    }

    /** Shows the page-loading view; the subclass dismisses it when its reply has come. */
    protected void initAsyncDatas() {
        viewNetFail.setVisibility(View.GONE);
        viewPageLoading.setVisibility(View.VISIBLE);
    }

    protected void dismissPageLoading() {
        viewPageLoading.setVisibility(View.GONE);
    }

    /** Shows the network-failure hint; its button runs retry. */
    protected void showHintNetFail(View.OnClickListener retry) {
        viewNetFail.setVisibility(View.VISIBLE);
        btnNetFailRetry.setOnClickListener(retry);
    }
}
