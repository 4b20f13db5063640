/*
 * A holder for one commodity of a confirmed order, filled through setters. It keeps the image and
 * title to show, its tag, the iCurrency int, its price and its count.
 */
package com.miremex.riyahaitao.android.bean.buying.bill_confirm_page;

/**
 * 确认订单页：订单中的一件商品
 */
public class BillConfirmCommodity {

    private String mainImage;
    private String infoTitle;
    private String commodityTag;
    /**
     * A plain int; this class does not map it to anything.
     */
    private int iCurrency;
    /**
     * A double, unlike the order's BigDecimal amounts, so any total built from it can carry
     * floating-point rounding.
     */
    private double commodityPrice;
    /**
     * Not bounded here; zero or negative values are stored as given.
     */
    private int count;

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getCommodityTag() {
        return commodityTag;
    }

    public void setCommodityTag(String commodityTag) {
        this.commodityTag = commodityTag;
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
}
