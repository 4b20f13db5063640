/*
 * A holder for one order's charges, each a BigDecimal, plus the iCurrency int. It is Serializable,
 * so the whole object can go into an Intent or Bundle extra.
 */
package com.miremex.riyahaitao.android.bean.buying.bill_confirm_page;

import java.math.BigDecimal;

/**
 * 确认订单页：一个订单的各项费用
 */
public class BillConfirmOrderCost implements java.io.Serializable {

    /**
     * Every amount is null until set, so code that adds them must check for null first.
     */
    private BigDecimal decCommodityPrice;
    private BigDecimal decTransportCost;
    private BigDecimal decPurchasingFee;
    private BigDecimal decFremdnessFee;
    private BigDecimal decTax;
    /**
     * Stored as given. This class never computes it from the other charges, so it matches them
     * only if whoever sets the values makes it so.
     */
    private BigDecimal decTotalPrice;
    /**
     * A plain int with the same name as in the commodity and cart classes; its values are not
     * interpreted here.
     */
    private int iCurrency;

    public BigDecimal getDecCommodityPrice() {
        return decCommodityPrice;
    }

    public void setDecCommodityPrice(BigDecimal decCommodityPrice) {
        this.decCommodityPrice = decCommodityPrice;
    }

    public BigDecimal getDecTransportCost() {
        return decTransportCost;
    }

    public void setDecTransportCost(BigDecimal decTransportCost) {
        this.decTransportCost = decTransportCost;
    }

    public BigDecimal getDecPurchasingFee() {
        return decPurchasingFee;
    }

    public void setDecPurchasingFee(BigDecimal decPurchasingFee) {
        this.decPurchasingFee = decPurchasingFee;
    }

    public BigDecimal getDecFremdnessFee() {
        return decFremdnessFee;
    }

    public void setDecFremdnessFee(BigDecimal decFremdnessFee) {
        this.decFremdnessFee = decFremdnessFee;
    }

    public BigDecimal getDecTax() {
        return decTax;
    }

    public void setDecTax(BigDecimal decTax) {
        this.decTax = decTax;
    }

    public BigDecimal getDecTotalPrice() {
        return decTotalPrice;
    }

    public void setDecTotalPrice(BigDecimal decTotalPrice) {
        this.decTotalPrice = decTotalPrice;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }
}
