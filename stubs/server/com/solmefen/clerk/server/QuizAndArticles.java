/*
 * Part of the stand-in API server: quiz events, papers and their marking, articles, brand
 * articles and likes. Event times come from the data file as days from now.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class QuizAndArticles {

    private final StandInServer server;

    /** 交卷记录：事件 id → (userId → 答案) */
    private final Map<Integer, Map<String, Map<Integer, String>>> submissions = new HashMap<>();

    /** 点赞：文章键 → userId */
    private final Set<String> likes = new HashSet<>();

    QuizAndArticles(StandInServer server) {
        this.server = server;
        server.method("getAnsweringList", p -> {
            int state = Integer.parseInt(p.get("state"));
            int offset = Integer.parseInt(p.get("offset"));
            int limit = Integer.parseInt(p.get("limit"));
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("quizEvents")) {
                JsonObject event = e.getAsJsonObject();
                if (state(event) == state) {
                    list.add(row(event, p.get("userId")));
                }
            }
            return ok(StandInServer.page(list, offset, limit));
        });
        server.method("getAnswerPaper", p -> {
            JsonArray questions = paper(p.get("paperId"));
            if (questions == null) {
                return fail("试卷不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                question.remove("key");
                question.remove("remarks");
                question.remove("materialId");
                list.add(question);
            }
            JsonObject answerPaper = new JsonObject();
            answerPaper.add("list", list);
            return ok(answerPaper);
        });
        server.method("submitAnswer", this::submit);
        server.method("getAnswerResult", this::result);
        articles("getArticleDetail", "getRelationArticle", "subPointPraise", "articles", "id");
        articles("getBrandArticleDetail", "getBrandRelationArticle", "brandSubPointPraise", "brandArticles", "brandArticleId");
    }

    static String time(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** 1 进行中 2 未开始 3 已结束 */
    private static int state(JsonObject event) {
        if (event.get("startDays").getAsInt() > 0) {
            return 2;
        }
        return event.get("endDays").getAsInt() > 0 ? 1 : 3;
    }

    private JsonObject event(String id) {
        for (JsonElement e : server.data.getAsJsonArray("quizEvents")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray paper(String paperId) {
        JsonElement paper = server.data.getAsJsonObject("papers").get(paperId);
        return paper == null ? null : paper.getAsJsonArray();
    }

    /** 参加过该事件的人数 */
    int answered(JsonObject event) {
        return submissions(event).size();
    }

    private Map<String, Map<Integer, String>> submissions(JsonObject event) {
        return submissions.computeIfAbsent(event.get("id").getAsInt(), k -> new HashMap<>());
    }

    JsonObject row(JsonObject event, String userId) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "paperId", "title", "images", "source", "areaStructure"}) {
            row.add(key, event.get(key));
        }
        row.addProperty("endTime", time(event.get("endDays").getAsInt()));
        row.addProperty("surplusPeople", event.get("places").getAsInt());
        row.addProperty("hasEvent", state(event) == 1 && !submissions(event).containsKey(userId));
        return row;
    }

    private JsonObject submit(Map<String, String> p) {
        JsonObject event = event(p.get("eventId"));
        JsonArray questions = paper(p.get("paperId"));
        if (event == null || questions == null) {
            return fail("活动不存在");
        }
        String userId = p.get("userId");
        JsonObject relt = new JsonObject();
        relt.addProperty("hasEvent", false);
        if (submissions(event).containsKey(userId) || state(event) != 1) {
            relt.addProperty("state", 3);
            JsonObject answer = ok(relt);
            answer.addProperty("reason", "您已参加过该活动，不可以再次参加哦");
            return answer;
        }
        Map<Integer, String> answers = new HashMap<>();
        for (JsonElement a : JsonParser.parseString(p.get("answers")).getAsJsonArray()) {
            answers.put(a.getAsJsonObject().get("questionId").getAsInt(), a.getAsJsonObject().get("answer").getAsString());
        }
        submissions(event).put(userId, answers);
        boolean allRight = true;
        for (JsonElement q : questions) {
            allRight &= q.getAsJsonObject().get("key").getAsString().equals(answers.get(q.getAsJsonObject().get("questionId").getAsInt()));
        }
        int places = event.get("places").getAsInt();
        JsonObject answer;
        if (allRight && places > 0) {
            int points = event.get("source").getAsInt();
            event.addProperty("places", places - 1);
            server.award(userId, "answerNumber", points);
            relt.addProperty("state", 1);
            answer = ok(relt);
            answer.addProperty("reason", "恭喜您全部答对，获得" + points + "积分");
        } else {
            relt.addProperty("state", 2);
            answer = ok(relt);
        }
        return answer;
    }

    private JsonObject result(Map<String, String> p) {
        JsonObject event = event(p.get("eventId"));
        JsonArray questions = paper(p.get("paperId"));
        Map<Integer, String> answers = event == null ? null : submissions(event).get(p.get("userId"));
        if (answers == null || questions == null) {
            return fail("还没有答题记录");
        }
        JsonArray list = new JsonArray();
        int right = 0;
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            String given = answers.getOrDefault(question.get("questionId").getAsInt(), "");
            boolean correct = question.get("key").getAsString().equals(given);
            right += correct ? 1 : 0;
            JsonObject marked = new JsonObject();
            marked.add("problem", question.get("problem"));
            marked.add("options", question.get("options"));
            marked.addProperty("correct", correct);
            marked.addProperty("answerValue", given);
            marked.add("answer", question.get("key"));
            marked.add("remarks", question.get("remarks"));
            marked.add("materialId", question.get("materialId"));
            JsonObject material = server.find("brandArticles", "brandArticleId", question.get("materialId").getAsString());
            if (material != null) {
                marked.add("title", material.get("title"));
            }
            list.add(marked);
        }
        double rateSum = 0;
        for (Map<Integer, String> other : submissions(event).values()) {
            int r = 0;
            for (JsonElement q : questions) {
                r += q.getAsJsonObject().get("key").getAsString().equals(other.get(q.getAsJsonObject().get("questionId").getAsInt())) ? 1 : 0;
            }
            rateSum += 100.0 * r / questions.size();
        }
        JsonObject result = new JsonObject();
        result.addProperty("inAllNumber", questions.size());
        result.addProperty("rightNumber", right);
        result.addProperty("errorNumber", questions.size() - right);
        result.addProperty("correctRate", 100.0 * right / questions.size());
        result.addProperty("answerNumber", submissions(event).size());
        result.addProperty("avgValue", Math.round(rateSum / submissions(event).size()));
        result.add("questionList", list);
        return ok(result);
    }

    /** 文章详情（带本人是否点赞）、相关文章、点赞/取消 */
    private void articles(String detail, String related, String praise, String kind, String idKey) {
        server.method(detail, p -> {
            JsonObject article = server.find(kind, idKey, p.get("articleId"));
            if (article == null) {
                return fail("文章不存在");
            }
            JsonObject copy = article.deepCopy();
            copy.remove("related");
            boolean liked = likes.contains(kind + "/" + p.get("articleId") + "/" + p.get("userId"));
            copy.addProperty("praiseStatus", liked ? 1 : 0);
            copy.addProperty("agree", liked);
            return ok(copy);
        });
        server.method(related, p -> {
            JsonObject article = server.find(kind, idKey, p.get("articleId"));
            JsonArray list = new JsonArray();
            if (article != null) {
                for (JsonElement id : article.getAsJsonArray("related")) {
                    JsonObject row = server.find(kind, idKey, id.getAsString()).deepCopy();
                    row.remove("content");
                    row.remove("related");
                    list.add(row);
                }
            }
            return ok(list);
        });
        server.method(praise, p -> {
            if (server.find(kind, idKey, p.get("articleId")) == null) {
                return fail("文章不存在");
            }
            String like = kind + "/" + p.get("articleId") + "/" + p.get("userId");
            boolean unlike = likes.remove(like);
            if (!unlike) {
                likes.add(like);
            }
            JsonObject result = new JsonObject();
            result.addProperty("msg", unlike ? "取消点赞-1" : "点赞+1");
            return ok(result);
        });
    }
}
