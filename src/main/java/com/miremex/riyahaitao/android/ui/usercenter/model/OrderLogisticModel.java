/*
 * Shipping data for one order item, grouped as four legs. Each leg is a pair of strings, a company
 * and a tracking number, followed by a list of tracking entries. Nothing here is parsed or
 * checked; every field is stored and returned as given.
 */
package com.miremex.riyahaitao.android.ui.usercenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一件商品的物流：国外、国际、转运、国内各段的公司与单号，以及物流记录
 */
public class OrderLogisticModel implements Serializable {

    /**
     * First leg: strFremdness holds the company, and strFremdnessNumber below holds its tracking
     * number.
     */
    private String strFremdness;
    private String strFremdnessNumber;
    /**
     * International leg: a company and a number, in the same pattern as the leg above.
     */
    private String strInternational;
    private String strInternationalNumber;
    /**
     * The transport leg names its company field with a CompanyName suffix, unlike the other three
     * legs. Keep both naming patterns when mapping these fields.
     */
    private String strTransportCompanyName;
    private String strTransportNumber;
    /**
     * Domestic leg: a company and a number, in the same pattern as the first two legs.
     */
    private String strDomestic;
    private String strDomesticNumber;
    /**
     * A concrete ArrayList of LogisticsListModel, left null unless it is set.
     */
    private ArrayList<LogisticsListModel> logisticsInfoList;

    public String getStrFremdness() {
        return strFremdness;
    }

    public void setStrFremdness(String strFremdness) {
        this.strFremdness = strFremdness;
    }

    public String getStrFremdnessNumber() {
        return strFremdnessNumber;
    }

    public void setStrFremdnessNumber(String strFremdnessNumber) {
        this.strFremdnessNumber = strFremdnessNumber;
    }

    public String getStrInternational() {
        return strInternational;
    }

    public void setStrInternational(String strInternational) {
        this.strInternational = strInternational;
    }

    public String getStrInternationalNumber() {
        return strInternationalNumber;
    }

    public void setStrInternationalNumber(String strInternationalNumber) {
        this.strInternationalNumber = strInternationalNumber;
    }

    public String getStrTransportCompanyName() {
        return strTransportCompanyName;
    }

    public void setStrTransportCompanyName(String strTransportCompanyName) {
        this.strTransportCompanyName = strTransportCompanyName;
    }

    public String getStrTransportNumber() {
        return strTransportNumber;
    }

    public void setStrTransportNumber(String strTransportNumber) {
        this.strTransportNumber = strTransportNumber;
    }

    public String getStrDomestic() {
        return strDomestic;
    }

    public void setStrDomestic(String strDomestic) {
        this.strDomestic = strDomestic;
    }

    public String getStrDomesticNumber() {
        return strDomesticNumber;
    }

    public void setStrDomesticNumber(String strDomesticNumber) {
        this.strDomesticNumber = strDomesticNumber;
    }

    public ArrayList<LogisticsListModel> getLogisticsInfoList() {
        return logisticsInfoList;
    }

    public void setLogisticsInfoList(ArrayList<LogisticsListModel> logisticsInfoList) {
        this.logisticsInfoList = logisticsInfoList;
    }
}
