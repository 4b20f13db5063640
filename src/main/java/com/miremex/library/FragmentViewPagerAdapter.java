/*
 * Pager adapter that serves a fixed list of fragments and also acts as its own pager's page-change
 * listener. Creating it is all the wiring needed, since the constructor attaches it to the pager.
 * Of the page events, only selection reaches the optional extra listener.
 */
package com.miremex.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Shows the given fragments as the pages of the given pager: it sets itself as the pager's
 * adapter and listens to its page changes, telling an extra listener which page is selected.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final List<Fragment> fragments;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    /**
     * The list is held, not copied, so getItem and getCount read it as it stands when the pager
     * asks.
     */
    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
        // this position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    /**
     * Scroll progress is ignored; only onPageSelected is forwarded.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The extra listener is optional and stays null until setOnExtraPageChangeListener is
        // called.
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnExtraPageChangeListener {
        void onExtraPageSelected(int position);
    }
}
