package com.wk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.content.Intent;
import android.webkit.WebView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.UserInfoMixBean;
import com.wk.game.ui.DialogWebActivity;
import com.wk.game.util.ResourceHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.PlatformServer;
import server.WkServer;
import support.Await;
import support.HostActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The runner's side of the WK tests: the two servers, the game's host, and the SDK's web pages. */
final class Wk {
    static WkServer wk;
    static HostActivity host;
    /** What the game's login listener got: the user id, or "fail " and the message. */
    static String loginResult;

    private Wk() {
    }

    /** Fresh servers (bob/pw signed up at WK; the game's WK app id known when knownApp) and a Platform 200 host. */
    static void start(boolean knownApp) throws Exception {
        PlatformServer.start();
        wk = WkServer.start();
        if (knownApp) {
            wk.appIds.add("1000000005");
        }
        wk.addAccount("bob", "pw");
        host = HostActivity.launch("200");
    }

    /** KxyxSDK.init as the game calls it; gives "ok MSG" or "fail MSG" once the answer is there. */
    static String init() throws Exception {
        final String[] got = new String[1];
        KxyxSDK.getInstance().setOnInitListener(new KxyxSDK.onInitListener() {
            @Override
            public void onInitSuccess(String message) {
                got[0] = "ok " + message;
            }

            @Override
            public void onInitFail(int code, String message) {
                got[0] = "fail " + message;
            }
        });
        KxyxSDK.getInstance().init(host);
        Await.until(() -> got[0] != null);
        return got[0];
    }

    /** The next started activity of that class, or null (other started activities are skipped). */
    static Intent started(Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(host).getNextStartedActivity();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    static <T extends Activity> T open(Class<T> cls) {
        Intent intent = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Presses that button of the dialog shown last (its click arrives through the main looper). */
    static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the page: submits its form with extra and hands the URL it answers with to its WebViewClient. */
    static void play(DialogWebActivity page, String extra) throws Exception {
        WebView web = page.findViewById(ResourceHelper.getViewId("dialog_web"));
        String result = WkServer.follow(shadowOf(web).getLastLoadedUrl() + extra);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
    }

    /** KxyxSDK.login; gives the login page it opens. */
    static DialogWebActivity openLogin() {
        loginResult = null;
        KxyxSDK.getInstance().setOnLoginMixListener(new KxyxSDK.onLoginMixListener() {
            @Override
            public void onSuccess(UserInfoMixBean bean) {
                loginResult = bean.getUid();
            }

            @Override
            public void onFail(String message) {
                loginResult = "fail " + message;
            }
        });
        KxyxSDK.getInstance().login(host);
        return open(DialogWebActivity.class);
    }

    /** Init, then bob signs in on the login page; gives the user id the game got. */
    static String login() throws Exception {
        init();
        play(openLogin(), "&username=bob&password=pw");
        Await.until(() -> loginResult != null);
        return loginResult;
    }
}
