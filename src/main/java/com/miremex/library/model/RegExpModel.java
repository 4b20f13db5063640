package com.miremex.library.model;

/** A redirect rule: a URL that matches RegExpForUrl opens the screen of Type, with the part RegExpForParam marks. */
public class RegExpModel {

    private String regExpForUrl;
    private String regExpForParam;
    private int type;

    public String getRegExpForUrl() {
        return regExpForUrl;
    }

    public void setRegExpForUrl(String regExpForUrl) {
        this.regExpForUrl = regExpForUrl;
    }

    public String getRegExpForParam() {
        return regExpForParam;
    }

    public void setRegExpForParam(String regExpForParam) {
        this.regExpForParam = regExpForParam;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
