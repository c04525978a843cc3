// Stand-in for the app's backend server (the real one cannot be had): a small HTTP server on a loopback port that stores what the app sends and answers from it.
package com.bellator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. {@link #start()} binds 127.0.0.1 on a free port and returns the base URL
 * that goes into the system property {@code psc.server}; every request is answered with the app's
 * envelope {@code {"result","code","msg","data"}}, except the plain pages of the domain (help
 * manuals), which seed.json holds as texts keyed by their path ("help/launch.html").
 * <p>
 * A request path such as {@code /hxe_cashier/Merchant/getCityList} or {@code //SCMClientOrder/preOrder/}
 * becomes the key "Merchant/getCityList" / "SCMClientOrder/preOrder". Parameters come from the
 * query, a form body (nested {@code a[0][b]} names become objects and arrays), a multipart body
 * (file parts are counted, not kept) or a JSON body. {@link Accounts} answers the account calls,
 * {@link Shop} the order, payment and favourite rules, {@link Printers} the print settings,
 * {@link Store} everything else from its collections and seed.json.
 */
public class Backend {

    /** Path segments dropped in front of the controller, as the app's URL constants use them. */
    private static final List<String> PREFIXES = Arrays.asList("hxe_cashier", "rest", "index.php");

    final Store store;
    final Accounts accounts;
    final Shop shop;
    final Rewards rewards;
    final Org org;
    final Printers printers;
    private HttpServer server;
    private ExecutorService executor;
    private String base = "";

    public Backend() {
        JsonObject seed;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        store = new Store(seed);
        accounts = new Accounts(store);
        shop = new Shop(store);
        rewards = new Rewards(store, Store.obj(seed, "partner"));
        org = new Org(store);
        printers = new Printers(store);
    }

    /** Starts the server (once) and returns its base URL "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        if (server != null) {
            return base;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return base;
    }

    // ------------------------------------------------------------------ test hooks

    /** True while a request is being answered. */
    public boolean busy() {
        return ((java.util.concurrent.ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    /** The last login code sent to this mobile (what the phone would show), or null. */
    public synchronized String lastCode(String mobile) {
        return accounts.codes.get(mobile);
    }

    /** Marks a token expired: requests carrying it get code 40001 until the app refreshes it. */
    public synchronized void expireToken(String token) {
        accounts.expire(token);
    }

    /** Sets the account balance of a user (created if the mobile never logged in). */
    public synchronized void setBalance(String mobile, double amount) {
        accounts.user(mobile, true).addProperty("amount", amount);
    }

    public synchronized double balance(String mobile) {
        JsonObject user = accounts.user(mobile, false);
        return user == null ? 0 : Store.dbl(user, "amount");
    }

    /** The supplier ships an order (done in the back office, not in this app): its status becomes delivery (待收货). */
    public synchronized void ship(String orderId) {
        shop.ship(store.find(Shop.ORDERS, orderId));
    }

    /** The stored user record (mobile, role, role_id, roles, amount), or null. */
    public synchronized JsonObject user(String mobile) {
        JsonObject user = accounts.user(mobile, false);
        return user == null ? null : user.deepCopy();
    }

    /** Copies of the records in a collection, e.g. "SCMClientAddress", "SCMClientOrder", "Merchant". */
    public synchronized List<JsonObject> records(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : store.coll(collection)) {
            out.add(rec.deepCopy());
        }
        return out;
    }

    /** Runs the stand-in alone: prints the base URL and serves until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println(new Backend().start());
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        // a plain page of the user's domain (the help manuals): seed text keyed by its path
        JsonElement page = store.seedData(ex.getRequestURI().getPath().substring(1));
        if (page != null && page.isJsonPrimitive()) {
            send(ex, "text/html; charset=utf-8", page.getAsString());
            return;
        }
        JsonObject envelope;
        try {
            Req r = parse(ex, readAll(ex.getRequestBody()));
            synchronized (this) {
                envelope = dispatch(r).toEnvelope();
            }
        } catch (Exception e) {
            e.printStackTrace();
            envelope = Reply.fail(500, "服务器错误：" + e).toEnvelope();
        }
        send(ex, "application/json; charset=utf-8", envelope.toString());
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        // one request per connection: the app's client (no retry) must not reuse one the server has dropped
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Reply dispatch(Req r) {
        Reply reply = accounts.handle(r);
        if (reply == null) {
            reply = rewards.handle(r);
        }
        if (reply == null) {
            reply = org.handle(r);
        }
        if (reply == null) {
            reply = shop.handle(r);
        }
        if (reply == null) {
            reply = printers.handle(r);
        }
        if (reply == null) {
            reply = store.handle(r);
        }
        return reply;
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        r.base = base;
        URI uri = ex.getRequestURI();
        // "//Controller/action" reaches us as authority "Controller" + path "/action"
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + (uri.getRawPath() == null ? "" : uri.getRawPath());
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segs.add(decode(s));
            }
        }
        while (segs.size() > 2 && PREFIXES.contains(segs.get(0))) {
            segs.remove(0);
        }
        if (uri.getRawQuery() != null) {
            parseForm(r.p, uri.getRawQuery());
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(r, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        r.p.add(e.getKey(), e.getValue());
                    }
                } else {
                    r.p.add("body", json);
                }
            }
        } else if (!text.isEmpty()) {
            parseForm(r.p, text);
        }
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            e.setValue(arrays(e.getValue()));
        }
        r.controller = segs.isEmpty() ? "" : segs.get(0);
        r.action = segs.size() > 1 ? segs.get(1) : "";
        if ("Gateway".equals(r.controller) && r.p.has("method")) {
            // JSON-RPC calls (OkHttpUtilRed): {"method":"a.B.c", ...} → "a.B/c"
            String method = r.str("method");
            int dot = method.lastIndexOf('.');
            r.controller = dot < 0 ? "Gateway" : method.substring(0, dot);
            r.action = method.substring(dot + 1);
        }
        r.key = r.controller + "/" + r.action;
        String token = r.str("token");
        r.token = !token.isEmpty() ? token : ex.getRequestHeaders().getFirst("token");
        if (r.token == null) {
            r.token = "";
        }
        return r;
    }

    private static void parseForm(JsonObject p, String raw) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            put(p, decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(Req r, byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = PART_NAME.matcher(headers);
            Matcher file = FILE_NAME.matcher(headers);
            if (file.find()) {
                r.files.add(file.group(1));
            } else if (name.find()) {
                put(r.p, name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static final Pattern BRACKET = Pattern.compile("\\[([^\\]]*)\\]");

    /** Puts a form value; "a[0][b]" goes into nested objects (turned into arrays later). */
    private static void put(JsonObject p, String name, String value) {
        int b = name.indexOf('[');
        if (b <= 0) {
            p.addProperty(name, value);
            return;
        }
        List<String> keys = new ArrayList<>();
        keys.add(name.substring(0, b));
        Matcher m = BRACKET.matcher(name.substring(b));
        while (m.find()) {
            keys.add(m.group(1));
        }
        JsonObject cur = p;
        for (int i = 0; i < keys.size() - 1; i++) {
            JsonElement next = cur.get(keys.get(i));
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                cur.add(keys.get(i), next);
            }
            cur = next.getAsJsonObject();
        }
        String last = keys.get(keys.size() - 1);
        cur.addProperty(last.isEmpty() ? String.valueOf(cur.size()) : last, value);
    }

    /** Objects whose keys are exactly "0".."n-1" become arrays. */
    private static JsonElement arrays(JsonElement e) {
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        boolean indexed = o.size() > 0;
        for (int i = 0; i < o.size() && indexed; i++) {
            indexed = o.has(String.valueOf(i));
        }
        if (indexed) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < o.size(); i++) {
                a.add(arrays(o.get(String.valueOf(i))));
            }
            return a;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            copy.add(en.getKey(), arrays(en.getValue()));
        }
        return copy;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request and reply

    enum TokenState { NONE, VALID, EXPIRED, UNKNOWN }

    /** One parsed request. */
    static class Req {
        String controller;
        String action;
        String key;
        JsonObject p = new JsonObject();
        String token;
        String base;
        List<String> files = new ArrayList<>();
        TokenState tokenState = TokenState.NONE;
        JsonObject user;

        String str(String name) {
            return Store.str(p, name);
        }

        /** Null when a user is known; otherwise the refusal the app's interceptors act on. */
        Reply needUser() {
            if (user != null) {
                return null;
            }
            if (tokenState == TokenState.EXPIRED) {
                return Reply.fail(40001, "登录已过期");
            }
            if (tokenState == TokenState.UNKNOWN) {
                return Reply.fail(40002, "登录信息无效");
            }
            return Reply.fail(40101, "请先登录");
        }
    }

    /** What a handler answers; becomes the envelope. */
    static class Reply {
        boolean result;
        int code;
        String msg;
        JsonElement data;

        static Reply ok(JsonElement data) {
            return ok(data, "操作成功");
        }

        static Reply ok(JsonElement data, String msg) {
            Reply r = new Reply();
            r.result = true;
            r.code = 200;
            r.msg = msg;
            r.data = data;
            return r;
        }

        static Reply fail(int code, String msg) {
            Reply r = new Reply();
            r.code = code;
            r.msg = msg;
            return r;
        }

        JsonObject toEnvelope() {
            JsonObject o = new JsonObject();
            o.addProperty("result", result);
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", data == null ? JsonNull.INSTANCE : data);
            return o;
        }
    }
}
