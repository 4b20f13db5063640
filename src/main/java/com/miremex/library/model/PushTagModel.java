package com.miremex.library.model;

/** A push tag the user can subscribe to: its name and the key of its pictures (keys menuName, menuUrl). */
public class PushTagModel {

    private String menuName;
    private String menuUrl;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }
}
