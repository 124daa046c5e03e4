/*
 * Stand-in for the MZB platform server (a game's server, not rebuilt): a plain HTTP server on this
 * machine, in memory, answering the api.php?m=..&a=.. routes the SDK calls. Every answer is
 * {"status":1|0,"info":..,"data":..}, as com.telrevo.http.HttpClient reads it. start() points the
 * SDK at it through the system property kxyx.platform.url.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlatformServer {
    public interface Route {
        /** Answers one call; params hold the query's m and a and the posted form. */
        JSONObject handle(Map<String, String> params) throws Exception;
    }

    public static class Account {
        public String username;
        public String password;
        public String nickname;
        public String headImg = "";
        public String mobile = "";
        public int backCoin;
        public int coin;
        public final List<Message> messages = new ArrayList<>();
        public final Map<String, String> giftCodes = new LinkedHashMap<>();
    }

    public static class Message {
        public String id;
        public String title;
        public String content;
        public boolean read;
    }

    public static class GiftBag {
        public String id;
        /** The game's name, shown before the gift's. */
        public String game = "";
        public String name;
        public String value;
        public String icon;
        public String claimTime;
    }

    public static class Order {
        public String orderSn;
        public String username;
        public String amount;
        public String way;
        public String goods;
        public long time;
        /** What get_order_status reports: unpaid until somebody pays it. */
        public int status;
    }

    private static PlatformServer current;

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<GiftBag> giftBags = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public String agreement = "User agreement of the platform";
    public String servicePhone = "400-000-0000";
    public String serviceQq = "10000";

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;
    private int port;

    /** Starts a fresh server on a free port of 127.0.0.1 and points the SDK at it. */
    public static synchronized PlatformServer start() throws Exception {
        if (current != null) {
            current.stop();
        }
        current = new PlatformServer();
        current.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        current.port = current.http.getAddress().getPort();
        current.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                current.serve(exchange);
            }
        });
        CoreRoutes.register(current);
        AccountRoutes.register(current);
        MineRoutes.register(current);
        PayRoutes.register(current);
        if (WkServer.current() != null) {
            WkRoutes.register(current, WkServer.current());
        }
        current.http.start();
        System.setProperty("kxyx.platform.url", current.baseUrl());
        return current;
    }

    public static PlatformServer current() {
        return current;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("kxyx.platform.url");
    }

    /** Registers the answer to api.php?m=M&a=A under "M/A". */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public synchronized Account addAccount(String username, String encryptedPassword) {
        Account account = new Account();
        account.username = username;
        account.password = encryptedPassword;
        account.nickname = username;
        accounts.put(username, account);
        return account;
    }

    /** The account that username and (encrypted) password name, or null. */
    public synchronized Account signedIn(Map<String, String> params) {
        Account account = accounts.get(params.get("username"));
        return account != null && account.password.equals(params.get("password")) ? account : null;
    }

    /** An account's phone as the server gives it: null when none is bound. */
    public static Object mobileOf(Account account) {
        return account.mobile.isEmpty() ? JSONObject.NULL : account.mobile;
    }

    public static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("status", 1).put("info", "ok").put("data", data == null ? JSONObject.NULL : data);
    }

    public static JSONObject fail(String info) throws Exception {
        return new JSONObject().put("status", 0).put("info", info);
    }

    private void serve(HttpExchange exchange) {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            parse(body.toString("UTF-8"), params);
            Route route = routes.get(params.get("m") + "/" + params.get("a"));
            JSONObject answer;
            synchronized (this) {
                answer = route == null ? fail("no such route") : route.handle(params);
            }
            byte[] bytes = answer.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    static void parse(String text, Map<String, String> into) throws Exception {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
