/*
 * Fetches one trader's details by posting its id, and maps the whole reply body onto a single
 * TraderBean with fastjson. Unlike the other queries here, the callback must not be null, since
 * both the success and failure paths call it without a check. A single lazily created instance
 * holds the endpoint URL.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderBean;
import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class PurchasingTradersDetailQuery {

	private static final String p_iTraderID = "p_iTraderID";
	private static PurchasingTradersDetailQuery instance = null;

	private PurchasingTradersDetailQuery(){}

	public static PurchasingTradersDetailQuery getInstance(){
		if( instance == null ){
			instance = new PurchasingTradersDetailQuery();
		}
		return instance;
	}

	String url = C.API.API_RELEASE + "PurchasingTradersDetailQuery";



	public void getPurchasingTradersDetail(String p_iTraderID, final GetPurchasingTradersDetailCallback getPurchasingTradersDetailCallback){
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		RequestParams requestParams = new RequestParams();

		// The id is sent as given, so a caller must pass it already formatted as text.
		requestParams.addBodyParameter("p_iTraderID", p_iTraderID);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// The reply body itself must be one JSON object; there is no wrapper key to
				// unpack.
				TraderBean traderBean = JSON.parseObject(result, TraderBean.class);
				getPurchasingTradersDetailCallback.onSuccess(traderBean);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d(msg);
				// The HttpException and message are logged only, not passed on to the caller.
				getPurchasingTradersDetailCallback.onFail();

			}
		});
	}


	public interface GetPurchasingTradersDetailCallback{
		public void onSuccess(TraderBean traderBean);
		public void onFail();
	}
}
