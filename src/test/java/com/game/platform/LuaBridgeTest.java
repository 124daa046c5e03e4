package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.binghe.sdk.tools.BingheSdk;
import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import server.PlatformServer;
import support.Await;
import support.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Lua bridge (PlatformMzb): what the game's Lua calls, and what reaches Lua back. */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgeTest {
    /**
     * Created fresh by start; it stays null in tests that never call start, which stop checks for.
     */
    private PlatformServer server;
    private HostActivity game;

    private void start(String platform) throws Exception {
        // The server starts before initPlatform, so reports made during init reach it.
        server = PlatformServer.start();
        server.addAccount("player1", PasswordUtils.encrypt("secret1"));
        game = HostActivity.launch(platform);
        PlatformMzb.initPlatform(game);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        // Cleared after every test so the property set by the pay test does not leak into the next
        // one.
        System.clearProperty("shuguo.appid");
    }

    private static void awaitLua(final String call) throws Exception {
        // Matches the whole recorded line exactly, so the handle, the separators and the answer
        // text must all agree.
        Await.until(() -> Cocos2dxLuaJavaBridge.calls().contains(call));
    }

    /** The player signs in on the login screen the SDK opened. */
    private void signInOnScreen() throws Exception {
        // Building LoginActivity from the same intent the SDK started gives it whatever extras
        // that intent carries.
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ((TextView) view(login, "edit_account")).setText("player1");
        ((TextView) view(login, "edit_password")).setText("secret1");
        Thread.sleep(600); // at a player's pace: the screens drop a second tap within 500 ms
        view(login, "btn_login").performClick();
    }

    private static View view(Activity screen, String name) {
        // Resolves the id from its name at run time; an unknown name gives id 0 and a null view.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    @Test
    public void loginLogoutSwitchAccountAndExitAnswerLua() throws Exception {
        start("100");
        // Handles 11 to 14 tie each answer to its call; 11 and 14 are also checked as released
        // after answering.
        PlatformMzb.login(11);
        signInOnScreen();
        // MZB gives no token: the empty slot becomes "1"
        awaitLua("11 <- success|player1_100|1|100|player1|1001");
        assertTrue(Cocos2dxLuaJavaBridge.released().contains(11));

        PlatformMzb.logout(12);
        awaitLua("12 <- logout");
        // The default is true, so this passes only if logout stored false explicitly.
        assertFalse((Boolean) SpUtil.get("isLogin", true));

        // Switching account reopens the same login screen and answers like a fresh login.
        PlatformMzb.switchAccount(13);
        signInOnScreen();
        awaitLua("13 <- success|player1_100|1|100|player1|1001");

        PlatformMzb.exitGame(14);
        awaitLua("14 <- success");
        assertTrue(Cocos2dxLuaJavaBridge.released().contains(14));
    }

    @Test
    public void failedSdkLoginAnswersFaild() throws Exception {
        start("300");
        PlatformMzb.login(21);
        // The SDK's finishLogin drives the failure, and "faild" is the exact word that must reach
        // Lua.
        BingheSdk.getInstance().finishLogin(-1, "denied", null);
        awaitLua("21 <- faild");
    }

    @Test
    public void payAnswersBackWhateverTheState() throws Exception {
        // Set before start so that initPlatform can read it.
        System.setProperty("shuguo.appid", "1001");
        start("400");
        PlatformMzb.pay(31, "order-1", "6", "42_400", "hero", "1", "server 1", "gems", "6", "2", "0", "");
        // the player leaves ShuGuo's pay screen unpaid
        ShuGuoPlatform.getInstance().finishPay(33, "unpaid");
        // Handle 31 gets "back" even though the player never paid.
        awaitLua("31 <- back");
    }

    @Test
    public void submitLoginInfoReportsRoleDataByAction() throws Exception {
        start("100");
        // Waits for the one report sent during start, so before counts only the role reports that
        // follow.
        Await.until(() -> server.reports.size() == 1);
        SpUtil.put("account", "player1");
        int before = server.reports.size();
        PlatformMzb.submitLoginInfo("createRole", "7", "hero", "1", "server 1", "1");
        PlatformMzb.submitLoginInfo("levelUp", "7", "hero", "1", "server 1", "12");
        PlatformMzb.submitLoginInfo("enterGame", "7", "hero", "1", "server 1", "12");
        Await.until(() -> server.reports.size() >= before + 2);
        Await.pass(200);
        // Exactly two reports after Await.pass(200) shows that enterGame sends none.
        assertEquals(before + 2, server.reports.size());
        // the two reports travel on their own threads: they may arrive in either order
        Map<String, Map<String, String>> byAction = new HashMap<>();
        for (Map<String, String> report : server.reports.subList(before, before + 2)) {
            assertEquals("7", report.get("role_id"));
            assertEquals("hero", report.get("role_name"));
            assertEquals("1", report.get("server_id"));
            assertEquals("server 1", report.get("server_name"));
            byAction.put(report.get("a"), report);
        }
        // TreeSet sorts the action keys so the check ignores arrival order: createRole is sent as
        // rolecreate and levelUp as upgrade.
        assertEquals("[rolecreate, upgrade]", new TreeSet<>(byAction.keySet()).toString());
        assertEquals("12", byAction.get("upgrade").get("level"));
    }

    @Test
    public void goubleLogoutHandleHearsTheSdkLogout() throws Exception {
        start("300");
        // The logout handle is registered first, and a later SDK switchUser must still reach
        // handle 41.
        PlatformMzb.goubleLogout(41);
        PlatformMzb.login(42);
        BingheSdk.getInstance().switchUser(0, "signed out");
        awaitLua("41 <- logout");
    }

    @Test
    public void lifecycleForwardsReachTheSdk() throws Exception {
        start("300");
        // The float view is found on the decor view by its tag.
        View floatView = game.getWindow().getDecorView().findViewWithTag(BingheSdk.FLOAT_VIEW_TAG);
        PlatformMzb.onPause();
        assertEquals(View.GONE, floatView.getVisibility());
        PlatformMzb.onResume();
        assertEquals(View.VISIBLE, floatView.getVisibility());
        PlatformMzb.onDestroy();
        // onDestroy must detach the float view from its parent.
        assertEquals(null, floatView.getParent());
    }

    @Test
    public void changeAccountTipButtonCallsLuaSwitchAccount() throws Exception {
        // Only a current activity is needed here; no server is started.
        PlatformMzb.setCurrentActivity(HostActivity.launch("100"));
        PlatformMzb.changeAccountTip();
        AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tip's button answers the fixed switchAccount handle with an empty answer.
        awaitLua("switchAccount <- ");
    }

    @Test
    public void destroyGameFinishesAndEndsTheProcess() {
        HostActivity game = HostActivity.launch("100");
        PlatformMzb.setCurrentActivity(game);
        // This stays -1 unless System.exit is reached.
        final int[] status = {-1};
        // System.exit is caught on its way out
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, including removing this manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the exit, so the test keeps running and can assert.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            PlatformMzb.destroyGame();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            // Removed even when the call fails, so later tests run without this manager.
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
        // destroyGame must both finish the activity and exit with status 0.
        assertEquals(0, status[0]);
    }
}
