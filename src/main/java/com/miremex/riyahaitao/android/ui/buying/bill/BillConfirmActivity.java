/*
 * Takes the commodity list from the intent, prices it once on creation and shows the grouped
 * orders with their grand total. The address row and the submit button drive the rest: the chosen
 * address comes back through onActivityResult into address, and submitOrder refuses to send until
 * it is set. Both requests use the stored user's id and app password. A successful order hands the
 * server's raw reply on to SettlementActivity.
 */
package com.miremex.riyahaitao.android.ui.buying.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.library.AppDataHelper;
import com.miremex.library.UserDataUtil;
import com.miremex.library.model.UserAddressModel;
import com.miremex.library.model.UserInfoModel;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.e_base.BaseActivity;
import com.miremex.riyahaitao.android.ui.buying.TopbarBackListener;
import com.miremex.riyahaitao.android.ui.buying.settlement.SettlementActivity;
import com.miremex.riyahaitao.android.ui.usercenter.UserAddressListActivity;
import com.miremex.riyahaitao.android.util.T;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.miremex.riyahaitao.android.util.net_data.AddOrder;
import com.miremex.riyahaitao.android.util.net_data.CommodityListPrice;
import com.miremex.riyahaitao.android.view.topbar.BybTopbarCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页: prices the commodities of "p_Commoditylist" (traderID_tagID_count,...) with
 * CommodityListPrice, one order per mall and trader; the user chooses a delivery address in
 * UserAddressListActivity; AddOrder creates the orders and SettlementActivity opens with them as
 * "add_order_success_result". The result is RESULT_OK once the orders are created.
 */
public class BillConfirmActivity extends BaseActivity {

    /** Request code of UIHelper.showUserAddressListActivity. */
    private static final int REQUEST_ADDRESS = 2;

    /**
     * The raw list string from the intent, sent unchanged to both the price request and the order
     * request.
     */
    private String p_Commoditylist;
    private UserInfoModel userInfo;
    /**
     * Null until an address is picked; submitOrder checks it before sending anything.
     */
    private UserAddressModel address;
    /**
     * Shared with the list adapter, so filling this list and then notifying the adapter is what
     * updates the rows.
     */
    private List<BillConfirmCategory> billConfirmCategories = new ArrayList<>();
    private BillListAdapter billListAdapter;
    private TextView tvTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_confirm);
        p_Commoditylist = getIntent().getStringExtra("p_Commoditylist");
        // Read once here; the same user's id and app password are reused for the order request
        // later.
        userInfo = UserDataUtil.getInstance(this).getUserInfo();
        tvTotal = (TextView) findViewById(R.id.tv_bill_confirm_total_value);
        billListAdapter = new BillListAdapter(this, billConfirmCategories);
        ((ListView) findViewById(R.id.lv_bill_confirm)).setAdapter(billListAdapter);
        ((BybTopbarCompat) findViewById(R.id.miremex_topbar)).setOnTopbarClickListener(new TopbarBackListener(this));
        findViewById(R.id.container_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserAddressListActivity(BillConfirmActivity.this, false);
            }
        });
        findViewById(R.id.btn_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        // Runs once in onCreate. A failure only shows a toast, leaving the list empty and the
        // total text unchanged.
        CommodityListPrice.getInstance().getInfo(userInfo.getUserID(), userInfo.getStrAPPPwd(), p_Commoditylist,
                new CommodityListPrice.GetInfoCallback() {
                    @Override
                    public void onSuccess(List<BillConfirmCategory> categories) {
                        billConfirmCategories.addAll(categories);
                        billListAdapter.notifyDataSetChanged();
                        // Sums each group's cost as a BigDecimal and rounds half up to two places.
                        // For example, groups of 10.5 and 3.125 give 13.625, which shows as the
                        // rmb string followed by 13.63.
                        BigDecimal total = BigDecimal.ZERO;
                        for (BillConfirmCategory category : categories) {
                            total = total.add(category.getTotalCost());
                        }
                        tvTotal.setText(getString(R.string.rmb) + total.setScale(2, RoundingMode.HALF_UP));
                    }

                    @Override
                    public void onFail() {
                        T.showShort(BillConfirmActivity.this, "貌似网络不给力");
                    }
                });
    }

    private void submitOrder() {
        if (address == null) {
            T.showShort(this, "请选择收货地址");
            return;
        }
        AddOrder.getInstance().send(userInfo.getUserID(), userInfo.getStrAPPPwd(), p_Commoditylist, address.getAddressNumber(),
                new AddOrder.AddOrderCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // A reply that arrives but fails checkResult counts as a failure, and the
                        // screen stays open so the user can try again.
                        if (!AppDataHelper.getAppDataHelper(BillConfirmActivity.this).checkResult(result)) {
                            T.showShort(BillConfirmActivity.this, "提交订单失败");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("add_order_success_result", result);
                        startStardard(SettlementActivity.class, bundle);
                        // Set before finish so that the screen which opened this one receives
                        // RESULT_OK once it closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail() {
                        T.showShort(BillConfirmActivity.this, "貌似网络不给力");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to the address request is taken, so a cancelled pick keeps the
        // previous address. The chosen address fills the contacts line (name and phone, two spaces
        // apart) and the full address line.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            address = (UserAddressModel) data.getSerializableExtra(UserAddressListActivity.KEY_ADDRESS);
            ((TextView) findViewById(R.id.tv_address_contacts)).setText(address.getStrContacts() + "  " + address.getStrMobilePhone());
            ((TextView) findViewById(R.id.tv_address_detail)).setText(UserAddressListActivity.fullAddress(address));
        }
    }
}
