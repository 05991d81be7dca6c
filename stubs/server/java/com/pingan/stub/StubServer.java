/*
 * Stand-in for the servers the app talks to (not rebuilt here): the game-center server and the
 * sign-in services it fronts, the Facebook Graph API and Twitter's OAuth and REST endpoints.
 * A JDK HTTP server on 127.0.0.1 that computes its answers from each request and the data files
 * in stubs/data. It is compiled with the tests, not into the app.
 */
package com.pingan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    public static final int PORT = Integer.getInteger("stub.port", 18765);
    private static StubServer instance;

    private final File dataDir = new File(System.getProperty("stubs.dir", "stubs"), "data");
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Map<String, String>> accounts;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> verifiers = new HashMap<>();
    private final AtomicInteger counter = new AtomicInteger(1);

    /** Starts the server once for the whole run. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    private StubServer() throws IOException {
        data = gson.fromJson(read("server.json"), JsonObject.class);
        accounts = gson.fromJson(data.get("accounts"), new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        try {
            if (path.startsWith("/chinstuck/icons/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, path.endsWith("_on.png") ? "icon_on.png" : "icon.png").toPath()));
            } else if (path.endsWith(".html")) {
                send(exchange, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/games/")) {
                File apk = new File(dataDir, path.substring("/games/".length()));
                if (apk.isFile()) send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
                else json(exchange, 404, "{\"errorCode\":\"404\"}");
            } else if (path.startsWith("/graph/")) {
                graph(exchange, path.substring("/graph/".length()), form);
            } else if (path.startsWith("/twitter/")) {
                twitter(exchange, path.substring("/twitter/".length()), form);
            } else {
                json(exchange, 200, answer(path, form));
            }
        } catch (RuntimeException e) {
            json(exchange, 500, "{\"errorCode\":\"500\",\"message\":\"" + e + "\"}");
        }
    }

    private String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/chinstuck/footbar":
                try {
                    return read("footbar.json");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            case "/chinstuck/adjustToken":
                String appId = form.get("appId");
                if (sha1(appId + data.get("adjustSha1").getAsString()).equals(form.get("sign"))) {
                    return "{\"head\":{\"rspCode\":\"0000\"},\"body\":{\"adjustToken\":\"adj-" + appId + "\"}}";
                }
                return "{\"head\":{\"rspCode\":\"4001\",\"rspDescription\":\"bad sign\"},\"body\":{}}";
            case "/andpay/checkOrder":
                JsonObject orders = data.getAsJsonObject("orders");
                String flowNo = form.get("flowNo");
                if (flowNo != null && orders.has(flowNo)) {
                    return result("0000", "developerPayload", orders.get(flowNo).getAsString());
                }
                return result("3001", "message", "unknown order");
            case "/andpay/complete":
                if (receivedOrders(form).isEmpty()) return result("3002", "message", "unknown receipt");
                return result("0000", "message", "received");
            case "/andpay/uploadReceipts":
                List<String> received = receivedOrders(form);
                if (received.isEmpty()) return result("3002", "message", "unknown receipt");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("errorCode", "0000");
                reply.put("successOrders", received);
                return gson.toJson(reply);
            case "/push/deviceId":
                String deviceId = form.get("deviceId");
                boolean guest = deviceId != null && !deviceId.isEmpty();
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("token", Collections.singletonMap("token", guest ? "0" : "1"));
                session.put("profile", Collections.singletonMap("name", guest ? "guest-" + deviceId + "@" + form.get("packageName") : ""));
                return gson.toJson(session);
            case "/yzt/validateCookies":
            case "/wlt/validateCookies":
                return "{\"cookies\":\"session=" + counter.getAndIncrement() + "\"}";
            case "/yzt/login":
                if (!passwordMatches(form.get("userName"), form.get("password"))) return result("1001", "message", "Wrong user name or password");
                String yztToken = "yzt-" + counter.getAndIncrement();
                tokens.put(yztToken, form.get("userName"));
                return result("0000", "token", yztToken);
            case "/game/login":
                return gameLogin(form);
            case "/game/payInfo":
                if (!tokens.containsKey(form.get("token"))) return result("1002", "message", "Not logged in");
                return "{\"errorCode\":\"0000\",\"amount\":" + Long.parseLong(form.get("count")) * data.get("price").getAsDouble() + "}";
            case "/game/exchange":
                if (!tokens.containsKey(form.get("token"))) return result("1002", "message", "Not logged in");
                String code = form.get("code");
                if (code == null) return result("0000", "info", "Exchange codes turn into game beans");
                if (data.getAsJsonArray("exchangeCodes").toString().contains("\"" + code + "\"")) return result("0000", "message", "accepted");
                return result("2001", "message", "Unknown exchange code");
            case "/trd/login":
                return "{\"errorCode\":\"0000\",\"seqNo\":\"" + counter.getAndIncrement() + "\"}";
            default:
                return result("9999", "message", "no such interface " + path);
        }
    }

    private String gameLogin(Map<String, String> form) {
        String userName;
        switch (String.valueOf(form.get("type"))) {
            case "wanlitong":
                userName = form.get("userName");
                if (!passwordMatches(userName, form.get("password"))) return result("1001", "message", "Wrong user name or password");
                if (form.get("cookies") == null || form.get("cookies").isEmpty()) return result("1003", "message", "No validate session");
                break;
            case "yizhangtong":
                userName = tokens.get(form.get("token"));
                if (userName == null) return result("1004", "message", "Unknown YiZhangTong token");
                break;
            case "register":
                userName = form.get("userName");
                if (userName == null || userName.isEmpty() || accounts.containsKey(userName)) return result("1005", "message", "User name taken");
                Map<String, String> account = new HashMap<>();
                account.put("password", form.get("password"));
                account.put("userId", "u" + (2000 + counter.getAndIncrement()));
                accounts.put(userName, account);
                break;
            default:
                return result("1000", "message", "unknown login type");
        }
        String token = "game-" + counter.getAndIncrement();
        tokens.put(token, userName);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", accounts.get(userName).get("userId"));
        user.put("userName", userName);
        user.put("token", token);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", "0000");
        reply.put("user", user);
        return gson.toJson(reply);
    }

    private boolean passwordMatches(String userName, String password) {
        Map<String, String> account = accounts.get(userName);
        return account != null && account.get("password").equals(password);
    }

    /** The order ids of the posted receipts whose developerPayload the server issued for one of its orders. */
    private List<String> receivedOrders(Map<String, String> form) {
        List<Map<String, Object>> receipts = gson.fromJson(new String(Base64.getDecoder().decode(form.get("receiptData")), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        Map<String, String> orders = gson.fromJson(data.get("orders"), new TypeToken<Map<String, String>>() { }.getType());
        List<String> received = new ArrayList<>();
        for (Map<String, Object> receipt : receipts) {
            if (orders.containsValue(receipt.get("developerPayload"))) received.add(String.valueOf(receipt.get("orderId")));
        }
        return received;
    }

    /** A node (an id, or "me": the user of the access token) answers its id and the asked fields, or all of it. */
    private void graph(HttpExchange exchange, String node, Map<String, String> form) throws IOException {
        JsonObject users = data.getAsJsonObject("graphUsers");
        JsonObject graphTokens = data.getAsJsonObject("graphTokens");
        String token = form.get("access_token");
        // In this stub a "me" request with a missing or unknown access_token falls to the 404 with
        // code 803 below, while the Graph API rejects it as an OAuth error with status 400.
        String id = !"me".equals(node) ? node : token != null && graphTokens.has(token) ? graphTokens.get(token).getAsString() : "";
        if (users.has(id)) {
            JsonObject user = users.getAsJsonObject(id);
            JsonObject reply = new JsonObject();
            reply.add("id", user.get("id"));
            // With no fields parameter every stored field is returned, while the Graph API gives
            // only a node's default fields, for a user id and name.
            for (String field : form.containsKey("fields") ? Arrays.asList(form.get("fields").split(",")) : user.keySet()) {
                if (user.has(field.trim())) reply.add(field.trim(), user.get(field.trim()));
            }
            json(exchange, 200, reply.toString());
        } else {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", "Unknown path: " + node);
            error.put("code", 803);
            json(exchange, 404, gson.toJson(Collections.singletonMap("error", error)));
        }
    }

    private void twitter(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject user = data.getAsJsonObject("twitterUser");
        switch (path) {
            case "oauth/request_token":
                // Any request gets a token here, with no check of the consumer key or OAuth
                // signature that Twitter makes, and the token is not stored.
                String requestToken = "rt" + counter.getAndIncrement();
                send(exchange, 200, "text/plain", ("oauth_token=" + requestToken + "&oauth_token_secret=rs&oauth_callback_confirmed=true").getBytes(StandardCharsets.UTF_8));
                return;
            case "oauth/authenticate":
                // Redirects at once with a verifier, as if the user had already signed in and
                // approved the app, and takes any oauth_token without checking that it was issued.
                String verifier = "v" + counter.getAndIncrement();
                verifiers.put(verifier, form.get("oauth_token"));
                exchange.getResponseHeaders().set("Location", "oauth://t4jsample?oauth_token=" + form.get("oauth_token") + "&oauth_verifier=" + verifier);
                send(exchange, 302, "text/plain", new byte[0]);
                return;
            case "oauth/access_token":
                String given = form.containsKey("oauth_verifier") ? form.get("oauth_verifier")
                        : auth.replaceAll(".*oauth_verifier=\"([^\"]*)\".*", "$1");
                // Only the verifier is checked: it is not tied to the request token, stays valid
                // after use and always yields the single twitterUser, while Twitter's verifiers
                // work once and only with their own request token.
                if (!verifiers.containsKey(given)) {
                    send(exchange, 401, "text/plain", "unknown verifier".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String id = user.get("id_str").getAsString();
                send(exchange, 200, "text/plain", ("oauth_token=" + id + "-at&oauth_token_secret=as&user_id=" + id + "&screen_name="
                        + user.get("screen_name").getAsString()).getBytes(StandardCharsets.UTF_8));
                return;
            case "1.1/users/show.json":
                // Only user_id is matched, against the single twitterUser, and no authorization is
                // checked; Twitter also accepts screen_name and needs a signed request.
                if (user.get("id_str").getAsString().equals(form.get("user_id"))) json(exchange, 200, user.toString());
                else json(exchange, 404, "{\"errors\":[{\"code\":50,\"message\":\"User not found.\"}]}");
                return;
            default:
                json(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"no such page\"}]}");
        }
    }

    private String result(String errorCode, String key, String value) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("errorCode", errorCode);
        reply.put(key, value);
        return gson.toJson(reply);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
