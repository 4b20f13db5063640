package com.miremex.riyahaitao.android.util;

import com.miremex.library.UserDataUtil;

/**
 * The stored login, without a Context at hand.
 */
public class UserUtils {

    public static boolean isLogin() {
        return UserDataUtil.getInstance(GlobalContext.getInstance()).isLogin();
    }
}
