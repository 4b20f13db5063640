/*
 * Holds one settings entry, set once at construction and never changed. The four-argument
 * constructor leaves menuClass null, for entries that open no screen of their own.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

/**
 * 常用设置项。isMenu 为 false 的项直接打开 menuClass，为 true 的项按 menuID 处理。
 */
public class SettingMenuModel {

    private int menuID;
    private int iconRes;
    private String menuName;
    private Class<?> menuClass;
    private boolean isMenu;

    public SettingMenuModel(int menuID, int iconRes, String menuName, Class<?> menuClass, boolean isMenu) {
        this.menuID = menuID;
        this.iconRes = iconRes;
        this.menuName = menuName;
        this.menuClass = menuClass;
        this.isMenu = isMenu;
    }

    /**
     * Delegates with a null menuClass, so getMenuClass returns null for these entries.
     */
    public SettingMenuModel(int menuID, int iconRes, String menuName, boolean isMenu) {
        this(menuID, iconRes, menuName, null, isMenu);
    }

    public int getMenuID() {
        return menuID;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Returns a raw Class, so callers get no type argument.
     */
    public Class getMenuClass() {
        return menuClass;
    }

    public boolean isMenu() {
        return isMenu;
    }
}
