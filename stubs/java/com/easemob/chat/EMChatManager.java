package com.easemob.chat;

import com.easemob.EMCallBack;

/**
 * Stand-in for the EaseMob chat SDK, which no registry serves: a chat service and its sign-in are
 * not rebuilt. Login reports success at once and keeps the user and nickname in memory; logout
 * forgets them.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private String nick;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String user, String password, EMCallBack callBack) {
        synchronized (this) {
            currentUser = user;
        }
        callBack.onSuccess();
    }

    public synchronized void updateCurrentUserNick(String nick) {
        this.nick = nick;
    }

    public synchronized void logout() {
        currentUser = null;
        nick = null;
    }

    public void logout(EMCallBack callBack) {
        logout();
        callBack.onSuccess();
    }
}
