package com.miremex.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserInfoModel;

/**
 * The stored login, kept in SharedPreferences so that every instance (getInstance or
 * new UserDataUtil) and every later start sees the same state. Login type "Miremex" means
 * user name + password; any other type is an OAuth platform replayed with the login code.
 */
public class UserDataUtil {

    private static final String PREFS = "userdata";
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_CODE = "loginCode";
    private static final String KEY_USER_INFO = "userInfo";

    private final SharedPreferences sp;

    public UserDataUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The state lives in the preferences, so each instance shares it. */
    public static UserDataUtil getInstance(Context context) {
        return new UserDataUtil(context);
    }

    public boolean isLogin() {
        return sp.getBoolean(KEY_LOGIN, false);
    }

    public void setLoginState(boolean login) {
        sp.edit().putBoolean(KEY_LOGIN, login).commit();
    }

    public String getLoginType() {
        return sp.getString(KEY_LOGIN_TYPE, "");
    }

    public void setLoginType(String loginType) {
        sp.edit().putString(KEY_LOGIN_TYPE, loginType).commit();
    }

    public String getUserName() {
        return sp.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        sp.edit().putString(KEY_USER_NAME, userName).commit();
    }

    public String getPassword() {
        return sp.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        sp.edit().putString(KEY_PASSWORD, password).commit();
    }

    public String getLoginCode() {
        return sp.getString(KEY_LOGIN_CODE, "");
    }

    public void setUserInfo(UserInfoModel userInfo) {
        sp.edit().putString(KEY_USER_INFO, userInfo == null ? null : JSON.toJSONString(userInfo)).commit();
    }

    /** The stored user, or null when none is stored. */
    public UserInfoModel getUserInfo() {
        String json = sp.getString(KEY_USER_INFO, null);
        return json == null ? null : JSON.parseObject(json, UserInfoModel.class);
    }

    /** Logs out: forgets the login state, the credentials and the stored user. */
    public void clearUserdate() {
        sp.edit().clear().commit();
    }
}
