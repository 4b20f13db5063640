/*
 * Posts p_iUserID and p_strPwd to the GetCartCount endpoint and hands the integer reply to a
 * callback, or calls onFail when the request fails.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * Action:GetCartCount
 * 
 * 购物车数量查询接口
 * 
 */
public class GetCartCount {
	private static GetCartCount instance = null;
	private String url = C.API.API_RELEASE+"GetCartCount";

	/**
	 * Lazily creates one shared instance; its URL is fixed when it is built.
	 */
	public static GetCartCount getInstance() {
		instance = (instance == null) ? new GetCartCount() : instance;
		return instance;
	}

	public void getCount(String p_iUserID,String p_strPwd,final GetCartCountCallBack getCartCountCallBack){
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		RequestParams params = new RequestParams();
		params.addBodyParameter("p_iUserID", p_iUserID);
		params.addBodyParameter("p_strPwd", p_strPwd);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				LogUtils.d(result);
				
				// The reply is read as a bare integer; trimming turns " 3\n" into "3" before
				// parsing.
				int count = Integer.valueOf(result.trim());
				// With a null callback the result is only logged.
				if (getCartCountCallBack != null) {
					getCartCountCallBack.onSuccess(count);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (getCartCountCallBack != null) {
					getCartCountCallBack.onFail();
				}
			}
		});
	}
	

	
	public interface GetCartCountCallBack {
		void onSuccess(int count);
		void onFail();
	}
}
