/*
 * Walks the user through a three-level picker of province, city and district, each level read
 * through AddressDao and shown in one ListView. Every tap refills the list with the next level and
 * appends the tapped name to the path shown in the header TextView. For the municipalities and
 * regions in cityMUCs, the city level is skipped. Picking a district loads that district's full
 * record and sends it, with the joined names and the code, to UserAddressEditActivity before this
 * screen closes.
 */
package com.miremex.riyahaitao.android.util.addr_edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.model.UserAddressModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.ui.usercenter.UserAddressEditActivity;
import com.miremex.riyahaitao.android.util.addr_edit.bean.AddressMeta;
import com.miremex.riyahaitao.android.util.addr_edit.db.AddressDao;
import com.miremex.riyahaitao.android.util.addr_edit.db.AddressDaoImpl;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 *选择地址的Activiry
 */
public class ChooseAddressActivity extends Activity {

    /**
     * Intent extra key under which the joined province, city and district names are sent.
     */
    public static final String KEY_ADDR = "ADDR";

    private ListView lvAddrs;
    private TextView tvAddr;

    private static final String KEY_ADDR_CODE = "ADDR_CODE";

    /* 直辖市及港澳台：选中后跳过城市级，直接显示区县*/
    private String[] cityMUCs = {"北京", "上海", "重庆", "天津", "香港", "澳门" ,"台湾"};

    private MyCommonAdapter adapter;

    /**地址字符串的拼接*/
    private String addrSring = "";

    /**
     * Holds the list given to the adapter. initDatas replaces this empty list with the provinces,
     * so initDatas must run before initViews builds the adapter.
     */
    private List<AddressMeta> datas = new ArrayList<>();

    /**
     * Collects the codes and names picked so far. At the district step it is replaced by the
     * record read from the database.
     */
    private UserAddressModel userAddressModel ;

    /* 选择地址时的连接Sqlite的接口*/
    private AddressDao addressDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);

        userAddressModel= new UserAddressModel();

        initDatas();
        initViews();
    }


    private void initDatas() {
        addressDao = AddressDaoImpl.getInstance(this);
        datas = addressDao.selectProvinces();
    }

    private void initViews() {
        lvAddrs = (ListView) findViewById(R.id.lv_addr);
        tvAddr = (TextView) findViewById(R.id.tv_addr);

        adapter = new MyCommonAdapter(this, datas, R.layout.item_list_address);
        lvAddrs.setAdapter(adapter);
        lvAddrs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type comes from the DAO: 1 for provinces, 2 for cities, and anything else is
                // handled as a district.
                AddressMeta addressMeta = (AddressMeta) adapter.getItem(position);
                if (addressMeta.getType() == 1) {
                    addrSring = addressMeta.getName();
                    tvAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(addrSring);
                    datas.clear();
                    // Goes from the province straight to districts, showing the areas of the first
                    // city row under that province. The province needs at least one level-2 row,
                    // or get(0) throws. The city fields stay unset on this path.
                    if(stringContainsItemFromList(addressMeta.getName(),cityMUCs)){
                        datas.addAll(addressDao.selectAreas(addressDao.selectCities(addressMeta).get(0)));
                    }else {
                        datas.addAll(addressDao.selectCities(addressMeta));
                    }
                    userAddressModel.setStrProvinceCode(addressMeta.getCode());
                    userAddressModel.setStrProvinceName(addressMeta.getName());
                    adapter.notifyDataSetChanged();
                    L.d(addressMeta.getName() + "," + addressMeta.getType());
                } else if (addressMeta.getType() == 2) {
                    // Names are joined with no separator, so province P followed by city C shows
                    // "PC".
                    addrSring = addrSring + addressMeta.getName();
                    tvAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(addrSring);
                    userAddressModel.setStrCityCode(addressMeta.getCode());
                    userAddressModel.setStrCityName(addressMeta.getName());
                    datas.clear();
                    datas.addAll(addressDao.selectAreas(addressMeta));

                    adapter.notifyDataSetChanged();
                } else {
                    addrSring = addrSring + addressMeta.getName();
                    userAddressModel.setStrDistrictCode(addressMeta.getCode());
                    userAddressModel.setStrDistrictName(addressMeta.getName());
                    tvAddr.setVisibility(View.VISIBLE);
                    tvAddr.setText(addrSring);

                    Intent intent = new Intent(ChooseAddressActivity.this, UserAddressEditActivity.class);
                    intent.putExtra(KEY_ADDR, addrSring);
                    intent.putExtra(KEY_ADDR_CODE, addressMeta.getCode());

                    // Replaces the model with the database row for the chosen district, so the
                    // province and city fields are filled even on the municipality path where no
                    // city was tapped.
                    userAddressModel = addressDao.selectAddressByAreaCode(userAddressModel.getStrDistrictCode());

                    intent.putExtra("userAddressModel",userAddressModel);

                    // If UserAddressEditActivity is already on the back stack, the activities
                    // above it are cleared and that instance gets this intent instead of a new one
                    // being created. finish() then drops this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 如果输入的inputString在 items中存在就返回true
     * @param inputString
     * @param items
     * @return
     */
    private boolean stringContainsItemFromList(String inputString, String[] items) {
        // Tests whole-string equality against each entry, not a substring match, and returns false
        // when nothing matches.
        for(int i =0; i < items.length; i++) {
            if(inputString.equals(items[i]))
            {
                return true;
            }
        }
        return false;
    }

}
