package com.miremex.view.promotionview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.miremex.R;

/**
 * One page of the promotion carousel: the image of item_promotionview.
 */
public class PromotionViewHolder extends RecyclerView.ViewHolder {
    public ImageView promotionImageView;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        promotionImageView = (ImageView) itemView.findViewById(R.id.promotion_iv_item);
    }
}
