/*
 * Removes items from the user's cart by POSTing the credentials and a combined cart-ID string to
 * the server. send reads the reply as a trimmed text flag and reports through an optional
 * callback. A reply of true calls onSuccess, and a reply of false calls onFail with a
 * deletion-failed message. When the request itself fails, onFail gets a network-failure message.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class CancelCart {
    String url = C.API.API_RELEASE+"CancelCart";
    //懒汉单例模式
    private static CancelCart instance = null;

    public static CancelCart getInstance() {
        if (instance == null) {
            instance = new CancelCart();
        }
        return instance;
    }

    private CancelCart() {

    }

    /**
     * @param p_iUserID 用户ID
     * @param p_strPwd  用户密码
     * @param CartIDList 购物车中商品ID,多个合并成一个字符串
     */
    public void send(String p_iUserID, String p_strPwd, String CartIDList , final CancelCartCallback cancelCartCallback) {
        MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("p_iUserID", p_iUserID);
        requestParams.addBodyParameter("p_strPwd", p_strPwd);
        requestParams.addBodyParameter("CartIDList", CartIDList);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Trimming lets a body with surrounding spaces or a trailing newline still match
                // the exact words.
                String result = responseInfo.result.trim();
                // Only the bodies "true" and "false" reach the callback; any other body
                // triggers neither method.
                if ("true".equals(result)) {
                    //服务端返回true表示删除成功
                    if (cancelCartCallback != null) {
                        cancelCartCallback.onSuccess();
                    }
                }else if ("false".equals(result)){
                    if (cancelCartCallback != null) {
                        cancelCartCallback.onFail("删除失败");
                    }
                }
            }

            // A failed request shares onFail with a server reply of false; the two cases differ
            // only in the message text.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (cancelCartCallback != null) {
                    cancelCartCallback.onFail("网络连接失败");
                }
            }
        });
    }

    /**
     * httputils 回调返回数据
     */
    public interface CancelCartCallback {
        //成功返回结果
        void onSuccess();
        /**
         * The string argument is a user-facing Chinese message chosen in send, not error text from
         * the server.
         */
        void onFail(String string);
    }
}
