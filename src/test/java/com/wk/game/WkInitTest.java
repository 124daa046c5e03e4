/*
 * Tests GameSdk's init on platform 200 against the local servers that Wk.start creates afresh for
 * each test, along with a new host. A successful init stores the server's pay and zip URLs and
 * starts InitActivity, which each test opens itself. InitActivity then acts on what the server
 * reported: it installs the bundled or a newer HTML5 package, offers a forced or optional app
 * update, or asks for overlay permission. Calling Wk.init and opening InitActivity again within
 * one test plays a later launch against changed server values.
 */
package com.wk.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.wk.game.api.DBApi;
import com.wk.game.ui.InitActivity;
import com.wk.game.util.ResourceHelper;
import com.wk.game.util.SystemUtils;
import com.wk.game.util.storage.StoragePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GameSdk's init through KxyxSDK.init on Platform 200, and InitActivity. */
@RunWith(RobolectricTestRunner.class)
public class WkInitTest {

    @Test
    public void initKeepsServerConfigAndFirstRunUnpacksBundledPackageThenNewerOneIsFetched() throws Exception {
        Wk.start(true);
        assertEquals("ok init success", Wk.init());
        final Context c = Wk.host;
        assertEquals(Wk.wk.baseUrl() + "/sdk/pay", DBApi.getInstance().readPayUrl(c));
        assertEquals(Wk.wk.baseUrl() + "/download/dist.zip", DBApi.getInstance().readZipDownloadUrl(c));
        InitActivity init = Wk.open(InitActivity.class);
        assertEquals("1000000005", DBApi.getInstance().readAppId(c));
        View version = init.findViewById(ResourceHelper.getViewId("tv_version"));
        // Two ACTION_DOWN touches 100 ms apart on the version text open an info dialog whose
        // message starts with the app id and cid.
        version.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 0, 0, 0));
        version.dispatchTouchEvent(MotionEvent.obtain(1100, 1100, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String info = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(info, info.startsWith("appid=1000000005\ncid=100000\n"));
        // On a first run the bundled package, version 1.0.0, is unpacked in the background, so the
        // test polls for it.
        Await.until(() -> "1.0.0".equals(SystemUtils.getHtml5Version(c)));

        // With the server now reporting 2.0.0, the next InitActivity fetches the newer package and
        // installs it.
        Wk.wk.html5Version = "2.0.0";
        Wk.init();
        Wk.open(InitActivity.class);
        Await.until(() -> "2.0.0".equals(SystemUtils.getHtml5Version(c)));
    }

    @Test
    public void newerAppVersionShowsUpdateDialogForcedOrNotAndOlderNone() throws Exception {
        Wk.start(true);
        Wk.wk.appVersion = "2.0";
        // forceUpdate 1 gives a dialog that cannot be cancelled. Its positive button leads to a
        // second dialog, and that one's positive button downloads update.apk into the storage root
        // and then starts an activity whose data is a content URI.
        Wk.wk.forceUpdate = 1;
        Wk.init();
        InitActivity forcedInit = Wk.open(InitActivity.class);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        Wk.click(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(forced, ShadowDialog.getLatestDialog());
        Wk.click(DialogInterface.BUTTON_POSITIVE);
        final File apk = new File(StoragePath.getRootDir(forcedInit), "update.apk");
        Await.until(apk::exists);
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());

        // forceUpdate 0 gives a cancellable dialog, and its negative button finishes InitActivity.
        Wk.wk.forceUpdate = 0;
        Wk.init();
        InitActivity init = Wk.open(InitActivity.class);
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(optional).isCancelable());
        Wk.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(init.isFinishing());

        // A server version of 0.9.9 shows no dialog, so the latest dialog is still the earlier
        // optional one.
        Wk.wk.appVersion = "0.9.9";
        Wk.init();
        Wk.open(InitActivity.class);
        assertSame(optional, ShadowDialog.getLatestDialog());
    }

    @Test
    public void displayStatusOneWithoutOverlayPermissionAsksForIt() throws Exception {
        Wk.start(true);
        // displayStatus 1 without overlay permission shows a dialog whose positive button opens
        // the overlay permission settings.
        Wk.wk.displayStatus = 1;
        Wk.init();
        InitActivity init = Wk.open(InitActivity.class);
        Wk.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(init).getNextStartedActivity().getAction());
    }

    @Test
    public void failedInitReachesOnInitFailure() throws Exception {
        // When the server does not know the game's app id, init fails with the server's message
        // and InitActivity never starts.
        Wk.start(false);
        assertEquals("fail unknown appid", Wk.init());
        assertNull(Wk.started(InitActivity.class));
    }
}
