/*
 * A cart row for one commodity, filled through setters with ids, currency, price, count and
 * display text. It also carries the shared selection state. isEditable is a separate flag of the
 * same row.
 */
package com.miremex.riyahaitao.android.bean.buying.cart;

/**
 * 购物车中的一件商品（服务端CartCommodityListQuery返回的数组元素）
 */
public class CartCommodity extends BaseCartItemBean {

    /**
     * The int ids are kept exactly as set; nothing here checks them or ties them to each other.
     */
    private int iCartCommodityID;
    private int infoID;
    private int iTraderID;
    private int iCommodityTagID;
    private int iCurrency;
    /**
     * A double, so price times count can show rounding: 19.9 × 3 gives 59.699999999999996 unless
     * it is rounded for display.
     */
    private double commodityPrice;
    /**
     * Not bounded here; zero or negative counts are stored as given.
     */
    private int count;
    private String commodityTag;
    private String infoTitle;
    /**
     * The text fields start null until set, so display code must allow for null.
     */
    private String mainImage;
    private String strMallName;
    private String strTraderName;
    /**
     * Kept apart from isSelect, so switching a row into editing does not change its selection.
     */
    private boolean isEditable;

    public int getiCartCommodityID() {
        return iCartCommodityID;
    }

    public void setiCartCommodityID(int iCartCommodityID) {
        this.iCartCommodityID = iCartCommodityID;
    }

    public int getInfoID() {
        return infoID;
    }

    public void setInfoID(int infoID) {
        this.infoID = infoID;
    }

    public int getiTraderID() {
        return iTraderID;
    }

    public void setiTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

    public int getiCommodityTagID() {
        return iCommodityTagID;
    }

    public void setiCommodityTagID(int iCommodityTagID) {
        this.iCommodityTagID = iCommodityTagID;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(double commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCommodityTag() {
        return commodityTag;
    }

    public void setCommodityTag(String commodityTag) {
        this.commodityTag = commodityTag;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }
}
