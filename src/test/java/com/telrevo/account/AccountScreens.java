/*
 * Shared fixture for the account screen tests: each test gets a freshly started PlatformServer, a
 * bare Activity acting as the game, and the KxyxSDK singleton initialised on it with a login mix
 * listener that appends uids or failures to logins. Helpers find views by resource name, type into
 * them, click them while spacing repeat taps on one id, and take started-activity intents off the
 * application's shadow queue in order. login empties that queue, calls the SDK's login and builds
 * the screen it started; open and next each take one queued intent, so tests must read them in the
 * order they were started.
 */
package com.telrevo.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.UserInfoMixBean;
import com.telrevo.util.PasswordUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.PlatformServer;
import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account screen tests share: the server, the game (MZB, Platform 100) and its login listener. */
public abstract class AccountScreens {
    protected PlatformServer server;
    protected Activity game;
    protected KxyxSDK sdk;
    /** What the game's login mix listener heard: uids, or "fail ..". */
    protected final List<String> logins = new ArrayList<>();

    /**
     * KxyxSDK is a singleton shared by every test, so init and the listener are set again in each
     * setUp, and started() empties whatever init started so a test's first next sees only what the
     * test caused.
     */
    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = KxyxSDK.getInstance();
        sdk.init(game);
        sdk.setOnLoginMixListener(new KxyxSDK.onLoginMixListener() {
            @Override
            public void onSuccess(UserInfoMixBean userInfoMixBean) {
                logins.add(userInfoMixBean.getUid());
            }

            @Override
            public void onFail(String message) {
                logins.add("fail " + message);
            }
        });
        started();
    }

    @After
    public void tearDown() {
        // sAuth is static and the third-party login test sets it to true, so it is reset here to
        // keep later tests from seeing it.
        KxyxSDK.sAuth = false;
        server.stop();
    }

    /**
     * Seeds a server account holding the encrypted password the SDK sends, plus the given mobile;
     * an empty mobile is how tests make an account without a bound phone.
     */
    protected PlatformServer.Account account(String username, String password, String mobile) {
        PlatformServer.Account account = server.addAccount(username, PasswordUtils.encrypt(password));
        account.mobile = mobile;
        return account;
    }

    /** The game's login(): the screen it opens. */
    protected <T extends Activity> T login(Class<T> screen) {
        // Earlier started activities are cleared first, so open gets the screen this login()
        // starts and not a leftover.
        started();
        sdk.login(game);
        return open(screen);
    }

    /** Builds the next started activity, which must be of the given class. */
    protected <T extends Activity> T open(Class<T> screen) {
        // next checks the class and takes the intent off the queue, and setup then creates, starts
        // and resumes the activity.
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    protected static Intent next() {
        // Gives null when nothing is queued, and each call removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until some activity is started (after a server answer). */
    protected static void awaitStarted() throws Exception {
        // peekNextStartedActivity leaves the intent queued, so a following next or open still gets
        // it.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    protected static Intent next(Class<? extends Activity> screen) {
        Intent intent = next();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The classes of the activities started since the last call. */
    protected List<String> started() {
        List<String> names = new ArrayList<>();
        // Loops until the queue is empty, and intents without a component, such as view links, are
        // listed by their action instead.
        for (Intent i; (i = next()) != null; ) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    protected static <V extends View> V view(Activity screen, String name) {
        return view(screen.getWindow().getDecorView(), name);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(View root, String name) {
        // getIdentifier gives 0 for an unknown name, findViewById then gives null, and the assert
        // names the missing view.
        V view = (V) root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, view);
        return view;
    }

    protected static void type(Activity screen, String name, String text) {
        ((TextView) view(screen, name)).setText(text);
    }

    /**
     * Last tap time per view id, kept static so it spans screens and tests; the same id on a new
     * screen therefore also waits if it was tapped just before.
     */
    private static final Map<Integer, Long> clicked = new HashMap<>();

    /** Taps a view; the same view id again waits out BaseActivity's double-click guard (500 ms). */
    protected static void click(Activity screen, String name) throws InterruptedException {
        click(view(screen, name));
    }

    protected static void click(View view) throws InterruptedException {
        Long last = clicked.get(view.getId());
        // Example: a tap 200 ms after the last tap on the same id sleeps 310 ms, which makes the
        // gap 510 ms, just over the 500 ms guard.
        if (last != null && System.currentTimeMillis() - last < 510) {
            Thread.sleep(510 - (System.currentTimeMillis() - last));
        }
        view.performClick();
        // The time is recorded after performClick, so the next gap is measured from when this
        // click's handling finished.
        clicked.put(view.getId(), System.currentTimeMillis());
    }

    protected static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }
}
