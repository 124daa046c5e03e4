/*
 * Stand-in for ShareSDK's Platform (an outside sign-in service, not rebuilt): showUser opens the
 * sign-in and waits; the runner then answers as the service's screen would, through signIn, cancel
 * or fail, which reach the listener the SDK was given.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean waiting;

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Opens the service's sign-in for the user's own profile (account null). */
    public void showUser(String account) {
        waiting = true;
    }

    /** True while a sign-in is open and not answered. */
    public boolean isWaiting() {
        return waiting;
    }

    /** The runner signs in on the service's screen: the user's id, name and icon reach the listener. */
    public void signIn(String userId, String userName, String userIcon, String token) {
        db.userId = userId;
        db.userName = userName;
        db.userIcon = userIcon;
        db.token = token;
        HashMap<String, Object> result = new HashMap<>();
        result.put("id", userId);
        result.put("nickname", userName);
        if (answer() != null) {
            listener.onComplete(this, ACTION_USER_INFOR, result);
        }
    }

    public void cancel() {
        if (answer() != null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }

    public void fail(Throwable error) {
        if (answer() != null) {
            listener.onError(this, ACTION_USER_INFOR, error);
        }
    }

    private PlatformActionListener answer() {
        boolean open = waiting;
        waiting = false;
        return open ? listener : null;
    }
}
