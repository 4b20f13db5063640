package com.miremex.riyahaitao.android.util.net_data;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Shared wrapper, so every caller goes through one HttpUtils_2 configured with the same timeout.
 */
public class MyHttpUtils {

	private static MyHttpUtils myHttpUtils = null;

	private HttpUtils_2 httpUtils = new HttpUtils_2();

	public static MyHttpUtils getInstance() {
		myHttpUtils = (myHttpUtils == null) ? new MyHttpUtils() : myHttpUtils;
		return myHttpUtils;
	}

	private MyHttpUtils() {
		// The timeout is 10000 ms, which is 10 seconds.
		httpUtils.configTimeout(10000);
	}

	public void send(HttpRequest.HttpMethod httpMethod, String url, RequestParams params,
			RequestCallBack requestCallBack) {
		httpUtils.send(httpMethod, url, params, requestCallBack);
	}

}
