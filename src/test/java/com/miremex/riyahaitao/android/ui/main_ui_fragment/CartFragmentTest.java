/*
 * Hosts CartFragment in a bare FragmentActivity and drives its list through shared helpers.
 * openCart sets the host, cart and lvCart fields, and the other helpers read them. The tests check
 * the logged-out hint and the cart after a login result. They also run through selecting,
 * settling, editing a count, deleting a line, and emptying the cart on the server.
 */
package com.miremex.riyahaitao.android.ui.main_ui_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.riyahaitao.android.R;
import com.miremex.riyahaitao.android.bean.buying.cart.BaseCartItemBean;
import com.miremex.riyahaitao.android.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/**
 * The cart tab on user 1001's seed cart: 乐天 (cart line 2: tag 1005, 2 pieces) and 亚马逊日本
 * (line 1: tag 1001, 1 piece), both through trader 1, so the rows are header, line, header, line.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private FragmentActivity host;
    private CartFragment cart;
    private ListView lvCart;

    private void openCart() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        cart = new CartFragment();
        // commitNow attaches the fragment straight away, so its view exists when the list is
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();
        lvCart = (ListView) cart.getView().findViewById(R.id.lv_cart);
    }

    private View row(int position) {
        return lvCart.getAdapter().getView(position, null, lvCart);
    }

    /**
     * Reads the bean's own flag, so selection is checked without depending on how the row is
     * drawn.
     */
    private boolean selected(int position) {
        return ((BaseCartItemBean) lvCart.getItemAtPosition(position)).isSelect();
    }

    private String hint() {
        return ((TextView) cart.getView().findViewById(R.id.tv_hint1)).getText().toString();
    }

    /** Whether the tab's loading dialog, shown by each load, is gone: the load's reply has come. */
    private static boolean reloaded() {
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    private void click(int id) {
        Server.click(cart.getView().findViewById(id));
    }

    @Test
    public void theLoginHintThenTheCartOnceLoggedIn() {
        ShopServer server = Server.start();
        openCart();
        Server.await(() -> "还没有登录".equals(hint()));
        Server.login(server);
        // Request code 20 with result 1 is the login dialog's success, which makes the tab load
        // the cart.
        cart.onActivityResult(20, 1, null);
        Server.await(() -> lvCart.getCount() == 4);
        // No log message may contain the logged-in user's password value.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("app-pwd-1001"));
        }
    }

    @Test
    public void selectSettleEditDeleteThenTheOrderedCartIsEmpty() {
        ShopServer server = Server.start();
        Server.login(server);
        openCart();
        Server.await(() -> lvCart.getCount() == 4);
        // Selecting the 乐天 header at row 0 also selects its line at row 1.
        row(0).findViewById(R.id.iv_select).performClick();
        assertTrue(selected(1));
        click(R.id.iv_select_all);
        assertTrue(selected(2) && selected(3));
        row(3).findViewById(R.id.iv_commodity_select).performClick();
        assertFalse(selected(2));
        click(R.id.btn_jiesuan);
        assertEquals("1_1005_2", shadowOf(host).getNextStartedActivity().getStringExtra("p_Commoditylist"));

        click(R.id.ll_topbar_right);
        row(3).findViewById(R.id.tv_edit_count_plus).performClick();
        click(R.id.ll_topbar_right);
        Server.await(() -> "更新购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.data().find("carts", "iCartCommodityID", 1).getIntValue("Count"));

        // In edit mode btn_jiesuan deletes. With nothing chosen for deletion, it only shows the
        // toast.
        click(R.id.ll_topbar_right);
        click(R.id.btn_jiesuan);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        row(1).findViewById(R.id.iv_commodity_select).performClick();
        click(R.id.btn_jiesuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // After the confirm the list drops to header and line, and the closed loading dialog shows
        // that the reload has arrived.
        Server.await(() -> lvCart.getCount() == 2 && reloaded());
        assertNull(server.data().find("carts", "iCartCommodityID", 2));

        // With the server's carts emptied, result OK for request 2 reloads the tab and shows the
        // empty-cart hint.
        server.data().list("carts").clear();
        cart.onActivityResult(2, Activity.RESULT_OK, null);
        Server.await(() -> reloaded() && cart.getView().findViewById(R.id.container_hint).getVisibility() == View.VISIBLE);
        assertEquals("购物车还是空的", hint());
    }
}
