/*
 * The replacement server's detail pages: an info's detail (its row of "infos" joined with its row of
 * "infoDetails" and the count of its "reviews"), a page of its reviews, a coupon's detail ("gifts"),
 * and the promoted apps ("appPromotions").
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

final class DetailActions {

    private DetailActions() {
    }

    static void register(ShopServer s) {
        // the info's detail as a JSON object; empty for an unknown info
        s.on("GetInfoDetailJson", (p, d) -> {
            JSONObject info = d.find("infos", "InfoID", p.get("infoID"));
            if (info == null) {
                return "";
            }
            JSONObject detail = new JSONObject();
            detail.putAll(info);
            JSONObject more = d.find("infoDetails", "InfoID", p.get("infoID"));
            if (more != null) {
                detail.putAll(more);
            }
            detail.put("InfoReview", d.where("reviews", "InfoID", p.get("infoID")).size());
            return detail.toJSONString();
        });
        // one page of the info's reviews, newest first, as a JSON array
        s.on("GetInfoReviewListJson", (p, d) -> {
            JSONArray all = d.where("reviews", "InfoID", p.get("infoID"));
            Collections.reverse(all);
            return ShopData.page(all, p.get("pageIndex"), p.get("pageSize")).toJSONString();
        });
        // the coupon as a JSON object; empty for an unknown one
        s.on("GetGiftDetailJson", (p, d) -> {
            JSONObject quan = d.find("gifts", "GiftID", p.get("giftID"));
            return quan == null ? "" : quan.toJSONString();
        });
        s.on("GetAppPromotionListJson", (p, d) -> d.list("appPromotions").toJSONString());
    }
}
