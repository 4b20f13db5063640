/*
 * Drives SettlementActivity on the two orders that BillConfirmActivityTest.createTheOrders builds,
 * after a login against a fresh Server, and pays through the rows of its payment list with the pay
 * helper. The single test checks the bill count and total first. It then sees the row 0 payment
 * refused, the row 1 PayActivity cancelled, and row 0 finally paid, which goes on through
 * PayOKActivity to the order manager.
 */
package com.miremex.riyahaitao.android.ui.buying.settlement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.testing.Server;
import com.miremex.riyahaitao.android.ui.buying.bill.BillConfirmActivityTest;
import com.miremex.riyahaitao.android.ui.usercenter.OrderManagerActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Paying the two orders made from user 1001's seed cart: the payment stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {

    private SettlementActivity settlement;

    /**
     * Builds a fresh view for payment row `way` from the adapter and clicks its pay button. This
     * works because the click listener is bound inside getView. Row 0 answers through PayTask, and
     * row 1 starts PayActivity for a result.
     */
    private void pay(int way) {
        ListView lvPay = (ListView) settlement.findViewById(R.id.lv_pay);
        lvPay.getAdapter().getView(way, null, lvPay).findViewById(R.id.btn_goto_pay).performClick();
    }

    @Test
    public void theOrdersStayUnpaidUnlessATestPays() {
        Server.login(Server.start());
        settlement = Robolectric.buildActivity(SettlementActivity.class, BillConfirmActivityTest.createTheOrders()).setup().get();
        assertEquals(2, ((ListView) settlement.findViewById(R.id.lv_bills)).getCount());
        assertEquals("￥791.96", ((TextView) settlement.findViewById(R.id.tv_bills_total_cost_value)).getText().toString());

        pay(0);
        // The payment answer comes back asynchronously, so the test waits for the toast text
        // instead of asserting it straight away.
        Server.await(() -> "未完成支付".equals(ShadowToast.getTextOfLatestToast()));
        pay(1);
        // peek leaves the started intent queued, so the getNext call on the following line still
        // receives it.
        Server.await(() -> shadowOf(settlement).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult unionPay = shadowOf(settlement).getNextStartedActivityForResult();
        // Robolectric does not carry a result from one activity back to another. The test builds
        // PayActivity from the started intent and hands its result code and intent to
        // onActivityResult, together with the request code it was started with.
        Activity payScreen = Robolectric.buildActivity(PayActivity.class, unionPay.intent).setup().get();
        settlement.onActivityResult(unionPay.requestCode, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

        // Makes the next row 0 payment answer as paid, so this time the success toast and the
        // start of PayOKActivity follow.
        PayTask.answerPaidOnce();
        pay(0);
        Server.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The PayActivity start was already taken off the queue above, so this returns the
        // PayOKActivity intent.
        Intent payOk = shadowOf(settlement).getNextStartedActivity();
        PayOKActivity ok = Robolectric.buildActivity(PayOKActivity.class, payOk).setup().get();
        ok.findViewById(R.id.btn_bill).performClick();
        assertEquals(OrderManagerActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }
}
