/*
 * Data holder for one entry of a deal list. It carries the same id, title, image, mall, price and
 * purchase flag as InfoDetailModel, plus infoNation, but no content, links or review count. Each
 * field has one plain getter and setter with no checks.
 */
package com.miremex.library.model;

/**
 * 信息列表的一项：标题、图片、商城、价格，及国内/国外、代购标记
 */
public class InfoListModel {

    private int infoID;
    private String infoTitle;
    private String mainImage;
    private String mallName;
    /**
     * Text, like the detail model's price, so it is never parsed here.
     */
    private String commodityPrice;
    /**
     * An int code compared by value; this class defines none of its values.
     */
    private int infoNation;
    /**
     * An int flag like InfoDetailModel's isPurchasing, and 0 when never set.
     */
    private int isPurchasing;

    public int getInfoID() {
        return infoID;
    }

    public void setInfoID(int infoID) {
        this.infoID = infoID;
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

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public int getInfoNation() {
        return infoNation;
    }

    public void setInfoNation(int infoNation) {
        this.infoNation = infoNation;
    }

    public int getIsPurchasing() {
        return isPurchasing;
    }

    public void setIsPurchasing(int isPurchasing) {
        this.isPurchasing = isPurchasing;
    }

}
