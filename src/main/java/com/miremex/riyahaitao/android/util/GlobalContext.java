package com.miremex.riyahaitao.android.util;

import android.app.Application;

import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserInfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: the logged-in user, the last search keyword, and the image loader's set-up.
 */
public class GlobalContext extends Application {

	private static GlobalContext instance;

	/** Whether the rating prompt was answered in this run. */
	public static boolean hasPinfen = false;

	private UserInfoModel userinfo;
	private String searchKeyWord;

	public static GlobalContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build());
	}

	/** The logged-in user; restored from UserDataUtil after a restart; null when logged out. */
	public UserInfoModel getUserinfo() {
		if (userinfo == null) {
			userinfo = UserDataUtil.getInstance(this).getUserInfo();
		}
		return userinfo;
	}

	public void setUserinfo(UserInfoModel userinfo) {
		this.userinfo = userinfo;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
}
