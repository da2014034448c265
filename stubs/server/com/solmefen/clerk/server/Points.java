/*
 * Part of the stand-in API server: points (earned by kind from what the user did, less what was
 * exchanged), their log, exchanges for cash or phone credit (captcha checked, refused beyond the
 * balance), invited friends, bound accounts, and WeChat's OAuth code exchange.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

class Points {

    static final String[] KINDS = {"sweepNumber", "answerNumber", "inviteNumber", "signNumber"};

    private final StandInServer server;

    Points(StandInServer server) {
        this.server = server;
        server.method("getMyScore", p -> {
            JsonObject user = server.byId(p.get("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject score = new JsonObject();
            score.addProperty("totalScore", earned(user));
            score.addProperty("score", balance(user));
            return ok(score);
        });
        server.method("getMyScoreType", p -> {
            JsonObject user = server.byId(p.get("userId"));
            JsonObject score = new JsonObject();
            for (String kind : KINDS) {
                score.addProperty(kind, user == null ? 0 : server.number(user, kind));
            }
            return ok(score);
        });
        server.method("getMyScorelogList", p -> {
            JsonObject user = server.byId(p.get("userId"));
            return ok(user == null || !user.has("log") ? new JsonArray() : StandInServer.page(user.getAsJsonArray("log"), p));
        });
        server.method("getExchangeHistory", p -> {
            JsonObject user = server.byId(p.get("userId"));
            JsonArray exchanges = new JsonArray();
            if (user != null && user.has("log")) {
                for (JsonElement entry : user.getAsJsonArray("log")) {
                    if (entry.getAsJsonObject().get("pay").getAsBoolean()) {
                        exchanges.add(entry);
                    }
                }
            }
            int limit = Integer.parseInt(p.get("limit"));
            return ok(StandInServer.page(exchanges, Integer.parseInt(p.get("offset")) * limit, limit));
        });
        server.method("getMyInviteFriend", p -> {
            JsonArray friends = new JsonArray();
            for (JsonObject user : server.users.values()) {
                if (user.has("inviter") && user.get("inviter").getAsString().equals(p.get("userId"))) {
                    JsonObject friend = new JsonObject();
                    friend.add("realName", user.get("realName"));
                    friend.add("nickName", user.get("nickname"));
                    friend.add("phone", user.get("phone"));
                    friend.add("avarta", user.get("avatar"));
                    friend.addProperty("validated", user.get("hasVerificated").getAsInt() == 1);
                    friend.add("validatedTime", user.get("validatedTime"));
                    friends.add(friend);
                }
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("count", friends.size());
            JsonObject inviter = server.byId(p.get("userId"));
            invite.addProperty("score", inviter == null ? 0 : server.number(inviter, "inviteNumber"));
            invite.add("friends", friends);
            return ok(invite);
        });
        server.method("TakeCash", p -> {
            String type = p.get("type");
            JsonObject user = server.byId(p.get("userId"));
            if (user == null || !user.has("accounts") || !user.getAsJsonObject("accounts").has(type)) {
                return fail("请先绑定提现账户");
            }
            return exchange(user, p, 3, Double.parseDouble(p.get("money")), "提现" + p.get("money") + "元", 1);
        });
        server.method("getWithDrawTophone", p -> exchange(server.byId(p.get("userId")), p, 10,
                Double.parseDouble(p.get("money")), "话费充值" + p.get("phone"), 2));
        server.method("fetchCapitalAccount", p -> {
            JsonObject user = server.byId(p.get("userId"));
            JsonElement account = user == null || !user.has("accounts") ? null : user.getAsJsonObject("accounts").get(p.get("accountType"));
            return ok(account);
        });
        server.method("BindingBankCard", p -> {
            JsonObject user = server.byId(p.get("userId"));
            String card = p.getOrDefault("account", "");
            if (user == null || card.length() < 13) {
                return fail("银行卡号不正确");
            }
            JsonElement bank = server.data.getAsJsonObject("cardBins").get(card.substring(0, 6));
            JsonObject account = new JsonObject();
            account.addProperty("accountTypeName", bank == null ? "银行卡" : bank.getAsString());
            account.addProperty("accountNumber", card);
            account.add("accountName", p.containsKey("name") ? new com.google.gson.JsonPrimitive(p.get("name")) : null);
            account.addProperty("idNumber", p.getOrDefault("idCard", ""));
            bind(user, "3", account);
            user.addProperty("hasBindingBankAccount", true);
            return ok(null);
        });
        server.method("bindingWXAccount", p -> {
            JsonObject user = server.byId(p.get("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            JsonObject account = new JsonObject();
            account.addProperty("accountTypeName", "微信");
            account.addProperty("accountNumber", p.get("wxAccount"));
            account.add("accountName", user.get("nickname"));
            bind(user, "1", account);
            user.addProperty("hasBindingWeiChat", true);
            return ok("绑定成功");
        });
    }

    private static void bind(JsonObject user, String type, JsonObject account) {
        if (!user.has("accounts")) {
            user.add("accounts", new JsonObject());
        }
        user.getAsJsonObject("accounts").add(type, account);
    }

    private int earned(JsonObject user) {
        int total = 0;
        for (String kind : KINDS) {
            total += server.number(user, kind);
        }
        return total;
    }

    private int balance(JsonObject user) {
        return earned(user) - server.number(user, "spent");
    }

    /** 用积分兑换：核对验证码与余额，记入兑换记录 */
    private JsonObject exchange(JsonObject user, Map<String, String> p, int captchaType, double money, String content, int payType) {
        if (user == null) {
            return fail("请先登录");
        }
        String error = server.checkCaptcha(user.get("phone").getAsString(), captchaType, p.get("captcha"));
        if (error != null) {
            return fail(error);
        }
        int points = (int) Math.round(money * server.data.get("pointsPerYuan").getAsInt());
        if (points > balance(user)) {
            return fail("积分不足");
        }
        user.addProperty("spent", server.number(user, "spent") + points);
        JsonObject entry = new JsonObject();
        entry.addProperty("date", LocalDate.now().toString());
        entry.addProperty("content", content);
        entry.addProperty("pay", true);
        entry.addProperty("score", points);
        entry.addProperty("payType", payType);
        entry.addProperty("processState", 0);
        server.log(user, entry);
        return ok(null);
    }

    /** 微信的 OAuth：/sns/oauth2/access_token?...&code=C 换 openid；没有 code 时答错误码 */
    static void accessToken(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String code = null;
        // Only the code parameter is read here; appid, secret and grant_type are ignored, whereas
        // WeChat's endpoint refuses a request whose appid, secret or grant_type is wrong.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            code = pair.startsWith("code=") && pair.length() > 5 ? pair.substring(5) : code;
        }
        JsonObject answer = new JsonObject();
        // Any code other than a missing one or the literal "null" succeeds in this stub, and the
        // same code can be exchanged again and again for the same openid, unlike WeChat, where a
        // code can be used only once and expires a few minutes after it is issued.
        if (code == null || code.equals("null")) {
            answer.addProperty("errcode", "40029");
            answer.addProperty("errmsg", "invalid code");
        } else {
            // The success answer in this stub carries only access_token and openid, while WeChat's
            // also has expires_in, refresh_token and scope.
            answer.addProperty("access_token", "token-" + code);
            answer.addProperty("openid", "openid-" + Integer.toHexString(code.hashCode()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
