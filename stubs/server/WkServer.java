/*
 * Stand-in for the WK SDK server (a sign-in and billing service, not rebuilt): a plain HTTP server
 * on this machine, in memory. It answers the SDK's init request, serves the login, pay and exit
 * pages, ends sessions on logout, and serves the app and html5 packages. start() points the SDK at
 * it through the system property kxyx.wk.url (replacing https://m.gamesdk.example) and registers
 * the platform stand-in's together_user_info route (WkRoutes). A page reports its result the way
 * the SDK reads it, by opening wksdk://ACTION?...; a runner plays a page by submitting its form
 * (follow) and handing the URL the page answers with to the page's WebViewClient.
 * Billing answers unpaid.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WkServer {
    public static class Account {
        public String id;
        public String username;
        public String password;
    }

    public static class Order {
        public String cpOrderId;
        public String uid;
        public String goodsName;
        public String money;
        /** 1 paid, 0 unpaid; nothing here pays an order. */
        public int status;
    }

    private static WkServer current;

    /** App ids the server knows; init fails for any other. */
    public final Set<String> appIds = new LinkedHashSet<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Signed-in sessions: token -> account. */
    public final Map<String, Account> tokens = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public String appVersion = "0";
    public int forceUpdate;
    public String html5Version = "0";
    public int displayStatus;
    public long tokenSeconds = 7 * 24 * 3600;

    private HttpServer http;
    private int port;

    public static synchronized WkServer start() throws Exception {
        if (current != null) {
            current.stop();
        }
        current = new WkServer();
        current.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        current.port = current.http.getAddress().getPort();
        current.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                current.serve(exchange);
            }
        });
        current.http.start();
        System.setProperty("kxyx.wk.url", current.baseUrl());
        if (PlatformServer.current() != null) {
            WkRoutes.register(PlatformServer.current(), current);
        }
        return current;
    }

    public static WkServer current() {
        return current;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("kxyx.wk.url");
    }

    public synchronized Account addAccount(String username, String password) {
        Account account = new Account();
        account.id = String.valueOf(10000 + accounts.size() + 1);
        account.username = username;
        account.password = password;
        accounts.put(username, account);
        return account;
    }

    public synchronized Account accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Opens url as a page's form submit would and gives the URL the page answers with. */
    public static String follow(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            return connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
        } finally {
            connection.disconnect();
        }
    }

    private synchronized void serve(HttpExchange exchange) {
        try {
            Map<String, String> q = new LinkedHashMap<>();
            PlatformServer.parse(exchange.getRequestURI().getRawQuery(), q);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/sdk/init")) {
                send(exchange, "application/json", init(q).toString().getBytes("UTF-8"));
            } else if (path.equals("/sdk/logout")) {
                JSONObject answer = tokens.remove(q.get("token")) != null
                        ? new JSONObject().put("code", 1).put("msg", "logout success")
                        : new JSONObject().put("code", 0).put("msg", "invalid token");
                send(exchange, "application/json", answer.toString().getBytes("UTF-8"));
            } else if (path.matches("/sdk/(login|pay|exit)") && !appIds.contains(q.get("appid"))) {
                redirect(exchange, path.substring("/sdk/".length()) + "?code=-1&msg="
                        + URLEncoder.encode("unknown appid", "UTF-8"));
            } else if (path.equals("/sdk/login")) {
                login(exchange, q);
            } else if (path.equals("/sdk/pay")) {
                pay(exchange, q);
            } else if (path.equals("/sdk/exit")) {
                if (q.containsKey("confirm")) {
                    boolean quit = "1".equals(q.get("confirm"));
                    redirect(exchange, "exit?code=" + (quit ? 1 : 0) + "&msg=" + (quit ? "quit" : "cancel"));
                } else {
                    page(exchange, "Quit the game?", "<input type=hidden name=appid value=" + q.get("appid") + ">"
                            + "<button name=confirm value=1>Quit</button><button name=confirm value=0>Stay</button>");
                }
            } else if (path.equals("/download/dist.zip")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(html5Version.getBytes("UTF-8"));
                    zip.closeEntry();
                }
                send(exchange, "application/zip", bytes.toByteArray());
            } else if (path.equals("/download/app.apk")) {
                send(exchange, "application/vnd.android.package-archive", ("app " + appVersion).getBytes("UTF-8"));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private JSONObject init(Map<String, String> q) throws Exception {
        if (!appIds.contains(q.get("appid"))) {
            return new JSONObject().put("code", 0).put("msg", "unknown appid");
        }
        String base = baseUrl();
        JSONObject data = new JSONObject()
                .put("loginUrl", base + "/sdk/login")
                .put("payUrl", base + "/sdk/pay")
                .put("logoutUrl", base + "/sdk/logout")
                .put("quitUrl", base + "/sdk/exit")
                .put("updateConfig", new JSONObject().put("version", appVersion)
                        .put("downloadUrl", base + "/download/app.apk").put("force", forceUpdate))
                .put("html5Config", new JSONObject().put("version", html5Version)
                        .put("downloadUrl", base + "/download/dist.zip").put("force", 0))
                .put("floatMenuConfig", new JSONObject().put("menuUrl", base + "/sdk/menu")
                        .put("displayStatus", displayStatus))
                .put("urlParam", new JSONObject().put("appid", q.get("appid")).put("cid", q.get("cid"))
                        .put("sdk_version", q.get("sdk_version")).put("app_version", q.get("app_version"))
                        .put("app_package_name", q.get("app_package_name")).put("os_name", q.get("os_name"))
                        .put("os_version", q.get("os_version")).put("device_resolution", q.get("device_resolution")));
        return new JSONObject().put("code", 1).put("msg", "init success").put("data", data);
    }

    private void login(HttpExchange exchange, Map<String, String> q) throws Exception {
        if (!q.containsKey("username")) {
            page(exchange, "Sign in", "<input type=hidden name=appid value=" + q.get("appid") + ">"
                    + "<input name=username><input name=password type=password><button>Sign in</button>");
            return;
        }
        Account account = accounts.get(q.get("username"));
        if (account == null || !account.password.equals(q.get("password"))) {
            redirect(exchange, "login?code=0&msg=" + URLEncoder.encode("wrong username or password", "UTF-8"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        long expires = System.currentTimeMillis() / 1000 + tokenSeconds;
        redirect(exchange, "login?token=" + token + "&expires=" + expires);
    }

    private void pay(HttpExchange exchange, Map<String, String> q) throws Exception {
        Account account = accountOf(q.get("token"));
        if (account == null) {
            redirect(exchange, "pay?code=-1&msg=" + URLEncoder.encode("not signed in", "UTF-8"));
            return;
        }
        Order order = orders.get(q.get("cp_order_id"));
        if (order == null) {
            order = new Order();
            order.cpOrderId = q.get("cp_order_id");
            order.uid = q.get("uid");
            order.goodsName = q.get("goods_name");
            order.money = q.get("money");
            orders.put(order.cpOrderId, order);
        }
        if (!q.containsKey("submit")) {
            page(exchange, "Pay " + order.money + " for " + order.goodsName,
                    "<input type=hidden name=appid value=" + q.get("appid") + ">"
                            + "<input type=hidden name=token value=" + q.get("token") + ">"
                            + "<input type=hidden name=cp_order_id value=" + order.cpOrderId + ">"
                            + "<button name=submit value=1>Pay</button>");
            return;
        }
        redirect(exchange, "pay?code=" + order.status + "&msg=" + (order.status == 1 ? "paid" : "unpaid"));
    }

    /** A page holding one form that submits to itself; it tells the SDK to show itself once loaded. */
    private void page(HttpExchange exchange, String title, String form) throws Exception {
        String html = "<!doctype html><html><body onload=\"location='wksdk://show'\"><h1>" + title
                + "</h1><form method=get>" + form + "</form></body></html>";
        send(exchange, "text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    private void redirect(HttpExchange exchange, String result) throws Exception {
        exchange.getResponseHeaders().set("Location", "wksdk://" + result);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void send(HttpExchange exchange, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
