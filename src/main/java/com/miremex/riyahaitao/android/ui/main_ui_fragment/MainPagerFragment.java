/*
 * Hosts the main screen's four-tab pager. onCreateView inflates the layout, lets ButterKnife fill
 * topbar, and makes the topbar's right button open the post-info screen. onViewCreated then builds
 * the page fragments and connects them to the ViewPager and the PagerSlidingTabStrip. The fragment
 * list is built before initViews, which passes it to MyPagerAdapter.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.adapter.MyPagerAdapter;
import com.miremex.riyahaitao.android.e_base.LazyFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.GuoneiFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.HaiTaoFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.MainRecommendFragment;
import com.miremex.riyahaitao.android.ui.main_fragment_pages.QuanFragment;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragment  extends LazyFragment{



    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private List<Fragment> fragments;



    /**
     * Filled by MainPagerFragment$$ViewInjector during ButterKnife.inject, so it is null before
     * onCreateView; it must not be private, because that class assigns it directly.
     */
    @InjectView(R.id.miremex_topbar)
    BybTopbarCompat topbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //设置页面布局
        View view = inflater.inflate(R.layout.fragment_main_pager, null);
        // Injection must run before topbar is used below, or the listener call would find a null
        // field.
        ButterKnife.inject(this, view);


        topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                UIHelper.showPostInfoActivity(getActivity());
            }
        });


        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化数据
        initDatas();

        //初始化控件
        initViews(view);
    }

    // 初始化数据
    private void initDatas() {

        // The order of adding is the order in which the list reaches MyPagerAdapter:
        // MainRecommendFragment, HaiTaoFragment, GuoneiFragment, then QuanFragment.
        fragments = new ArrayList<>();

        fragments.add(new MainRecommendFragment());
        fragments.add(new HaiTaoFragment());
        fragments.add(new GuoneiFragment());
        fragments.add(new QuanFragment());
    }

    // 初始化控件
    private void initViews(View view) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_main);
        // Converts 2 dp to whole pixels for the current screen; at a density of 3.0 this gives 6
        // px.
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));

        // 设置ViewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_main);
        // Keeps one page on each side of the current one alive; pages further away can have their
        // views destroyed and rebuilt on return.
        viewPager.setOffscreenPageLimit(1);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getFragmentManager(), fragments, viewPager);
        viewPager.setAdapter(pagerAdapter);



        tabStrip.setTextSize(16);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.miremex_white));
        tabStrip.setIndicatorColorResource(R.color.miremex_primary);

        tabStrip.setViewPager(viewPager);

        // 为ViewPager添加事件监听
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
