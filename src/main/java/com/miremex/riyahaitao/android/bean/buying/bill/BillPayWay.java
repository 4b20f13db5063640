/*
 * A payment choice fixed at construction: the name and hint text to show, and the drawable
 * resource id of its icon.
 */
package com.miremex.riyahaitao.android.bean.buying.bill;

/**
 * 一种支付方式：名称、说明和图标
 */
public class BillPayWay {

    private String name;
    private String hint;
    private int iconResId;

    public BillPayWay(String name, String hint, int iconResId) {
        this.name = name;
        this.hint = hint;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public int getIconResId() {
        return iconResId;
    }
}
