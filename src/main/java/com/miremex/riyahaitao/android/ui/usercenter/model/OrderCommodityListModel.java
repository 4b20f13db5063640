/*
 * One item of an order: id, title, image, tag name, unit price, quantity, review flag and its own
 * logistics. The class is Serializable, and that also requires its nested OrderLogisticModel and
 * that model's entries to be Serializable, which they are.
 */
package com.miremex.riyahaitao.android.ui.usercenter.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单中的一件商品及其物流
 */
public class OrderCommodityListModel implements Serializable {

    private int iInfoID;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityTagName;
    /**
     * BigDecimal keeps the price as an exact decimal. It stays null unless it is set.
     */
    private BigDecimal decCommodityPrice;
    private int iQuantity;
    /**
     * An int flag stored as received; nothing in this class interprets its values.
     */
    private int iIsReview;
    /**
     * Logistics belong to each item, not to the order as a whole. The field stays null unless it
     * is set.
     */
    private OrderLogisticModel ordersLogistics;

    public int getiInfoID() {
        return iInfoID;
    }

    public void setiInfoID(int iInfoID) {
        this.iInfoID = iInfoID;
    }

    public String getStrInfoTitle() {
        return strInfoTitle;
    }

    public void setStrInfoTitle(String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    public String getStrMainImage() {
        return strMainImage;
    }

    public void setStrMainImage(String strMainImage) {
        this.strMainImage = strMainImage;
    }

    public String getStrCommodityTagName() {
        return strCommodityTagName;
    }

    public void setStrCommodityTagName(String strCommodityTagName) {
        this.strCommodityTagName = strCommodityTagName;
    }

    public BigDecimal getDecCommodityPrice() {
        return decCommodityPrice;
    }

    public void setDecCommodityPrice(BigDecimal decCommodityPrice) {
        this.decCommodityPrice = decCommodityPrice;
    }

    public int getiQuantity() {
        return iQuantity;
    }

    public void setiQuantity(int iQuantity) {
        this.iQuantity = iQuantity;
    }

    public int getiIsReview() {
        return iIsReview;
    }

    public void setiIsReview(int iIsReview) {
        this.iIsReview = iIsReview;
    }

    public OrderLogisticModel getOrdersLogistics() {
        return ordersLogistics;
    }

    public void setOrdersLogistics(OrderLogisticModel ordersLogistics) {
        this.ordersLogistics = ordersLogistics;
    }
}
