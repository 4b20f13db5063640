package com.miremex.library;

import com.miremex.riyahaitao.android.e_base.C;

/**
 * The API bases the app talks to, and the one in use. AppDataHelper.changeApi moves to the next
 * base after a failed request, cycling back to the first.
 */
public class StaticDataUtil {

	/** The API bases, each ending in "/": the one setting C.API.API_RELEASE. */
	private static final String[] BASEURLS = { C.API.API_RELEASE };

	private static int apiIndex = 0;

	public static String getBASEURL() {
		return BASEURLS[apiIndex];
	}

	public static String getUrlWithApi(String api) {
		return getBASEURL() + api;
	}

	static int getApiIndex() {
		return apiIndex;
	}

	/** Moves to the base at index, taken round the list. */
	static void setApiIndex(int index) {
		apiIndex = ((index % BASEURLS.length) + BASEURLS.length) % BASEURLS.length;
	}
}
