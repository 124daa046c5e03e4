/*
 * Exercises the KxyxSDK calls a game makes on MZB outside the login screens: init and its
 * first-load report, role reports, logout, quit, config getters and the field checks of every pay
 * overload. Each test starts a PlatformServer and a bare game Activity, then reads the server's
 * recorded reports, SpUtil values and the answers its own listeners collect. Tests that count
 * listener answers register those listeners before making the calls.
 */
package com.telrevo.core;

import android.app.Activity;
import android.content.Intent;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.bean.ReportBean;
import com.telrevo.service.SDKService;
import com.telrevo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.PlatformServer;
import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** KxyxSDK on MZB (Platform=100) as the game calls it, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MzbCoreTest {
    private PlatformServer server;
    private Activity game;
    private KxyxSDK sdk;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = KxyxSDK.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Iterates under the server's monitor so the count is taken over a stable list while requests
     * may still be recorded.
     */
    private int reports(String action) {
        synchronized (server) {
            int n = 0;
            for (Map<String, String> report : server.reports) {
                n += action.equals(report.get("a")) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void initReportsFirstLoadOnceAndSucceedsAfterOneSecond() throws Exception {
        final List<String> inits = new ArrayList<>();
        sdk.setOnInitListener(new KxyxSDK.onInitListener() {
            @Override
            public void onInitSuccess(String message) {
                inits.add(message);
            }

            @Override
            public void onInitFail(int code, String message) {
                inits.add("fail " + message);
            }
        });
        sdk.init(game);
        // Waiting for isFirst shows the first-load report went out; the first report carries
        // game_id 1001.
        Await.until(() -> (Boolean) SpUtil.get("isFirst", false));
        assertEquals(1, reports("first_load"));
        assertEquals("1001", server.reports.get(0).get("game_id"));
        // init answers only after a second: there is no answer at 900 ms and a success at 1000 ms.
        Await.pass(900);
        assertTrue(inits.isEmpty());
        Await.pass(100);
        assertEquals("[init success]", inits.toString());

        // A second init sends no new first_load once isFirst is set, but still answers its
        // listener, giving two init answers.
        sdk.init(game);
        Thread.sleep(300);
        Await.pass(1000);
        assertEquals(1, reports("first_load"));
        assertEquals(2, inits.size());
    }

    @Test
    public void roleReportsReachServerAndAnswerListeners() throws Exception {
        sdk.init(game);
        // Reports go out under the account name saved in SpUtil, which must exist on the server
        // for them to succeed.
        server.addAccount("player01", "x");
        SpUtil.put("account", "player01");
        final List<Object> created = new ArrayList<>();
        final List<Object> upgraded = new ArrayList<>();
        sdk.setOnCreateRoleListener(new KxyxSDK.onCreateRoleListener() {
            @Override
            public void onSuccess(ReportBean reportBean) {
                created.add(reportBean);
            }

            @Override
            public void onFail(String message) {
                created.add(message);
            }
        });
        sdk.setOnUpgradeListener(new KxyxSDK.onUpgradeListener() {
            @Override
            public void onSuccess(ReportBean reportBean) {
                upgraded.add(reportBean);
            }

            @Override
            public void onFail(String message) {
                upgraded.add(message);
            }
        });
        sdk.reportCreateRole("s1", "Server 1", "r1", "Hero", "1", "ext");
        sdk.reportUpgrade("s1", "Server 1", "r1", "Hero", "2", "ext");
        Await.until(() -> created.size() == 1 && upgraded.size() == 1);
        // Successful ReportBeans carry err 0 and errMsg success.
        assertEquals(0, ((ReportBean) created.get(0)).getErr());
        assertEquals("success", ((ReportBean) upgraded.get(0)).getErrMsg());
        assertEquals(1, reports("rolecreate"));
        assertEquals(1, reports("upgrade"));
        // Every report except first_load carries the saved username and the game id.
        for (Map<String, String> report : server.reports) {
            if (!"first_load".equals(report.get("a"))) {
                assertEquals("player01", report.get("username"));
                assertEquals("1001", report.get("game_id"));
            }
        }

        // Switching the saved account to one the server lacks makes both reports fail, and each
        // onFail gets the server's message.
        SpUtil.put("account", "nobody");
        sdk.reportUpgrade("s1", "Server 1", "r1", "Hero", "3", "ext");
        sdk.reportCreateRole("s1", "Server 1", "r2", "Hero2", "1", "ext");
        Await.until(() -> upgraded.size() == 2 && created.size() == 2);
        assertEquals("用户不存在", upgraded.get(1));
        assertEquals("用户不存在", created.get(1));
    }

    @Test
    public void logoutClearsFlagsAddsSessionTimeAndStopsService() throws Exception {
        sdk.init(game);
        // The service is started as a login would start it, so logout has a service to stop.
        ServiceController<SDKService> service = Robolectric.buildService(SDKService.class).create().startCommand(0, 1);
        assertNotNull(SDKService.getInstance());
        final List<String> released = new ArrayList<>();
        sdk.setOnReleaseAllResourseListener(new KxyxSDK.onReleaseAllResourseListener() {
            @Override
            public void onReleaseSuccess(String message) {
                released.add(message);
            }

            @Override
            public void onReleaseFail(String message) {
                released.add("fail");
            }
        });
        SpUtil.put("isLogin", true);
        SpUtil.put("isAuto", true);
        // Example: TIME holds 300 and the session began 120 s ago, so logout should leave 420,
        // with up to 2 s allowed for the seconds rounding and the call itself.
        SpUtil.put("TIME", 300);
        LoginTracker.startTime = (int) (System.currentTimeMillis() / 1000) - 120;

        sdk.releaseAllResourse(game);

        assertFalse((Boolean) SpUtil.get("isLogin", true));
        assertFalse((Boolean) SpUtil.get("isAuto", true));
        int time = (Integer) SpUtil.get("TIME", 0);
        assertTrue("TIME " + time, time >= 420 && time <= 422);
        assertEquals(1, released.size());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(SDKService.class.getName(), stopped.getComponent().getClassName());
        // This test built the service itself, so it destroys it here.
        service.destroy();

        // Once the bind-phone notice was shown, logging out no longer adds the session to TIME.
        SpUtil.put("IS_NOTICED", true);
        // A fresh 120 s session: TIME must stay at the value the first logout left.
        LoginTracker.startTime = (int) (System.currentTimeMillis() / 1000) - 120;
        sdk.releaseAllResourse(game);
        assertEquals(time, SpUtil.get("TIME", 0));
    }

    @Test
    public void quitAnswersAtOnceAndGettersGiveConfig() {
        sdk.init(game);
        final List<String> quits = new ArrayList<>();
        sdk.setOnQuitListener(new KxyxSDK.onQuitListener() {
            @Override
            public void onQuitSucess(String message) {
                quits.add(message);
            }

            @Override
            public void onQuitFail(int code, String message) {
                quits.add("fail");
            }
        });
        // No quit call comes between, so setting the quit listener alone must produce the answer.
        assertEquals("[退出登录成功]", quits.toString());
        // Version, game id and channel id come from the SDK's config once init has run.
        assertEquals("2.1.7", sdk.getVersion());
        assertEquals("1001", sdk.getGameId());
        assertEquals("1", sdk.getChannelId());
    }

    /**
     * One pay overload as a lambda over the shared argument array, so the same cases can run
     * against each.
     */
    private interface Pay {
        void call(String[] a);
    }

    @Test
    public void everyPayOverloadChecksFieldsBeforeOpeningPay() {
        sdk.init(game);
        SpUtil.put("isLogin", true);
        final Activity c = game;
        // 0 amount, 1 goods name, 2 goods desc, 3 order, 4 notify url, 5 zone, 6 role name,
        // 7 server id, 8 role id, 9 product, 10 coins, 11 level, 12 vip, 13 ext
        Pay[] overloads = {
            a -> sdk.pay(c, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12]),
            a -> sdk.pay(c, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12], a[13]),
            a -> sdk.pay(c, a[0], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12], a[13]),
            a -> sdk.pay(c, a[0], a[3], a[4], a[5], a[6], a[7], a[8], a[9], a[10], a[11], a[12]),
        };
        // The first field each overload checks after the amount, and its message.
        int[] firstField = {1, 1, 3, 3};
        String[] firstMessage = {"请输入商品名称", "请输入商品名称", "请输入游戏支付订单号", "请输入游戏支付订单号"};
        // For each overload, empty, zero and negative amounts are refused first; then its first
        // checked field is blanked together with vip (12), so that field's message must win over
        // any later check, and overloads 1 and 2, which take ext, are also checked for it.
        for (int i = 0; i < overloads.length; i++) {
            for (String amount : new String[]{"", "0", "-1"}) {
                String[] args = valid();
                args[0] = amount;
                expectRefused(overloads[i], args, "请重新检查充值金额");
            }
            String[] args = valid();
            args[firstField[i]] = "";
            args[12] = "";
            expectRefused(overloads[i], args, firstMessage[i]);
            if (i == 1 || i == 2) {
                args = valid();
                args[13] = "";
                expectRefused(overloads[i], args, "请输入扩展参数");
            }
        }
    }

    /**
     * Arguments that pass every check, indexed as the list above the overloads.
     */
    private static String[] valid() {
        return new String[]{"6", "Gems", "60 gems", "G1", "http://game.example/notify", "Zone 1", "Hero", "s1", "r1",
                "p1", "100", "10", "0", "ext"};
    }

    /**
     * Resetting toasts keeps a stale message from passing; the call must then show the given toast
     * and the game must start no pay activity.
     */
    private void expectRefused(Pay pay, String[] args, String message) {
        ShadowToast.reset();
        pay.call(args);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
