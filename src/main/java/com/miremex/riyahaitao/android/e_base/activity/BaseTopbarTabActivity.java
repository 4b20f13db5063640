/*
 * Hosts two fragments in a ViewPager under a custom top bar with two text tabs, and marks the
 * selected tab by giving it the larger text size. Subclasses hand over exactly two fragments
 * through addFragments, which must happen before this class's onCreate runs, because onCreate
 * wires the adapter straight away. Tab clicks, page swipes, the top bar's left button and the back
 * key all go through the shared currentPagerIndex. Back and the left button step back one page,
 * and finish the activity only from the first page.
 */
package com.miremex.riyahaitao.android.e_base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.library.FragmentViewPagerAdapter;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseFragmentActivity;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class BaseTopbarTabActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Its left-button callback is the only top-bar callback that does anything.
	 */
	private BybTopbarCompat bybTopbarCompat;

	public ImageView ivZixun;
	/** 导航静态资源 **/
	private TextView tvTabShangpin;
	private TextView tvTabPinglun;

	/**
	 * Pixel sizes are read once in initDatas, so both tab TextViews can be switched between them
	 * with no unit conversion.
	 */
	private int tabTextSizeOn;
	private int tabTextSizeOff;

	private ViewPager viewPager;
	/**
	 * Read by exit to decide whether to step back a page or finish; onClick and onPageSelected
	 * keep it in line with the pager.
	 */
	private int currentPagerIndex = 0;// 选中的页卡的索引
	private ArrayList<Fragment> fragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_topbar_tab);
		ButterKnife.inject(this);
		initDatas();
		// If the fragment check fails, the error is only printed and setListener still runs. All
		// views are looked up before the check, so the listeners can still be attached.
		try {
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setListener();
	}

	private void initDatas() {
		// getDimension returns pixels as a float and the cast truncates it, so 16.7px becomes 16.
		tabTextSizeOn = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_selected);
		tabTextSizeOff = (int) getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_off);
	}

	private void initViews() throws Exception {
		ivZixun = (ImageView) this.findViewById(R.id.iv_zixun);
		viewPager = (ViewPager) this.findViewById(R.id.mViewPager_infodetail);
		tvTabShangpin = (TextView) this.findViewById(R.id.tv_tab_shangpin);
		tvTabPinglun = (TextView) this.findViewById(R.id.tv_tab_pinglun);
		this.bybTopbarCompat = (BybTopbarCompat) this.findViewById(R.id.miremex_topbar);
		
		// Page 0 starts selected, so its tab starts large.
		tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
		tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);

		// Exactly two fragments are required, one per tab. Until addFragments has run, the list is
		// empty and this throws.
		if(fragments == null || fragments.size()!=2){
			throw new Exception("Check the Fragment count, and add Fragments");
		}else{
			new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
		}
	}
	
	
	/**
	 * Clears the list first, so calling this again replaces both fragments instead of growing the
	 * list past the required two.
	 */
	protected void addFragments(Fragment fA,Fragment fB ){
		fragments.clear();
		fragments.add(fA);
		fragments.add(fB);
	}

	private void setListener() {
		tvTabShangpin.setOnClickListener(this);
		tvTabPinglun.setOnClickListener(this);
		viewPager.setOnPageChangeListener(pageListener);
		
		bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
			
			@Override
			public void onTitleClick() {
				
			}
			
			@Override
			public void onRightClick() {
				
			}
			
			@Override
			public void onLeftClick() {
				BaseTopbarTabActivity.this.exit();
				
			}
		});
	}

	/** 顶部导航栏变化 **/
	private void selectTopTab(int index) {
		LogUtils.d(getResources().getDimension(R.dimen.miremex_topbar_tab_title_size_selected) + "");
		if (index == 0) {
			tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
			tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);
		} else if (index == 1) {
			tvTabPinglun.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOn);
			tvTabShangpin.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizeOff);
		}
	}

	/**
	 * 实现ViewPager 的OnPageChangeListener
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int index) {
			// Keeps the back-step index right after a swipe as well as after a tab click.
			currentPagerIndex = index;
			viewPager.setCurrentItem(index);
			selectTopTab(index);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * From page 1, this moves the pager to page 0. From page 0, it finishes the activity.
	 */
	public void exit() {
		if (currentPagerIndex > 0) {
			currentPagerIndex--;
			viewPager.setCurrentItem(currentPagerIndex);
		} else {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.exit();
		}
		// Returns false for every key, including back after exit has already handled it.
		return false;

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_tab_shangpin:
			// Switches the page directly; the resize of the tabs comes from onPageSelected.
			viewPager.setCurrentItem(0);
			currentPagerIndex = 0;
			break;
		case R.id.tv_tab_pinglun:
			viewPager.setCurrentItem(1);
			currentPagerIndex = 1;
			break;
		
		}
		
	}
	
}
