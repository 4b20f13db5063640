/*
 * Lists the user's coupons through UserListActivity. It supplies the title, empty text and server
 * action. Each row shows a two-line text of gift title and mall name. A tap opens the coupon
 * detail screen.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.miremex.riyahaitao.android.base.UserListActivity;
import com.miremex.riyahaitao.android.ui.quan.QuanDetailActivity;

/**
 * 我的优惠券：用户领取的优惠券，点击打开详情
 */
public class UserQuanActivity extends UserListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUserList("我的优惠券", "暂无优惠券", "UserQuanListQuery");
    }

    @Override
    protected String rowText(JSONObject gift) {
        return gift.getString("GiftTitle") + "\n" + gift.getString("MallName");
    }

    @Override
    protected void onRowClick(JSONObject gift) {
        Intent i = new Intent(this, QuanDetailActivity.class);
        // The coupon is identified to the detail screen only by its GiftID string, under the key
        // "giftID".
        i.putExtra("giftID", gift.getString("GiftID"));
        startActivity(i);
    }
}
