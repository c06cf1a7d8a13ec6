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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** One-key tokens the carrier handed out, by token: the mobile each stands for. */
    private final Map<String, String> onekeyTokens = new ConcurrentHashMap<>();
    /** Uploaded files (avatars) by stored name, served under /upload/. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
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

    /** A one-key token for this mobile, as the carrier hands it to the phone holding the SIM. */
    public String onekeyToken(String mobile) {
        String token = UUID.randomUUID().toString();
        onekeyTokens.put(token, mobile);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/")) {
            byte[] file = files.get(path.substring("/upload/".length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
            return;
        }
        Map<String, Object> reply;
        try {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = readAll(exchange.getRequestBody());
            Map<String, String> form = type.startsWith("multipart/") ? parseMultipart(body, type) : parseForm(body);
            Map<String, String> req = gson.fromJson(form.remove("data"), new TypeToken<Map<String, String>>() {
            }.getType());
            req = req == null ? new HashMap<>() : req;
            req.putAll(form);
            reply = answer(req);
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
            // account: one-key login, user centre, certification, profile, password, phone binding
            case "onekey_login":
                return onekeyLogin(req);
            case "community_user_center":
            case "get_userinfo":
                return userCenter(req);
            case "cert_add":
                return certAdd(req);
            case "user_nick_apply":
                return nickApply(req);
            case "user_icon_apply":
                return iconApply(req);
            case "modify_pwd":
                return modifyPwd(req);
            case "bound_mobile":
                return boundMobile(req);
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
        return login(mobile, req.get("tgid"));
    }

    private Map<String, Object> onekeyLogin(Map<String, String> req) {
        String mobile = onekeyTokens.remove(String.valueOf(req.get("onekey_token")));
        return mobile == null ? err("一键登录失败，请使用验证码登录") : login(mobile, req.get("tgid"));
    }

    /** Logs in the user of this mobile, made on its first login, with a new token. */
    private Map<String, Object> login(String mobile, String tgid) {
        Map<String, Object> user = users.get(mobile);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("uid", String.valueOf(nextUid++));
            user.put("username", "u" + mobile);
            user.put("mobile", mobile);
            user.put("tgid", tgid);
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

    private Map<String, Object> userCenter(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        if (user == null) {
            return err("请先登录");
        }
        Map<String, Object> center = new LinkedHashMap<>();
        for (String key : new String[]{"username", "mobile", "user_nickname", "user_icon", "real_name", "idcard"}) {
            center.put(key, user.get(key));
        }
        if (user.get("real_name") != null) {
            Map<String, Object> cert = new LinkedHashMap<>();
            cert.put("real_name", user.get("real_name"));
            cert.put("idcard", user.get("idcard"));
            center.put("cert_info", cert);
        }
        return ok(center);
    }

    /** Real-name certification: a Chinese name and an 18-digit ID whose check digit is right; once. */
    private Map<String, Object> certAdd(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String name = req.get("real_name");
        String id = String.valueOf(req.get("idcard")).toUpperCase();
        if (user == null) {
            return err("请先登录");
        } else if (user.get("real_name") != null) {
            return err("已设置过实名信息,请勿重复设置!");
        } else if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return err("请输入正确的姓名");
        } else if (!id.matches("\\d{17}[\\dX]") || idCheck(id) != id.charAt(17)) {
            return err("身份证号码格式不正确");
        }
        user.put("real_name", name);
        user.put("idcard", id);
        return ok(null);
    }

    private static char idCheck(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11);
    }

    private Map<String, Object> nickApply(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String nickname = String.valueOf(req.get("nickname")).trim();
        if (user == null) {
            return err("请先登录");
        } else if (nickname.isEmpty() || nickname.length() > 12) {
            return err("昵称须为1到12个字");
        }
        user.put("user_nickname", nickname);
        return ok(null);
    }

    /** The avatar uploaded in the request's file part becomes the user's, at its /upload/ url. */
    private Map<String, Object> iconApply(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String file = req.get("upload_user_icon");
        if (user == null) {
            return err("请先登录");
        } else if (files.getOrDefault(String.valueOf(file), new byte[0]).length == 0) {
            return err("请选择头像");
        }
        user.put("user_icon", "http://127.0.0.1:" + getPort() + "/upload/" + file);
        return ok(null);
    }

    /** A new password of 6 or more characters; the old one must match once one is set. */
    private Map<String, Object> modifyPwd(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String password = req.get("new_password");
        if (user == null) {
            return err("请先登录");
        } else if (user.get("password") != null && !user.get("password").equals(req.get("old_password"))) {
            return err("原密码错误");
        } else if (password == null || password.length() < 6) {
            return err("密码长度不能少于6位");
        }
        user.put("password", password);
        return ok(null);
    }

    /** type "1" binds a free mobile, "2" frees the bound one; either needs the code sent to it. */
    private Map<String, Object> boundMobile(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String mobile = req.get("mobile");
        boolean bind = "1".equals(req.get("type"));
        if (user == null) {
            return err("请先登录");
        } else if (bind ? users.containsKey(mobile) : !String.valueOf(mobile).equals(user.get("mobile"))) {
            return err(bind ? "该手机号已被绑定" : "不是当前绑定的手机号");
        } else if (req.get("code") == null || !req.get("code").equals(codes.get(mobile))) {
            return err("验证码错误");
        }
        codes.remove(mobile);
        String old = keyOf(user);
        if (bind) {
            user.put("mobile", mobile);
        } else {
            user.remove("mobile");
        }
        String key = keyOf(user);
        users.put(key, users.remove(old));
        tokens.replaceAll((token, k) -> k.equals(old) ? key : k);
        return ok(null);
    }

    /** Users are kept by mobile, or by uid while none is bound. */
    private static String keyOf(Map<String, Object> user) {
        return user.get("mobile") != null ? (String) user.get("mobile") : "#" + user.get("uid");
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
        return out.toString("ISO-8859-1");
    }

    /**
     * The parts of a multipart body (read as ISO-8859-1): a text part by its name, a file part kept
     * in files under a new name, which stands under the part's name.
     */
    private Map<String, String> parseMultipart(String body, String type) {
        Map<String, String> form = new HashMap<>();
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                String stored = UUID.randomUUID() + "-" + file.group(1).replaceAll("[^\\w.]", "");
                files.put(stored, content);
                form.put(name.group(1), stored);
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return form;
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
