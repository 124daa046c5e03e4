// Stand-in for the Bing He SDK (sign-in and billing service, not available here). It keeps the
// listeners it is given and answers through them: a login is finished by the runner with
// finishLogin (as the SDK's login screen would), the floating menu's switch/logout by switchUser;
// payInit opens the pay screen and answers nothing itself: the runner finishes it with finishPay
// (one answer per order). Billing is not rebuilt: it answers unpaid, never paid. Every call is
// logged under the tag "BingheSdk" so that the runner can see what reached the SDK.
package com.binghe.sdk.tools;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.binghe.sdk.listener.MenleLoginListener;
import com.binghe.sdk.listener.MenleLogoutListener;
import com.binghe.sdk.listener.MenlePayListener;
import com.binghe.sdk.listener.MenleSwitchUserListerner;
import com.binghe.sdk.model.Goods;
import com.binghe.sdk.model.User;

public class BingheSdk {
    /** Tag of the floating view that bindService adds to the activity. */
    public static final String FLOAT_VIEW_TAG = "binghesdk_float_view";
    private static final String TAG = "BingheSdk";
    private static BingheSdk sInstance;

    private String mGameId;
    private boolean mShowFloatView;
    private MenleSwitchUserListerner mSwitchListener;
    private MenleLoginListener mLoginListener;
    private MenlePayListener mPayListener;
    private Goods mPayGoods;
    private User mUser;
    private TextView mFloatView;

    public static synchronized BingheSdk getInstance() {
        if (sInstance == null) {
            sInstance = new BingheSdk();
        }
        return sInstance;
    }

    public void setGameId(String gameId) {
        mGameId = gameId;
        Log.i(TAG, "setGameId " + gameId);
    }

    public void setIsShowFloatview(boolean show, MenleSwitchUserListerner listener) {
        mShowFloatView = show;
        mSwitchListener = listener;
        Log.i(TAG, "setIsShowFloatview " + show);
    }

    public void bindService(Activity activity) {
        if (!mShowFloatView) {
            return;
        }
        unbindService(activity);
        mFloatView = new TextView(activity);
        mFloatView.setTag(FLOAT_VIEW_TAG);
        mFloatView.setText("BH");
        mFloatView.setTextColor(Color.WHITE);
        mFloatView.setBackgroundColor(Color.rgb(0, 90, 160));
        activity.addContentView(mFloatView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Log.i(TAG, "bindService");
    }

    public void showFloatingView() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatingView() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    public void unbindService(Activity activity) {
        if (mFloatView != null && mFloatView.getParent() != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        mFloatView = null;
    }

    /** Opens the SDK's login screen; its answer comes from finishLogin. */
    public void loginInit(Activity activity, MenleLoginListener listener) {
        mLoginListener = listener;
        Log.i(TAG, "loginInit game " + mGameId);
    }

    /** The login screen's answer, as the runner gives it: 0 success (with the user), -1 failure, -2 cancel. */
    public void finishLogin(int code, String msg, User user) {
        MenleLoginListener listener = mLoginListener;
        mLoginListener = null;
        if (listener == null) {
            Log.w(TAG, "finishLogin without an open login screen");
            return;
        }
        if (code == 0) {
            mUser = user;
        }
        listener.callback(code, msg, user);
    }

    /** The floating menu's account item: type 0 logs the user out. */
    public void switchUser(int type, String msg) {
        if (type == 0) {
            mUser = null;
        }
        if (mSwitchListener != null) {
            mSwitchListener.callback(type, msg);
        }
    }

    /** Opens the SDK's pay screen for the order; its one answer comes from finishPay. */
    public void payInit(Activity activity, User user, Goods goods, MenlePayListener listener) {
        mPayListener = listener;
        mPayGoods = goods;
        Log.i(TAG, "payInit user=" + (user == null ? null : user.getUser_id()) + " " + goods);
    }

    /**
     * The pay screen's answer, as the runner gives it (-1 unpaid, -2 cancel); it closes the open
     * order. Billing is not rebuilt, so never paid (0).
     */
    public void finishPay(int code, String msg) {
        if (mPayListener == null) {
            throw new IllegalStateException("finishPay without an open pay screen");
        }
        if (code == 0) {
            throw new IllegalArgumentException("billing stand-in: never paid");
        }
        Log.i(TAG, "finishPay " + code + " " + mPayGoods);
        MenlePayListener listener = mPayListener;
        mPayListener = null;
        mPayGoods = null;
        listener.callback(code, msg);
    }

    /** Logs the signed-in user out: 0 when one was signed in, -1 when nobody was. */
    public void logout(Activity activity, MenleLogoutListener listener) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        boolean signedIn = mUser != null;
        mUser = null;
        listener.callback(signedIn ? 0 : -1, signedIn ? "logout success" : "not logged in");
    }

    public void collectUserGameInfo(String info) {
        Log.i(TAG, "collectUserGameInfo " + info);
    }
}
