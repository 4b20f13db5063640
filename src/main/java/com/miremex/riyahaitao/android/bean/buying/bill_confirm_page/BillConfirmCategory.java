/*
 * A holder for one order on the confirm page, filled through setters. It keeps the order id, the
 * mall and trader names, a cost breakdown object, its commodities and four BigDecimal amounts.
 * Every field is null or zero until its setter runs.
 */
package com.miremex.riyahaitao.android.bean.buying.bill_confirm_page;

import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单页：一个商城、一个代购商的订单，及其费用和商品
 */
public class BillConfirmCategory {

    /**
     * An int here, while Bill keeps the order id as a long, so moving between the two needs a
     * cast.
     */
    private int iOrderID;
    private String mallName;
    private String traderName;
    /**
     * The cost breakdown is a separate object; nothing here keeps it equal to the amounts below.
     */
    private BillConfirmOrderCost modelOrderCost;
    /**
     * The list is stored and returned as the same object, so callers share it and see each other's
     * changes.
     */
    private List<BillConfirmCommodity> listOrdersCommodity;
    /**
     * The amounts are BigDecimal, so sums stay exact. Compare them with compareTo, since equals
     * also checks scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal commoditiesPrice;
    private BigDecimal internationalYunfei;
    private BigDecimal platfomShouxu;
    private BigDecimal totalCost;

    public int getiOrderID() {
        return iOrderID;
    }

    public void setiOrderID(int iOrderID) {
        this.iOrderID = iOrderID;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getTraderName() {
        return traderName;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    public BillConfirmOrderCost getModelOrderCost() {
        return modelOrderCost;
    }

    public void setModelOrderCost(BillConfirmOrderCost modelOrderCost) {
        this.modelOrderCost = modelOrderCost;
    }

    public List<BillConfirmCommodity> getListOrdersCommodity() {
        return listOrdersCommodity;
    }

    public void setListOrdersCommodity(List<BillConfirmCommodity> listOrdersCommodity) {
        this.listOrdersCommodity = listOrdersCommodity;
    }

    public void setCommoditiesPrice(BigDecimal commoditiesPrice) {
        this.commoditiesPrice = commoditiesPrice;
    }

    public void setInternationalYunfei(BigDecimal internationalYunfei) {
        this.internationalYunfei = internationalYunfei;
    }

    public void setPlatfomShouxu(BigDecimal platfomShouxu) {
        this.platfomShouxu = platfomShouxu;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }
}
