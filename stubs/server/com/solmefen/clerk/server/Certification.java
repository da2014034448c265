/*
 * Part of the stand-in API server: each user's drug store certification. A submission (a chosen or
 * hand-added store with the uploaded licence) is pending (state 3) and sets the user pending.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

class Certification {

    /** userId → 认证记录 */
    private final Map<String, JsonObject> records = new HashMap<>();

    Certification(StandInServer server) {
        server.method("getStoreConfirm", p -> {
            JsonObject record = records.get(p.get("userId"));
            return record == null ? fail("还没有提交认证") : ok(record);
        });
        server.method("StoreConfirm", p -> submit(server, p));
        server.method("StoreHandAddConfirm", p -> submit(server, p));
    }

    private JsonObject submit(StandInServer server, Map<String, String> p) {
        JsonObject store = JsonParser.parseString(p.getOrDefault("store", "{}")).getAsJsonObject();
        String photo = store.has("photo") ? store.get("photo").getAsString() : "";
        if (!store.has("realName") || server.file(photo) == null) {
            return fail("请补全姓名和营业执照");
        }
        JsonObject record = new JsonObject();
        record.add("realName", store.get("realName"));
        record.addProperty("drugstoreName", store.has("name") ? store.get("name").getAsString() : "");
        record.addProperty("drugstoreAddress", store.has("drugstoreAddress") ? store.get("drugstoreAddress").getAsString() : "");
        record.addProperty("businessLicensePic", System.getProperty("clerk.server") + "files/" + photo);
        record.addProperty("state", 3);
        records.put(p.get("userId"), record);
        JsonObject user = server.byId(p.get("userId"));
        if (user != null) {
            user.addProperty("hasVerificated", 3);
            user.add("drugStore", record.get("drugstoreName"));
            user.add("realName", store.get("realName"));
        }
        return ok(null);
    }
}
