/*
 * Downloads one page of InfoListModel entries and falls back to other APIs. refresh packs the
 * filters into POST parameters and takes a Message from the handler. doRefreshInfoList sends them
 * to the current base URL and reports through that Message: what=70 with the parsed list in obj,
 * 72 when checkResult rejects the extracted text, and 71 for extraction or parse errors or a final
 * network failure. Each network failure switches API and resends, until the base URL matches the
 * one refresh started from.
 */
package com.miremex.riyahaitao.android.util.net_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

/**
 * Each instance owns its own HttpUtils, so the 10000 ms timeout set in MyHttpUtils does not
 * apply here.
 */
public class GetInfoListWithHomeshowAndIstop_exceptMallUrl {

	private AppDataHelper appDataHelper;
	private HttpUtils http;

	public GetInfoListWithHomeshowAndIstop_exceptMallUrl(Context context) {
		appDataHelper = AppDataHelper.getAppDataHelper(context);
		http = new HttpUtils();
	}

	/*************************************************************** 下载数据 */

	/**
	 * 刷新列表数据
	 */
	public void refresh(int pageindex, int pagesize, int infoType,
			int homeShow, int isTop, String catUrl,
			String brightUrl, String keyWord, String MallUrl,String exceptMallUrl,String TagUrl,String infoNation,
			Handler handler) {
		/* 设置第一次api */
		String firstUrl = StaticDataUtil.getBASEURL()
				+ "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";

		// handler must not be null; the one Message obtained here is carried through every retry
		// and sent once at the end.
		Message msg = handler.obtainMessage();

		/* 设置请求参数 */
		RequestParams params = new RequestParams();
		String i_pageIndex = pageindex + "";
		String i_pageSize = pagesize + "";
		String i_infoType = infoType + "";
		String i_homeShow = homeShow + "";
		String i_isTop = isTop + "";
		String i_catUrl = catUrl;
		String i_tagUrl = TagUrl;
		String i_brightUrl = brightUrl;
		String i_keyWord = keyWord;
		String i_mallUrl = MallUrl;
		String i_exceptMallUrl = exceptMallUrl;
		// infoNation + "" sends a null infoNation as the text "null", while the other string
		// filters are passed as given.
		String i_infoNation = infoNation+"";
		params.addBodyParameter("i_pageIndex", i_pageIndex);
		params.addBodyParameter("i_pageSize", i_pageSize);
		params.addBodyParameter("i_infoType", i_infoType);
		params.addBodyParameter("i_homeShow", i_homeShow);
		params.addBodyParameter("i_isTop", i_isTop);
		params.addBodyParameter("i_catUrl", i_catUrl);
		params.addBodyParameter("i_tagUrl", i_tagUrl);
		params.addBodyParameter("i_brightUrl", i_brightUrl);
		params.addBodyParameter("i_keyWord", i_keyWord);
		params.addBodyParameter("i_mallUrl", i_mallUrl);
		params.addBodyParameter("i_exceptMallUrl", i_exceptMallUrl);
		params.addBodyParameter("i_infoNation", i_infoNation);

		doRefreshInfoList(params, msg, firstUrl, handler);
	}

	private void doRefreshInfoList(final RequestParams params, final Message msg,
			final String firstUrl, final Handler handler) {
		// Read from the base URL on every call, so after changeApi the retry goes to the new API.
		String url = StaticDataUtil.getBASEURL()
				+ "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";

		DebugUtil.i("getRefreshInfoListData", url);

		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);
				// 请求成功后检测api
				appDataHelper.checkApiInfo();

				DebugUtil.i("getRefreshInfoListData", responseInfo.result);

				String res = responseInfo.result;
				String result = null;
				try {
					// Keeps the text from the first "[" through the first "}]" inclusive; for
					// {"d":[{"a":1}],"n":2} that gives [{"a":1}]. A reply with no "[" or no "}]"
					// makes substring throw, which leaves result null.
					result = res.substring(res.indexOf("["),
							res.indexOf("}]") + 2);
				} catch (Exception e1) {
					msg.what = 71;
					e1.printStackTrace();
				}

				// When extraction failed, checkResult receives null and its answer decides the
				// final code.
				if ((appDataHelper.checkResult(result))) {
					try {
						msg.obj = JSON.parseArray(result, InfoListModel.class);
						msg.what = 70;
					} catch (Exception e) {
						msg.what = 71;
						e.printStackTrace();
					}
				} else {
					msg.what = 72;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(HttpException error, String msg2) {
				DebugUtil.e("getRefreshInfoListData", "onFailure");

				// 请求失败时切换api
				appDataHelper.changeApi();
				if ((StaticDataUtil.getBASEURL() + "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson")
						.equals(firstUrl)) {// 切换后的api与初始api相同时不再重试
					msg.what = 71;
					handler.sendMessage(msg);
				} else {
					// The recursive call reuses params, msg and firstUrl and reads the switched
					// base URL.
					doRefreshInfoList(params, msg, firstUrl, handler);
				}

			}
		});
	}
}
