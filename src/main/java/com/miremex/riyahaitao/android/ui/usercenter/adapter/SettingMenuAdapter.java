/*
 * Binds SettingMenuModel entries to item_settingmenu rows, each with an icon and a name. The list
 * is kept by reference, and a row view is inflated only when the ListView has none to reuse.
 */
package com.miremex.riyahaitao.android.ui.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.usercenter.SettingMenuModel;

import java.util.ArrayList;

/**
 * 常用设置列表的适配器：图标和名称
 */
public class SettingMenuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<SettingMenuModel> list;

    public SettingMenuAdapter(Context context, ArrayList<SettingMenuModel> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding the view; the ListView adds it itself.
            view = layoutInflater.inflate(R.layout.item_settingmenu, parent, false);
        }
        SettingMenuModel model = list.get(position);
        ((ImageView) view.findViewById(R.id.icon_iv_settingmenu)).setImageResource(model.getIconRes());
        ((TextView) view.findViewById(R.id.name_tv_settingmenu)).setText(model.getMenuName());
        return view;
    }
}
