/*
 * The replacement server's order screens (seed collections "orders", "traderreviews"): the
 * user's orders, one order with its commodities and their logistics, and the steps an order
 * goes through. Calls name the user by p_iUserID and p_strPwd.
 *
 * An order row is the one AddOrder keeps (CartActions): iOrderStatus 1 unpaid, 2 paid, 3 taken,
 * 4 to ship, 5 shipped, 6 done, 7 closed (iCloseType 4: the user cancelled); its commodities
 * are kept under the keys the order screens read (OrderCommodityListModel), with their
 * "OrdersLogistics".
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class OrderActions {

    private OrderActions() {
    }

    public static void register(ShopServer s) {
        // the user's orders, newest first; -1 for a wrong user
        s.on("OrdersWithCommodityListByUserID", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            JSONArray orders = new JSONArray();
            for (Object row : d.where("orders", "UserID", p.get("p_iUserID"))) {
                orders.add(0, row);
            }
            return orders.toJSONString();
        });
        // one of the user's orders; null for a wrong user or an order not the user's
        s.on("OrdersWithCommodityListByOrderID", (p, d) -> {
            JSONObject order = usersOrder(p, d, "p_iOrderID");
            return order == null ? "null" : order.toJSONString();
        });
        // an unpaid or paid order closes as cancelled by the user, with the reason; a paid one
        // waits for its refund; false for any other order
        s.on("CancelOrder", (p, d) -> {
            JSONObject order = usersOrder(p, d, "p_OrderID");
            int status = order == null ? 0 : order.getIntValue("iOrderStatus");
            if (status != 1 && status != 2) {
                return "false";
            }
            order.put("iOrderStatus", 7);
            order.put("iCloseType", 4);
            order.put("strCloseMark", p.get("p_CloseMark"));
            order.put("iIsRefund", status == 2 ? 2 : 0);
            return "true";
        });
        // a shipped order is received and done; false for any other order
        s.on("ReceiptOrder", (p, d) -> {
            JSONObject order = usersOrder(p, d, "p_OrderID");
            if (order == null || order.getIntValue("iOrderStatus") != 5) {
                return "false";
            }
            order.put("iOrderStatus", 6);
            return "true";
        });
        // a done or closed order is gone; false for any other order
        s.on("DeleteOrder", (p, d) -> {
            JSONObject order = usersOrder(p, d, "p_OrderID");
            int status = order == null ? 0 : order.getIntValue("iOrderStatus");
            if (status != 6 && status != 7) {
                return "false";
            }
            d.list("orders").remove(order);
            return "true";
        });
        // the review (p_iReviewType 1 good, 2 middle, 3 bad) of a done order's trader joins the
        // trader's reviews and marks the order's commodities reviewed; false for an order not
        // done or already reviewed
        s.on("AddOrdersCommodityReviewForTrader", (p, d) -> {
            JSONObject order = usersOrder(p, d, "p_iOrderID");
            JSONArray commodities = order == null ? null : order.getJSONArray("listOrdersCommodity");
            if (order == null || order.getIntValue("iOrderStatus") != 6
                    || commodities.getJSONObject(0).getIntValue("iIsReview") == 1) {
                return "false";
            }
            JSONObject review = new JSONObject();
            review.put("TraderID", order.get("iTraderID"));
            review.put("strNickName", d.find("users", "UserID", p.get("p_iUserID")).get("Nickname"));
            review.put("iReviewType", Integer.parseInt(p.get("p_iReviewType")));
            review.put("strReviewContent", p.get("p_strReviewContent"));
            review.put("strCommodityTag", commodities.getJSONObject(0).get("strCommodityTagName"));
            review.put("dtReviewTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            d.list("traderreviews").add(review);
            for (Object c : commodities) {
                ((JSONObject) c).put("iIsReview", 1);
            }
            return "true";
        });
    }

    /** The order whose id is the parameter idKey, when it is the user's (right password); or null. */
    private static JSONObject usersOrder(Map<String, String> p, ShopData d, String idKey) {
        return d.user(p, "p_iUserID", "p_strPwd") == null ? null
                : d.owned("orders", "iOrderID", p.get(idKey), p.get("p_iUserID"));
    }
}
