package com.miremex.riyahaitao.android.ui.main_fragment_pages;

/**
 * List page for channel 2, the domestic deals. Tapping a deal opens its detail.
 */
public class GuoneiFragment extends HaiTaoFragment {

    @Override
    protected void initChanel() {
        infonation = "0";
        setChanelID(2);
    }
}
