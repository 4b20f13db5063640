/*
 * The replacement server's state: the seed file's collections, held in memory and changed by
 * the actions.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ShopData {

    private JSONObject db;

    /** Seeds the state again from server/seed.json on the class path, or stubs/server/data/seed.json. */
    public synchronized void reset() {
        try {
            InputStream in = ShopData.class.getResourceAsStream("/server/seed.json");
            byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs/server/data/seed.json"));
            db = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no seed data", e);
        }
    }

    /** A collection of the seed, by name; made empty when the seed has none. */
    public JSONArray list(String name) {
        JSONArray list = db.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            db.put(name, list);
        }
        return list;
    }

    /** The first row of a collection whose field has the value, compared as text; or null. */
    public JSONObject find(String name, String field, Object value) {
        for (Object row : list(name)) {
            JSONObject o = (JSONObject) row;
            if (String.valueOf(o.get(field)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Every row of a collection whose field has the value, compared as text. */
    public JSONArray where(String name, String field, Object value) {
        JSONArray rows = new JSONArray();
        for (Object row : list(name)) {
            if (String.valueOf(((JSONObject) row).get(field)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The page pageIndex (from 1) of pageSize rows. */
    public static JSONArray page(JSONArray rows, String pageIndex, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageIndex) - 1) * size;
        return new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** The row of a collection whose key field has the value, when it is the user's (its UserID); or null. */
    public JSONObject owned(String name, String field, Object value, String userID) {
        JSONObject row = find(name, field, value);
        return row != null && String.valueOf(userID).equals(row.getString("UserID")) ? row : null;
    }

    /** A number one above the largest value of the field in the collection. */
    public int nextId(String name, String field) {
        int max = 0;
        for (Object row : list(name)) {
            max = Math.max(max, ((JSONObject) row).getIntValue(field));
        }
        return max + 1;
    }

    /** The user whose UserID and StrAPPPwd match the request's two parameters; or null. */
    public JSONObject user(java.util.Map<String, String> params, String idKey, String pwdKey) {
        JSONObject u = find("users", "UserID", params.get(idKey));
        return u != null && u.getString("StrAPPPwd").equals(params.get(pwdKey)) ? u : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
