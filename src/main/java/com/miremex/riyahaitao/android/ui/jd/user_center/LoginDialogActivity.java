/*
 * Logs in with a user name and password through AppDataHelper.login. doLogin validates the fields,
 * shows a progress dialog and sends the request. The handler dismisses the dialog first, then
 * either records the login and finishes, or toasts. The register link opens registration. When
 * registration returns result 1 with credentials, onActivityResult fills the fields and runs the
 * same doLogin path.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.miremex.library.AppDataHelper;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseDialogActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;

/**
 * 登录：用户名和密码登录成功后保存登录状态和用户信息，返回结果 1
 */
public class LoginDialogActivity extends BaseDialogActivity {

    private EditText username_et;
    private EditText password_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.dialog_login);
        setDialogTitle("登录");

        username_et = (EditText) findViewById(R.id.username_et_login);
        password_et = (EditText) findViewById(R.id.password_et_login);
        findViewById(R.id.login_bn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        findViewById(R.id.register_tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showRegister(LoginDialogActivity.this);
            }
        });
    }

    private void doLogin() {
        String userName = username_et.getText().toString().trim();
        // The password is kept untrimmed, unlike the user name, so its leading and trailing spaces
        // count.
        String password = password_et.getText().toString();
        // Both fields are required, with the user name checked after trimming.
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        showPGDialog("正在登录...");
        AppDataHelper.getAppDataHelper(this).login(userName, password, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch, so any reply closes the progress dialog; codes other
            // than 13, 14 and 15 do nothing else.
            dismissPGDialog();
            switch (msg.what) {
                case 13:
                    // For 13, obj holds the user returned by the server.
                    UserInfoModel userInfoModel = (UserInfoModel) msg.obj;
                    UserDataUtil userDataUtil = UserDataUtil.getInstance(LoginDialogActivity.this);
                    userDataUtil.setLoginType("Miremex");
                    // Name and password are read back from the fields with the same trimming as in
                    // doLogin, so they match what was sent unless edited meanwhile.
                    userDataUtil.setUserName(username_et.getText().toString().trim());
                    userDataUtil.setPassword(password_et.getText().toString());
                    userDataUtil.setUserInfo(userInfoModel);
                    userDataUtil.setLoginState(true);
                    ((GlobalContext) getApplication()).setUserinfo(userInfoModel);
                    Toast.makeText(LoginDialogActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                    break;
                // A rejected login only toasts, so the fields stay filled for correction.
                case 14:
                    Toast.makeText(LoginDialogActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                    break;
                case 15:
                    Toast.makeText(LoginDialogActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /** 注册成功后用新账号登录 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a register result of 1 with data counts; its "username" and "password" extras are
        // the ones RegisterActivity sets on success.
        if (requestCode == UIHelper.RequestCode.Register && resultCode == 1 && data != null) {
            username_et.setText(data.getStringExtra("username"));
            password_et.setText(data.getStringExtra("password"));
            // Going through doLogin reuses its empty-field check and progress dialog.
            doLogin();
        }
    }
}
