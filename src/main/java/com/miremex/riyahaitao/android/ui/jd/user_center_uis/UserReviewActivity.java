/*
 * Lists the user's reviews through UserListActivity, passing it the title, empty-list text and the
 * UserReviewListQuery API name. rowText and onRowClick receive one review's JSON object each: the
 * first builds the row text, the second opens the reviewed info.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center_uis;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.miremex.riyahaitao.android.base.UserListActivity;
import com.miremex.riyahaitao.android.util.UIHelper;

/**
 * 我的评论：用户发表过的评论，点击打开所评的商品
 */
public class UserReviewActivity extends UserListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUserList("我的评论", "暂无评论", "UserReviewListQuery");
    }

    @Override
    protected String rowText(JSONObject review) {
        // Three lines per row: title, content and time; a missing key shows as "null" through
        // string concatenation.
        return review.getString("InfoTitle") + "\n" + review.getString("ReviewContent") + "\n" + review.getString("ReviewTime");
    }

    @Override
    protected void onRowClick(JSONObject review) {
        // getIntValue gives 0 when InfoID is missing.
        UIHelper.showInfoDetailBaseActivity(this, "", review.getString("InfoTitle"), review.getIntValue("InfoID"));
    }
}
