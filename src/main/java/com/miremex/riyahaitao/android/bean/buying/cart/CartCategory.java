/*
 * The group header row of the cart, fixed at construction with a mall name and a trader name; its
 * selection comes from the base class.
 */
package com.miremex.riyahaitao.android.bean.buying.cart;

/**
 * 购物车分组头：商城名与代购商名
 */
public class CartCategory extends BaseCartItemBean {

    private String mallName;
    private String traderName;

    public CartCategory(String mallName, String traderName) {
        this.mallName = mallName;
        this.traderName = traderName;
    }

    public String getMallName() {
        return mallName;
    }

    public String getTraderName() {
        return traderName;
    }
}
