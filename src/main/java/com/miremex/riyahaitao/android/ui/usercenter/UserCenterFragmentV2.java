/*
 * Builds the user center screen: a header with the user's name, rank, score, gold and avatar, a
 * grid of account shortcuts, and a settings list whose footer is a logout button only while a user
 * is shown. Each resume replays the stored login through AppDataHelper, and the single Handler
 * receives the results as numbered messages. It then fills the views through
 * refreshUserInfoWithModel or leaves them for resetUserInfo to clear. The handler also turns an
 * unread-message count into a badge on the grid and a message to MainActivity's uiHandler.
 * onCreateView must run before any other callback uses the views, lists and helpers, while the
 * sharing objects are only set up in onActivityCreated.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.RSAUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.MessageModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseFragment;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.UserCollectActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.UserReviewActivity;
import com.miremex.riyahaitao.android.ui.jd.user_content.UserMessageActivity;
import com.miremex.riyahaitao.android.ui.usercenter.adapter.SettingMenuAdapter;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

public class UserCenterFragmentV2 extends BaseFragment {

    //constant
    private final String TAG = "UserCenterFragmentV2";

    //config
    public DisplayImageOptions options;
    /**
     * Both are fetched in onCreateView: appDataHelper runs the network calls and posts their
     * results to handler, and globalContext is the application object on which the current user is
     * stored.
     */
    private AppDataHelper appDataHelper;
    private GlobalContext globalContext;

    //Model
    private UserInfoModel userInfoModel;
    //组件
    private TextView title_tv;
    private ImageView rightBn_iv;
    private ImageView leftBn_iv;
    private MyGridView gridView;
    private MyScrollListView settingListView;

    /**
     * Header views that refreshUserInfoWithModel fills from the user model and resetUserInfo sets
     * back to "-" placeholders.
     */
    private TextView rank_tv;
    private TextView scores_tv;
    private TextView gold_tv;
    private CircleImageView userhead_iv;
    private Button checkInBn;
    private Button logoutBn;

    /**
     * The lists are filled once in initData and never change. A grid position is used directly as
     * a list index, while a settings position must first drop the header row.
     */
    private UserMenuAdapter menuAdapter;
    private SettingMenuAdapter settingMenuAdapter;
    private ArrayList<UserMenuModel> userMenuList;
    private ArrayList<SettingMenuModel> settingMenuList;

    private UserDataUtil userDataUtil;


    /**
     * Rebuilt on every share tap by showShareView, so it always holds the most recent popup.
     */
    private SharePop_forUserCenter popShare;

    //share
    private final String shareContent="易淘淘是领先的移动跨境购物入口平台，专注创造更安心、更快速、更实惠的海外购物体验。";
    private final String shareTitle="买遍全球好货的海淘神器！国际大牌低价秒杀！";
    private final String shareUrl="http://m.shop.example/down/";
    private UMImage umImage;

    /**
     * Created in onActivityCreated. The share popup and the SSO branch of onActivityResult both
     * read it, so neither can work before that callback has run.
     */
    private UMSocialService mController;

    /**
     * Stores the text size chosen in showItemDialog.
     */
    private ConfigUtil configUtil;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // A stored login is replayed on every resume. "Miremex" accounts send name and password,
        // and any other login type sends its login code. Results come back to handler as what 13,
        // 14 or 15.
        if(userDataUtil.isLogin()){
            if(userDataUtil.getLoginType().equals("Miremex")){
                appDataHelper.login(userDataUtil.getUserName(), userDataUtil.getPassword(), handler);
            }else{
                appDataHelper.OAuthLogin(userDataUtil.getLoginCode(), userDataUtil.getLoginType(), "", handler);
            }
        }else{
            // With no stored login, the header falls back to placeholders and the logout footer is
            // taken off the list.
            resetUserInfo();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout attributes in the XML are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_user_center_v2,null);

        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
        globalContext = (GlobalContext)getActivity().getApplication();
        configUtil=new ConfigUtil(getActivity());

        // The default head image stands in while loading, for an empty URI and on failure.
        // resetUserInfo sets the same drawable, so a missing picture and a logged-out header look
        // alike.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_head)
                .showImageForEmptyUri(R.drawable.user_head)
                .showImageOnFail(R.drawable.user_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // Order matters: initData and setListener use views found by initViewID, and setListener
        // also reads logoutBn, which initViewID creates.
        initViewID(view);
        initData();
        setListener();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // showShareView and onActivityResult read mController, so they depend on this having run
        // first.
        umImage= new UMImage(getActivity(), R.drawable.icon136);
        mController= UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        mController.getConfig().closeToast();
        mController.getConfig().setDefaultShareLocation(false);
    }

    /**
     * Besides finding views, builds two views in code: a header row for the settings list and the
     * logout button. The button stays unattached here and is added as a footer only once a user is
     * shown.
     */
    private void initViewID(View view) {

        gridView=(MyGridView)view.findViewById(R.id.usermenu_gv_usercenter);
        settingListView=(MyScrollListView)view.findViewById(R.id.settings_lv_usercenter);

        userhead_iv=(CircleImageView)view.findViewById(R.id.userhead_iv_usercenter);
        checkInBn=(Button)view.findViewById(R.id.checkin_bn_usercenter);

        rank_tv=(TextView)view.findViewById(R.id.rank_tv_usercenter);
        scores_tv=(TextView)view.findViewById(R.id.scores_tv_usercenter);
        gold_tv=(TextView)view.findViewById(R.id.gold_tv_usercenter);

        title_tv=(TextView)view.findViewById(R.id.title_barsetting);
        title_tv.setGravity(Gravity.CENTER);

        leftBn_iv=(ImageView)view.findViewById(R.id.back_bn_barsetting);
        leftBn_iv.setImageResource(R.drawable.usercenter_icon_liuyan);

        rightBn_iv=(ImageView)view.findViewById(R.id.right_bn_barsetting);
        rightBn_iv.setImageResource(R.drawable.usercenter_icon_baoliao);

        // Adding this header shifts every settings row down by one position, which the settings
        // click listener then undoes.
        TextView settingheader=new TextView(getActivity());
        settingheader.setTextSize(15);
        settingheader.setText("常用设置");
        settingheader.setTextColor(getActivity().getResources().getColor(R.color.black));
        settingheader.setPadding(20,20,20,20);
        settingListView.addHeaderView(settingheader);

        logoutBn=new Button(getActivity());
        logoutBn.setText("退出账号");
        logoutBn.setTextSize(15);
        logoutBn.setTextColor(getActivity().getResources().getColor(R.color.barcolor));
        logoutBn.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // TextView.setHeight takes pixels, so 45 is a pixel height, not a dp value.
        logoutBn.setHeight(45);
        logoutBn.setBackgroundResource(R.drawable.selector_bn_white);
    }

    /**
     * Gets the UserDataUtil instance that onResume and every click listener read, so this must run
     * before the fragment resumes.
     */
    private void initData() {

        userDataUtil=UserDataUtil.getInstance(getActivity());

        title_tv.setText("我");

        // Each grid entry pairs an icon, the Activity class to open and a label. The grid listener
        // opens the class at the tapped position.
        userMenuList=new ArrayList<>();
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_dingdan, OrderManagerActivity.class, "订单"));
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_shoucang, UserCollectActivity.class, "收藏"));
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_youhuiquan, UserQuanActivity.class, "优惠券"));
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_pinglun, UserReviewActivity.class, "评论"));
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_xiaoxi, UserMessageActivity.class, "消息"));
        userMenuList.add(new UserMenuModel(R.drawable.usercenter_icon_dizhiguanli, UserAddressListActivity.class, "地址管理"));

        //setting
        settingMenuList=new ArrayList<>();
        // The first argument is the menu ID and the last is the isMenu flag. Entries with false
        // open their Activity class directly. Entries with true are dispatched on the ID in the
        // settings listener: 3 shares and 4 opens the store page.
        settingMenuList.add(new SettingMenuModel(0, R.drawable.usercenter_icon_tuisongshezhi, "设置", PushConfigActivity.class, false));
        settingMenuList.add(new SettingMenuModel(3, R.drawable.usercenter_icon_fenxiang, "推荐给朋友", true));
        settingMenuList.add(new SettingMenuModel(4, R.drawable.usercenter_icon_haoping, "给易淘淘好评", true));
        settingMenuList.add(new SettingMenuModel(0, R.drawable.usercenter_icon_guanyu, "关于", AboutActivity.class, false));

        menuAdapter=new UserMenuAdapter(getActivity(),userMenuList);
        gridView.setAdapter(menuAdapter);

        settingMenuAdapter=new SettingMenuAdapter(getActivity(),settingMenuList);
        settingListView.setAdapter(settingMenuAdapter);
    }

    //刷新用户信息
    private void refreshUserInfoWithModel(final UserInfoModel userInfoModel) {

        // The push alias is tied to the user ID with a "miremex_" prefix. Logout clears it by
        // setting an empty alias.
        JPushInterface.setAlias(getActivity(), "miremex_" + userInfoModel.getUserID(), null);

        // Logs into the chat service with the chat credentials carried in the model, and on
        // success sets the chat nickname to the user's nickname. A failure is only logged, and the
        // header below still fills in.
        EMChatManager.getInstance().login(userInfoModel.getStrHxUserName(), userInfoModel.getStrHxPwd(), new EMCallBack() {
            @Override
            public void onSuccess() {
                DebugUtil.i("EMChatManager-Login","onSuccess");
                EMChatManager.getInstance().updateCurrentUserNick(userInfoModel.getNickname());
            }

            @Override
            public void onError(int i, String s) {
                DebugUtil.i("EMChatManager-Login","onError:"+s);
            }

            @Override
            public void onProgress(int i, String s) {
                DebugUtil.i("EMChatManager-Login","onProgress:"+s);
            }
        });

        //获取未读消息
        appDataHelper.UserMessageCountQuery(userInfoModel.getUserID(), 0, handler);

        // Concatenating with an empty string turns each value into text, so no numeric value can
        // reach setText(int), which expects a string resource ID.
        title_tv.setText(userInfoModel.getNickname());
        rank_tv.setText("" + userInfoModel.getiUserRank());
        scores_tv.setText("" + userInfoModel.getUserScore());
        gold_tv.setText("" + userInfoModel.getUserGold());
        ImageLoader.getInstance().displayImage(userInfoModel.getHeadImage(), userhead_iv, options);

        // A user who has checked in sees the streak; for example, a count of 5 gives 已连续签到5天. The
        // button then stays disabled until a later refresh reports no check-in.
        if(userInfoModel.isHadCheckIn()){
            checkInBn.setText("已连续签到" + userInfoModel.getCheckInCount() + "天");
            checkInBn.setEnabled(false);
        }else{
            checkInBn.setText("签到");
            checkInBn.setEnabled(true);
        }

        // This guard keeps repeated refreshes, one per resume, from adding the logout button
        // twice.
        if(settingListView.getFooterViewsCount()==0){
            settingListView.addFooterView(logoutBn);
        }
    }

    /**
     * Puts the header back to its logged-out look. The check-in button stays enabled with a login
     * label, and its listener shows the login dialog while no login is stored.
     */
    private void resetUserInfo() {
        checkInBn.setEnabled(true);
        checkInBn.setText("登录");
        title_tv.setText("我");
        rank_tv.setText("-");
        scores_tv.setText("-");
        gold_tv.setText("-");
        userhead_iv.setImageResource(R.drawable.user_head);

        // Removal only happens when the footer is attached, so calling this while logged out is
        // harmless.
        if(settingListView.getFooterViewsCount()>0){
            settingListView.removeFooterView(logoutBn);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there. Every AppDataHelper call in this fragment posts its result here.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                // Stores the returned model in memory, on the application object and in
                // UserDataUtil, then redraws the header from it.
                case 13:
                    userInfoModel=(UserInfoModel)msg.obj;
                    globalContext.setUserinfo(userInfoModel);
                    refreshUserInfoWithModel(userInfoModel);
                    userDataUtil.setUserInfo(userInfoModel);
                    break;
                // Only clears the login flag. The views keep what they showed until the next
                // resume, when the cleared flag sends onResume to resetUserInfo.
                case 14:
                    userDataUtil.setLoginState(false);
                    break;
                // Falls back to the cached user. If UserDataUtil still has a model, it is shown as
                // in case 13; otherwise the login flag is cleared.
                case 15:
                    userInfoModel=userDataUtil.getUserInfo();
                    if(userInfoModel!=null){
                        globalContext.setUserinfo(userInfoModel);
                        refreshUserInfoWithModel(userInfoModel);
                    }else{
                        userDataUtil.setLoginState(false);
                    }
                    break;

                // Both this and case 19 rerun onResume, which replays the stored login and so
                // redraws the header from a fresh result.
                case 16:
                    onResume();
                    break;
                case 18:
                    UIHelper.showToast(getActivity(), "貌似网络不给力");
                    break;

                case 19:
                    onResume();
                    break;

                // Carries the unread counts requested in refreshUserInfoWithModel. If either count
                // is above zero, for example 0 system and 2 personal, MainActivity gets what 207
                // and the grid gets the new-message flag. With both counts at zero, it gets 208
                // and the flag is cleared.
                case 38:
                    MessageModel messageModel=(MessageModel)msg.obj;
                    if(messageModel.getSystemMessageCount()>0 || messageModel.getMineMessageCount()>0) {

                        Activity activity1=getActivity();
                        // The instanceof check skips the notice when getActivity returns null
                        // because the fragment is detached, or when the host is some other
                        // Activity.
                        if (activity1 instanceof MainActivity) {
                            Message message1=new Message();
                            message1.what=207;
                            ((MainActivity) activity1).uiHandler.sendMessage(message1);
                        }
                        menuAdapter.setHasNewMsg(true);
                        menuAdapter.notifyDataSetChanged();
                    }else {

                        Activity activity1=getActivity();
                        if (activity1 instanceof MainActivity) {
                            Message message1=new Message();
                            message1.what=208;
                            ((MainActivity) activity1).uiHandler.sendMessage(message1);
                        }
                        menuAdapter.setHasNewMsg(false);
                        menuAdapter.notifyDataSetChanged();
                    }
                    break;
            }
       
        }
    };

    /**
     * Wires every click handler. It relies on initViewID having created logoutBn and on initData
     * having set userDataUtil and the menu lists.
     */
    private void setListener() {
        //注销
        logoutBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userDataUtil.clearUserdate();
                // The old user leaves memory too, and an empty count clears the unread marks.
                userInfoModel=null;
                globalContext.setUserinfo(null);
                handler.obtainMessage(38, new MessageModel()).sendToTarget();
                settingListView.removeFooterView(logoutBn);
                // The button was removed on the line before, so resetUserInfo's own footer check
                // finds nothing left to remove.
                resetUserInfo();
                JPushInterface.setAlias(getActivity(), "", null);

                // The chat logout callbacks are empty, so the screen neither waits for nor reports
                // the result.
                EMChatManager.getInstance().logout(new EMCallBack() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onProgress(int i, String s) {}

                    @Override
                    public void onError(int i, String s) {}
                });

            }
        });

        checkInBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Check-in needs a stored login. Otherwise the same button acts as the login
                // entry, matching the 登录 label that resetUserInfo sets.
                if(userDataUtil.isLogin()){
                    doCheckIn();
                }else{
                    UIHelper.showLoginDialog(getActivity());
                }
            }
        });

        rightBn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the push registration ID on each tap before opening the post screen.
                DebugUtil.i("RegistrationID", "" + JPushInterface.getRegistrationID(getActivity()));
                UIHelper.showPostInfoActivity(getActivity());
            }
        });

        // INVISIBLE keeps the button's space in the title bar, so the centered title does not
        // shift.
        leftBn_iv.setVisibility(View.INVISIBLE);
        leftBn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), TraderConsultActivity.class);
                startActivity(i);

                long timestamp = 0L;
                try {
                    // Date.getTime is in milliseconds, so dividing by 1000 gives whole seconds;
                    // for example, 1,700,000 ms becomes 1700.
                    timestamp = new Date().getTime() / 1000L;
                    Log.i("unix", "" + timestamp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RSAUtil.encryptToString(userDataUtil.getPassword() + timestamp);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every shortcut needs a stored login. The address entry goes through UIHelper
                // with true rather than a plain Intent, and it is matched by class name.
                if(userDataUtil.isLogin()) {
                    UserMenuModel userMenuModel = userMenuList.get(position);
                    Class c = userMenuModel.getMenuClass();
                    DebugUtil.i("" + c.getName());
                    if (c.getName().equals(UserAddressListActivity.class.getName())) {
                        UIHelper.showUserAddressListActivity(getActivity(), true);
                    } else {
                        Intent i = new Intent(getActivity(), c);
                        startActivity(i);
                    }
                }else {
                    UIHelper.showLoginDialog(getActivity());
                }
            }
        });

        //设置项点击事件
        settingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has a header at position 0, so rows 1..n map to settingMenuList indexes
                // 0..n-1. The header itself opens nothing.
                if(position==0){
                    return;
                }
                position=position-1;

                SettingMenuModel settingMenuModel=settingMenuList.get(position);
                DebugUtil.i(TAG, settingMenuModel.getMenuID() + "  " + settingMenuModel.isMenu()+" "+settingMenuModel.getMenuName());

                // Rows whose isMenu flag is false open their Activity class. For example, position
                // 1 becomes index 0, 设置, which starts PushConfigActivity.
                if(!settingMenuModel.isMenu()){
                    Class c=settingMenuModel.getMenuClass();
                    Intent i=new Intent(getActivity(),c);
                    startActivity(i);
                    return;
                }

                // Menu rows dispatch on their ID, for example position 2 becomes index 1, ID 3,
                // which opens the share popup. The list built in initData only uses IDs 3 and 4,
                // so cases 1 and 2 are not reached from it.
                switch (settingMenuModel.getMenuID()){
                    case 1:
                        showItemDialog();
                        break;

                    case 2:

                        DebugUtil.i(TAG,"右滑返回");

                        break;

                    case 3:
                        showShareView(getView());

                        break;

                    case 4:

                        try{
                            // The market: URI asks a store app for this package's page. If no app
                            // can handle it, the exception is caught and the tap does nothing.
                            Uri uri=Uri.parse("market://details?id="+getActivity().getPackageName());
                            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }catch(Exception ex){

                        }
                        break;

                }
            }
        });
    }

    //显示分享View
    public void showShareView(View v) {
        // Anchored to the view passed in, which is the fragment's root when called from the
        // settings list, and shown at the bottom edge.
        popShare=new SharePop_forUserCenter(getActivity(),mController,shareUrl,shareContent,shareTitle,umImage);
        popShare.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    //显示字号选择框
    public void showItemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //指定列表的显示数据
        final String[] textSizes = {"大", "中", "小"};
        //设置列表选择项
        builder.setItems(textSizes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The row index chooses the stored size: 0 (大) stores 120, 1 (中) stores 100, and
                // any other index, here only 2 (小), stores 80.
                if(which==0) {
                    configUtil.setTextSize(120);
                }else if(which==1){
                    configUtil.setTextSize(100);
                }else{
                    configUtil.setTextSize(80);
                }

                // The settings rows are redrawn after the value is stored, and cancel then closes
                // the list dialog.
                settingMenuAdapter.notifyDataSetChanged();
                dialog.cancel();
            }

        });
        builder.create().show();
    }

    //签到逻辑
    private void doCheckIn() {
        // Falls back to the cached model when this fragment has not yet received a login result of
        // its own. The check-in result is posted to handler like the other requests.
        if(userInfoModel==null)
            userInfoModel=userDataUtil.getUserInfo();
        appDataHelper.checkIn(userInfoModel.getUserID(), userInfoModel.getUserName(), handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data) ;

        //SSO授权回调
        switch (requestCode) {
            // Request code 20 goes to the sharing library's SSO handler for that code, if one is
            // registered, so its authorization flow can finish. Any other request code is ignored.
            case 20:
                UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
                if(ssoHandler != null){
                    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }

    }

}
