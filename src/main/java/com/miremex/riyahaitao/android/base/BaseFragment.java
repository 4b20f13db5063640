/*
 * Base fragment that puts a subclass's screen and three overlays (network error, empty data,
 * loading spinner) into one FrameLayout and shows or hides them by changing visibility. The calls
 * must come in order: onCreateView inflates the shell and keeps the inflater, onActivityCreated
 * finds the FrameLayout and the app helpers, then setContentLayout adds the real content, and only
 * after that should the show and hide methods be used. Each overlay is inflated once on first show
 * and reused after that. SubContentView is the shared state: showNetErrorView hides it and the
 * hide methods show it again. A single progress dialog is tracked in pgdialog.
 */
package com.miremex.riyahaitao.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.util.GlobalContext;

public class BaseFragment extends Fragment {

    /**
     * Set in onActivityCreated, so it is null before that callback.
     */
    public AppDataHelper appDataHelper;
    /**
     * The Application object cast to GlobalContext; the cast fails unless the app declares
     * GlobalContext as its Application class.
     */
    public GlobalContext appUtil;
    private FrameLayout contentLayout;
    private View contentView;
    /**
     * Kept from onCreateView; the three overlay show methods inflate with it, so they need
     * super.onCreateView to have run.
     */
    private LayoutInflater inflater;
    /**
     * The view most recently added by setContentLayout; showNetErrorView, hideNetErrorView and
     * hideEmptyView dereference it, so setContentLayout must be called before them.
     */
    private View SubContentView;
    /**
     * Created on the first showNetErrorView and reused afterwards.
     */
    private View netErrorTipsView;
    private View emptyView;//没有数据显示的view
    private View progressBarView;//圆形进度条
    /**
     * The dialog from the latest showPGDialog; dismissPGDialog reads it.
     */
    private MyProgressDialogA5Style pgdialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML layout_ attributes on the root of main_basefragment
        // are not applied.
        contentView = inflater.inflate(R.layout.main_basefragment, null);
        this.inflater = inflater;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentLayout is looked up here, not in onCreateView. A setContentLayout call made
        // before this point inflates the view but never attaches it.
        // getView(): a subclass may inflate its own view without calling super.onCreateView.
        contentLayout = (FrameLayout) getView().findViewById(R.id.content_layout_basefragment);
        // Needs a host activity, which is attached by this point in the lifecycle.
        appUtil = (GlobalContext) getActivity().getApplication();
        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());

    }

    //设置内容
    public void setContentLayout(int resId) {
        // Each call adds another child and overwrites SubContentView, so after two calls both
        // views stay in the layout but only the second one is tracked.
        SubContentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
        // MATCH_PARENT both ways makes each child fill the FrameLayout; FrameLayout draws children
        // in the order they were added, so later overlays cover earlier ones.
        LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        SubContentView.setLayoutParams(layoutparams);
        if (contentLayout != null) {
            contentLayout.addView(SubContentView);
        }
    }

    //显示无网络连接的View
    public void showNetErrorView() {
        // Content is hidden first so only the tips view stays on screen.
        SubContentView.setVisibility(View.GONE);
        // The first call inflates and attaches the view; later calls only make it visible again.
        if (netErrorTipsView == null) {
            netErrorTipsView = inflater.inflate(R.layout.part_tipsview, null);
            LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            netErrorTipsView.setLayoutParams(layoutparams);
            if (contentLayout != null) {
                // The retry button in part_tipsview is made visible only here; the empty view uses
                // the same layout without touching it.
                Button retryBn = (Button) netErrorTipsView.findViewById(R.id.button_tips);
                retryBn.setVisibility(View.VISIBLE);
                retryBn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subclass hook runs first, then the overlay closes and the content
                        // comes back.
                        clickNetErrorBn();
                        hideNetErrorView();
                    }
                });
                contentLayout.addView(netErrorTipsView);
            }
        } else {
            netErrorTipsView.setVisibility(View.VISIBLE);
        }
    }

    //隐藏无网络连接View
    public void hideNetErrorView() {
        DebugUtil.i("hideNetErrorView");
        if (netErrorTipsView != null) {
            netErrorTipsView.setVisibility(View.GONE);
        }
        // Content is made visible even when the error view was never shown.
        SubContentView.setVisibility(View.VISIBLE);
    }

    //显示空界面
    public void showEmptyView(String mainTitle, String subTitle, int resID) {
        // Titles and image are set only when the view is first inflated. After showEmptyView("A",
        // "", x), a later showEmptyView("B", ...) shows "A" again. SubContentView is not hidden
        // here; the empty view is drawn over it when it was added later.
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.part_tipsview, null);
            TextView mainTitle_tv = (TextView) emptyView.findViewById(R.id.maintitle_tv_tips);
            TextView subTitle_tv = (TextView) emptyView.findViewById(R.id.subtitle_tv_tips);
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageview_tips);
            imageView.setImageResource(resID);
            mainTitle_tv.setText(mainTitle);
            subTitle_tv.setText(subTitle);
            LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutparams);
            if (contentLayout != null) {
                contentLayout.addView(emptyView);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    //隐藏空界面
    public void hideEmptyView() {
        SubContentView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    //显示loading view
    public void showLoadingBar() {
        // Same lazy pattern as the other overlays: inflate and attach once, then toggle
        // visibility.
        if (progressBarView == null) {
            progressBarView = inflater.inflate(R.layout.view_circularprogressbar, null);
            LayoutParams layoutparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            progressBarView.setLayoutParams(layoutparams);
            if (contentLayout != null) {
                contentLayout.addView(progressBarView);
            }
        } else {
            progressBarView.setVisibility(View.VISIBLE);
        }
    }

    //隐藏loading view
    public void hideLoadingBar() {
        contentView.setVisibility(View.VISIBLE);
        if (progressBarView != null) {
            progressBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook that the retry button calls; subclasses override it to start the retry.
     */
    public void clickNetErrorBn() {

    }

    public void showPGDialog(String dialogtext) {
        // Every call builds a new dialog, so the one shown before is closed first.
        dismissPGDialog();
        pgdialog = new MyProgressDialogA5Style(getActivity(), dialogtext);
        pgdialog.show();
    }

    public void dismissPGDialog() {
        // The null check covers calls made before any dialog exists, and isShowing skips a dialog
        // that is already closed.
        if (pgdialog != null) {
            if (pgdialog.isShowing()) {
                pgdialog.dismiss();
            }
        }
    }
}
