/*
 * Shows a list of CategeryModel entries, one text row per entry, using the entry's getMenuName as
 * the row text.
 */
package com.miremex.riyahaitao.android.ui.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.model.CategeryModel;

import java.util.ArrayList;

/**
 * Rows of the category menu: each entry's name.
 */
public class CategoryMenuAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<CategeryModel> menuList;

    public CategoryMenuAdapter(Activity activity, ArrayList<CategeryModel> menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows. This is why getItem and
        // getView can index menuList without a check.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused as they are. The inflated item_category_menu root is cast
        // straight to TextView, so that layout must be a single TextView.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_category_menu, viewGroup, false);
        }
        ((TextView) view).setText(menuList.get(i).getMenuName());
        return view;
    }
}
