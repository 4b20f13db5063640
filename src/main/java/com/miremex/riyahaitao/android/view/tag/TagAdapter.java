package com.miremex.riyahaitao.android.view.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Makes a TagView per TagBean for TagFlowLayout, showing the bean's tag text and drawing it
 * selected when the bean is. The list is kept by reference: refill it and call
 * notifyDataSetChanged.
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<TagBean> tagBeans;

    public TagAdapter(Context context, List<TagBean> tagBeans) {
        this.context = context;
        this.tagBeans = tagBeans;
    }

    @Override
    public int getCount() {
        return tagBeans.size();
    }

    @Override
    public TagBean getItem(int position) {
        return tagBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagView tagView = convertView instanceof TagView ? (TagView) convertView : new TagView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        tagView.setText(getItem(position).getTag());
        tagView.setSelected(getItem(position).isSelected());
        return tagView;
    }
}
