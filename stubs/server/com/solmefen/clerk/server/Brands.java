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

    private final Scanning scanning;

    private final QuizAndArticles quiz;

    Brands(StandInServer server, Scanning scanning, QuizAndArticles quiz) {
        this.scanning = scanning;
        this.quiz = quiz;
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
                    cards.add(articleCard(article));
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
                    cards.add(quizCard(event, p.get("userId")));
                }
            }
            return ok(cards);
        });
    }

    /** 品牌文章的活动卡片（type "2"） */
    static JsonObject articleCard(JsonObject article) {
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
        return card;
    }

    /** 答题活动的卡片（type "1"） */
    JsonObject quizCard(JsonObject event, String userId) {
        JsonObject card = quiz.row(event, userId);
        card.addProperty("type", "1");
        card.addProperty("pic", "\"\"");
        card.add("area", event.get("areaStructure"));
        card.addProperty("brandPaperId", event.get("paperId").getAsInt());
        card.addProperty("joind", String.valueOf(quiz.answered(event)));
        return card;
    }

    /** 首页的活动：进行中的扫码与答题活动，再是品牌文章 */
    JsonArray homeCards(StandInServer server, String userId) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("scanActivities")) {
            cards.add(scanning.row(e.getAsJsonObject()));
        }
        for (JsonElement e : server.data.getAsJsonArray("quizEvents")) {
            if (e.getAsJsonObject().get("startDays").getAsInt() <= 0) {
                cards.add(quizCard(e.getAsJsonObject(), userId));
            }
        }
        for (JsonElement e : server.data.getAsJsonArray("brandArticles")) {
            cards.add(articleCard(e.getAsJsonObject()));
        }
        return cards;
    }
}
