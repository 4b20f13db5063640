/*
 * Shows one item's detail page for the id passed in the "infoid" intent extra. onCreate builds the
 * helpers, views, popup menu and listeners, and onRefresh then asks GetInfoDetailNetData for the
 * item. A successful load calls setValue, which fills the header, rewrites the item's HTML for the
 * WebView, and starts the review and cart-count requests. The WebView's onPageFinished then
 * requests the "may like" list. infodetailModel stays null until the first successful load, so
 * handlers that need it check for null or for isAsyncDataCompleteToFixNull. onDestroy closes every
 * fetcher's listener and clears pending handler messages.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.miremex.R;
import com.miremex.adapter.MayLikeAdapter;
import com.miremex.adapter.ReviewListAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.LogUtils;
import com.miremex.library.RedirectUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.library.widget.MyScrollView;
import com.miremex.ui.MainActivity;
import com.miremex.ui.common.SharePop;
import com.miremex.ui.jd.user_center.AgreementActivity;
import com.miremex.ui.usercenter.FeedBackActivity;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.ui.usercenter.bean.UserInfoModel;
import com.miremex.util.AppDataHelper;
import com.miremex.util.EventUtil;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.cache.CollectInfoUtil;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.HintViewHelperController;
import com.miremex.util.nfts.net.GetCartCountNetData;
import com.miremex.util.nfts.net.GetInfoDetailNetData;
import com.miremex.util.nfts.net.GetInfoReviewListNetData;
import com.miremex.util.nfts.net.GetMayLikeInfoListNetData;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.util.pingfen.PingfenUtils;
import com.miremex.view.ChangeColorIconWithText;
import com.miremex.view.NoScrollListView;
import com.miremex.view.button.NeosButtonFlatLocal;
import com.miremex.view.pop_window.PopHintView;
import com.miremex.view.tipsview.BitmapTopTipsView;
import com.miremex.view.tipsview.TipsModel;
import com.miremex.view.tipsview.TipsView;
import com.miremex.view.topbar.BybTopbarCompat;
import com.miremex.view.topbar.ImageViewClickable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailActivity extends BackBnBaseActivityV2 implements View.OnClickListener {

	/**
	 * Kept so finish() can check whether MainActivity is still in the stack.
	 */
	AppManager appManager = AppManager.getAppManager();
	FirstTimeUtil firstTimeUtil;

	/**
	 * Set from the "infoid" extra in onCreate; it is 0 when the extra is absent and is sent
	 * unchanged to the detail, review, vote, star and may-like requests.
	 */
	public int infoID;

	@InjectView(R.id.btn_popup_vote)
	ChangeColorIconWithText btnPopupVote;//投票按钮

	@InjectView(R.id.btn_star)																				ChangeColorIconWithText btnStar;//收藏按钮
	@InjectView(R.id.mallname_layout_infodetail)															RelativeLayout mallName_layout;
	@InjectView(R.id.malllogo_tv_infodetail)																ImageView malllogo_tv;
	@InjectView(R.id.mallname_infodetail)																	TextView mallname_tv;
	@InjectView(R.id.infoimage_iv_infodetail)																ImageView infoimage_iv;
	@InjectView(R.id.webview_infodetail)																	WebView webview;
	@InjectView(R.id.roundProgressBar_infodetail)															ProgressBar round_pb;
	@InjectView(R.id.imageLoadedFailed_tv_infodetail)														TextView imagelaodedfailed_tv;
	@InjectView(R.id.content_ll_layout_info_detail)															LinearLayout content_ll_layout;
	@InjectView(R.id.content_layout_infodetail)																RelativeLayout content_layout;
	@InjectView(R.id.backtop_layout_infodetail)																LinearLayout backtoTop_layout;
	@InjectView(R.id.scrollview_infodetail)																	MyScrollView scrollview;
	@InjectView(R.id.hint_red_dot_cart)																		View hintReddotCart;
	@InjectView(R.id.tv_cart_count)																			TextView tvCartCount;
	@InjectView(R.id.tag_brightname_tv)																		TextView tag_brightname_tv;
	@InjectView(R.id.noreview_layout_infodetail)															LinearLayout noReviewLayout;
	@InjectView(R.id.ll_review)																				LinearLayout llReview;
	/**
	 * Filled by setvotecollectreviewData from the loaded model's review count.
	 */
	public int															reviewCount;

	@InjectView(R.id.btn_share)ImageViewClickable btnShare;
	@InjectView(R.id.btn_top_more)ImageViewClickable btnPopMore;
	@InjectView(R.id.btn_buying)NeosButtonFlatLocal btnBuying;
	@InjectView(R.id.btn_goto_mart)Button btnGotoMart;//前往商城

	@InjectView(R.id.reviewlist_header_more_tv)																TextView loadMoreReview_tv;


	@OnClick(R.id.btn_top_more)
	void popUpMore() {
		// popupWindowMenu is created in initViews, so this handler depends on onCreate having
		// finished.
		if (popupWindowMenu.isShowing()) {
			dismisPopMenu();
		} else {
			showPopMenu();
		}
	}

	/**
	 * Dims the activity window to half opacity, then drops the menu below the top bar, shifted so
	 * its right edge sits one padding in from the screen edge. Example: a 1080 px screen at
	 * density 3 gives popupWidth 450, so x = 1080 - 450 - padding.
	 */
	private void showPopMenu() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		popupWindowMenu.showAsDropDown(bybTopbarCompat,getResources().getDisplayMetrics().widthPixels-popupWidth-getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix), 0);

	}

	/**
	 * Restores full window opacity after dismissal; the popup's own dismiss listener does the same
	 * when it closes by an outside touch.
	 */
	private void dismisPopMenu() {
		popupWindowMenu.dismiss();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	@InjectView(R.id.maylike_layout_infodetail) LinearLayout maylike_layout;

	@InjectView(R.id.maylike_listview_infodetail) MyScrollListView maylike_listview;

	@InjectView(R.id.infotitle_infodetail) TextView infotitle_tv;

	@InjectView(R.id.price_infodetail)							TextView price_tv;

	@InjectView(R.id.nickname_infodetail)						TextView nickname_tv;
	@InjectView(R.id.infotime_infodetail)						TextView infotime_tv;
	@InjectView(R.id.shangpinyuanlianjie_layout)				LinearLayout shangpinyuanlianjie_layout;

	@InjectView(R.id.btn_goto_cart) ChangeColorIconWithText btnCart;

	@InjectView(R.id.tag_haiwaizhifa_tv)
	TextView tag_haiwaizhifa_tv;

	@InjectView(R.id.reviewlist_header_title_tv)
	TextView reviewTitle_tv;// 跟帖的条数

	/**
	 * Stays false until setValue runs; openMartPage and gotoView do nothing while it is false,
	 * because both read infodetailModel.
	 */
	private boolean isAsyncDataCompleteToFixNull = false;// Async数据处理貌似不完美，判断Async数据集是否加载完全，避免空指针

	private ArrayList<InfoListModel> maylikelist;
	private UserInfoModel userinfoModel;

	private InfoDetailActivity baseActivity;
	private ConfigUtil config;
	private UserDataUtil userDataUtil;

	private SharePop popShare;
	private InfoDetailModel infodetailModel;
	/**
	 * Chooses what btn_goto_mart does. setValue sets it to true when the purchasing flag is 1 and
	 * false when it is 2; any other value keeps the previous setting.
	 */
	private boolean isDaigouAvail = false;
	private MayLikeAdapter maylikeApdapter;

	private GetInfoDetailNetData getInfoDetailNetData;
	private GetMayLikeInfoListNetData getMayLikeInfoListNetData;
	private GetCartCountNetData getCartCountNetData;

	private GetInfoReviewListNetData getInfoReviewListNetData;

	private BybTopbarCompat bybTopbarCompat;
	private AppDataHelper appDataHelper;
	private ListView lvPop;
	private MyPopListAdapter popListAdapter;

	/**
	 * These four values must match the order in which initDatas adds items to popMenuBeans,
	 * because the menu click handler switches on the list position.
	 */
	static final int POP_MENU_SHARED = 0;
	static final int POP_MENU_MAIN_PAGE = 1;
	static final int POP_MENU_CONSULT = 2;
	static final int POP_MENU_HELP = 3;
	@InjectView(R.id.lv_review)
	NoScrollListView lvReview;
	@InjectView(R.id.iv_tujiaren)
	ImageView ivTuijianren;
	private View popMenuView;
	private List<PopMenuBean> popMenuBeans;
	private PopupWindow popupWindowMenu;
	private View rootView;
	/**
	 * Width in pixels of the more menu, computed in initViews and reused by showPopMenu for the x
	 * offset.
	 */
	int popupWidth;
	int paddingRight;
	PopHintView popHintView;

	public View getRootView() {
		return rootView;
	}

	@OnClick(R.id.loadmore_review_layout)
	void showMoreReview() {
		UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
	}
	@OnClick(R.id.btn_goto_cart)
	void goToCart() {
		UIHelper.gotoHomeView(baseActivity, 27);
	}
	@OnClick(R.id.zhidalianjie_layout)
	void zhidalianjie() {
		EventUtil.onEvent(baseActivity,EventUtil.EventID.DetailCommodityLinkClick);
		openMartPage(null);
	}
	@OnClick(R.id.qiangshafa_bn)
	void qiangshafa() {
		UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
	}

	/**
	 * Bridge object exposed to page scripts as "mWebViewImageListener" in setValue. The rewritten
	 * img tags call onImageClick with the original image URL, and this opens the zoom dialog
	 * unless the URL contains "videoicon".
	 */
	public class OnWebViewImageListener {
		@JavascriptInterface
		public void onImageClick(String bigImageUrl)
		{
			if (bigImageUrl != null && !bigImageUrl.contains("videoicon")) {
				UIHelper.showImageZoomDialog(baseActivity, bigImageUrl);//显示图片弹窗
			}
		}
	}

	private Handler starHandler;

	/**
	 * Handles the result of a star request started from onClick. Codes 2 and 27 mark the item
	 * collected and add infoID to the user's local collected cache. Codes 3 and 28 remove it. Code
	 * 29 resets the button and shows a network toast. Every message first dismisses the progress
	 * dialog that onClick opened.
	 */
	private void initHandler(final Context mContext) {
		starHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissPGDialog();
				switch (msg.what) {
					case 2:
					case 27:
						LogUtils.d("Star Success");
						btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
						btnStar.setIconAlpha(1);
						btnStar.setTitle("已收藏");
						// userinfoModel was set in onClick just before the request, so it refers
						// to the same logged-in user here.
						CollectInfoUtil.getCollectInfoUtil(baseActivity,userinfoModel.getUserID()).addInfoID(infoID);
						break;
					case 3:
					case 28:
						CollectInfoUtil.getCollectInfoUtil(baseActivity,userinfoModel.getUserID()).removeInfoID(infoID);
						btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
						btnStar.setIconAlpha(0);
						btnStar.setTitle("收藏");
						LogUtils.d("Star Remove");
						break;
					case 29:
						btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
						btnStar.setIconAlpha(0);
						btnStar.setTitle("收藏");
						UIHelper.showToast(mContext, "貌似网络不给力");
						break;
					default:
						break;
				}

			}
		};
	}

	public AppDataHelper getAppDataHelper(){
		return appDataHelper;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.d("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content layout must be set before the hint controller and the initViewID lookups can
		// find their views.
		setContentLayout(R.layout.activity_info_detatil);
		mHintViewHelperController = new HintViewHelperController(content_ll_layout);
		hideTopBar();
		baseActivity = this;
		config = ConfigUtil.getInstance(this);
		userDataUtil = UserDataUtil.getInstance(this);
		appUtil = GlobalContext.getInstance();
		appDataHelper =  AppDataHelper.getAppDataHelper(getApplicationContext());
		// The Associates API is initialised here so openMartPage can later get its link service.
		AssociatesAPI.initialize(new AssociatesAPI.Config((AppMetaData.getAppMetaData(this)).amazon_AppKey(), baseActivity));
		firstTimeUtil = new FirstTimeUtil(baseActivity);
		getInfoDetailNetData = new GetInfoDetailNetData(baseActivity);
		getMayLikeInfoListNetData = new GetMayLikeInfoListNetData(this);
		getCartCountNetData = new GetCartCountNetData(this);
		getInfoReviewListNetData = new GetInfoReviewListNetData(this);
		changeBarTheme(1);
		// The steps below run in a fixed order: initDatas fills popMenuBeans before initViews
		// builds the menu adapter, and initViews creates lvPop and popupWindowMenu before
		// setListener attaches listeners to them.
		infoID = getIntent().getIntExtra("infoid", 0);
		initViewID();
		initHandler(baseActivity);
		initDatas();
		initViews();
		setListener();
		setMayLikeInfoListNetDataListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only re-registers the cart-count listener; the count itself is requested in setValue
		// when the user is logged in.
		initAsyncDatas_CartCount();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Shows the buy-button tip at most once per install. The first-time flag is cleared before the
	 * tip is scheduled, and the tip appears one second later so the button has been laid out by
	 * then.
	 */
	public void initTipsView() {

		if (firstTimeUtil.isFirstTimeShowLijigoumaiTips()) {
			final List<TipsModel> tipsModelList = new ArrayList<TipsModel>();
			firstTimeUtil.setIsFirstTimeShowLijigoumaiTips(false);
			tipsModelList.add(new TipsModel(btnGotoMart, "sda", 2, 2));
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					BitmapTopTipsView tipsView = new BitmapTopTipsView(baseActivity, tipsModelList);
					tipsView.setBitMapResID(R.drawable.tips_dianjilijigoumai);
					tipsView.setMarginRight(50);
					tipsView.show(baseActivity);
					tipsView.setOnTipsViewClickListener(new TipsView.OnTipsViewClickListener() {

						@Override
						public void dismiss() {
							DebugUtil.i("TipsView", "dismiss");
						}
					});

				}
			}, 1000);

		}

	}

	/**
	 * Registers how the review request's results are shown; the request itself is issued one
	 * second after setValue. The button label depends on the model's total review count rather
	 * than the returned list. Example: 7 reviews gives the load-more label, and 3 reviews gives
	 * the write-review label.
	 */
	private void initNeosReviewAsyncData() {

		getInfoReviewListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {

			@Override
			public void onRefreshListDataSuccess(Object data) {
				llReview.setVisibility(View.VISIBLE);
				ArrayList<ReviewModel> mData = (ArrayList<ReviewModel>) data;

				if (infodetailModel.getInfoReview() > 5) {
					loadMoreReview_tv.setText("加载更多评论");
				} else {
					loadMoreReview_tv.setText("写评论");
				}
				ReviewListAdapter reviewListAdapter = new ReviewListAdapter(baseActivity, mData);
				lvReview.setAdapter(reviewListAdapter);
				reviewTitle_tv.setText(infodetailModel.getInfoReview() + "个跟帖");

				lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						UIHelper.showInfoReviewActivity(baseActivity, baseActivity.getInfodetailModel());
					}
				});

			}

			@Override
			public void onRefreshListDataEmpty() {
				// No reviews hides the list and shows the empty-review layout.
				llReview.setVisibility(View.GONE);
				noReviewLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onRefreshListDataTimeOut() {

			}

		});
	}

	/**
	 * Builds the more menu from popMenuBeans, which must already be filled by initDatas. The popup
	 * is 150 dp wide, for example 300 px at density 2, and wraps its height.
	 */
	private void initViews() {
		popMenuView = LayoutInflater.from(this).inflate(R.layout.pop_more_menu, null);
		lvPop = (ListView) popMenuView.findViewById(R.id.lv_menu);
		popListAdapter = new MyPopListAdapter(this, popMenuBeans, R.layout.pop_more_menu_item);
		lvPop.setAdapter(popListAdapter);
		rootView = findViewById(R.id.root_view);
		popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		int popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
		popupWindowMenu = new PopupWindow(popMenuView, popupWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindowMenu.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
		popupWindowMenu.setOutsideTouchable(true);
		popupWindowMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_menu));
	}

	/**
	 * Makes the main image a square as wide as the screen; for example, a 1080 px screen gives a
	 * 1080 × 1080 image. JavaScript must be on for the lazy-load script and the image-click bridge
	 * that setValue injects.
	 */
	private void initViewID() {
		bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
		maylike_listview.setFocusable(false);
		webview.getSettings().setJavaScriptEnabled(true);
	 	int screenWidth = baseActivity.getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度
		infoimage_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
		infoimage_iv.setMaxHeight(screenWidth);
	}

	private void setListener() {
		bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {

			@Override
			public void onLeftClick() {
                exit();
			}

			@Override
			public void onTitleClick() {
			}

			@Override
			public void onRightClick() {
			}

			@Override
			public void onTitleLongClick() {
				UIHelper.showToast(getApplicationContext(), infoID + "");
			}
		});

		lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismisPopMenu();
				// position maps to the POP_MENU_ constants only because initDatas adds the items
				// in that order.
				switch (position) {
					case POP_MENU_SHARED:
						showShareView();
						break;
					case POP_MENU_MAIN_PAGE:
						goBackTo(MainActivity.class);
                        finish();
						break;
					case POP_MENU_CONSULT:
						if (infodetailModel != null) {
							// The consult screen needs the loaded model, so it is guarded by the
							// null check.
							UIHelper.showConsultActivity(InfoDetailActivity.this, 168921, "好价汇", infodetailModel);
						} else {
							UIHelper.showToast(InfoDetailActivity.this, "信息未加载完成");
						}
						break;
					case POP_MENU_HELP:
						Intent helpActivity = new Intent();
						helpActivity.setClass(InfoDetailActivity.this, AgreementActivity.class);
						helpActivity.putExtra("Title", "帮助");
						helpActivity.putExtra("Url", "http://www.deals.example/web/help.html");
						startActivity(helpActivity);
						break;
					default:
						break;
				}


			}
		});

		// Restores window opacity however the menu closes, including by an outside touch, which
		// does not go through dismisPopMenu.
		popupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				LogUtils.d("");
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});

		// A focusable popup receives the back key and outside touches, which lets it be dismissed
		// without reaching the activity's views.
		popupWindowMenu.setFocusable(true);
		popupWindowMenu.setTouchable(true);
		popupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
		popupWindowMenu.setOutsideTouchable(true);

		btnGotoMart.setOnClickListener(this);
		btnPopupVote.setOnClickListener(this);
		btnBuying.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnStar.setOnClickListener(this);
		imagelaodedfailed_tv.setOnClickListener(this);
		backtoTop_layout.setOnClickListener(this);
		mallName_layout.setOnClickListener(this);
		infoimage_iv.setOnClickListener(this);

		maylike_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses the list kept from the last may-like result, so positions index the same
				// data as the adapter.
				UIHelper.gotoView(maylikelist.get(position).getInfoUrl(), maylikelist.get(position).getInfoTitle(), baseActivity);
				EventUtil.onEvent(baseActivity,EventUtil.EventID.CommodityMayLikeClick);
			}
		});
		// Hides the back-to-top button at the top of the scroll and shows it anywhere else.
		scrollview.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int x, int y, int oldxX, int oldY) {
				if (scrollview.isAtTop()) {
					backtoTop_layout.setVisibility(View.GONE);
				} else {
					backtoTop_layout.setVisibility(View.VISIBLE);
				}

			}
		});

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after the content HTML from setValue has loaded, so infodetailModel is set
				// when refreshMaylikeData reads it.
				refreshMaylikeData();// 加载“喜欢该商品的人也喜欢”的数据
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugUtil.i("shouldOverrideUrlLoading", url);
				// Every link followed inside the content opens in the app's own view, and
				// returning true keeps the WebView on the item content.
				UIHelper.gotoView(url, "商品推荐", baseActivity);
				return true;
			}
		});

		getInfoDetailNetData.setOnBeanDataListener(new OnBeanDataListener<InfoDetailModel>() {

			@Override
			public void onSuccess(InfoDetailModel detailModel) {
				setValue(detailModel);
			}

			@Override
			public void onEmpty() {
				showEmptyView("对不起，商品可能已下架", "",R.drawable.icon_zhaobudaoshangpin);
			}

			@Override
			public void onTimeout() {
				// The retry button calls onRefresh, which shows the loading bar again and
				// re-requests the detail.
				showNetErrorView(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onRefresh();
					}
				});
			}

			@Override
			public void onComplete() {
				// Hides the loading bar whichever of success, empty or timeout occurred.
				hideLoadingBar();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_share:
				showShareView();
				break;
			case R.id.imageLoadedFailed_tv_infodetail:
				// Tapping the failed-image label retries the image load.
				setInfoImage(infodetailModel);
				break;
			case R.id.infoimage_iv_infodetail:
				if (infodetailModel != null) {
					UIHelper.showImageZoomDialog(baseActivity, infodetailModel.getMainImage());
				}
				break;
			case R.id.mallname_layout_infodetail:
				UIHelper.showInfoListActivity(baseActivity, infodetailModel.getMallName(), InfoListParams.creatWithChanelIDAndMallUrl(101, infodetailModel.getMallUrl()), true);
				break;
			case R.id.backtop_layout_infodetail:
				scrollview.smoothScrollTo(0, 0);
				backtoTop_layout.setVisibility(View.GONE);
				break;

			case R.id.btn_popup_vote:

				// Voting needs a logged-in user and a loaded model; the result arrives in handler
				// as code 21 or 23.
				if (userDataUtil.isLogin()) {
					if (infodetailModel != null) {
						userinfoModel = userDataUtil.getUserInfo();
						appDataHelper.Vote(infoID, userinfoModel.getUserID(), userinfoModel.getUserName(), "1",
								handler);
					}
				} else {
					UIHelper.showLoginDialog(baseActivity);
				}

				break;

			case R.id.btn_star:
				// Starring needs a logged-in user and a loaded model; starHandler dismisses the
				// progress dialog shown here when the result arrives.
				if (userDataUtil.isLogin()) {

					if (infodetailModel != null) {
						userinfoModel = userDataUtil.getUserInfo();
						InfoDetailUIHelper.doStarInfo(baseActivity,infoID, starHandler);
						showPGDialog("正在收藏...");

					}
				} else {
					UIHelper.showLoginActivity(InfoDetailActivity.this);
				}
				break;


			case R.id.btn_goto_mart:
				// When purchasing is available, the button opens the tag-select screen for this
				// item; otherwise it goes through openMartPage.
				if (isDaigouAvail) {
					String strInfoDetalUrl = infodetailModel.getInfoUrl();
					UIHelper.showCommodityTagSelectActivity(baseActivity, strInfoDetalUrl, infoID, infodetailModel.getCatUrl());
				} else {
					openMartPage(null);
				}
				break;
			case R.id.button_tips:
				onRefresh();
				break;
		}

	}

	/**
	 * Opens the item's source page, but only after the detail has loaded. A redirect URL
	 * containing the retailer host has its product id pulled out by a look-behind regex: 9 or more
	 * letters and digits right after "product/". For example, ".../product/B00XYZ1234?x" yields
	 * "B00XYZ1234", which is opened through the Associates link service. Any other URL goes
	 * through gotoView. If the API was not initialised, the exception is only printed.
	 */
	public void openMartPage(View view) {
		if (isAsyncDataCompleteToFixNull) {
			String redirectUrl = infodetailModel.getRedirectUrl();
			if (redirectUrl.toLowerCase().contains("amazon.com")) {
				String amazonid = RedirectUtil.GetParamFromUrl("(?<=(product/))([A-Za-z\\d]{9,})", redirectUrl);
				if (("".equals(amazonid)) && (amazonid.length() <= 5)) {
					gotoView();
				} else {
					OpenProductPageRequest request = new OpenProductPageRequest(amazonid);
					try {
						LinkService linkService = AssociatesAPI.getLinkService();
						linkService.openRetailPage(request);
					} catch (NotInitializedException e) {
						e.printStackTrace();
					}
				}
			} else {
				gotoView();
			}
		}
	}

	/**
	 * Picks one of three destinations. If the redirect URL contains the app's own host, it opens
	 * in the in-app view. If checkIsQuan matches, the coupon list opens. Otherwise a mall view
	 * opens on the go-base URL plus the id and a slash; for example, id 1234 gives base + "1234/".
	 */
	private void gotoView() {
		if (isAsyncDataCompleteToFixNull) {
			String title = infodetailModel.getInfoTitle();
			if (infodetailModel.getRedirectUrl().contains("deals.example")) {
				UIHelper.gotoView(infodetailModel.getRedirectUrl(), title, baseActivity);
			} else {
				if (checkIsQuan(infodetailModel.getRedirectUrl())) {
					UIHelper.showQuanListActivity(baseActivity, "");
				} else {
					String url = StaticDataUtil.getGOBASEURL() + infodetailModel.getInfoID() + "/";
					UIHelper.showMallViewActivity(baseActivity, url, title);
				}
			}
		}
	}

	private boolean checkIsQuan(String url) {
		String infoUrl = url.replace("http://", "");
		return infoUrl.matches("quan.deals.example(/)?$") || infoUrl.matches("quan.deals.example/\\?page=(\\d+)(/)?$") || infoUrl.matches("quan.deals.example/mall/([^/]+)(/)?");
	}

	/**
	 * @Title: showShareView
	 * @Description: 点击分享按钮时弹出分享界面，向分享布局设置值
	 */
	public void showShareView() {
			// Sharing needs the loaded model; the share URL is built from the item id, and the
			// text combines the title and the price.
			if (infodetailModel != null) {
				String ShareUrl = "http://m.deals.example/detail/" + infodetailModel.getInfoID() + "/";
				String InfoTitle = infodetailModel.getInfoTitle();
				String InfoPrice = infodetailModel.getCommodityPrice();
				String ShareContent = InfoTitle + " " + InfoPrice;
				popShare = new SharePop(this, ShareUrl, ShareContent, InfoTitle, infodetailModel.getMainImage());

				// 分享到新浪微博的描述
				popShare.setWeiboShareContent("#好价汇#【" + InfoTitle + " " + InfoPrice + "】  " + ShareUrl);
				// 分享到朋友圈的描述
				popShare.setCircleContent("好价汇 | " + ShareContent);
				// 显示的布局和位置
				popShare.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
			} else {
				UIHelper.showToast(this, "信息未加载完成");
			}

	}

	/**
	 * Receives vote results from appDataHelper.Vote; every message also hides the loading bar.
	 * Code 21 shows the model's like count plus one without changing the model. Example: isGood 12
	 * gives a title of "赞 13".
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingBar();
			super.handleMessage(msg);
			switch (msg.what) {
				case 23:
					UIHelper.showToast(baseActivity, "已点赞");
					break;

				case 21:
					if (infodetailModel != null) {
						int good = infodetailModel.getIsGood();
						int bad = infodetailModel.getIsBad();
						String result = (good + 1) + "";
						btnPopupVote.setBitmapResource(R.drawable.zan_gray_2x);
						btnPopupVote.setIconAlpha(1f);
						btnPopupVote.setTitle("赞 " + result);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * @Title: initDatas
	 * @Description: 初始化弹出菜单数据，请求网络
	 */
	private void initDatas() {
		// The menu items are added in the same order as the POP_MENU_ constants, then onRefresh
		// starts the detail request.
		paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		popMenuBeans = new ArrayList<>();
		popMenuBeans.add(new PopMenuBean(POP_MENU_SHARED,R.drawable.icon_share_grey,"分享"));
		popMenuBeans.add(new PopMenuBean(POP_MENU_MAIN_PAGE,R.drawable.shouye2x,"首页"));
		popMenuBeans.add(new PopMenuBean(POP_MENU_CONSULT,R.drawable.zixun2x,"咨询"));
		popMenuBeans.add(new PopMenuBean(POP_MENU_HELP,R.drawable.bangzhu2x,"帮助"));
		onRefresh();
	}

	/**
	 * Called only from the detail request's success callback. It stores the model first, because
	 * the rest of this method and many click handlers read infodetailModel.
	 */
	private void setValue(InfoDetailModel infodetailmodel) {
		isAsyncDataCompleteToFixNull = true;

		this.infodetailModel = infodetailmodel;
		baseActivity.setInfodetailModel(infodetailModel);

		if (isAsyncDataCompleteToFixNull) {
			content_layout.setVisibility(View.VISIBLE);
			setInfoImage(infodetailmodel);
			String mallname = infodetailmodel.getMallName();
			String price = infodetailmodel.getCommodityPrice();
			if ("".equals(mallname.trim())) {
				mallName_layout.setVisibility(View.GONE);
				mallname_tv.setVisibility(View.GONE);
			} else {
				mallName_layout.setVisibility(View.VISIBLE);
				mallname_tv.setVisibility(View.VISIBLE);
			}
			if ("".equals(price.trim())) {
				price_tv.setVisibility(View.GONE);
			}

			infotitle_tv.setText(Html.fromHtml(infodetailmodel.getInfoTitle()));
			price_tv.setText(Html.fromHtml(infodetailmodel.getCommodityPrice()));
			String name = "";
			// The nickname is preferred, then the editor name; with neither, only the time line is
			// shown, and ivTuijianren is hidden further down.
			if (!infodetailmodel.getNickname().equals("")) {
				name = "推荐人：" + infodetailmodel.getNickname();
			} else if (!infodetailmodel.getEditorName().equals("")) {
				name = "小编：" + infodetailmodel.getEditorName();
			}
			nickname_tv.setText(name + "\n" + TimeFormatUtil.FormatTime(infodetailmodel.getUpdateTime()));

			// Nation value 1 gets the truck icon and the plain mall name; any other value gets the
			// plane icon, plus a suffix when the purchasing flag is 1.
			if (infodetailmodel.getInfoNation() == 1) {
				malllogo_tv.setImageResource(R.drawable.icon_truck_black);
				mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()));

			} else {
				malllogo_tv.setImageResource(R.drawable.icon_plane_black);
				if (infodetailmodel.getIsPurchasing() == 1) {
					mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()) + "供货");
				} else {
					mallname_tv.setText(Html.fromHtml(infodetailmodel.getMallName()));

				}
			}
			if (TextUtils.isEmpty(infodetailmodel.getBrightName())) {
				tag_brightname_tv.setVisibility(View.GONE);
			} else {
				tag_brightname_tv.setVisibility(View.VISIBLE);
				tag_brightname_tv.setText(infodetailmodel.getBrightName());
			}
			setvotecollectreviewData(infodetailmodel);// 设置点赞、跟帖、收藏样式
			// The item HTML is wrapped in a page that loads the bundled stylesheet, jQuery and the
			// lazyload plugin, and runs lazyload with a fade-in on every img.
			String cssstyle = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\">";
			String body = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>" + cssstyle + "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.js\"></script>"
					+ "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery.lazyload.min.js\"></script> "
					+ "<script type=\"text/javascript\" charset=\"utf-8\"> $(function() { $(\"img\").lazyload({effect       : \"fadeIn\"}); });</script>"
					+ "</head>" + "<body><div id=\"contenttext\">" + infodetailmodel.getInfoContent() + "</div></body></html>";

			//去掉标签之间的空白
			body = body.replaceAll("(>\\s+<)", "><");

			//去掉图片的width,height属性
			body = body.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*\\S+", "$1");
			body = body.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*\\S+", "$1");

			//添加图片点击事件
			body = body.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");

			// 组装图片的一些属性
			body = body.replaceAll("<img[^>]+src", "<img class=\"lazy\" src=\"file:///android_asset/detailplaceholder.png\" width=\"640\" heigh=\"480\" data-original");
			// The text zoom follows the user's saved text size from ConfigUtil.
			webview.getSettings().setTextZoom(config.getTextSize());
			DebugUtil.i("body", body + "");
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webview.setVerticalScrollBarEnabled(false);
			webview.setHorizontalScrollBarEnabled(false);
			webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

			// 获取图片信息，用于 webview的图片点击事件
			webview.addJavascriptInterface(new OnWebViewImageListener(), "mWebViewImageListener");

			webview.getSettings().setBuiltInZoomControls(false);
			webview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
			if ((infodetailModel.getNickname().trim().equals("")) && infodetailModel.getEditorName().trim().equals("")) {
				ivTuijianren.setVisibility(View.INVISIBLE);
			}

			// The review listener is installed before the delayed review request below, so the
			// result has a receiver.
			initNeosReviewAsyncData();
			initAsyncDatas_CartCount();

			// 跟帖数据延迟加载
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getInfoReviewListNetData.refresh(infoID, 1, 1, 5);
				}
			}, 1000);

			// 登录后加载购物车数量
			if (userDataUtil.isLogin()) {
				String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
				String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
				getCartCountNetData.getData(p_iUserID, p_strPwd);
			}

			// Purchasing flag 1 shows the buy label, the overseas tag and the source-link row, and
			// schedules the one-time tip. Flag 2 hides them and labels the button as the source
			// link.
			if (infodetailmodel.getIsPurchasing() == 1) {
				tag_haiwaizhifa_tv.setVisibility(View.VISIBLE);
				btnGotoMart.setText("立即购买");
				btnGotoMart.setBackgroundColor(baseActivity.getResources().getColor(R.color.orangecolor));
				btnGotoMart.setVisibility(View.VISIBLE);
				shangpinyuanlianjie_layout.setVisibility(View.VISIBLE);

				btnBuying.setVisibility(View.GONE);
				isDaigouAvail = true;
				initTipsView();

			} else if (infodetailmodel.getIsPurchasing() == 2) {
				tag_haiwaizhifa_tv.setVisibility(View.GONE);
				btnBuying.setVisibility(View.GONE);
				isDaigouAvail = false;
				btnGotoMart.setText("商品原链接");
				shangpinyuanlianjie_layout.setVisibility(View.GONE);
				btnGotoMart.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Sets the like title and review count. For a logged-in user, it also sets the star state from
	 * the local collected-id cache rather than from the server model; a logged-out user keeps the
	 * layout's default star.
	 */
	private void setvotecollectreviewData(InfoDetailModel infodetailmodel) {

		int isgood = infodetailmodel.getIsGood();
		btnPopupVote.setTitle("赞 " + isgood);

		baseActivity.setReviewCount(infodetailmodel.getInfoReview());

		if (userDataUtil.isLogin()) {
			userinfoModel = userDataUtil.getUserInfo();
			if(CollectInfoUtil.getCollectInfoUtil(baseActivity,userinfoModel.getUserID()).isHasCollectByInfoID(infoID)){
				btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
				btnStar.setIconAlpha(1);
				btnStar.setTitle("已收藏");
			}else{
				btnStar.setBitmapResource(R.drawable.shoucang_gray_2x);
				btnStar.setIconAlpha(0);
				btnStar.setTitle("收藏");
			}
		}

	}

	/**
	 * Used for the first load and for retries from the failed label. The spinner is shown and the
	 * failed label hidden until Picasso reports a result. An empty image URL skips the request and
	 * shows the failed label at once.
	 */
	private void setInfoImage(InfoDetailModel infodetailmodel) {
		if (infodetailmodel != null) {
			round_pb.setVisibility(View.VISIBLE);
			imagelaodedfailed_tv.setVisibility(View.GONE);
			String imageUrl = infodetailmodel.getMainImage();
			if (!TextUtils.isEmpty(imageUrl)) {
				Picasso.with(baseActivity).load(imageUrl).into(infoimage_iv, new com.squareup.picasso.Callback() {

					@Override
					public void onSuccess() {
						// The callback can arrive after the views have been released, so it checks
						// the field before touching views.
						if (infoimage_iv != null) {
							infoimage_iv.setClickable(true);
							round_pb.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError() {
						if (infoimage_iv != null) {
							round_pb.setVisibility(View.GONE);
							imagelaodedfailed_tv.setVisibility(View.VISIBLE);
							infoimage_iv.setClickable(false);
						}
					}
				});
			} else {
				round_pb.setVisibility(View.GONE);
				imagelaodedfailed_tv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * @Title: onRefresh
	 * @Description: 显示加载框，请求商品详情
	 * */
	public void onRefresh() {
		// Also the retry path from the error view and the tips button.
		showLoadingBar();
		getInfoDetailNetData.getDataWithInfoID(infoID);
	}

	/**
	 * @Title: refreshMaylikeData
	 * @Description: 截取信息详情的caturl调用异步任务刷新喜欢该商品的人也喜欢的数据
	 */
	private void refreshMaylikeData() {
		// A comma-separated category URL is reduced to its first non-empty segment. Example:
		// ",12,34" splits into "", "12", "34" and gives "12". A value without a comma is used
		// whole.
		String tempcaturl = infodetailModel.getCatUrl();
		if (tempcaturl.contains(",")) {
			String[] caturlarray = tempcaturl.split(",");
			for (String caturl : caturlarray) {
				if (!TextUtils.isEmpty(caturl)) {
					tempcaturl = caturl;// 取第一个不为空的caturl
					break;
				}
			}
		}
		getMayLikeInfoListNetData.refresh(infoID, infodetailModel.getInfoType(), infodetailModel.getHomeShow(), 5, tempcaturl, "");
	}

	/**
	 * @Title: setMayLikeInfoListNetDataListener
	 * @Description: 设置喜欢该商品的人也喜欢异步任务的监听器
	 */
	private void setMayLikeInfoListNetDataListener() {
		getMayLikeInfoListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {

			@Override
			public void onRefreshListDataSuccess(Object data) {
				// The list is kept so the item-click listener can resolve positions against the
				// same data.
				maylikelist = (ArrayList<InfoListModel>) data;
				maylikeApdapter = new MayLikeAdapter(baseActivity, maylikelist);
				maylike_listview.setAdapter(maylikeApdapter);
				maylike_layout.setVisibility(View.VISIBLE);

			}

			@Override
			public void onRefreshListDataEmpty() {

			}

			@Override
			public void onRefreshListDataTimeOut() {

			}
		});
	}

	/**
	 * @Title: initAsyncDatas_CartCount
	 * @Description: 设置请求购物车数量异步任务监听器
	 */
	public void initAsyncDatas_CartCount() {
		// Replaces the cart-count listener each time it is called. "0" hides the red dot, and any
		// other string is shown as the count.
		getCartCountNetData.setOnStringDataListener(new StringDataListener() {

			@Override
			public void onQuerySuccess(String result) {
				if (result.equals("0")) {
					hintReddotCart.setVisibility(View.INVISIBLE);
				} else {
					hintReddotCart.setVisibility(View.VISIBLE);
					tvCartCount.setText("" + result);
				}
			}

			@Override
			public void onQueryTimeout() {

			}

			@Override
			public void onQueryEmpty() {

			}

			@Override
			public void onQueryComplete() {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending vote and star messages are dropped so they do not update views after destroy.
		handler.removeCallbacksAndMessages(null);
		starHandler.removeCallbacksAndMessages(null);
		getInfoDetailNetData.closeListener();
		getMayLikeInfoListNetData.closeListener();
		getCartCountNetData.closeListener();
		getInfoReviewListNetData.closeListener();
		// Stops the main-image request so its callback does not run against this activity
		// afterwards.
		Picasso.with(baseActivity).cancelRequest(infoimage_iv);
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		LogUtils.d("");
		// On back, any hint popup is closed. An open menu is closed and the key is consumed.
		// Otherwise exit() runs the finish() flow with the rating prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popHintView != null){
				popHintView.dismiss();
			}
			if (popupWindowMenu.isShowing()) {
				dismisPopMenu();
				return true;
			}

            exit();
		}

        return false;
	}

    public void exit() {
        finish();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			// Request code 20 with RESULT_OK shows a login-success toast.
			case 20:
				if (resultCode == RESULT_OK) {
					UIHelper.showToast(InfoDetailActivity.this, "登录成功");
				}
				break;

			default:
				break;
		}
	}

	public InfoDetailModel getInfodetailModel() {
		return infodetailModel;
	}

	public void setInfodetailModel(InfoDetailModel infodetailModel) {
		this.infodetailModel = infodetailModel;
	}

	public GlobalContext getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(GlobalContext appUtil) {
		this.appUtil = appUtil;
	}

	/**
	 * Closing may first show the rating dialog. Once the static hasPinfen flag is set, the
	 * activity finishes directly. Otherwise each close is counted, and the activity finishes only
	 * when the dialog is not shown. Refusing sets the flag and calls finish again, which then
	 * takes the direct path. Choosing to rate opens the store page and sets the flag without
	 * finishing.
	 */
	@Override
	public void finish() {
		PingfenUtils pingfenUtils = PingfenUtils.newInstance(InfoDetailActivity.this);
		if (GlobalContext.hasPinfen) {
			super.finish();
		} else {
			pingfenUtils.addInfoDetailBackTime();
			boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {
				@Override
				public void onClickJujue() {
					GlobalContext.hasPinfen = true;
					InfoDetailActivity.this.finish();
				}

				@Override
				public void onClickPingfen() {
					try {
						String str = "market://details?id=" + getPackageName();
						Uri uri = Uri.parse(str);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						GlobalContext.hasPinfen = true;
					} catch (Exception e) {
					}
				}

				@Override
				public void onClickTijianyi() {
					Intent feedbackIntent = new Intent(InfoDetailActivity.this, FeedBackActivity.class);
					startActivity(feedbackIntent);
				}
			});
			if (!isShowing) {
				super.finish();
			}
		}
		// When the activity is really finishing and AppManager reports no MainActivity, the splash
		// screen opens so the user is not dropped out of the app.
		if (isFinishing() && !appManager.isActivityExist(MainActivity.class)) {
			UIHelper.showSplashActivity(InfoDetailActivity.this);
		}
	}
}
