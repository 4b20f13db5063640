package com.miremex.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.model.MessageModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.util.net_data.CollectInfo;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.ArrayList;

/**
 * The app's requests to the shop's API. Every request goes through {@link #post}, which sends a
 * form POST and hands the reply text, on the main thread, to a {@link Reply}; each query is a
 * method that builds its parameters and says what its reply means to the caller's handler.
 */
public class AppDataHelper {

	private static AppDataHelper appDataHelper;

	private final Context context;
	private final AsyncHttpClient client = new AsyncHttpClient();

	public static synchronized AppDataHelper getAppDataHelper(Context context) {
		if (appDataHelper == null) {
			appDataHelper = new AppDataHelper(context);
		}
		return appDataHelper;
	}

	public AppDataHelper(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		client.setTimeout(10000);
		client.setMaxRetriesAndTimeout(0, 1000);
	}

	/** What a request's reply goes to, on the main thread. */
	public interface Reply {
		/** A 2xx answer's body. */
		void onSuccess(String result);

		/** No answer, or a non-2xx one (statusCode 0 when nothing answered). */
		void onFailure(int statusCode, Throwable error);
	}

	/** Posts the form params to url; the reply goes to reply on the main thread. */
	private void post(String url, RequestParams params, final Reply reply) {
		Log.i("AppDataHelper", url + "?" + params);
		client.post(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				reply.onSuccess(text(body));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				Log.e("AppDataHelper", statusCode + " " + error);
				reply.onFailure(statusCode, error);
			}
		});
	}

	private static String text(byte[] body) {
		try {
			return body == null ? "" : new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends what to the handler, with obj. */
	private static void send(Handler handler, int what, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what, obj);
			handler.sendMessage(msg);
		}
	}

	public String getUrlWithApi(String api) {
		return StaticDataUtil.getUrlWithApi(api);
	}

	/**
	 * Posts params to url. The handler gets 100 with the reply text in obj; 101 when the reply
	 * is no result (see {@link #checkResult}); 102 when the request fails.
	 */
	public void StringQuery(RequestParams params, String url, final Handler handler) {
		post(url, params, new Reply() {
			@Override
			public void onSuccess(String result) {
				if (checkResult(result)) {
					send(handler, 100, result);
				} else {
					send(handler, 101, result);
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				send(handler, 102, error);
			}
		});
	}

	/** After a failed request: there is one API base (C.API.API_RELEASE), so none to switch to. */
	public void changeApi() {
	}

	/** After a good reply: the one API base needs no remembering. */
	public void checkApiInfo() {
	}

	/** Whether a reply holds a result: not null, not empty, and not "null", "false" or "-1". */
	public boolean checkResult(String result) {
		if (result == null) {
			return false;
		}
		String r = result.trim();
		return !r.isEmpty() && !r.equals("null") && !r.equals("false") && !r.equals("-1");
	}

	/** Account login: 13 with the UserInfoModel, 14 when name or password is wrong, 15 when the request fails. */
	public void login(String userName, String password, Handler handler) {
		RequestParams params = new RequestParams();
		params.put("p_strUserName", userName);
		params.put("p_strPwd", password);
		postModel(getUrlWithApi("UserLogin"), params, UserInfoModel.class, handler, 13, 14, 15);
	}

	/** Login with a platform's login code: 13, 14, 15 as in {@link #login}. */
	public void OAuthLogin(String loginCode, String loginType, String userInfo, Handler handler) {
		RequestParams params = new RequestParams();
		params.put("p_strLoginCode", loginCode);
		params.put("p_strLoginType", loginType);
		params.put("p_strUserInfo", userInfo);
		postModel(getUrlWithApi("OAuthLogin"), params, UserInfoModel.class, handler, 13, 14, 15);
	}

	/** Posts params to url: the handler gets ok with the reply read as a cls, none when it holds no result, fail when the request fails. */
	private <T> void postModel(String url, RequestParams params, final Class<T> cls, final Handler handler,
			final int ok, final int none, final int fail) {
		post(url, params, new Reply() {
			@Override
			public void onSuccess(String result) {
				if (checkResult(result)) {
					send(handler, ok, JSON.parseObject(result, cls));
				} else {
					send(handler, none, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				send(handler, fail, error);
			}
		});
	}

	/** Today's check-in: 16 when done, 19 when already done today, 18 otherwise. */
	public void checkIn(String userID, String userName, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("p_iUserID", userID);
		params.put("p_strUserName", userName);
		post(getUrlWithApi("UserCheckIn"), params, new Reply() {
			@Override
			public void onSuccess(String result) {
				String r = result.trim();
				send(handler, r.equals("1") ? 16 : r.equals("0") ? 19 : 18, null);
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				send(handler, 18, error);
			}
		});
	}

	/** Stars an info for the user, or unstars a starred one, in CollectInfo's table too: 2 when now starred, 3 when not, 4 when the request fails. */
	public void setCollectInfo(int infoId, String userId, String userName, Handler handler) {
		CollectInfo.getInstance(context).setCollectInfoByInfoId(infoId, userId, userName, handler);
	}

	/** An info's detail: 40 with the InfoDetailModel, 41 when there is no such info, 42 when the request fails. */
	public void getInfoDetail(int infoId, Handler handler) {
		RequestParams params = new RequestParams();
		params.put("infoID", "" + infoId);
		postModel(getUrlWithApi("GetInfoDetailJson"), params, InfoDetailModel.class, handler, 40, 41, 42);
	}

	/** A page (from 1) of an info's reviews, newest first: 43 with the ArrayList of ReviewModel, 44 when the request fails. */
	public void getInfoReviewList(int infoId, int pageIndex, int pageSize, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("infoID", "" + infoId);
		params.put("pageIndex", "" + pageIndex);
		params.put("pageSize", "" + pageSize);
		post(getUrlWithApi("GetInfoReviewListJson"), params, new Reply() {
			@Override
			public void onSuccess(String result) {
				send(handler, 43, new ArrayList<ReviewModel>(JSON.parseArray(result, ReviewModel.class)));
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				send(handler, 44, error);
			}
		});
	}

	/** The user's unread messages: 38 with the MessageModel; nothing when the request fails. */
	public void UserMessageCountQuery(String userID, int type, final Handler handler) {
		RequestParams params = new RequestParams();
		params.put("p_iUserID", userID);
		params.put("p_iType", type);
		post(getUrlWithApi("UserMessageCountQuery"), params, new Reply() {
			@Override
			public void onSuccess(String result) {
				if (checkResult(result)) {
					send(handler, 38, JSON.parseObject(result, MessageModel.class));
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
			}
		});
	}

	/** Asks for the app's newest version: 36 with the UpdateInfoModel, nothing when there is none, 37 when nothing answers. */
	public void checkUpdate(final Handler handler) {
		post(getUrlWithApi("GetAndroidVersionJson"), new RequestParams(), new Reply() {
			@Override
			public void onSuccess(String result) {
				if (checkResult(result)) {
					send(handler, 36, JSON.parseObject(result, UpdateInfoModel.class));
				}
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				send(handler, 37, error);
			}
		});
	}

	/**
	 * Posts params to url and reads the reply as a list of cls (an ArrayList). The first page
	 * (refresh) goes to onRefreshSuccess, or onRefreshNoMore when it is empty, or onRefreshTimeout
	 * when nothing answers; a next page to the onLoadMore... ones; then onComplete.
	 */
	public <T> void postListQuery(RequestParams params, String url, final Class<T> cls, final boolean refresh,
			final InfoListDataListener listener) {
		post(url, params, new Reply() {
			@Override
			public void onSuccess(String result) {
				List<T> list = checkResult(result) ? JSON.parseArray(result, cls) : null;
				if (list != null && !list.isEmpty()) {
					if (refresh) {
						listener.onRefreshSuccess(list);
					} else {
						listener.onLoadMoreSuccess(list);
					}
				} else if (refresh) {
					listener.onRefreshNoMore();
				} else {
					listener.onLoadMoreNoMore();
				}
				listener.onComplete();
			}

			@Override
			public void onFailure(int statusCode, Throwable error) {
				if (refresh) {
					listener.onRefreshTimeout();
				} else {
					listener.onLoadMoreTimeout();
				}
				listener.onComplete();
			}
		});
	}
}
