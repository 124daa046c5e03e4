/*
 * Records, in arrival order, what the KxyxSDK callbacks deliver to the game: text events for init,
 * login, logout, switch and release, pay beans in a separate list, and the latest user bean.
 * install must run before init so no early callback is missed. It also clears ShadowLog, so logs
 * only returns lines written after that point.
 */
package com.telrevo.thirdparty;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.PayStateBean;
import com.telrevo.bean.UserInfoMixBean;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The game's listeners on KxyxSDK, recording what reaches them; and what a stand-in logged. */
class GameListeners {
    /**
     * One string per callback, prefixed with its kind, e.g. "login 42_300" or "releaseFail error".
     */
    final List<String> events = new ArrayList<>();
    /**
     * May hold null entries, since a pay answer the SDK cannot map still reaches the listener as
     * null.
     */
    final List<PayStateBean> pays = new ArrayList<>();
    /**
     * Null until the first successful login or switch; each later one overwrites it.
     */
    UserInfoMixBean user;

    void install(KxyxSDK sdk) {
        ShadowLog.clear();
        sdk.setOnInitListener(new KxyxSDK.onInitListener() {
            public void onInitSuccess(String m) { events.add("init " + m); }
            // Only the code is recorded, so tests see "initFail 2" whatever the message.
            public void onInitFail(int c, String m) { events.add("initFail " + c); }
        });
        sdk.setOnLoginMixListener(new KxyxSDK.onLoginMixListener() {
            public void onSuccess(UserInfoMixBean b) { user = b; events.add("login " + b.getUid()); }
            public void onFail(String m) { events.add("loginFail " + m); }
        });
        sdk.setOnLogoutListener(new KxyxSDK.onLogoutListener() {
            public void onResponse() { events.add("logout"); }
        });
        sdk.setOnSwitchAccountListener(new KxyxSDK.onSwitchAccount() {
            public void onResponse(UserInfoMixBean b) { user = b; events.add("switch " + b.getUid()); }
        });
        sdk.setOnPayListener(new KxyxSDK.onPayListener() {
            public void onResponse(PayStateBean b) { pays.add(b); }
        });
        sdk.setOnReleaseAllResourseListener(new KxyxSDK.onReleaseAllResourseListener() {
            public void onReleaseSuccess(String m) { events.add("released " + m); }
            public void onReleaseFail(String m) { events.add("releaseFail " + m); }
        });
    }

    /**
     * Message texts of the ShadowLog entries with that tag, in the order they were logged.
     */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }
}
