/*
 * Plain data holder for a video's title, file path, ID, duration and size.
 */
package com.miremex.riyahaitao.android.huanxin.chatui.domain;

/**
 * 视频实体
 */

public class VideoEntity {

	public String title;

	public String filePath;

	public int ID;

	public int duration;
	
	public int size;

}
