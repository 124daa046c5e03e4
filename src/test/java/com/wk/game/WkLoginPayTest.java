/*
 * Tests WK login, the login check, the token query and pay on platform 200, using the Wk helpers
 * that start the local servers and play DialogWebActivity's pages. The got list collects the
 * callback answers in call order, and the assertions compare it whole. Each flow must follow init,
 * and pay must follow login, because pay uses the saved uid and the checks read the saved token.
 */
package com.wk.game;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.PayStateBean;
import com.wk.game.api.DBApi;
import com.wk.game.api.GameApi;
import com.wk.game.api.GameSdk;
import com.wk.game.bean.PayRequest;
import com.wk.game.bean.TokenInfo;
import com.wk.game.bean.WkPayResult;
import com.wk.game.exception.GameException;
import com.wk.game.listener.OnCheckLoginListener;
import com.wk.game.listener.OnGetTokenInfoListener;
import com.wk.game.listener.OnPayListener;
import com.wk.game.ui.DialogWebActivity;
import com.wk.game.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.WkServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Login, checkLogin and getTokenInfo; pay. */
@RunWith(RobolectricTestRunner.class)
public class WkLoginPayTest {
    private final List<String> got = new ArrayList<>();

    /** checkLogin then getTokenInfo, their answers into got. */
    private void askLoginAndToken() {
        // The tests read got right after this returns, with no wait, so both answers must arrive
        // during these calls.
        GameSdk.getInstace().checkLogin(new OnCheckLoginListener() {
            @Override
            public void onCheckLogin(boolean isLogin) {
                got.add("login " + isLogin);
            }

            @Override
            public void onCheckLoginFailure(int code, GameException e) {
                got.add(e.getMessage());
            }
        });
        GameSdk.getInstace().getTokenInfo(new OnGetTokenInfoListener() {
            @Override
            public void onGetTokenInfoSuccess(TokenInfo tokenInfo) {
                got.add(tokenInfo.getToken());
            }

            @Override
            public void onGetTokenInfoFailure(int code, GameException e) {
                got.add(e.getMessage());
            }
        });
    }

    @Test
    public void loginSavesTokenAndGameGetsPlatformUid() throws Exception {
        Wk.start(true);
        WkServer.Account bob = Wk.wk.accounts.get("bob");
        // The game's uid is the WK account id followed by _200.
        assertEquals(bob.id + "_200", Wk.login());
        String token = DBApi.getInstance().readToken(Wk.host);
        // The token saved on the device is the one the server issued for bob.
        assertSame(bob, Wk.wk.accountOf(token));
        askLoginAndToken();
        assertEquals(Arrays.asList("login true", token), got);
        // Saving the same token with 1 as the last argument makes the next check report not logged
        // in.
        DBApi.getInstance().saveToken(Wk.host, token, 1);
        got.clear();
        askLoginAndToken();
        assertEquals("login false", got.get(0));
    }

    @Test
    public void closeButtonCancelsLogin() throws Exception {
        Wk.start(true);
        Wk.init();
        DialogWebActivity page = Wk.openLogin();
        WebSettings settings = ((WebView) page.findViewById(ResourceHelper.getViewId("dialog_web"))).getSettings();
        // The login page's WebView must allow file URLs to reach neither other files nor other
        // origins.
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        page.findViewById(ResourceHelper.getViewId("btn_close")).performClick();
        assertEquals("fail cancel", Wk.loginResult);
        assertTrue(page.isFinishing());
        Wk.loginResult = null;
        // A pay with empty arguments and no listener still opens a page; closing that page leaves
        // loginResult null, so only the login page's close reports a login cancel.
        GameApi.getInstance().pay("", null);
        Wk.open(DialogWebActivity.class).findViewById(ResourceHelper.getViewId("btn_close")).performClick();
        assertNull(Wk.loginResult);
    }

    @Test
    public void checkLoginAndTokenInfoBeforeSetConfigOrLogin() throws Exception {
        // Setting the static mConfig to null by reflection puts GameSdk back in its uninitialised
        // state, so both calls fail with the no_inited string.
        Field config = GameSdk.class.getDeclaredField("mConfig");
        config.setAccessible(true);
        config.set(null, null);
        askLoginAndToken();
        String noInited = ResourceHelper.getString("no_inited");
        assertEquals(Arrays.asList(noInited, noInited), got);

        got.clear();
        Wk.start(true);
        Wk.init();
        askLoginAndToken();
        // After init but before login, the check answers false and the token query fails.
        assertEquals(Arrays.asList("login false", "请先登录"), got);
    }

    @Test
    public void payRefusesEmptyUidGoodsNameOrderIdMoneyInThatOrder() throws Exception {
        Wk.start(true);
        Wk.init();
        OnPayListener<WkPayResult> listener = new OnPayListener<WkPayResult>() {
            @Override
            public void onPaySuccess(WkPayResult result) {
                got.add("result " + result.getCode());
            }

            @Override
            public void onPayFailure(int code, GameException e) {
                got.add(e.getMessage());
            }
        };
        // One request object is filled a field at a time, so each commit fails on the next empty
        // field: uid, then goods name, order id and money. None of them opens a pay page.
        PayRequest.CreateWkReq req = new PayRequest.CreateWkReq();
        GameSdk.getInstace().setOnPayLisener(req.commit(), listener);
        GameSdk.getInstace().setOnPayLisener(req.setUid("10001").commit(), listener);
        GameSdk.getInstace().setOnPayLisener(req.setGoodsName("gem").commit(), listener);
        GameSdk.getInstace().setOnPayLisener(req.setCpOrderId("o1").commit(), listener);
        assertEquals(Arrays.asList("Uid不能为空", "商品名称不能为空", "开发商订单号不能为空", "商品金额不能为空"), got);
        assertNull(Wk.started(DialogWebActivity.class));
    }

    @Test
    public void payPageResultReachesGamesPayListenerUnpaid() throws Exception {
        Wk.start(true);
        String uid = Wk.login();
        final PayStateBean[] state = new PayStateBean[1];
        KxyxSDK.getInstance().setOnPayListener(bean -> state[0] = bean);
        KxyxSDK.getInstance().pay(Wk.host, "6", "gem", "gems", "o1", "http://game.example/notify",
                "zone 1", "hero", "s1", "r1", "p1", "0", "1", "0");
        // Submitting the pay page gives the game code 0. Server order o1 records the login uid
        // without the _200 suffix, and money 6.
        Wk.play(Wk.open(DialogWebActivity.class), "&submit=1");
        assertEquals("0", state[0].getCode());
        WkServer.Order order = Wk.wk.orders.get("o1");
        assertEquals(uid, order.uid + "_200");
        assertEquals("6", order.money);
    }
}
