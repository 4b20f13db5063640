package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK, which no registry serves (see chat.EMChatManager): told how a
 * chat call ended.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
