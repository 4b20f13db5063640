/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers.
 */
package com.lidroid.xutils.exception;

/** A request that failed: no answer, or an answer whose status is not 2xx. */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
