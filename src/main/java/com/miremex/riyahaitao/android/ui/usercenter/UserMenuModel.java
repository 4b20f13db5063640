/*
 * A menu entry whose three values are set in the constructor and only read afterwards.
 * UserMenuAdapter compares menuClass by identity to find the message row.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

/**
 * 个人中心菜单项：图标、名称和打开的界面
 */
public class UserMenuModel {

    private int iconRes;
    private Class<?> menuClass;
    private String menuName;

    public UserMenuModel(int iconRes, Class<?> menuClass, String menuName) {
        this.iconRes = iconRes;
        this.menuClass = menuClass;
        this.menuName = menuName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class getMenuClass() {
        return menuClass;
    }

    public String getMenuName() {
        return menuName;
    }
}
