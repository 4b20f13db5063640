/*
 * An order as a flat bean. It holds numeric ids and status codes, a receiver snapshot, mall and
 * trader names, and the order time as text. The cost reuses BillConfirmOrderCost from the
 * bill-confirmation flow, and the item list carries per-item logistics. Serializing the whole
 * graph needs each nested type to be Serializable.
 */
package com.miremex.riyahaitao.android.ui.usercenter.model;

import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单：状态、收货人、商城与代购商、费用和商品（订单详情的 JSON 对象）
 */
public class OrderModel implements Serializable {

    /**
     * The int fields default to 0 when they are never set.
     */
    private int iOrderID;
    /**
     * The status and close codes are plain ints. Their meanings are not defined in this class.
     */
    private int iOrderStatus;
    private int iCloseType;
    /**
     * Free text kept beside iCloseType.
     */
    private String strCloseMark;
    /**
     * A refund flag and a refund type, both kept as ints.
     */
    private int iIsRefund;
    private int iRefundType;
    /**
     * Receiver snapshot: contact, ID card and phone. The address below keeps only province, city
     * and district names, not the codes UserAddressModel has.
     */
    private String strContacts;
    private String strIDCardNumber;
    private String strMobilePhone;
    private String strProvinceName;
    private String strCityName;
    private String strDistrictName;
    /**
     * The street part. Joining province, city, district and street in that order gives the same
     * text that UserAddressListActivity.fullAddress builds for an address.
     */
    private String strAddress;
    private String strMallName;
    private String strTraderName;
    /**
     * Despite the dt prefix, the time is held as an unparsed String.
     */
    private String dtOrderTime;
    /**
     * The cost type is shared with bill confirmation, so changes to BillConfirmOrderCost also
     * affect this model.
     */
    private BillConfirmOrderCost modelOrderCost;
    /**
     * The order's items, each with its own logistics. The list stays null unless it is set.
     */
    private ArrayList<OrderCommodityListModel> listOrdersCommodity;

    public int getiOrderID() {
        return iOrderID;
    }

    public void setiOrderID(int iOrderID) {
        this.iOrderID = iOrderID;
    }

    public int getiOrderStatus() {
        return iOrderStatus;
    }

    public void setiOrderStatus(int iOrderStatus) {
        this.iOrderStatus = iOrderStatus;
    }

    public int getiCloseType() {
        return iCloseType;
    }

    public void setiCloseType(int iCloseType) {
        this.iCloseType = iCloseType;
    }

    public String getStrCloseMark() {
        return strCloseMark;
    }

    public void setStrCloseMark(String strCloseMark) {
        this.strCloseMark = strCloseMark;
    }

    public int getiIsRefund() {
        return iIsRefund;
    }

    public void setiIsRefund(int iIsRefund) {
        this.iIsRefund = iIsRefund;
    }

    public int getiRefundType() {
        return iRefundType;
    }

    public void setiRefundType(int iRefundType) {
        this.iRefundType = iRefundType;
    }

    public String getStrContacts() {
        return strContacts;
    }

    public void setStrContacts(String strContacts) {
        this.strContacts = strContacts;
    }

    public String getStrIDCardNumber() {
        return strIDCardNumber;
    }

    public void setStrIDCardNumber(String strIDCardNumber) {
        this.strIDCardNumber = strIDCardNumber;
    }

    public String getStrMobilePhone() {
        return strMobilePhone;
    }

    public void setStrMobilePhone(String strMobilePhone) {
        this.strMobilePhone = strMobilePhone;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public String getStrCityName() {
        return strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public String getDtOrderTime() {
        return dtOrderTime;
    }

    public void setDtOrderTime(String dtOrderTime) {
        this.dtOrderTime = dtOrderTime;
    }

    public BillConfirmOrderCost getModelOrderCost() {
        return modelOrderCost;
    }

    public void setModelOrderCost(BillConfirmOrderCost modelOrderCost) {
        this.modelOrderCost = modelOrderCost;
    }

    public ArrayList<OrderCommodityListModel> getListOrdersCommodity() {
        return listOrdersCommodity;
    }

    public void setListOrdersCommodity(ArrayList<OrderCommodityListModel> listOrdersCommodity) {
        this.listOrdersCommodity = listOrdersCommodity;
    }
}
