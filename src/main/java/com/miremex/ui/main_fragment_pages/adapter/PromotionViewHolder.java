/*
 * Holds a PromotionRecycleView as its whole item view, and the cast fails for any other view type.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.view.promotionview.PromotionRecycleView;

public class PromotionViewHolder extends RecyclerView.ViewHolder {
    public PromotionRecycleView promotionRecycleView ;
    public PromotionViewHolder(View itemView) {
        super(itemView);
        promotionRecycleView = (PromotionRecycleView) itemView;
    }
}
