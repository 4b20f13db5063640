/*
 * Keeps a local table of CollectInfoBean rows, each flagged starred or not, in step with the
 * server. setCollectInfoByInfoId posts a toggle and, when the reply is "1" or "0", writes that
 * state for the one item. getCollectInfoList downloads a list, passes it to the handler and
 * replaces the whole local table with it, every row marked starred. getCollectInfoByInfoId reads
 * only that table, so it reflects the last successful toggle or download; clearCollectInfoList
 * empties it. Each database step opens its own DbUtils and closes it when done.
 */
package com.miremex.riyahaitao.android.util.net_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.riyahaitao.android.bean.common.CollectInfoBean;
import com.miremex.riyahaitao.android.e_base.C;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectInfo {

	public static final int COLLECT_INFO_NOT_STARED = 0;
	public static final int COLLECT_INFO_STARED = 1;
	/**
	 * Returned by getCollectInfoByInfoId when the query throws; the other two codes mean a starred
	 * row was found or not.
	 */
	public static final int COLLECT_INFO_DB_EXCEPTION = -1;

	private static CollectInfo collectInfo = null;

	private AppDataHelper appDataHelper;
	/**
	 * Built once from the base URL current at construction; getCollectInfoList compares against it
	 * to decide when API switching has come back round.
	 */
	private String firstUrl;

	private Context context;
	public static final String KEY_userID = "userID";
	public static final String KEY_infoId = "infoID";
	public static final String KEY_userName = "userName";

	/**
	 * Lazily creates the single instance; later calls ignore their context argument and keep the
	 * one given first.
	 */
	public static CollectInfo getInstance(Context context) {
		collectInfo = (collectInfo == null) ? new CollectInfo(context)
				: collectInfo;
		return collectInfo;
	}

	private CollectInfo(Context context) {
		this.context = context;
		appDataHelper = AppDataHelper.getAppDataHelper(context);
		firstUrl = StaticDataUtil.getBASEURL() + "GetCollectInfoJson";
	}

	/**
	 * Posts infoId, userID and userName to the set endpoint. The trimmed reply is read as the new
	 * state: "1" sends what=2 and stores starred, "0" sends what=3 and stores not starred,
	 * anything else only logs. A network failure sends what=4. The handler may be null.
	 */
	public void setCollectInfoByInfoId(final int infoId, String userID,
			String userName, final Handler handler) {
		String url = C.API.API_RELEASE + "SetCollectInfoJson";
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();

		RequestParams params = new RequestParams();
		params.addBodyParameter(KEY_infoId, infoId + "");
		// userID + "" sends a null userID as the text "null" instead of leaving it empty.
		params.addBodyParameter(KEY_userID, userID + "");
		params.addBodyParameter(KEY_userName, userName);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					// One Message per request, shared by all outcomes; each path sets what before
					// sending it.
					Message message = new Message();

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;

						result = result.trim();
						if (result.equals("1")) {
							message.what = 2;
							LogUtils.d("COLLECTION_INFO_STAR_SUCCESS_STARED-->updateCollectInfoStatus");
							if (handler != null) {
								handler.sendMessage(message);
							}
							updateCollectInfoStatus(true);
						} else if (result.equals("0")) {
							message.what = 3;
							LogUtils.d("COLLECTION_INFO_STAR_SUCCESS_NOT_STARED-->updateCollectInfoStatus");
							if (handler != null) {
								handler.sendMessage(message);
							}
							updateCollectInfoStatus(false);

						} else {
							LogUtils.d("TEST Excecption");
						}

					}

					// Upserts the row for infoId: it looks the row up by the _InfoId column,
					// changes isStared in place if found, otherwise saves a new row. The read-back
					// afterwards only feeds the log. A DbException is printed and the connection
					// is still closed after the catch.
					private void updateCollectInfoStatus(boolean isStared) {
						LogUtils.d("");
						DbUtils db = DbUtils.create(context);
						CollectInfoBean collectInfoBean;
						try {
							List<CollectInfoBean> collectInfoBeans = new ArrayList<>();
							collectInfoBeans = db
									.findAll(CollectInfoBean.class);

							LogUtils.d((collectInfoBeans == null ? 0 : collectInfoBeans.size()) + "");

							collectInfoBean = db
									.findFirst(Selector
											.from(CollectInfoBean.class)
											.where("_InfoId",
													"=", infoId + ""));
							if (collectInfoBean != null) {// 数据库中已存在。做更新
								LogUtils.d("updateCollectInfoStatus:"
										+ collectInfoBean.getInfoId() + "-"
										+ isStared);
								 collectInfoBean.setIsStared(isStared);
	
								// The update is filtered on _InfoId, so it changes the row matched
								// by the lookup above.
								db.update(
										collectInfoBean,
										WhereBuilder
												.b("_InfoId",
														"=", infoId + ""));
							} else {// 数据库中不存在。做插入处理
								collectInfoBean = new CollectInfoBean();
								collectInfoBean.setInfoId(Integer
										.valueOf(infoId));
								collectInfoBean.setIsStared(isStared);

								LogUtils.d("updateCollectInfoStatus:"+collectInfoBean.getInfoId()+"-"+isStared);
								db.save(collectInfoBean);
							}
							CollectInfoBean collectInfoBeanTemp = db
									.findFirst(Selector
											.from(CollectInfoBean.class)
											.where("_InfoId",
													"=", infoId + ""));
							LogUtils.d("updateCollectInfoStatus-->check-->"+collectInfoBeanTemp.isStared());
							
						} catch (DbException e) {
							LogUtils.d("");
							e.printStackTrace();
						}
						db.close();
					}

					@Override
					public void onFailure(HttpException error, String msg) {

						message.what = 4;
						if (handler != null) {
							handler.sendMessage(message);
						}
					}
				});
	}

	/**
	 * On success, the handler gets what=0 with the ResponseInfo in obj, and then the whole local
	 * table is replaced by the returned list. On failure, the api is switched and the request is
	 * sent again to it; what=1 is sent only as described below.
	 */
	public void getCollectInfoList(final int pageIndex, final int pageSize,
			String userID, int infoType, final Handler handler) {
		// Held in a one-element array so the anonymous callback can replace the URL after
		// switching API.
		final String[] url = { C.API.API_RELEASE + "GetCollectInfoJson" };
		LogUtils.d(url[0]);
		MyHttpUtils httpUtils = MyHttpUtils.getInstance();

		final RequestParams params = new RequestParams();
		params.addBodyParameter("pageIndex", pageIndex + "");
		params.addBodyParameter("pageSize", pageSize + "");
		params.addBodyParameter("userID", userID);
		params.addBodyParameter("infoType", infoType + "");

		httpUtils.send(HttpRequest.HttpMethod.POST, url[0], params,

		new RequestCallBack<String>() {
			// Shared across retries, because a retry hands this same callback object back to send.
			Message msg = new Message();

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(responseInfo.result);

				msg.what = 0;
				msg.obj = responseInfo;
				if (handler != null) {
					handler.sendMessage(msg);
				}
				// The list is stored after the handler message is queued; the reply body is parsed
				// as a JSON array of CollectInfoBean.
				saveCollectInfoList(context, responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d(msg);

				// 请求失败时切换api
				appDataHelper.changeApi();

				// Rebuilt from the base URL after changeApi, so a retry targets the newly selected
				// API.
				url[0] = StaticDataUtil.getBASEURL() + "GetCollectInfoJson";
				// 切换后的api与初始api相同时才发送失败消息
				if (url[0].equals(firstUrl)) {
					this.msg.what = 1;
					this.msg.obj = error;
					if (handler != null) {
						handler.sendMessage(this.msg);
					}
				} else {// 否则用切换后的api重试
					// Passing this reuses the same params, url array and Message, so each further
					// failure runs the check above again.
					MyHttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, url[0], params, this);
				}
			}
		});
	}

	/**
	 * Reads only the local table. Example: a row for detailId 42 with isStared true gives 1; a
	 * missing row, or one with isStared false, gives 0; a DbException gives -1. The finally block
	 * closes the connection on every return path.
	 */
	public int getCollectInfoByInfoId(final int detailId) {
		LogUtils.d("detailId==" + detailId);
		final DbUtils db = DbUtils.create(context);
		CollectInfoBean collectInfoBean = null;
		try {
			collectInfoBean = db.findFirst(Selector
					.from(CollectInfoBean.class)
					.where("_InfoId", "=",
							detailId + ""));
			if (collectInfoBean != null && collectInfoBean.isStared()) {
				LogUtils.d(collectInfoBean.getInfoId() + ":"
						+ collectInfoBean.isStared() + "-->waiting-->updateCollectInfoStatus");
				return COLLECT_INFO_STARED;
			}
			LogUtils.d("");
			LogUtils.d("false-->waiting-->updateCollectInfoStatus");
			return COLLECT_INFO_NOT_STARED;
			
		} catch (DbException e) {
			return COLLECT_INFO_DB_EXCEPTION;
		} finally {
			db.close();
		}
		
	}

	/**
	 * Parses the reply as a CollectInfoBean array and marks each entry starred, so every
	 * downloaded item counts as starred for getCollectInfoByInfoId.
	 */
	private void saveCollectInfoList(Context context, String jsonStr) {
		List<CollectInfoBean> collectInfoList = JSON.parseArray(jsonStr,
				CollectInfoBean.class);
		for (CollectInfoBean collectInfo:collectInfoList) {
			collectInfo.setIsStared(true);
		}
		DbUtils dbUtils = DbUtils.create(context);
		try {
			// Dropping the table before saveAll removes every row absent from the new list, so the
			// local table matches the download.
			dbUtils.dropTable(CollectInfoBean.class);
			dbUtils.saveAll(collectInfoList);
			List<CollectInfoBean> collectInfoBeans = new ArrayList<>();
			collectInfoBeans = dbUtils.findAll(CollectInfoBean.class);
			CollectInfoBean collectInfoBeanTemp = dbUtils.findFirst(Selector
					.from(CollectInfoBean.class)
					.where("_InfoId", "=",
							287903 + ""));
			if (collectInfoBeans != null && !collectInfoBeans.isEmpty()) {
				LogUtils.d(collectInfoBeans.get(0).getInfoTitle());
			}
			LogUtils.d("");
		} catch (DbException e) {
			e.printStackTrace();
		}
		dbUtils.close();
	}
	
	/**
	 * deleteAll removes the rows but keeps the table, unlike the drop in saveCollectInfoList; a
	 * DbException is only logged.
	 */
	public void clearCollectInfoList(Context context){
		DbUtils dbUtils = DbUtils.create(context);
		try {
			dbUtils.deleteAll(CollectInfoBean.class);
		} catch (DbException e) {
			LogUtils.d("CollectInfoBean DbException");
		}
		dbUtils.close();
	}

}
