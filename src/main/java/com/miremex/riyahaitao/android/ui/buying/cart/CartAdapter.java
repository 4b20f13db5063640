/*
 * Shows the shopping cart as one flat list in which each CartCategory header row is followed by
 * the CartCommodity rows that belong to it, and keeps selection state consistent between the two
 * levels. Clicking a header's select icon copies its state to every commodity below it up to the
 * next header. Clicking a commodity marks its header selected only when the whole group is
 * selected. After any selection or count change, the adapter redraws through notifyDataSetChanged
 * and reports to OnCartChangedListener, including whether every item in the list, headers too, is
 * now selected. The caller's list is stored as given, and its items are mutated in place.
 */
package com.miremex.riyahaitao.android.ui.buying.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.cart.BaseCartItemBean;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCategory;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCommodity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.currency.CurrencyDao;
import com.miremex.riyahaitao.android.util.currency.CurrencyDaoImpl;
import com.miremex.riyahaitao.android.view.EditCount.EditCountTextWithController;
import com.miremex.riyahaitao.android.view.EditCount.OnEditCountChangedListener;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 购物车的适配器
 */
public class CartAdapter extends BaseAdapter {

    private Context context;
    private List<BaseCartItemBean> cartBeans;
    private LayoutInflater layoutInflater;
    // 购物车的监听器
    private OnCartChangedListener onCartChangedListener;

    public CartAdapter(Context context, List<BaseCartItemBean> cartBeans, OnCartChangedListener onCartChangedListener) {
        this.context = context;
        this.cartBeans = cartBeans;
        layoutInflater = LayoutInflater.from(context);

        // The listener may be null; every callback site checks for that before calling it.
        this.onCartChangedListener = onCartChangedListener;
    }

    @Override
    public int getCount() {
        return cartBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cartBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderTitle viewHolderTitle = new ViewHolderTitle();
        final ViewHolderCommodity viewHolderCommodity = new ViewHolderCommodity();

        // The row type is chosen by the item's class. Each call inflates a fresh layout and does
        // not use convertView, so the two holder objects created above serve only the current row.
        if(getItem(position) instanceof CartCategory){
            convertView = layoutInflater.inflate(R.layout.item_list_cart_category, null);

            viewHolderTitle.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            // Passes 30 for each side to UIHelper.expandViewTouchDelegate, so the header's small
            // select icon gets a larger click area, as the commodity row does below.
            UIHelper.expandViewTouchDelegate(viewHolderTitle.ivSelect, 30, 30, 30, 30);
            viewHolderTitle.cartTrader = (TextView) convertView.findViewById(R.id.tv_trader_name);
            viewHolderTitle.cartMall = (TextView) convertView.findViewById(R.id.tv_shangjia);

            final CartCategory currentCartCategory = (CartCategory) getItem(position);
            viewHolderTitle.cartMall.setText(currentCartCategory.getMallName());
            viewHolderTitle.cartTrader.setText(currentCartCategory.getTraderName());
            if (currentCartCategory.isSelect()) {
                viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            } else {
                viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            }
            viewHolderTitle.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击后首先进行反转
                    currentCartCategory.toggleSelect();
                    // The children are updated before notifyDataSetChanged, so the redraw already
                    // shows the new state of every commodity in the group.
                    updateCartCategoryUIAndChildDatas(currentCartCategory, position, viewHolderTitle);
                    notifyDataSetChanged();

                    // 通知监听器购物车列表有过更改
                    if (onCartChangedListener != null) {
                        onCartChangedListener.onCartListCommodityCountChanged();
                        // The all-selected check runs after the group update, because it reads
                        // every header and commodity in the list.
                        if (isAllCartItemSelected()) {
                            onCartChangedListener.onCartAllSelected();
                        } else {
                            onCartChangedListener.onCartNotAllSelected();
                        }
                    }
                }
            });
        }else{
            convertView = layoutInflater.inflate(R.layout.item_list_cart_commodity,null);

            viewHolderCommodity.ivSelect = (ImageView) convertView.findViewById(R.id.iv_commodity_select);
            // 需要扩大ivSelect的点击区域
            UIHelper.expandViewTouchDelegate(viewHolderCommodity.ivSelect, 20, 20, 20, 20);

            viewHolderCommodity.ivIcon = (ImageView) convertView.findViewById(R.id.iv_trader_icon);
            viewHolderCommodity.tvTitle = (TextView) convertView.findViewById(R.id.tv_commodity_title);
            viewHolderCommodity.tvTag = (TextView) convertView.findViewById(R.id.tv_commodity_tag);
            viewHolderCommodity.tvPriceInfo = (TextView) convertView.findViewById(R.id.tv_commodity_price_info_value);
            viewHolderCommodity.editCountTextWithController = (EditCountTextWithController) convertView.findViewById(R.id.ed_commodity_count);
            final CartCommodity currentCartCommodity = (CartCommodity)getItem(position);

            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(currentCartCommodity.getMainImage(),viewHolderCommodity.ivIcon);

            viewHolderCommodity.tvTitle.setText(currentCartCommodity.getInfoTitle());
            viewHolderCommodity.tvTag.setText(currentCartCommodity.getCommodityTag());

            CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(context);
            String currencyName = currencyDao.getCurrencyName(""+currentCartCommodity.getiCurrency());
            // String.format with %.2f rounds to two decimals using the default locale, so 3.456
            // shows as 3.46. The 单价 prefix labels the figure as the unit price.
            viewHolderCommodity.tvPriceInfo.setText("单价：" + currencyName + " " + String.format("%.2f",currentCartCommodity.getCommodityPrice()));
            // The count is set here, before this row's change listener is attached further down.
            viewHolderCommodity.editCountTextWithController.setCount(currentCartCommodity.getCount());

            // 当处于编辑状态时，则使控件可编辑。 不是编辑状态，则不可编辑。
            if (currentCartCommodity.isEditable()) {
                viewHolderCommodity.editCountTextWithController.setEditable(true);
            } else {
                viewHolderCommodity.editCountTextWithController.setEditable(false);
            }

            // The icon follows the stored flag, so the redraw after a header toggle shows the
            // state that was copied down to this commodity.
            if(currentCartCommodity.isSelect()){
                viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            }else{
                viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            }

            viewHolderCommodity.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("");
                    currentCartCommodity.toggleSelect();
                    LogUtils.d(currentCartCommodity.isSelect() + "," + position);
                    // Updates this icon and the parent header's flag; the header's icon only
                    // changes through the redraw triggered next.
                    updateCartCommodityUIAndTitleData(currentCartCommodity, position, viewHolderCommodity);
                    notifyDataSetChanged();

                    // 通知监听器购物车列表有过更改
                    if (onCartChangedListener != null) {
                        onCartChangedListener.onCartListCommodityCountChanged();
                        if (isAllCartItemSelected()) {
                            onCartChangedListener.onCartAllSelected();
                        } else {
                            onCartChangedListener.onCartNotAllSelected();
                        }
                    }
                }
            });

            // 设置购买数量的监听
            viewHolderCommodity.editCountTextWithController.setOnEditCountChangedListener(new OnEditCountChangedListener() {
                @Override
                public void onEditCountChanged(int count) {
                    // Only the count is stored and selection is untouched, so the listener hears
                    // just the count change and gets no all-selected update.
                    currentCartCommodity.setCount(count);
                    notifyDataSetChanged();

                    // 通知监听器购物车列表有过更改
                    if (onCartChangedListener != null) {
                        onCartChangedListener.onCartListCommodityCountChanged();
                    }
                }
            });

            // 不消费item上的触摸事件
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch event unconsumed, so the list's normal row
                    // handling still receives it.
                    return false;
                }
            });
        }
        return convertView;
    }

    private class ViewHolderTitle{
        ImageView ivSelect;
        TextView cartMall;
        TextView cartTrader;
    }

    private class ViewHolderCommodity{
        // 商品选中图标
        ImageView ivSelect;
        // 商品图标
        ImageView ivIcon;
        // 商品标题
        TextView tvTitle;
        // 商品标签
        TextView tvTag;
        // 商品价格信息，单价
        TextView tvPriceInfo;
        // 商品价格信息中的"数量"属性，自定义控件
        EditCountTextWithController editCountTextWithController;
    }

    /**
     * 根据商品的选中状态更新其选中图标，并据此更新所在分组小标题的选中状态。
     * 分组内商品全部选中时小标题为选中，否则为未选中。
     */
    private void updateCartCommodityUIAndTitleData(CartCommodity currentCartCommodity, int position,
                                                   ViewHolderCommodity viewHolderCommodity) {
        // 无论是否选中了商品，选中图标都要随着选中状态，进行变更
        if (currentCartCommodity.isSelect()) {
            viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
        } else {
            viewHolderCommodity.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
        }
        // 判定该分组内有无与当前商品状态不同的商品
        boolean currentState = currentCartCommodity.isSelect();
        // Stays false unless the loop below finds every commodity in the group equal to
        // currentState.
        boolean isSameStateInGrounp = false;


        // 获取title的位置，变量=title的索引
        int positionLastTitle = 0;
        // =该分组的最后一件商品中的"后一位商品"的index
        int positionNextTitle = getCount();
        // Scans back to the nearest header. The default of 0 assumes the list starts with a
        // CartCategory, because index 0 is cast to one below.
        for (int i = position - 1; i >= 0; i--) {
            if (getItem(i) instanceof CartCategory) {
                positionLastTitle = i;
                break;
            }
        }
        // Scans forward to the next header; if there is none, the group runs to the end of the
        // list.
        for (int i = position + 1; i < getCount(); i++) {
            if (getItem(i) instanceof CartCategory) {
                positionNextTitle = i;
                break;
            }
        }

        LogUtils.d("positionLastTitle==" + positionLastTitle + "," + "positionNextTitle==" + positionNextTitle);
        // 根据分组判断，是否分组的商品全选中或全不选

        for (int i = positionLastTitle + 1; i < positionNextTitle; i++) {
            // Every item strictly between the two headers is cast to CartCommodity, which holds as
            // long as a header is followed only by commodities. Example: with [header0, A
            // selected, B, header3], selecting B at position 2 finds headers 0 and 3 and checks A
            // and B. Both are selected, so header0 becomes selected.
            CartCommodity cartCommodity = (CartCommodity) getItem(i);
            if (cartCommodity.isSelect() != currentState) {
                isSameStateInGrounp = false;
                break;
            } else {
                isSameStateInGrounp = true;
            }
        }

        // 根据状态判断，应该设置该商家小标题的图标
        CartCategory cartCategory = (CartCategory) getItem(positionLastTitle);
        // The net effect is that the header is selected only when its whole group is selected; any
        // mismatch, or a group where nothing is selected, clears it.
        if (isSameStateInGrounp) {
            if (currentState) {
                cartCategory.setIsSelect(true);
            } else {
                cartCategory.setIsSelect(false);
            }
        } else {
            cartCategory.setIsSelect(false);
        }
    }

    /**
     * 根据小标题的选中状态更新其选中图标，并将其下方的商品设置为同样的选中状态
     */
    private void updateCartCategoryUIAndChildDatas(final CartCategory currentCartCategory, final int position,
                                                   ViewHolderTitle viewHolderTitle) {
        // Both loops walk forward from the header and stop at the first item that is not a
        // CartCommodity or at the end of the list, so only this header's group changes.
        if (currentCartCategory.isSelect()) {
            viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_xuanzhong_2x);
            // 遍历下方的商品全更改为选中状态。
            for (int i = position + 1; i < getCount() && getItem(i) instanceof CartCommodity; i++) {
                ((CartCommodity) getItem(i)).setIsSelect(true);
            }
        } else {
            viewHolderTitle.ivSelect.setImageResource(R.drawable.cart_weixuanzhong_2x);
            // 遍历下方的商品全更改为未选中状态。
            for (int i = position + 1; i < getCount() && getItem(i) instanceof CartCommodity; i++) {
                ((CartCommodity) getItem(i)).setIsSelect(false);
            }
        }
    }

    /**
     * 遍历Adapter的数据体，看是否全选了。全选返回true，否则返回false
     */
    private boolean isAllCartItemSelected() {
        // Headers count too. The result is true only if every item is selected, and false for an
        // empty list because the loop never runs. Example: with three items that are selected,
        // selected and unselected, the loop breaks at index 2 and returns false.
        int size = cartBeans.size();
        BaseCartItemBean cartItemBean = null;
        boolean isAllSelected = false;
        for (int i = 0; i < size; i++) {
            cartItemBean = cartBeans.get(i);
            // 一旦出现一个未选中，即进行false断定
            if (cartItemBean.isSelect()) {
                // 可能已经遍历到数组最后一个
                if (i == size - 1) {
                    isAllSelected = true;
                }
            } else {
                isAllSelected = false;
                break;
            }
        }

        return isAllSelected;
    }
}
