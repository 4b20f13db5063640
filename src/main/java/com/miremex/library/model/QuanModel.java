package com.miremex.library.model;

/** A coupon of the coupon list (key GiftID). */
public class QuanModel {

    private String giftID;

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }
}
