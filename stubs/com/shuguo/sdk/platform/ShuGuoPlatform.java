// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here). It keeps the
// listener given to init and answers through it on the main thread: init succeeds (1) when
// SGSDK's app id is set (system property shuguo.appid) and fails (2) otherwise; a login is
// finished by the runner with finishLogin (as the SDK's login screen would: 4 success, 5 failure),
// an account switch from the SDK's menu with switchAccount; logout answers onLogout; billing always
// answers unpaid (33), other pay-screen outcomes come from finishPay. Orders are logged under the
// tag "ShuGuoPlatform".
package com.shuguo.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.shuguo.sdk.PayParams;
import com.shuguo.sdk.SGSDK;
import com.shuguo.sdk.verify.UToken;

public class ShuGuoPlatform {
    private static final String TAG = "ShuGuoPlatform";
    private static ShuGuoPlatform sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ShuGuoInitListener mListener;
    private boolean mLoginOpen;

    public static synchronized ShuGuoPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new ShuGuoPlatform();
        }
        return sInstance;
    }

    public void init(Activity activity, ShuGuoInitListener listener) {
        mListener = listener;
        mLoginOpen = false;
        final int appId = SGSDK.getInstance().getAppID();
        post(new Runnable() {
            @Override
            public void run() {
                if (appId > 0) {
                    mListener.onInitResult(1, "init success");
                } else {
                    mListener.onInitResult(2, "no app id configured");
                }
            }
        });
    }

    /** Opens the SDK's login screen; its answer comes from finishLogin. */
    public void login(Activity activity) {
        mLoginOpen = mListener != null;
        Log.i(TAG, "login");
    }

    /** The login screen's answer, as the runner gives it (4 success with the token, 5 failure). */
    public void finishLogin(final int code, final UToken token) {
        if (!mLoginOpen) {
            Log.w(TAG, "finishLogin without an open login screen");
            return;
        }
        mLoginOpen = false;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onLoginResult(code, token);
            }
        });
    }

    /** The SDK menu's account switch, to the user the runner gives. */
    public void switchAccount(final UToken token) {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onSwitchAccount(token);
            }
        });
    }

    public void logout() {
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onLogout();
            }
        });
    }

    /** Billing stand-in: records the order and answers unpaid (33). */
    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        finishPay(33, "unpaid");
    }

    /** The pay screen's answer, as the runner gives it; billing is not rebuilt, so never paid (10). */
    public void finishPay(final int code, final String msg) {
        if (code == 10) {
            throw new IllegalArgumentException("billing stand-in: never paid");
        }
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onPayResult(code, msg);
            }
        });
    }

    private void post(Runnable r) {
        if (mListener != null) {
            mHandler.post(r);
        }
    }
}
