/*
 * Sends a product link and its description to the PostInfo API as the stored user. post checks
 * only the link, then sends it with the user's id and app password. The handler finishes with a
 * thank-you toast on what 100; any other code toasts and keeps the input. No result code is ever
 * set.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center_uis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;

/**
 * 爆料：把商品链接和说明发给服务器
 */
public class PostInfoActivity extends BackBnBaseActivity {

    private EditText url_et;
    private EditText content_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_postinfo);
        setTitle("我要爆料");

        url_et = (EditText) findViewById(R.id.url_et_postinfo);
        content_et = (EditText) findViewById(R.id.content_et_postinfo);
        findViewById(R.id.submit_bn_postinfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
    }

    private void post() {
        // The link is required after trimming; the description may be empty.
        if (url_et.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "请输入商品链接", Toast.LENGTH_SHORT).show();
            return;
        }
        // UserDataUtil must hold a user, since its id and app password go with the post.
        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        params.put("p_strUrl", url_et.getText().toString().trim());
        // The description is sent untrimmed, unlike the link.
        params.put("p_strContent", content_et.getText().toString());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("PostInfo"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                Toast.makeText(PostInfoActivity.this, "爆料成功，感谢您的分享！", Toast.LENGTH_SHORT).show();
                // Finishing without setResult means the caller receives RESULT_CANCELED even on
                // success.
                finish();
            } else {
                Toast.makeText(PostInfoActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
