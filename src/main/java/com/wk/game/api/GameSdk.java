/*
 * Static entry point that a game calls to set up the SDK, then log in, check or read the login
 * token, pay, log out and quit. setConfig must run first: it stores the shared static config and
 * context and initializes MyVolley, ResourceHelper and GameApi. setOnInitLisenter then builds the
 * init URL and passes it to GameApi. Most later calls first check isInited. If it fails they hand
 * a GameException to the listener instead of throwing. Otherwise they read state through DBApi or
 * delegate to GameApi, which reports back on the same listener.
 */
package com.wk.game.api;

import android.content.Context;

import com.wk.game.bean.PayRequest;
import com.wk.game.bean.TokenInfo;
import com.wk.game.bean.User;
import com.wk.game.bean.WkPayResult;
import com.wk.game.exception.GameException;
import com.wk.game.listener.OnCheckLoginListener;
import com.wk.game.listener.OnGetTokenInfoListener;
import com.wk.game.listener.OnInitListener;
import com.wk.game.listener.OnLoginListener;
import com.wk.game.listener.OnLogoutLisener;
import com.wk.game.listener.OnPayListener;
import com.wk.game.listener.OnQuitListener;
import com.wk.game.util.InitUrlBuilder;
import com.wk.game.util.PayParamBuilder;
import com.wk.game.util.ResourceHelper;
import com.wk.game.util.SystemUtils;
import com.wk.game.volley.MyVolley;

public class GameSdk {
    /**
     * Created when the class loads. getInstace and setConfig both return this same instance.
     */
    private static GameSdk api = new GameSdk();
    /**
     * Static and shared by every call. Only setConfig assigns it, so it stays null until setConfig
     * runs.
     */
    private static GameInitConfig mConfig;

    /**
     * Set by setConfig from the config's app context. sdkResume also sets it, but only while it is
     * still null.
     */
    private static Context mContext;

    private GameSdk() {
    }

    public static GameInitConfig getConfig() {
        return mConfig;
    }

    /**
     * Returns the shared instance without checking that setConfig has run, so callers depend on
     * each method's own isInited check.
     */
    public static GameSdk getInstace() {
        if (api == null) {
            throw new IllegalStateException(ResourceHelper.getString("no_inited"));
        } else {
            return api;
        }
    }

    /**
     * Also returns false when a context is held but its getApplicationContext() returns null.
     */
    private static boolean hasContext() {
        if (mContext == null || mContext.getApplicationContext() == null) {
            return false;
        }
        return true;
    }

    /**
     * All three conditions must hold: a usable context, a config, and DBApi reporting its stored
     * URL as present.
     */
    private boolean isInited() {
        return hasContext() && mConfig != null && !DBApi.getInstance().isUrlEmpty(mContext);
    }

    /**
     * The config must be non-null. The context is stored before it is tested, so a config without
     * a usable context still leaves mConfig and mContext assigned when the IllegalStateException
     * is thrown.
     */
    public static GameSdk setConfig(GameInitConfig config) {
        mConfig = config;
        mContext = config.getAppContext();
        if (hasContext()) {
            Context context = mContext.getApplicationContext();
            MyVolley.init(context);
            ResourceHelper.init(context);
            // GameApi receives the context as configured, while MyVolley and ResourceHelper get
            // its application context.
            GameApi.init(mContext);
        } else {
            throw new IllegalStateException(ResourceHelper.getString("no_inited"));
        }
        return api;
    }

    /**
     * Builds the error but does not throw it. Every caller passes it to its listener's
     * internalDone.
     */
    private GameException showNoInitedError() {
        return new GameException(ResourceHelper.getString("no_inited"));
    }

    /**
     * Reports false when no token is stored or the stored one has expired, and true when a token
     * is stored and isExpireVaild returns false. Before init, the listener gets a GameException.
     */
    public void checkLogin(OnCheckLoginListener listener) {
        if (isInited()) {
            //检查缓存
            String token = DBApi.getInstance().readToken(mConfig.getAppContext());
            if (DBApi.getInstance().isValueEmpty(token)) {
                listener.internalDone(false);
            } else {
                boolean expired = DBApi.getInstance().isExpireVaild(mConfig.getAppContext());
                if (!expired) {
                    listener.internalDone(true);
                } else {
                    listener.internalDone(false);
                }
            }
        } else {
            listener.internalDone(showNoInitedError());
        }
    }

    public String getSdkVersion() {
        return SystemUtils.getSdkVersion();
    }

    public void getTokenInfo(OnGetTokenInfoListener listener) {
        if (isInited()) {
            // clearSpOverDue runs before the read, so the token read afterwards reflects whatever
            // it has cleared. checkLogin does not make this call.
            DBApi.getInstance().clearSpOverDue(mConfig.getAppContext());
            String token = DBApi.getInstance().readToken(mConfig.getAppContext());
            // A missing or empty token yields a "log in first" error rather than an empty
            // TokenInfo.
            if (DBApi.getInstance().isValueEmpty(token)) {
                listener.internalDone(new GameException("请先登录"));
            } else {
                // The returned TokenInfo carries only the stored token string.
                TokenInfo tokenInfo = new TokenInfo();
                tokenInfo.setToken(token);
                listener.internalDone(tokenInfo);
            }
        } else {
            listener.internalDone(showNoInitedError());
        }
    }

    public boolean isOpenLoginWindowCloseBtn() {
        return mConfig.getLoginWindowCloseBtn();
    }

    public void logout(OnLogoutLisener lisener) {
        if (isInited()) {
            String token = DBApi.getInstance().readToken(mConfig.getAppContext());
            // The local token check happens before GameApi is asked to log out, so a user with no
            // stored token gets an immediate error.
            if (DBApi.getInstance().isValueEmpty(token)) {
                lisener.internalDone(new GameException("请先登录"));
            } else {
                GameApi.getInstance().logout(lisener);
            }
        } else {
            lisener.internalDone(showNoInitedError());
        }
    }

    /**
     * Context丢失时重新设置
     */
    public void sdkResume(Context context) {
        // Each of the three references is replaced only when it is null, so a context that is
        // still present is never overwritten.
        if (mContext == null) {
            mContext = context;
        }

        if (GameApi.getInstance().getContext() == null) {
            GameApi.getInstance().setContext(context);
        }

        if (ResourceHelper.context == null) {
            ResourceHelper.init(context);
        }
    }

    /**
     * There is no isInited check here. The method reads mConfig and mContext directly, so
     * setConfig must have run first.
     */
    public <T> void setOnInitLisenter(OnInitListener lisener) {
        InitUrlBuilder builderUril = new InitUrlBuilder(mConfig);
        String initUrl = builderUril.build();

        String expires = DBApi.getInstance().readExPires(mContext);

        // The init URL is saved as the login URL only when no expiry value is stored. On a first
        // launch with nothing stored it is saved; once an expiry exists, the previously saved URL
        // is kept.
        if (DBApi.getInstance().isValueEmpty(expires)) {
            DBApi.getInstance().saveLoginUrl(mContext, initUrl);
        }
        //初始化sdk
        GameApi.getInstance().initByUrl(initUrl, lisener, mConfig);
    }

    public void setOnLoginLisener(OnLoginListener<User> lisener) {
        if (isInited()) {
            GameApi.getInstance().login(lisener);
        }
        else {
            lisener.internalDone(showNoInitedError());
        }
    }

    /**
     * Only registers the listener with GameApi, and does so even before init.
     */
    public void setOnLogoutLisener(OnLogoutLisener lisener) {
        GameApi.getInstance().setOnLoginoutListener(lisener);
    }

    public void setOnPayLisener(PayRequest payRequest, OnPayListener<WkPayResult> listener) {
        if (isInited()) {
            // Fields are checked in this order: uid, goods name, CP order id, money. Only the
            // first failure is reported. For example, a request with an empty uid and empty money
            // gets just the uid error. Goods id, role, server and custom data are not checked
            // here.
            if (DBApi.getInstance().isValueEmpty(payRequest.getUid())) {
                listener.internalDone(new GameException("Uid不能为空"));
            }
            else if (DBApi.getInstance().isValueEmpty(payRequest.getGoodsName())) {
                listener.internalDone(new GameException("商品名称不能为空"));
            }
            else if (DBApi.getInstance().isValueEmpty(payRequest.getCpOrderId())) {
                listener.internalDone(new GameException("开发商订单号不能为空"));
            }
            else if (DBApi.getInstance().isValueEmpty(payRequest.getMoney())) {
                listener.internalDone(new GameException("商品金额不能为空"));
            }
            else {
                // The request becomes a single parameter string built from the config, the request
                // and the app context, and that string is what GameApi.pay receives.
                PayParamBuilder builder = new PayParamBuilder(mConfig, payRequest);
                String param = builder.build(mConfig.getAppContext());
                GameApi.getInstance().pay(param, listener);
            }
        } else {
            listener.internalDone(showNoInitedError());
        }
    }

    public void setOnQuitListener(OnQuitListener lisener) {
        if (isInited()) {
            GameApi.getInstance().exit(lisener);
        } else {
            lisener.internalDone(showNoInitedError());
        }
    }
}
