/*
 * Base adapter for list rows: a subclass supplies the row layout id and fills each row in convert,
 * while getView hands back the row view held by a CommonViewHolder built over the recycled view.
 */
package com.miremex.riyahaitao.android.util.addr_edit.common_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list it keeps by reference (callers refill it in place); each row is the given
 * layout, filled by convert.
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> beans;
    private int layoutId;

    public BaseCommonAdapter(Context context, List<T> beans, int layoutId) {
        this.context = context;
        this.beans = beans;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public T getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is built on every call, given the recycled convertView along with the layout
        // id.
        CommonViewHolder holder = new CommonViewHolder(context, layoutId, convertView);
        convert(holder, getItem(position));
        return holder.getItemView();
    }

    protected abstract void convert(CommonViewHolder commonViewHolder, T bean);
}
