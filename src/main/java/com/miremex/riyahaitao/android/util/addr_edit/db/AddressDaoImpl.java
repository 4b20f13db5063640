/*
 * Runs raw SQLite queries against one address table whose rows carry a levelid of 1, 2 or 3 for
 * province, city and area. Each list query walks its cursor into AddressMeta objects tagged with
 * the level as their type, and closes the cursor before returning. One lazily created instance
 * holds a readable database, opened in the constructor and reused by every query.
 */
package com.miremex.riyahaitao.android.util.addr_edit.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miremex.library.model.UserAddressModel;
import com.miremex.riyahaitao.android.util.addr_edit.bean.AddressMeta;

import java.util.ArrayList;
import java.util.List;

public class AddressDaoImpl implements AddressDao{

    /**
     * Column names of the address table, read back through getColumnIndex.
     */
    public static final String provincecode = "provincecode";
    public static final String provincename = "provincename";
    public static final String citycode = "citycode";
    public static final String cityname = "cityname";
    public static final String areacode = "areacode";
    public static final String areaname = "areaname";
    private static AddressDaoImpl mInstance;
    private SQLiteDatabase sqLiteDatabase;
    private AddressDBHelper addressDBHelper;

    /**
     * Opens the database once, and every later query reuses this handle.
     */
    private AddressDaoImpl(Context context) {
        addressDBHelper = new AddressDBHelper(context);
        sqLiteDatabase = addressDBHelper.getReadableDatabase();
    }

    /**
     * Builds the instance on the first call only. Later calls ignore the context argument and
     * return the same object.
     */
    public static AddressDaoImpl getInstance(Context context){
        if(mInstance == null){
            mInstance = new AddressDaoImpl(context);
        }
        return mInstance;
    }

    @Override
    public List<AddressMeta> selectProvinces() {
        List<AddressMeta> provinceList = new ArrayList<AddressMeta>();
        // There is no filter beyond levelid, so every level-1 row becomes a province.
        Cursor cursor = sqLiteDatabase.rawQuery("select provincecode,provincename from address where levelid = 1" , null);
        while (cursor.moveToNext()){
            AddressMeta addressMeta = new AddressMeta();
            addressMeta.setName(cursor.getString(cursor.getColumnIndex(provincename)));
            addressMeta.setCode(cursor.getString(cursor.getColumnIndex(provincecode)));
            addressMeta.setType(1);
            provinceList.add(addressMeta);
        }
        cursor.close();
        return provinceList;
    }

    @Override
    public List<AddressMeta> selectCities(AddressMeta province) {

        List<AddressMeta> cityList = new ArrayList<AddressMeta>();

        // The province code is bound as a ? argument. Only level-2 rows under that code are
        // returned, each tagged type 2, and an unknown code gives an empty list.
        Cursor cursor = sqLiteDatabase.rawQuery("select citycode,cityname from address " +
                "where provincecode =? and levelid =2" , new String[]{province.getCode()});

        while (cursor.moveToNext()){
            AddressMeta addressMeta = new AddressMeta();
            addressMeta.setName(cursor.getString(cursor.getColumnIndex(cityname)));
            addressMeta.setCode(cursor.getString(cursor.getColumnIndex(citycode)));
            addressMeta.setType(2);
            cityList.add(addressMeta);
        }
        cursor.close();
        return cityList;
    }

    @Override
    public List<AddressMeta> selectAreas(AddressMeta city) {

        List<AddressMeta> areaList = new ArrayList<AddressMeta>();

        // Same pattern one level down: level-3 rows whose citycode matches, tagged type 3.
        Cursor cursor = sqLiteDatabase.rawQuery("select areacode,areaname " +
                "from address where citycode =? and levelid = 3" ,
                new String[]{city.getCode()});

        while (cursor.moveToNext()){
            AddressMeta addressMeta = new AddressMeta();
            addressMeta.setName(cursor.getString(cursor.getColumnIndex(areaname)));
            addressMeta.setCode(cursor.getString(cursor.getColumnIndex(areacode)));
            addressMeta.setType(3);
            areaList.add(addressMeta);
        }
        cursor.close();
        return areaList;
    }

    @Override
    public UserAddressModel selectAddressByAreaCode(String areaCode) {
        UserAddressModel userAddressModel = new UserAddressModel();
        // Matches on areacode alone, with no levelid filter, and reads only the first matching
        // row. The code must match a row: with no match, moveToFirst returns false and the
        // getString calls below throw.
        Cursor cursor = sqLiteDatabase.rawQuery("select * " +
                        "from address where areacode = ?" ,
                new String[]{areaCode});
        cursor.moveToFirst();
        // One row holds the province, city and area columns together, so the whole model is filled
        // from it.
        userAddressModel.setStrProvinceName(cursor.getString(cursor.getColumnIndex(provincename)));
        userAddressModel.setStrProvinceCode(cursor.getString(cursor.getColumnIndex(provincecode)));
        userAddressModel.setStrDistrictName(cursor.getString(cursor.getColumnIndex(areaname)));
        userAddressModel.setStrDistrictCode(cursor.getString(cursor.getColumnIndex(areacode)));
        userAddressModel.setStrCityCode(cursor.getString(cursor.getColumnIndex(citycode)));
        userAddressModel.setStrCityName(cursor.getString(cursor.getColumnIndex(cityname)));
        cursor.close();
        return userAddressModel;
    }

}
