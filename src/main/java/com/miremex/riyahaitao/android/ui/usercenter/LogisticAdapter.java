/*
 * List adapter that draws logistics entries as a vertical timeline. Each row has a dot, three line
 * segments and time and content text. Every bind first resets the recycled row to grey with all
 * segments hidden, then styles it by position: row 0 gets the red dot, black text and the top
 * segment; the last row gets the bottom segment; rows in between get the middle one.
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
import com.miremex.riyahaitao.android.ui.usercenter.model.LogisticsListModel;

import java.util.ArrayList;

public class LogisticAdapter extends BaseAdapter {

    private ArrayList<LogisticsListModel> item;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the caller's list reference, so getCount and getView see later changes to that list
     * once the adapter is notified.
     */
    public LogisticAdapter(Context context, ArrayList<LogisticsListModel> item) {
        this.item = item;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return item.size();
    }

    @Override
    public Object getItem(int position) {

        return item.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Inflates a row only when no recycled view is offered, and caches the six lookups in a
     * ViewHolder stored as the row's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_logistic, null);
            viewHolder.dot_iv = (ImageView) convertView.findViewById(R.id.dot_position);
            viewHolder.line_top = (ImageView) convertView.findViewById(R.id.timeline_view_top);
            viewHolder.line_middle = (ImageView) convertView.findViewById(R.id.timeline_view_middle);
            viewHolder.line_bottom = (ImageView) convertView.findViewById(R.id.timeline_view_bottom);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_logistics);
            viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_logistics);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the grey dot, grey text and hidden line segments are reset on
        // every bind before the row-specific styling.
        viewHolder.dot_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.wuliu_dian_gray));
        viewHolder.line_top.setVisibility(View.INVISIBLE);
        viewHolder.line_middle.setVisibility(View.INVISIBLE);
        viewHolder.line_bottom.setVisibility(View.INVISIBLE);
        viewHolder.time_tv.setTextColor(context.getResources().getColor(R.color.listitem_source));
        viewHolder.content_tv.setTextColor(context.getResources().getColor(R.color.listitem_source));
        // With 3 entries, row 0 shows the top segment, row 1 the middle one, and row 2 the bottom
        // one. With a single entry, only this first branch applies.
        if (position == 0) {
            viewHolder.dot_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.wuliu_dian_red));
            viewHolder.line_top.setVisibility(View.VISIBLE);
            viewHolder.line_middle.setVisibility(View.INVISIBLE);
            viewHolder.line_bottom.setVisibility(View.INVISIBLE);
            viewHolder.time_tv.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.content_tv.setTextColor(context.getResources().getColor(R.color.black));
        } else if (position > 0 && position == item.size() - 1) {
            viewHolder.line_bottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line_middle.setVisibility(View.VISIBLE);
        }
        // Text is filled on every bind, since a recycled row still holds the previous entry's
        // values.
        LogisticsListModel logisticsListModel = item.get(position);
        viewHolder.time_tv.setText(logisticsListModel.getTime());
        viewHolder.content_tv.setText(logisticsListModel.getContent());
        return convertView;
    }

    /**
     * Static, so holders hold no reference to the adapter; one is built per inflated row.
     */
    private static class ViewHolder {
        private ImageView dot_iv;
        private ImageView line_top;
        private ImageView line_middle;
        private ImageView line_bottom;
        private TextView time_tv;
        private TextView content_tv;
    }
}
