/*
 * The replacement server's start and home pages (seed collections "appversions", "gifts",
 * "promotions"; the deals are InfoActions'): the app's current version, the coupons page by
 * page, and the carousel's promotions.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeActions {

    private HomeActions() {
    }

    static void register(ShopServer s) {
        // the newest version row as a JSON object
        s.on("GetAndroidVersionJson", (p, d) -> {
            JSONArray versions = d.list("appversions");
            return versions.getJSONObject(versions.size() - 1).toJSONString();
        });
        // one page of the coupons, newest first
        s.on("GetGiftListJson", (p, d) -> {
            JSONArray found = new JSONArray();
            for (Object row : d.list("gifts")) {
                found.add(0, row);
            }
            return ShopData.page(found, p.get("pageIndex"), p.get("pageSize")).toJSONString();
        });
        // the promotions of a mall (any when mallUrl is empty) and a nation
        s.on("GetPromotionsListWithInfoNationJson", (p, d) -> {
            JSONArray found = new JSONArray();
            for (Object row : d.list("promotions")) {
                JSONObject promotion = (JSONObject) row;
                String mall = p.get("mallUrl");
                if ((mall == null || mall.isEmpty() || mall.equals(promotion.getString("MallUrl")))
                        && String.valueOf(p.get("infoNation")).equals(promotion.getString("InfoNation"))) {
                    found.add(promotion);
                }
            }
            return found.toJSONString();
        });
    }
}
