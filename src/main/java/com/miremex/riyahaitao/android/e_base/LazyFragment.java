package com.miremex.riyahaitao.android.e_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment that is told when it becomes visible or hidden, as the bottom tabs show and hide it
 * (onHiddenChanged). The callbacks start once the subclass's view is set up (onActivityCreated);
 * onFirstLazyload runs once, before the first onVisibleChanged(true).
 */
public class LazyFragment extends Fragment {

    private boolean viewReady;
    private boolean visible;
    private boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        visible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        if (!viewReady) {
            return;
        }
        boolean nowVisible = !isHidden();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (visible && !loaded) {
            loaded = true;
            onFirstLazyload();
        }
        onVisibleChanged(visible);
    }

    protected void onFirstLazyload() {
    }

    protected void onVisibleChanged(boolean isVisibleToUser) {
    }

    /** Started from this fragment, so its own onActivityResult gets the result. */
    public void startStandardForResult(Class<?> cls, int requestCode) {
        startStandardForResult(cls, null, requestCode);
    }

    public void startStandardForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
