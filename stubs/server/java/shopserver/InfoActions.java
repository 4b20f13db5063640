/*
 * The replacement server's deals, traders, favourites and category menu (seed collections
 * "infos", "commoditytags", "traders", "traderreviews", "collects", "categorymenu"): an info's
 * commodity tags, the traders that buy a tag (with what a count costs through each), a trader
 * and its reviews, a filtered page of infos, starring an info and the user's favourites, and
 * the menu file.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class InfoActions {

    private InfoActions() {
    }

    public static void register(ShopServer s) {
        // {strInfoTitle, strMainImage, InfoCommodityTagList}; an unknown info has no tags
        s.on("InfoWithCommodityTagListQuery", (p, d) -> {
            JSONObject info = d.find("infos", "InfoID", p.get("p_iInfoID"));
            JSONArray tags = new JSONArray();
            for (Object row : d.where("commoditytags", "InfoID", p.get("p_iInfoID"))) {
                JSONObject tag = (JSONObject) ((JSONObject) row).clone();
                tag.put("strMallName", info.get("MallName"));
                tag.put("strInfoTitle", info.get("InfoTitle"));
                tags.add(tag);
            }
            JSONObject answer = new JSONObject();
            answer.put("strInfoTitle", info == null ? "" : info.getString("InfoTitle"));
            answer.put("strMainImage", info == null ? "" : info.getString("MainImage"));
            answer.put("InfoCommodityTagList", tags);
            return answer.toJSONString();
        });
        // the traders that buy in the tag's mall, each with its fee (decService) and the whole
        // cost (decTotalPrice) of p_iCount pieces, in yuan
        s.on("GetTraderListByCommodity", (p, d) -> {
            JSONObject tag = d.find("commoditytags", "iCommodityTagID", p.get("p_iCommodityTagID"));
            JSONArray traders = new JSONArray();
            if (tag != null) {
                JSONArray commodities = new JSONArray();
                commodities.add(CartActions.commodity(d, tag, Integer.parseInt(p.get("p_iCount"))));
                for (Object row : d.list("traders")) {
                    JSONObject trader = (JSONObject) row;
                    if (trader.getJSONArray("Malls").contains(CartActions.info(d, tag).getString("MallName"))) {
                        JSONObject cost = CartActions.cost(d, trader, commodities);
                        JSONObject answer = brief(trader);
                        answer.put("decService", cost.get("decPurchasingFee"));
                        answer.put("decTotalPrice", cost.get("decTotalPrice"));
                        traders.add(answer);
                    }
                }
            }
            return traders.toJSONString();
        });
        // the trader; null for an unknown one
        s.on("PurchasingTradersDetailQuery", (p, d) -> {
            JSONObject trader = d.find("traders", "TraderID", p.get("p_iTraderID"));
            return trader == null ? "null" : brief(trader).toJSONString();
        });
        // a page of the trader's reviews of a type (1 good, 2 middle, 3 bad, 0 all), newest
        // first, with the counts of each type
        s.on("OrdersCommodityReviewForTrader", (p, d) -> {
            int type = Integer.parseInt(p.get("p_iReviewType"));
            int[] counts = new int[4];
            JSONArray reviews = new JSONArray();
            for (Object row : d.where("traderreviews", "TraderID", p.get("p_iTraderID"))) {
                JSONObject review = (JSONObject) row;
                counts[review.getIntValue("iReviewType")]++;
                if (type == 0 || type == review.getIntValue("iReviewType")) {
                    reviews.add(0, review);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("ReviewInfoList", ShopData.page(reviews, p.get("p_iPageIndex"), p.get("p_iPageSize")));
            answer.put("iReviewCount", counts[1] + counts[2] + counts[3]);
            answer.put("iGoodCount", counts[1]);
            answer.put("iMiddleCount", counts[2]);
            answer.put("iBadCount", counts[3]);
            return answer.toJSONString();
        });
        // a page of the infos, newest first: i_homeShow 1 keeps those shown on the home page,
        // i_mallUrl one mall, i_infoNation one nation, i_catUrl one category, i_keyWord the
        // titles holding it
        s.on("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson", (p, d) -> {
            JSONArray found = new JSONArray();
            for (Object row : d.list("infos")) {
                JSONObject info = (JSONObject) row;
                if (("1".equals(p.get("i_homeShow")) && info.getIntValue("HomeShow") == 0)
                        || (given(p.get("i_mallUrl")) && !p.get("i_mallUrl").equals(info.getString("MallUrl")))
                        || (given(p.get("i_infoNation")) && !p.get("i_infoNation").equals(info.getString("InfoNation")))
                        || (given(p.get("i_catUrl")) && !p.get("i_catUrl").equals(info.getString("CatUrl")))
                        || (given(p.get("i_keyWord")) && !info.getString("InfoTitle").contains(p.get("i_keyWord")))) {
                    continue;
                }
                found.add(0, info);
            }
            // wrapped as {"d":[...]}: the app cuts the array out, and reads an empty one as no data
            return "{\"d\":" + ShopData.page(found, p.get("i_pageIndex"), p.get("i_pageSize")).toJSONString() + "}";
        });
        // stars the info, or unstars a starred one: 1 now starred, 0 now not; -1 for a wrong user
        s.on("SetCollectInfoJson", (p, d) -> {
            JSONObject user = d.find("users", "UserID", p.get("userID"));
            if (user == null || !user.getString("UserName").equals(p.get("userName"))
                    || d.find("infos", "InfoID", p.get("infoID")) == null) {
                return "-1";
            }
            for (Object row : d.where("collects", "UserID", p.get("userID"))) {
                if (((JSONObject) row).getString("InfoID").equals(p.get("infoID"))) {
                    d.list("collects").remove(row);
                    return "0";
                }
            }
            JSONObject collect = new JSONObject();
            collect.put("UserID", p.get("userID"));
            collect.put("InfoID", Integer.parseInt(p.get("infoID")));
            d.list("collects").add(collect);
            return "1";
        });
        // a page of the infos the user starred, newest first
        s.on("GetCollectInfoJson", (p, d) -> {
            JSONArray infos = new JSONArray();
            for (Object row : d.where("collects", "UserID", p.get("userID"))) {
                infos.add(0, d.find("infos", "InfoID", ((JSONObject) row).get("InfoID")));
            }
            return ShopData.page(infos, p.get("pageIndex"), p.get("pageSize")).toJSONString();
        });
        // the category menu: hot tags and categories, domestic and foreign malls
        s.on("menujson.txt", (p, d) -> d.list("categorymenu").toJSONString());
    }

    private static JSONObject brief(JSONObject trader) {
        JSONObject answer = new JSONObject();
        for (String key : new String[] { "TraderID", "TraderName", "Logo", "TraderProfile" }) {
            answer.put(key, trader.get(key));
        }
        return answer;
    }

    private static boolean given(String param) {
        return param != null && !param.isEmpty() && !param.equals("null");
    }
}
