/*
 * Shared fixture for the mine screen tests: it starts a PlatformServer, initialises the KxyxSDK
 * singleton on a bare game Activity, and stores player01 on the server and in SpUtil with isLogin
 * set. Screens are built directly from an intent rather than through login(); next takes and
 * checks one started activity, and started empties the queue. The list helpers unwrap a
 * HeaderViewListAdapter so row positions count only data rows.
 */
package com.telrevo.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.service.SDKService;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the mine tests share: the server, the game (MZB) and player01 logged in as a login leaves it. */
public abstract class MineScreens {
    protected PlatformServer server;
    protected Activity game;
    protected KxyxSDK sdk;
    protected PlatformServer.Account account;
    /**
     * Set only by startService, so tearDown destroys a service only when a test started one.
     */
    private ServiceController<SDKService> service;

    @Before
    public void setUp() throws Exception {
        server = PlatformServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = KxyxSDK.getInstance();
        sdk.init(game);
        // The password is kept encrypted both on the server and under pass, so later requests made
        // with the saved password match the account.
        account = server.addAccount("player01", PasswordUtils.encrypt("secret1"));
        SpUtil.put("account", "player01");
        SpUtil.put("pass", PasswordUtils.encrypt("secret1"));
        SpUtil.put("isLogin", true);
        // Empties anything init started, so a test's first next sees only what the test caused.
        started();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
    }

    /** SDKService as a login starts it. */
    protected SDKService startService() {
        // startCommand(0, 1) passes no flags and start id 1.
        service = Robolectric.buildService(SDKService.class).create().startCommand(0, 1);
        return service.get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // An empty Intent is enough for screens that read no extras.
        return open(screen, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void started() {
        // Each getNextStartedActivity call removes one intent, and the loop ends when the queue is
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    protected static int id(String name) {
        // getIdentifier gives 0 for an unknown name, which view's assert then reports.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(View root, String name) {
        V view = (V) root.findViewById(id(name));
        assertNotNull(name, view);
        return view;
    }

    protected static <V extends View> V view(Activity screen, String name) {
        return view(screen.getWindow().getDecorView(), name);
    }

    protected static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }

    protected static void type(Activity screen, String name, String text) {
        ((TextView) view(screen, name)).setText(text);
    }

    /** The rows a list screen holds (without the load-more foot). */
    protected static ListAdapter rows(Activity screen, String list) {
        ListAdapter adapter = ((ListView) view(screen, list)).getAdapter();
        // A list with a footer view is wrapped in HeaderViewListAdapter, and unwrapping it keeps
        // the load-more foot out of the count.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static View row(Activity screen, String list, int position) {
        ListView listView = view(screen, list);
        // The row is built from the adapter with no view to recycle and the ListView as parent, so
        // rows not laid out on screen can still be checked.
        return rows(screen, list).getView(position, null, listView);
    }
}
