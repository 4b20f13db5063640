/*
 * A holder for one trader, filled through setters: id, name, logo, profile, a decService figure, a
 * total price, and a selection flag.
 */
package com.miremex.riyahaitao.android.bean.buying.trader;

import java.math.BigDecimal;

/**
 * 代购商（GetTraderListByCommodity的数组元素，PurchasingTradersDetailQuery的对象）
 */
public class TraderBean {

    private int traderID;
    private String traderName;
    private String logo;
    private String traderProfile;
    /**
     * A float, while decTotalPrice is a BigDecimal. Combining them needs a conversion, such as new
     * BigDecimal(Float.toString(value)), to avoid binary noise.
     */
    private float decService;
    /**
     * Null until set, so it must be checked before use in arithmetic.
     */
    private BigDecimal decTotalPrice;
    /**
     * Starts false and changes only through setIsSelected; nothing in this class keeps a single
     * trader selected.
     */
    private boolean isSelected;

    public int getTraderID() {
        return traderID;
    }

    public void setTraderID(int traderID) {
        this.traderID = traderID;
    }

    public String getTraderName() {
        return traderName;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTraderProfile() {
        return traderProfile;
    }

    public void setTraderProfile(String traderProfile) {
        this.traderProfile = traderProfile;
    }

    public float getDecService() {
        return decService;
    }

    public void setDecService(float decService) {
        this.decService = decService;
    }

    public BigDecimal getDecTotalPrice() {
        return decTotalPrice;
    }

    public void setDecTotalPrice(BigDecimal decTotalPrice) {
        this.decTotalPrice = decTotalPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
