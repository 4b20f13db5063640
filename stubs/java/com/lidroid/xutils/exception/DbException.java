/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers.
 */
package com.lidroid.xutils.exception;

/** A failed database operation of DbUtils. */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
