/*
 * Tests the order list and detail screens for a logged-in user against a ShopServer whose seed
 * data the tests read and change through server.data(). The @Before method opens the list and
 * waits for its three rows. Each test taps a row, builds the detail screen from the exact intent
 * the list started, and later hands results back to the list with receiveResult on that saved
 * intent. Tests change an order's status between taps to steer the server's next reply, then wait
 * on a toast or a view's text.
 */
package com.miremex.riyahaitao.android.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.huanxin.chatui.activity.ChatActivity;
import com.miremex.riyahaitao.android.huanxin.model.ChatOrderInfoModel;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.usercenter.model.OrderCommodityListModel;
import com.miremex.riyahaitao.android.util.UIHelper;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.OrderActions;
import shopserver.ShopServer;

/**
 * The orders of user 1001 from the order list: seed order 1 unpaid, 2 shipped (with logistics),
 * 3 done and not reviewed; each action on the detail screen changes the order on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {

    private ShopServer server;
    private OrderManagerActivity manager;
    /**
     * The controller is kept so reloadShows can pause and resume the same detail screen.
     */
    private ActivityController<OrderDetailActivity> detail;
    /** The list's start of the detail screen, that its result answers. */
    private Intent opened;

    @Before
    public void openTheOrdersLoggedIn() {
        server = Server.start();
        // Logging in before the list is built makes its first request as user 1001.
        Server.login(server);
        manager = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        // The list is read only once all three seed orders have arrived.
        Server.await(() -> list().getCount() == 3);
    }

    private ListView list() {
        return (ListView) manager.findViewById(R.id.listview_ordermanager);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JSONObject order(int orderID) {
        // The tests put new status values into the object returned here and expect the server's
        // next reply to follow them.
        return server.data().find("orders", "iOrderID", orderID);
    }

    /** The status shown on the order's row of the list (newest first: 3, 2, 1). */
    private String rowStatus(int orderID) {
        // Rows run newest first, so order n sits at position 3 - n: order 3 at 0 and order 1 at 2.
        // This holds only while all three orders are listed.
        View row = list().getAdapter().getView(3 - orderID, null, list());
        return ((TextView) row.findViewById(R.id.status_tv_item_ordermanager)).getText().toString();
    }

    /** Taps the order in the list and opens the detail screen it starts, loaded. */
    private OrderDetailActivity openDetail(int orderID) {
        list().performItemClick(null, 3 - orderID, 3 - orderID);
        IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        // The request code is checked so later receiveResult calls on the saved intent answer what
        // the list asked for.
        assertEquals(UIHelper.RequestCode.OrderManager, started.requestCode);
        opened = started.intent;
        detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup();
        // The scroll view is visible only once the order has loaded, so the returned screen is
        // filled.
        Server.await(() -> detail.get().findViewById(R.id.scrollview_orderdetail).getVisibility() == View.VISIBLE);
        return detail.get();
    }

    /** The detail screen back in front: it loads the order again and shows this status. */
    private void reloadShows(String status) {
        // Pausing and resuming the controller brings the screen back to the front, which reloads
        // the order.
        detail.pause().resume();
        Server.await(() -> status.equals(text(detail.get(), R.id.orderstatu_tv_orderdetail)));
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Presses the positive button of the latest dialog, and the cast requires it to be a support
     * AlertDialog.
     */
    private static void confirmDialog() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void awaitToast(String toast) {
        Server.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listThenDetailThenConsult() {
        assertEquals("交易成功", rowStatus(3));
        OrderDetailActivity screen = openDetail(1);
        assertEquals("订单编号：1", text(screen, R.id.orderid_tv_orderdetail));
        assertEquals("待付款", text(screen, R.id.orderstatu_tv_orderdetail));
        assertEquals("1101**********1234", text(screen, R.id.idcardnum_tv_orderdetail));
        assertEquals("实付：￥173.97", text(screen, R.id.total_price_tv_orderdetail));
        // An unpaid order shows cancel on the first menu button and pay on the third.
        assertEquals("取消订单|马上付款", text(screen, R.id.btn1_ordermenu_orderdetail) + "|" + text(screen, R.id.btn3_ordermenu_orderdetail));

        click(screen, R.id.consult_bn_orderdetail);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The order id reaches the chat as a String inside the serializable model.
        assertEquals("1", ((ChatOrderInfoModel) chat.getSerializableExtra("ChatOrderInfoModel")).getOrderID());
    }

    @Test
    public void cancelClosesTheUnpaidOrder() {
        OrderDetailActivity screen = openDetail(1);
        click(screen, R.id.btn1_ordermenu_orderdetail);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The cancel dialog is built from the intent the detail screen started, so reusing that
        // intent below repeats the same request.
        OrderCancelDialogActivity dialog = Robolectric.buildActivity(OrderCancelDialogActivity.class, started.intent).setup().get();
        // The refund note is hidden for this unpaid order.
        assertEquals(View.GONE, dialog.findViewById(R.id.tuikuanshuoming_tv_ordercancel).getVisibility());
        ((EditText) dialog.findViewById(R.id.addreason_et_ordercanceldialog)).setText("买重了");
        click(dialog, R.id.submit_bn_ordercanceldialog);
        // The dialog finishes only after the server accepts the cancel, so the test waits for it
        // before reading the toast.
        Server.await(dialog::isFinishing);
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(dialog).getResultCode());
        // The stored close mark joins a preset reason and the typed one with two spaces, and the
        // server records status 7 with close type 4.
        assertEquals("7|4|不想买了  买重了", order(1).getString("iOrderStatus") + "|" + order(1).getString("iCloseType") + "|" + order(1).getString("strCloseMark"));
        reloadShows("交易关闭，用户取消订单 原因：不想买了  买重了");

        // Result code 1 on the saved intent makes the list reload, so order 1's row turns to
        // closed.
        shadowOf(manager).receiveResult(opened, 1, null);
        Server.await(() -> "交易关闭".equals(rowStatus(1)));

        // a closed order can't be cancelled again: the dialog stays with the network toast
        OrderCancelDialogActivity again = Robolectric.buildActivity(OrderCancelDialogActivity.class, started.intent).setup().get();
        // The order is already closed, so this second submit is refused.
        click(again, R.id.submit_bn_ordercanceldialog);
        awaitToast("貌似网络不给力");
        // A refused request leaves the dialog open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void payAnswersUnpaid() {
        OrderDetailActivity screen = openDetail(1);
        click(screen, R.id.btn3_ordermenu_orderdetail);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UIHelper.RequestCode.PayDialog, started.requestCode);
        PayDialogActivity pay = Robolectric.buildActivity(PayDialogActivity.class, started.intent).setup().get();
        // With no paid answer, the Alipay button ends in the unfinished-payment toast.
        click(pay, R.id.zhifubao_bn_paydialog);
        awaitToast("未完成支付");

        click(pay, R.id.yinhangka_bn_paydialog);
        // The UnionPay screen starts only after a reply, so the test waits for the start before
        // taking it.
        Server.await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        IntentForResult control = shadowOf(pay).getNextStartedActivityForResult();
        PayActivity unionPay = Robolectric.buildActivity(PayActivity.class, control.intent).setup().get();
        // Feeds the UnionPay screen's own result code and intent back into the pay dialog, as a
        // return from that screen would.
        shadowOf(pay).receiveResult(control.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // A cancelled payment leaves the server's order at status 1.
        assertEquals(1, order(1).getIntValue("iOrderStatus"));

        // a paid answer (the test's own) is confirmed on the detail and the list while the server has it unpaid
        PayTask.answerPaidOnce();
        click(pay, R.id.zhifubao_bn_paydialog);
        Server.await(pay::isFinishing);
        // The pay dialog's result goes to the detail screen, which shows the confirming status
        // even though the server still has the order unpaid.
        shadowOf(screen).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        reloadShows("支付结果确认中...");
        // Result code 100 with an "orderID" extra tells the list which row to mark as confirming.
        shadowOf(manager).receiveResult(opened, 100, new Intent().putExtra("orderID", 1));
        Server.await(() -> "支付结果确认中...".equals(rowStatus(1)));

        // an order no longer unpaid gets no pay information
        order(1).put("iOrderStatus", 2);
        // The same start intent is reused, so the only difference is the order's status of 2,
        // which the server refuses.
        PayDialogActivity late = Robolectric.buildActivity(PayDialogActivity.class, started.intent).setup().get();
        click(late, R.id.zhifubao_bn_paydialog);
        awaitToast("貌似网络不给力");
    }

    @Test
    public void confirmReceiptMakesItDone() {
        // Status 2 at opening and 5 before the reload checks that the reload shows the server's
        // current status, not the first load.
        order(2).put("iOrderStatus", 2);
        OrderDetailActivity screen = openDetail(2);
        order(2).put("iOrderStatus", 5);
        reloadShows("已发货");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn3_ordermenu_orderdetail).getVisibility());
        assertEquals("查看物流|确认收货", text(screen, R.id.btn1_ordermenu_orderdetail) + "|" + text(screen, R.id.btn3_ordermenu_orderdetail));
        click(screen, R.id.btn3_ordermenu_orderdetail);
        confirmDialog();
        awaitToast("操作成功！");
        Server.await(() -> "交易成功".equals(text(screen, R.id.orderstatu_tv_orderdetail)));
        // Confirming receipt moves the order from status 5 to 6.
        assertEquals(6, order(2).getIntValue("iOrderStatus"));

        // the receipt of an order that is not shipped is refused
        order(2).put("iOrderStatus", 4);
        // At status 4 the same confirm is refused with the network toast.
        click(screen, R.id.btn3_ordermenu_orderdetail);
        confirmDialog();
        awaitToast("貌似网络不给力");
    }

    @Test
    public void deleteRemovesTheDoneOrder() {
        OrderDetailActivity screen = openDetail(3);
        // At status 5 the delete is refused and the screen stays; only status 6 lets it through,
        // after which the record is gone.
        order(3).put("iOrderStatus", 5);
        click(screen, R.id.btn1_ordermenu_orderdetail);
        confirmDialog();
        awaitToast("貌似网络不给力");
        assertFalse(screen.isFinishing());

        order(3).put("iOrderStatus", 6);
        click(screen, R.id.btn1_ordermenu_orderdetail);
        confirmDialog();
        Server.await(screen::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertNull(order(3));
        // The list reloads on result code 1 and drops the deleted order to two rows.
        shadowOf(manager).receiveResult(opened, 1, null);
        Server.await(() -> list().getCount() == 2);
    }

    @Test
    public void logisticsListThenTimeline() {
        OrderDetailActivity screen = openDetail(2);
        // For a shipped order, the first button opens the commodity list, and a row there opens
        // that commodity's logistics.
        click(screen, R.id.btn1_ordermenu_orderdetail);
        OrderLogisticListActivity commodities = Robolectric.buildActivity(OrderLogisticListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView lv = (ListView) commodities.findViewById(R.id.listview_orderlogisticlist);
        // The adapter is null until the reply, and this order has a single commodity.
        Server.await(() -> lv.getAdapter() != null && lv.getCount() == 1);
        lv.performItemClick(null, 0, 0);
        LogisticActivity logistic = Robolectric.buildActivity(LogisticActivity.class,
                shadowOf(commodities).getNextStartedActivity()).setup().get();
        assertEquals("转运公司名称：东京转运\n转运单号：TK20150606001", text(logistic, R.id.aboutlogistic_logistic));

        // timeline rows: the newest with the top segment; a reused row drops it for a middle row
        ListView timeline = (ListView) logistic.findViewById(R.id.listview_logistic);
        // A list with header views wraps its adapter in a HeaderViewListAdapter, so the wrapped
        // adapter is read to get positions and counts of the timeline rows alone.
        android.widget.ListAdapter rows = timeline.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) timeline.getAdapter()).getWrappedAdapter() : timeline.getAdapter();
        assertEquals(3, rows.getCount());
        View row = rows.getView(0, null, timeline);
        assertEquals("包裹已到达北京，正在派送", ((TextView) row.findViewById(R.id.content_logistics)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_view_top).getVisibility());
        // Passing the first row back as convertView makes the adapter reuse it, which shows that
        // position 1 hides the top segment a reused row carried.
        rows.getView(1, row, timeline);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.timeline_view_top).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_view_middle).getVisibility());

        // a commodity not shipped yet has no logistics
        Intent none = new Intent(commodities, LogisticActivity.class);
        // An empty OrdersLogistics object gives the screen a commodity without shipment data, so
        // it shows the tips text.
        none.putExtra("orderCommodityListModel", JSON.parseObject("{\"OrdersLogistics\":{}}", OrderCommodityListModel.class));
        LogisticActivity empty = Robolectric.buildActivity(LogisticActivity.class, none).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.maintitle_tv_tips).getVisibility());
        assertEquals("暂无物流信息", text(empty, R.id.maintitle_tv_tips));
    }

    @Test
    public void reviewTheTraderOfTheDoneOrder() {
        OrderDetailActivity screen = openDetail(3);
        // A done order not yet reviewed offers the review on the third button.
        assertEquals("评价订单", text(screen, R.id.btn3_ordermenu_orderdetail));
        click(screen, R.id.btn3_ordermenu_orderdetail);
        Intent started = shadowOf(screen).getNextStartedActivity();
        OrderTraderReviewActivity review = Robolectric.buildActivity(OrderTraderReviewActivity.class, started).setup().get();
        assertEquals("代购商：东京代购小铺", text(review, R.id.tradername_tv_ordertraderreview));
        // The middle rating is stored as iReviewType 2.
        click(review, R.id.middle_rb_ordertraderreview);
        ((EditText) review.findViewById(R.id.content_et_ordertraderreview)).setText("到货慢了点");
        click(review, R.id.submit_bn_ordertraderreview);
        Server.await(review::isFinishing);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        JSONObject added = server.data().find("traderreviews", "strReviewContent", "到货慢了点");
        // The trader id, nickname and commodity tag in the stored review come from the order and
        // user, not from the form.
        assertEquals("1|2|海淘小白|120g", added.get("TraderID") + "|" + added.get("iReviewType") + "|" + added.get("strNickName") + "|" + added.get("strCommodityTag"));
        detail.pause().resume();
        // After the reload the review button is gone, since the order now has a review.
        Server.await(() -> screen.findViewById(R.id.btn3_ordermenu_orderdetail).getVisibility() == View.GONE);

        // a second review of the same order is refused
        OrderTraderReviewActivity again = Robolectric.buildActivity(OrderTraderReviewActivity.class, started).setup().get();
        // A second review built from the same start intent is refused, and that screen stays open.
        click(again, R.id.submit_bn_ordertraderreview);
        awaitToast("貌似网络不给力");
        assertFalse(again.isFinishing());
    }

    @Test
    public void netErrorViewThenRetry() {
        // Both order requests throw, so both screens show their error view with a retry button.
        server.on("OrdersWithCommodityListByUserID", (p, d) -> {
            throw new IllegalStateException("down");
        });
        server.on("OrdersWithCommodityListByOrderID", (p, d) -> {
            throw new IllegalStateException("down");
        });
        OrderManagerActivity orders = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderID", 2)).setup().get();
        // The button_tips view exists only in the error view, so finding it on both screens means
        // both loads failed.
        Server.await(() -> orders.findViewById(R.id.button_tips) != null && screen.findViewById(R.id.button_tips) != null);
        // OrderActions is registered on the server again before the retry taps, and the wait below
        // expects both retries to load.
        OrderActions.register(server);
        click(orders, R.id.button_tips);
        click(screen, R.id.button_tips);
        Server.await(() -> ((ListView) orders.findViewById(R.id.listview_ordermanager)).getCount() == 3
                && screen.findViewById(R.id.scrollview_orderdetail).getVisibility() == View.VISIBLE);
    }
}
