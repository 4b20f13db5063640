/*
 * The replacement server's accounts and user centre (seed collections "users", "messages",
 * "reviews", "userquans", "posts"): login, registering, check-in, the unread-message count, the
 * user's messages, reviews and coupons, changing the nickname, and posting a tip. A login answers
 * the user row without its Password; later calls name the user by UserID and StrAPPPwd.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UserActions {

    private UserActions() {
    }

    static void register(ShopServer s) {
        // the user without Password; -1 for a wrong name or password
        s.on("UserLogin", (p, d) -> {
            JSONObject u = d.find("users", "UserName", p.get("p_strUserName"));
            return u != null && u.getString("Password").equals(p.get("p_strPwd")) ? account(u) : "-1";
        });
        // the user bound to this platform's login code; -1 for none
        s.on("OAuthLogin", (p, d) -> {
            String code = p.get("p_strLoginCode");
            JSONObject u = code == null || code.isEmpty() ? null : d.find("users", "LoginCode", code);
            return u != null && String.valueOf(p.get("p_strLoginType")).equals(u.getString("LoginType")) ? account(u) : "-1";
        });
        // 1 for a new account; -1 for a taken or empty name or an empty password
        s.on("UserRegister", (p, d) -> {
            String name = p.get("p_strUserName");
            if (name == null || name.isEmpty() || p.get("p_strPwd") == null || p.get("p_strPwd").isEmpty()
                    || d.find("users", "UserName", name) != null) {
                return "-1";
            }
            int id = d.nextId("users", "UserID");
            JSONObject u = new JSONObject();
            u.put("UserID", String.valueOf(id));
            u.put("UserName", name);
            u.put("Password", p.get("p_strPwd"));
            u.put("StrAPPPwd", "app-pwd-" + id);
            u.put("Nickname", name);
            u.put("HeadImage", "");
            u.put("iUserRank", 1);
            u.put("UserScore", 0);
            u.put("UserGold", 0);
            u.put("HadCheckIn", false);
            u.put("CheckInCount", 0);
            u.put("strHxUserName", "hx" + id);
            u.put("strHxPwd", "hxpwd" + id);
            u.put("strEmail", p.get("p_strEmail"));
            d.list("users").add(u);
            return "1";
        });
        // 1 checked in (5 points more); 0 already checked in today; -1 for a wrong user
        s.on("UserCheckIn", (p, d) -> {
            JSONObject u = d.find("users", "UserID", p.get("p_iUserID"));
            if (u == null || !u.getString("UserName").equals(p.get("p_strUserName"))) {
                return "-1";
            }
            if (u.getBooleanValue("HadCheckIn")) {
                return "0";
            }
            u.put("HadCheckIn", true);
            u.put("CheckInCount", u.getIntValue("CheckInCount") + 1);
            u.put("UserScore", u.getIntValue("UserScore") + 5);
            return "1";
        });
        // the user's unread system (iType 1) and personal (iType 2) messages
        s.on("UserMessageCountQuery", (p, d) -> {
            int system = 0;
            int mine = 0;
            for (Object row : d.where("messages", "UserID", p.get("p_iUserID"))) {
                JSONObject m = (JSONObject) row;
                if (!m.getBooleanValue("IsRead")) {
                    if (m.getIntValue("iType") == 1) {
                        system++;
                    } else {
                        mine++;
                    }
                }
            }
            JSONObject count = new JSONObject();
            count.put("SystemMessageCount", system);
            count.put("MineMessageCount", mine);
            return count.toJSONString();
        });
        // the user's messages, now read; -1 for a wrong user
        s.on("UserMessageListQuery", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            JSONArray list = d.where("messages", "UserID", p.get("p_iUserID"));
            String answer = list.toJSONString();
            for (Object row : list) {
                ((JSONObject) row).put("IsRead", true);
            }
            return answer;
        });
        // the user's reviews, each with its info's InfoTitle; -1 for a wrong user
        s.on("UserReviewListQuery", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            JSONArray list = new JSONArray();
            for (Object row : d.where("reviews", "UserID", p.get("p_iUserID"))) {
                JSONObject review = (JSONObject) ((JSONObject) row).clone();
                JSONObject info = d.find("infos", "InfoID", review.get("InfoID"));
                review.put("InfoTitle", info == null ? "" : info.getString("InfoTitle"));
                list.add(review);
            }
            return list.toJSONString();
        });
        // the user's coupons (rows of "gifts"); -1 for a wrong user
        s.on("UserQuanListQuery", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            JSONArray list = new JSONArray();
            for (Object row : d.where("userquans", "UserID", p.get("p_iUserID"))) {
                JSONObject gift = d.find("gifts", "GiftID", ((JSONObject) row).get("GiftID"));
                if (gift != null) {
                    list.add(gift);
                }
            }
            return list.toJSONString();
        });
        // 1 once changed; -1 for a wrong user or an empty nickname
        s.on("UpdateUserNickname", (p, d) -> {
            JSONObject u = d.user(p, "p_iUserID", "p_strPwd");
            if (u == null || p.get("p_strNickname") == null || p.get("p_strNickname").isEmpty()) {
                return "-1";
            }
            u.put("Nickname", p.get("p_strNickname"));
            return "1";
        });
        // 1 once kept; -1 for a wrong user or an empty link
        s.on("PostInfo", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null || p.get("p_strUrl") == null || p.get("p_strUrl").isEmpty()) {
                return "-1";
            }
            JSONObject post = new JSONObject();
            post.put("PostID", d.nextId("posts", "PostID"));
            post.put("UserID", p.get("p_iUserID"));
            post.put("strUrl", p.get("p_strUrl"));
            post.put("strContent", p.get("p_strContent"));
            d.list("posts").add(post);
            return "1";
        });
    }

    private static String account(JSONObject user) {
        JSONObject answer = (JSONObject) user.clone();
        answer.remove("Password");
        return answer.toJSONString();
    }
}
