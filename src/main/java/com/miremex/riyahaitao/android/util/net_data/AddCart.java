/*
 * Sends an add-to-cart request to the server and reports the outcome through an optional Handler,
 * an optional callback, or both. send packs the user, commodity tag, trader and count into a POST
 * body and hands it to the shared MyHttpUtils client. When an HTTP reply arrives, the server's
 * integer code is mapped to a message for the handler, and then the callback's onSuccess runs.
 * When the request itself fails, the callback's onFail runs first and the handler then gets
 * message 201.
 */
package com.miremex.riyahaitao.android.util.net_data;

import android.os.Handler;
import android.os.Message;

import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class AddCart {
    private static String url = C.API.API_RELEASE + "AddCart";

    // 单例模式
    private AddCart() {
    }

    //懒汉单例模式
    private static AddCart instance = null;

    public static AddCart getInstance() {
        if (instance == null) {
            instance = new AddCart();
        }
        return instance;
    }

    /** @param p_iUserID 用户ID
     * @param p_strPwd 用户密码
     * @param p_iCommodityTagID 商品标签ID
     * @param p_iTraderID 交易ID
     * @param p_iCount 购买数量
     * @param addCartCallback */
    public void send(String p_iUserID, String p_strPwd, int p_iCommodityTagID, int p_iTraderID, int p_iCount, final AddCartCallback addCartCallback,final Handler handler) {
        MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("p_iUserID", p_iUserID);
        requestParams.addBodyParameter("p_strPwd", p_strPwd);
        // Numeric arguments are sent as their decimal text, so a count of 3 becomes "3"; the user
        // ID and password go as given.
        requestParams.addBodyParameter("p_iCommodityTagID", p_iCommodityTagID+"");
        requestParams.addBodyParameter("p_iTraderID", String.valueOf(p_iTraderID));
        requestParams.addBodyParameter("p_iCount", String.valueOf(p_iCount));

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtils.d(""+result);
                if (handler != null) {
                    // The response body must be an integer code, blanks around it allowed, and it is
                    // parsed only when a handler is given.
                    int iResult = Integer.valueOf(result.trim());
                    Message msg = new Message();
                    //根据服务端返回码通知handler
                    switch (iResult)
                    {
                        case 100:
                            msg.what = 11;
                            handler.sendMessage(msg);
                            break;
                        case -1:
                            msg.what = 12;
                            handler.sendMessage(msg);
                            break;
                        default:
                            msg.what = 209;
                            msg.arg1 = iResult;
                            handler.sendMessage(msg);
                            break;
                    }
                }
                // The callback runs only after the handler branch finishes, so a body that
                // Integer.valueOf cannot parse throws before onSuccess is reached. The callback is
                // told only that a reply arrived; the server's code reaches the handler alone.
                if (addCartCallback != null) {
                    addCartCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d(error.getMessage());
                // Both listeners are optional, and each is checked for null on its own.
                if (addCartCallback != null) {
                    addCartCallback.onFail();
                }
                if (handler != null) {
                    Message message = new Message();
                    message.what = 201;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * httputils 回调返回数据
     */
    public interface AddCartCallback {
        //成功返回结果
        void onSuccess();
        //错误返回错误结果
        void onFail();
    }
}
