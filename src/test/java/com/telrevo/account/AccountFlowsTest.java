/*
 * Drives the account screens that the game's login opens (registration, guest try-play, password
 * reset and the customer service page) against the PlatformServer each test starts through
 * AccountScreens. Each test taps views by resource name, waits for server answers with Await, then
 * checks toasts, started intents, the server's stored accounts and codes, and the uids the game's
 * login listener put in logins. Screens are built from the intent the previous screen started, so
 * each open or next call takes one started activity off the queue, in the order they were started.
 */
package com.telrevo.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.telrevo.ui.account.CustomerServiceCenterActivity;
import com.telrevo.ui.account.ForgetPasswordHaveBindPhoneActivity;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.ui.account.RegisterActivity;
import com.telrevo.ui.account.RegisterAgreementActivity;
import com.telrevo.ui.account.TryPlayActivity;
import com.telrevo.ui.mine.BindPhoneActivity;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.PlatformServer;
import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register, try play, forgotten password and customer service on the MZB screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends AccountScreens {

    /**
     * Login shows LoginActivity first, and tapping btn_register must start RegisterActivity, which
     * open builds from that started intent.
     */
    private RegisterActivity registerScreen() throws Exception {
        click(login(LoginActivity.class), "btn_register");
        return open(RegisterActivity.class);
    }

    @Test
    public void registerRefusesBadFormsThenCreatesAccountAndKeepsFieldsOverAgreement() throws Exception {
        RegisterActivity screen = registerScreen();
        type(screen, "edit_account", "newuser1");
        type(screen, "edit_password", "secret01");
        // With the agreement box still unchecked, the register tap is refused by a toast before
        // any field check.
        click(screen, "btn_register");
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(screen, "cb_user_agreement")).setChecked(true);
        // The account check runs once the agreement is accepted: 1bad is refused here, while
        // newuser1 is accepted later in this test.
        type(screen, "edit_account", "1bad");
        click(screen, "btn_register");
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        type(screen, "edit_account", "newuser1");
        // A password containing a space gets its own refusal toast.
        type(screen, "edit_password", "12 3");
        click(screen, "btn_register");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // The real sleep and the extra Await.pass give any request the three bad forms might have
        // sent time to reach the server, so the empty account map shows that none was sent.
        Thread.sleep(200);
        Await.pass(10);
        assertTrue(server.accounts.isEmpty());

        type(screen, "edit_password", "secret01");
        // The agreement text is put on the server before the link is tapped, so the agreement
        // screen must load it from the server for the wait below to end.
        server.agreement = "Agreement text of this test";
        click(screen, "tv_user_agreement");
        RegisterAgreementActivity agreement = open(RegisterAgreementActivity.class);
        Await.until(() -> text(agreement, "tv_content").equals("Agreement text of this test"));
        click(agreement, "img_close");
        // Closing the agreement starts a fresh RegisterActivity from a new intent, and the checks
        // below require the typed account, the password and the ticked box to survive that
        // rebuild.
        screen = open(RegisterActivity.class);
        assertEquals("newuser1", text(screen, "edit_account"));
        assertEquals("secret01", text(screen, "edit_password"));
        assertTrue(((CheckBox) view(screen, "cb_user_agreement")).isChecked());

        click(screen, "btn_register");
        // A successful register logs in at once: the listener gets uid newuser1_100 (username plus
        // _100 for Platform 100), and the server holds the password as PasswordUtils.encrypt gives
        // it.
        Await.until(() -> !logins.isEmpty());
        assertEquals(Collections.singletonList("newuser1_100"), logins);
        assertEquals(PasswordUtils.encrypt("secret01"), server.accounts.get("newuser1").password);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tryPlayShowsGuestAccountThenEntersGameOrBindsPhone() throws Exception {
        click(login(LoginActivity.class), "btn_try_pay");
        // btn_try_pay makes the server create a guest account, and because this test seeds no
        // accounts, the only entry in the map is that guest.
        Await.until(() -> !server.accounts.isEmpty());
        PlatformServer.Account guest = server.accounts.values().iterator().next();
        // TryPlayActivity is started only after the server answers, so the test waits for it
        // before taking the intent.
        awaitStarted();
        // The intent is kept so the same screen can be built twice below, once to enter the game
        // and once to bind a phone.
        Intent intent = next(TryPlayActivity.class);
        TryPlayActivity screen = Robolectric.buildActivity(TryPlayActivity.class, intent).setup().get();
        assertTrue(text(screen, "tv_account").contains(guest.username));

        click(screen, "btn_enter_game");
        // The uid is checked without waiting, so entering the game must notify the listener
        // synchronously.
        assertEquals(Collections.singletonList(guest.username + "_100"), logins);
        assertTrue(screen.isFinishing());
        // The guest's password, as the server stores it, is saved under pass, as a normal login
        // saves it.
        assertEquals(guest.password, SpUtil.get("pass", ""));

        // Draining the queue drops whatever entering the game started, so next below sees only the
        // bind-phone screen.
        started();
        TryPlayActivity again = Robolectric.buildActivity(TryPlayActivity.class, intent).setup().get();
        click(again, "btn_bind_phone");
        Intent bind = next(BindPhoneActivity.class);
        assertEquals(guest.username, bind.getStringExtra("INTENT_ACCOUNT"));
        assertEquals("TRY_PLAY_BIND_PHONE", bind.getStringExtra("NOTICE_BIND_PHONE"));
    }

    /**
     * Taps forget password, types the account into the dialog that appears and confirms; where
     * this leads depends on whether the account has a mobile on the server.
     */
    private void forgetPassword(String username) throws Exception {
        click(login(LoginActivity.class), "tv_forget_password");
        // The dialog has no Activity of its own, so its views are found from its window's decor
        // view through the View overload.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) view(dialog.getWindow().getDecorView(), "edit_account")).setText(username);
        click(view(dialog.getWindow().getDecorView(), "btn_confirm"));
    }

    @Test
    public void forgotPasswordResetsThroughBoundPhoneOrSendsToCustomerService() throws Exception {
        // An account with a mobile is sent to the bound-phone reset screen, which shows that
        // number.
        PlatformServer.Account player = account("player01", "secret01", "13800000000");
        forgetPassword("player01");
        awaitStarted();
        ForgetPasswordHaveBindPhoneActivity screen = open(ForgetPasswordHaveBindPhoneActivity.class);
        assertEquals("13800000000", text(screen, "tv_binded_phone"));
        click(screen, "btn_send_verification_code");
        // The server records the code it sends for each mobile, so the test reads the code back
        // from there.
        Await.until(() -> server.smsCodes.containsKey("13800000000"));
        type(screen, "edit_verification_code", server.smsCodes.get("13800000000"));
        type(screen, "edit_new_password", "newpass01");
        type(screen, "edit_confirm_password", "newpass02");
        click(screen, "btn_confirm");
        // The toast is read without waiting, so a mismatched confirmation is refused on screen
        // before any request goes out.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, "edit_confirm_password", "newpass01");
        click(screen, "btn_confirm");
        // The reset counts as done once the server's stored password equals the encrypted new one.
        Await.until(() -> player.password.equals(PasswordUtils.encrypt("newpass01")));
        Await.until(screen::isFinishing);

        // Logging in with the new password checks the reset end to end.
        LoginActivity login = login(LoginActivity.class);
        type(login, "edit_account", "player01");
        type(login, "edit_password", "newpass01");
        click(login, "btn_login");
        Await.until(() -> !logins.isEmpty());
        assertEquals("player01_100", logins.get(0));

        // An empty mobile sends the same dialog to the customer service center instead, marked by
        // the INTENT_FORGET_PASS extra.
        account("nophone1", "secret01", "");
        forgetPassword("nophone1");
        awaitStarted();
        assertEquals("INTENT_VALUE_FROM_FORGET_PASS",
                next(CustomerServiceCenterActivity.class).getStringExtra("INTENT_FORGET_PASS"));
    }

    @Test
    public void customerServiceShowsServerContactsAndOpensQqChat() throws Exception {
        // Contacts are set on the server before the screen is built, and the screen fetches them,
        // so the test waits for the tencent field to fill.
        server.servicePhone = "400-123-4567";
        server.serviceQq = "123456";
        CustomerServiceCenterActivity screen = Robolectric.buildActivity(CustomerServiceCenterActivity.class).setup().get();
        Await.until(() -> text(screen, "tv_customer_service_tencent").equals("123456"));
        assertEquals("400-123-4567", text(screen, "tv_customer_service_phone"));
        click(screen, "lly_tencent");
        // The tap starts an ACTION_VIEW intent with no component, so the plain next() is used;
        // next(Class) would fail on the missing component.
        Intent chat = next();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456", chat.getDataString());
        // The screen stays open after handing off the chat link.
        assertFalse(screen.isFinishing());
    }
}
