/*
 * Builds two titled grids and fills them from CategoryData. The grids stay empty until onSuccess
 * stores both item lists and gives each grid an adapter of item names. One click listener serves
 * both grids and sends the tapped MenuItem to open. Subclasses change the titles, the click action
 * and the menu source by overriding getTitles, open and loadMenus. onFail does nothing, so a
 * failed load leaves both grids empty.
 */
package com.miremex.riyahaitao.android.ui.search.category_fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.MenuItem;
import com.miremex.riyahaitao.android.ui.search.SearchResult2Activity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.CategoryData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot filters: the hot tags and the goods categories of the category menu. A hot tag
 * searches for its name; a goods category lists its deals.
 */
public class HotSearchCategoryFragment extends Fragment implements CategoryData.GetMenuItemCallBack {

    /**
     * firstItems and secondItems stay null until onSuccess. The grids have no adapter before then
     * either, so no click can reach them early.
     */
    private GridView firstGrid, secondGrid;
    private List<MenuItem> firstItems, secondItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_category, container, false);
        // The two headers read titles[0] and titles[1], so getTitles must return at least two
        // entries.
        String[] titles = getTitles();
        ((TextView) view.findViewById(R.id.first_title_tv_category)).setText(titles[0]);
        ((TextView) view.findViewById(R.id.second_title_tv_category)).setText(titles[1]);
        firstGrid = (GridView) view.findViewById(R.id.first_gridview_category);
        secondGrid = (GridView) view.findViewById(R.id.second_gridview_category);
        AdapterView.OnItemClickListener open = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The grids are told apart by object identity, so this relies on the view fields
                // from this same onCreateView.
                boolean first = parent == firstGrid;
                open(first, (first ? firstItems : secondItems).get(position));
            }
        };
        firstGrid.setOnItemClickListener(open);
        secondGrid.setOnItemClickListener(open);
        // Called from onCreateView, so each time the view is recreated the menus are loaded again.
        loadMenus(new CategoryData());
        return view;
    }

    protected String[] getTitles() {
        return new String[]{"热门标签", "商品分类"};
    }

    /** A hot tag (the first grid) searches for its name; a goods category lists its deals by its code. */
    protected void open(boolean first, MenuItem item) {
        // The first grid starts SearchResult2Activity, with the item's name as its "keyword"
        // extra.
        if (first) {
            Intent intent = new Intent(getActivity(), SearchResult2Activity.class);
            intent.putExtra("keyword", item.getName());
            startActivity(intent);
        } else {
            // The second grid passes the item's URL to the shared list screen.
            UIHelper.showCommonListView(getActivity(), item.getUrl(), 1, 0);
        }
    }

    protected void loadMenus(CategoryData categoryData) {
        try {
            // An IOException is only printed, so the grids stay empty.
            categoryData.getHotMenuItem(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(List<MenuItem> firstMenuItems, List<MenuItem> secondMenuItems) {
        // The callback can arrive after the fragment has left its activity. getActivity is null
        // then, and namesAdapter could not build its adapter without a context.
        if (getActivity() != null) {
            firstItems = firstMenuItems;
            secondItems = secondMenuItems;
            firstGrid.setAdapter(namesAdapter(firstMenuItems));
            secondGrid.setAdapter(namesAdapter(secondMenuItems));
        }
    }

    @Override
    public void onFail() {
    }

    private ArrayAdapter<String> namesAdapter(List<MenuItem> items) {
        // Names are added in the same order as the items, so a grid position also indexes the
        // stored MenuItem list.
        List<String> names = new ArrayList<>();
        for (MenuItem item : items) {
            names.add(item.getName());
        }
        // An ArrayAdapter built with only a layout id expects that layout to be a TextView.
        return new ArrayAdapter<>(getActivity(), R.layout.item_category_menu, names);
    }
}
