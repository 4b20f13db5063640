package com.miremex.library;

import com.miremex.library.model.RegExpModel;
import com.miremex.riyahaitao.android.e_base.C;

import java.util.ArrayList;

/**
 * The API base the app talks to: the one setting C.API.API_RELEASE, so AppDataHelper.changeApi
 * has no other base to move to. Also the rules that turn a link of the shop's sites into a
 * screen (UIHelper.gotoView; the link is matched without "http://").
 */
public class StaticDataUtil {

	/** The API base, ending in "/". */
	public static String getBASEURL() {
		return C.API.API_RELEASE;
	}

	public static String getUrlWithApi(String api) {
		return getBASEURL() + api;
	}

	/** The main site: home (0), an info's page (100, param the info id), a category (1), a mall (6). */
	public static ArrayList<RegExpModel> getRecRegExplist() {
		return rules("www", 100);
	}

	/** The overseas site: as the main site, an info's page being 101. */
	public static ArrayList<RegExpModel> getHaiRegExplist() {
		return rules("haitao", 101);
	}

	/** The finds site: an info's page (102). */
	public static ArrayList<RegExpModel> getDisRegExplist() {
		ArrayList<RegExpModel> list = new ArrayList<RegExpModel>();
		list.add(rule("faxian\\.[^/]+/info/\\d+/?", "info/(\\d+)", 102));
		return list;
	}

	/** The coupon site has no rules: its links open in the mall view. */
	public static ArrayList<RegExpModel> getQuanRegExplist() {
		return new ArrayList<RegExpModel>();
	}

	private static ArrayList<RegExpModel> rules(String host, int infoType) {
		String site = host + "\\.[^/]+/";
		ArrayList<RegExpModel> list = new ArrayList<RegExpModel>();
		list.add(rule(site + "?", "", 0));
		list.add(rule(site + "info/\\d+/?", "info/(\\d+)", infoType));
		list.add(rule(site + "cat/[^/]+/?", "cat/([^/]+)", 1));
		list.add(rule(site + "mall/.*", "", 6));
		return list;
	}

	private static RegExpModel rule(String regExpForUrl, String regExpForParam, int type) {
		RegExpModel rule = new RegExpModel();
		rule.setRegExpForUrl(regExpForUrl);
		rule.setRegExpForParam(regExpForParam);
		rule.setType(type);
		return rule;
	}
}
