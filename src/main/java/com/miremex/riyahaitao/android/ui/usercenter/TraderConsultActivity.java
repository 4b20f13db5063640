/*
 * Shows the consult screen inside the back-button base layout; its single button opens a chat
 * through UIHelper.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;
import android.view.View;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BackBnBaseActivity;
import com.miremex.riyahaitao.android.util.UIHelper;

/**
 * 咨询：打开与客服的聊天
 */
public class TraderConsultActivity extends BackBnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_traderconsult);
        setTitle("咨询");

        findViewById(R.id.consult_bn_traderconsult).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every user gets the same hard-coded peer id and display name, because nothing
                // here is read from the user or from the intent.
                UIHelper.showChatActivity(TraderConsultActivity.this, "miremex", "示例客服", "");
            }
        });
    }
}
