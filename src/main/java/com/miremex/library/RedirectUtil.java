package com.miremex.library;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the parameter part of a page URL, as a redirect rule's parameter expression marks it. */
public class RedirectUtil {

    /**
     * The first match of paramRegExp in url: its first group when the expression has one, else the
     * whole match; "" when nothing matches.
     */
    public static String GetParamFromUrl(String paramRegExp, String url) {
        Matcher matcher = Pattern.compile(paramRegExp).matcher(url);
        if (!matcher.find()) {
            return "";
        }
        return matcher.groupCount() > 0 ? matcher.group(1) : matcher.group();
    }
}
