/*
 * Static helpers that open the app's screens through Intents, show toasts, a progress dialog and
 * alert dialogs, start UnionPay and Alipay payments, and route a web address to a native screen.
 * The toast and the progress dialog are each one shared static instance, so calls from different
 * screens reuse or replace the same object. showPGDialog must be paired with hidePGDialog, which
 * drops the instance so the next show builds one for its own context. gotoView strips the scheme,
 * picks a rule list from StaticDataUtil by a substring of the address, takes the first pattern
 * that matches the whole address and switches on its type to open a list, a detail page or an
 * in-app web page. Screens started for a result use the codes in RequestCode or the literals 0, 1
 * and 2, which the caller's onActivityResult must tell apart.
 */
package com.miremex.riyahaitao.android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.RedirectUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.RegExpModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.AppMsg;
import com.miremex.riyahaitao.android.huanxin.chatui.activity.ChatActivity;
import com.miremex.riyahaitao.android.huanxin.model.ChatOrderInfoModel;
import com.miremex.riyahaitao.android.ui.SplashActivity;
import com.miremex.riyahaitao.android.ui.common.ImageZoomDialog;
import com.miremex.riyahaitao.android.ui.external_web.MallViewActivity;
import com.miremex.riyahaitao.android.ui.info_detail.CommonListActivity;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailActivity;
import com.miremex.riyahaitao.android.ui.info_detail.ReviewDialogActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.RegisterActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.UserUpdateActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center_uis.PostInfoActivity;
import com.miremex.riyahaitao.android.ui.search.SearchAndCaterogyActivity;
import com.miremex.riyahaitao.android.ui.usercenter.OrderCancelDialogActivity;
import com.miremex.riyahaitao.android.ui.usercenter.OrderDetailActivity;
import com.miremex.riyahaitao.android.ui.usercenter.OrderLogisticListActivity;
import com.miremex.riyahaitao.android.ui.usercenter.OrderTraderReviewActivity;
import com.miremex.riyahaitao.android.ui.usercenter.PayDialogActivity;
import com.miremex.riyahaitao.android.ui.usercenter.UserAddressListActivity;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderModel;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.loopj.android.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class UIHelper {
	
	/**
	 * Two script tags that load jQuery and its lazyload plugin from the app's assets; the function
	 * snippet below needs both to be in the page before it.
	 */
	public static final String JAVASCRIPT = "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>" +
			"<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script>";
    /**
     * Page CSS for article HTML: images are forced to 310px wide, except those with border="0",
     * and images inside #contenttext are capped at 90% width and 350px height.
     */
    public static final String WEB_STYLE = "<style>* {font-size:17px;line-height:26px;} p {color:#333;line-height:26px;} a {color:#3E62A6;text-decoration:none;} img{width:310px;} img[border=\"0\"] {width: auto;}#contenttext img{width:auto;max-width:90%;height:auto;max-height:350px;}body{padding-bottom:50px;padding-left:5px;padding-right:5px}pre {font-size:9pt;line-height:10pt;font-family:Courier New,Arial;border:1px solid #ddd; solid #6CE26C;background:#f6f6f6;padding:10px;} a.tag {font-size:15px;text-decoration:none;background-color:#bbd6f3;border-bottom:2px solid #3E6D8E;border-right:2px solid #7F9FB6;color:#284a7b;margin:2px 2px 2px 0;padding:2px 4px;white-space:nowrap;}</style>";    
    /**
     * On DOM ready this applies lazyload with a fade-in to every img, so it only works when
     * JAVASCRIPT is placed earlier in the same HTML.
     */
    public static final String function   = " <script type=\"text/javascript\" charset=\"utf-8\"> $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });</script>";

	private static GlobalContext appUtil = null;
	/**
	 * Built once from the first context passed to showToast and reused afterwards, so later calls
	 * only change its text and show it again, replacing the visible message instead of queueing a
	 * new one.
	 */
	private static Toast toast =null ;//消息提示
	/**
	 * Set by showPGDialog and cleared by hidePGDialog; while it is non-null every show reuses the
	 * dialog built for the first context.
	 */
	private static ProgressDialog pgdialog =null;//进度提示框
	/**
	 * Overwritten by every showAlertDialog call; the positive button reads this field when it is
	 * clicked, so it calls the listener of the most recent showAlertDialog call.
	 */
	public static OnAlertDialogClickListener onAlertDialogClickListener=null;

	/**
	 * These four lists are refilled from StaticDataUtil each time gotoView takes the matching
	 * branch and keep the last list fetched.
	 */
	private static ArrayList<RegExpModel> QuanRegExpForUrllist;
	private static ArrayList<RegExpModel> HaiRegExpForUrllist;
	private static ArrayList<RegExpModel> DisRegExpForUrllist;
	private static ArrayList<RegExpModel> RecRegExpForUrllist;

	/**
	 * Callbacks for showAlertDialog; the dialogs built here only ever call PositiveButtonClick.
	 */
	public interface OnAlertDialogClickListener{
		public void PositiveButtonClick();
		public void NegativeButtonClick() ;
		public void Cancel();
	}

	/**
	 * The zoom screen receives the image address under the extra key "img_url".
	 */
	public static void showImageZoomDialog(Context context, String imgUrl)
	{
		Intent intent = new Intent(context,ImageZoomDialog.class);
		intent.putExtra("img_url", imgUrl);
		context.startActivity(intent);
	}
	
	/**
	 * Parses the string form Build.VERSION.SDK; if it is not a number the method returns 0 instead
	 * of throwing.
	 */
	public static int getAndroidSDKVersion(){    
        int version = 0;    
        try {    
            version = Integer.valueOf(android.os.Build.VERSION.SDK);    
        } catch (NumberFormatException e) {    
            
        }    
        return version;    
	}
	
	/**
	 * Returning true from shouldOverrideUrlLoading means the WebView loads none of the links
	 * tapped in it; each such navigation is dropped.
	 */
	public static WebViewClient getWebViewClient(){
	   	 return new WebViewClient() {
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {

	                return true;
	            }
	        };
	}
	
	public static void showUrlRedirect(Context context, String url){
		URL redirectUrl = null;
		try {
			redirectUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * 输出Toast消息
	 * @param cont
	 * @param msg
	 */
	public static void ToastMessage(Context cont, String msg) {  
        // A null context or null text shows nothing; otherwise the message is shown for
        // Toast.LENGTH_SHORT.
        if (cont == null || msg == null) {  
            return;  
        }  
        showToast(cont, msg, Toast.LENGTH_SHORT);  
    }  
      
                        public static void ToastMessage(Context cont, int msg) {  
        // Here msg is a string resource id; 0 is treated as "no message" and shows nothing.
        if (cont == null || msg == 0) {  
            return;  
        }  
        showToast(cont, msg, Toast.LENGTH_SHORT);  
    }  
      
                        /**
                         * time is handed to the Toast as its duration, so it should be
                         * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                         */
                        public static void ToastMessage(Context cont, String msg, int time) {  
        if(cont == null || msg ==null) {  
            return;  
        }  
        showToast(cont, msg, time);  
    }  
	/**
	 * 带颜色的Toast
	 * @param context
	 * @param msg
	 * @param style
	 */
	public static void showColorToast(Activity context, String msg,AppMsg.Style style) {
		// Any exception from AppMsg is caught and printed, so a failed colored message never
		// breaks the caller.
		try {
			AppMsg appMsg = AppMsg.makeText(context, msg, style);
			appMsg.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as the overload above, but the message layout is placed with the given gravity before
	 * it is shown.
	 */
	public static void showColorToast(Activity context, String msg,AppMsg.Style style, int gravity) {
		try {
			AppMsg appMsg = AppMsg.makeText(context, msg, style);
			appMsg.setLayoutGravity(gravity);
			appMsg.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cancellColorToast(Activity context) {
		// AppMsg.cancelAll runs only below API 14 (Ice Cream Sandwich); on newer systems this call
		// does nothing.
		int sdkVarsion = Build.VERSION.SDK_INT;
		if (sdkVarsion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			AppMsg.cancelAll(context);
		}
	}
	
	/** 
	 * 显示Toast消息 
	 *  
	 * @param msg 
	 */ 
	public static void showToast(Context context, String msg, int length) { 
		try{ 
			// The first call builds the toast with this context and length; later calls keep that
			// original context and duration and only swap the text, so length has no effect once
			// the toast exists.
			if (toast == null) { 
				toast = Toast.makeText(context, msg, length); 
				} 
			else { 
				toast.setText(msg); 
			} 
			toast.show(); 
			}

		catch (Exception e) { 
			e.printStackTrace(); 
			} 
		}
	/**
	 * msg is a string resource id; only Resources.NotFoundException, thrown for an id with no
	 * string, is caught here, and other exceptions reach the caller.
	 */
	public static void showToast(Context context, int msg, int length) { 
		try{ 
			if (toast == null) { 
				toast = Toast.makeText(context, msg, length); 
				} 
			else { 
				toast.setText(msg); 
			} 
			toast.show(); 
		} catch(Resources.NotFoundException nfe) {
			nfe.printStackTrace();
		}
	}
	/**
	 * Uses the same shared toast as the other overloads, so if an earlier call created it with
	 * LENGTH_LONG that duration is kept here too.
	 */
	public static void showToast(Context context, String msg)
	{
		try{ 
			if (toast == null) { 
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT); 
				} 
			else { 
				toast.setText(msg); 
			} 
			toast.show(); 
		}
		catch (Exception e) { 
			e.printStackTrace(); 
			} 
	}
	
	/**
	 * 打开进度框
	 */
	public static void showPGDialog(Context context)
	{
		try{
			// The dialog is created once and reused until hidePGDialog clears it; touches outside
			// do not close it, but it stays cancelable by the back key by default, which leaves
			// pgdialog set until hidePGDialog runs.
			if (pgdialog == null) 
			{ 
				pgdialog = new ProgressDialog(context);
				pgdialog.setCanceledOnTouchOutside(false);
			}
			pgdialog.show();
		}
		catch (Exception e) { 
			e.printStackTrace(); 
		} 
	}

	/**
	 * 隐藏进度框
	 */
	public static void hidePGDialog()
	{
		try{
			// Cancelling and then nulling the field lets the next showPGDialog build a fresh
			// dialog for its own context; with no dialog shown the call does nothing.
			if (pgdialog != null) 
			{ 
				pgdialog.cancel();
				pgdialog = null;
			}
		}
		catch (Exception e) { 
			e.printStackTrace(); 
		} 
	}
	
	/**
	 * 到基本文章
	 */
	public static void showInfoDetailBaseActivity(Activity context, String bartitle, String infotitle, int infoid)
	{
		// Started for a result with request code 0; the detail screen reads the extras infotitle,
		// bartitle and infoid.
		int requestCode = 0;
		Intent intent = new Intent(context, InfoDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		b.putInt("infoid", infoid);
		intent.putExtras(b);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * 到基本文章
	 */
	public static void showInfoDetailBaseActivity(Context context, String bartitle, String infotitle, int infoid)
	{
		Intent intent = new Intent(context, InfoDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		b.putInt("infoid", infoid);
		// A plain Context, such as the application context, cannot start an activity in the
		// current task, so FLAG_ACTIVITY_NEW_TASK is required; no result comes back on this path.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(b);

		context.startActivity(intent);
	}
	
	public static void showInfoDetailBaseActivity(Activity context, String bartitle, String infotitle, String infoid)
	{
		int requestCode = 0;
		Intent intent = new Intent(context, InfoDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		// A non-numeric id such as "abc" is logged and sent as infoid 0, so the detail screen
		// opens with id 0 rather than failing here.
		int infoID = 0;
		try {
			infoID = Integer.parseInt(infoid);
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}
		b.putInt("infoid", infoID);
		intent.putExtras(b);
		context.startActivityForResult(intent, requestCode);
	}
	
	public static void showInfoDetailBaseActivityWithFromTag(Context context, String bartitle, String infotitle, String fromtag,int infoid)
	{
		Intent intent = new Intent(context, InfoDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("infotitle", infotitle);
		b.putString("bartitle", bartitle);
		b.putInt("infoid", infoid);
		// Same extras as the Context overload plus fromtag, which lets the detail screen know
		// where it was opened from.
		b.putString("fromtag", fromtag);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(b);

		context.startActivity(intent);
	}
	
	/**
	 * 打开商城网页
	 */
	public static void showMallViewActivity(Activity context, String url, String title)
	{
		// The in-app web page receives the address and title under the extras "url" and "title".
		Intent intent = new Intent(context, MallViewActivity.class);
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("title", title);
		intent.putExtras(b);
		context.startActivity(intent);
	}
	



	
	public static void gotoView(String Url,String title, Activity context){
		// Start time for the routing, logged in milliseconds at the end of the method.
		long startTime=System.currentTimeMillis();
		String url = Url.replace("http://", "");
		DebugUtil.i("url", url);
		 // Branch order decides the rule list: an address that contains "www" always uses this
		 // branch, even if it also contains "haitao", "faxian" or "quan".
		 if(url.contains("www")){
			 RecRegExpForUrllist = StaticDataUtil.getRecRegExplist();
			 RegExpModel rm = null;
			 String menuUrl = "";
			 // The first rule whose pattern matches wins, and String.matches needs the pattern to
			 // cover the whole address, not just a part of it.
			 Iterator<RegExpModel> i=RecRegExpForUrllist.iterator();
			 while(i.hasNext()){
				 RegExpModel	regexp =i.next();
				 DebugUtil.i("RecRegExpForUrllist", regexp.getRegExpForUrl());
				 DebugUtil.i(regexp.getRegExpForUrl()+"match?"+url, url.matches(regexp.getRegExpForUrl())+"");
				 if(url.matches(regexp.getRegExpForUrl())){
					 rm = regexp;
					 // menuUrl is the value GetParamFromUrl pulls out of the address with this
					 // rule's parameter pattern, used as a menu address or an article id below.
					 menuUrl = RedirectUtil.GetParamFromUrl(regexp.getRegExpForParam(), url);
					 break;
				 }
			 }
				// No matching rule opens nothing. Type 0 opens the channel-0 list with no menu, 6
				// opens the original address with its scheme in the web page, 100 opens a detail
				// page using menuUrl as the id, and any other type opens a list for menuUrl.
				if(rm != null){

						switch (rm.getType()) {
							case 0:
								showCommonListView(context, "", 0, 0);
								break;
							case 6:
								showMallViewActivity(context, Url, "");
								break;
							case 100:
								showInfoDetailBaseActivity(context, "优惠详情", title, menuUrl);
								break;
							default:
								showCommonListView(context, menuUrl, rm.getType(), 0);
								break;
						}
				}
			}
		
		 else if(url.contains("haitao")){
			 // Same flow as the "www" branch but on channel 1, with type 101 opening the detail
			 // page titled for this channel.
			 HaiRegExpForUrllist = StaticDataUtil.getHaiRegExplist();
			 RegExpModel rm = null;
			 String menuUrl = "";
			 Iterator<RegExpModel> i=HaiRegExpForUrllist.iterator();
			 
			 while(i.hasNext()){
				RegExpModel regexp =i.next();
				DebugUtil.i("HaiRegExpForUrllist", regexp.getRegExpForUrl());
				if(url.matches(regexp.getRegExpForUrl())){
					rm = regexp;
					 menuUrl = RedirectUtil.GetParamFromUrl(regexp.getRegExpForParam(), url);
					break;
				}
			 }
			 if(rm != null){
					switch (rm.getType()) {
					case 0:
						showCommonListView(context, "", 0, 1);

						break;
					case 6:
						showMallViewActivity(context, Url, "");

						break;
					case 101:
						showInfoDetailBaseActivity(context, "海淘详情", title, menuUrl);
						break;
					default:
						showCommonListView(context, menuUrl, rm.getType(), 1);
						break;
					}
				}
		}
		 else if(url.contains("faxian")){
			 // Here only type 102 opens a detail page; any other type, or no matching rule, opens
			 // nothing.
			 DisRegExpForUrllist = StaticDataUtil.getDisRegExplist();
			 RegExpModel rm = null;
			 String menuUrl = "";
			 Iterator<RegExpModel> i=DisRegExpForUrllist.iterator();
			 while(i.hasNext()){
				RegExpModel regexp =i.next();
				DebugUtil.i("DisRegExpForUrllist", regexp.getRegExpForUrl());
				if(url.matches(regexp.getRegExpForUrl())){
					rm = regexp;
					 menuUrl = RedirectUtil.GetParamFromUrl(regexp.getRegExpForParam(), url);
					break;
				}
			 }
			 if(rm != null){
					switch (rm.getType()) {
					case 102:
						showInfoDetailBaseActivity(context, "发现详情", title, menuUrl);

						break;
					default:
						break;
					}
				}
		}
		 else if(url.contains("quan")){
			 // A matching rule opens nothing, since the switch has only a default case, and the
			 // extracted parameter is not kept; only an address with no matching rule is shown in
			 // the web page.
			 QuanRegExpForUrllist = StaticDataUtil.getQuanRegExplist();
			 RegExpModel rm = null;
			 Iterator<RegExpModel> i=QuanRegExpForUrllist.iterator();
			 while(i.hasNext()){
				RegExpModel regexp =i.next();
				DebugUtil.i("QuanRegExpForUrllist", regexp.getRegExpForUrl());
				if(url.matches(regexp.getRegExpForUrl())){
					rm = regexp;
					 RedirectUtil.GetParamFromUrl(regexp.getRegExpForParam(), url);
					break;
				}
			 }
			 if(rm != null){
					switch (rm.getType()) {

					default:
						break;
					}
				}
			 else{
					showMallViewActivity(context, Url, "");
			 }
		}
	else{
			// Any address that contains none of the four keywords is shown in the in-app web page
			// with its original scheme.
			showMallViewActivity(context, Url, "");

	}
		long endTime=System.currentTimeMillis();
		DebugUtil.i("time", "time: "+(endTime-startTime)+" ms");

		
	}
	
	
	/**
	 * 公共列表
	 */
	public static void showCommonListView(Activity context, String MenuUrl, int MenuType, int ChanelID)
	{
		// The list screen reads MenuUrl, MenuType and ChanelID; gotoView passes channel 0 or 1
		// depending on the branch that matched.
		Intent i = new Intent(context, CommonListActivity.class);
		Bundle b = new Bundle();

		b.putString("MenuUrl", MenuUrl);
		b.putInt("MenuType", MenuType);
		b.putInt("ChanelID", ChanelID);
		i.putExtras(b);

		context.startActivity(i);
	}
	/**
	 * Request codes the calling activity matches in onActivityResult; PushNotification is sent as
	 * the "from" extra rather than used as a request code.
	 */
	public static class RequestCode {
		public static final int LoginDialog = 20;
		public static final int Register = 21;
		public static final int  ReViewDialog = 22;
		public static final int  UserUpdate = 23;
		public static final int PayDialog = 24;
		public static final int OrderManager = 25;
		public static final int PushNotification = 100;

	}
	
	/**
	 * Started for RequestCode.LoginDialog; the helpers that need a signed-in user call this when
	 * UserDataUtil reports no login.
	 */
	public static void showLoginDialog(Activity context){
		Intent i = new Intent(context, LoginDialogActivity.class);
		context.startActivityForResult(i, RequestCode.LoginDialog);
	}
	
	/** The review dialog of the info, for request ReViewDialog; logged out, the login dialog first. */
	public static void showReviewDialogActivity(Activity context, int infoID){
		if (!UserDataUtil.getInstance(context).isLogin()) {
			showLoginDialog(context);
			return;
		}
		Intent i = new Intent(context, ReviewDialogActivity.class);
		i.putExtra("infoID", infoID);
		context.startActivityForResult(i, RequestCode.ReViewDialog);
	}

	public static void showRegister(Activity context){
		Intent i = new Intent(context, RegisterActivity.class);
		context.startActivityForResult(i, RequestCode.Register);
	}

	/**
	 * The update screen receives the user name, platform and head image address as extras and is
	 * started for RequestCode.UserUpdate.
	 */
	public static void showUserUpdateActivity(Activity context,String username,String platform,String headimage){
		Intent i = new Intent(context, UserUpdateActivity.class);
		i.putExtra("username",username);
		i.putExtra("platform",platform);
		i.putExtra("headimage",headimage);
		context.startActivityForResult(i , RequestCode.UserUpdate);
	}
	
	public static void showSearchAndCaterogyActivity(Activity context){
		Intent intent = new Intent(context, SearchAndCaterogyActivity.class);
		context.startActivity(intent);
	}

	public static void showUserAddressListActivity(Activity activity , boolean isEditMode){
		Intent i = new Intent();
		i.setClass(activity , UserAddressListActivity.class);
		i.putExtra("isEditMode", isEditMode);
		// Uses the literal request code 2, which showOrderTraderReviewActivity also uses, so a
		// caller that opens both screens cannot tell the results apart by code alone.
		activity.startActivityForResult(i , 2);
	}
	public static void showChatActivity(final Activity activity, String receiverID, String receiverName, String receiverHeadImage){
		// This overload checks only the local login state and opens the chat screen without
		// logging into EMChatManager first.
		if (UserDataUtil.getInstance(activity).isLogin()){
				Intent i = new Intent();
                i.setClass(activity , ChatActivity.class);
                Bundle b = new Bundle();
                b.putString("receiverID", receiverID);
                b.putString("receiverName" , receiverName);
                b.putString("receiverHeadImage" , receiverHeadImage);
                i.putExtras(b);
                activity.startActivity(i);

		}else {
			UIHelper.showLoginDialog(activity);
		}

	}
    public static void showChatActivity(final Activity activity, String receiverID, String receiverName, String receiverHeadImage, ChatOrderInfoModel chatOrderInfoModel) {
        // Unlike the overload above, the chat screen here opens only after the EMChatManager login
        // succeeds, using the chat user name and password kept in the stored user info.
        if (UserDataUtil.getInstance(activity).isLogin()) {
            final Intent intent = new Intent();
            intent.setClass(activity, ChatActivity.class);
            Bundle b = new Bundle();
            b.putString("receiverID", receiverID);
            b.putString("receiverName", receiverName);
            b.putString("receiverHeadImage", receiverHeadImage);
            b.putSerializable("ChatOrderInfoModel", chatOrderInfoModel);
            intent.putExtras(b);

            final UserInfoModel userinfo = UserDataUtil.getInstance(activity).getUserInfo();

            EMChatManager.getInstance().login(userinfo.getStrHxUserName(), userinfo.getStrHxPwd(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    DebugUtil.i("EMChatManager-Login", "onSuccess");
                    // The chat nickname is set from the app user's nickname before the screen
                    // opens, so messages sent from it carry that name.
                    EMChatManager.getInstance().updateCurrentUserNick(userinfo.getNickname());
                    activity.startActivity(intent);

                }

                @Override
                public void onError(int i, String s) {
                    // On a failed chat login the session is logged out and the login dialog is
                    // shown, so the user signs in again before retrying.
                    EMChatManager.getInstance().logout();
                    DebugUtil.i("EMChatManager-Login", "onError:" + s + "code:" + i);
                    UIHelper.showLoginDialog(activity);
                }

                @Override
                public void onProgress(int i, String s) {
                    DebugUtil.i("EMChatManager-Login", "onProgress:" + s);

                }
            });

        } else {
            UIHelper.showLoginDialog(activity);
        }


    }

	public static void UPPay(Activity activity, String tn) {
		
		  Class<PayActivity> c = PayActivity.class;
		  String Mode = "01";
		    // Starts UnionPay's PayActivity through UPPayAssistEx with the payment token tn and
		    // the mode string "01".
		    UPPayAssistEx.startPayByJAR(activity , c,
			        null , null ,
			        tn, Mode);
		
	}
	
	public static String AliPay(Activity activity, String payInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口
        String result = alipay.pay(payInfo);

        return result;
    }
	

    public static void showOrderDetailActivity(Activity activity,int orderID){
		Intent i = new Intent();
		i.setClass(activity, OrderDetailActivity.class);
		i.putExtra("orderID", orderID);
		// Started for RequestCode.OrderManager so the caller can refresh its order list when the
		// detail screen returns.
		activity.startActivityForResult(i , RequestCode.OrderManager);
	}
    public static void showOrderDetailActivity(Context activity,int orderID){
        Intent i = new Intent();
        i.setClass(activity, OrderDetailActivity.class);
        i.putExtra("orderID", orderID);
        i.putExtra("from", RequestCode.PushNotification);
        // Opened from a push notification: NEW_TASK allows a non-Activity context, CLEAR_TOP
        // removes screens above an existing OrderDetailActivity, and "from" marks the origin.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }

    public static void showOrderTraderReviewActivity(Activity activity, OrderModel orderModel) {
        Intent i = new Intent();
        i.setClass(activity, OrderTraderReviewActivity.class);
        // orderModel goes into the Intent as an extra and must be Serializable or Parcelable; the
        // result comes back under the literal request code 2.
        i.putExtra("orderModel", orderModel);
        activity.startActivityForResult(i, 2);

    }
	public static void showPostInfoActivity(final Activity activity) {
        // Only a signed-in user reaches the posting screen; others get the login dialog.
        if (UserDataUtil.getInstance(activity).isLogin()) {
                Intent i = new Intent();
                i.setClass(activity, PostInfoActivity.class);
                activity.startActivity(i);
        } else {
            UIHelper.showLoginDialog(activity);
        }
    }

    public static void showOrderLogisticListActivity(Activity activity,int orderID){
		Intent i = new Intent();
		i.setClass(activity, OrderLogisticListActivity.class);
		i.putExtra("orderID", orderID);
		activity.startActivity(i);
	}
	public static void showOrderLogisticListActivity(Context activity,int orderID){
		Intent i = new Intent();
		i.setClass(activity, OrderLogisticListActivity.class);
		i.putExtra("orderID", orderID);
		// Same as the Activity overload, but for a push notification: new task, clear top, and
		// "from" set to RequestCode.PushNotification.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("from" , RequestCode.PushNotification);
		activity.startActivity(i);
	}



	public static void showOrderCancelDialogActivity(Activity activity , int orderID){
		Intent i = new Intent();
		i.setClass(activity, OrderCancelDialogActivity.class);
		i.putExtra("orderID", orderID);
		// Both cancel overloads use request code 1; orderStatus is sent only by the second one, so
		// the dialog sees no such extra from this one.
		activity.startActivityForResult(i , 1);
	}
	public static void showOrderCancelDialogActivity(Activity activity , int orderID, int OrderStatus){
		Intent i = new Intent();
		i.setClass(activity, OrderCancelDialogActivity.class);
		i.putExtra("orderID", orderID);
		i.putExtra("orderStatus", OrderStatus);
		activity.startActivityForResult(i , 1);
	}
	/**
	 * The positive button sends a ReceiptOrder request with the user id, app password, order id
	 * and an empty p_CloseMark through appDataHelper, and the reply reaches handler; the negative
	 * button only closes the dialog.
	 */
	public static void showConfirmDialog(Activity activity, final int orderID, final String userID, final String APPPwd,final Handler handler,final AppDataHelper appDataHelper){
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setMessage("是否确定收货？");
		builder.setPositiveButton("确定" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				RequestParams params = new RequestParams();
				params.add("p_iUserID", userID);
				params.add("p_strPwd", APPPwd);
				params.add("p_OrderID", orderID+"");
				params.add("p_CloseMark", "");
				appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("ReceiptOrder"),handler);
			}
		});
		builder.setNegativeButton("取消" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		android.support.v7.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	/**
	 * Same flow as showConfirmDialog but calls DeleteOrder and sends no p_CloseMark.
	 */
	public static void showDeleteDialog(Activity activity, final int orderID, final String userID, final String APPPwd,final Handler handler,final AppDataHelper appDataHelper){
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setMessage("订单删除后将无法恢复，是否确定删除订单？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				RequestParams params = new RequestParams();
				params.add("p_iUserID", userID + "");
				params.add("p_strPwd", APPPwd);
				params.add("p_OrderID", orderID + "");
				appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("DeleteOrder"), handler);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		android.support.v7.app.AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}


	/**
	 * The title is set only when it is not null or empty; closing with the back key runs the empty
	 * cancel listener, so no callback of the listener reaches the caller in that case.
	 */
	public static void showAlertDialog(Activity activity , String title , String msg , String buttonTitle , OnAlertDialogClickListener onAlertDialogClicklistener){
		onAlertDialogClickListener=onAlertDialogClicklistener;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(!TextUtils.isEmpty(title)){
		builder.setTitle(title);
		}
		builder.setMessage(msg);
		builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				onAlertDialogClickListener.PositiveButtonClick();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {

			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	/**
	 * Same as the Activity overload, taking any Context for the builder.
	 */
	public static void showAlertDialog(Context activity , String title , String msg , String buttonTitle , OnAlertDialogClickListener onAlertDialogClicklistener){
		onAlertDialogClickListener=onAlertDialogClicklistener;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(!TextUtils.isEmpty(title)){
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				onAlertDialogClickListener.PositiveButtonClick();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {

			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	public static void showPayDialogActivity(Activity activity , int orderID){
		Intent i = new Intent();
		i.setClass(activity , PayDialogActivity.class);
		i.putExtra("orderID" , orderID);
		// Started for RequestCode.PayDialog; the pay dialog receives the order id under "orderID".
		activity.startActivityForResult(i,  UIHelper.RequestCode.PayDialog);

	}

	/**
	 * Starts the splash screen on top of the given activity without any flags or extras.
	 */
	public static void showSplashActivity(Activity activity){

		Intent i = new Intent();
		i.setClass(activity , SplashActivity.class);
		activity.startActivity(i);
	}
    public static void expandViewTouchDelegate(final View view, final int top,
                                               final int bottom, final int left, final int right) {

        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                // Each side of the touch area grows by the given pixels; for a hit rect of
                // (10,10,50,50) with all four values set to 20 the rect becomes (-10,-10,70,70).
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                // The parent holds a single TouchDelegate, so setting one here replaces any
                // earlier delegate and only one child per parent can have an enlarged touch area
                // this way.
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }


}
