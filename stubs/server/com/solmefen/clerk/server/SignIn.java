/*
 * Part of the stand-in API server: daily sign-in (one a calendar day, the data file's points),
 * the day/week/month stars, and the messages of the data file.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SignIn {

    private final StandInServer server;

    /** userId → 签到的日子 */
    private final Map<String, List<LocalDate>> days = new HashMap<>();

    SignIn(StandInServer server) {
        this.server = server;
        server.method("checkIn", p -> {
            List<LocalDate> signed = days.computeIfAbsent(p.get("userId"), k -> new ArrayList<>());
            if (signed.contains(LocalDate.now())) {
                return fail("今天已经签到过了，明天再来吧");
            }
            signed.add(LocalDate.now());
            int points = server.data.get("signPoints").getAsInt();
            server.award(p.get("userId"), "signNumber", points);
            JsonObject score = new JsonObject();
            score.addProperty("score", points);
            return ok(score);
        });
        server.method("getSigninInfo", p -> {
            LocalDate today = LocalDate.now();
            JsonArray month = new JsonArray();
            for (LocalDate day : days.getOrDefault(p.get("userId"), new ArrayList<>())) {
                if (day.getYear() == today.getYear() && day.getMonth() == today.getMonth()) {
                    month.add(day.getDayOfMonth());
                }
            }
            JsonObject info = new JsonObject();
            info.add("checkedDate", month);
            info.addProperty("hasChecked", days.getOrDefault(p.get("userId"), new ArrayList<>()).contains(today) ? 1 : 0);
            JsonArray stars = new JsonArray();
            star(stars, "1", today);
            star(stars, "2", today.with(DayOfWeek.MONDAY));
            star(stars, "3", today.withDayOfMonth(1));
            info.add("stars", stars);
            return ok(info);
        });
        server.method("getMessageList", p -> {
            return ok(StandInServer.page(server.data.getAsJsonArray("messages"), p));
        });
    }

    /** 自 since 起签到得分最多的人 */
    private void star(JsonArray stars, String type, LocalDate since) {
        String best = null;
        int bestPoints = 0;
        for (Map.Entry<String, List<LocalDate>> entry : days.entrySet()) {
            int points = 0;
            for (LocalDate day : entry.getValue()) {
                points += day.isBefore(since) ? 0 : server.data.get("signPoints").getAsInt();
            }
            if (points > bestPoints) {
                best = entry.getKey();
                bestPoints = points;
            }
        }
        JsonObject user = server.byId(best);
        if (user != null) {
            JsonObject star = new JsonObject();
            star.addProperty("type", type);
            star.add("avatar", user.get("avatar"));
            star.add("name", user.get("nickname"));
            star.addProperty("integral", bestPoints);
            stars.add(star);
        }
    }
}
