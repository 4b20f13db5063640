/*
 * Data holder for a promotion as three strings, each with one plain getter and setter and null
 * until set. Nothing in this class checks or builds the image or website values.
 */
package com.miremex.library.model;

/** A promotion of the home carousel (keys proName, proImage, proWebsite). */
public class PromotionModel {

    private String proName;
    private String proImage;
    private String proWebsite;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getProWebsite() {
        return proWebsite;
    }

    public void setProWebsite(String proWebsite) {
        this.proWebsite = proWebsite;
    }
}
