/*
 * Part of the stand-in API server: each user's drug store certification, kept on the user (real
 * name, drugStore, drugstoreAddress, businessLicensePic, and hasVerificated as its state). A
 * submission (a chosen or hand-added store with the uploaded licence) sets the user pending (3).
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class Certification {

    Certification(StandInServer server) {
        server.method("getStoreConfirm", p -> {
            JsonObject user = server.byId(p.get("userId"));
            if (user == null || server.number(user, "hasVerificated") == 0) {
                return fail("还没有提交认证");
            }
            JsonObject record = new JsonObject();
            record.add("realName", user.get("realName"));
            record.add("drugstoreName", user.get("drugStore"));
            record.add("drugstoreAddress", user.get("drugstoreAddress"));
            record.add("businessLicensePic", user.get("businessLicensePic"));
            record.add("state", user.get("hasVerificated"));
            return ok(record);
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
        JsonObject user = server.byId(p.get("userId"));
        if (user != null) {
            user.addProperty("hasVerificated", 3);
            user.addProperty("drugStore", store.has("name") ? store.get("name").getAsString() : "");
            user.add("realName", store.get("realName"));
            user.addProperty("drugstoreAddress", store.has("drugstoreAddress") ? store.get("drugstoreAddress").getAsString() : "");
            user.addProperty("businessLicensePic", System.getProperty("clerk.server") + "files/" + photo);
        }
        return ok(null);
    }
}
