/*
 * Read-only queries over the three-level address table: provinces, the cities of a province, the
 * areas of a city, and a full address record looked up by area code.
 */
package com.miremex.riyahaitao.android.util.addr_edit.db;

import com.miremex.library.model.UserAddressModel;
import com.miremex.riyahaitao.android.util.addr_edit.bean.AddressMeta;

import java.util.List;

public interface AddressDao {
    /*选择 一级列表的数据*/
    List<AddressMeta> selectProvinces();
    /*选择 二级列表的数据*/
    List<AddressMeta> selectCities(AddressMeta province);
    /*选择 三级列表的数据*/
    List<AddressMeta> selectAreas(AddressMeta city);
    /* 通过areaCode选择相应的 Address*/
    UserAddressModel selectAddressByAreaCode(String strDistrictCode) ;
}
