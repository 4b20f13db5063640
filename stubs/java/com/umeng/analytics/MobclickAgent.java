package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics service, which no registry serves: page views are reported to
 * nobody, the calls just return.
 */
public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
