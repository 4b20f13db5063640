/*
 * Places an order for the given cart commodity list and delivery address by POSTing the user's
 * credentials and both values through the shared MyHttpUtils client. The reply body is not
 * interpreted here. Any HTTP reply is logged and handed verbatim to the callback's onSuccess, and
 * only a failed request reaches onFail.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class AddOrder {

    private String url = C.API.API_RELEASE + "AddOrder";

    //懒汉单例模式
    private static AddOrder instance = null;

    private AddOrder() {
    }

    public static AddOrder getInstance() {
        if (instance == null) {
            instance = new AddOrder();
        }
        return instance;
    }

    /** 创建订单
     * @param p_iUserID 用户ID
     * @param p_strPwd 用户密码
     * @param p_Commoditylist 购物车中商品列表
     * @param p_AddressNumber 地址编号
     */
    public void send(String p_iUserID, String p_strPwd, String p_Commoditylist,String p_AddressNumber,final AddOrderCallback addOrderCallback) {
        MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("p_iUserID", p_iUserID);
        requestParams.addBodyParameter("p_strPwd", p_strPwd);
        // The commodity list is forwarded as one pre-built string; its format is set by the caller
        // and the server and is not checked here.
        requestParams.addBodyParameter("p_Commoditylist", p_Commoditylist);
        requestParams.addBodyParameter("p_AddressNumber", p_AddressNumber);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtils.d(result);
                // A null callback is allowed; the request is still sent and its result is only
                // logged.
                if (addOrderCallback != null) {
                    addOrderCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d(msg);
                if (addOrderCallback != null) {
                    addOrderCallback.onFail();
                }
            }
        });
    }

    /**
     * httputils 回调返回数据
     */
    public interface AddOrderCallback {
        //成功返回结果
        void onSuccess(String result);
        //网络或服务器失败
        void onFail();
    }
}
