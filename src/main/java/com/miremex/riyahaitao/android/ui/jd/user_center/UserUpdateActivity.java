/*
 * Shows the user name, platform and head image passed in as extras, and saves a new nickname
 * through the UpdateUserNickname API. save sends the stored user's id and app password with the
 * trimmed nickname. On success, the handler writes the nickname into the stored user info and into
 * appUtil, then finishes with result 1. Other codes only toast.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 完善资料：显示传入的用户名、平台和头像，保存昵称，返回结果 1
 */
public class UserUpdateActivity extends BackBnBaseActivity {

    private EditText nickname_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userupdate);
        setTitle("完善资料");

        ((TextView) findViewById(R.id.username_tv_userupdate)).setText(getIntent().getStringExtra("username"));
        ((TextView) findViewById(R.id.platform_tv_userupdate)).setText(getIntent().getStringExtra("platform"));
        // ImageLoader's singleton must already be initialised; it loads the "headimage" URL into
        // the view asynchronously.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("headimage"), (ImageView) findViewById(R.id.head_iv_userupdate));
        nickname_et = (EditText) findViewById(R.id.nickname_et_userupdate);
        findViewById(R.id.save_bn_userupdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The user comes from UserDataUtil's stored info, not from the extras shown on screen.
        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("p_iUserID", user.getUserID());
        params.put("p_strPwd", user.getStrAPPPwd());
        // There is no local emptiness check here; the handler's 101 branch shows the
        // enter-nickname toast.
        params.put("p_strNickname", nickname_et.getText().toString().trim());
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("UpdateUserNickname"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                UserDataUtil userDataUtil = UserDataUtil.getInstance(UserUpdateActivity.this);
                // The user is reloaded from UserDataUtil rather than reusing save's copy, then
                // written back with the new nickname.
                UserInfoModel user = userDataUtil.getUserInfo();
                // The field is read again at reply time, trimmed as in save.
                user.setNickname(nickname_et.getText().toString().trim());
                userDataUtil.setUserInfo(user);
                // The inherited appUtil gets the same user, so the in-memory and stored copies
                // agree.
                appUtil.setUserinfo(user);
                setResult(1);
                finish();
            } else if (msg.what == 101) {
                Toast.makeText(UserUpdateActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(UserUpdateActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
