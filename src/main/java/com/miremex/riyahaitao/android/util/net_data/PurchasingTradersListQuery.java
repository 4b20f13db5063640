/*
 * Requests the traders linked to a commodity tag, capped by a count, and parses the reply as a
 * list of TraderBean for the caller. The request is asynchronous through the shared MyHttpUtils,
 * and the outcome reaches the caller only through the callback. A null callback is allowed; the
 * reply is then parsed and dropped. One lazily created instance holds the endpoint URL.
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

import java.util.List;

public class PurchasingTradersListQuery {

	private static PurchasingTradersListQuery instance = null;

	private PurchasingTradersListQuery(){}

	public static PurchasingTradersListQuery getInstance(){
		if( instance == null ){
			instance = new PurchasingTradersListQuery();
		}
		return instance;
	}

	String url = C.API.API_RELEASE + "GetTraderListByCommodity";

	public void getTradersList(String p_iInfoCommodityTagID, String p_iCount, final GetTradersListCallback getTradersListCallback){

		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		RequestParams requestParams = new RequestParams();

		requestParams.addBodyParameter("p_iCount", p_iCount);
		// The tag id argument goes out under the key p_iCommodityTagID, not under its own
		// parameter name.
		requestParams.addBodyParameter("p_iCommodityTagID", p_iInfoCommodityTagID);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				String result = responseInfo.result;
				// Expects the top level of the body to be a JSON array; the review endpoint, by
				// contrast, wraps its list in an object.
				List<TraderBean> traderBeans = JSON.parseArray(result, TraderBean.class);
				if( getTradersListCallback != null ){
					getTradersListCallback.onSuccess(traderBeans);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d(msg);
				if( getTradersListCallback != null ){
					getTradersListCallback.onFail();
				}
			}
		});

	}

	public interface GetTradersListCallback{
		public void onSuccess(List<TraderBean> traderBeans);
		public void onFail();
	}
}
