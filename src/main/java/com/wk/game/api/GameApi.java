/*
 * Holds one context and the latest login, logout, pay and quit listeners in a singleton. init or
 * setContext must set the context first, because the requests and pages use it. initByUrl and
 * logout send Volley GET requests and report through the listener's internalDone, with either a
 * message or a GameException. login, pay and exit only store their listener and open a page;
 * getters give the stored listener to whoever handles the result later, and each new call replaces
 * the previous listener.
 */
package com.wk.game.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.wk.game.bean.InitBean;
import com.wk.game.bean.User;
import com.wk.game.bean.WkPayResult;
import com.wk.game.exception.GameException;
import com.wk.game.listener.OnInitListener;
import com.wk.game.listener.OnLoginListener;
import com.wk.game.listener.OnLogoutLisener;
import com.wk.game.listener.OnPayListener;
import com.wk.game.listener.OnQuitListener;
import com.wk.game.ui.DialogWebActivity;
import com.wk.game.ui.InitActivity;
import com.wk.game.util.WebUrls;
import com.wk.game.volley.MyVolley;

import org.json.JSONObject;

/**
 * Talks to the WK server: init and logout are requests; login, pay and exit are its web pages,
 * shown by DialogWebActivity, whose result URLs UrlHandler hands to the listeners kept here.
 * The server answers {"code":1,"msg":..,"data":..} on success and another code on failure.
 */
public class GameApi {
    /**
     * The server's success value for code; any other value is a failure.
     */
    private static final int CODE_SUCCESS = 1;
    private static final GameApi sInstance = new GameApi();

    private Context mContext;
    private OnLoginListener<User> mLoginListener;
    private OnLogoutLisener mLogoutListener;
    private OnPayListener<WkPayResult> mPayListener;
    private OnQuitListener mQuitListener;

    private GameApi() {
    }

    public static void init(Context context) {
        sInstance.mContext = context;
    }

    public static GameApi getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Asks the server for the SDK's URLs and configs; on success keeps them, answers the listener
     * and opens InitActivity.
     */
    public void initByUrl(String url, final OnInitListener listener, final GameInitConfig config) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InitBean bean;
                try {
                    // Malformed JSON fails here with the parser's text and code -1.
                    bean = new Gson().fromJson(response, InitBean.class);
                } catch (Exception e) {
                    listener.internalDone(new GameException(e.toString()));
                    return;
                }
                // A null bean (for example from an empty body), a non-success code or a missing
                // data part all fail; for null, the code is -1 and the message is "empty answer".
                if (bean == null || bean.getCode() != CODE_SUCCESS || bean.getData() == null) {
                    listener.internalDone(new GameException(bean == null ? -1 : bean.getCode(),
                            bean == null ? "empty answer" : bean.getMsg()));
                    return;
                }
                // Saved before the listener is answered, so a listener that reads DBApi sees the
                // new URLs; the app id comes from the config, not from the server.
                DBApi.getInstance().saveInitData(mContext, bean.getData());
                DBApi.getInstance().saveAppId(mContext, config.getAppid());
                listener.internalDone(bean.getMsg());
                // Opens InitActivity only after the listener has been told of success, with the
                // same config.
                InitActivity.loadInit(mContext, config);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors arrive with code -1 and the Volley error's text.
                listener.internalDone(new GameException(String.valueOf(error)));
            }
        });
        MyVolley.getRequestQueue().add(request);
    }

    public void login(OnLoginListener<User> listener) {
        mLoginListener = listener;
        DialogWebActivity.login(mContext);
    }

    public OnLoginListener<User> getLoginListener() {
        return mLoginListener;
    }

    /** The login window was closed without a result. */
    public void cancelLogin() {
        // Clears DialogWebActivity's static login flag before the listener hears of the cancel.
        DialogWebActivity.mIsLoginStatus = false;
        if (mLoginListener != null) {
            mLoginListener.onLoginCancel();
        }
    }

    public void setOnLoginoutListener(OnLogoutLisener listener) {
        mLogoutListener = listener;
    }

    public OnLogoutLisener getLogoutListener() {
        return mLogoutListener;
    }

    /** Opens the pay page with the request's parameters. */
    public void pay(String param, OnPayListener<WkPayResult> listener) {
        mPayListener = listener;
        String url = WebUrls.getPayUrl(mContext);
        // Adds param with & if the pay URL already has a query, else with ?: "pay?a=1" with "b=2"
        // gives "pay?a=1&b=2", and "pay" gives "pay?b=2".
        DialogWebActivity.loadUrl(mContext, url + (url.contains("?") ? "&" : "?") + param);
    }

    public OnPayListener<WkPayResult> getPayListener() {
        return mPayListener;
    }

    /** Ends the saved token's session on the server and forgets it. */
    public void logout(final OnLogoutLisener listener) {
        // Captured once, so the response clears the token in the same context even if setContext
        // is called in the meantime.
        final Context context = mContext;
        String url = WebUrls.getLogoutUrl(context);
        // The saved appid and token are added as query parameters, joined the same way as in pay.
        url += (url.contains("?") ? "&" : "?") + "appid=" + DBApi.getInstance().readAppId(context)
                + "&token=" + DBApi.getInstance().readToken(context);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == CODE_SUCCESS) {
                        // The token is forgotten only when the server reports success; on any
                        // failure it stays saved.
                        DBApi.getInstance().clearToken(context);
                        listener.internalDone(json.optString("msg"));
                    } else {
                        listener.internalDone(new GameException(json.optInt("code"), json.optString("msg")));
                    }
                } catch (Exception e) {
                    listener.internalDone(new GameException(e.toString()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.internalDone(new GameException(String.valueOf(error)));
            }
        });
        MyVolley.getRequestQueue().add(request);
    }

    /** Opens the exit page; its result reaches the listener. */
    public void exit(OnQuitListener listener) {
        mQuitListener = listener;
        DialogWebActivity.exit(mContext);
    }

    public OnQuitListener getQuitListener() {
        return mQuitListener;
    }
}
