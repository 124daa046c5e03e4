/*
 * Robolectric tests that launch a platform 300 host, install the recording listeners from
 * GameListeners on the KxyxSDK singleton and call init in setUp, so every test begins after init.
 * The tests then call the Bing He SDK object's finish and switch methods to answer the requests
 * KxyxSDK made. They check what reached the game's listeners (events, pays, user) and the lines
 * logged under the BingheSdk and SGSDK tags. Login must be answered before pay, role reports or
 * release, because those use the logged-in user id 42.
 */
package com.telrevo.thirdparty;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.view.View;

import com.binghe.sdk.model.User;
import com.binghe.sdk.tools.BingheSdk;
import com.telrevo.KxyxApplication;
import com.telrevo.KxyxSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import support.Await;
import support.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Platform 300: KxyxSDK driving the Bing He SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BingHeTest {
    private HostActivity activity;
    private KxyxSDK sdk;
    /**
     * Each test instance gets its own recorder, and install clears ShadowLog, so a test only sees
     * logs written since its own setUp.
     */
    private final GameListeners game = new GameListeners();
    /**
     * Obtained through getInstance; the tests call its finishLogin, finishPay and switchUser to
     * answer the requests that KxyxSDK started.
     */
    private final BingheSdk binghe = BingheSdk.getInstance();

    @Before
    public void setUp() {
        // The listeners are installed before init so that the delayed init report cannot be
        // missed.
        activity = HostActivity.launch("300");
        sdk = KxyxSDK.getInstance();
        game.install(sdk);
        sdk.init(activity);
    }

    private View floatView() {
        // Searches the whole window for the tag; it gives null when the floating view was never
        // added.
        return activity.getWindow().getDecorView().findViewWithTag(BingheSdk.FLOAT_VIEW_TAG);
    }

    /**
     * Drops the setGameId and collectUserGameInfo lines and keeps the payInit lines in logged
     * order, so the pay test can compare them whole.
     */
    private List<String> payLogs() {
        List<String> out = new ArrayList<>();
        for (String line : GameListeners.logs("BingheSdk")) {
            if (line.startsWith("payInit")) {
                out.add(line);
            }
        }
        return out;
    }

    /**
     * Starts a login and answers it at once with code 0 and user 42, which the game receives as
     * uid 42_300.
     */
    private void login() {
        sdk.login(activity);
        binghe.finishLogin(0, "ok", new User("42", "bob", "tk42"));
    }

    @Test
    public void initSetsGameIdAndFloatViewThenReportsAfterOneSecond() {
        assertTrue(GameListeners.logs("BingheSdk").contains("setGameId 100004"));
        assertEquals(View.VISIBLE, floatView().getVisibility());
        // At 900 ms no init report has arrived; another 200 ms takes the total to 1100 ms, past
        // the one-second delay, and only then does the success event appear.
        Await.pass(900);
        assertEquals(Collections.emptyList(), game.events);
        Await.pass(200);
        assertEquals(Arrays.asList("init init success"), game.events);
        assertEquals("20170627", sdk.getVersion());
    }

    @Test
    public void configTurnsFloatViewOffAndSetsItsGameId() {
        // This host's assets carry a config with BingHeGameId 100009 and BingHeShowFlowView false,
        // so init logs 100009 instead of 100004 and adds no floating view, even after onResume.
        NoFloatViewHost host = HostActivity.launch(NoFloatViewHost.class, "300");
        sdk.init(host);
        sdk.onResume(host);
        assertTrue(GameListeners.logs("BingheSdk").contains("setGameId 100009"));
        assertNull(host.getWindow().getDecorView().findViewWithTag(BingheSdk.FLOAT_VIEW_TAG));
    }

    /** A host whose packaged config turns Bing He's floating view off. */
    public static class NoFloatViewHost extends HostActivity {
        /**
         * Built on the first getAssets call and reused afterwards, so every read of the config
         * sees the same asset set.
         */
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            if (assets == null) {
                try {
                    // Writes a temporary zip that holds only assets/config.properties, in a form
                    // that ApkAssets can load as an extra package.
                    File apk = File.createTempFile("noflow", ".apk");
                    apk.deleteOnExit();
                    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                        zip.putNextEntry(new ZipEntry("assets/config.properties"));
                        zip.write("GameId=1001\nBingHeGameId=100009\nPlatform=300\nBingHeShowFlowView=false\n".getBytes("UTF-8"));
                    }
                    AssetManager.Builder builder = new AssetManager.Builder();
                    // The application's own asset packages are added first so its resources stay
                    // reachable; the temporary package is added after them.
                    for (ApkAssets a : getApplicationContext().getAssets().getApkAssets()) {
                        builder.addApkAssets(a);
                    }
                    assets = builder.addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
                } catch (IOException e) {
                    // getAssets cannot throw IOException, so a failure to write the zip stops the
                    // test as an unchecked error.
                    throw new IllegalStateException(e);
                }
            }
            return assets;
        }
    }

    @Test
    public void loginGivesPlatformUidAndFailuresReachOnFail() {
        login();
        // The uid is the Bing He user id joined to the platform id with an underscore.
        assertEquals("42_300", game.user.getUid());
        assertEquals("bob", game.user.getUsername());
        assertEquals("tk42", game.user.getToken());
        assertEquals("300", game.user.getPlatformId());
        // Code -1 passes the SDK's message on and code -2 is reported as cancle whatever the
        // message; switchUser with code 1 reaches no listener, while code 0 reaches the logout
        // listener.
        sdk.login(activity);
        binghe.finishLogin(-1, "wrong password", null);
        sdk.login(activity);
        binghe.finishLogin(-2, "closed", null);
        binghe.switchUser(1, "other");
        binghe.switchUser(0, "logout");
        assertEquals(Arrays.asList("login 42_300", "loginFail wrong password", "loginFail cancle", "logout"), game.events);
    }

    @Test
    public void payUsesLoggedInUserAndOrderAndMapsPayScreenAnswers() throws Exception {
        login();
        // The call without a trailing extra string logs cpExt=null; the next call has one more
        // argument, and its e2 is passed through.
        sdk.pay(activity, "6", "gem", "60 gems", "O1", "http://game/notify", "S One", "Rob", "s1", "r1", "p1", "100", "3", "1");
        binghe.finishPay(-1, "unpaid");
        sdk.pay(activity, "6", "gem", "60 gems", "O2", "http://game/notify", "S One", "Rob", "s1", "r1", "p1", "100", "3", "1", "e2");
        binghe.finishPay(-2, "closed");
        sdk.pay(activity, "6", "gem", "60 gems", "O3", "http://game/notify", "S One", "Rob", "s1", "r1", "p1", "100", "3", "1");
        binghe.finishPay(7, "?");
        // Each line takes user 42 from the login and game id 100004 from the config, along with
        // the server id s1 and the amount 6 given to pay.
        assertEquals(Arrays.asList("payInit user=42 orderSn=O1 gameId=100004 serverId=s1 amount=6 cpExt=null",
                "payInit user=42 orderSn=O2 gameId=100004 serverId=s1 amount=6 cpExt=e2",
                "payInit user=42 orderSn=O3 gameId=100004 serverId=s1 amount=6 cpExt=null"), payLogs());
        // Pay code -1 maps to code 0 with a fixed message and -2 maps to code 3; the unknown code
        // 7 still calls the listener, but with null.
        assertEquals(3, game.pays.size());
        assertEquals("0", game.pays.get(0).getCode());
        assertEquals("未付款", game.pays.get(0).getMsg());
        assertEquals("3", game.pays.get(1).getCode());
        assertNull(game.pays.get(2));
    }

    @Test
    public void createRoleSendsJsonWithLoggedInUser() {
        login();
        sdk.reportCreateRole("s1", "S One", "r1", "Rob", "1", "x");
        // The JSON holds the user, the game id and the server; the role id, name and level are not
        // sent.
        assertTrue(GameListeners.logs("BingheSdk").contains("collectUserGameInfo "
                + "{\"user_id\":\"42\",\"game_id\":\"100004\",\"game_server_id\":\"s1\",\"game_server_name\":\"S One\"}"));
    }

    @Test
    public void logoutCodesAndErrorsReachReleaseListener() {
        login();
        // The first release after login succeeds; the second, with nobody logged in, fails, and
        // the third, given the application context, fails too.
        sdk.releaseAllResourse(activity);
        sdk.releaseAllResourse(activity);
        sdk.releaseAllResourse(activity.getApplicationContext());
        assertEquals(Arrays.asList("login 42_300", "released logout success", "releaseFail error", "releaseFail error"), game.events);
    }

    @Test
    public void appHooksSkipShuGuo() {
        KxyxApplication app = (KxyxApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        app.onTerminate();
        sdk.onStart();
        sdk.onActivityResult(5, 1, null);
        // On this platform the application hooks and onStart log nothing under SGSDK; only
        // onActivityResult does.
        assertEquals(Arrays.asList("onActivityResult 5 1"), GameListeners.logs("SGSDK"));
    }
}
