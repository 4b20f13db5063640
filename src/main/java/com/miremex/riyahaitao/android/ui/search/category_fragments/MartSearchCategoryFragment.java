package com.miremex.riyahaitao.android.ui.search.category_fragments;

import com.miremex.riyahaitao.android.util.net_data.CategoryData;

/**
 * The mall filters: the domestic and the overseas malls of the category menu. Tapping one
 * searches for its name.
 */
public class MartSearchCategoryFragment extends HotSearchCategoryFragment {

    @Override
    protected String[] getTitles() {
        return new String[]{"国内商城", "海外商城"};
    }

    @Override
    protected void loadMenus(CategoryData categoryData) {
        categoryData.getMartMenuItem(this);
    }
}
