/*
 * Part of the stand-in API server: scan activities, barcodes of the data file's products, points
 * once per user and code, and the help articles.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class Scanning {

    private final StandInServer server;

    /** userId/条码 */
    private final Set<String> scanned = new HashSet<>();

    Scanning(StandInServer server) {
        this.server = server;
        server.method("getBarcodeList", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement activity : server.data.getAsJsonArray("scanActivities")) {
                rows.add(row(activity.getAsJsonObject()));
            }
            return ok(StandInServer.page(rows, p));
        });
        server.method("ScanCode", this::scan);
        server.method("ScanHelp", p -> {
            JsonElement articleId = server.data.getAsJsonObject("helpArticles").get(p.get("type"));
            JsonObject article = articleId == null ? null : server.find("articles", "id", articleId.getAsString());
            return article == null ? fail("没有该帮助") : ok(article);
        });
    }

    JsonObject row(JsonObject activity) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "pic", "area", "brandBarcodeId", "summer"}) {
            row.add(key, activity.get(key));
        }
        row.addProperty("type", "0");
        row.addProperty("source", activity.get("source").getAsString());
        row.addProperty("endTime", QuizAndArticles.time(activity.get("endDays").getAsInt()));
        row.addProperty("hasEvent", activity.get("endDays").getAsInt() > 0);
        int joined = 0;
        for (String scan : scanned) {
            joined += scan.startsWith(activity.get("id").getAsString() + "/") ? 1 : 0;
        }
        row.addProperty("joind", String.valueOf(joined));
        return row;
    }

    private JsonObject scan(Map<String, String> p) {
        JsonObject activity = server.find("scanActivities", "id", p.get("activityId"));
        if (activity == null) {
            return fail("活动不存在");
        }
        String barcode = p.getOrDefault("barcode", "");
        JsonObject product = null;
        for (JsonElement id : activity.getAsJsonArray("products")) {
            JsonObject candidate = server.find("products", "id", id.getAsString());
            for (JsonElement code : candidate.getAsJsonArray("barcodes")) {
                product = code.getAsString().equals(barcode) ? candidate : product;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("hasResult", true);
        String key = activity.get("id").getAsString() + "/" + p.get("userId") + "/" + barcode;
        if (product == null || !scanned.add(key)) {
            JsonObject answer = ok(info);
            answer.addProperty("successful", false);
            answer.addProperty("reason", product == null ? "该条码不属于本次活动的产品" : "该条码已扫过，不能重复获得积分");
            return answer;
        }
        int points = activity.get("source").getAsInt();
        server.award(p.get("userId"), "sweepNumber", points);
        info.add("image", product.get("brandIcon"));
        info.add("name", product.get("productName"));
        info.addProperty("integral", points);
        info.addProperty("message", "恭喜您获得" + points + "积分");
        info.add("sellPoint", product.get("sellPoint"));
        info.add("tagSymptom", product.get("tagSymptom"));
        info.add("tagCrowd", product.get("tagCrowd"));
        return ok(info);
    }
}
