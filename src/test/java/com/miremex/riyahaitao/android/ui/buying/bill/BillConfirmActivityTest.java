/*
 * Walks the bill-confirm screen through an order for user 1001's seed cart. The screen is opened
 * with the cart entries, an address is chosen through a real UserAddressListActivity, and the
 * order is submitted. The public createTheOrders chains open and chooseTheAddress so other tests
 * can reach the settlement screen. It expects its caller to have started the server and logged in.
 */
package com.miremex.riyahaitao.android.ui.buying.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.buying.settlement.SettlementActivity;
import com.miremex.riyahaitao.android.ui.usercenter.UserAddressListActivity;
import com.miremex.riyahaitao.android.util.net_data.CommodityListPrice;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Confirming user 1001's seed cart (1 of tag 1001 at 亚马逊日本, 2 of 1005 at 乐天, both trader 1): two orders. */
@RunWith(RobolectricTestRunner.class)
public class BillConfirmActivityTest {

    private static BillConfirmActivity open() {
        // Each comma-separated entry is trader, tag and count joined by underscores; 1_1005_2 is
        // two of tag 1005 from trader 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class)
                .putExtra("p_Commoditylist", "1_1001_1,1_1005_2");
        BillConfirmActivity bill = Robolectric.buildActivity(BillConfirmActivity.class, intent).setup().get();
        TextView total = (TextView) bill.findViewById(R.id.tv_bill_confirm_total_value);
        // The total is filled only after the price reply, so a non-empty total is the sign that
        // the screen is ready.
        Server.await(() -> total.getText().length() > 0);
        return bill;
    }

    /** Chooses the seed address (张三) in the address list the screen opens. */
    private static void chooseTheAddress(BillConfirmActivity bill) {
        bill.findViewById(R.id.container_address).performClick();
        // Tapping the address block starts the list for a result. The list is built from that same
        // intent, and its result goes back by calling onActivityResult directly with the same
        // request code.
        ShadowActivity.IntentForResult chooser = shadowOf(bill).getNextStartedActivityForResult();
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, chooser.intent).setup().get();
        ListView lvAddress = (ListView) list.findViewById(R.id.lv_address);
        // The seed holds a single address, so the list is ready at count 1, and row 0 is the
        // address chosen.
        Server.await(() -> lvAddress.getCount() == 1);
        lvAddress.performItemClick(null, 0, 0);
        bill.onActivityResult(chooser.requestCode, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Creates the two orders to the seed address; returns the settlement screen's intent. */
    public static Intent createTheOrders() {
        BillConfirmActivity bill = open();
        chooseTheAddress(bill);
        bill.findViewById(R.id.btn_submit_order).performClick();
        // A successful submit finishes the bill screen and starts settlement, so finishing is the
        // signal to read the next started activity.
        Server.await(() -> bill.isFinishing());
        return shadowOf(bill).getNextStartedActivity();
    }

    @Test
    public void chooseAnAddressAndCreateTheOrders() {
        ShopServer server = Server.start();
        Server.login(server);
        BillConfirmActivity bill = open();
        assertEquals(2, ((ListView) bill.findViewById(R.id.lv_bill_confirm)).getCount());
        // Two rows are expected, one order per shop in the seed cart, and the total is shown with
        // ￥ and two decimals.
        assertEquals("￥791.96", ((TextView) bill.findViewById(R.id.tv_bill_confirm_total_value)).getText().toString());
        bill.findViewById(R.id.btn_submit_order).performClick();
        // Submitting without an address is refused on the screen itself, with a toast and no
        // request.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        chooseTheAddress(bill);
        assertEquals("张三  13800000000", ((TextView) bill.findViewById(R.id.tv_address_contacts)).getText().toString());
        // Removing the chosen address from the server makes the submit fail with 提交订单失败. Adding
        // the same object back lets the next submit succeed without choosing again, so the screen
        // keeps its choice across the failure.
        JSONObject address = server.data().find("addresses", "AddressNumber", 1);
        server.data().list("addresses").remove(address);
        bill.findViewById(R.id.btn_submit_order).performClick();
        Server.await(() -> "提交订单失败".equals(ShadowToast.getTextOfLatestToast()));

        server.data().list("addresses").add(address);
        bill.findViewById(R.id.btn_submit_order).performClick();
        Server.await(() -> bill.isFinishing());
        Intent settlement = shadowOf(bill).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settlement.getComponent().getClassName());
        // The settlement intent carries the created orders as text, which fixBeans parses. Each
        // order must exist on the server with status 1, and user 1001's cart must be empty.
        List<BillConfirmCategory> created = CommodityListPrice.fixBeans(settlement.getStringExtra("add_order_success_result"));
        assertEquals(2, created.size());
        for (BillConfirmCategory order : created) {
            assertEquals(1, server.data().find("orders", "iOrderID", order.getiOrderID()).getIntValue("iOrderStatus"));
        }
        assertEquals(0, server.data().where("carts", "UserID", "1001").size());
    }
}
