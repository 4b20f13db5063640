/*
 * A plain holder for one menu entry, filled through its setters. Both fields stay null until set.
 */
package com.miremex.riyahaitao.android.bean;

/**
 * 分类菜单的一项：名称和代码（url：类目或商城的代码）
 */
public class MenuItem {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
