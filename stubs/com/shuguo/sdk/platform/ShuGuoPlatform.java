// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here). It keeps the
// listener given to init and answers through it on the main thread: init succeeds (1) when
// SGSDK's app id is set (system property shuguo.appid) and fails (2) otherwise; a login is
// finished by the runner with finishLogin (as the SDK's login screen would: 4 success, 5 failure),
// an account switch from the SDK's menu with switchAccount; logout answers onLogout; pay opens the
// pay screen and answers nothing itself: the runner finishes it with finishPay (one answer per
// order). Billing is not rebuilt: it answers unpaid, never paid. Orders are logged under the tag
// "ShuGuoPlatform".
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
    private PayParams mPayOrder;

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

    /** Opens the SDK's pay screen for the order; its one answer comes from finishPay. */
    public void pay(Activity activity, PayParams params) {
        mPayOrder = params;
        Log.i(TAG, "pay " + params);
    }

    /**
     * The pay screen's answer, as the runner gives it (33 unpaid); it closes the open order.
     * Billing is not rebuilt, so never paid (10).
     */
    public void finishPay(final int code, final String msg) {
        if (mPayOrder == null) {
            throw new IllegalStateException("finishPay without an open pay screen");
        }
        if (code == 10) {
            throw new IllegalArgumentException("billing stand-in: never paid");
        }
        mPayOrder = null;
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
