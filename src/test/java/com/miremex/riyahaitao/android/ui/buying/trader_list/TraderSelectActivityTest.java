/*
 * Tests TraderSelectActivity opened with the tag and count that CommoditySelectActivityTest
 * chooses, against a ShopServer started in each test. The helpers share the activity and
 * lvMerchants fields. openTraders sets them, and one test sets them by hand so it can drop an
 * extra first. Each test waits for the two merchant rows before clicking anything. The tests cover
 * the login gate, merchant choice, the stock limit, the bill confirm extras, a failed list load
 * with retry, the consult chat, and trader detail in its success and failure cases.
 */
package com.miremex.riyahaitao.android.ui.buying.trader_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.huanxin.chatui.activity.ChatActivity;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.buying.commodity_select.CommoditySelectActivityTest;
import com.miremex.riyahaitao.android.ui.buying.merchant_detail.TraderDetailActivity;
import com.miremex.riyahaitao.android.ui.info_detail.InfoDetailActivity;
import com.miremex.riyahaitao.android.ui.jd.user_center.LoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.InfoActions;
import shopserver.ShopServer;

/** The traders of tag 1001 (stock 5, one already in user 1001's cart with trader 1): choose, add to cart, buy now, consult, details. */
@RunWith(RobolectricTestRunner.class)
public class TraderSelectActivityTest {

    /**
     * Set by openTraders, or directly in the consult test; row, click and nextStarted all read
     * these fields.
     */
    private TraderSelectActivity activity;
    private ListView lvMerchants;

    /**
     * count is the quantity chosen on the commodity select screen, and it reaches the trader
     * screen through the returned intent.
     */
    private void openTraders(int count) {
        Intent intent = CommoditySelectActivityTest.chooseTagAndCount(CommoditySelectActivityTest.open(), count);
        activity = Robolectric.buildActivity(TraderSelectActivity.class, intent).setup().get();
        lvMerchants = (ListView) activity.findViewById(R.id.lv_merchants);
    }

    /**
     * Returns a freshly built row view; clicks on its children reach the activity because the
     * listeners are bound in getView.
     */
    private View row(int position) {
        return lvMerchants.getAdapter().getView(position, null, lvMerchants);
    }

    private void click(int id) {
        Server.click(activity.findViewById(id));
    }

    /**
     * Each call takes the next started intent off the queue, so consecutive calls see the starts
     * in order.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void addToCartThenBuyNow() {
        ShopServer server = Server.start();
        openTraders(3);
        Server.await(() -> lvMerchants.getCount() == 2);
        // Still logged out here, so adding to the cart opens the login dialog instead of calling
        // the server.
        click(R.id.btn_add_to_cart);
        assertEquals(LoginDialogActivity.class.getName(), nextStarted());

        Server.login(server);
        click(R.id.btn_add_to_cart);
        // Once logged in, adding without a chosen merchant is refused with a toast and no request
        // is made.
        assertEquals("请选择代购商家", ShadowToast.getTextOfLatestToast());
        row(0).findViewById(R.id.tv_select_merchant).performClick();
        click(R.id.btn_add_to_cart);
        Server.await(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(InfoDetailActivity.class.getName(), nextStarted());
        // The seed cart holds 1 piece of tag 1001 and this add brings 3 more, so the line holds 1
        // + 3 = 4.
        assertEquals(4, server.data().find("carts", "iCommodityTagID", 1001).getIntValue("Count"));

        click(R.id.btn_add_to_cart);
        // Stock is 5 and the cart holds 4, so another 3 are refused and the toast says 5 − 4 = 1
        // more piece fits.
        Server.await(() -> "还可以添加1件".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.btn_goto_bill_confirm);
        Intent bill = shadowOf(activity).getNextStartedActivity();
        // The list reads trader_tag_count: trader 1, tag 1001, count 3.
        assertEquals("1_1001_3", bill.getStringExtra("p_Commoditylist"));
    }

    @Test
    public void aNetworkFailureShowsTheRetryHint() {
        ShopServer server = Server.start();
        // Makes the trader list request throw, so the screen shows its network failure container.
        server.on("GetTraderListByCommodity", (p, d) -> {
            throw new IllegalStateException("down");
        });
        openTraders(1);
        View netFail = activity.findViewById(R.id.container_net_fail);
        Server.await(() -> netFail.getVisibility() == View.VISIBLE);
        // Registers the info actions again so the retry's request is answered; once it is, the
        // failure view hides.
        InfoActions.register(server);
        activity.findViewById(R.id.btn_net_fail_retry).performClick();
        Server.await(() -> lvMerchants.getCount() == 2);
        assertEquals(View.GONE, netFail.getVisibility());
    }

    /** A deal with no link (as 108 and 114 have none) leaves the chat's link line out; a failed trader detail says so. */
    @Test
    public void consultWithoutALinkAndDetailsThatFail() {
        ShopServer server = Server.start();
        Server.login(server);
        Intent intent = CommoditySelectActivityTest.chooseTagAndCount(CommoditySelectActivityTest.open(), 1);
        // Without this extra the chat's order info has only the deal line; compare the link line
        // expected in consultATraderAndSeeItsDetails.
        intent.removeExtra("info_detail_url");
        activity = Robolectric.buildActivity(TraderSelectActivity.class, intent).setup().get();
        lvMerchants = (ListView) activity.findViewById(R.id.lv_merchants);
        Server.await(() -> lvMerchants.getCount() == 2);
        row(0).findViewById(R.id.view_zixun).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("亚马逊日本 松下电动牙刷限时特价 白色 日元8980x1", ((TextView) chat.findViewById(R.id.tv_chat_order_info)).getText().toString());

        // Fails each of the two requests the detail screen makes, one at a time. register at the
        // end of the loop restores the normal handlers before the next action is broken.
        for (String action : new String[]{"PurchasingTradersDetailQuery", "OrdersCommodityReviewForTrader"}) {
            server.on(action, (p, d) -> {
                throw new IllegalStateException("down");
            });
            lvMerchants.performItemClick(row(0), 0, 0);
            // Cleared after the click and before the detail screen is built, so the await sees
            // that screen's toast and not an earlier one.
            ShadowToast.reset();
            Robolectric.buildActivity(TraderDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            Server.await(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
            InfoActions.register(server);
        }
    }

    @Test
    public void consultATraderAndSeeItsDetails() {
        Server.login(Server.start());
        openTraders(1);
        Server.await(() -> lvMerchants.getCount() == 2);
        row(0).findViewById(R.id.view_zixun).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The second line is the info_detail_url extra handed on from commodity select.
        assertEquals("亚马逊日本 松下电动牙刷限时特价 白色 日元8980x1\nhttp://www.shop.example/info/104",
                ((TextView) chat.findViewById(R.id.tv_chat_order_info)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("有现货吗");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // A sent message is listed with the "我：" prefix.
        assertEquals("我：有现货吗", ((ListView) chat.findViewById(R.id.lv_chat_messages)).getItemAtPosition(0));

        lvMerchants.performItemClick(row(0), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TraderDetailActivity.class.getName(), details.getComponent().getClassName());
        TraderDetailActivity detail = Robolectric.buildActivity(TraderDetailActivity.class, details).setup().get();
        TextView counts = (TextView) detail.findViewById(R.id.tv_review_counts);
        TextView profile = (TextView) detail.findViewById(R.id.tv_intro);
        Server.await(() -> counts.getText().length() > 0 && profile.getText().length() > 0);
        assertEquals("常驻东京，每周两次集中发货", profile.getText().toString());
        // The counts add up: 2 good + 1 middling + 1 bad = 4 in all, which matches the 4 rows in
        // lv_reviews.
        assertEquals("全部评价(4)  好评(2)  中评(1)  差评(1)", counts.getText().toString());
        assertEquals(4, ((ListView) detail.findViewById(R.id.lv_reviews)).getCount());
    }
}
