/*
 * Calls the cart and order request classes of util/net_data directly against the server that
 * Server.start() runs, which each test starts itself. It checks the replies and then the cart
 * count left behind. Some classes post to a Handler on the main looper; those messages are
 * recorded as strings and taken oldest first by waitForMessage. Others call a callback. Each test
 * or helper stores the callback's result in a one-element array or a list, then waits until it
 * changes. cartCount and cancel wrap this pattern, and failure paths are forced by server.on
 * handlers that throw.
 */
package com.miremex.riyahaitao.android.util.net_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miremex.riyahaitao.android.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.riyahaitao.android.bean.buying.cart.BaseCartItemBean;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCategory;
import com.miremex.riyahaitao.android.bean.buying.cart.CartCommodity;
import com.miremex.riyahaitao.android.testing.Server;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The cart and order calls of util/net_data against the replacement server (user 1001's seed cart: 1 of tag 1001, 2 of 1005). */
@RunWith(RobolectricTestRunner.class)
public class CartDataTest {

    private static final String USER = "1001";
    /**
     * This is the app password the login test stores for user 1001, and every request here sends
     * it in place of the plain password.
     */
    private static final String PWD = "app-pwd-1001";

    /** The handler's messages, as "what" or "what:arg1". */
    private final List<String> messages = new ArrayList<String>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // An arg1 of 0 is left out, so a plain 11 stands for what 11 with arg1 0.
            messages.add(msg.what + (msg.arg1 != 0 ? ":" + msg.arg1 : ""));
        }
    };

    private String waitForMessage() {
        Server.await(() -> !messages.isEmpty());
        // remove(0) takes the oldest message, so a sequence of calls is checked in the order the
        // messages arrived.
        return messages.remove(0);
    }

    private int cartCount() {
        // -1 marks the reply as pending and -2 marks failure. Any real count is 0 or more, so the
        // wait ends on either outcome.
        final int[] count = { -1 };
        GetCartCount.getInstance().getCount(USER, PWD, new GetCartCount.GetCartCountCallBack() {
            public void onSuccess(int n) {
                count[0] = n;
            }

            public void onFail() {
                count[0] = -2;
            }
        });
        Server.await(() -> count[0] != -1);
        return count[0];
    }

    private String cancel(String pwd, String ids) {
        // null means no reply yet. Success becomes ok and failure keeps the text the server gave.
        final String[] outcome = { null };
        CancelCart.getInstance().send(USER, pwd, ids, new CancelCart.CancelCartCallback() {
            public void onSuccess() {
                outcome[0] = "ok";
            }

            public void onFail(String why) {
                outcome[0] = why;
            }
        });
        Server.await(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void addToCartThenCountAndList() {
        Server.start();
        // No callback is given, so the handler message is the only sign of success.
        AddCart.getInstance().send(USER, PWD, 1002, 1, 2, null, handler);
        assertEquals("11", waitForMessage());
        // The seed cart's 1 + 2 pieces plus the 2 just added make 5.
        assertEquals(5, cartCount());

        final List<BaseCartItemBean> items = new ArrayList<BaseCartItemBean>();
        CartCommodityListQuery.getInstance().getCartCommodityList(USER, PWD,
                new CartCommodityListQuery.GetCartCommodityListCallback() {
                    public void onSuccess(List<BaseCartItemBean> list) {
                        items.addAll(list);
                    }

                    public void onFail() {
                    }

                    public void onEmpty() {
                    }
                });
        Server.await(() -> !items.isEmpty());
        // sorted by mall: 乐天 (tag 1005), then 亚马逊日本 (tags 1001, 1002), a header before each
        assertEquals(5, items.size());
        assertEquals("乐天|东京代购小铺", ((CartCategory) items.get(0)).getMallName() + "|" + ((CartCategory) items.get(0)).getTraderName());
        assertEquals(1005, ((CartCommodity) items.get(1)).getiCommodityTagID());
        assertEquals("亚马逊日本", ((CartCategory) items.get(2)).getMallName());
        // Index 4 is the second line under the 亚马逊日本 header at index 2, after tag 1001 at index 3.
        CartCommodity added = (CartCommodity) items.get(4);
        assertEquals("1002|粉色|2|8980.0|1", added.getiCommodityTagID() + "|" + added.getCommodityTag() + "|"
                + added.getCount() + "|" + added.getCommodityPrice() + "|" + added.getiCurrency());
    }

    @Test
    public void addBeyondStockOrWithWrongPasswordIsRejected() {
        Server.start();
        AddCart.getInstance().send(USER, PWD, 1002, 1, 5, null, handler);
        // A count of 5 is refused with what 209 and arg1 3.
        assertEquals("209:3", waitForMessage());
        AddCart.getInstance().send(USER, "wrong", 1002, 1, 1, null, handler);
        assertEquals("12", waitForMessage());
        // Both adds were refused, so the seed's 3 pieces are unchanged.
        assertEquals(3, cartCount());
    }

    @Test
    public void updateCountsWithinStock() {
        Server.start();
        UpdateCart.getInstance().send(USER, PWD, "1_3,2_1", handler);
        assertEquals("21", waitForMessage());
        assertEquals(4, cartCount());
        UpdateCart.getInstance().send(USER, PWD, "1_9", handler);
        assertEquals("22", waitForMessage());
        assertEquals(4, cartCount());
    }

    @Test
    public void cancelLines() {
        Server.start();
        // With a wrong password, the callback gets the server's failure text 删除失败 and nothing is
        // removed.
        assertEquals("删除失败", cancel("wrong", "1"));
        assertEquals("ok", cancel(PWD, "1"));
        assertEquals(2, cartCount());
    }

    @Test
    public void priceAListThenOrderIt() {
        ShopServer server = Server.start();
        String list = "1_1001_1,1_1005_2,3_1006_1";
        final List<BillConfirmCategory> priced = new ArrayList<BillConfirmCategory>();
        CommodityListPrice.getInstance().getInfo(USER, PWD, list, new CommodityListPrice.GetInfoCallback() {
            public void onSuccess(List<BillConfirmCategory> categories) {
                priced.addAll(categories);
            }

            public void onFail() {
            }
        });
        Server.await(() -> !priced.isEmpty());
        // one order per mall and trader; 8980 yen = 493.90 yuan, + 5% fee, 10% tax, 10 + 40 shipping
        assertEquals(3, priced.size());
        BillConfirmCategory first = priced.get(0);
        // 493.90 + 24.695 fee + 49.39 tax + 50 shipping = 617.985, which rounds to 617.99.
        assertEquals("亚马逊日本|东京代购小铺|617.99|1", first.getMallName() + "|" + first.getTraderName() + "|"
                + first.getTotalCost() + "|" + first.getListOrdersCommodity().get(0).getiCurrency());

        final String[] reply = { null };
        AddOrder.AddOrderCallback callback = new AddOrder.AddOrderCallback() {
            public void onSuccess(String result) {
                reply[0] = result;
            }

            public void onFail() {
                reply[0] = "fail";
            }
        };
        AddOrder.getInstance().send(USER, PWD, list, "1", callback);
        Server.await(() -> reply[0] != null);
        // fixBeans parses the order reply text into one category per order, in the same order as
        // the priced list.
        List<BillConfirmCategory> orders = CommodityListPrice.fixBeans(reply[0]);
        assertEquals("4,5,6", orders.get(0).getiOrderID() + "," + orders.get(1).getiOrderID() + "," + orders.get(2).getiOrderID());
        // Ordering the list empties the cart.
        assertEquals(0, cartCount());

        reply[0] = null;
        AddOrder.getInstance().send(USER, "wrong", list, "1", callback);
        Server.await(() -> reply[0] != null);
        // A wrong password still reaches onSuccess, with the text -1, so the caller has to check
        // the text.
        assertEquals("-1", reply[0]);

        // A handler that throws makes the request fail, and from then on AddOrder reaches onFail.
        server.on("AddOrder", (p, d) -> {
            throw new IllegalStateException("down");
        });
        reply[0] = null;
        AddOrder.getInstance().send(USER, PWD, list, "1", callback);
        Server.await(() -> reply[0] != null);
        assertEquals("fail", reply[0]);
    }

    @Test
    public void httpFailuresReachTheFailurePaths() {
        ShopServer server = Server.start();
        server.on("AddCart", (p, d) -> {
            throw new IllegalStateException("down");
        });
        server.on("GetCartCount", (p, d) -> {
            throw new IllegalStateException("down");
        });
        final boolean[] failed = { false };
        AddCart.getInstance().send(USER, PWD, 1002, 1, 1, new AddCart.AddCartCallback() {
            public void onSuccess() {
            }

            public void onFail() {
                failed[0] = true;
            }
        }, handler);
        // With both a callback and a handler given, a failed add notifies both: the handler gets
        // what 201 and the callback's onFail runs.
        assertEquals("201", waitForMessage());
        assertTrue(failed[0]);
        // The count request fails as well, so onFail sets -2.
        assertEquals(-2, cartCount());
    }
}
