package com.miremex.riyahaitao.android.ui.buying.cart;

/**
 * 用于监听购物车的变动。
 */
public interface OnCartChangedListener {
    // 商品的数量或选中状态发生了变化
    void onCartListCommodityCountChanged();

    // 全部选中
    void onCartAllSelected();
    // 未全部选中
    void onCartNotAllSelected();
    // 编辑状况变更
    void onCartEditableChanged(boolean isEditing);
    // 删除事件
    void onCartListCommodityDeleted();
    // 清空所有事件
    void onCartCleared();

}
