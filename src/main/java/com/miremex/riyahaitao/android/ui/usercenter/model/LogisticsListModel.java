/*
 * One tracking entry, with its time and text kept as strings. It is Serializable so that it can
 * travel inside an OrderLogisticModel.
 */
package com.miremex.riyahaitao.android.ui.usercenter.model;

import java.io.Serializable;

/**
 * 一条物流记录：时间和内容
 */
public class LogisticsListModel implements Serializable {

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
