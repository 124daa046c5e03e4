/*
 * Checks the login paths the game's login() opens on MZB: password login with auto-login saved,
 * refused inputs, the timed auto-login screen and its switch-account exit, third-party sign-in
 * through ShareSDK, and the one-time bind-phone notice. Tests build on AccountScreens by seeding
 * accounts on the server, typing fields by view name, and reading success from the uids the login
 * listener collected. SpUtil flags such as isAuto decide which screen login() opens, so tests set
 * them before calling it.
 */
package com.telrevo.account;

import android.view.View;
import android.widget.CheckBox;

import com.telrevo.KxyxSDK;
import com.telrevo.service.SDKService;
import com.telrevo.ui.account.AutoLoginActivity;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.ui.account.NoticeBindPhoneActivity;
import com.telrevo.ui.mine.BindPhoneActivity;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the MZB screens the game's login() opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends AccountScreens {

    /**
     * Fills both fields without tapping, so a caller can change a checkbox or a field before
     * logging in.
     */
    private LoginActivity typeLogin(String username, String password) throws Exception {
        LoginActivity screen = login(LoginActivity.class);
        type(screen, "edit_account", username);
        type(screen, "edit_password", password);
        return screen;
    }

    @Test
    public void loginTellsGameStartsServiceAndSavesAutoLogin() throws Exception {
        account("player01", "secret01", "");
        LoginActivity screen = typeLogin("player01", "secret01");
        ((CheckBox) view(screen, "cb_auto_login")).setChecked(true);
        click(screen, "btn_login");
        Await.until(() -> !logins.isEmpty());
        assertEquals(Collections.singletonList("player01_100"), logins);
        assertTrue(screen.isFinishing());
        // A successful login starts SDKService, and getNextStartedService takes that service
        // intent.
        assertEquals(SDKService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(true, SpUtil.get("isAuto", false));
        assertEquals(PasswordUtils.encrypt("secret01"), SpUtil.get("pass", ""));
    }

    @Test
    public void emptyOrWrongFieldsAreAnsweredOnScreenAndLogNobodyIn() throws Exception {
        account("player01", "secret01", "");
        // An empty username is refused by a toast before any request.
        LoginActivity screen = typeLogin("", "secret01");
        click(screen, "btn_login");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(screen, "edit_account", "player01");
        type(screen, "edit_password", "");
        click(screen, "btn_login");
        // An empty password shows a toast whose text is empty, and that toast replaces the
        // username toast.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        type(screen, "edit_password", "wrong001");
        click(screen, "btn_login");
        // A wrong password does reach the server, so the refusal toast is awaited rather than read
        // at once.
        Await.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The extra wait lets any late answer arrive before checking that nobody was logged in and
        // that isLogin stayed false.
        Thread.sleep(200);
        Await.pass(100);
        assertTrue(logins.isEmpty());
        assertFalse(screen.isFinishing());
        assertEquals(false, SpUtil.get("isLogin", false));
    }

    @Test
    public void autoLoginAfterTwoSecondsAndSwitchAccountGoesBackToLogin() throws Exception {
        account("player01", "secret01", "");
        // With isAuto, account and pass seeded, login() opens AutoLoginActivity instead of the
        // login form.
        SpUtil.put("isAuto", true);
        SpUtil.put("account", "player01");
        SpUtil.put("pass", PasswordUtils.encrypt("secret01"));
        AutoLoginActivity screen = login(AutoLoginActivity.class);
        assertEquals("player01", text(screen, "tv_user_name"));
        // The auto login is timed: nothing has logged in after 1900 ms plus a real 300 ms sleep,
        // and the login only completes after about two seconds in all.
        Await.pass(1900);
        Thread.sleep(300);
        Await.pass(10);
        assertTrue(logins.isEmpty());
        Await.pass(100);
        Await.until(() -> !logins.isEmpty());
        assertEquals(Collections.singletonList("player01_100"), logins);
        assertTrue(screen.isFinishing());

        AutoLoginActivity other = login(AutoLoginActivity.class);
        // Switching account opens the login form; waiting well past two seconds then shows the
        // timer logs nobody in, leaving the single earlier login.
        click(other, "lly_switch_account");
        next(LoginActivity.class);
        Await.pass(2500);
        Thread.sleep(300);
        Await.pass(10);
        assertEquals(1, logins.size());
    }

    @Test
    public void thirdPartyLoginsGoThroughShareSdkAndServer() throws Exception {
        // sAuth is set before init runs again, so the login form shows the third-party row checked
        // below.
        KxyxSDK.sAuth = true;
        sdk.init(game);
        String[][] buttons = {{"image_tencent", QQ.NAME}, {"image_wechat", Wechat.NAME}, {"image_sina", SinaWeibo.NAME}};
        for (int i = 0; i < buttons.length; i++) {
            // isAuto is cleared every round so login() opens the form and not the auto-login
            // screen.
            SpUtil.put("isAuto", false);
            LoginActivity screen = login(LoginActivity.class);
            assertEquals(View.VISIBLE, view(screen, "lly_share").getVisibility());
            click(screen, buttons[i][0]);
            // The tapped button leaves its ShareSDK platform waiting, and signIn answers that wait
            // with this round's id, nickname and token.
            Platform platform = ShareSDK.getPlatform(buttons[i][1]);
            assertTrue(platform.isWaiting());
            platform.signIn("id" + i, "nick" + i, "", "token" + i);
            final int n = i + 1;
            // The loop index is copied to a final for the lambda, and each round must add exactly
            // one login.
            Await.until(() -> logins.size() == n);
            assertTrue(screen.isFinishing());
        }
        // Example: round 1 signs in wechat with id1, giving uid wechat_id1_100 and a server
        // account wechat_id1 whose nickname is nick1.
        assertEquals(Arrays.asList("qq_id0_100", "wechat_id1_100", "sinaweibo_id2_100"), logins);
        assertEquals("nick1", server.accounts.get("wechat_id1").nickname);

        SpUtil.put("isAuto", false);
        LoginActivity screen = login(LoginActivity.class);
        click(screen, "image_tencent");
        // Cancelling the authorisation shows a toast, adds no login and leaves the form open.
        ShareSDK.getPlatform(QQ.NAME).cancel();
        Await.pass(10);
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals(3, logins.size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bindPhoneNoticeShowsOnceAfterLoginWithoutPhone() throws Exception {
        account("player01", "secret01", "");
        click(typeLogin("player01", "secret01"), "btn_login");
        Await.until(() -> !logins.isEmpty());
        // A login by an account with no mobile then starts the notice screen.
        NoticeBindPhoneActivity notice = open(NoticeBindPhoneActivity.class);
        assertTrue(text(notice, "dialog_tv_message").length() > 0);
        click(notice, "dialog_btn_ok");
        assertEquals("BIND_PHONE", next(BindPhoneActivity.class).getStringExtra("NOTICE_BIND_PHONE"));

        // A second login by the same account must not start the notice again, which started()
        // checks over everything queued since.
        click(typeLogin("player01", "secret01"), "btn_login");
        Await.until(() -> logins.size() == 2);
        assertFalse(started().contains(NoticeBindPhoneActivity.class.getName()));
    }
}
