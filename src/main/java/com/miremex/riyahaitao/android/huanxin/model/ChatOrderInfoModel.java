/*
 * Serializable holder for the details of an order or product shown in a chat, read and written
 * through getters and setters. One constructor fills the order fields (ID, status, mall,
 * description). Another fills the product fields and builds the description from them. The
 * no-argument constructor leaves every field null.
 */
package com.miremex.riyahaitao.android.huanxin.model;

import java.io.Serializable;

public class ChatOrderInfoModel implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * without the setters.
     */
    String OrderID;
    String OrderStatus;
    String InfoTitle;
    String CommodityTagName;
    String CommodityPrice;
    String Quantity;
    String MallName;
    String CommodityDes;
    String InfoUrl;

    /**
     * Order form: the product title, tag, price, quantity and URL stay null.
     */
    public ChatOrderInfoModel(String orderID, String orderStatus, String mallName, String commodityDes) {
        OrderID = orderID;
        OrderStatus = orderStatus;
        MallName = mallName;
        CommodityDes = commodityDes;
    }

    /**
     * Product form: OrderID and OrderStatus stay null.
     */
    public ChatOrderInfoModel(String infoTitle, String commodityTagName, String commodityPrice, String quantity, String mallName,String infoUrl) {
        InfoTitle = infoTitle;
        CommodityTagName = commodityTagName;
        CommodityPrice = commodityPrice;
        Quantity = quantity;
        MallName = mallName;
        InfoUrl=infoUrl;
        // Joins title, tag and price with spaces, then "x" and the quantity. Title "Bag", tag
        // "Red", price "99" and quantity "2" give "Bag Red 99x2", and a null part shows up as
        // "null". Later setters do not rebuild this description.
        CommodityDes = InfoTitle + " " + CommodityTagName + " " + CommodityPrice + "x" + Quantity;
    }

    public ChatOrderInfoModel() {
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getCommodityTagName() {
        return CommodityTagName;
    }

    public void setCommodityTagName(String commodityTagName) {
        CommodityTagName = commodityTagName;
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

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public String getCommodityDes() {
        return CommodityDes;
    }

    public void setCommodityDes(String commodityDes) {
        CommodityDes = commodityDes;
    }

    public String getInfoUrl() {
        return InfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        InfoUrl = infoUrl;
    }
}
