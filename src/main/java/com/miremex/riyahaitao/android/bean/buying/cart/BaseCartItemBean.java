/*
 * The selection state shared by cart rows. The copy in lastSelect lets an edit session be undone:
 * back up, toggle freely, then recover.
 */
package com.miremex.riyahaitao.android.bean.buying.cart;

/**
 * 购物车列表的一行：分组头(CartCategory)或商品(CartCommodity)，都可被选中
 */
public abstract class BaseCartItemBean {

    private boolean isSelect;
    /**
     * Holds only one saved state; a second backup overwrites it. For example: selected, backup,
     * toggle, recover gives selected again.
     */
    private boolean lastSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void toggleSelect() {
        isSelect = !isSelect;
    }

    /** 保存当前选择状态（进入编辑前） */
    public void backupLastSelectState() {
        lastSelect = isSelect;
    }

    /** 恢复保存的选择状态（退出编辑时） */
    public void recoverLastSelectState() {
        isSelect = lastSelect;
    }
}
