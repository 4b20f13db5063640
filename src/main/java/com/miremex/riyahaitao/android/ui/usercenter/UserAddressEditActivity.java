/*
 * Holds one UserAddressModel in the address field, shared by all three stages of the screen.
 * onCreate fills the form from it, or starts an empty one. onNewIntent overwrites only its region
 * codes and names. save() checks the form, then posts the typed text plus the model's region to
 * the server. The reply comes back on the handler, which closes the screen on success and shows a
 * toast otherwise. The AddressNumber carried in the model decides whether the request adds a new
 * record or updates an existing one.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserAddressModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.addr_edit.ChooseAddressActivity;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

/**
 * Adds a delivery address, or edits the one handed in as "userAddressModel" (server actions
 * AddUserAddress / UpdateUserAddress); the result is RESULT_OK once saved. The region comes from
 * ChooseAddressActivity, which brings this screen back with "ADDR", "ADDR_CODE" and the region's
 * "userAddressModel".
 */
public class UserAddressEditActivity extends BaseActivity {

    /**
     * The caller's model keeps its AddressNumber, so saving it updates. A fresh model has none, so
     * saving it adds. Typed text is not stored here; it stays in the EditTexts until save() reads
     * them.
     */
    private UserAddressModel address;
    private EditText etContacts, etMobile, etIdCard, etAddress;
    private TextView tvRegion;

    /**
     * Gets the reply to the StringQuery started in save(). A what of 100 counts as saved and 101
     * as refused. Any other value is reported as a network problem and leaves the screen open so
     * the user can retry.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    T.showShort(UserAddressEditActivity.this, "保存成功");
                    // RESULT_OK is what makes UserAddressListActivity reload its list in
                    // onActivityResult. Without it, the list would show stale data after the
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 101:
                    T.showShort(UserAddressEditActivity.this, "保存失败");
                    break;
                default:
                    T.showShort(UserAddressEditActivity.this, "貌似网络不给力");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_edit);
        etContacts = (EditText) findViewById(R.id.et_contacts);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etIdCard = (EditText) findViewById(R.id.et_id_card);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvRegion = (TextView) findViewById(R.id.tv_region);

        // Uses the list screen's constant as the key, so both screens agree on it. A missing extra
        // gives null and means add mode.
        address = (UserAddressModel) getIntent().getSerializableExtra(UserAddressListActivity.KEY_ADDRESS);
        if (address == null) {
            // A new model has a null district code, so save() refuses until a region has come back
            // from ChooseAddressActivity.
            address = new UserAddressModel();
        } else {
            etContacts.setText(address.getStrContacts());
            etMobile.setText(address.getStrMobilePhone());
            etIdCard.setText(address.getStrIDCardNumber());
            etAddress.setText(address.getStrAddress());
            // The names are joined with no separator: province "A", city "B", district "C" show as
            // "ABC".
            tvRegion.setText(address.getStrProvinceName() + address.getStrCityName() + address.getStrDistrictName());
        }

        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested here. The chosen region arrives through onNewIntent on
                // this same instance, not through onActivityResult.
                startActivity(new Intent(UserAddressEditActivity.this, ChooseAddressActivity.class));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
    }

    /** The region chosen in ChooseAddressActivity. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the six region fields are copied. The AddressNumber and the text already typed into
        // the fields survive the round trip.
        UserAddressModel region = (UserAddressModel) intent.getSerializableExtra("userAddressModel");
        address.setStrProvinceCode(region.getStrProvinceCode());
        address.setStrProvinceName(region.getStrProvinceName());
        address.setStrCityCode(region.getStrCityCode());
        address.setStrCityName(region.getStrCityName());
        address.setStrDistrictCode(region.getStrDistrictCode());
        address.setStrDistrictName(region.getStrDistrictName());
        // The label is taken from the KEY_ADDR extra as sent. It is not rebuilt from the copied
        // names.
        tvRegion.setText(intent.getStringExtra(ChooseAddressActivity.KEY_ADDR));
    }

    private void save() {
        // The index order is fixed: 0 contacts, 1 mobile, 2 ID card, 3 street. The params below
        // read the values by these indexes.
        String[] values = {etContacts.getText().toString().trim(), etMobile.getText().toString().trim(),
                etIdCard.getText().toString().trim(), etAddress.getText().toString().trim()};
        // Starts from whether a district was chosen, then ANDs in each trimmed field. For example,
        // four filled fields with no region give false. A field holding only spaces trims to empty
        // and also gives false.
        boolean complete = address.getStrDistrictCode() != null;
        for (String value : values) {
            complete &= !value.isEmpty();
        }
        if (!complete) {
            T.showShort(this, "请填写完整的收货信息");
            return;
        }
        // The stored user's id and app password go with every address request.
        UserInfoModel user = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", user.getUserID());
        params.add("p_strPwd", user.getStrAPPPwd());
        params.add("p_strContacts", values[0]);
        params.add("p_strMobilePhone", values[1]);
        params.add("p_strIDCardNumber", values[2]);
        params.add("p_strAddress", values[3]);
        params.add("p_strProvinceCode", address.getStrProvinceCode());
        params.add("p_strProvinceName", address.getStrProvinceName());
        params.add("p_strCityCode", address.getStrCityCode());
        params.add("p_strCityName", address.getStrCityName());
        params.add("p_strDistrictCode", address.getStrDistrictCode());
        params.add("p_strDistrictName", address.getStrDistrictName());
        String action = "AddUserAddress";
        // An AddressNumber exists only on a model that came in from the list. For it the request
        // carries the number and switches to the update action.
        if (address.getAddressNumber() != null) {
            params.add("p_AddressNumber", address.getAddressNumber());
            action = "UpdateUserAddress";
        }
        // The request is asynchronous, so save() returns at once. The outcome is handled only in
        // the handler above.
        AppDataHelper.getAppDataHelper(this).StringQuery(params, StaticDataUtil.getUrlWithApi(action), handler);
    }
}
