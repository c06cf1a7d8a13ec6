package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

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
        http.createContext("/download/", this::download);
        http.createContext("/img/", this::image);
        http.setExecutor(Executors.newCachedThreadPool());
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
            case "game_genre":
                return ok(pages().get("genres"));
            case "gamelist":
                return gamelist(req);
            case "game_info":
                return gameInfo(req.get("gameid"));
            case "gamenews":
                return game(req.get("gameid")) == null ? err("游戏不存在") : ok(news(game(req.get("gameid"))));
            case "game_container":
                return gameContainer(req.get("container_id"));
            case "addgamelog":
                return addGameLog(req);
            case "mygame":
                return myGame(req);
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

    // ---- game pages (issue 6): games with genres, clients, pictures, news, containers, played games

    /** Game ids each user has played (downloaded), by uid, the latest first. */
    private final Map<String, List<String>> played = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private Map<String, Object> pages() {
        return (Map<String, Object>) seed.get("game_pages");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(Map<String, Object> from, String key) {
        return (List<Map<String, Object>>) from.get(key);
    }

    private String base() {
        return "http://127.0.0.1:" + getPort() + "/";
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
        int size = ((Number) pages().get("page_size")).intValue();
        int page = req.get("page") == null ? 1 : Integer.parseInt(req.get("page"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            rows.add(row(found.get(i)));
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

    /** A game's page: the game, its clients (download_url on this server, "" where there is none), news and related games. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> gameInfo(String gameid) {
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
            client.put("download_url", file.isEmpty() ? "" : base() + file.substring(1));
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

    /** The client files of the seed ("files": path → size), sent at a mirror's modest pace, from a Range start if asked. */
    private void download(HttpExchange exchange) throws IOException {
        Object size = ((Map<?, ?>) pages().get("files")).get(exchange.getRequestURI().getPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int total = size == null ? 0 : ((Number) size).intValue();
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
        if (size == null || from >= total) {
            exchange.sendResponseHeaders(size == null ? 404 : 416, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (total - 1) + "/" + total);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, total - from);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at < total; at += 8192) {
                byte[] chunk = new byte[Math.min(8192, total - at)];
                for (int i = 0; i < chunk.length; i++) {
                    chunk[i] = (byte) (at + i);
                }
                out.write(chunk);
                out.flush();
                Thread.sleep(150);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the client stopped reading (a paused or cancelled download)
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
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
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
