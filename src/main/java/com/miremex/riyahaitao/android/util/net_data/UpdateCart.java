/*
 * Posts a user id, password and a cart id/count list to the cart-update endpoint, and reports the
 * outcome to a Handler as a Message code. Success text maps to 21, failure text to 22, and a
 * transport error to 201. A null handler makes the call fire and forget.
 */
package com.miremex.riyahaitao.android.util.net_data;

import android.os.Handler;
import android.os.Message;

import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class UpdateCart {

	private static UpdateCart instance = null;

	private UpdateCart(){}
	public static UpdateCart getInstance(){
		if(instance == null){
			instance = new UpdateCart();
		}
		return instance;
	}

	private String url = C.API.API_RELEASE + "UpdateCart";
	/**
	 * Runs asynchronously, so the handler sees the result later.
	 */
	public void send(String p_iUserID, String p_strPwd, String CartIDCountList, final Handler handler){

		// Each call builds its own HttpUtils instead of using the shared MyHttpUtils.
		HttpUtils httpUtils = new HttpUtils();

		RequestParams params = new RequestParams();

		params.addBodyParameter("p_iUserID", p_iUserID);
		params.addBodyParameter("p_strPwd", p_strPwd);
		params.addBodyParameter("CartIDCountList", CartIDCountList);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				LogUtils.d(result);

				if( handler != null ){
					Message msg = new Message();
					// 21: cart updated, 22: update rejected
					if( "true".equals(result.trim()) ){
						msg.what = 21;
					}else if( "false".equals(result.trim()) ){
						msg.what = 22;
					}
					handler.sendMessage(msg);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if( handler != null ){
					Message message = new Message();
					// 201: network error
					message.what = 201;
					handler.sendMessage(message);
				}
			}
		});
	}

}
