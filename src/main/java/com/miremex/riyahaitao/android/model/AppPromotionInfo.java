/*
 * Describes an app offered for promotion: name, intro, icon, download URL, package and version.
 * Its print method writes the main fields to the verbose log.
 */
package com.miremex.riyahaitao.android.model;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class AppPromotionInfo
{
	private static final String TAG = "AppPromotionInfo";
	
	public String appName;
	public String appIntro;
	public String iconName;
	public String downUrl;
	public String packageName;
	public String versionName;
	public int  versionCode;
	public Drawable appIcon;  // 图标
	
	/**
	 * Starts every string as empty rather than null, so the concatenations in print never show
	 * "null" unless a field is later set to null.
	 */
	public AppPromotionInfo()
	{
		appName = "";
		appIntro = "";
		iconName = "";
		downUrl = "";
		packageName = "";
		versionName = "";
		versionCode = 0;
		appIcon = null;
	}
	
	/**
	 * Logs four lines under TAG, each starting with the app name; downUrl, iconName and appIcon
	 * are left out.
	 */
	public void print()
	{
		Log.v(TAG, appName + " " + "Package:" + packageName);
		Log.v(TAG, appName + " " + "versionName:" + versionName);
		Log.v(TAG, appName + " " + "versionCode:" + versionCode);
		Log.v(TAG, appName + " " + "appIntro:" + appIntro);
	}
}
