package com.miremex.riyahaitao.android.ui.search.category_fragments;

import com.miremex.riyahaitao.android.bean.MenuItem;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CategoryData;

/**
 * The mall filters: the domestic and the overseas malls of the category menu. Tapping one
 * lists the mall's deals.
 */
public class MartSearchCategoryFragment extends HotSearchCategoryFragment {

    @Override
    protected String[] getTitles() {
        return new String[]{"国内商城", "海外商城"};
    }

    @Override
    protected void open(boolean first, MenuItem item) {
        UIHelper.showCommonListView(getActivity(), item.getUrl(), 6, 0);
    }

    @Override
    protected void loadMenus(CategoryData categoryData) {
        categoryData.getMartMenuItem(this);
    }
}
