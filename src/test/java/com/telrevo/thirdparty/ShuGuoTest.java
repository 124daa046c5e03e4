/*
 * Robolectric tests for platform 400. setUp sets the shuguo.appid system property, launches the
 * host, installs the recording listeners, calls init and then polls until the init answer arrives,
 * because these answers come back asynchronously. Tests answer the ShuGuo platform object's login,
 * switch and pay, wait with Await until the listeners hear back, and check the lines logged under
 * ShuGuoPlatform, ShuGuoUser and SGSDK. tearDown removes the property so it does not leak into
 * other tests run in the same JVM.
 */
package com.telrevo.thirdparty;

import android.content.Intent;
import android.content.res.Configuration;

import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.shuguo.sdk.verify.UToken;
import com.telrevo.KxyxApplication;
import com.telrevo.KxyxSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import support.Await;
import support.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Platform 400: KxyxSDK driving the ShuGuo SDK stand-in, whose app id the runner sets. */
@RunWith(RobolectricTestRunner.class)
public class ShuGuoTest {
    private HostActivity activity;
    private KxyxSDK sdk;
    private final GameListeners game = new GameListeners();
    private final ShuGuoPlatform shuguo = ShuGuoPlatform.getInstance();

    @Before
    public void setUp() throws Exception {
        // Must be set before init, because the app id becomes the game id (77).
        System.setProperty("shuguo.appid", "77");
        activity = HostActivity.launch("400");
        sdk = KxyxSDK.getInstance();
        game.install(sdk);
        sdk.init(activity);
        // Without this wait the assertions would race the init answer.
        Await.until(() -> !game.events.isEmpty());
    }

    @After
    public void tearDown() {
        System.clearProperty("shuguo.appid");
    }

    @Test
    public void initReportsSdkResultAndGameIdIsAppId() throws Exception {
        assertEquals(Arrays.asList("init init success"), game.events);
        assertEquals("77", sdk.getGameId());
        // With the property removed, a second init fails and the game gets code 2.
        System.clearProperty("shuguo.appid");
        sdk.init(activity);
        Await.until(() -> game.events.size() == 2);
        assertEquals("initFail 2", game.events.get(1));
    }

    @Test
    public void loginLogoutAndSwitchReachTheGame() throws Exception {
        sdk.login(activity);
        // Code 4 with a token counts as success: the game gets uid 9_400, and its game id is the
        // app id 77.
        shuguo.finishLogin(4, new UToken("9", "amy", "t9"));
        Await.until(() -> game.user != null);
        assertEquals("amy", game.user.getUsername());
        assertEquals("t9", game.user.getToken());
        assertEquals("77", game.user.getGameId());
        sdk.login(activity);
        // Code 5 is a failure, reported with the fixed text "login fail"; the switch that follows
        // reaches the switch listener, not login.
        shuguo.finishLogin(5, null);
        shuguo.switchAccount(new UToken("10", "cat", "t10"));
        // On this platform release reaches the game as a logout event.
        sdk.releaseAllResourse(activity);
        // Five events in all: init plus the four answers triggered above.
        Await.until(() -> game.events.size() == 5);
        assertEquals(Arrays.asList("init init success", "login 9_400", "loginFail login fail", "switch 10_400", "logout"), game.events);
    }

    @Test
    public void payGetsWholeNumbersAndNotifyUrlAndAnswersUnpaid() throws Exception {
        // Price, coin, level and vip are logged as whole numbers and buyNum is fixed at 1; the
        // game's notify URL is replaced by a fixed platform URL that ends in platform=400.
        sdk.pay(activity, "6", "gem", "60 gems", "O1", "http://game/notify", "S One", "Rob", "5", "r1", "p1", "100", "3", "2", "e1");
        assertEquals(Arrays.asList("pay price=6 buyNum=1 coin=100 level=3 vip=2 product=p1/gem/60 gems order=O1 role=r1/Rob server=5/S One"
                + " ext=e1 notify=http://www.sdk.payhub.example/api.php?m=public&a=together_send&platform=400"), GameListeners.logs("ShuGuoPlatform"));
        // Pay code 33 maps to code 2 with a fixed message; code 99 maps to a null bean.
        shuguo.finishPay(33, "unpaid");
        Await.until(() -> game.pays.size() == 1);
        assertEquals("2", game.pays.get(0).getCode());
        assertEquals("未付款", game.pays.get(0).getMsg());
        sdk.pay(activity, "6", "gem", "60 gems", "O2", "http://game/notify", "S One", "Rob", "5", "r1", "p1", "100", "3", "2", "e2");
        shuguo.finishPay(99, "?");
        Await.until(() -> game.pays.size() == 2);
        assertNull(game.pays.get(1));
        // 6.5 is not a whole number, so pay shows a toast and logs nothing, which leaves the log
        // at two lines.
        sdk.pay(activity, "6.5", "gem", "60 gems", "O3", "http://game/notify", "S One", "Rob", "5", "r1", "p1", "100", "3", "2", "e3");
        assertEquals("请重新检查充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(2, GameListeners.logs("ShuGuoPlatform").size());
    }

    @Test
    public void reportsSubmitRoleDataAndDropNonNumericIds() {
        // Create, upgrade, enter and quit map to submit types 2, 4, 3 and 5, and create logs money
        // 0 whatever its last argument. The upgrade with server "five" and the enter with money
        // "lots" are dropped without a log line.
        sdk.reportCreateRole("5", "S5", "r1", "Rob", "1", "x");
        sdk.reportUpgrade("5", "S5", "r1", "Rob", "2", "120");
        sdk.reportEnterGame("5", "S5", "r1", "Rob", "2", "130");
        sdk.reportQuitGame("5", "S5", "r1", "Rob", "2", "140");
        sdk.reportUpgrade("five", "S5", "r1", "Rob", "3", "150");
        sdk.reportEnterGame("5", "S5", "r1", "Rob", "3", "lots");
        assertEquals(Arrays.asList("submitExtraData type=2 server=5/S5 role=r1/Rob level=1 money=0",
                "submitExtraData type=4 server=5/S5 role=r1/Rob level=2 money=120",
                "submitExtraData type=3 server=5/S5 role=r1/Rob level=2 money=130",
                "submitExtraData type=5 server=5/S5 role=r1/Rob level=2 money=140"), GameListeners.logs("ShuGuoUser"));
    }

    @Test
    public void activityAndApplicationHooksReachSgsdk() {
        // Each hook should log under SGSDK in exactly this call order, and none of them logs under
        // BingheSdk.
        sdk.onStart();
        sdk.onResume(activity);
        sdk.onRestart();
        sdk.onPause();
        sdk.onStop();
        sdk.onNewIntent(new Intent());
        sdk.onRequestPermissionsResult(3, new String[0], new int[0]);
        sdk.onActivityResult(5, 1, null);
        sdk.onDestroy(activity);
        KxyxApplication app = (KxyxApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        assertEquals(Arrays.asList("onStart", "onResume", "onRestart", "onPause", "onStop", "onNewIntent",
                "onRequestPermissionResult 3", "onActivityResult 5 1", "onDestroy",
                "onAppCreate", "onAppConfigurationChanged", "onTerminate"), GameListeners.logs("SGSDK"));
        assertTrue(GameListeners.logs("BingheSdk").isEmpty());
    }
}
