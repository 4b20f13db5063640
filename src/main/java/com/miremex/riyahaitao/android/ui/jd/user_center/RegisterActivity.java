/*
 * Creates an account through the UserRegister API from a user name, password and email. register
 * checks the fields and sends them. On success, the handler reads the fields again and finishes
 * with result 1 and the name and password as extras, so the extras reflect the fields at reply
 * time. Other codes only toast and keep the screen open.
 */
package com.miremex.riyahaitao.android.ui.jd.user_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.miremex.library.StaticDataUtil;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;

/**
 * 注册：在服务器上创建账号，成功后把用户名和密码交回登录框，返回结果 1
 */
public class RegisterActivity extends BackBnBaseActivity {

    private EditText username_et;
    private EditText password_et;
    private EditText email_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register);
        setTitle("注册");

        username_et = (EditText) findViewById(R.id.username_et_register);
        password_et = (EditText) findViewById(R.id.password_et_register);
        email_et = (EditText) findViewById(R.id.email_et_register);
        findViewById(R.id.submit_bn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        // The name is checked after trimming and the password as typed; the email is not checked
        // and is sent even when empty.
        if (username_et.getText().toString().trim().isEmpty() || password_et.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The same trimming as in the check and in the handler's extras, so the values sent and
        // returned agree.
        params.put("p_strUserName", username_et.getText().toString().trim());
        params.put("p_strPwd", password_et.getText().toString());
        params.put("p_strEmail", email_et.getText().toString().trim());
        // appDataHelper is inherited from BackBnBaseActivity, since this class does not declare
        // it.
        appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("UserRegister"), handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 100, 101 and 102 are ignored without any message.
            switch (msg.what) {
                case 100:
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    data.putExtra("username", username_et.getText().toString().trim());
                    data.putExtra("password", password_et.getText().toString());
                    // Result 1 with these extras lets LoginDialogActivity fill its fields and log
                    // in right away.
                    setResult(1, data);
                    finish();
                    break;
                // A taken name only toasts; the fields keep their text so another name can be
                // tried.
                case 101:
                    Toast.makeText(RegisterActivity.this, "用户名已被注册", Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    Toast.makeText(RegisterActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
