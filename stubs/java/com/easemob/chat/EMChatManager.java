package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the EaseMob chat SDK, which no registry serves: a chat service and its sign-in are
 * not rebuilt. Login reports success at once; logout and the nickname just return.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String user, String password, EMCallBack callBack) {
        callBack.onSuccess();
    }

    public void updateCurrentUserNick(String nick) {
    }

    public void logout() {
    }

    public void logout(EMCallBack callBack) {
        callBack.onSuccess();
    }
}
