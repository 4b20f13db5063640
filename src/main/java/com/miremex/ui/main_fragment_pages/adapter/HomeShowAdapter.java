/*
 * Feeds the home grid RecyclerView with a fixed promotion row at position 0, a main menu row at
 * position 1, and one commodity cell per list entry after that. Commodity positions map to list
 * indexes by subtracting extraCount. Clicks from all three row kinds go to one
 * OnItemClickListener. Each bind also installs a span lookup on the grid's layout manager so the
 * two header rows take two spans and commodity cells take one.
 */
package com.miremex.ui.main_fragment_pages.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.model.MainMenuModel;
import com.miremex.view.homemenuview.HomeMenuView;
import com.miremex.view.promotionview.PromotionRecycleView;

import java.util.List;

public class HomeShowAdapter extends RecyclerView.Adapter {
    private final int ViewType_PromotionView = 1;

    private final int ViewType_MainMenuView = 2;

    private final int ViewType_CommodityView = 3;

    private Context mContext;

    private LayoutInflater mInflater;

    public  List<InfoListModel> infoListModelList;

    private OnItemClickListener mOnItemClickListener = null;

    /**
     * This is the number of fixed header rows. It must agree with the positions hard-coded in
     * getItemViewType, or commodity positions will read the wrong list index.
     */
    private int extraCount = 2 ;

    /**
     * Kept only so onBindViewHolder can reach the layout manager; it must use a GridLayoutManager.
     */
    private RecyclerView mRecyclerView;

    /**
     * The list stays null with this constructor, and getItemCount reads its size, so
     * setInfoListModelList must be called before the RecyclerView asks for a count.
     */
    public HomeShowAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        this.mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
    }

    public HomeShowAdapter(Context context, RecyclerView recyclerView, List<InfoListModel> infoListModelList) {
        mContext = context;
        this.mRecyclerView = recyclerView;
        this.infoListModelList = infoListModelList;
        mInflater = LayoutInflater.from(context);
    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives clicks from every row kind. Promotion and menu clicks pass the position inside
     * their own view, not the adapter position.
     */
    public interface OnItemClickListener {
        void onPromotionViewItemClick(int position, PromotionModel promotionModel);

        void onMainViewItemClick(int position, MainMenuModel mainMenuModel);
        void onCommodityViewItemClick(InfoListModel infoListModel);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ViewType_PromotionView:
                // The header rows are built directly as custom views rather than inflated, and
                // each holder casts its itemView back to that type.
                viewHolder = new PromotionViewHolder(new PromotionRecycleView(mContext));
                break;
            case ViewType_MainMenuView:
                viewHolder = new MainMenuViewHolder(new HomeMenuView(mContext));
                break;
            case ViewType_CommodityView:
                viewHolder = new CommodityGridViewHolder((mInflater.inflate(R.layout.item_multilistview, parent, false)));
                break;
        }
        // A type other than the three declared ones returns null, but getItemViewType never
        // produces one.
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromotionViewHolder) {
            PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
            // The header views are set up and loaded again on every bind, not only when the holder
            // is created.
            promotionViewHolder.promotionRecycleView.initViews();
            promotionViewHolder.promotionRecycleView.initPromotionData( "","0");
            promotionViewHolder.promotionRecycleView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, PromotionModel promotionModel) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPromotionViewItemClick(position, promotionModel);
                    }

                }
            });
        } else if (holder instanceof MainMenuViewHolder) {
            MainMenuViewHolder mainMenuViewHolder = (MainMenuViewHolder) holder;
            mainMenuViewHolder.mainMenuView.initViews();
            mainMenuViewHolder.mainMenuView.initData();
            mainMenuViewHolder.mainMenuView.setOnItemClickListener(new HomeMenuView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, MainMenuModel mainMenuModel) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMainViewItemClick(position, mainMenuModel);
                    }

                }
            });
        }else if(holder instanceof CommodityGridViewHolder){

            CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
            // Adapter position 5 reads list index 3, because the two header rows come first.
            final InfoListModel  infoListModel = infoListModelList.get(position-extraCount);
            commodityGridViewHolder.setDatas(infoListModel);
            commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The model is captured when bound, so the click reports the item shown at
                        // that time.
                        mOnItemClickListener.onCommodityViewItemClick(infoListModel);
                    }
                }
            });
        }

        // The lookup is replaced on every bind. The cast fails if the RecyclerView uses any other
        // layout manager.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount;
                switch (getItemViewType(position)) {
                    case ViewType_PromotionView:
                        spanCount = 2;
                        break;
                    case ViewType_MainMenuView:
                        spanCount = 2;
                        break;
                    case ViewType_CommodityView:
                        spanCount = 1;
                        break;
                    default:
                        spanCount = 1;
                }
                return spanCount;
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        int type;

        switch (position) {
            case 0:
                type = ViewType_PromotionView;
                break;
            case 1:
                type = ViewType_MainMenuView;
                break;
            default:
                type = ViewType_CommodityView;
                break;

        }
        return type;
    }

    @Override
    public int getItemCount() {
        // With an empty list this is still 2, so both header rows always show.
        return extraCount + infoListModelList.size();
    }


    public List<InfoListModel> getInfoListModelList() {
        // Returns the adapter's own list, not a copy, so outside changes show up on the next bind.
        return infoListModelList;
    }

    public void setInfoListModelList(List<InfoListModel> infoListModelList) {
        // Replaces the list without notifying; the caller must refresh the adapter itself.
        this.infoListModelList = infoListModelList;
    }

    public void addInfoListModelList(List<InfoListModel> infoListModelList) {
        // Appends to the current list, so that list must already be set and able to grow, and then
        // redraws every row.
        this.infoListModelList.addAll(infoListModelList);
        notifyDataSetChanged();
    }
}
