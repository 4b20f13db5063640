/*
 * Holds one coupon's values as plain strings behind getters and setters that store each value
 * unchanged, with no checks; every field reads null until its setter runs.
 */
package com.miremex.library.model;

/** A coupon of the coupon list (keys GiftID, GiftTitle, GiftImage, GiftDes, MallName). */
public class QuanModel {

    /**
     * Kept as text like every other field here, so the identifier is stored exactly as given,
     * whatever form it takes.
     */
    private String giftID;
    private String giftTitle;
    private String giftImage;
    private String giftDes;
    private String mallName;

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftDes() {
        return giftDes;
    }

    public void setGiftDes(String giftDes) {
        this.giftDes = giftDes;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }
}
