/*
 * Stand-in for the app's API server (the real one cannot be had): a small working replacement on
 * the JDK's HttpServer, bound to 127.0.0.1. Its in-memory state is seeded from server-data.json and
 * every answer is computed from the request and that state. It is built with the test sources and
 * is no part of the app; start() points the app's setting (system property "clerk.server") at it.
 *
 * Protocol (as OkHttpClientManager speaks it): a form POST to /Api/<method> carrying the user's
 * userId; the answer is {"successful": bool, "reason": text, "result": ...}.
 */
package com.solmefen.clerk.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class StandInServer {

    private final HttpServer http;

    private final Map<String, Function<Map<String, String>, JsonObject>> methods = new HashMap<>();

    /** 种子数据 */
    public final JsonObject data;

    /** 用户，按手机号 */
    final Map<String, JsonObject> users = new LinkedHashMap<>();

    /** 上传的文件，按键 */
    final Map<String, byte[]> files = new HashMap<>();

    /** 发出的上传凭证 */
    private final java.util.Set<String> uploadTokens = new java.util.HashSet<>();

    /** 验证码，按 手机号/类型 */
    final Map<String, String> captchas = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        System.setProperty("clerk.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    private StandInServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/Api/", this::api);
        http.createContext("/Mobile/tag", this::tagPage);
        http.createContext("/files/", this::file);
        http.createContext("/sns/oauth2/access_token", Points::accessToken);
        http.createContext("/", this::upload);
        registerBase();
        QuizAndArticles quiz = new QuizAndArticles(this);
        Scanning scanning = new Scanning(this);
        new Accounts(this, new Brands(this, scanning, quiz));
        new SignIn(this);
        new Information(this);
        new Certification(this);
        new Points(this);
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("clerk.server");
    }

    /** 验证码（测试与本机用户读取；不向任何地方发送） */
    public String captcha(String phone, int type) {
        return captchas.get(phone + "/" + type);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public JsonObject user(String phone) {
        return users.get(phone);
    }

    /** 记入用户的积分：kind 为 ScoreInfo 的分项名；记入积分记录 */
    void award(String userId, String kind, int points) {
        JsonObject user = byId(userId);
        if (user == null) {
            return;
        }
        user.addProperty(kind, number(user, kind) + points);
        JsonObject entry = new JsonObject();
        entry.addProperty("date", java.time.LocalDate.now().toString());
        entry.addProperty("content", KIND_NAMES.get(kind));
        entry.addProperty("pay", false);
        entry.addProperty("score", points);
        log(user, entry);
    }

    private static final Map<String, String> KIND_NAMES = Map.of("sweepNumber", "扫码奖励", "answerNumber", "答题奖励",
            "inviteNumber", "邀请奖励", "signNumber", "签到奖励");

    /** 积分记录，新的在前 */
    void log(JsonObject user, JsonObject entry) {
        com.google.gson.JsonArray log = new com.google.gson.JsonArray();
        log.add(entry);
        if (user.has("log")) {
            log.addAll(user.getAsJsonArray("log"));
        }
        user.add("log", log);
    }

    int number(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsInt() : 0;
    }

    public JsonObject byId(String userId) {
        for (JsonObject user : users.values()) {
            if (user.get("userId").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** 数据文件 kind 数组中 idKey 为 id 的对象 */
    JsonObject find(String kind, String idKey, String id) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    void method(String name, Function<Map<String, String>, JsonObject> handler) {
        methods.put(name, handler);
    }

    static JsonObject ok(Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        answer.addProperty("reason", "");
        if (result != null) {
            answer.add("result", new Gson().toJsonTree(result));
        }
        return answer;
    }

    /** 从 offset 起的至多 limit 项 */
    static com.google.gson.JsonArray page(com.google.gson.JsonArray all, int offset, int limit) {
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** 请求的 offset、limit 所指的一页 */
    static com.google.gson.JsonArray page(com.google.gson.JsonArray all, Map<String, String> p) {
        return page(all, Integer.parseInt(p.get("offset")), Integer.parseInt(p.get("limit")));
    }

    static JsonObject fail(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", false);
        answer.addProperty("reason", reason);
        return answer;
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Api/".length());
        Function<Map<String, String>, JsonObject> handler = methods.get(name);
        JsonObject answer;
        synchronized (this) {
            answer = handler == null ? fail("未知接口 " + name) : handler.apply(form(exchange));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** 移动站的标签页：/Mobile/tag?tagId=N */
    private void tagPage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        JsonElement tag = query == null ? null : data.getAsJsonObject("tags").get(query.replace("tagId=", ""));
        String html = tag == null ? "<p>没有该标签</p>"
                : "<h2>" + tag.getAsJsonObject().get("name").getAsString() + "</h2><p>"
                + tag.getAsJsonObject().get("content").getAsString() + "</p>";
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(tag == null ? 404 : 200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** 上传凭证：与七牛同形的 ak:签名:策略（策略为 base64url 的 JSON） */
    private String uploadToken() {
        // The deadline written into this policy is never read back: upload() accepts a token only
        // if it is one that uploadTokens holds, however old it is, whereas the storage service
        // whose token shape this copies rejects a token once its deadline has passed.
        String policy = "{\"scope\":\"clerk\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The middle field is random hex rather than a signature over the encoded policy, so a
        // token is never verified, unlike the imitated service, which checks an HMAC-SHA1 of the
        // policy made with the account's secret key.
        String token = "standin:" + Long.toHexString(random.nextLong()) + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        return token;
    }

    /** 七牛式的表单上传（multipart 的 token、key、file），答 {key, hash} 并带 X-Reqid */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = new HashMap<>();
        if ("POST".equals(exchange.getRequestMethod()) && type != null && type.contains("boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String separator = new String(boundary, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (headerEnd < 0 || name < 0 || name > headerEnd) {
                    continue;
                }
                String partName = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(headerEnd + 4, part.length() - 2);
                parts.put(partName, value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        JsonObject answer = new JsonObject();
        int status;
        if (!uploadTokens.contains(token) || !parts.containsKey("file") || !parts.containsKey("key")) {
            status = 401;
            answer.addProperty("error", "bad token or form");
        } else {
            String key = new String(parts.get("key"), StandardCharsets.UTF_8);
            synchronized (this) {
                files.put(key, parts.get("file"));
            }
            status = 200;
            answer.addProperty("key", key);
            // The hash answered here is Arrays.hashCode of the uploaded bytes in hex, not the
            // content digest the imitated storage service returns as its hash, so it will not
            // equal a hash computed by that service's rules.
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** 上传的文件：/files/<key> */
    private void file(HttpExchange exchange) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        exchange.sendResponseHeaders(content == null ? 404 : 200, content == null ? -1 : content.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (content != null) {
                os.write(content);
            }
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // ---- 账号：验证码、重置密码、协议 ----

    private void registerBase() {
        method("fetchCaptcha", p -> {
            String phone = p.getOrDefault("phone", "");
            String type = p.getOrDefault("type", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            boolean known = users.containsKey(phone);
            if ("1".equals(type) && known) {
                return fail("该手机号已注册");
            }
            if (!"1".equals(type) && !known) {
                return fail("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(phone + "/" + type, code);
            System.out.println("[stand-in server] captcha for " + phone + " (type " + type + "): " + code);
            return ok(null);
        });
        method("Resetpwd", p -> {
            String phone = p.getOrDefault("phone", "");
            JsonObject user = users.get(phone);
            if (user == null) {
                return fail("该手机号未注册");
            }
            String error = checkCaptcha(phone, 2, p.get("captcha"));
            if (error != null) {
                return fail(error);
            }
            user.addProperty("password", p.get("password"));
            return ok(null);
        });
        method("getUploadToken", p -> ok(uploadToken()));
        method("getProtocol", p -> {
            JsonElement protocol = data.getAsJsonObject("protocols").get(p.getOrDefault("type", ""));
            return protocol == null ? fail("没有该协议") : ok(protocol);
        });
    }

    /** 核对并用掉验证码；通过时返回 null，否则返回原因 */
    String checkCaptcha(String phone, int type, String code) {
        if (code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        if (!code.equals(captchas.get(phone + "/" + type))) {
            return "验证码错误";
        }
        captchas.remove(phone + "/" + type);
        return null;
    }
}
