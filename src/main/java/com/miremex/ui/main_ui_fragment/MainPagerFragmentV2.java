/*
 * A lazily loaded home page fragment that puts a tab strip over a custom ViewPager. The pager's
 * pages are a grid fragment and a list fragment, titled by TITLES at matching indexes.
 * onViewCreated builds the fragment list first and then the views, because the pager adapter is
 * given that list. Page start and end are reported to analytics in onResume and onPause.
 */
package com.miremex.ui.main_ui_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miremex.R;
import com.miremex.adapter.MyPagerAdapter;
import com.miremex.base.e_base.LazyFragment;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.ui.MainActivity;
import com.miremex.ui.main_fragment_pages.HomeShowGridViewFragment;
import com.miremex.ui.main_fragment_pages.HomeShowListViewFragment;
import com.miremex.util.EventUtil;
import com.miremex.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragmentV2 extends LazyFragment {
    private final String TAG = "MainPagerFragmentV2";

    /**
     * The order must match the order of fragments added in initDatas, since titles and pages pair
     * up by index.
     */
    private final String[] TITLES = { "推荐", "海淘"};

    private MainActivity mainActivity;
    //tabWidget
    private PagerSlidingTabStrip tabStrip;

    //viewPager
    private MyViewPager viewPager;

    //fragments
    private List<Fragment> fragments;

    FragmentManager fm;

    @Override
    public void onResume() {
        super.onResume();
        EventUtil.onPageStart(getActivity(),this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventUtil.onPageEnd(getActivity(),this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_pager_v2,null);
        ButterKnife.inject(this,view);
        // The cast assumes the fragment is hosted by MainActivity and fails otherwise.
        mainActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This has to run before initViews, which passes the fragments list to the pager adapter.
        initDatas();
        initViews(view);
    }

    /**
     * 初始化数据
     */
    private void initDatas(){
        fragments = new ArrayList<>();
        fragments.add(new HomeShowGridViewFragment());
        fragments.add(new HomeShowListViewFragment());
    }

    //初始化控件
    private void initViews(View view){
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_main);
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager_main);
        // The adapter uses the fragment manager this fragment belongs to, not its child manager.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getFragmentManager(),fragments,viewPager,TITLES);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTextSize(16);
        tabStrip.setTextColorResource(R.color.white);
        tabStrip.setShouldWrapIndicatorWidth(true);

        // The strip is attached after the adapter is set, so it reads the page titles from an
        // adapter that already exists.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Returns null until onViewCreated has run.
     */
    public MyViewPager getViewPager() {
        return viewPager;
    }

    @OnClick(R.id.sub_bn_mainpager) void sub(){

    }
}
