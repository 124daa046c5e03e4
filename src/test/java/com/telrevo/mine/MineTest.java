/*
 * Drives the SDK's floating logo and the account screens opened from it under Robolectric, with
 * the platform server holding the account, messages, orders and gift bags the screens fetch. Tests
 * change the server's data inside synchronized(server) blocks, then open a screen and poll with
 * Await.until until the background request has filled its views. Views are found by resource name
 * rather than generated ids. The touch helpers build raw MotionEvents so that the logo's own drag,
 * release and docking handlers run. Tests share state through SharedPreferences keys (isLogin,
 * account, pass, isAuto) and through static fields such as SDKService.logoView and
 * ClickIntervalUtil.lastTime.
 */
package com.telrevo.mine;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.telrevo.bean.UserInfoMixBean;
import com.telrevo.KxyxSDK;
import com.telrevo.service.SDKService;
import com.telrevo.ui.account.CustomerServiceCenterActivity;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.ui.gift.MyGiftBagActivity;
import com.telrevo.ui.mine.BindPhoneActivity;
import com.telrevo.ui.mine.MessageDetailActivity;
import com.telrevo.ui.mine.MessageListActivity;
import com.telrevo.ui.mine.ModifyPwdActivity;
import com.telrevo.ui.mine.RechargeRecordActivity;
import com.telrevo.ui.mine.UserCenterActivity;
import com.telrevo.ui.pay.GameRechargeActivity;
import com.telrevo.util.ClickIntervalUtil;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.PlatformServer;
import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating menu and the screens after an MZB login, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineScreens {

    /**
     * Builds an event whose raw coordinates are (rawX, rawY) and whose local coordinates are (x,
     * y). obtain sets both pairs to the raw values. offsetLocation then shifts only the local
     * pair, because getRawX/getRawY ignore that offset. For example, tap's (20,200) raw and
     * (10,10) local gives an offset of (-10,-190).
     */
    private static void touch(View view, int action, float rawX, float rawY, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.offsetLocation(x - rawX, y - rawY);
        view.dispatchTouchEvent(event);
    }

    /**
     * A down/up pair at one point with no move in between. The logo treats it as a click that
     * toggles the menu, as the first test shows.
     */
    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 20, 200, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 20, 200, 10, 10);
    }

    /**
     * Reads, through the Robolectric shadow, which drawable resource the logo's current image came
     * from, so it can be compared with an id from drawable().
     */
    private static int logoDrawable() {
        return shadowOf(SDKService.logoView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Resolves a drawable id by name at run time. getIdentifier returns 0 when there is no such
     * resource.
     */
    private static int drawable(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private static String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    @Test
    public void floatingLogoTogglesMenuDocksAndOpensEachScreen() throws Exception {
        startService();
        ImageView logo = SDKService.logoView;
        View root = logo.getRootView();
        // Layout must have measured the logo before anything else runs, because the docking
        // positions asserted below are computed from its width.
        Await.until(() -> logo.getWidth() > 0);
        View menu = view(root, "float_ll_menu");
        tap(logo);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(logo);
        assertEquals(View.GONE, menu.getVisibility());

        // The service updates this same params object, so params.x can be read after each touch
        // without fetching it again.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // The window follows the finger, so the touch stays at the same place in the logo.
        int x = params.x;
        // Worked drag: a down at raw x 100 followed by a move to 250 shifts the window by 150. The
        // local point stays at (10,10), so the finger keeps its place in the logo.
        touch(logo, MotionEvent.ACTION_DOWN, 100, 300, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 250, 300, 10, 10);
        assertEquals(x + 150, params.x);
        // Releasing after a drag does not open the menu. It snaps the window to the nearer edge,
        // here the right one, so x becomes the screen width minus the logo width.
        touch(logo, MotionEvent.ACTION_UP, 250, 300, 10, 10);
        assertEquals(View.GONE, menu.getVisibility());
        int width = root.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width - logo.getWidth(), params.x);
        // A drag leftwards from 250 to 60 followed by a release snaps the window to the left edge,
        // x = 0.
        touch(logo, MotionEvent.ACTION_DOWN, 250, 300, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 60, 300, 10, 10);
        touch(logo, MotionEvent.ACTION_UP, 60, 300, 10, 10);
        assertEquals(0, params.x);
        // Five seconds after a release the logo docks half off the side where that release left it
        // (while the game's task is on top).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(game, game.getClass());
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // idleFor advances the main looper clock and fires the delayed dock. The logo was last
        // released on the left, so x = -width/2, e.g. -50 for a 100-pixel logo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(-logo.getWidth() / 2, params.x);
        // The quick-release gate counts wall-clock time: its five seconds pass too.
        Field lastRelease = ClickIntervalUtil.class.getDeclaredField("lastTime");
        lastRelease.setAccessible(true);
        lastRelease.set(null, 0L);
        touch(logo, MotionEvent.ACTION_DOWN, 60, 300, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 250, 300, 10, 10);
        touch(logo, MotionEvent.ACTION_UP, 250, 300, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This release was on the right, so the dock puts the logo half off the right edge: width
        // minus half the logo width.
        assertEquals(width - logo.getWidth() / 2, params.x);

        // items and screens are parallel arrays. The menu row at index i must open screens[i].
        String[] items = {"float_rl_mine", "float_rl_recharge", "float_rl_giftbag", "float_rl_custom_serve"};
        Class<?>[] screens = {UserCenterActivity.class, GameRechargeActivity.class, MyGiftBagActivity.class, CustomerServiceCenterActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu is reopened on every pass because opening a screen hides it, as the last
            // assertion in the loop checks. idle() runs the posted work before the row is clicked.
            tap(logo);
            shadowOf(Looper.getMainLooper()).idle();
            view(root, items[i]).performClick();
            next((Class) screens[i]);
            assertEquals(View.GONE, menu.getVisibility());
        }
    }

    @Test
    public void userCentreShowsServerValuesUnreadFlagAndLogsOut() throws Exception {
        startService();
        // The message is built outside the lock but only added and changed inside it, since the
        // server reads the account from its own thread.
        PlatformServer.Message message = new PlatformServer.Message();
        synchronized (server) {
            account.backCoin = 30;
            account.coin = 12;
            message.id = "1";
            message.title = "Welcome";
            message.content = "Hello";
            account.messages.add(message);
        }
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity screen = controller.get();
        // Waiting for the user name shows the user-info request has answered, so the other fields
        // read below are already filled.
        Await.until(() -> text(screen, "activity_user_tv_user_name").equals("player01"));
        assertEquals("30", text(screen, "activity_user_tv_vouchers_value"));
        assertEquals("12", text(screen, "activity_user_tv_platform_value"));
        // The account has no mobile yet, so the phone text is empty.
        assertEquals("", text(screen, "activity_user_tv_phone"));
        // One unread message shows the red point here and also switches the floating logo to its
        // unread image.
        assertEquals(View.VISIBLE, view(screen, "activity_user_iv_red_point").getVisibility());
        assertEquals(drawable("kxyx_float_logo_unread"), logoDrawable());

        synchronized (server) {
            message.read = true;
            account.mobile = "13800138000";
        }
        // Pausing and resuming makes the screen request user info again, and the reply picks up
        // the read flag and the new phone.
        controller.pause().resume();
        Await.until(() -> text(screen, "activity_user_tv_phone").contains("13800138000"));
        // The red point is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(screen, "activity_user_iv_red_point").getVisibility());
        assertEquals(drawable("kxyx_float_logo"), logoDrawable());

        // A one-element array lets the lambda count calls.
        final int[] logouts = {0};
        sdk.setOnLogoutListener(() -> logouts[0]++);
        view(screen, "activity_user_tv_exit").performClick();
        // Logging out needs the confirm button in the dialog, not just the exit click.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id("btn_sure")).performClick();
        assertEquals(1, logouts[0]);
        assertTrue(screen.isFinishing());
        // The default here is true, so reading false proves logout wrote the key.
        assertFalse((Boolean) SpUtil.get("isLogin", true));
        // Logout also stops the service that owns the floating logo.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(SDKService.class.getName(), stopped.getComponent().getClassName());
    }

    /**
     * Selecting the last row puts the list at its bottom, and idle() applies the selection before
     * any touch. A 200-pixel upward drag (300 to 100) on the refresh widget then asks for the next
     * page.
     */
    private static void pullUp(MessageListActivity screen) {
        ListView list = view(screen, "activity_message_lv");
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View widget = view(screen, "activity_message_srw");
        touch(widget, MotionEvent.ACTION_DOWN, 100, 300, 100, 300);
        touch(widget, MotionEvent.ACTION_MOVE, 100, 100, 100, 100);
        touch(widget, MotionEvent.ACTION_UP, 100, 100, 100, 100);
    }

    @Test
    public void messagesPageInTensLoadMoreWhileFewerThanTotalAndOpenDetail() throws Exception {
        // Fifteen messages with pages of ten: the first load shows 10 and one pull-up adds the
        // remaining 5. A second pull-up finds the count equal to the total, so it only shows a
        // toast and changes the footer text.
        List<PlatformServer.Message> messages = new ArrayList<>();
        synchronized (server) {
            for (int i = 1; i <= 15; i++) {
                PlatformServer.Message m = new PlatformServer.Message();
                m.id = "m" + i;
                m.title = "title " + i;
                m.content = "content " + i;
                account.messages.add(m);
                messages.add(m);
            }
        }
        MessageListActivity screen = open(MessageListActivity.class);
        Await.until(() -> rows(screen, "activity_message_lv").getCount() == 10);
        assertEquals("加载更多", text(screen, "pull_to_refresh_loadmore_text"));
        pullUp(screen);
        Await.until(() -> rows(screen, "activity_message_lv").getCount() == 15);
        pullUp(screen);
        assertEquals("数据已加载完", ShadowToast.getTextOfLatestToast());
        assertEquals("数据已加载完", text(screen, "pull_to_refresh_loadmore_text"));

        View first = row(screen, "activity_message_lv", 0);
        assertEquals("title 1", text(first, "item_message_tv_title"));
        first.performClick();
        // Clicking a row starts the detail screen after a request. next takes the started intent
        // and open builds the detail from it.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MessageDetailActivity detail = open(MessageDetailActivity.class, next(MessageDetailActivity.class));
        assertEquals("title 1", text(detail, "tv_title"));
        assertEquals("content 1", text(detail, "activity_message_detail_tv_content"));
        // Opening the detail marks the message read on the server.
        synchronized (server) {
            assertTrue(messages.get(0).read);
        }
    }

    @Test
    public void rechargeRecordsShowTheUsersOrdersWithAmountAndTime() throws Exception {
        synchronized (server) {
            // Two orders are added, one for another user. The screen lists only the current user's
            // order, hence a count of 1.
            for (String user : new String[]{"player01", "other"}) {
                PlatformServer.Order order = new PlatformServer.Order();
                order.orderSn = "SN-" + user;
                order.username = user;
                order.amount = "6";
                order.goods = "60 diamonds";
                // The time is in epoch seconds and is formatted in the local time zone. That is
                // why the pattern allows either of two days and any hour and minute, while the
                // seconds stay fixed at 20.
                order.time = 1700000000L;
                server.orders.put(order.orderSn, order);
            }
        }
        RechargeRecordActivity screen = open(RechargeRecordActivity.class);
        Await.until(() -> rows(screen, "activity_recharge_record_lv").getCount() > 0);
        assertEquals(1, rows(screen, "activity_recharge_record_lv").getCount());
        View row = row(screen, "activity_recharge_record_lv", 0);
        assertEquals("60 diamonds", text(row, "item_recharge_record_tv_name"));
        assertEquals("SN-player01", text(row, "item_recharge_record_tv_order_value"));
        // The amount string "6" is shown as a number with a plus sign: "+6.0".
        assertEquals("+6.0", text(row, "item_recharge_record_tv_money"));
        assertTrue(text(row, "item_recharge_record_tv_time").matches("2023-11-1[45] \\d\\d:\\d\\d:20"));
    }

    /** Sends a code to the phone and binds it with the given code (null: the one the stand-in sent). */
    private String bind(BindPhoneActivity screen, String phone, String code) throws Exception {
        // The toast is reset before each click so that each wait only sees the toast that click
        // produced.
        type(screen, "activity_bind_phone_ace_phone", phone);
        ShadowToast.reset();
        view(screen, "activity_bind_phone_btn_send_checkcode").performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server stored for that phone. When code is null, that code is typed.
        String sent = server.smsCodes.get(phone);
        type(screen, "activity_bind_phone_et_checkcode", code == null ? sent : code);
        ShadowToast.reset();
        view(screen, "activity_bind_phone_tv_ok").performClick();
        // Returns whichever toast follows the confirm click, whether success or error.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bindPhoneRefusesWrongCodeThenBindsAndUserCentreShowsIt() throws Exception {
        BindPhoneActivity screen = open(BindPhoneActivity.class);
        assertEquals("验证码错误", bind(screen, "13900000001", "wrong"));
        // A wrong code leaves the account without a mobile.
        assertEquals("", account.mobile);
        // A second account already holds this phone, so binding is refused even with the correct
        // code.
        server.addAccount("other001", "").mobile = "13900000009";
        assertEquals("该手机已绑定其他账号", bind(screen, "13900000009", null));
        // The correct code binds the phone, and afterwards the screen opens the user centre.
        bind(screen, "13900000001", null);
        synchronized (server) {
            assertEquals("13900000001", account.mobile);
        }
        next(UserCenterActivity.class);
        startService();
        UserCenterActivity centre = open(UserCenterActivity.class);
        Await.until(() -> text(centre, "activity_user_tv_phone").contains("13900000001"));
    }

    @Test
    public void tryPlayAccountBindsPhoneThenEntersTheGame() throws Exception {
        // A separate guest account whose stored password is encrypted the same way the app does.
        // The cleared preferences look like a logged-out device.
        server.addAccount("guest0001", PasswordUtils.encrypt("pw1234"));
        SpUtil.put("account", "");
        SpUtil.put("pass", "");
        SpUtil.put("isLogin", false);
        // The listener is registered before the bind so that the login the bind screen performs is
        // recorded.
        List<String> logins = gameLogins();
        started();
        // These extras select the try-play flow: after binding, the screen logs the guest into the
        // game itself. The listener then hears the uid "guest0001_100".
        BindPhoneActivity screen = open(BindPhoneActivity.class, new Intent()
                .putExtra("INTENT_ACCOUNT", "guest0001").putExtra("INTENT_PASSWORD", "pw1234")
                .putExtra("INTENT_JSON_USER_INFO", "{\"username\":\"guest0001\",\"password\":\"pw1234\",\"nickname\":\"Guest\"}")
                .putExtra("NOTICE_BIND_PHONE", "TRY_PLAY_BIND_PHONE"));
        bind(screen, "13900000002", null);
        assertEquals("13900000002", server.accounts.get("guest0001").mobile);
        assertEquals("[guest0001_100]", logins.toString());
        assertTrue((Boolean) SpUtil.get("isLogin", false));
        assertTrue(screen.isFinishing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SDKService.class.getName(), service.getComponent().getClassName());
    }

    /**
     * Fills the old, new and confirm fields, then submits.
     */
    private void changePassword(ModifyPwdActivity screen, String old, String pwd, String check) {
        type(screen, "activity_change_pwd_et_old", old);
        type(screen, "activity_change_pwd_et_new", pwd);
        type(screen, "activity_change_pwd_et_check", check);
        view(screen, "activity_change_pwd_btn_ok").performClick();
    }

    /** The game's login(): what its login listener hears. */
    private List<String> gameLogins() {
        // Records each uid the game's login listener receives, or "fail", and then calls the
        // game's login. The list fills asynchronously.
        final List<String> logins = new ArrayList<>();
        sdk.setOnLoginMixListener(new KxyxSDK.onLoginMixListener() {
            @Override
            public void onSuccess(UserInfoMixBean user) {
                logins.add(user.getUid());
            }

            @Override
            public void onFail(String message) {
                logins.add("fail");
            }
        });
        sdk.login(game);
        return logins;
    }

    /** Logs in on the real login screen; true when the game heard of it. */
    private boolean logsIn(String password) throws Exception {
        // With isAuto false the login screen is shown instead of an automatic login.
        SpUtil.put("isAuto", false);
        started();
        List<String> logins = gameLogins();
        LoginActivity screen = open(LoginActivity.class, next(LoginActivity.class));
        type(screen, "edit_account", "player01");
        type(screen, "edit_password", password);
        ShadowToast.reset();
        // A real sleep of 510 ms, which the looper clock does not stand in for.
        Thread.sleep(510);
        view(screen, "btn_login").performClick();
        // Either outcome ends the wait: a listener call on success, or a toast on failure.
        Await.until(() -> !logins.isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return logins.contains("player01_100");
    }

    @Test
    public void changePasswordRefusesMismatchThenOnlyTheNewOneLogsIn() throws Exception {
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        // The mismatch is caught on the device. The toast is checked with no wait, so no request
        // is made.
        changePassword(screen, "secret1", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "secret1", "newpass1", "newpass1");
        // A successful change opens the user centre.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(UserCenterActivity.class);
        // After the change, logging in with the old password fails and only the new password logs
        // in.
        assertFalse(logsIn("secret1"));
        assertTrue(logsIn("newpass1"));
    }

    /**
     * The game name ends with a space, so the row reads "Kingdom pack g1". An empty claim time
     * makes the bag unclaimable, and the icon URL points at the server.
     */
    private void gift(String id, String claimTime) {
        PlatformServer.GiftBag gift = new PlatformServer.GiftBag();
        gift.id = id;
        gift.game = "Kingdom ";
        gift.name = "pack " + id;
        gift.value = "100 gold";
        gift.icon = server.baseUrl() + "/" + id + ".png";
        gift.claimTime = claimTime;
        server.giftBags.add(gift);
    }

    @Test
    public void giftBagsRefuseUnclaimableAndCopyTheClaimedCode() throws Exception {
        synchronized (server) {
            gift("g1", "");
            gift("g2", "2024-01-01");
        }
        MyGiftBagActivity screen = open(MyGiftBagActivity.class);
        Await.until(() -> rows(screen, "activity_my_gift_bag_lv").getCount() == 2);
        View first = row(screen, "activity_my_gift_bag_lv", 0);
        assertEquals("Kingdom pack g1", text(first, "item_gift_bag_tv_name"));
        // Glide keeps its Request as the view's tag, so this shows the icon load was started.
        assertTrue(view(first, "item_gift_bag_iv_icon").getTag() instanceof Request);
        view(first, "item_gift_bag_tv_copy").performClick();
        assertEquals("未到领取时间", ShadowToast.getTextOfLatestToast());

        // A claimable bag copies the server's code for it to the clipboard and then shows a notice
        // dialog.
        view(row(screen, "activity_my_gift_bag_lv", 1), "item_gift_bag_tv_copy").performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        synchronized (server) {
            assertEquals(account.giftCodes.get("g2"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("复制成功，请到游戏中领取", ((TextView) notice.findViewById(id("dialog_tv_message"))).getText().toString());
    }
}
