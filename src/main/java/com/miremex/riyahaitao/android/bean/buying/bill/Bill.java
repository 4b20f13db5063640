/*
 * An order id paired with its total, both fixed in the constructor. The total is a double, so it
 * can carry floating-point rounding.
 */
package com.miremex.riyahaitao.android.bean.buying.bill;

/**
 * 待支付的一个订单：订单号与总价
 */
public class Bill {

    private long iOrderID;
    private double totalCost;

    public Bill(long iOrderID, double totalCost) {
        this.iOrderID = iOrderID;
        this.totalCost = totalCost;
    }

    public long getiOrderID() {
        return iOrderID;
    }

    public double getTotalCost() {
        return totalCost;
    }
}
