/*
 * Holds one review's values as plain strings behind getters and setters that store each value
 * unchanged; every field reads null until it is set.
 */
package com.miremex.library.model;

/** A review of a deal (keys NickName, ReviewContent, ReviewTime); the floor label is set by the app. */
public class ReviewModel {

    private String nickName;
    private String reviewContent;
    private String reviewTime;
    /**
     * None of the review's keys fills this field, so it stays null until setReviewFloor is called.
     */
    private String reviewFloor;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getReviewFloor() {
        return reviewFloor;
    }

    public void setReviewFloor(String reviewFloor) {
        this.reviewFloor = reviewFloor;
    }
}
