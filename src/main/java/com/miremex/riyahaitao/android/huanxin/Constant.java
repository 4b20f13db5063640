/*
 * Fixed string keys, shared as constants: item names for the new-friends, group and chat-room list
 * entries, an account-removed marker, and two message attribute names that mark a message as a
 * voice or video call record.
 */
package com.miremex.riyahaitao.android.huanxin;

public class Constant {
    // 新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊
    public static final String GROUP_USERNAME = "item_groups";
    // 聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    // 账号被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    
    /*
     * 显示语音聊天或视频聊天界面消息扩展，正常消息的扩展
     */
    // 用来区分是否为语音通话或者视频通话的记录
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
}
