/*
 * Hosts the app's four-tab main screen. onCreate injects the views, loads or clears the collect
 * info list, builds the tab fragments, starts an update check, sets up push and, on first run,
 * opens the push subscription screen. Background results come back through uiHandler, whose
 * message codes drive the update dialogs, a network toast, and the cart and user-centre red dots.
 * onNewIntent and setCurrentPage switch tabs by clicking the matching tab view, so initView must
 * have run first. A back press needs a second press within two seconds to finish all tracked
 * activities and end the process.
 */
package com.miremex.riyahaitao.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.NeosFragmentTabAdapter;
import com.miremex.riyahaitao.android.e_base.BaseFragmentActivity;
import com.miremex.riyahaitao.android.ui.jd.AppPromotionListActivity;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.CartFragment;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.MainPagerFragment;
import com.miremex.riyahaitao.android.ui.main_ui_fragment.SearchAndCaterogyFragment;
import com.miremex.riyahaitao.android.ui.search.SearchAndCaterogyActivity;
import com.miremex.riyahaitao.android.ui.usercenter.PushSubActivity;
import com.miremex.riyahaitao.android.ui.usercenter.UserCenterFragmentV2;
import com.miremex.riyahaitao.android.util.FirstTimeUtil;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;
import com.miremex.riyahaitao.android.util.net_data.GetCartCount;
import com.miremex.riyahaitao.android.util.push.PushUtil;
import com.miremex.riyahaitao.android.view.ChangeColorIconWithText;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Four fragments and four tab views, added in the same order in initView so index i of one
     * pairs with index i of the other; setCurrentPage relies on this order.
     */
    private List<Fragment> fragments;
    private List<ChangeColorIconWithText> tabViews;
    private BybTopbarCompat bybTopbarCompat;
    private NeosFragmentTabAdapter neosFragmentTabAdapter;

    /**
     * Filled by ButterKnife.inject in onCreate and null before that; handler cases 205 to 208
     * touch these views.
     */
    @InjectView(R.id.hint_red_dot_cart)
    View hintReddotCart;
    @InjectView(R.id.hint_red_dot_user_center)
    View hintReddotUserCenter;
    @InjectView(R.id.tv_cart_count)
    TextView tvCartCount;

    /**
     * Static, so shared by every MainActivity instance; it is true only during the two seconds
     * after a first back press, and the Timer in exitBy2Click resets it.
     */
    private static Boolean isExit = false;

    private AppManager appManager;
    /**
     * Holds the last update info taken from a handler message; the upgrade buttons read its
     * download URL only when clicked.
     */
    private UpdateInfoModel updateInfoModel;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so these cases may update views even when the message was sent from another
     * thread.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // Update result: a dialog appears only when the server versionCode is above the
                // installed one. Example: installed 10, server 12 with forced flag 2 gives the
                // uncancelable dialog, any other flag gives the ordinary one, and server 10 shows
                // nothing.
                case 36:
                    updateInfoModel = (UpdateInfoModel) msg.obj;

                    if (updateInfoModel.getVersionCode() > getAppVersionCode(getApplicationContext())) {

                        if (updateInfoModel.getForcedUpdate() == 2) {
                            showForcedUpDateDialog("重要版本升级", updateInfoModel.getUpdateInfo());
                        } else {
                            showUpDateDialog("版本更新", updateInfoModel.getUpdateInfo());
                        }

                    }
                    break;
                case 37:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;

                // Non-zero cart count: show the cart dot and print the count, so arg1 of 3
                // displays "3".
                case 205:
                    hintReddotCart.setVisibility(View.VISIBLE);
                    int count = msg.arg1;
                    tvCartCount.setText(count + "");
                    break;

                case 206:
                    hintReddotCart.setVisibility(View.INVISIBLE);
                    break;

                // Cases 207 and 208 show and hide the user-centre dot; INVISIBLE keeps the dot's
                // layout space.
                case 207:
                    hintReddotUserCenter.setVisibility(View.VISIBLE);
                    break;

                case 208:
                    hintReddotUserCenter.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    };

    /**
     * Closes the soft keyboard for the window that owns the given view's token; flag 0 adds no
     * extra conditions.
     */
    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获得App版本号
     *
     * @param context 上下文
     * @return 当前版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 if the package lookup throws, so any positive server versionCode then counts as
        // newer.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra open_main_page_i picks the tab index; -1, the default when the extra is
        // absent, leaves the current tab, and a value outside 0 to 3 throws in setCurrentPage.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            int pageI = bundle.getInt("open_main_page_i", -1);
            if (-1 != pageI) {
                setCurrentPage(pageI);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down anywhere closes the keyboard before the event is dispatched normally,
        // so tapping outside an input field dismisses it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput(this.findViewById(R.id.fl_main));
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新版本dialog
     */
    private void showUpDateDialog(String title, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivity.this);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The upgrade button opens the download URL with an ACTION_VIEW intent;
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(updateInfoModel.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 强制更新版本dialog
     */
    private void showForcedUpDateDialog(String title, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                MainActivity.this);
        builder.setTitle(title);
        // Not cancelable and no negative button, so the dialog can only be closed by choosing to
        // upgrade.
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(updateInfoModel.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        // Both run before the update check and cart query, so the tab views and lists exist before
        // any message or tab-switching intent arrives.
        initData();
        initView();

        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

        LogUtils.d("JPush:" + JPushInterface.getRegistrationID(this));

        AppDataHelper appDataHelper = AppDataHelper
                .getAppDataHelper(getApplicationContext());
        // uiHandler is passed in here; its cases 36 and 37 are the ones that read an
        // UpdateInfoModel or show the network toast.
        appDataHelper.checkUpdate(uiHandler);

        // Two separate PushUtil instances, each on the application context: one sets the tags, the
        // other the basic notification style.
        new PushUtil(getApplicationContext()).initTag();
        new PushUtil(getApplicationContext()).setStyleBasic(getApplicationContext());


        // On the first run the push subscription screen is started on top of this one.
        if (new FirstTimeUtil(getApplicationContext()).isFirstTimeRun()) {
            Intent i = new Intent(this, PushSubActivity.class);
            startActivity(i);
        }

        initAsyncDatas();

    }

    private void initAsyncDatas() {
        initAsyncDatas_CartCount();
    }

    @Override
    protected void onRestart() {
        LogUtils.d("");
        super.onRestart();
    }

    private void initAsyncDatas_CartCount() {

        try {
            // Only logged-in users query the cart; any exception in this block, such as missing
            // stored user info, clears the saved user data and is printed instead of crashing the
            // activity.
            if (UserDataUtil.getInstance(getApplicationContext()).isLogin()) {

                GetCartCount getCartCount = GetCartCount.getInstance();
                String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
                String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
                getCartCount.getCount(p_iUserID, p_strPwd, new GetCartCount.GetCartCountCallBack() {
                    @Override
                    public void onSuccess(int count) {
                        Message msg = new Message();
                        if (count == 0) {
                            msg.what = 206;
                            msg.arg1 = count;
                        } else {
                            msg.what = 205;
                            msg.arg1 = count;
                        }
                        uiHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        } catch (Exception e) {
            UserDataUtil.getInstance(getApplicationContext()).clearUserdate();
            e.printStackTrace();
        }

    }

    private void initData() {
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

        CollectInfo collectInfo = CollectInfo.getInstance(this);
        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        // Logged-in users fetch their collect info list for their user id; otherwise any locally
        // kept list is cleared.
        if (userDataUtil.isLogin()) {
            //获取收藏内容
            collectInfo.getCollectInfoList(1, 5000, GlobalContext
                    .getInstance().getUserinfo().getUserID(), 0, null);
        } else {
            collectInfo.clearCollectInfoList(this);
        }
    }

    public void setCurrentPage(int i) {
        // Simulates a tap on tab i and lets the tab view's click handling do the switch; i must be
        // 0 to 3 and initView must have run.
        tabViews.get(i).performClick();
    }

    private void initView() {

        fragments = new ArrayList<>();
        fragments.add(new MainPagerFragment());
        fragments.add(new SearchAndCaterogyFragment());
        fragments.add(new CartFragment());
        fragments.add(new UserCenterFragmentV2());

        tabViews = new ArrayList<ChangeColorIconWithText>();
        tabViews.add((ChangeColorIconWithText) findViewById(R.id.id_indicator_one));
        tabViews.add((ChangeColorIconWithText) findViewById(R.id.id_indicator_two));
        tabViews.add((ChangeColorIconWithText) findViewById(R.id.id_indicator_three));
        tabViews.add((ChangeColorIconWithText) findViewById(R.id.id_indicator_four));


        // The adapter gets the container fl_main and both lists; the instance is kept so
        // getNeosFragmentTabAdapter can return it.
        neosFragmentTabAdapter = new NeosFragmentTabAdapter(this,
                R.id.fl_main, fragments, tabViews);

    }

    private void initTopbar() {
        // Topbar
        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        // A right click opens the promotion list, a left click the search and category screen, and
        // a title click does nothing.
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {

            @Override
            public void onRightClick() {
                startStardard(AppPromotionListActivity.class);
            }

            @Override
            public void onLeftClick() {
                startStardard(SearchAndCaterogyActivity.class);
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush's onResume and onPause calls are paired with this activity's own lifecycle
        // callbacks.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key; only the back key
        // gets handling, through exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;

    }

    @SuppressWarnings("deprecation")
    private void exitBy2Click() {
        // Example: back at 0 ms shows the toast and sets the flag, back again at 1500 ms exits,
        // but at 2500 ms the Timer has already cleared the flag, so the toast shows again.
        if (!isExit) {
            isExit = true;
            UIHelper.showToast(getApplicationContext(), "再按一次退出");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Exiting finishes every activity AppManager tracks and this one, then kills the
            // process and also calls System.exit.
            appManager.finishAllActivity();
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid()); // 获取PID
            System.exit(0);
        }
    }

    public NeosFragmentTabAdapter getNeosFragmentTabAdapter() {
        return neosFragmentTabAdapter;
    }
}
