/*
 * Holds a delivery address as eleven String fields behind getters and setters that store each
 * value unchanged. Serializable works for the whole object because every field is a String, and
 * String is itself serializable. No serialVersionUID is declared, so Java derives one from the
 * class's shape. Adding or removing a field therefore changes that id, and copies serialized
 * before the change no longer read back.
 */
package com.miremex.library.model;

import java.io.Serializable;

/** A delivery address's region: province, city and district, each with its area code. */
public class UserAddressModel implements Serializable {

    /**
     * Each region level keeps its code and its display name side by side. They are set separately,
     * so nothing here keeps a code and its name matching.
     */
    private String strProvinceCode;
    private String strProvinceName;
    private String strCityCode;
    private String strCityName;
    private String strDistrictCode;
    private String strDistrictName;
    /** The rest of a whole delivery address: its number (AddOrder's p_AddressNumber), who receives it, and the street. */
    private String addressNumber;
    /**
     * The receiver, the phone and the street line are independent of the region fields above; any
     * of them can be set without the others.
     */
    private String strContacts;
    private String strMobilePhone;
    /**
     * Stored as text like the rest, so no format or length is checked here.
     */
    private String strIDCardNumber;
    private String strAddress;

    public String getStrProvinceCode() {
        return strProvinceCode;
    }

    public void setStrProvinceCode(String strProvinceCode) {
        this.strProvinceCode = strProvinceCode;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public String getStrCityCode() {
        return strCityCode;
    }

    public void setStrCityCode(String strCityCode) {
        this.strCityCode = strCityCode;
    }

    public String getStrCityName() {
        return strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public String getStrDistrictCode() {
        return strDistrictCode;
    }

    public void setStrDistrictCode(String strDistrictCode) {
        this.strDistrictCode = strDistrictCode;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public String getStrContacts() {
        return strContacts;
    }

    public void setStrContacts(String strContacts) {
        this.strContacts = strContacts;
    }

    public String getStrMobilePhone() {
        return strMobilePhone;
    }

    public void setStrMobilePhone(String strMobilePhone) {
        this.strMobilePhone = strMobilePhone;
    }

    public String getStrIDCardNumber() {
        return strIDCardNumber;
    }

    public void setStrIDCardNumber(String strIDCardNumber) {
        this.strIDCardNumber = strIDCardNumber;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }
}
