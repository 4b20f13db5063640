package com.miremex.riyahaitao.android.util.addr_edit.bean;

/**
 * One row of the address picker: a province (type 1), a city (2) or an area (3), with its code.
 */
public class AddressMeta {
    private String name;
    private String code;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
