/*
 * Plain serializable bean, so each of its fields, the selection flag included, is written when it
 * is serialized. TagAdapter shows its tag and selection, and TagFlowLayout changes the selection
 * so that only one bean in a list is selected.
 */
package com.miremex.riyahaitao.android.view.tag;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品标签（InfoWithCommodityTagListQuery的InfoCommodityTagList元素），可选中
 */
public class TagBean implements Serializable {

    private int iCommodityTagID;
    private String tag;
    /**
     * Kept as BigDecimal so the price stays exact; null until set.
     */
    private BigDecimal decTagPrice;
    private int iCurrency;
    private String strMallName;
    private String strInfoTitle;
    /**
     * Screen state rather than tag data: TagFlowLayout sets it and TagAdapter reads it to draw the
     * tag selected.
     */
    private boolean isSelected;

    public int getiCommodityTagID() {
        return iCommodityTagID;
    }

    public void setiCommodityTagID(int iCommodityTagID) {
        this.iCommodityTagID = iCommodityTagID;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BigDecimal getDecTagPrice() {
        return decTagPrice;
    }

    public void setDecTagPrice(BigDecimal decTagPrice) {
        this.decTagPrice = decTagPrice;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrInfoTitle() {
        return strInfoTitle;
    }

    public void setStrInfoTitle(String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
