/*
 * Lists the user's messages through UserListActivity with the UserMessageListQuery API. Each row
 * joins its strTitle, strContent and dtTime on separate lines.
 */
package com.miremex.riyahaitao.android.ui.jd.user_content;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.miremex.riyahaitao.android.base.UserListActivity;

/**
 * 我的消息：系统通知和个人消息，打开后即为已读
 */
public class UserMessageActivity extends UserListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUserList("我的消息", "暂无消息", "UserMessageListQuery");
    }

    @Override
    protected String rowText(JSONObject row) {
        return row.getString("strTitle") + "\n" + row.getString("strContent") + "\n" + row.getString("dtTime");
    }
}
