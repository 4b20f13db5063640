package com.miremex.riyahaitao.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miremex.riyahaitao.android.view.ChangeColorIconWithText;

import java.util.List;

/**
 * Bottom tabs: the i-th indicator shows the i-th fragment in the container. Every fragment is
 * added at once, the first shown and the others hidden; picking a tab shows its fragment and hides
 * the rest, so a LazyFragment loads when first shown.
 */
public class NeosFragmentTabAdapter implements View.OnClickListener {

    private FragmentActivity activity;
    private int containerId;
    private List<Fragment> fragments;
    private List<ChangeColorIconWithText> tabViews;
    private int currentTab = -1;

    public NeosFragmentTabAdapter(FragmentActivity activity, int containerId, List<Fragment> fragments,
                                  List<ChangeColorIconWithText> tabViews) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = fragments;
        this.tabViews = tabViews;
        for (ChangeColorIconWithText tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        showTab(tabViews.indexOf(v));
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (!fragment.isAdded()) {
                ft.add(containerId, fragment);
            }
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setIconAlpha(i == index ? 1.0f : 0f);
        }
        currentTab = index;
    }
}
