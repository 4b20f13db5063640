/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /** The request methods HttpUtils sends. */
    public enum HttpMethod {
        GET, POST
    }
}
