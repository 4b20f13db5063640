/*
 * Wraps one lazily created HttpUtils with a 10000 ms timeout and forwards send calls to it.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Shared wrapper, so every caller goes through one HttpUtils configured with the same timeout.
 */
public class MyHttpUtils {

	private static MyHttpUtils myHttpUtils = null;

	private HttpUtils httpUtils = new HttpUtils();

	public static MyHttpUtils getInstance() {
		myHttpUtils = (myHttpUtils == null) ? new MyHttpUtils() : myHttpUtils;
		return myHttpUtils;
	}

	private MyHttpUtils() {
		httpUtils.configTimeout(10000);
	}

	/**
	 * Takes a raw RequestCallBack, so callbacks of any result type pass straight through to
	 * HttpUtils.
	 */
	public void send(HttpRequest.HttpMethod httpMethod, String url, RequestParams params,
			RequestCallBack requestCallBack) {
		httpUtils.send(httpMethod, url, params, requestCallBack);
	}

}
