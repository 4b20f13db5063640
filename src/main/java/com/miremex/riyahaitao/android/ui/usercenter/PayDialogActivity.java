/*
 * Shows a dialog for paying one order with either Alipay or a UnionPay card. Either button posts
 * the user's ID, app password and order ID to a server page through AppDataHelper, which replies
 * to the matching Handler. For Alipay, the returned string is handed to PayTask on a worker
 * thread, and its result comes back to the same handler as SDK_PAY_FLAG. For UnionPay, the
 * returned transaction number starts the UnionPay control, which reports back through
 * onActivityResult. On success either path returns PAY_SUCCESS with the order ID to the caller and
 * finishes.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.base.BaseDialogActivity;
import com.miremex.riyahaitao.android.e_base.C;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.pay.PayResult;
import com.loopj.android.http.RequestParams;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class PayDialogActivity extends BaseDialogActivity{

    /**
     * Intent extra key used twice: it is read here to get the order to pay, and written back into
     * the result intent on success.
     */
    public static final String ORDERID = "orderID";
    private String AliPayUrl = C.API.HOST + "Alimobilepay/mobileinfosend.aspx";
    private String YinLanUrl = C.API.HOST + "UPPayPage/AppConsume.aspx";

    private Button zhifubaobn;
    private Button yinhangkabn;
    private UserInfoModel userInfoModel;
    private AppDataHelper appDataHelper;
    private int orderID;
    /**
     * Chosen so it cannot clash with the 100/101/102 codes that the query posts to the same
     * AliPayHandler.
     */
    private static final int SDK_PAY_FLAG = 1000;

    /**
     * Result code the caller receives when either payment path reports success.
     */
    public static final int PAY_SUCCESS = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.part_paydialog);

        setDialogTitle("选择支付方式");

        userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();

        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());

        // Falls back to 0 when the starting intent carries no order ID, and 0 is then sent to the
        // server as the order list.
        orderID = getIntent().getIntExtra(ORDERID, 0);

        zhifubaobn = (Button)findViewById(R.id.zhifubao_bn_paydialog);
        yinhangkabn = (Button)findViewById(R.id.yinhangka_bn_paydialog);

        zhifubaobn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(AliPayUrl,AliPayHandler);

            }
        });

        yinhangkabn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(YinLanUrl, YinLianHandler);
            }
        });

    }

    /**
     * Both payment buttons share this request and differ only in URL and handler, so the handler
     * alone decides how the server's reply is used. The order ID goes out as a string in
     * "orderlist".
     */
    void getData(String url,Handler handler){
        RequestParams params = new RequestParams();
        params.add("UserID", userInfoModel.getUserID());
        params.add("SourcePwd", userInfoModel.getStrAPPPwd());
        params.add("orderlist",""+orderID);

        appDataHelper.StringQuery(params, url,handler);

        // Stays visible until a handler dismisses it; on the Alipay path that happens only after
        // the SDK result arrives, so it covers the whole payment.
        showPGDialog("努力加载中...");
    }

    private Handler AliPayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A 100 message carries the server's string, which is passed to the SDK unchanged
                // as the order info.
                case 100:
                    DebugUtil.i("AliPayHandler", ""+msg.obj);
                    final String payInfo = (String) msg.obj;
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PayDialogActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            AliPayHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    // PayTask.pay blocks until the user finishes in the Alipay UI, so it runs off
                    // the main thread, and its result is posted back here as SDK_PAY_FLAG.
                    payThread.start();

                    break;
                case 101:
                    dismissPGDialog();
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 102:
                    dismissPGDialog();
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                // Both the status and the result text are checked: the status "9000" alone does
                // not count as paid.
                case SDK_PAY_FLAG:
                    dismissPGDialog();
                    PayResult payResult = new PayResult((String) msg.obj);

                   DebugUtil.i("PayResult", payResult.toString());

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”且 resultInfo 含有 success="true" 时视为支付成功
                    if (resultStatus.equals("9000") && resultInfo.contains("success=\"true\"")) {
                        UIHelper.showToast(getApplicationContext(), "支付成功");
                        Bundle b = new Bundle();
                        b.putInt(ORDERID, orderID);
                        // The order ID is put back on the original intent so the caller can tell
                        // which order was paid.
                        getIntent().putExtras(b);
                        setResult(PAY_SUCCESS,getIntent());
                        finish();
                    }else{
                        UIHelper.showToast(getApplicationContext(), "未完成支付");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Unlike AliPayHandler, this dismisses the dialog for every message, because the UnionPay
     * control shows its own UI and reports back through onActivityResult.
     */
    private Handler YinLianHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            switch (msg.what) {
                case 100:
                    DebugUtil.i("YinLianHandler", ""+msg.obj);

                    // The server's string is used directly as the UnionPay transaction number.
                    String YinLianTN = (String) msg.obj;

                    // 调用银联支付控件，"00" 为生产环境
                    UPPayAssistEx.startPayByJAR(PayDialogActivity.this, PayActivity.class, null, null, YinLianTN, "00");

                    break;
                case 101:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Only the UnionPay control starts an activity for a result here, so every result is read as
     * its "pay_result" string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //银联显示结果

        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            // Returns with no toast when the control sends back no data.
            return;
        }

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Success sets the same PAY_SUCCESS result as the Alipay path; fail and cancel only show a
        // toast and leave the dialog open for another attempt.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            Bundle b = new Bundle();
            b.putInt(ORDERID, orderID);
            getIntent().putExtras(b);
            setResult(PAY_SUCCESS,getIntent());
            finish();

        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        // If pay_result matches none of the three values, msg stays empty and the toast has no
        // text.
        UIHelper.showToast(getApplicationContext(), msg);
    }
}
