/*
 * Opens the prebuilt currency database currencyunit.db, which SQLiteAssetHelper copies from the
 * app's assets on first access, at schema version 1.
 */
package com.miremex.riyahaitao.android.util.currency;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * 本helper管理存放货币代码和对应货币名称的数据库
 */
public class CurrencyDBHelper extends SQLiteAssetHelper
{

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "currencyunit.db";

    public CurrencyDBHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }


}
