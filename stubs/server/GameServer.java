package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that reads
 * the packed "data" of each request and answers its "api" from the state it holds, as
 * {"state":"ok"|"err","msg":...,"data":...}. start() binds a free port (or the port given) and
 * points the app's "server.url" setting at it.
 */
public class GameServer {
    private static GameServer running;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    /** Codes sent by get_code, by mobile. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Users by mobile, and the mobile of each token. */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private int nextUid = 10000;
    /** Seed data (games, genres, platforms, banners, news, cards, tasks), from server/seed.json. */
    private final Map<String, Object> seed;

    private GameServer(int port) throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("/server/seed.json")) {
            seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
                    }.getType());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static synchronized GameServer start(int port) throws IOException {
        if (running == null) {
            running = new GameServer(port);
            System.setProperty("server.url", "http://127.0.0.1:" + running.getPort() + "/");
        }
        return running;
    }

    public static GameServer start() throws IOException {
        return start(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The code last sent to this mobile, as its log shows it. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            Map<String, String> req = gson.fromJson(form.get("data"), new TypeToken<Map<String, String>>() {
            }.getType());
            reply = answer(req == null ? new HashMap<>() : req);
        } catch (RuntimeException e) {
            reply = err(String.valueOf(e.getMessage()));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized Map<String, Object> answer(Map<String, String> req) {
        String api = String.valueOf(req.get("api"));
        switch (api) {
            case "get_code":
                return getCode(req.get("mobile"));
            case "mobile_login":
                return mobileLogin(req);
            default:
                return err("unknown api " + api);
        }
    }

    private Map<String, Object> getCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return err("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[server] code for " + mobile + ": " + code);
        return ok(null);
    }

    private Map<String, Object> mobileLogin(Map<String, String> req) {
        String mobile = req.get("mobile");
        String code = req.get("code");
        if (code == null || !code.equals(codes.get(mobile))) {
            return err("验证码错误");
        }
        codes.remove(mobile);
        Map<String, Object> user = users.get(mobile);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("uid", String.valueOf(nextUid++));
            user.put("username", "u" + mobile);
            user.put("mobile", mobile);
            user.put("tgid", req.get("tgid"));
            users.put(mobile, user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("token", token);
        info.put("uid", user.get("uid"));
        info.put("tgid", user.get("tgid"));
        info.put("auth", token);
        info.put("username", user.get("username"));
        return ok(info);
    }

    /** The user whose token the request carries, or null. */
    private Map<String, Object> userOf(Map<String, String> req) {
        String mobile = tokens.get(String.valueOf(req.get("token")));
        return mobile == null ? null : users.get(mobile);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", "ok");
        reply.put("msg", "");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> err(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", "err");
        reply.put("msg", msg);
        return reply;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
