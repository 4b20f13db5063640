/*
 * Posts a trader id, review type and page position to the review-listing endpoint, then turns the
 * JSON reply into a list of TraderReviewBean plus four review counts for the caller's callback.
 * The request runs asynchronously through the shared MyHttpUtils, so results arrive only through
 * the callback. The single lazily created instance holds only the endpoint URL. Transport failures
 * and org.json parse errors both end in onFail, which carries no reason.
 */
package com.miremex.riyahaitao.android.util.net_data;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.bean.buying.trader.TraderReviewBean;
import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersCommodityReviewForTrader {

	private static OrdersCommodityReviewForTrader instance = null;

	private OrdersCommodityReviewForTrader(){}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static OrdersCommodityReviewForTrader getInstance(){
		if( instance == null ){
			instance = new OrdersCommodityReviewForTrader();
		}
		return instance;
	}

	private String url = C.API.API_RELEASE + "OrdersCommodityReviewForTrader";

	/**
	 * Every value goes out as a form body string; "" + turns ints into decimal text, so page index
	 * 2 is sent as "2".
	 */
	public void getOrdersCommodityReviewForTraderList(String p_iTraderID, int p_iReviewType, int p_iPageIndex, int p_iPageSize, final GetOrdersCommodityReviewForTraderListCallback getOrdersCommodityReviewForTraderListCallback){
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("p_iTraderID", "" + p_iTraderID);
		requestParams.addBodyParameter("p_iReviewType", "" + p_iReviewType);
		requestParams.addBodyParameter("p_iPageIndex", "" + p_iPageIndex);
		requestParams.addBodyParameter("p_iPageSize", "" + p_iPageSize);
		// The method returns right after queuing the request, before either callback method has
		// run.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;

				LogUtils.d(result);
				try {
					// A missing key, or a ReviewInfoList that is not an array, throws
					// JSONException here. The callback then gets onFail.
					JSONObject jo = new JSONObject(result);
					JSONArray jaReviewInfoList = jo.getJSONArray("ReviewInfoList");
					// The array is turned back into text so fastjson can map each element onto a
					// TraderReviewBean.
					List<TraderReviewBean> traderReviewBeans = JSON.parseArray(jaReviewInfoList.toString(), TraderReviewBean.class);
					int iReviewCount = jo.getInt("iReviewCount");
					int iGoodCount = jo.getInt("iGoodCount");
					int iMiddleCount = jo.getInt("iMiddleCount");
					int iBadCount = jo.getInt("iBadCount");
					// A null callback is allowed: the reply is still parsed, and the result is
					// then dropped.
					if(getOrdersCommodityReviewForTraderListCallback != null){
						getOrdersCommodityReviewForTraderListCallback.onSuccess(traderReviewBeans, iReviewCount, iGoodCount, iMiddleCount, iBadCount);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(getOrdersCommodityReviewForTraderListCallback != null){
						getOrdersCommodityReviewForTraderListCallback.onFail();
					}
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d(msg);
				if(getOrdersCommodityReviewForTraderListCallback != null){
					getOrdersCommodityReviewForTraderListCallback.onFail();
				}

			}
		});
	}

	/**
	 * Receives either the parsed page with its total, good, middle and bad counts, or a bare
	 * failure signal.
	 */
	public interface GetOrdersCommodityReviewForTraderListCallback{
		public void onSuccess(List<TraderReviewBean> traderReviewBeans, int iReviewCount, int iGoodCount, int iMiddleCount, int iBadCount);
		public void onFail();
	}
}
