/*
 * The replacement server's cart and orders (seed collections "carts", "commoditytags", "infos",
 * "traders", "currencies", "addresses", "orders"): adding to the cart within the stock, the
 * cart's count and lines, changing counts, removing lines, pricing a list of
 * "traderID_tagID_count" and turning it into orders. Calls name the user by p_iUserID and
 * p_strPwd (the StrAPPPwd of the login).
 *
 * Prices: a tag's price is in its iCurrency, turned into yuan by the currency's decRate. An
 * order is one mall and one trader: its commodities' price in yuan, the trader's purchasing fee
 * (decServiceRate of that price), its fee abroad and its transport cost, and a tax of a tenth
 * of the price. An order row keeps the keys the order screens read (iOrderStatus 1 = unpaid).
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartActions {

    private static final BigDecimal TAX_RATE = new BigDecimal("0.1");

    private CartActions() {
    }

    public static void register(ShopServer s) {
        // 100 once added; the count still addable (0 sold out) when the stock is short;
        // -1 for a wrong user, tag or trader
        s.on("AddCart", (p, d) -> {
            JSONObject tag = d.find("commoditytags", "iCommodityTagID", p.get("p_iCommodityTagID"));
            JSONObject trader = d.find("traders", "TraderID", p.get("p_iTraderID"));
            int count = Integer.parseInt(p.get("p_iCount"));
            if (d.user(p, "p_iUserID", "p_strPwd") == null || tag == null || trader == null || count < 1
                    || !trader.getJSONArray("Malls").contains(info(d, tag).getString("MallName"))) {
                return "-1";
            }
            int inCart = 0;
            JSONObject line = null;
            for (Object row : d.where("carts", "UserID", p.get("p_iUserID"))) {
                JSONObject r = (JSONObject) row;
                if (r.getIntValue("iCommodityTagID") == tag.getIntValue("iCommodityTagID")) {
                    inCart += r.getIntValue("Count");
                    if (r.getIntValue("iTraderID") == trader.getIntValue("TraderID")) {
                        line = r;
                    }
                }
            }
            int addable = tag.getIntValue("iStock") - inCart;
            if (count > addable) {
                return String.valueOf(Math.max(addable, 0));
            }
            if (line != null) {
                line.put("Count", line.getIntValue("Count") + count);
            } else {
                line = new JSONObject();
                line.put("iCartCommodityID", d.nextId("carts", "iCartCommodityID"));
                line.put("UserID", p.get("p_iUserID"));
                line.put("iCommodityTagID", tag.getIntValue("iCommodityTagID"));
                line.put("iTraderID", trader.getIntValue("TraderID"));
                line.put("Count", count);
                d.list("carts").add(line);
            }
            return "100";
        });
        // the pieces in the user's cart; 0 for a wrong user
        s.on("GetCartCount", (p, d) -> {
            int pieces = 0;
            if (d.user(p, "p_iUserID", "p_strPwd") != null) {
                for (Object row : d.where("carts", "UserID", p.get("p_iUserID"))) {
                    pieces += ((JSONObject) row).getIntValue("Count");
                }
            }
            return String.valueOf(pieces);
        });
        // the user's cart lines with their commodity, mall and trader; [] for a wrong user
        s.on("CartCommodityListQuery", (p, d) -> {
            JSONArray lines = new JSONArray();
            if (d.user(p, "p_iUserID", "p_strPwd") != null) {
                for (Object row : d.where("carts", "UserID", p.get("p_iUserID"))) {
                    JSONObject cart = (JSONObject) row;
                    JSONObject tag = d.find("commoditytags", "iCommodityTagID", cart.get("iCommodityTagID"));
                    JSONObject line = commodity(d, tag, cart.getIntValue("Count"));
                    line.put("iCartCommodityID", cart.get("iCartCommodityID"));
                    line.put("iTraderID", cart.get("iTraderID"));
                    line.put("strMallName", info(d, tag).getString("MallName"));
                    line.put("strTraderName", d.find("traders", "TraderID", cart.get("iTraderID")).getString("TraderName"));
                    lines.add(line);
                }
            }
            return lines.toJSONString();
        });
        // CartIDCountList "cartID_count,...": true once every count is set; false for a wrong
        // user, a line not the user's, or a count outside 1 to the stock
        s.on("UpdateCart", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "false";
            }
            Map<JSONObject, Integer> counts = new LinkedHashMap<JSONObject, Integer>();
            for (String pair : items(p.get("CartIDCountList"))) {
                String[] idCount = pair.split("_");
                JSONObject line = d.owned("carts", "iCartCommodityID", idCount[0], p.get("p_iUserID"));
                int count = Integer.parseInt(idCount[1]);
                JSONObject tag = line == null ? null : d.find("commoditytags", "iCommodityTagID", line.get("iCommodityTagID"));
                if (tag == null || count < 1 || count > tag.getIntValue("iStock")) {
                    return "false";
                }
                counts.put(line, count);
            }
            for (Map.Entry<JSONObject, Integer> e : counts.entrySet()) {
                e.getKey().put("Count", e.getValue());
            }
            return "true";
        });
        // CartIDList "cartID,...": true once the lines are gone; false for a wrong user or a
        // line not the user's
        s.on("CancelCart", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "false";
            }
            List<JSONObject> lines = new ArrayList<JSONObject>();
            for (String id : items(p.get("CartIDList"))) {
                JSONObject line = d.owned("carts", "iCartCommodityID", id, p.get("p_iUserID"));
                if (line == null) {
                    return "false";
                }
                lines.add(line);
            }
            d.list("carts").removeAll(lines);
            return "true";
        });
        // the orders the list would make, priced; [] for a wrong user
        s.on("CommodityListPrice", (p, d) ->
                d.user(p, "p_iUserID", "p_strPwd") == null ? "[]" : price(d, p.get("p_Commoditylist")).toJSONString());
        // the priced orders, each with its new iOrderID, kept as unpaid orders to the address;
        // their lines leave the cart and their pieces the stock; -1 for a wrong user or address
        s.on("AddOrder", (p, d) -> {
            JSONObject address = d.owned("addresses", "AddressNumber", p.get("p_AddressNumber"), p.get("p_iUserID"));
            if (d.user(p, "p_iUserID", "p_strPwd") == null || address == null) {
                return "-1";
            }
            JSONArray categories = price(d, p.get("p_Commoditylist"));
            String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
            for (Object c : categories) {
                JSONObject category = (JSONObject) c;
                int orderID = d.nextId("orders", "iOrderID");
                category.put("iOrderID", orderID);
                d.list("orders").add(order(d, category, address, p.get("p_iUserID"), time));
            }
            return categories.toJSONString();
        });
    }

    /** The orders of a "traderID_tagID_count,..." list: one per mall and trader, priced. */
    static JSONArray price(ShopData d, String commoditylist) {
        Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
        for (String item : items(commoditylist)) {
            String[] parts = item.split("_");
            JSONObject trader = d.find("traders", "TraderID", parts[0]);
            JSONObject tag = d.find("commoditytags", "iCommodityTagID", parts[1]);
            String mall = info(d, tag).getString("MallName");
            JSONObject order = orders.get(mall + "/" + parts[0]);
            if (order == null) {
                order = new JSONObject();
                order.put("MallName", mall);
                order.put("TraderName", trader.getString("TraderName"));
                order.put("iTraderID", trader.getIntValue("TraderID"));
                order.put("listOrdersCommodity", new JSONArray());
                orders.put(mall + "/" + parts[0], order);
            }
            order.getJSONArray("listOrdersCommodity").add(commodity(d, tag, Integer.parseInt(parts[2])));
        }
        JSONArray answer = new JSONArray();
        for (JSONObject order : orders.values()) {
            JSONObject trader = d.find("traders", "TraderID", order.get("iTraderID"));
            order.put("modelOrderCost", cost(d, trader, order.getJSONArray("listOrdersCommodity")));
            answer.add(order);
        }
        return answer;
    }

    /** What an order of these commodities (each with CommodityPrice, iCurrency, Count) costs. */
    static JSONObject cost(ShopData d, JSONObject trader, JSONArray commodities) {
        BigDecimal price = BigDecimal.ZERO;
        for (Object c : commodities) {
            JSONObject commodity = (JSONObject) c;
            BigDecimal rate = d.find("currencies", "iCurrency", commodity.get("iCurrency")).getBigDecimal("decRate");
            price = price.add(commodity.getBigDecimal("CommodityPrice").multiply(rate)
                    .multiply(BigDecimal.valueOf(commodity.getIntValue("Count"))));
        }
        BigDecimal purchasing = price.multiply(trader.getBigDecimal("decServiceRate"));
        BigDecimal tax = price.multiply(TAX_RATE);
        BigDecimal total = price.add(purchasing).add(tax).add(trader.getBigDecimal("decFremdnessFee"))
                .add(trader.getBigDecimal("decTransportCost"));
        JSONObject cost = new JSONObject();
        cost.put("decCommodityPrice", yuan(price));
        cost.put("decPurchasingFee", yuan(purchasing));
        cost.put("decFremdnessFee", yuan(trader.getBigDecimal("decFremdnessFee")));
        cost.put("decTransportCost", yuan(trader.getBigDecimal("decTransportCost")));
        cost.put("decTax", yuan(tax));
        cost.put("decTotalPrice", yuan(total));
        cost.put("iCurrency", ((JSONObject) commodities.get(0)).get("iCurrency"));
        return cost;
    }

    /** A tag as a commodity line: its info's title and image, tag, price, currency and count. */
    static JSONObject commodity(ShopData d, JSONObject tag, int count) {
        JSONObject info = info(d, tag);
        JSONObject line = new JSONObject();
        line.put("InfoID", info.get("InfoID"));
        line.put("InfoTitle", info.get("InfoTitle"));
        line.put("MainImage", info.get("MainImage"));
        line.put("iCommodityTagID", tag.get("iCommodityTagID"));
        line.put("CommodityTag", tag.get("Tag"));
        line.put("CommodityPrice", tag.get("decTagPrice"));
        line.put("iCurrency", tag.get("iCurrency"));
        line.put("Count", count);
        return line;
    }

    static JSONObject info(ShopData d, JSONObject tag) {
        return d.find("infos", "InfoID", tag.get("InfoID"));
    }

    private static JSONObject order(ShopData d, JSONObject category, JSONObject address, String userID, String time) {
        JSONObject order = new JSONObject();
        for (String key : new String[] { "strContacts", "strMobilePhone", "strIDCardNumber", "strProvinceName",
                "strCityName", "strDistrictName", "strAddress" }) {
            order.put(key, address.get(key));
        }
        order.put("iOrderID", category.get("iOrderID"));
        order.put("UserID", userID);
        order.put("iTraderID", category.get("iTraderID"));
        order.put("strMallName", category.get("MallName"));
        order.put("strTraderName", category.get("TraderName"));
        order.put("iOrderStatus", 1);
        order.put("dtOrderTime", time);
        order.put("iCloseType", 0);
        order.put("strCloseMark", "");
        order.put("iIsRefund", 0);
        order.put("iRefundType", 0);
        order.put("modelOrderCost", category.get("modelOrderCost"));
        JSONArray commodities = new JSONArray();
        for (Object c : category.getJSONArray("listOrdersCommodity")) {
            JSONObject line = (JSONObject) c;
            JSONObject commodity = new JSONObject();
            commodity.put("iInfoID", line.get("InfoID"));
            commodity.put("strInfoTitle", line.get("InfoTitle"));
            commodity.put("strMainImage", line.get("MainImage"));
            commodity.put("strCommodityTagName", line.get("CommodityTag"));
            commodity.put("decCommodityPrice", line.get("CommodityPrice"));
            commodity.put("iQuantity", line.get("Count"));
            commodity.put("iIsReview", 0);
            commodity.put("OrdersLogistics", new JSONObject());
            commodities.add(commodity);
            // the ordered pieces leave the stock and the user's cart
            JSONObject tag = d.find("commoditytags", "iCommodityTagID", line.get("iCommodityTagID"));
            tag.put("iStock", tag.getIntValue("iStock") - line.getIntValue("Count"));
            for (Object row : d.where("carts", "UserID", userID)) {
                JSONObject cart = (JSONObject) row;
                if (cart.getIntValue("iCommodityTagID") == line.getIntValue("iCommodityTagID")
                        && cart.getIntValue("iTraderID") == category.getIntValue("iTraderID")) {
                    d.list("carts").remove(cart);
                }
            }
        }
        order.put("listOrdersCommodity", commodities);
        return order;
    }

    /** The non-empty parts of a comma-separated list. */
    private static List<String> items(String list) {
        List<String> items = new ArrayList<String>();
        for (String item : String.valueOf(list).split(",")) {
            if (!item.trim().isEmpty() && !item.equals("null")) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static BigDecimal yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }
}
