/*
 * Part of the stand-in API server: article categories, their banners and their articles (category
 * 0 is every news category), paged by offset and limit in the publish-time order asked; the help
 * centre's category.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Information {

    Information(StandInServer server) {
        server.method("getInforCategory", p -> ok(server.data.get("categories")));
        server.method("getInforBanner", p -> {
            JsonElement banners = server.data.getAsJsonObject("banners").get(p.get("categoryId"));
            return ok(banners == null ? new JsonArray() : banners);
        });
        server.method("getTopHelpCategorylist", p -> {
            JsonObject top = new JsonObject();
            top.add("topHelpCategroyId", server.data.get("helpCategoryId"));
            return ok(top);
        });
        server.method("getBusinessCategorylist", p -> {
            int category = Integer.parseInt(p.get("categoryId"));
            int help = server.data.get("helpCategoryId").getAsInt();
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("articles")) {
                int own = e.getAsJsonObject().get("categoryId").getAsInt();
                if (own == category || (category == 0 && own != help)) {
                    articles.add(e.getAsJsonObject());
                }
            }
            Comparator<JsonObject> byTime = Comparator.comparing(a -> a.get("publishTime").getAsString());
            articles.sort("ASC".equals(p.get("order")) ? byTime : byTime.reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject article : articles) {
                JsonObject row = article.deepCopy();
                row.remove("content");
                row.remove("related");
                rows.add(row);
            }
            return ok(StandInServer.page(rows, p));
        });
    }
}
