/*
 * Posts an info id and hands the reply's title, main image URL and commodity tag list to a
 * callback. The reply is read as a JSON object with org.json, and the tag array is re-serialised
 * and bound to TagBean objects by fastjson.
 */
package com.miremex.riyahaitao.android.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.riyahaitao.android.e_base.C;
import com.miremex.riyahaitao.android.util.GlobalContext;
import com.miremex.riyahaitao.android.view.tag.TagBean;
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

/**
 * Action:InfoWithCommodityTagListQuery
 * 
 * 获取信息对应的商品标签列表
 * 
 */
public class InfoWithCommodityTagListQuery {
	/**
	 * Fixed from C.API.API_RELEASE when the class loads.
	 */
	private static final String url = C.API.API_RELEASE + "InfoWithCommodityTagListQuery";
	private static InfoWithCommodityTagListQuery infoWithCommodityTagListQuery = null;
	private static Context context = GlobalContext.getInstance();

	public static InfoWithCommodityTagListQuery getInstance() {
		return infoWithCommodityTagListQuery == null ? new InfoWithCommodityTagListQuery()
				: infoWithCommodityTagListQuery;
	}

	/**
	 * @param p_iInfoID
	 *            信息ID
	 */
	public void getCommodityPageInfo(String p_iInfoID,
			final GetCommodityPageCallback getCommodityPageCallback) {
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();
		RequestParams params = new RequestParams();
		params.addBodyParameter("p_iInfoID", p_iInfoID);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.d(responseInfo.result);
						String result = responseInfo.result;
						JSONObject jo;
						try {
							// All three keys are required: getString and getJSONArray throw
							// JSONException when a key is absent, which leads to onFail without
							// onSuccess.
							jo = new JSONObject(result);
							String title = jo.getString("strInfoTitle");
							JSONArray jaCommodities = jo.getJSONArray("InfoCommodityTagList");
							// Turns the org.json array back into text so fastjson can bind each
							// element to a TagBean.
							List<TagBean> tagBeans = JSON.parseArray(
									jaCommodities.toString(), TagBean.class);
							String urlIcon = jo.getString("strMainImage");
							
							if (getCommodityPageCallback != null) {
								getCommodityPageCallback.onSuccess(title,urlIcon,tagBeans);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (getCommodityPageCallback != null) {
								getCommodityPageCallback.onFail();
							}
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d("");
						LogUtils.d(msg);
						// onFail is also called when the reply cannot be read.
						if (getCommodityPageCallback != null) {
							getCommodityPageCallback.onFail();
						}
					}
				});
	}
	
	public interface GetCommodityPageCallback {
		void onSuccess(String title,String urlIcon, List<TagBean> tagBeans);
		void onFail();
	}

}
