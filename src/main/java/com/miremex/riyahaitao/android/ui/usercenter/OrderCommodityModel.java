/*
 * Plain data holder for one commodity line in an order. It holds identifiers, title, image, price,
 * quantity and tag as strings, plus an int review flag. Its getters and setters read and assign
 * the fields directly, with no checks or conversion.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

public class OrderCommodityModel {
    /**
     * Identifiers are kept as strings and never parsed here.
     */
    private String OrdersCommodityID;
    private String CommodityTagID;
    private String CommodityTagName;
    private String InfoID;//商品ID
    private String InfoTitle;
    private String MainImage;
    /**
     * Price and quantity are strings; any arithmetic must parse them first.
     */
    private String CommodityPrice;
    private String Quantity;
    /**
     * The only numeric field; its values are not interpreted in this class.
     */
    private int IsReview;

    public int getIsReview() {
        return IsReview;
    }

    public void setIsReview(int isReview) {
        IsReview = isReview;
    }

    public String getOrdersCommodityID() {
        return OrdersCommodityID;
    }

    public void setOrdersCommodityID(String ordersCommodityID) {
        OrdersCommodityID = ordersCommodityID;
    }

    public String getCommodityTagID() {
        return CommodityTagID;
    }

    public void setCommodityTagID(String commodityTagID) {
        CommodityTagID = commodityTagID;
    }

    public String getCommodityTagName() {
        return CommodityTagName;
    }

    public void setCommodityTagName(String commodityTagName) {
        CommodityTagName = commodityTagName;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        CommodityPrice = commodityPrice;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }
}
