/*
 * Built with Builder(context).commit(), which sets only the context. The app id, channel id and
 * close-button flag are set afterwards through setters and stay null or false until then. The
 * context is final; the other values can change after building.
 */
package com.wk.game.api;

import android.content.Context;

/**
 * What the game hands GameSdk.setConfig: its context, WK app id and channel id, and whether the
 * login window shows a close button.
 */
public class GameInitConfig {
    private final Context mAppContext;
    private String mAppid;
    private String mCid;
    private boolean mLoginWindowCloseBtn;

    private GameInitConfig(Builder builder) {
        mAppContext = builder.mContext;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public String getAppid() {
        return mAppid;
    }

    public void setAppid(String appid) {
        mAppid = appid;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public boolean getLoginWindowCloseBtn() {
        return mLoginWindowCloseBtn;
    }

    /**
     * Sets the flag that getLoginWindowCloseBtn returns.
     */
    public void LoginWindowCloseBtn(boolean show) {
        mLoginWindowCloseBtn = show;
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public GameInitConfig commit() {
            return new GameInitConfig(this);
        }
    }
}
