/*
 * Gives access to the province, city and area database shipped in the app's assets, through
 * SQLiteAssetHelper, which copies it into place when it is first opened.
 */
package com.miremex.riyahaitao.android.util.addr_edit.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * 本helper管理存放省、市、区地址的数据库 (assets/databases/address.db)
 */
public class AddressDBHelper extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "address.db";

    public AddressDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
