/*
 * Data holder for one deal's detail page. AppDataHelper.getInfoDetail reads the reply into this
 * class with JSON.parseObject and hands the result to the handler as message 40. Each field has
 * one plain getter and setter, with no checks and no logic. Whatever the reply leaves out keeps
 * its Java default: 0 for the ints and null for the strings.
 */
package com.miremex.library.model;

/**
 * A deal's detail (keys InfoID, InfoTitle, CommodityPrice, MainImage, MallName, InfoContent, InfoUrl, CatUrl,
 * RedirectUrl, IsPurchasing: 1 = buy through the app, InfoReview: the review count).
 */
public class InfoDetailModel {

    private int infoID;
    private String infoTitle;
    /**
     * Kept as text rather than a number, so it is shown as given and never parsed or rounded here.
     */
    private String commodityPrice;
    private String mainImage;
    private String mallName;
    private String infoContent;
    private String infoUrl;
    private String catUrl;
    private String redirectUrl;
    /**
     * An int, not a boolean, so callers compare it with 1; a reply without it leaves 0.
     */
    private int isPurchasing;
    /**
     * Only a count; the reviews themselves come a page at a time from
     * AppDataHelper.getInfoReviewList as message 43.
     */
    private int infoReview;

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

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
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

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getCatUrl() {
        return catUrl;
    }

    public void setCatUrl(String catUrl) {
        this.catUrl = catUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getIsPurchasing() {
        return isPurchasing;
    }

    public void setIsPurchasing(int isPurchasing) {
        this.isPurchasing = isPurchasing;
    }

    public int getInfoReview() {
        return infoReview;
    }

    public void setInfoReview(int infoReview) {
        this.infoReview = infoReview;
    }
}
