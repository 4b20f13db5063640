/*
 * Lists review summaries for a ListView, filling each row with the reviewer's nickname, review
 * content and review time. The constructor copies the given reviews into the adapter's own list.
 * Rows are recycled through convertView, so each layout is inflated only once.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.library.model.ReviewModel;
import com.miremex.riyahaitao.android.R;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailBriefReviewAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<ReviewModel> reviewModels;
    public InfoDetailBriefReviewAdapter(Context context, List<ReviewModel> reviewModels) {
        this.layoutInflater = LayoutInflater.from(context);
        // Because of this copy, later changes to the caller's list do not appear in the adapter.
        this.reviewModels = new ArrayList<ReviewModel>();
        this.reviewModels.addAll(reviewModels);
    }

    @Override
    public int getCount() {
        return this.reviewModels.size();
    }

    @Override
    public ReviewModel getItem(int position) {
        return this.reviewModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow the list order rather than review
        // identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewModel reviewModelCurrent = this.getItem(position);
        View currentView;
        // A recycled row is reused as is, and every text field is set again below, so no text from
        // an earlier review is left behind.
        if (convertView == null) {
            currentView = this.layoutInflater.inflate(R.layout.item_list_info_detail_brief_review, null);
        } else {
            currentView = convertView;
        }
        ImageView ivAvatar = (ImageView) currentView.findViewById(R.id.iv_avatar);
        TextView tvNickName = (TextView) currentView.findViewById(R.id.tv_nick_name);
        TextView tvReviewContent = (TextView) currentView.findViewById(R.id.tv_review_content);
        TextView tvReviewTime = (TextView) currentView.findViewById(R.id.tv_review_time);

        tvNickName.setText(reviewModelCurrent.getNickName());
        tvReviewContent.setText(reviewModelCurrent.getReviewContent());
        tvReviewTime.setText(reviewModelCurrent.getReviewTime());

        return currentView;
    }

}
