/*
 * Holds one starred info as plain fields whose accessors pass values through unchanged; the id is
 * a boxed Integer, so it may be null, and the accessor names drop the field's leading underscore.
 */
package com.miremex.riyahaitao.android.bean.common;

/**
 * 收藏的信息：服务端GetCollectInfoJson的数组元素，也是本地收藏表(DbUtils)的一行，
 * 以列"_InfoId"查找。
 */
public class CollectInfoBean {

    private int id;
    private Integer _InfoId;
    private String infoTitle;
    private boolean isStared;

    public Integer getInfoId() {
        return _InfoId;
    }

    public void setInfoId(Integer infoId) {
        this._InfoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public boolean isStared() {
        return isStared;
    }

    public void setIsStared(boolean isStared) {
        this.isStared = isStared;
    }
}
