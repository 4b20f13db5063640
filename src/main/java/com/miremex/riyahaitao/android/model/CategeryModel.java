/*
 * Holds one menu category entry, with a title, URL, name, integer type and icon resource ID, all
 * read and written through getters and setters.
 */
package com.miremex.riyahaitao.android.model;

public class CategeryModel {
	private String MenuTitle;
	private String MenuUrl;
	private String MenuName;
	private int MenuType;
	/**
	 * The four-argument constructor does not set this, so it stays 0 until setMenuIconId is
	 * called.
	 */
	private int MenuIconId; 
	
	public int getMenuIconId() {
		return MenuIconId;
	}
	public void setMenuIconId(int menuIconId) {
		MenuIconId = menuIconId;
	}
	public CategeryModel() {
	}
	
	/**
	 * Fills title, URL, name and type; the icon ID has to be set separately.
	 */
	public CategeryModel(String menuTitle, String menuUrl, String menuName,
			int menuType) {
		super();
		MenuTitle = menuTitle;
		MenuUrl = menuUrl;
		MenuName = menuName;
		MenuType = menuType;
	}
	public String getMenuTitle() {
		return MenuTitle;
	}
	public void setMenuTitle(String menuTitle) {
		MenuTitle = menuTitle;
	}
	public String getMenuUrl() {
		return MenuUrl;
	}
	public void setMenuUrl(String menuUrl) {
		MenuUrl = menuUrl;
	}
	public String getMenuName() {
		return MenuName;
	}
	public void setMenuName(String menuName) {
		MenuName = menuName;
	}
	public int getMenuType() {
		return MenuType;
	}
	public void setMenuType(int menuType) {
		MenuType = menuType;
	}

}
