/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers.
 */
package com.lidroid.xutils.db.sqlite;

/** One condition "column op ?" of a WHERE clause, its value bound as a parameter. */
public class WhereBuilder {

    final String clause;
    final String value;

    private WhereBuilder(String column, String op, Object value) {
        this.clause = "\"" + column + "\" " + op + " ?";
        this.value = String.valueOf(value);
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return new String[] { value };
    }
}
