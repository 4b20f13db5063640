/*
 * The replacement server's detail pages: an info's detail (its row of "infos" joined with its row of
 * "infoDetails" and the count of its "reviews"), a page of its reviews, a user's new review of it,
 * a coupon's detail ("gifts"), and the promoted apps ("appPromotions").
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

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
        // the user's review of the info joins its reviews, as the newest; -1 for a wrong user or an unknown info
        s.on("AddInfoReview", (p, d) -> {
            JSONObject user = d.user(p, "p_iUserID", "p_strPwd");
            if (user == null || d.find("infos", "InfoID", p.get("p_iInfoID")) == null) {
                return "-1";
            }
            JSONObject review = new JSONObject();
            review.put("InfoID", Integer.parseInt(p.get("p_iInfoID")));
            review.put("UserID", user.get("UserID"));
            review.put("NickName", user.get("Nickname"));
            review.put("ReviewContent", p.get("p_strReviewContent"));
            review.put("ReviewTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            d.list("reviews").add(review);
            return "true";
        });
        // the coupon as a JSON object; empty for an unknown one
        s.on("GetGiftDetailJson", (p, d) -> {
            JSONObject quan = d.find("gifts", "GiftID", p.get("giftID"));
            return quan == null ? "" : quan.toJSONString();
        });
        s.on("GetAppPromotionListJson", (p, d) -> d.list("appPromotions").toJSONString());
    }
}
