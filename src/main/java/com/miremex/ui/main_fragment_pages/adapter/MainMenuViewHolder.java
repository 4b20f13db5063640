/*
 * Holds a HomeMenuView as its whole item view, so it only fits holders built around that view
 * type.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.view.homemenuview.HomeMenuView;

public class MainMenuViewHolder extends RecyclerView.ViewHolder {

     public HomeMenuView mainMenuView;

    public MainMenuViewHolder(View itemView) {
        super(itemView);
        mainMenuView = (HomeMenuView) itemView;
    }
}
