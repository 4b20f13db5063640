/*
 * Backs a ViewPager with the caller's own lists. getItem and getCount come from fragments and
 * getPageTitle from titles, so titles needs at least as many entries as fragments.
 */
package com.miremex.riyahaitao.android.ui.search.category_fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages for a tab strip: each fragment with the title at the same index.
 */
public class TabsTripPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabsTripPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position yet. Later it reuses the one it already holds.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
