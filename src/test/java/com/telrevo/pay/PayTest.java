/*
 * Tests the payment path. The SDK's pay overloads start PayActivity with the order as extras. The
 * recharge pages pick an amount, and the pay-way page returns a choice to PayActivity. PayActivity
 * sends the order to the platform server and reports a PayStateBean to the game's pay listener.
 * setUp starts a new server and host activity for each test, logs "tom" in through preferences
 * with 30 coupon and 20 coin balance, and sets alipay as the pay way. Because the static sPayWay
 * decides which way PayActivity uses, tests set it before building a page.
 */
package com.telrevo.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.PayStateBean;
import com.telrevo.ui.BaseActivity;
import com.telrevo.ui.pay.GameRechargeActivity;
import com.telrevo.ui.pay.InputeRechargeAmountActivity;
import com.telrevo.ui.pay.PayActivity;
import com.telrevo.ui.pay.PayWayActivity;
import com.telrevo.ui.pay.UnionPayActivity;
import com.telrevo.ui.pay.WechatPayActivity;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.PlatformServer;
import support.Await;
import support.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MZB payment: KxyxSDK.pay, the recharge pages, PayActivity, the pay-way page and every pay way. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PlatformServer server;
    private PlatformServer.Account account;
    private HostActivity host;
    /**
     * Collects every pay-listener callback. Tests poll it with Await and clear it between
     * payments.
     */
    private final List<PayStateBean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        host = HostActivity.launch("100");
        KxyxSDK.getInstance().init(host);
        // The stored password is the encrypted form, and the same value goes into the pass
        // preference.
        account = server.addAccount("tom", PasswordUtils.encrypt("secret1"));
        account.backCoin = 30;
        account.coin = 20;
        SpUtil.put("account", "tom");
        SpUtil.put("pass", account.password);
        SpUtil.put("isLogin", true);
        // sPayWay is static and survives between tests, so it is set again here.
        KxyxSDK.sPayWay = "alipay";
        KxyxSDK.getInstance().setOnPayListener(new KxyxSDK.onPayListener() {
            @Override
            public void onResponse(PayStateBean payStateBean) {
                results.add(payStateBean);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void payOnMzbNeedsLogin() {
        KxyxSDK sdk = KxyxSDK.getInstance();
        // Logged out, pay only shows a toast and starts no activity.
        SpUtil.put("isLogin", false);
        sdk.pay(host, "6", "gem", "desc", "g1", "http://game/cb", "zone", "role", "s1", "r1", "p1", "100", "10", "1");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void eachPayOverloadOpensPayActivityWithTheOrder() {
        KxyxSDK sdk = KxyxSDK.getInstance();
        sdk.pay(host, "6", "gem", "desc", "g1", "http://game/cb", "zone", "role", "s1", "r1", "p1", "100", "10", "1");
        assertOrder(shadowOf(host).getNextStartedActivity(), "gem", null);
        sdk.pay(host, "6", "gem", "desc", "g1", "http://game/cb", "zone", "role", "s1", "r1", "p1", "100", "10", "1", "x1");
        assertOrder(shadowOf(host).getNextStartedActivity(), "gem", "x1");
        sdk.pay(host, "6", "g1", "http://game/cb", "zone", "role", "s1", "r1", "p1", "100", "10", "1", "x1");
        assertOrder(shadowOf(host).getNextStartedActivity(), null, "x1");
        sdk.pay(host, "6", "g1", "http://game/cb", "zone", "role", "s1", "r1", "p1", "100", "10", "1");
        assertOrder(shadowOf(host).getNextStartedActivity(), null, null);
    }

    /**
     * Checks the extras every overload must set, plus the two that depend on the overload.
     */
    private static void assertOrder(Intent intent, String goods, String ext) {
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("amount"));
        assertEquals("1", intent.getStringExtra("PAY_CHANNEL"));
        assertEquals("g1", intent.getStringExtra("game_order_sn"));
        assertEquals("http://game/cb", intent.getStringExtra("game_api_url"));
        assertEquals("zone", intent.getStringExtra("game_zone"));
        assertEquals("s1", intent.getStringExtra("game_server_id"));
        assertEquals("r1", intent.getStringExtra("role_id"));
        assertEquals("role", intent.getStringExtra("role_name"));
        assertEquals(goods, intent.getStringExtra("goods"));
        assertEquals(ext, intent.getStringExtra("ext"));
    }

    @Test
    public void rechargePageReachesPayActivityOnChannelZero() {
        GameRechargeActivity page = Robolectric.buildActivity(GameRechargeActivity.class).setup().get();
        // Recharging with no amount chosen is refused with a toast and starts nothing.
        click(page, "btn_immediate_recharge");
        assertEquals("请先选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        click(page, "rb_rmb_fifty");
        // The fixed choice is shown with the currency sign and two decimals.
        assertEquals("￥50.00", text(page, "tv_amount"));

        click(page, "rb_rmb_another");
        Intent input = shadowOf(page).getNextStartedActivity();
        InputeRechargeAmountActivity amountPage = Robolectric.buildActivity(InputeRechargeAmountActivity.class, input).setup().get();
        // Empty input and a zero amount are each refused with a toast, and the page stays open.
        click(amountPage, "btn_confirm");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) view(amountPage, "edit_recharge_amount")).setText("0");
        click(amountPage, "btn_confirm");
        assertEquals("充值金额要大于0元", ShadowToast.getTextOfLatestToast());
        assertFalse(amountPage.isFinishing());
        ((EditText) view(amountPage, "edit_recharge_amount")).setText("12.5");
        click(amountPage, "btn_confirm");
        // "12.5" is accepted and returned as the raw string.
        assertEquals("12.5", shadowOf(amountPage).getResultIntent().getStringExtra("INTENT_RECHARGE_AMOUNT"));
        ((EditText) view(amountPage, "edit_recharge_amount")).setText("25");
        click(amountPage, "btn_confirm");
        assertTrue(amountPage.isFinishing());
        // Robolectric does not deliver results between these separate activities, so the amount
        // page's result is passed to the recharge page by hand. "25" is then shown as ￥25.00.
        shadowOf(page).receiveResult(input, shadowOf(amountPage).getResultCode(), shadowOf(amountPage).getResultIntent());
        assertEquals("￥25.00", text(page, "tv_amount"));

        click(page, "btn_immediate_recharge");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The recharge page sends channel "0" and the amount unformatted.
        assertEquals("0", pay.getStringExtra("PAY_CHANNEL"));
        assertEquals("25", pay.getStringExtra("amount"));

        // A coupon choice left from a game order is not offered on channel "0", nor on its pay-way page.
        KxyxSDK.sPayWay = "cashCouponPay";
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // With the coupon choice hidden, PayActivity falls back to showing alipay.
        assertEquals("支付宝支付", text(payPage, "tv_pay_name"));
        click(payPage, "rly_pay_way");
        PayWayActivity wayPage = Robolectric.buildActivity(PayWayActivity.class, shadowOf(payPage).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, view(wayPage, "lly_pay_cash_coupon").getVisibility());
        assertEquals(View.GONE, view(wayPage, "lly_pay_platform").getVisibility());
    }

    @Test
    public void closedAmountPageLeavesTheSdkListAndTheRechargePageIsCurrentAgain() {
        // The recharge page is paused under the amount page. Once the amount page is destroyed and
        // the recharge page resumed, currentActivity points back to the recharge page, and the SDK
        // list holds it but not the destroyed page.
        ActivityController<GameRechargeActivity> below = Robolectric.buildActivity(GameRechargeActivity.class).setup();
        below.pause();
        ActivityController<InputeRechargeAmountActivity> top = Robolectric.buildActivity(InputeRechargeAmountActivity.class).setup();
        top.pause().stop().destroy();
        below.resume();
        assertSame(below.get(), BaseActivity.currentActivity);
        assertTrue(KxyxSDK.getInstance().mList.contains(below.get()));
        assertFalse(KxyxSDK.getInstance().mList.contains(top.get()));
    }

    @Test
    public void payWayPageShowsBalancesAndReturnsTheChoice() throws Exception {
        final PayWayActivity wayPage = Robolectric.buildActivity(PayWayActivity.class, gameOrder(PayWayActivity.class, "6")).setup().get();
        // Balances load asynchronously, so the wait is on the coin balance and the coupon balance
        // is read after it.
        Await.until(() -> text(wayPage, "tv_balance_platform").contains("20"));
        assertTrue(text(wayPage, "tv_balance_cash_coupon").contains("30"));
        click(wayPage, "lly_pay_wechat");
        // Choosing a way starts PayActivity again with the original order extras kept.
        Intent back = shadowOf(wayPage).getNextStartedActivity();
        assertEquals("g1", back.getStringExtra("game_order_sn"));
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, back).setup().get();
        assertEquals("微信支付", text(payPage, "tv_pay_name"));
    }

    @Test
    public void alipayCreatesTheOrderAndTheUnpaidStatusReachesTheGame() throws Exception {
        final PayActivity payPage = payPage("alipay", "6");
        click(payPage, "btn_pay");
        Await.until(() -> !results.isEmpty());
        // The server is new for each test, so its first order is the one just created. It records
        // the way, user and amount.
        PlatformServer.Order order = server.orders.values().iterator().next();
        assertEquals("alipay", order.way);
        assertEquals("tom", order.username);
        assertEquals("6", order.amount);
        // The reported code is the order's status as a string, and "0" here means unpaid.
        assertEquals(String.valueOf(order.status), results.get(0).getCode());
        assertEquals("0", results.get(0).getCode());
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void wechatAndUnionOpenTheServersPageAndQueryWhenItCloses() throws Exception {
        payOnWebPage("wechat", WechatPayActivity.class, "WECHAT_PAY_URL", "wv_wechat_pay");
        payOnWebPage("union", UnionPayActivity.class, "UNION_PAY_URL", "web_union");
        // Each call creates one order on the fresh server, so there are two.
        assertEquals(2, server.orders.size());
    }

    /**
     * The page URL comes from an intent extra: it must point at the server and contain no
     * password, and the web view must load exactly that URL. No result is reported while the page
     * is open. Returning RESULT_CANCELED makes PayActivity query the order, which reports "0".
     */
    private void payOnWebPage(String way, Class<? extends Activity> pageType, String urlKey, String webViewName) throws Exception {
        results.clear();
        final PayActivity payPage = payPage(way, "6");
        click(payPage, "btn_pay");
        Await.until(() -> shadowOf(payPage).peekNextStartedActivity() != null);
        Intent open = shadowOf(payPage).getNextStartedActivity();
        assertEquals(pageType.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra(urlKey);
        assertTrue(url, url.startsWith(server.baseUrl() + "/"));
        assertFalse(url, url.contains("password"));
        Activity page = Robolectric.buildActivity(pageType, open).setup().get();
        assertEquals(url, shadowOf((WebView) view(page, webViewName)).getLastLoadedUrl());
        assertTrue(results.isEmpty());
        shadowOf(payPage).receiveResult(open, Activity.RESULT_CANCELED, null);
        Await.until(() -> !results.isEmpty());
        assertEquals("0", results.get(0).getCode());
    }

    @Test
    public void couponAndCoinPayFromTheBalanceOnlyWhenItCovers() throws Exception {
        // The coupon balance covers 6, so it drops from 30 to 24 and code "1" is reported.
        final PayActivity couponPage = payPage("cashCouponPay", "6");
        click(couponPage, "btn_pay");
        Await.until(() -> !results.isEmpty());
        assertEquals("1", results.get(0).getCode());
        assertEquals(24, account.backCoin);
        assertTrue(couponPage.isFinishing());

        results.clear();
        // 25 exceeds the 20 coin balance: the page shows a toast, leaves the balance unchanged,
        // reports nothing and stays open.
        final PayActivity coinPage = payPage("playformPay", "25");
        click(coinPage, "btn_pay");
        Await.until(() -> "平台币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, account.coin);
        assertTrue(results.isEmpty());
        assertFalse(coinPage.isFinishing());
    }

    private PayActivity payPage(String way, String amount) {
        // The way must be set before the page is built.
        KxyxSDK.sPayWay = way;
        return Robolectric.buildActivity(PayActivity.class, gameOrder(PayActivity.class, amount)).setup().get();
    }

    /**
     * A full channel-"1" game order addressed to the given page class.
     */
    private Intent gameOrder(Class<?> page, String amount) {
        return new Intent(host, page).putExtra("amount", amount).putExtra("goods", "gem").putExtra("goods_desc", "desc")
                .putExtra("game_order_sn", "g1").putExtra("game_api_url", "http://game/cb").putExtra("PAY_CHANNEL", "1")
                .putExtra("game_server_id", "s1").putExtra("game_zone", "zone").putExtra("role_id", "r1")
                .putExtra("role_name", "role").putExtra("ext", "x1");
    }

    /**
     * Finds a view by its resource name. getIdentifier returns 0 for an unknown name.
     */
    private static View view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    private static void click(Activity activity, String name) {
        view(activity, name).performClick();
    }
}
