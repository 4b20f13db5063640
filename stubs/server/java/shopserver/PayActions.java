/*
 * The replacement of the shop's two pay-information hosts (the app points them at C.API.HOST):
 * Alipay's order information (Alimobilepay/mobileinfosend.aspx) and UnionPay's transaction number
 * (UPPayPage/AppConsume.aspx) for the user's unpaid orders in "orderlist" (iOrderID,...). Calls
 * name the user by UserID and SourcePwd (the StrAPPPwd of the login). Both answer -1 for a wrong
 * user, or an order that is not the user's unpaid one (iOrderStatus 1). Nothing is paid here: the
 * payment SDKs' stand-ins answer unpaid.
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class PayActions {

    private PayActions() {
    }

    static void register(ShopServer s) {
        // the order information Alipay's PayTask.pay takes
        s.on("mobileinfosend.aspx", (p, d) -> {
            BigDecimal total = unpaidTotal(p, d);
            String orders = p.get("orderlist");
            return total == null ? "-1" : "out_trade_no=\"" + orders.replace(',', '_') + "\"&subject=\"日亚海淘订单\""
                    + "&body=\"订单" + orders + "\"&total_fee=\"" + total + "\"&service=\"mobile.securitypay.pay\""
                    + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
        });
        // the transaction number UnionPay's control takes: the time and the orders
        s.on("AppConsume.aspx", (p, d) -> unpaidTotal(p, d) == null ? "-1"
                : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + p.get("orderlist").replace(",", ""));
    }

    /** What the orders cost together; null when one is not the user's unpaid order. */
    private static BigDecimal unpaidTotal(Map<String, String> p, ShopData d) {
        if (d.user(p, "UserID", "SourcePwd") == null) {
            return null;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String id : String.valueOf(p.get("orderlist")).split(",")) {
            JSONObject order = d.owned("orders", "iOrderID", id.trim(), p.get("UserID"));
            if (order == null || order.getIntValue("iOrderStatus") != 1) {
                return null;
            }
            total = total.add(order.getJSONObject("modelOrderCost").getBigDecimal("decTotalPrice"));
        }
        return total;
    }
}
