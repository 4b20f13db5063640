/*
 * Fills one product cell of the home grid from an InfoListModel. The constructor looks up every
 * child view once, and setDatas, called again each time the holder is reused, rewrites text, icons
 * and visibility. Every view that some branch hides or changes is set again on each call, so no
 * value from an earlier item stays behind.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.GlobalContext;
import com.miremex.util.nfts.ImageLoader;

public class CommodityGridViewHolder extends RecyclerView.ViewHolder {
    public ImageView infoImage_iv;
    public ImageView saleStatu_iv;
    public TextView infoTitle_tv;
    public ImageView plane_iv;
    public TextView price_tv;
    public TextView mallName_tv;
    public ImageView tag_iv;

    public TextView tag_tv;
    public RelativeLayout tag_layout;

    public CommodityGridViewHolder(View itemView) {
        super(itemView);
        //标题
        infoTitle_tv = (TextView) itemView.findViewById(R.id.title_tv_multilist);
        //价格
        price_tv = (TextView) itemView.findViewById(R.id.price_multilist);
        //国家、商家
        mallName_tv = (TextView) itemView.findViewById(R.id.source_multilist);
        //商品主图
        infoImage_iv = (ImageView) itemView.findViewById(R.id.infoimage_iv_multilist);
        //商品标签
        tag_iv = (ImageView) itemView.findViewById(R.id.tag_iv_multilist);
        //商品标签文字
        tag_tv = (TextView) itemView.findViewById(R.id.tag_tv_multi);
        //国内、国外图标
        plane_iv = (ImageView) itemView.findViewById(R.id.plane_icon_multilist);
        //商品状态
        saleStatu_iv = (ImageView) itemView.findViewById(R.id.salestatus_iv_multilist);
        //标签外层
        tag_layout = (RelativeLayout) itemView.findViewById(R.id.tag_layout_multilist);

    }

    /**
     * 设置数据
     *
     * @param infoListModel
     */
    public void setDatas(InfoListModel infoListModel) {
        // Prices are shown exactly as the model gives them; this method does no formatting.
        infoTitle_tv.setText(infoListModel.getInfoTitle());
        price_tv.setText(infoListModel.getCommodityPrice());
        // The image is loaded through the loader built on the app-wide context, not the holder's
        // view context.
        ImageLoader.getImageLoader(GlobalContext.getInstance()).loadImage(infoListModel.getMainImage(), infoImage_iv);
        // The origin icon stays hidden unless a mall name is present, whatever the nation value
        // is.
        plane_iv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(infoListModel.getMallName())) {
            mallName_tv.setText(infoListModel.getMallName() + "供货");
            plane_iv.setVisibility(View.VISIBLE);
        } else {
            mallName_tv.setText("");
        }
        // A domestic item (nation 1) then replaces the text set above with the bare mall name, so
        // only foreign items keep the "供货" suffix; any other nation value counts as foreign.
        if (infoListModel.getInfoNation() == 1) {//国内
            plane_iv.setImageResource(R.drawable.icon_truck_grey);
            mallName_tv.setText(infoListModel.getMallName());
        } else {//国外
            plane_iv.setImageResource(R.drawable.icon_plane_grey);
        }

        // Both tag views are reset to visible and the sale status icon hidden before the branches,
        // so a holder that showed the other for an earlier item does not keep it.
        tag_tv.setVisibility(View.VISIBLE);
        tag_layout.setVisibility(View.VISIBLE);
        saleStatu_iv.setVisibility(View.GONE);
        // The tag rules are checked in order: purchasing wins over top, and the sale status icon
        // only shows when neither applies. For example, isPurchasing 0, isTop 2 and saleStatus 2
        // shows the top tag and no sold-out icon.
        if (infoListModel.getIsPurchasing() == 1) {//是否代购
            tag_iv.setImageResource(R.drawable.tag_haiwaizhigou1);
            tag_layout.setVisibility(View.VISIBLE);
        } else {
            if (infoListModel.getIsTop() == 2) {//置顶
                tag_iv.setImageResource(R.drawable.tag_zhiding);
                tag_layout.setVisibility(View.VISIBLE);
            } else {//商品状态
                tag_tv.setVisibility(View.GONE);
                tag_layout.setVisibility(View.GONE);
                saleStatu_iv.setVisibility(View.VISIBLE);
                // Status 0 and any value outside 1 to 3 hide the icon that was made visible just
                // above.
                switch (infoListModel.getSaleStatus()) {
                    case 0:
                        saleStatu_iv.setVisibility(View.GONE);
                        break;
                    case 1://涨价
                        saleStatu_iv.setImageResource(R.drawable.icon_zhangjia);
                        break;
                    case 2://售完
                        saleStatu_iv.setImageResource(R.drawable.icon_shouwan);
                        break;
                    case 3://过期
                        saleStatu_iv.setImageResource(R.drawable.icon_guoqi);
                        break;
                    default:
                        saleStatu_iv.setVisibility(View.GONE);
                        break;
                }
            }
        }

    }

}
