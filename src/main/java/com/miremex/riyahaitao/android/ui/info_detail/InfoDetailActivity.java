/*
 * Hosts an item detail screen built from two fragments in a ViewPager: InfoDetailFragment at index
 * 0 and InfoReviewFragment at index 1. onCreate reads the item data from Intent extras, then wires
 * views, listeners and the pager in a fixed order. Page changes flow through pageListener, which
 * records the current index, resizes the two tab labels and reloads reviews when page 1 opens.
 * Back presses and the top bar's left button both go through exit(), which returns to page 0
 * before closing. finish() may be held back by a rating dialog, and it opens the splash screen
 * when MainActivity is no longer tracked.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.FragmentViewPagerAdapter;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.widget.AppMsg;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseFragmentActivity;
import com.miremex.riyahaitao.android.ui.MainActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.pingfen.PingfenUtils;
import com.miremex.riyahaitao.android.view.pop_window.InfoDetailPop;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

public class InfoDetailActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener {

	private ViewPager mViewPager;

	private TextView tvTabShangpin;

	private TextView tvTabPinglun;

	private BybTopbarCompat bybTopbarCompat;
	private ConfigUtil configUtil;

	public DisplayImageOptions options;
	public AnimateFirstDisplayListener animateListener;
	public String infoTitle;
	public String barTitle;
	/**
	 * Pixel sizes read from dimension resources in initData; they must be set before initViews and
	 * selectTopTab use them.
	 */
	int tabTextSizeOn;
	int tabTextSizeOff;
	public int infoID;

	private InfoDetailPop popMenu;

	/**
	 * 评论条数
	 */
	public int reviewCount;

	private InfoDetailModel infodetailModel;

	/**
	 * Order matters: several methods cast fragments.get(0) to InfoDetailFragment and
	 * fragments.get(1) to InfoReviewFragment.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private GlobalContext appUtil;

	/**
	 * 判断是否滑动
	 */
	private GestureDetector gd;
	private boolean canSwipeBack;

	private ImageButton morebn;
	private ImageButton backbn;

	private SeekBar seekbar;

	private UMSocialService mController;
	/**
	 * Only onPageSelected updates this index; exit() reads it to decide between switching pages
	 * and closing.
	 */
	private int currentPagerIndex = 0;

	private String fromtag = "";

	AppManager appManager = AppManager.getAppManager();

	private AppManager appmanager = AppManager.getAppManager();

	private View rootView;
	private AppDataHelper appDataHelper;

	public View getRootView() {
		return rootView;
	}

	public AppDataHelper getAppDataHelper() {
		return appDataHelper;
	}

	public ConfigUtil getConfigUtil() {
		return configUtil;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.d("");
	}

	/**
	 * The call order is required: initViewID finds the views that setListener and initData use,
	 * and initData computes the tab sizes that initViews applies.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_detatil);

		ButterKnife.inject(this);

		canSwipeBack = true;

		configUtil = ConfigUtil.getInstance(getApplicationContext());

		fragments = new ArrayList<Fragment>();

		appUtil = (GlobalContext) getApplication();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());

		options = new DisplayImageOptions.Builder()
				// 设置图片下载期间显示的图片
				.showImageOnLoading(R.color.transcolor)
				.showImageForEmptyUri(R.color.transcolor)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.color.transcolor)
				// 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中

				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		animateListener = new AnimateFirstDisplayListener();

		// The launching Intent must carry extras; if it has none, b is null and the next line
		// throws. A missing "infoid" reads as 0.
		Bundle b = getIntent().getExtras();
		infoTitle = b.getString("infotitle");
		barTitle = b.getString("bartitle");
		infoID = b.getInt("infoid");
		fromtag = b.getString("fromtag");

		gd = new GestureDetector(this, new GestureDetectorListener());

		initViewID();
		setListener();
		initData();
		// This share controller is also used in onActivityResult to route single sign-on
		// callbacks.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController.getConfig().closeToast();
		mController.getConfig().setDefaultShareLocation(false);

		initViews();
	}

	/**
	 * Opens MainActivity through the base class's overlay, passing page index 2 under
	 * "open_main_page_i".
	 */
	@OnClick(R.id.btn_goto_cart)
	void goToCart() {
		Bundle bundle = new Bundle();
		bundle.putInt("open_main_page_i", 2);
		overlay(MainActivity.class, bundle);
	}

	/**
	 * Starts the first tab in its selected text size, which matches the pager starting on page 0.
	 */
	private void initViews() {
		rootView = findViewById(R.id.root_view);
		tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
		tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);
		tvTabPinglun.setOnClickListener(this);
		tvTabShangpin.setOnClickListener(this);
	}

	/*
	 * 所有view的ID初始化
	 */
	private void initViewID() {

		mViewPager = (ViewPager) findViewById(R.id.mViewPager_infodetail);

		tvTabShangpin = (TextView) findViewById(R.id.tv_tab_shangpin);
		tvTabPinglun = (TextView) findViewById(R.id.tv_tab_pinglun);

		bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);

	}

	/*
	 * 设置监听事件
	 */
	private void setListener() {
		bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {

			@Override
			public void onTitleClick() {

			}

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				// The left top bar button acts the same as the back key.
				exit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tab_shangpin:
			setCurrentPageView(0);
			break;
		case R.id.tv_tab_pinglun:
			setCurrentPageView(1);
			break;
		default:
			break;
		}
	}

	private void initData() {


		DebugUtil.i("infoid", "" + infoID);
		fragments.add(new InfoDetailFragment());
		fragments.add(new InfoReviewFragment());
		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, fragments);
		adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int i) {
				System.out.println("Extra...i: " + i);
			}
		});


		mViewPager.setOnPageChangeListener(pageListener);


		getResources().getDisplayMetrics();
		// getDimension returns pixels as a float; the cast truncates, so 15.75 becomes 15.
		tabTextSizeOn = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_selected);
		tabTextSizeOff = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_off);
	}

	/**
	 * Only positions 0 and 1 change the sizes; any other position leaves both labels as they were.
	 */
	private void selectTopTab(int position) {
		LogUtils.d("" + getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_selected));
		if (position == 0) {
			tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
			tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);
		} else if (position == 1) {
			tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
			tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);
		}
	}

	public void setCurrentPageView(int position) {

		mViewPager.setCurrentItem(position);

	}

	// 每个tab页滑动监听
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		// Runs both for swipes and for setCurrentItem calls made from tab clicks or exit().
		@Override
		public void onPageSelected(int position) {
			currentPagerIndex = position;
			mViewPager.setCurrentItem(position);
			selectTab(position);
			selectTopTab(position);
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	public void selectTab(int position) {
		switch (position) {
			case 0:
				// getCurrentFocus can return null when no view has focus; the catch absorbs the
				// resulting exception so the page change still finishes.
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// Reloads reviews each time page 1 is selected, so the list is refreshed on every
				// visit.
				InfoReviewFragment inforeview = (InfoReviewFragment) fragments.get(position);
				inforeview.initData();
				break;
		}
	}



	/**
	 * 为获取的评论数据添加楼层级数
	 */
	public ArrayList<ReviewModel> addReviewFloor(ArrayList<ReviewModel> tempReviewList, int pageIndex, int pageSize, int reviewCount) {
		// Numbers reviews in descending order for one page. If there are more reviews than fit on
		// a page, the top number is reviewCount minus the items on earlier pages; for example, 25
		// reviews, pageSize 10 and pageIndex 2 give 15, so the ten items become 15 down to 6.
		// Otherwise the top number is reviewCount, raised to the list size if the list is larger.
		// Once the counter reaches 0, the remaining items get an empty label. The same ReviewModel
		// objects are changed in place and collected into a new list.
		ArrayList<ReviewModel> list = new ArrayList<ReviewModel>();
		int topfloor = reviewCount;
		if (reviewCount > pageSize) {
			topfloor = reviewCount - ((pageIndex - 1) * pageSize);
		} else {
			if (reviewCount < tempReviewList.size()) {
				topfloor = tempReviewList.size();
			}
		}
		for (ReviewModel rm : tempReviewList) {
			if (topfloor > 0) {
				rm.setReviewFloor(topfloor + "楼");
				topfloor = topfloor - 1;
			} else {
				rm.setReviewFloor("");
			}
			list.add(rm);
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// displayedImages is a static collection, so clearing it affects every screen that shares
		// AnimateFirstDisplayListener.
		if (animateListener != null) {
			AnimateFirstDisplayListener.displayedImages.clear();
		}
	}

	public DisplayImageOptions getOptions() {
		return options;
	}

	public AnimateFirstDisplayListener getAnimateListener() {
		return animateListener;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	/**
	 * 设置评论条数
	 *
	 * @param reviewCount
	 */
	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	/**
	 * Every back press is routed through exit(); returning false does not stop the framework from
	 * handling the key too.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return false;
	}

	/**
	 * On page 1 this only switches to page 0; any other page ends the activity through the
	 * overridden finish().
	 */
	public void exit() {
		if (currentPagerIndex == 1) {
			mViewPager.setCurrentItem(0);
		} else {
			finish();
		}
	}

	public void HideMorebn(boolean ishide) {
		if (ishide) {
			morebn.setVisibility(View.GONE);
		} else {
			morebn.setVisibility(View.VISIBLE);
		}
	}

	public void setBarTitle(String barTitle) {
		this.barTitle = barTitle;
	}

	/**
	 * Exceptions from the lookup or the reload are printed and swallowed.
	 */
	public void refreshReviewlist() {
		try {
			InfoReviewFragment inforeview = (InfoReviewFragment) fragments.get(1);
			inforeview.initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			// A result code of 1 is treated as success for both the login and the review dialogs;
			// after a successful review, the review fragment refreshes.
			case UIHelper.RequestCode.LoginDialog:
				if (resultCode == 1) {
					UIHelper.showColorToast(InfoDetailActivity.this, "登陆成功", AppMsg.STYLE_INFO);
				}
				break;
			case UIHelper.RequestCode.ReViewDialog:
				if (resultCode == 1) {
					UIHelper.showColorToast(InfoDetailActivity.this, "发表成功", AppMsg.STYLE_INFO);

					InfoReviewFragment inforeview = (InfoReviewFragment) fragments.get(1);
					inforeview.onRefresh();
				}
				break;
		}
		// Runs for every request code after the switch, so Umeng single sign-on results reach
		// their handler no matter which case matched.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gd.onTouchEvent(event);
	}

	/**
	 * Every touch is fed to the gesture detector without using its result, so child views still
	 * receive the event through super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	class GestureDetectorListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {
			}

			if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {

			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	public InfoDetailModel getInfodetailModel() {
		return infodetailModel;
	}

	public void setInfodetailModel(InfoDetailModel infodetailModel) {
		this.infodetailModel = infodetailModel;
	}

	/**
	 * The menu is built once on first use with that call's infoid and fragment; later calls reuse
	 * it and their infoid is not passed on.
	 */
	public void showInfoDetailMenu(View v, int infoid) {
		if (popMenu == null) {
			popMenu = new InfoDetailPop(this, ((InfoDetailFragment) fragments.get(0)), appDataHelper, infoid);
		}
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		// Shows the menu at the anchor's screen x, 132 dp above the anchor's top edge.
		popMenu.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - DensityUtil.dip2px(getApplicationContext(), 132));
	}

	public GlobalContext getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(GlobalContext appUtil) {
		this.appUtil = appUtil;
	}

	/**
	 * Once GlobalContext.hasPinfen is set, the activity closes at once. Otherwise the back count
	 * is recorded and a rating dialog may appear. If it appears, closing waits for the user's
	 * choice.
	 */
	@Override
	public void finish() {

		PingfenUtils pingfenUtils = PingfenUtils.newInstance(this);
		if (GlobalContext.hasPinfen) {

			super.finish();
		} else {
			pingfenUtils.addInfoDetailBackTime();

			// The dialog's return value says whether it is showing; if it is not showing, the
			// activity closes normally.
			boolean isShowing = pingfenUtils.showPingfenDialog(new PingfenUtils.DialogOnClickListener() {
				@Override
				public void onClickPingfen() {
					try {
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(goToMarket);
						GlobalContext.hasPinfen = true;
					} catch (Exception e) {

					}
				}

				@Override
				public void onClickJujue() {
					GlobalContext.hasPinfen = true;
					// The flag is set first, so this second finish() takes the direct path and
					// does not show the dialog again.
					InfoDetailActivity.this.finish();
				}
			});

			if (!isShowing) {
				super.finish();
			}
		}
		// isFinishing is false while the dialog holds the close, so the splash screen opens only
		// when the activity is really ending and MainActivity is not tracked by AppManager.
		if (isFinishing() && !appManager.isActivityExist(MainActivity.class)) {
			UIHelper.showSplashActivity(this);
		}
	}

	public UMSocialService getmController() {
		return mController;
	}

	public void setmController(UMSocialService mController) {
		this.mController = mController;
	}

}
