/*
 * Holds the logged-in user's values behind getters and setters that store each value unchanged.
 * The explicit no-argument constructor lets a parser such as fastjson create an empty instance and
 * fill it through the setters. Numbers and the check-in flag are primitives, so they read 0 or
 * false until set, never null. Text fields read null until set.
 */
package com.miremex.library.model;

/**
 * The logged-in user as the server's login answer gives it (keys UserID, UserName, StrAPPPwd,
 * Nickname, HeadImage, iUserRank, UserScore, UserGold, HadCheckIn, CheckInCount, strHxUserName,
 * strHxPwd, strEmail; fastjson matches them to these properties ignoring case).
 */
public class UserInfoModel {

    private String userID;
    private String userName;
    private String strAPPPwd;
    private String nickname;
    private String headImage;
    /**
     * A primitive int, so a rank that is never set reads 0 rather than null.
     */
    private int iUserRank;
    private int userScore;
    private int userGold;
    private boolean hadCheckIn;
    private int checkInCount;
    private String strHxUserName;
    private String strHxPwd;
    private String strEmail;

    /**
     * This is the only constructor, so both new UserInfoModel() and reflective creation go through
     * it and start with every field at its default.
     */
    public UserInfoModel() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStrAPPPwd() {
        return strAPPPwd;
    }

    public void setStrAPPPwd(String strAPPPwd) {
        this.strAPPPwd = strAPPPwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    /**
     * The lower-case i right after get is kept, so a bean-style reader sees the property as
     * iUserRank, the same name as the field and the key.
     */
    public int getiUserRank() {
        return iUserRank;
    }

    public void setiUserRank(int iUserRank) {
        this.iUserRank = iUserRank;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }

    /**
     * This is the boolean getter form, so a bean-style reader names the property hadCheckIn and
     * pairs it with setHadCheckIn.
     */
    public boolean isHadCheckIn() {
        return hadCheckIn;
    }

    public void setHadCheckIn(boolean hadCheckIn) {
        this.hadCheckIn = hadCheckIn;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public String getStrHxUserName() {
        return strHxUserName;
    }

    public void setStrHxUserName(String strHxUserName) {
        this.strHxUserName = strHxUserName;
    }

    public String getStrHxPwd() {
        return strHxPwd;
    }

    public void setStrHxPwd(String strHxPwd) {
        this.strHxPwd = strHxPwd;
    }

    public String getStrEmail() {
        return strEmail;
    }

    public void setStrEmail(String strEmail) {
        this.strEmail = strEmail;
    }
}
