/*
 * Part of the stand-in API server: the brand hall's products with their tags, a product's
 * articles by type and its hot activities (its scan activities and quizzes), as activity cards.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Brands {

    Brands(StandInServer server, Scanning scanning, QuizAndArticles quiz) {
        server.method("getBrandProductIndex", p -> ok(server.data.get("products")));
        server.method("getProductDetail", p -> {
            JsonObject product = server.find("products", "id", p.get("productId"));
            return product == null ? fail("没有该产品") : ok(product);
        });
        server.method("getBrandArticle", p -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("brandArticles")) {
                JsonObject article = e.getAsJsonObject();
                if (p.get("productId").equals(article.get("productId").getAsString())
                        && p.get("articleType").equals(article.get("articleType").getAsString())) {
                    JsonObject card = new JsonObject();
                    card.add("id", article.get("brandArticleId"));
                    card.add("brandArticleId", article.get("brandArticleId"));
                    card.addProperty("type", "2");
                    card.add("docType", article.get("docType"));
                    card.add("title", article.get("title"));
                    card.add("summer", article.get("summer"));
                    card.add("publishTime", article.get("publishTime"));
                    card.addProperty("pic", "[\"\"]");
                    card.addProperty("haveVideo", "0");
                    card.addProperty("joind", "0");
                    card.addProperty("readCount", 0);
                    card.add("area", new JsonArray());
                    cards.add(card);
                }
            }
            return ok(cards);
        });
        server.method("getBrandSellHot", p -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("scanActivities")) {
                if (e.getAsJsonObject().getAsJsonArray("products").toString().contains("\"" + p.get("productId") + "\"")) {
                    cards.add(scanning.row(e.getAsJsonObject()));
                }
            }
            for (JsonElement e : server.data.getAsJsonArray("quizEvents")) {
                JsonObject event = e.getAsJsonObject();
                if (event.has("productId") && event.get("productId").getAsString().equals(p.get("productId"))) {
                    JsonObject card = quiz.row(event, p.get("userId"));
                    card.addProperty("type", "1");
                    card.addProperty("pic", "\"\"");
                    card.add("area", event.get("areaStructure"));
                    card.addProperty("brandPaperId", event.get("paperId").getAsInt());
                    card.addProperty("joind", String.valueOf(quiz.answered(event)));
                    cards.add(card);
                }
            }
            return ok(cards);
        });
    }
}
