/*
 * The replacement server's delivery addresses (seed collection "addresses"): the address list,
 * adding and editing one. Each row belongs to a user (UserID) and is numbered by AddressNumber,
 * the number AddOrder receives as p_AddressNumber. The fields are the p_str... parameters the
 * edit screen sends, stored without their "p_".
 */
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AddressActions {

    private AddressActions() {
    }

    static void register(ShopServer s) {
        // the user's addresses as a JSON array; -1 for a wrong user
        s.on("UserAddressListQuery", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            return d.where("addresses", "UserID", p.get("p_iUserID")).toJSONString();
        });
        // the new address's number; -1 for a wrong user
        s.on("AddUserAddress", (p, d) -> {
            if (d.user(p, "p_iUserID", "p_strPwd") == null) {
                return "-1";
            }
            JSONObject row = new JSONObject();
            row.put("AddressNumber", d.nextId("addresses", "AddressNumber"));
            row.put("UserID", p.get("p_iUserID"));
            copyFields(p, row);
            d.list("addresses").add(row);
            return row.getString("AddressNumber");
        });
        // true once changed; false for a wrong user or another user's address
        s.on("UpdateUserAddress", (p, d) -> {
            JSONObject row = d.owned("addresses", "AddressNumber", p.get("p_AddressNumber"), p.get("p_iUserID"));
            if (d.user(p, "p_iUserID", "p_strPwd") == null || row == null) {
                return "false";
            }
            copyFields(p, row);
            return "true";
        });
    }

    private static void copyFields(Map<String, String> params, JSONObject row) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().startsWith("p_str") && !e.getKey().equals("p_strPwd")) {
                row.put(e.getKey().substring(2), e.getValue());
            }
        }
    }
}
