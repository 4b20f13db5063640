/*
 * Loads the user's addresses into a list that the adapter reads by reference. onCreate reads the
 * mode, binds the adapter, wires the row, edit-link and add-button clicks, and then loads. The
 * handler refills that same list in place and toggles the empty view. Each trip to the editor is
 * started with REQUEST_EDIT, and a RESULT_OK coming back triggers a fresh load. The static
 * fullAddress gives the one-line text used on each row.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserAddressModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.riyahaitao.android.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses (server action UserAddressListQuery). With "isEditMode" (the user
 * centre) a row opens it for editing; without it (bill confirmation) a row is chosen and returned
 * as "userAddressModel". "编辑" on a row and the add button open UserAddressEditActivity.
 */
public class UserAddressListActivity extends BaseActivity {

    /**
     * One key serves both directions: handing an address to the editor, and returning the picked
     * address to this screen's caller.
     */
    public static final String KEY_ADDRESS = "userAddressModel";
    private static final int REQUEST_EDIT = 1;

    private boolean isEditMode;
    /**
     * The adapter keeps this exact list object. That is why the handler clears and refills it;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<UserAddressModel> addresses = new ArrayList<>();
    private BaseCommonAdapter<UserAddressModel> adapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    addresses.clear();
                    // The reply body is parsed by fastjson as an array of UserAddressModel. It
                    // replaces the whole previous contents of the list.
                    addresses.addAll(JSON.parseArray((String) msg.obj, UserAddressModel.class));
                    adapter.notifyDataSetChanged();
                    // The empty hint is shown only after a successful load that returns zero rows.
                    // Failure codes leave both the list and the hint as they were.
                    findViewById(R.id.tv_address_empty).setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 101:
                    T.showShort(UserAddressListActivity.this, "获取收货地址失败");
                    break;
                default:
                    T.showShort(UserAddressListActivity.this, "貌似网络不给力");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_list);
        // The default is false, so a caller that passes no flag gets pick-and-return behaviour.
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);

        adapter = new BaseCommonAdapter<UserAddressModel>(this, addresses, R.layout.item_list_user_address) {
            @Override
            protected void convert(CommonViewHolder holder, final UserAddressModel address) {
                // Two spaces separate the contact name from the phone number.
                holder.setText(R.id.tv_contacts, address.getStrContacts() + "  " + address.getStrMobilePhone());
                holder.setText(R.id.tv_address, fullAddress(address));
                // The edit link opens the editor in both modes. A tap elsewhere on the row depends
                // on isEditMode. The listener is set on every convert call and captures the
                // address passed to that call.
                holder.getChildView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edit(address);
                    }
                });
            }
        };
        ListView lvAddress = (ListView) findViewById(R.id.lv_address);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEditMode) {
                    // position indexes the addresses list directly. This holds because no header
                    // views are added to this ListView.
                    edit(addresses.get(position));
                } else {
                    // Pick mode returns the serialized model under KEY_ADDRESS and closes this
                    // screen.
                    setResult(RESULT_OK, new Intent().putExtra(KEY_ADDRESS, addresses.get(position)));
                    finish();
                }
            }
        });
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null opens a blank form, which the editor treats as a new address.
                edit(null);
            }
        });
        ((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
        loadAddresses();
    }

    /** Province, city, district and street, as the address is shown. */
    public static String fullAddress(UserAddressModel address) {
        // Plain concatenation with no separators. For example, "A", "B", "C" and street "D" give
        // "ABCD".
        return address.getStrProvinceName() + address.getStrCityName() + address.getStrDistrictName() + address.getStrAddress();
    }

    private void edit(UserAddressModel address) {
        Intent intent = new Intent(this, UserAddressEditActivity.class);
        // The extra is left out for a new address; its absence is how the editor knows to add
        // rather than update.
        if (address != null) {
            intent.putExtra(KEY_ADDRESS, address);
        }
        // Started for a result so that onActivityResult can refresh the list after a save.
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private void loadAddresses() {
        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", user.getUserID());
        params.add("p_strPwd", user.getStrAPPPwd());
        AppDataHelper.getAppDataHelper(this).StringQuery(params, StaticDataUtil.getUrlWithApi("UserAddressListQuery"), handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed save triggers a reload. Backing out of the editor keeps the current
        // list without a request.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
