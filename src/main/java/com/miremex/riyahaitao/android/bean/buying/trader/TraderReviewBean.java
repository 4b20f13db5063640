/*
 * Holds one review a trader received as plain string fields whose getters and setters read and
 * write them unchanged; TraderDetailActivity's list row joins the nickname and commodity tag on
 * one line and shows the content and time under it.
 */
package com.miremex.riyahaitao.android.bean.buying.trader;

/**
 * 代购商收到的一条商品评价（OrdersCommodityReviewForTrader的ReviewInfoList元素）
 */
public class TraderReviewBean {

    private String strNickName;
    private String strReviewContent;
    private String strCommodityTag;
    /**
     * The review time stays a string and is shown as received, with no parsing or formatting.
     */
    private String dtReviewTime;

    public String getStrNickName() {
        return strNickName;
    }

    public void setStrNickName(String strNickName) {
        this.strNickName = strNickName;
    }

    public String getStrReviewContent() {
        return strReviewContent;
    }

    public void setStrReviewContent(String strReviewContent) {
        this.strReviewContent = strReviewContent;
    }

    public String getStrCommodityTag() {
        return strCommodityTag;
    }

    public void setStrCommodityTag(String strCommodityTag) {
        this.strCommodityTag = strCommodityTag;
    }

    public String getDtReviewTime() {
        return dtReviewTime;
    }

    public void setDtReviewTime(String dtReviewTime) {
        this.dtReviewTime = dtReviewTime;
    }
}
