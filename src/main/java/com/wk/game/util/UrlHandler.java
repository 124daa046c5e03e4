/*
 * Dispatches a URL opened by the SDK's web pages: anything not wksdk goes back into the WebView,
 * and a wksdk URL's host picks the action, whose code and msg parameters feed the GameApi listener
 * for that flow. Every action except show finishes the activity before its listener runs, and an
 * unknown wksdk action does nothing at all.
 */
package com.wk.game.util;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wk.game.api.DBApi;
import com.wk.game.api.GameApi;
import com.wk.game.bean.User;
import com.wk.game.bean.WkPayResult;
import com.wk.game.exception.GameException;
import com.wk.game.listener.OnPayListener;
import com.wk.game.listener.OnQuitListener;
import com.wk.game.ui.DialogWebActivity;

/**
 * Turns the URLs the WK pages open into SDK calls. A page reports with wksdk://ACTION?...:
 * show (the page has loaded), login (token, expires; or code and msg on failure),
 * pay (code: 1 paid, 0 unpaid; msg), exit (code 1 quits; msg), logout (the page signed out).
 * Any other URL is loaded in the page.
 */
public class UrlHandler {
    public static final String SCHEME = "wksdk";

    public static void handleUrl(String url, WebView view, Activity activity,
                                 OnPayListener<WkPayResult> payListener) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            view.loadUrl(url);
            return;
        }
        GameApi api = GameApi.getInstance();
        String action = uri.getHost();
        // A missing or non-numeric code becomes -1, because Integer.parseInt also throws
        // NumberFormatException on null.
        int code = parseInt(uri.getQueryParameter("code"));
        String msg = uri.getQueryParameter("msg");
        if ("show".equals(action)) {
            // Reveals the content view's first child; this assumes the content view has at least
            // one child.
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.getChildAt(0).setVisibility(View.VISIBLE);
        } else if ("login".equals(action)) {
            // The flag is reset on both the success and the failure path.
            DialogWebActivity.mIsLoginStatus = false;
            activity.finish();
            String token = uri.getQueryParameter("token");
            // No token means failure: the listener gets a GameException with the page's code and
            // msg, so an absent code arrives as -1.
            if (DBApi.getInstance().isValueEmpty(token)) {
                if (api.getLoginListener() != null) {
                    api.getLoginListener().internalDone(new GameException(code, msg));
                }
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("token", token);
            // A missing or malformed expires is stored as 0.
            json.addProperty("expires", parseLong(uri.getQueryParameter("expires")));
            // Gson fills User from a JsonObject, so User must map fields named token and expires.
            User user = new Gson().fromJson(json, User.class);
            // Saved before the listener runs, so its code can already read the token from DBApi.
            DBApi.getInstance().saveToken(activity, user.getToken(), user.getExpires());
            if (api.getLoginListener() != null) {
                api.getLoginListener().internalDone(user);
            }
        } else if ("pay".equals(action)) {
            activity.finish();
            WkPayResult result = new WkPayResult();
            // The raw code is passed on, 1 for paid and 0 for unpaid; a missing code arrives as -1
            // and still goes to onPaySuccess through internalDone.
            result.setCode(code);
            result.setPayResult(msg);
            OnPayListener<WkPayResult> listener = api.getPayListener();
            if (listener != null) {
                listener.internalDone(result);
            }
        } else if ("exit".equals(action)) {
            activity.finish();
            OnQuitListener listener = api.getQuitListener();
            if (listener == null) {
                return;
            }
            // Only 1 means quit; 0 or a missing code (-1) goes to onQuitFailure.
            if (code == 1) {
                listener.internalDone(msg);
            } else {
                listener.internalDone(new GameException(code, msg));
            }
        } else if ("logout".equals(action)) {
            // The token is cleared even when no logout listener is set.
            DBApi.getInstance().clearToken(activity);
            activity.finish();
            if (api.getLogoutListener() != null) {
                api.getLogoutListener().internalDone(msg);
            }
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
