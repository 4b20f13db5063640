/*
 * Binds each UserMenuModel to an item_usermenu row showing its icon and name. It adds a red dot to
 * the row whose target screen is UserMessageActivity, but only while the new-message flag is set.
 * The list is held by reference, so the caller's changes appear on the next redraw.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.jd.user_content.UserMessageActivity;

import java.util.ArrayList;

/**
 * 个人中心菜单的适配器；有新消息时“消息”一项显示红点
 */
public class UserMenuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<UserMenuModel> list;
    /**
     * The flag starts false. setHasNewMsg only stores it, so rows already drawn keep their dot
     * until the adapter is told to redraw.
     */
    private boolean hasNewMsg;

    public UserMenuAdapter(Context context, ArrayList<UserMenuModel> list) {
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row view is inflated only when the ListView offers none to reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_usermenu, parent, false);
        }
        UserMenuModel model = list.get(position);
        ((ImageView) view.findViewById(R.id.icon_iv_usermenu)).setImageResource(model.getIconRes());
        ((TextView) view.findViewById(R.id.name_tv_usermenu)).setText(model.getMenuName());
        // Compares class objects by identity, so only an entry whose target is exactly
        // UserMessageActivity gets the dot. INVISIBLE keeps the dot's space, so the row layout
        // does not shift when it toggles.
        boolean mark = hasNewMsg && model.getMenuClass() == UserMessageActivity.class;
        view.findViewById(R.id.newmsg_iv_usermenu).setVisibility(mark ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
