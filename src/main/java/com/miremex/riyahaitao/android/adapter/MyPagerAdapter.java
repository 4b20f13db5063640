/*
 * Hands the ViewPager the given fragments by position and names each page from a fixed array of
 * four titles.
 */
package com.miremex.riyahaitao.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * The home tab's pages: recommended, overseas, domestic and coupons, with their tab titles.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so it needs at least as many entries as the fragments list, or
     * getPageTitle throws for the extra pages.
     */
    private static final String[] TITLES = {"推荐", "海淘", "国内", "优惠券"};

    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager viewPager) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
