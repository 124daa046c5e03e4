/*
 * Both entry points end in request, which runs the network call on a shared cached thread pool and
 * then posts one callback to the main looper. post first adds the account and password saved
 * through SpUtil to a copy of the caller's map. send does the blocking work: it rewrites the host,
 * form-encodes the map, posts it and returns the body as text. request then parses that text and
 * sorts it into success or failure.
 */
package com.telrevo.http;

import android.os.Handler;
import android.os.Looper;

import com.telrevo.util.SpUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form parameters to the platform server. The server answers {"status":1,"info":..,"data":..};
 * status 1 hands the whole answer to onSuccess, anything else hands info to onFail. Both come on
 * the main thread. The system property kxyx.platform.url, when set, replaces the scheme and host
 * of the platform URLs (https://platform.example).
 */
public class HttpClient {
    private static final String PLATFORM_HOST = "https://platform.example";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Like request, and carries the signed-in account so that the server knows the user.
     */
    public static void post(String url, Map<String, String> params, ValueCallBack callBack) {
        // Copying leaves the caller's map untouched; the saved values overwrite any username or
        // password key the caller passed.
        Map<String, String> all = new HashMap<>(params);
        all.put("username", (String) SpUtil.get("account", ""));
        all.put("password", (String) SpUtil.get("pass", ""));
        request(url, all, callBack);
    }

    /**
     * The callback runs on the main thread only after the whole exchange, and every path,
     * exceptions included, reaches it exactly once.
     */
    public static void request(final String url, final Map<String, String> params, final ValueCallBack callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                String error;
                try {
                    result = new JSONObject(send(url, params));
                    // Only status 1 yields a null error, so {"status":0,"info":"x"} fails with
                    // "x", and an answer without info still fails, with optString's empty default.
                    error = result.optInt("status") == 1 ? null : result.optString("info");
                } catch (Exception e) {
                    // Connection errors, timeouts, HTTP error statuses thrown by getInputStream
                    // and bodies that are not JSON all end here and reach onFail as the
                    // exception's text.
                    error = e.toString();
                }
                // The anonymous Runnable can only capture effectively final locals, hence these
                // copies.
                final JSONObject answer = result;
                final String info = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            callBack.onSuccess(answer);
                        } else {
                            callBack.onFail(info);
                        }
                    }
                });
            }
        });
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        String host = System.getProperty("kxyx.platform.url");
        if (host != null && url.startsWith(PLATFORM_HOST)) {
            url = host + url.substring(PLATFORM_HOST.length());
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as an empty value, "key=", rather than skipped.
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each give up after 10 seconds, which ends in onFail through request.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return bytes.toString("UTF-8");
    }
}
