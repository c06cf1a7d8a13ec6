package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that reads
 * the packed "data" of each request and answers its "api" from the state it holds, as
 * {"state":"ok"|"err","msg":...,"data":...}. start() binds a free port (or the port given) and
 * points the app's "server.url" setting at it.
 */
public class GameServer {
    private static GameServer running;
    private final HttpServer http;
    /** The clients' files, served under /download/ on a port of their own (see download()). */
    private final ServerSocket fileServer;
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
    /** The push client id (Getui) the last request carried. */
    private volatile String clientId;

    private GameServer(int port) throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("/server/seed.json")) {
            seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
                    }.getType());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/img/", this::image);
        http.createContext("/h5/", this::h5);
        ExecutorService threads = Executors.newCachedThreadPool();
        http.setExecutor(threads);
        http.start();
        // Port 0 takes any free port; fileBase() reads the one bound.
        fileServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        threads.execute(() -> {
            while (true) {
                try {
                    Socket client = fileServer.accept();
                    threads.execute(() -> download(client));
                } catch (IOException e) {
                    // accept throws once the socket fails or is closed, which ends this loop.
                    return;
                }
            }
        });
    }

    public static synchronized GameServer start(int port) throws IOException {
        if (running == null) {
            running = new GameServer(port);
            // Only the first start binds; later calls return that server, whatever port they ask
            // for.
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

    public String lastClientId() {
        return clientId;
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

    /** The web pages the app opens: a game's news item or page, an order's cashier, or a page of the seed's "h5"; 404 for any other. */
    @SuppressWarnings("unchecked")
    private void h5(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5/".length());
        // A missing query becomes the text "null", which parseForm reads as no fields.
        Map<String, String> query = parseForm(String.valueOf(exchange.getRequestURI().getRawQuery()));
        Map<String, Object> page = ((Map<String, Map<String, Object>>) seed.get("h5")).get(name);
        // News pages name their game by "game", the others by "gameid".
        Map<String, Object> game = game(query.get("news".equals(name) ? "game" : "gameid"));
        if ("news".equals(name)) {
            int n = query.containsKey("n") ? Integer.parseInt(query.get("n")) : -1;
            page = game == null || n < 0 || n >= list(game, "news").size() ? null : list(game, "news").get(n);
        } else if ("game".equals(name)) {
            page = game == null ? null : row("title", game.get("gamename"), "text", game.get("game_description"));
        } else if ("pay".equals(name)) {
            Map<String, Object> order = orders.stream().filter(o -> o.get("no").equals(query.get("no"))).findFirst().orElse(null);
            page = order == null ? null : row("title", "收银台", "text", "订单" + order.get("no") + "，应付" + order.get("amount") + "元");
        }
        String title = page == null ? "页面不存在" : String.valueOf(page.get("title"));
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + (page == null ? "" : page.get("text")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/upload/")) {
            byte[] file = files.get(path.substring("/upload/".length()));
            // Length -1 sends the 404 with no body.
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
            // The plain form fields are added after the packed "data", so they win on a shared
            // key.
            Map<String, String> req = gson.fromJson(form.remove("data"), new TypeToken<Map<String, String>>() {
            }.getType());
            req = req == null ? new HashMap<>() : req;
            req.putAll(form);
            reply = path.startsWith("/trade/") ? trade(req) : answer(req);
        } catch (RuntimeException e) {
            // Any runtime failure becomes an err reply, still with HTTP 200.
            reply = err(String.valueOf(e.getMessage()));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", body);
    }

    synchronized Map<String, Object> answer(Map<String, String> req) {
        String api = String.valueOf(req.get("api"));
        // Each call overwrites the last client id, with null when none is sent.
        clientId = req.get("client_id");
        switch (api) {
            case "get_code":
                return getCode(req.get("mobile"));
            case "mobile_login":
                return mobileLogin(req);
            // app init and the stored user's session
            case "init":
                return init(req);
            case "auto_login":
                return tokens.containsKey(String.valueOf(req.get("auth"))) ? ok(null) : err("登录已失效，请重新登录");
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
            // gold coins, bound game accounts, refunds, wallet
            case "gold_record":
                return mine(req, goldLog, "type");
            case "jinbizhuanyilog":
                return mine(req, transfers, null);
            case "refundnumberlist":
                return mine(req, bound, "status");
            case "refundlist":
                return mine(req, refunds, "status");
            case "getplatinfo":
                return platforms();
            case "getgamebyplat":
                return plat(req) == null ? err("平台不存在") : ok(plat(req).get("games"));
            case "bounduser":
                return bind(req);
            case "unbounduser":
                return unbind(req);
            case "tuikuanapple":
                return applyRefund(req);
            case "jinbizhuanyiapple":
                return transfer(req);
            case "pay_gold":
                return payGold(req);
            // points, sign-in, tasks, messages, feedback, claimed accounts and cards
            case "community_sign":
            case "community_sign_page":
            case "community_task_center":
            case "community_newbie_tasklist":
            case "community_finished_task":
            case "community_task_reward":
            case "community_integral_balance":
            case "community_integral_mall":
            case "kefu_feedback":
            case "kefumsg":
            case "msg_kefumsg":
            case "usernumget":
            case "getcard":
            case "my_usernum":
            case "user_card":
                return userOf(req) == null ? err("请先登录") : points(api, userOf(req), req);
            // game pages
            case "game_genre":
                return ok(pages().get("genres"));
            case "gamelist":
                return gamelist(req);
            case "game_info":
                return gameInfo(req.get("gameid"), userOf(req));
            case "gamenews":
                return game(req.get("gameid")) == null ? err("游戏不存在") : ok(news(game(req.get("gameid"))));
            case "game_container":
                return gameContainer(req.get("container_id"));
            case "addgamelog":
                return addGameLog(req);
            case "mygame":
                return myGame(req);
            case "choice_home_page":
                return choiceHomePage(userOf(req));
            // version check, home pages and the account platform's products
            case "get_version":
                // e.g. an app at version 3 is offered code 4; one at 4 gets err.
                return Integer.parseInt(req.getOrDefault("version", "0")) < ((Number) version().get("code")).intValue() ? ok(version()) : err("已是最新版本");
            case "index_page2108":
                return ok(home());
            case "index_page":
                return ok(Map.of("slider_list", banners(), "tutui_list", banners(), "gamelist1", gameRows(g -> "1".equals(g.get("is_tui")), null, 6),
                        "gamelist2", gamelist(Map.of("page", "1")).get("data")));
            case "gamegenrelist":
                return ok(genreList());
            case "index_more": // finished accounts, newest first unless asked otherwise
                return ok(cut(products("4", null, req.get("kw"), req.get("orderby") == null ? "new" : req.get("orderby")), req, 10));
            case "index_more2": // privilege accounts
                return ok(cut(products("3", null, req.get("kw"), req.get("orderby")), req, 10));
            case "dc_gamelist":
                return ok(cut(dcGames(req), req, Integer.parseInt(req.getOrDefault("pagesize", "20"))));
            case "dc_gamelist2":
                return req.get("gameid") == null ? err("游戏不存在") : ok(cut(products(req.getOrDefault("types", "3,4"), req.get("gameid"), null, req.get("orderby")), req, 12));
            case "gameinfo":
                return req.get("unid") != null || req.get("cid") != null ? productInfo(req) : cardGame(req.get("gameid"), req.get("plat_id"));
            case "cardlist":
                return ok(cut(cardGames(), req, 10));
            default:
                return err("unknown api " + api);
        }
    }

    /** The trade host (requests under /trade/): market_init, which only it answers, and the other apis. */
    private synchronized Map<String, Object> trade(Map<String, String> req) {
        if (!"market_init".equals(req.get("api"))) {
            return answer(req);
        }
        clientId = req.get("client_id");
        Map<String, Object> channel = channel(req.get("oldtgid"));
        return channel == null ? err("渠道不存在") : ok(channel);
    }

    /** Starts by channel (tgid), which init counts. */
    private final Map<String, Integer> starts = new ConcurrentHashMap<>();

    /** An app start on a channel the seed knows: counted, and answered with its count. */
    private Map<String, Object> init(Map<String, String> req) {
        String tgid = String.valueOf(req.get("tgid"));
        if (channel(tgid) == null) {
            return err("渠道不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tgid", tgid);
        // Counts 1 on a channel's first start, then 2, 3 and so on.
        data.put("starts", starts.merge(tgid, 1, Integer::sum));
        return ok(data);
    }

    /** The seed's channel of this id: its market status ("1": the market build) and the tgid it counts under. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> channel(String id) {
        return ((Map<String, Map<String, Object>>) seed.get("channels")).get(id);
    }

    private Map<String, Object> getCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return err("手机号格式不正确");
        }
        // Six digits with leading zeros: 4821 gives "004821".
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
        // A code works once; a wrong guess leaves it in place.
        codes.remove(mobile);
        return login(mobile, req.get("tgid"));
    }

    private Map<String, Object> onekeyLogin(Map<String, String> req) {
        // remove makes each one-key token good for one login only.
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
        // Each login adds a token; earlier tokens stay valid.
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
        center.put("pingtaibi", String.valueOf(coins(user)));
        center.putAll(signState(user));
        return ok(center);
    }

    /** Real-name certification: a Chinese name and an 18-digit ID whose check digit is right; once. */
    private Map<String, Object> certAdd(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        String name = req.get("real_name");
        // Uppercased so a lowercase x check digit passes.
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
            // Weights are 2^(17-i) mod 11: 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2.
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The weighted sum mod 11 picks the check character: 0 gives '1', 2 gives 'X'.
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
        // Re-keys the user (to "#" and the uid once freed) and moves every token of the old key,
        // so sessions stay logged in.
        users.put(key, users.remove(old));
        tokens.replaceAll((token, k) -> k.equals(old) ? key : k);
        return ok(null);
    }

    private static final int PAGE = 5;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** A payment the pay platform reports for this mobile today, in yuan; the recharge tasks count it. */
    public synchronized void paid(String mobile, int yuan) {
        // The key carries the Shanghai date, so each day's total starts from zero; a mobile with
        // no user throws.
        users.get(mobile).merge("paid " + LocalDate.now(ZONE), yuan, (a, b) -> (int) a + (int) b);
    }

    /** The apis of points, sign-in, tasks, messages, feedback and claims, for a logged-in user. */
    private Map<String, Object> points(String api, Map<String, Object> user, Map<String, String> req) {
        LocalDate today = LocalDate.now(ZONE);
        Map<String, Object> task = find("tasks", "tid", req.get("tid"));
        switch (api) {
            case "community_sign": {
                if (!set(user, "signs").add(today.toString())) {
                    return err("今日已签到");
                }
                int day = (int) signState(user).get("sign_days");
                // sign_days already counts today, so day 1 takes the first entry.
                score(user, signPoints().get(day - 1), "签到第" + day + "天");
                return ok(null);
            }
            case "community_sign_page":
                return ok(signPage(user, today));
            case "community_task_center": {
                int pay = (int) user.getOrDefault("paid " + today, 0);
                Map<String, Object> center = new LinkedHashMap<>();
                center.put("sign_status", signState(user).get("sign_status"));
                center.put("today_pay_status", pay > 0 ? 1 : 0);
                center.put("today_pay_100_status", pay >= 100 ? "1" : "0");
                center.put("newbie_task_status", tasks(user).stream().allMatch(t -> "10".equals(t.get("task_status"))) ? 1 : 0);
                return ok(center);
            }
            case "community_newbie_tasklist":
                return ok(tasks(user));
            case "community_finished_task":
                // Tasks with "done" finish through that user field, never by report.
                if (task == null || task.get("done") != null) {
                    return err(task == null ? "任务不存在" : "请先完成任务要求");
                } else if (!"0".equals(taskStatus(user, task))) {
                    return err("任务已完成");
                }
                map(user, "tasks").put(req.get("tid"), "1");
                return ok(null);
            case "community_task_reward": {
                String status = task == null ? null : taskStatus(user, task);
                if (!"1".equals(status)) {
                    return err(status == null ? "任务不存在" : "10".equals(status) ? "奖励已领取" : "任务未完成");
                }
                map(user, "tasks").put(req.get("tid"), "10");
                score(user, Integer.parseInt((String) task.get("reward_integral")), "任务奖励：" + task.get("task_name"));
                return ok(null);
            }
            case "community_integral_balance":
                return ok(cut(list(user, "balance"), req, PAGE));
            case "community_integral_mall":
                return ok(Map.of("integral", points(user), "goods_list", seed.get("mall")));
            case "kefu_feedback": {
                String content = String.valueOf(req.getOrDefault("content", "")).trim();
                if (content.isEmpty() || content.length() > 500) {
                    return err(content.isEmpty() ? "请输入反馈内容" : "反馈内容不能超过500字");
                }
                list(user, "feedback").add(0, Map.of("content", content, "logtime", now()));
                list(user, "kefumsg").add(0, Map.of("page_type", "4", "msgcontent", "已收到您的反馈：" + content, "logtime", now()));
                return ok(null);
            }
            case "kefumsg":
                return ok(list(user, "kefumsg"));
            case "msg_kefumsg":
                return ok(list(user, "ordermsg"));
            case "usernumget":
                return claimAccount(user, req);
            case "getcard":
                return claimCard(user, req);
            case "my_usernum":
                return ok(cut(list(user, "accounts"), req, PAGE));
            default: // user_card: the claimed cards, by game
                return ok(cut(list(user, "cards"), req, PAGE));
        }
    }

    /** The user's points, the days signed in this round of 7, 1 when signed today, each day's points. */
    private Map<String, Object> signState(Map<String, Object> user) {
        LocalDate today = LocalDate.now(ZONE);
        boolean signed = set(user, "signs").contains(today.toString());
        int streak = streak(user, signed ? today : today.minusDays(1));
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("integral", points(user));
        // e.g. signed today on a 9-day streak: (9 - 1) % 7 + 1 = 2; not yet signed after 7 days: 7
        // % 7 = 0, a new round.
        state.put("sign_days", signed ? (streak - 1) % 7 + 1 : streak % 7);
        state.put("sign_status", signed ? 1 : 0);
        state.put("integral_amount_arr", signPoints());
        return state;
    }

    /** The sign-in calendar: the 7 days of this round, past, today and to come. */
    private Map<String, Object> signPage(Map<String, Object> user, LocalDate today) {
        Map<String, Object> state = signState(user);
        int done = (int) state.get("sign_days");
        int signed = (int) state.get("sign_status");
        // e.g. 3 days done with today signed starts the round 2 days back; with today unsigned, 3
        // days back.
        LocalDate start = today.minusDays(done - signed);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            int when = Integer.signum(day.compareTo(today));
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("day_time", day.format(DateTimeFormatter.ofPattern("MM.dd")));
            // 0 for a past day, 1 today, 2 to come; is_sign -1 marks a missed past day.
            cell.put("is_today", when + 1);
            cell.put("is_sign", set(user, "signs").contains(day.toString()) ? 1 : when < 0 ? -1 : 0);
            cell.put("integral", signPoints().get(i));
            days.add(cell);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("continued_days", streak(user, signed == 1 ? today : today.minusDays(1)));
        page.put("signed_days", set(user, "signs").size());
        // The points of the next sign-in, wrapping to the first day after 7.
        page.put("sign_integral", signPoints().get(done % 7));
        page.put("integral", points(user));
        page.put("sign_illustration", "每日签到一次，连续签到积分递增，7天为一轮");
        page.put("sign_list", days);
        return page;
    }

    /** The days signed one after another, back from this day. */
    private static int streak(Map<String, Object> user, LocalDate from) {
        int days = 0;
        while (set(user, "signs").contains(from.minusDays(days).toString())) {
            days++;
        }
        return days;
    }

    private List<Integer> signPoints() {
        List<Integer> points = new ArrayList<>();
        for (Object day : (List<?>) seed.get("sign_integral")) {
            points.add(((Number) day).intValue());
        }
        return points;
    }

    /** The seed's tasks with this user's state: "0" to do, "1" done (to claim), "10" claimed. */
    private List<Map<String, Object>> tasks(Map<String, Object> user) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> seedTask : seedList("tasks")) {
            Map<String, Object> task = new LinkedHashMap<>(seedTask);
            task.remove("done");
            task.put("task_status", taskStatus(user, seedTask));
            tasks.add(task);
        }
        return tasks;
    }

    /** A task with "done" is done once the user has that field; the others once reported finished. */
    private static String taskStatus(Map<String, Object> user, Map<String, Object> task) {
        String state = (String) map(user, "tasks").get(String.valueOf(task.get("tid")));
        return state != null ? state : task.get("done") != null && user.get(task.get("done")) != null ? "1" : "0";
    }

    /** A game account of the product (unid or cid): certified users, once each, paid in points. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> claimAccount(Map<String, Object> user, Map<String, String> req) {
        // The kind stays in the key, so unid 5 and cid 5 are separate claims.
        String id = req.get("unid") != null ? "unid " + req.get("unid") : "cid " + req.get("cid");
        Map<String, Object> product = find("accounts", id.split(" ")[0], id.split(" ")[1]);
        List<List<String>> stock = product == null ? null : (List<List<String>>) product.get("stock");
        int cost = product == null ? 0 : cost(product);
        if (product == null) {
            return err("商品不存在");
        } else if (Long.parseLong((String) product.getOrDefault("cangettime", "0")) > System.currentTimeMillis() / 1000) {
            return err("该账号尚未上架");
        } else if (user.get("real_name") == null) {
            return reply("ok3", "请先完成实名认证", null);
        } else if (set(user, "claimed").contains(id)) {
            return reply("ok1", "您已领取过该账号", null);
        } else if (points(user) < cost) {
            return reply("err1", "积分不足", null);
        } else if (stock.isEmpty()) {
            return err("账号已领完");
        }
        // The seed's own stock is taken, so it runs down for the life of the server; card codes
        // likewise.
        List<String> account = stock.remove(0);
        set(user, "claimed").add(id);
        if (cost > 0) {
            score(user, -cost, "领取账号：" + product.get("gamename"));
        }
        Map<String, Object> mine = new LinkedHashMap<>();
        for (String key : new String[]{"gameicon", "gamename", "platname", "servername"}) {
            mine.put(key, product.get(key));
        }
        mine.put("username", account.get(0));
        mine.put("password", account.get(1));
        list(user, "accounts").add(0, mine);
        message(user, "账号领取成功", "您已领取《" + product.get("gamename") + "》的游戏账号", "1", product.get("gameid"), mine);
        return ok(Map.of("username", account.get(0), "password", account.get(1)));
    }

    /** A code of the gift card, once a user, while the codes last; kept under its game. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> claimCard(Map<String, Object> user, Map<String, String> req) {
        Map<String, Object> card = find("cards", "cardid", req.get("cardid"));
        if (card == null) {
            return err("礼包不存在");
        } else if (set(user, "claimed").contains("card " + req.get("cardid"))) {
            return err("您已领取过该礼包");
        } else if (((List<String>) card.get("codes")).isEmpty()) {
            return err("礼包已领完");
        }
        String code = ((List<String>) card.get("codes")).remove(0);
        set(user, "claimed").add("card " + req.get("cardid"));
        Map<String, Object> game = null;
        for (Map<String, Object> mine : list(user, "cards")) {
            // There is at most one entry a game, as one is added only when none is found.
            game = card.get("gameid").equals(mine.get("gameid")) ? mine : game;
        }
        if (game == null) {
            game = new LinkedHashMap<>(Map.of("gameid", card.get("gameid"), "numinfo", new ArrayList<>(),
                    "gameinfo", Map.of("gamename", card.get("gamename"), "gameicon", card.get("gameicon"), "platname", card.get("platname"))));
            list(user, "cards").add(0, game);
        }
        ((List<Object>) game.get("numinfo")).add(Map.of("cardname", card.get("cardname"), "card", code));
        message(user, "礼包领取成功", "《" + card.get("gamename") + "》" + card.get("cardname") + "：" + code, "5", card.get("gameid"), null);
        return ok(Map.of("card", code));
    }

    /** A message on a claim, newest first, linking to the game's page. */
    private void message(Map<String, Object> user, String title, String content, String type, Object gameid, Map<String, Object> remark) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msgtitle", title);
        msg.put("msgcontent", content);
        msg.put("logtime", now());
        msg.put("page_type", type);
        msg.put("jump_url", "http://127.0.0.1:" + getPort() + "/h5/game?gameid=" + gameid);
        msg.put("remark", remark);
        list(user, "ordermsg").add(0, msg);
    }

    private static int points(Map<String, Object> user) {
        return (int) user.getOrDefault("integral", 0);
    }

    /** Adds (or takes) points, with a line in the history, newest first. */
    private static void score(Map<String, Object> user, int amount, String remark) {
        user.put("integral", points(user) + amount);
        list(user, "balance").add(0, Map.of("add_time", now(), "amount", String.valueOf(amount), "remark", remark));
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> seedList(String key) {
        return (List<Map<String, Object>>) seed.getOrDefault(key, new ArrayList<>());
    }

    private Map<String, Object> find(String key, String field, String value) {
        for (Map<String, Object> item : seedList(key)) {
            if (String.valueOf(item.get(field)).equals(value)) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> user, String key) {
        return (List<Map<String, Object>>) user.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(Map<String, Object> user, String key) {
        return (Set<String>) user.computeIfAbsent(key, k -> new HashSet<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> user, String key) {
        return (Map<String, Object>) user.computeIfAbsent(key, k -> new HashMap<>());
    }

    /** Users are kept by mobile, or by uid while none is bound. */
    private static String keyOf(Map<String, Object> user) {
        return user.get("mobile") != null ? (String) user.get("mobile") : "#" + user.get("uid");
    }

    // ---- gold coins, bound game accounts, refunds, wallet ----
    /** Bound game accounts, refund applications, coin transfers, gold records and top-up orders. */
    private final List<Map<String, Object>> bound = new ArrayList<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();
    private final List<Map<String, Object>> transfers = new ArrayList<>();
    private final List<Map<String, Object>> goldLog = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 1;

    private static int coins(Map<String, Object> user) {
        return (Integer) user.getOrDefault("pingtaibi", 0);
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The user's rows of a list, newest first, kept to the asked value of key when one is given. */
    private Map<String, Object> mine(Map<String, String> req, List<Map<String, Object>> list, String key) {
        Map<String, Object> user = userOf(req);
        if (user == null) {
            return err("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : list) {
            if (row.get("uid").equals(user.get("uid")) && (key == null || req.get(key) == null || req.get(key).equals(row.get(key)))) {
                rows.add(0, row);
            }
        }
        return ok(rows);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> seedPlatforms() {
        return (List<Map<String, Object>>) seed.getOrDefault("platforms", new ArrayList<>());
    }

    private Map<String, Object> platforms() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> plat : seedPlatforms()) {
            Map<String, Object> row = new LinkedHashMap<>(plat);
            row.remove("games");
            list.add(row);
        }
        return ok(list);
    }

    private Map<String, Object> plat(Map<String, String> req) {
        for (Map<String, Object> plat : seedPlatforms()) {
            if (String.valueOf(plat.get("plat_id")).equals(req.get("plat_id"))) {
                return plat;
            }
        }
        return null;
    }

    /** The user's verified account named in the request, or null. */
    private Map<String, Object> account(Map<String, Object> user, Map<String, String> req) {
        for (Map<String, Object> row : bound) {
            if (row.get("uid").equals(user.get("uid")) && "2".equals(row.get("status"))
                    && row.get("plat_id").equals(req.get("plat_id")) && row.get("plat_username").equals(req.get("plat_username"))) {
                return row;
            }
        }
        return null;
    }

    /** A bind is an application the platform verifies (status 1); an account pending or bound is refused. */
    private Map<String, Object> bind(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        Map<String, Object> plat = plat(req);
        String name = String.valueOf(req.get("plat_username")).trim();
        if (user == null || plat == null || req.get("plat_username") == null || name.isEmpty()) {
            return err(user == null ? "请先登录" : plat == null ? "请选择游戏账号所属平台" : "请填写该平台游戏账号");
        }
        for (Map<String, Object> row : bound) {
            if (row.get("plat_id").equals(req.get("plat_id")) && row.get("plat_username").equals(name) && !"3".equals(row.get("status"))) {
                return err("该账号已绑定");
            }
        }
        bound.add(row("id", String.valueOf(nextId++), "uid", user.get("uid"), "plat_id", req.get("plat_id"), "plat_username", name,
                "platname", plat.get("plat_name"), "plat_icon", plat.get("plat_icon"), "status", "1", "bound_time", now(),
                "edit_time", "", "edit_aid", "", "remark", ""));
        return ok(null);
    }

    /** The platform's verdict on a pending bind: passed (status 2) or not (status 3, with the reason). */
    public synchronized boolean verifyAccount(String platUsername, boolean passed, String remark) {
        for (Map<String, Object> row : bound) {
            // The first pending row of that name is settled, whatever its platform or user.
            if ("1".equals(row.get("status")) && row.get("plat_username").equals(platUsername)) {
                row.put("status", passed ? "2" : "3");
                row.put("edit_time", now());
                row.put("remark", remark);
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> unbind(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        Map<String, Object> account = user == null ? null : account(user, req);
        if (account == null) {
            return err(user == null ? "请先登录" : "该账号未绑定");
        }
        bound.remove(account);
        return ok(null);
    }

    /** A refund application (status 1) for a game of a bound account's platform, once per account and game. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> applyRefund(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        Map<String, Object> account = user == null ? null : account(user, req);
        if (account == null) {
            return err(user == null ? "请先登录" : "该账号未绑定");
        }
        Map<String, Object> game = null;
        // account() matched this plat_id, which bind() records only for a seed platform, so the
        // platform is found.
        for (Object g : (List<?>) plat(req).get("games")) {
            if (((Map<?, ?>) g).get("gameid").equals(req.get("gameid"))) {
                game = (Map<String, Object>) g;
            }
        }
        if (game == null || !("1".equals(req.get("typeid")) || "2".equals(req.get("typeid")))) {
            return err(game == null ? "游戏不存在" : "请选择退款方案");
        }
        for (Map<String, Object> row : refunds) {
            if (row.get("uid").equals(user.get("uid")) && row.get("plat_id").equals(req.get("plat_id")) && row.get("plat_username").equals(req.get("plat_username"))
                    && row.get("gameid").equals(req.get("gameid")) && !"-1".equals(row.get("status"))) {
                return err("该游戏已申请过退款");
            }
        }
        refunds.add(row("id", String.valueOf(nextId++), "uid", user.get("uid"), "plat_id", req.get("plat_id"), "plat_username", req.get("plat_username"),
                "platname", account.get("platname"), "gameid", game.get("gameid"), "gamename", game.get("gamename"), "gameicon", game.get("gameicon"),
                "typeid", req.get("typeid"), "status", "1", "addtime", now(), "edittime", ""));
        return ok(null);
    }

    /** The platform's handling of a pending refund of that game: done (status 3) or refused (-1). */
    public synchronized boolean settleRefund(String gamename, boolean done) {
        for (Map<String, Object> row : refunds) {
            if ("1".equals(row.get("status")) && row.get("gamename").equals(gamename)) {
                row.put("status", done ? "3" : "-1");
                row.put("edittime", now());
                return true;
            }
        }
        return false;
    }

    /**
     * A blank or non-number amount reads as 0, which callers refuse.
     */
    private static int amount(String text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Moves coins from the user to a bound account: no more than the balance. */
    private Map<String, Object> transfer(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        Map<String, Object> account = user == null ? null : account(user, req);
        int amount = amount(req.get("amout"));
        if (account == null || amount <= 0 || amount > coins(user)) {
            return err(user == null ? "请先登录" : account == null ? "该账号未绑定" : amount <= 0 ? "请输入正确的金额" : "金币余额不足");
        }
        user.put("pingtaibi", coins(user) - amount);
        transfers.add(row("uid", user.get("uid"), "plat_id", req.get("plat_id"), "plat_username", req.get("plat_username"),
                "amout", String.valueOf(amount), "addtime", now(), "status", "3"));
        goldLog.add(row("uid", user.get("uid"), "type", "2", "jiapingtaibi", "-" + amount, "logtime", now(),
                "remark", "转移至" + account.get("platname") + "账号" + account.get("plat_username")));
        return ok(null);
    }

    /**
     * A top-up order (amount in yuan, type 1 Alipay / 2 WeChat), unpaid until paid() is told. Up to
     * seed "pay_sdk_max" yuan it is paid in the channel's app, above it on the web cashier ("jump").
     */
    private Map<String, Object> payGold(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        int amount = amount(req.get("amount"));
        if (user == null || amount <= 0 || !("1".equals(req.get("type")) || "2".equals(req.get("type")))) {
            return err(user == null ? "请先登录" : amount <= 0 ? "请输入正确的充值金额" : "请选择支付方式");
        }
        String no = "P" + nextId++;
        orders.add(row("no", no, "uid", user.get("uid"), "amount", amount, "paid", false));
        // e.g. with the default 1000, 1000 yuan is paid in the app and 1001 on the web cashier.
        if (amount > ((Number) seed.getOrDefault("pay_sdk_max", 1000L)).intValue()) {
            return ok(row("act", "jump", "pay_url", "http://127.0.0.1:" + getPort() + "/h5/pay?no=" + no));
        }
        return ok("1".equals(req.get("type")) ? row("act", "sdk", "version", "v2", "pay_str", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=平台币")
                : row("act", "sdk", "prepayid", no, "noncestr", UUID.randomUUID().toString(), "timestamp", now()));
    }

    /** The number of the newest top-up order. */
    public synchronized String lastOrder() {
        return (String) orders.get(orders.size() - 1).get("no");
    }

    /** The payment channel's notice that an order is paid: credits its coins, once. */
    public synchronized boolean paid(String no) {
        for (Map<String, Object> order : orders) {
            // A second notice for the same order credits nothing.
            if (order.get("no").equals(no) && !(Boolean) order.get("paid")) {
                order.put("paid", true);
                for (Map<String, Object> user : users.values()) {
                    if (user.get("uid").equals(order.get("uid"))) {
                        user.put("pingtaibi", coins(user) + (Integer) order.get("amount"));
                        goldLog.add(row("uid", user.get("uid"), "type", "1", "jiapingtaibi", "+" + order.get("amount"), "logtime", now(), "remark", "充值"));
                    }
                }
                return true;
            }
        }
        return false;
    }

    /** The user whose token the request carries, or null. */
    private Map<String, Object> userOf(Map<String, String> req) {
        String mobile = tokens.get(String.valueOf(req.get("token")));
        return mobile == null ? null : users.get(mobile);
    }

    // ---- game pages: games with genres, clients, pictures, news, containers, played games

    /** Game ids each user has played (downloaded), by uid, the latest first. */
    private final Map<String, List<String>> played = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private Map<String, Object> pages() {
        return (Map<String, Object>) seed.get("game_pages");
    }

    private String base() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private String fileBase() {
        return "http://127.0.0.1:" + fileServer.getLocalPort() + "/";
    }

    private Map<String, Object> game(String gameid) {
        for (Map<String, Object> g : list(pages(), "games")) {
            if (g.get("gameid").equals(gameid)) {
                return g;
            }
        }
        return null;
    }

    /** A game as the lists show it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> row(Map<String, Object> g) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"gameid", "gamename", "pingfen", "is_tui", "game_summary"}) {
            row.put(key, g.get(key));
        }
        row.put("gameicon", base() + "img/icon" + g.get("gameid") + ".png");
        row.put("pic", base() + "img/pic" + g.get("gameid") + ".png");
        List<String> names = new ArrayList<>();
        for (Map<String, Object> genre : list(pages(), "genres")) {
            if (((List<String>) g.get("genres")).contains(genre.get("genre_id"))) {
                names.add((String) genre.get("genre_name"));
            }
        }
        row.put("genre_str", String.join("|", names));
        // The lowest discount compared as numbers ("8.5" before "10"); a game without clients
        // shows "10".
        row.put("discount", list(g, "clients").stream().map(c -> (String) c.get("discount")).min(Comparator.comparingDouble(Double::parseDouble)).orElse("10"));
        return row;
    }

    /** Games of a genre (genre_id) or name (kw), hot first or newest first (orderby "new"), a page at a time. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gamelist(Map<String, String> req) {
        String genre = req.get("genre_id");
        String kw = req.get("kw");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : list(pages(), "games")) {
            if ((genre == null || genre.isEmpty() || ((List<String>) g.get("genres")).contains(genre))
                    && (kw == null || ((String) g.get("gamename")).contains(kw))) {
                found.add(g);
            }
        }
        if ("new".equals(req.get("orderby"))) {
            found.sort(Comparator.comparing((Map<String, Object> g) -> (String) g.get("addtime")).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : cut(found, req, ((Number) pages().get("page_size")).intValue())) {
            rows.add(row(g));
        }
        return ok(rows);
    }

    private List<Map<String, Object>> news(Map<String, Object> g) {
        List<Map<String, Object>> news = new ArrayList<>();
        for (Map<String, Object> n : list(g, "news")) {
            Map<String, Object> item = new LinkedHashMap<>(n);
            item.put("url", base() + "h5/news?game=" + g.get("gameid") + "&n=" + news.size());
            news.add(item);
        }
        return news;
    }

    /** A game's page: the game, its clients (download_url on this server, "" where there is none), news, related games and whether the user has a verified bound account. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gameInfo(String gameid, Map<String, Object> user) {
        Map<String, Object> g = game(gameid);
        if (g == null) {
            return err("游戏不存在");
        }
        Map<String, Object> base = row(g);
        base.put("game_description", g.get("game_description"));
        for (int i = 1; i <= ((Number) g.get("shots")).intValue(); i++) {
            base.put("screenshot" + i, base() + "img/shot" + gameid + "_" + i + ".png");
        }
        if (g.containsKey("video")) {
            base.put("video_pic", base() + "img/video" + gameid + ".png");
            base.put("video_url", base() + "video/" + gameid + ".mp4");
        }
        List<Map<String, Object>> clients = new ArrayList<>();
        for (Map<String, Object> c : list(g, "clients")) {
            Map<String, Object> client = new LinkedHashMap<>(c);
            String file = (String) client.remove("file");
            // The file path starts with "/", as download() looks it up; fileBase() already ends in
            // one.
            client.put("download_url", file.isEmpty() ? "" : fileBase() + file.substring(1));
            client.put("plat_icon", base() + "img/plat.png");
            clients.add(client);
        }
        List<Map<String, Object>> related = new ArrayList<>();
        for (Map<String, Object> other : list(pages(), "games")) {
            if (other != g && related.size() < 6 && !Collections.disjoint((List<String>) other.get("genres"), (List<String>) g.get("genres"))) {
                related.add(row(other));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("base", base);
        info.put("gameclientslist", clients);
        info.put("news_list", news(g));
        info.put("gamelist", related);
        info.put("hasbound", bound.stream().anyMatch(b -> user != null && b.get("uid").equals(user.get("uid")) && "2".equals(b.get("status"))) ? 1 : 0);
        return ok(info);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> gameContainer(String id) {
        for (Map<String, Object> c : list(pages(), "containers")) {
            if (c.get("container_id").equals(id)) {
                List<Map<String, Object>> games = new ArrayList<>();
                for (String gameid : (List<String>) c.get("games")) {
                    games.add(row(game(gameid)));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", c.get("title"));
                data.put("pic", base() + "img/container" + id + ".png");
                data.put("gamelist", games);
                return ok(data);
            }
        }
        return err("合集不存在");
    }

    /**
     * The recommend tab (altebex): recommended games and the collections as slides; the best rated
     * and the newest of the games one can download; those with no client file yet as coming; the
     * collections as plaques 1-3; games sharing a genre with those the user played (else the
     * recommended ones); the genres with the most games first.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> choiceHomePage(Map<String, Object> user) {
        List<Map<String, Object>> slides = new ArrayList<>();
        List<Map<String, Object>> online = new ArrayList<>();
        List<Map<String, Object>> coming = new ArrayList<>();
        List<String> mine = user == null ? new ArrayList<>() : played.getOrDefault((String) user.get("uid"), new ArrayList<>());
        Set<String> liked = new HashSet<>();
        for (String id : mine) {
            liked.addAll((List<String>) game(id).get("genres"));
        }
        List<Map<String, Object>> like = new ArrayList<>();
        for (Map<String, Object> g : list(pages(), "games")) {
            boolean file = list(g, "clients").stream().anyMatch(c -> !"".equals(c.get("file")));
            (file ? online : coming).add(g);
            if ("1".equals(g.get("is_tui"))) {
                slides.add(Map.of("page_type", "gameinfo", "param", Map.of("gameid", g.get("gameid")), "pic", base() + "img/pic" + g.get("gameid") + ".png"));
            }
            if (mine.isEmpty() ? "1".equals(g.get("is_tui")) : !mine.contains(g.get("gameid")) && !Collections.disjoint(liked, (List<String>) g.get("genres"))) {
                like.add(row(g));
            }
        }
        Map<String, Object> plaques = new LinkedHashMap<>();
        for (Map<String, Object> c : list(pages(), "containers")) {
            Map<String, Object> plaque = Map.of("container_id", c.get("container_id"), "title", c.get("title"), "pic", base() + "img/container" + c.get("container_id") + ".png");
            slides.add(Map.of("page_type", "gamelist", "jump_target", c.get("container_id"), "pic", plaque.get("pic")));
            if (plaques.size() < 3) {
                plaques.put("position_" + (plaques.size() + 1), plaque);
            }
        }
        List<Map<String, Object>> genres = new ArrayList<>(list(pages(), "genres"));
        // Negated counts put the most games first; equal counts keep seed order, as List.sort is
        // stable.
        genres.sort(Comparator.comparing(genre -> -list(pages(), "games").stream().filter(g -> ((List<String>) g.get("genres")).contains(genre.get("genre_id"))).count()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("slider_list", slides);
        data.put("hot_list", rows(online, "pingfen"));
        data.put("table_plaque", plaques);
        data.put("newest_list", rows(online, "addtime"));
        data.put("reserve_list", rows(coming, "addtime"));
        data.put("more_like", like);
        data.put("hot_genre_list", genres);
        return ok(data);
    }

    /** The first four games by this key, highest first, as the lists show them. */
    private List<Map<String, Object>> rows(List<Map<String, Object>> games, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        games.stream().sorted(Comparator.comparing((Map<String, Object> g) -> Double.parseDouble((String) g.get(key))).reversed())
                .limit(4).forEach(g -> rows.add(row(g)));
        return rows;
    }

    /** Notes that the user downloaded (plays) a game. */
    private Map<String, Object> addGameLog(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        if (user == null) {
            return err("请先登录");
        }
        String gameid = req.get("gameid");
        if (game(gameid) == null) {
            return err("游戏不存在");
        }
        List<String> games = played.computeIfAbsent((String) user.get("uid"), k -> new ArrayList<>());
        // Replaying a game moves it to the front without a second entry.
        games.remove(gameid);
        games.add(0, gameid);
        return ok(null);
    }

    private Map<String, Object> myGame(Map<String, String> req) {
        Map<String, Object> user = userOf(req);
        if (user == null) {
            return err("请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String gameid : played.getOrDefault((String) user.get("uid"), new ArrayList<>())) {
            rows.add(row(game(gameid)));
        }
        return ok(rows);
    }

    /**
     * A client's file, all of it or the asked range ("bytes=from-" or "bytes=from-to"), slowly
     * enough to be paused. It is answered on a plain socket, since the download library reads the
     * length from a header named exactly "Content-Length", which HttpServer would send as
     * "Content-length".
     */
    private void download(Socket client) {
        try (Socket socket = client; OutputStream out = socket.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            // From "GET /path HTTP/1.1", the path, looked up in "files" as sent.
            String path = in.readLine().split(" ")[1];
            Matcher range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(line);
                    range = range.find() ? range : null;
                }
            }
            Object size = ((Map<?, ?>) pages().get("files")).get(path);
            int total = size == null ? 0 : ((Number) size).intValue();
            int from = range == null ? 0 : Integer.parseInt(range.group(1));
            // e.g. total 100000: "bytes=500-" sends 500 to 99999; a larger end is cut to 99999;
            // from 100000 gives 416.
            int to = range == null || range.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Integer.parseInt(range.group(2)));
            if (size == null || from > to) {
                out.write(("HTTP/1.1 " + (size == null ? "404 Not Found" : "416 Range Not Satisfiable") + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write(((range == null ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + total)
                    + "\r\nContent-Type: application/vnd.android.package-archive\r\nAccept-Ranges: bytes\r\nContent-Length: " + (to - from + 1)
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // 8 KiB every 150 ms, about 53 KiB a second.
            for (int at = from; at <= to; at += 8192) {
                byte[] chunk = new byte[Math.min(8192, to + 1 - at)];
                for (int i = 0; i < chunk.length; i++) {
                    // Byte n of a file is n mod 256, so a resumed range continues the same
                    // content.
                    chunk[i] = (byte) (at + i);
                }
                out.write(chunk);
                out.flush();
                Thread.sleep(150);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException | RuntimeException e) {
            // the client stopped reading (a paused or cancelled download), or sent no request
        }
    }

    /** The pictures: a small solid image each. */
    private void image(HttpExchange exchange) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, 0x3A8EE6);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static Map<String, Object> ok(Object data) {
        return reply("ok", "", data);
    }

    private static Map<String, Object> reply(String state, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", state);
        reply.put("msg", msg);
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
        // ISO-8859-1 maps each byte to one char, so file parts come back byte for byte.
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
            // The preamble and the closing "--" piece have no header end and are skipped.
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            // The -2 drops the CRLF before the next boundary.
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                // A random prefix keeps stored names apart; only word characters and dots stay,
                // e.g. "my pic.png" becomes "mypic.png".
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

    // ---- version check, home pages and the account platform's games, products and cards
    /** The latest version of the app, which a release changes. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> version() {
        return (Map<String, Object>) seed.get("version");
    }

    /** A new version of the app is released: get_version offers it to older apps, forced if asked. */
    public synchronized void release(int code, String name, boolean force) {
        seed.put("version", row("code", code, "version", name, "content", "修复了一些问题", "url", fileBase() + "download/app" + code + ".apk", "isforce", force ? 1 : 0));
    }

    private static int num(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** Points a product costs: none while it is free. */
    private static int cost(Map<String, Object> product) {
        return num(product.get("free")) == 1 ? 0 : num(product.get("need_integral"));
    }

    private static String type(Map<String, Object> product) {
        return product.containsKey("cid") ? "3" : "4";
    }

    private static String id(Map<String, Object> product) {
        return (String) product.getOrDefault("cid", product.get("unid"));
    }

    /** The genre names of a platform game. */
    @SuppressWarnings("unchecked")
    private String genres(String gameid) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> genre : list(pages(), "genres")) {
            if (((List<String>) find("dc_games", "gameid", gameid).get("genres")).contains(genre.get("genre_id"))) {
                names.add((String) genre.get("genre_name"));
            }
        }
        return String.join(" ", names);
    }

    /** A product as the lists show it. */
    private Map<String, Object> product(Map<String, Object> p) {
        Map<String, Object> row = row("type", type(p), type(p).equals("3") ? "cid" : "unid", id(p), "gameid", p.get("gameid"),
                "gamename", p.get("gamename"), "gameicon", base() + "img/dcicon" + p.get("gameid") + ".png", "title", p.get("title"),
                "pic", base() + "img/dc" + type(p) + "_" + id(p) + ".png", "free", num(p.get("free")), "need_integral", num(p.get("need_integral")));
        row.put("genre", genres((String) p.get("gameid")));
        return row;
    }

    /** Products of these types ("3,4"), of a game and with a keyword if given, in the asked order. */
    private List<Map<String, Object>> products(String types, String gameid, String kw, String orderby) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : seedList("accounts")) {
            if (types.contains(type(p)) && (gameid == null || gameid.equals(p.get("gameid")))
                    && (kw == null || ((String) p.get("gamename")).contains(kw) || ((String) p.get("title")).contains(kw))) {
                found.add(p);
            }
        }
        if ("new".equals(orderby)) {
            found.sort(Comparator.comparing((Map<String, Object> p) -> num(p.get("addtime"))).reversed());
        } else if ("paytotal".equals(orderby) || "sort".equals(orderby)) {
            found.sort(Comparator.comparing((Map<String, Object> p) -> num(p.get("paytotal"))).reversed());
        } else if ("need_integral".equals(orderby)) {
            found.sort(Comparator.comparing(GameServer::cost));
        } else if ("id".equals(orderby)) {
            found.sort(Comparator.comparing((Map<String, Object> p) -> Integer.parseInt(id(p))).reversed());
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : found) {
            rows.add(product(p));
        }
        return rows;
    }

    /** The asked page (from 1) of a list, size items each. */
    private static List<Map<String, Object>> cut(List<Map<String, Object>> all, Map<String, String> req, int size) {
        // Pages below 1 give the first; e.g. page 3, size 10 is items 20 to 29, empty past the
        // end.
        int from = Math.max(0, Integer.parseInt(req.getOrDefault("page", "1")) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The platform's games of a genre (genre_id), a first letter (kwszm) or a name (kw). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> dcGames(Map<String, String> req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : seedList("dc_games")) {
            if ((req.get("genre_id") == null || ((List<String>) g.get("genres")).contains(req.get("genre_id")))
                    && (req.get("kwszm") == null || req.get("kwszm").equals(g.get("letter")))
                    && (req.get("kw") == null || ((String) g.get("gamename")).contains(req.get("kw")))) {
                rows.add(row("gameid", g.get("gameid"), "gamename", g.get("gamename"), "gameicon", base() + "img/dcicon" + g.get("gameid") + ".png"));
            }
        }
        return rows;
    }

    private List<Map<String, Object>> banners() {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> b : seedList("banners")) {
            Map<String, Object> banner = new LinkedHashMap<>(b);
            banner.put("pic", base() + "img/banner" + banners.size() + ".png");
            banners.add(banner);
        }
        return banners;
    }

    /** The account home: banners, the daily game, products by what they are worth, and the games selling best. */
    private Map<String, Object> home() {
        List<Map<String, Object>> tuijian = new ArrayList<>(), zhide = new ArrayList<>(), zhongbang = new ArrayList<>(), remai = new ArrayList<>();
        // Needs at least 6 finished accounts in the seed (5 below), or the reply is err.
        for (Map<String, Object> p : products("4", null, null, "paytotal").subList(0, 6)) {
            tuijian.add(row("unid", p.get("unid"), "title", p.get("title"), "pic", p.get("pic")));
        }
        for (Map<String, Object> p : products("4", null, null, "need_integral").subList(0, 5)) {
            zhide.add(row("unid", p.get("unid"), "pic", p.get("pic"), "title", p.get("title"), "free", p.get("free"), "need_integral", p.get("need_integral")));
        }
        for (Map<String, Object> p : products("3", null, null, null)) {
            zhongbang.add(row("cid", p.get("cid"), "gameicon", p.get("gameicon"), "title", p.get("title")));
        }
        List<Map<String, Object>> games = new ArrayList<>(seedList("dc_games"));
        games.sort(Comparator.comparing((Map<String, Object> g) -> seedList("accounts").stream()
                .filter(p -> p.get("gameid").equals(g.get("gameid"))).mapToInt(p -> num(p.get("paytotal"))).sum()).reversed());
        for (Map<String, Object> g : games) {
            remai.add(row("gameid", g.get("gameid"), "gamename", g.get("gamename"), "pic", base() + "img/dcpic" + g.get("gameid") + ".png"));
        }
        return row("slider_list", banners(), "meiri", seed.get("meiri"), "tuijianlist", tuijian, "zhidelist", zhide, "zhongbanglist", zhongbang, "remailist", remai);
    }

    /** Game-page games, as the lists show them, that pass the test, in this order, at most max. */
    private List<Map<String, Object>> gameRows(java.util.function.Predicate<Map<String, Object>> test, Comparator<Map<String, Object>> order, int max) {
        List<Map<String, Object>> games = new ArrayList<>(list(pages(), "games"));
        if (order != null) {
            games.sort(order);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : games) {
            if (test.test(g) && rows.size() < max) {
                rows.add(row(g));
            }
        }
        return rows;
    }

    /** The category page: the newest games, the hot ones and each genre with its games. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> genreList() {
        List<Map<String, Object>> genres = new ArrayList<>();
        for (Map<String, Object> genre : list(pages(), "genres")) {
            genres.add(row("genre_id", genre.get("genre_id"), "genre_name", genre.get("genre_name"), "orderby", "",
                    "gamelist", gameRows(g -> ((List<String>) g.get("genres")).contains(genre.get("genre_id")), null, 6)));
        }
        return row("newlist", gameRows(g -> true, Comparator.comparing((Map<String, Object> g) -> (String) g.get("addtime")).reversed(), 6),
                "hotlist", gameRows(g -> "1".equals(g.get("is_tui")), null, 6), "genrelist", genres);
    }

    /** The cards of a game on a platform. */
    private List<Map<String, Object>> cards(Object gameid, Object platId) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> c : seedList("cards")) {
            if (c.get("gameid").equals(gameid) && c.get("plat_id").equals(platId)) {
                cards.add(row("cardid", c.get("cardid"), "cardname", c.get("cardname"), "cardcontent", c.get("cardcontent"), "youxiaoqi", c.get("youxiaoqi")));
            }
        }
        return cards;
    }

    private List<String> pics(String key) {
        return List.of(base() + "img/" + key + "_1.png", base() + "img/" + key + "_2.png");
    }

    /** A product's page: what it is, its game, its pictures, the game's cards and other finished accounts. */
    private Map<String, Object> productInfo(Map<String, String> req) {
        Map<String, Object> p = req.get("unid") != null ? find("accounts", "unid", req.get("unid")) : find("accounts", "cid", req.get("cid"));
        if (p == null) {
            return err("商品不存在");
        }
        Map<String, Object> game = find("dc_games", "gameid", (String) p.get("gameid"));
        List<Map<String, Object>> like = new ArrayList<>();
        for (Map<String, Object> other : products("4", null, null, null)) {
            if (other.get("gameid").equals(p.get("gameid")) && !other.get("unid").equals(p.get("unid")) && like.size() < 4) {
                like.add(row("unid", other.get("unid"), "pic", other.get("pic"), "title", other.get("title")));
            }
        }
        Map<String, Object> info = row("type", Integer.parseInt(type(p)), "free", num(p.get("free")), "need_integral", num(p.get("need_integral")),
                "gameinfo", row("gameid", p.get("gameid"), "gamename", p.get("gamename"), "platname", p.get("platname"), "plat_id", p.get("plat_id"),
                        "gamedes", game.get("gamedes"), "title", p.get("title"), "pics", pics("dc" + type(p) + "_" + id(p)), "linghaoliucheng", game.get("linghaoliucheng")),
                "cardlist", cards(p.get("gameid"), p.get("plat_id")), "list", like);
        if (type(p).equals("4")) {
            info.put("unkzinfo", row("title", p.get("title"), "pics", pics("dc4_" + id(p)), "cangettime", p.getOrDefault("cangettime", "")));
        }
        return ok(info);
    }

    /** The games with cards, one row a game and platform. */
    private List<Map<String, Object>> cardGames() {
        Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        for (Map<String, Object> c : seedList("cards")) {
            games.putIfAbsent(c.get("gameid") + "/" + c.get("plat_id"), row("gameid", c.get("gameid"), "plat_id", c.get("plat_id"),
                    "gameicon", base() + "img/dcicon" + c.get("gameid") + ".png", "gamename", c.get("gamename"), "genre", genres((String) c.get("gameid"))));
        }
        return new ArrayList<>(games.values());
    }

    /** A game's cards on a platform, with the game. */
    private Map<String, Object> cardGame(String gameid, String platId) {
        List<Map<String, Object>> cards = cards(gameid, platId);
        if (cards.isEmpty()) {
            return err("礼包不存在");
        }
        Map<String, Object> game = find("dc_games", "gameid", gameid);
        Map<String, Object> card = seedList("cards").stream().filter(c -> c.get("gameid").equals(gameid) && c.get("plat_id").equals(platId)).findFirst().get();
        return ok(row("gameinfo", row("gameid", gameid, "gamename", game.get("gamename"), "platname", card.get("platname"), "plat_id", platId,
                "gamedes", game.get("gamedes"), "pics", pics("card" + gameid)), "cardlist", cards));
    }
}
