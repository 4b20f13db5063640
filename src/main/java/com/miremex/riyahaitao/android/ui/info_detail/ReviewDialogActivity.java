/*
 * Posts a review of one info to the AddInfoReview API as the logged-in user. Clicking send first
 * validates the text. It then builds the request from the global user info and the infoID extra,
 * and shows a progress dialog. The handler dismisses the dialog on any reply, then either finishes
 * or toasts, leaving the text in place for another try.
 */
package com.miremex.riyahaitao.android.ui.info_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseDialogActivity;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.util.UIHelper;

/**
 * Writes a review of the info (extra "infoID") for the logged-in user; result 1 once the server
 * has stored it.
 */
public class ReviewDialogActivity extends BaseDialogActivity {

    private EditText content_et;
    /**
     * Read from the "infoID" extra; it is 0 when the extra is missing.
     */
    private int infoID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.part_reviewdialog);
        setDialogTitle("写评论");
        infoID = getIntent().getIntExtra("infoID", 0);
        content_et = (EditText) findViewById(R.id.content_et_reviewdialog);
        findViewById(R.id.send_bn_reviewdialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only text counts as empty and is never sent.
                String content = content_et.getText().toString().trim();
                if (content.equals("")) {
                    UIHelper.showToast(getApplicationContext(), "请输入评论内容");
                    return;
                }
                // The user id and app password from GlobalContext's user info go with the request,
                // so a user must be set there before this screen is used.
                UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
                RequestParams requestParams = new RequestParams();
                requestParams.add("p_iUserID", userInfoModel.getUserID());
                requestParams.add("p_strPwd", userInfoModel.getStrAPPPwd());
                // The int id is sent as its decimal string, e.g. 57 becomes "57".
                requestParams.add("p_iInfoID", infoID + "");
                requestParams.add("p_strReviewContent", content);
                AppDataHelper.getAppDataHelper(getApplicationContext())
                        .StringQuery(requestParams, StaticDataUtil.getUrlWithApi("AddInfoReview"), handler);
                // Shown after the request is queued; every handler branch dismisses it.
                showPGDialog("正在发表...");
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            // Only what 100 counts as success; every other code gives the network toast and keeps
            // the dialog open.
            if (msg.what == 100) {
                // Result 1 tells the caller that the review was stored.
                setResult(1);
                finish();
            } else {
                UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
            }
        }
    };
}
