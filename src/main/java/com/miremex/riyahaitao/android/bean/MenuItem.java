package com.miremex.riyahaitao.android.bean;

/**
 * 分类菜单的一项：名称
 */
public class MenuItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
