/*
 * Dialog activity that cancels one order. It reads the order ID and status from the intent and
 * shows a refund note only for status 2. On submit it sends a CancelOrder request with the user's
 * credentials, the order ID and the chosen reason, and shows a progress dialog. The handler
 * receives the reply codes: 100 shows a toast, sets result 1 and closes; 101 and 102 show a
 * network toast. The progress-dialog methods are overridden to use this activity and its own
 * field.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseDialogActivity;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.loopj.android.http.RequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 该类说明：取消订单类activity，从Intent获取orderID、orderStatus
 */
public class OrderCancelDialogActivity extends BaseDialogActivity {

    private AppDataHelper appDataHelper;
    private UserInfoModel userInfoModel;
    private Spinner reason_sp;
    private MaterialEditText addreason_rt;
    private Button submit_bn;
    /**
     * Intent extra keys that callers must use for the order ID and status.
     */
    public final static String ORDERID = "orderID";
    public final static String ORDERSTATUS = "orderStatus";
    private MyProgressDialogA5Style pgdialog;
    private int orderID;
    /**
     * When an extra is missing, getIntExtra gives 0, so a missing order ID is sent as "0".
     */
    private int orderStatus; //=2时，显示退款说明
    private TextView shuoming_tv;
    private Button cancel_bn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.part_ordercanceldialog);
        setDialogTitle("取消订单");
        // User info is read once here and reused at submit time.
        userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        orderID = getIntent().getIntExtra(ORDERID, 0);
        orderStatus = getIntent().getIntExtra(ORDERSTATUS, 0);
        reason_sp = (Spinner) findViewById(R.id.cancelreason_sp_ordercanceldialog);
        addreason_rt = (MaterialEditText) findViewById(R.id.addreason_et_ordercanceldialog);
        submit_bn = (Button) findViewById(R.id.submit_bn_ordercanceldialog);
        cancel_bn = (Button) findViewById(R.id.cancel_bn_ordercanceldialog);
        shuoming_tv = (TextView) findViewById(R.id.tuikuanshuoming_tv_ordercancel);
        if (orderStatus == 2) {
            shuoming_tv.setVisibility(View.VISIBLE);
        }else{
            shuoming_tv.setVisibility(View.GONE);
        }
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the reply, so a tap sends one request and opens one
                // dialog.
                submit_bn.setEnabled(false);
                RequestParams requestParams = new RequestParams();
                requestParams.add("p_iUserID", userInfoModel.getUserID());
                requestParams.add("p_strPwd", userInfoModel.getStrAPPPwd());
                requestParams.add("p_OrderID", orderID + "");
                // The close mark joins the spinner text and the free text with two spaces; with
                // reason "A" and no extra text it becomes "A" followed by two spaces.
                requestParams.add("p_CloseMark", reason_sp.getSelectedItem().toString() + "  " + addreason_rt.getText().toString());
                // The reply arrives as a Message to handler; its what field selects the branch
                // below.
                appDataHelper.StringQuery(requestParams, StaticDataUtil.getUrlWithApi("CancelOrder"), handler);
                showPGDialog("正在取消订单...");
            }
        });
        cancel_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller gets the default RESULT_CANCELED.
                finish();
            }
        });

    }

    /**
     * Created with no Looper argument during construction, so it is bound to the main thread and
     * can touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed, and the button enabled again, for every message code, including codes that
            // no case below handles.
            dismissPGDialog();
            submit_bn.setEnabled(true);
            switch (msg.what) {
                case 100:
                    UIHelper.showToast(getApplicationContext(), "取消成功！");
                    // Result code 1 tells the calling screen that the order was cancelled.
                    setResult(1);
                    finish();
                    break;
                case 101:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
            }
        }
    };

    @Override
    public void showPGDialog(String dialogtext) {
        pgdialog = new MyProgressDialogA5Style(this, dialogtext);
        pgdialog.show();
    }

    @Override
    public void dismissPGDialog() {
        if (pgdialog != null) {
            if (pgdialog.isShowing()) {
                pgdialog.dismiss();
            }
        }
    }
}
