/*
 * Looks up a currency's display name by its code in the bundled currency database. The first
 * getInstance call opens the database read-only through CurrencyDBHelper. The single shared
 * instance keeps that connection open, and every later lookup reuses it.
 */
package com.miremex.riyahaitao.android.util.currency;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CurrencyDaoImpl implements CurrencyDao {
    /**
     * 表的数据列
     */
    private static final String CurrencyUnit = "CurrencyUnit";
    /**
     * 只读数据库
     */
    private SQLiteDatabase sqLiteDatabase;

    private static CurrencyDaoImpl instance = null;

    public static CurrencyDaoImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CurrencyDaoImpl(context);
        }
        return instance;
    }

    private CurrencyDaoImpl(Context context) {
        CurrencyDBHelper currencyDBHelper = new CurrencyDBHelper(context);
        sqLiteDatabase = currencyDBHelper.getReadableDatabase();
    }

    @Override
    public String getCurrencyName(String currency) {
        String currencyUnitString = "";
        String sql = "select " + CurrencyUnit + " from currencyunit" + " where Currency = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{currency});
        // An unknown code leaves the empty string as the result; if several rows match, the last
        // row read wins.
        while (cursor.moveToNext()) {
            currencyUnitString = cursor.getString(cursor.getColumnIndex(CurrencyUnit));

        }
        cursor.close();
        return currencyUnitString;
    }
}
