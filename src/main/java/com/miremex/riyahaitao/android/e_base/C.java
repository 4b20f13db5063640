package com.miremex.riyahaitao.android.e_base;

/**
 * App constants: the API base and the category urls of clothing.
 */
public class C {

	public static class API {
		/** The shop's host, one setting (system property riyahaitao.host), this machine by default. */
		public static String HOST = System.getProperty("riyahaitao.host", "http://127.0.0.1:8095/");
		public static String API_RELEASE = HOST + "api/";
	}

	/** Category url parts of clothing, whose commodities show the size readme. */
	public static final String[] fushiUrls = { "fushi", "nvzhuang", "nanzhuang", "xiezi" };
}
