/*
 * Plays one scripted session of the game against two local servers started in the test,
 * PlatformServer and WkServer, for the platform id chosen with -Dplatform. The nested GameActivity
 * forwards each lifecycle step to PlatformMzb, and play() then makes Lua's calls in order: logout
 * handler, login, role reports, pay and exit. After each Lua call that opens an SDK screen, play()
 * answers it as the player would. After each step that expects an answer, awaitLua blocks until
 * the bridge has recorded a new call. The field printed is an index into
 * Cocos2dxLuaJavaBridge.calls(), shared by awaitLua and printLua, so each recorded string is
 * printed once.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.platform.PlatformConfig;
import com.game.platform.PlatformMzb;
import com.telrevo.ui.account.LoginActivity;
import com.telrevo.ui.pay.PayActivity;
import com.telrevo.util.PasswordUtils;
import com.wk.game.ui.DialogWebActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.PlatformServer;
import server.WkServer;
import support.Await;
import support.HostActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Cocos2d-x game host under Robolectric. Its activity hands itself to the Lua
 * bridge (PlatformMzb) and forwards its lifecycle; then it makes the calls Lua makes (login,
 * submitLoginInfo, pay, exitGame), acts as the player on the SDK's screens, and prints every string
 * that reaches Lua. Run from the project root (platform 100, 200, 300 or 400):
 * mvn -q test -Dtest=GameExample -Dplatform=100 -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Ids passed as the first argument to the PlatformMzb calls below (goubleLogout, login, pay,
     * exitGame); each call gets its own value.
     */
    private static final int LOGIN = 1;
    private static final int PAY = 2;
    private static final int EXIT = 3;
    private static final int KICKED_OUT = 4;

    /** The game's activity, as the Cocos2d-x host has it. */
    public static class GameActivity extends HostActivity {
        /**
         * The splash layout is set before initPlatform receives this activity.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(PlatformConfig.getLayoutSplash());
            PlatformMzb.initPlatform(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            PlatformMzb.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            PlatformMzb.onResume();
        }

        /**
         * On the way down PlatformMzb hears each step before the Activity's own super call, the
         * reverse of the start-up methods above.
         */
        @Override
        protected void onPause() {
            PlatformMzb.onPause();
            super.onPause();
        }

        @Override
        protected void onStop() {
            PlatformMzb.onStop();
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            PlatformMzb.onDestroy();
            super.onDestroy();
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            PlatformMzb.onNewIntent(intent);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            PlatformMzb.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Index of the next bridge call to print; it only grows, so awaitLua waits for a call past it
     * and printLua never prints a call twice.
     */
    private int printed;

    @Test
    public void play() throws Exception {
        // Defaults to 100; an id with no packaged config makes HostActivity.getAssets throw
        // IllegalArgumentException once assets are first read.
        String platform = System.getProperty("platform", "100");
        PlatformServer server = PlatformServer.start();
        server.addAccount("player1", PasswordUtils.encrypt("secret1"));
        // Set only when absent, so -Dshuguo.appid on the command line wins over 1001;
        // SGSDK.getAppID reads this property.
        if (System.getProperty("shuguo.appid") == null) {
            System.setProperty("shuguo.appid", "1001");
        }
        WkServer wk = WkServer.start();
        wk.appIds.add("1000000005");
        wk.addAccount("player1", "secret1");
        System.out.println("platform " + platform + ", platform server " + server.baseUrl() + ", WK server " + wk.baseUrl());

        // The controller is kept so that the end of the test can drive pause, stop and destroy
        // itself.
        ActivityController<GameActivity> host = HostActivity.build(GameActivity.class, platform).setup();
        GameActivity game = host.get();
        // Runs whatever the main looper has posted for the next 1.5 s before Lua's first call.
        Await.pass(1500);

        System.out.println("Lua: goubleLogout (its handler for a logout from the SDK), login");
        PlatformMzb.goubleLogout(KICKED_OUT);
        PlatformMzb.login(LOGIN);
        // Platforms 100 and 200 get screens the test drives; for 300 and 400 no screen is opened,
        // and the SDK singleton is told the login finished, with user id 42.
        if ("100".equals(platform)) {
            Activity login = open(game, LoginActivity.class);
            type(login, "edit_account", "player1");
            type(login, "edit_password", "secret1");
            tap(login, "btn_login");
        } else if ("200".equals(platform)) {
            submit(open(game, DialogWebActivity.class), "&username=player1&password=secret1");
        } else if ("300".equals(platform)) {
            System.out.println("  Bing He's login screen: player1 signs in");
            com.binghe.sdk.tools.BingheSdk.getInstance().finishLogin(0, "ok",
                    new com.binghe.sdk.model.User("42", "player1", "token42"));
        } else if ("400".equals(platform)) {
            System.out.println("  ShuGuo's login screen: player1 signs in");
            com.shuguo.sdk.platform.ShuGuoPlatform.getInstance().finishLogin(4,
                    new com.shuguo.sdk.verify.UToken("42", "player1", "token42"));
        }
        // Fails with an AssertionError if nothing new reaches Lua within Await.until's 15 s.
        awaitLua();

        System.out.println("Lua: submitLoginInfo createRole, levelUp, enterGame");
        PlatformMzb.submitLoginInfo("createRole", "7", "hero", "1", "server 1", "1");
        PlatformMzb.submitLoginInfo("levelUp", "7", "hero", "1", "server 1", "2");
        PlatformMzb.submitLoginInfo("enterGame", "7", "hero", "1", "server 1", "2");
        // No Lua answer is awaited for the role reports; the clock just moves on 500 ms.
        Await.pass(500);

        System.out.println("Lua: pay");
        // The account argument carries the platform id, e.g. "player1_300".
        PlatformMzb.pay(PAY, "order-1", "6", "player1_" + platform, "hero", "1", "server 1", "gems", "6", "2", "0", "");
        if ("100".equals(platform)) {
            tap(open(game, PayActivity.class), "btn_pay");
        } else if ("200".equals(platform)) {
            submit(open(game, DialogWebActivity.class), "&submit=1");
        } else if ("300".equals(platform)) {
            System.out.println("  Bing He's pay screen: player1 leaves the cashier unpaid");
            com.binghe.sdk.tools.BingheSdk.getInstance().finishPay(-1, "unpaid");
        } else if ("400".equals(platform)) {
            System.out.println("  ShuGuo's pay screen: player1 leaves the cashier unpaid");
            com.shuguo.sdk.platform.ShuGuoPlatform.getInstance().finishPay(33, "unpaid");
        }
        awaitLua();

        System.out.println("Lua: exitGame");
        PlatformMzb.exitGame(EXIT);
        awaitLua();
        // Pause, stop and destroy in that order run the forwarding methods above, and the printLua
        // that follows prints without waiting whatever reached Lua during teardown.
        host.pause().stop().destroy();
        printLua();
        server.stop();
        wk.stop();
    }

    /** The SDK screen of that class the game started last, created as Android would. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Each getNextStartedActivity call consumes one recorded intent; intents for other screens
        // are skipped until one names the wanted class, and the skipped ones cannot be opened
        // later.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        if (intent == null) {
            throw new IllegalStateException(screen.getSimpleName() + " was not opened");
        }
        System.out.println("  screen " + screen.getSimpleName());
        // The screen is built with the same intent the game sent, so it sees the extras it was
        // started with.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Fills and submits the web page's form; the page's answer goes to its WebViewClient. */
    private static void submit(Activity page, String form) throws Exception {
        WebView web = page.findViewById(id(page, "dialog_web"));
        // The form is appended to the page's last loaded URL, so it must begin with "&"; the print
        // drops that first character, e.g. "&submit=1" prints "submitted submit=1".
        String answer = WkServer.follow(shadowOf(web).getLastLoadedUrl() + form);
        System.out.println("  submitted " + form.substring(1).replace('&', ' '));
        // The server's answer is handed over as if the page had navigated to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, answer);
    }

    private static void type(Activity screen, String field, String text) {
        ((TextView) screen.findViewById(id(screen, field))).setText(text);
        System.out.println("  typed " + field + " = " + text);
    }

    private static void tap(Activity screen, String button) throws InterruptedException {
        Thread.sleep(600); // at a player's pace: the screens drop a second tap within 500 ms
        screen.findViewById(id(screen, button)).performClick();
        System.out.println("  tapped " + button);
    }

    private static int id(Activity screen, String name) {
        // Returns 0 when the screen's package has no id of that name, and the lookups in type and
        // tap then find no view.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** Waits until a string not printed yet has reached Lua, printing what arrived. */
    private void awaitLua() throws Exception {
        // calls() is read again on every check, so calls recorded on other threads are seen.
        Await.until(() -> Cocos2dxLuaJavaBridge.calls().size() > printed);
        printLua();
    }

    private void printLua() {
        List<String> calls = Cocos2dxLuaJavaBridge.calls();
        // The loop advances the field itself, so the next await starts from what was printed here.
        for (; printed < calls.size(); printed++) {
            System.out.println("to Lua " + calls.get(printed));
        }
    }
}
