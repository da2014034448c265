/*
 * Part of the stand-in API server: the newest version, logging in, registering (captcha checked,
 * a known phone refused, the inviter credited), the personal record and its changes (avatar,
 * nickname, password), and the home tab's banner and activity list.
 */
package com.solmefen.clerk.server;

import static com.solmefen.clerk.server.StandInServer.fail;
import static com.solmefen.clerk.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Accounts {

    private final StandInServer server;

    Accounts(StandInServer server, Brands brands) {
        this.server = server;
        server.method("getAppInfomation", p -> {
            JsonObject version = server.data.getAsJsonObject("version").deepCopy();
            version.addProperty("downloadUrl", System.getProperty("clerk.server") + version.get("downloadUrl").getAsString());
            return ok(version);
        });
        server.method("login", p -> {
            JsonObject user = server.user(p.getOrDefault("uid", ""));
            if (user == null) {
                return fail("该手机号未注册");
            }
            return user.get("password").getAsString().equals(p.get("password")) ? ok(personal(user)) : fail("用户名或密码错误");
        });
        server.method("Resister", this::register);
        server.method("getPersonalInfo", p -> {
            JsonObject user = server.byId(p.get("userId"));
            return user == null ? fail("请先登录") : ok(personal(user));
        });
        server.method("Operate", this::operate);
        server.method("fetchProductInfo", p -> {
            JsonArray slides = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("slides")) {
                JsonObject slide = e.getAsJsonObject().deepCopy();
                slide.addProperty("outUrl", System.getProperty("clerk.server") + slide.get("outUrl").getAsString());
                slides.add(slide);
            }
            return ok(slides);
        });
        server.method("getHomeList", p -> {
            return ok(StandInServer.page(brands.homeCards(server, p.get("userId")), p));
        });
    }

    /** 发给应用的个人信息（不含密码） */
    private static JsonObject personal(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    private JsonObject register(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (server.user(phone) != null) {
            return fail("该手机号已注册");
        }
        String error = server.checkCaptcha(phone, 1, p.get("captcha"));
        if (error != null) {
            return fail(error);
        }
        JsonObject inviter = null;
        for (JsonObject user : server.users.values()) {
            if (!p.getOrDefault("inviteCode", "").isEmpty() && p.get("inviteCode").equals(user.get("invite_code").getAsString())) {
                inviter = user;
            }
        }
        int number = server.users.size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(number));
        user.addProperty("userId", "u" + number);
        user.addProperty("phone", phone);
        user.addProperty("password", p.get("password"));
        user.addProperty("nickname", "");
        user.addProperty("realName", "");
        user.addProperty("invite_code", "INV" + number);
        user.addProperty("hasVerificated", 0);
        user.addProperty("drugStore", "");
        user.addProperty("avatar", "");
        if (inviter != null) {
            user.add("inviter", inviter.get("userId"));
            server.award(inviter.get("userId").getAsString(), "inviteNumber", server.data.get("inviteBonus").getAsInt());
        }
        server.users.put(phone, user);
        return ok(null);
    }

    /** opType 1 头像（上传的文件或默认头像名） 2 昵称 3 密码（核对原密码） */
    private JsonObject operate(Map<String, String> p) {
        JsonObject user = server.byId(p.get("userId"));
        if (user == null) {
            return fail("请先登录");
        }
        switch (p.getOrDefault("opType", "")) {
            case "1":
                String avatar = p.getOrDefault("avatar", "");
                if (avatar.isEmpty()) {
                    return fail("请选择头像");
                }
                user.addProperty("avatar", server.file(avatar) != null ? System.getProperty("clerk.server") + "files/" + avatar : avatar);
                return ok(null);
            case "2":
                if (p.getOrDefault("nickname", "").isEmpty()) {
                    return fail("请输入昵称");
                }
                user.addProperty("nickname", p.get("nickname"));
                return ok(null);
            case "3":
                if (!user.get("password").getAsString().equals(p.get("oldPassword"))) {
                    return fail("原密码错误");
                }
                user.addProperty("password", p.get("newPassword"));
                return ok(null);
            default:
                return fail("未知操作");
        }
    }
}
