/*
 * Tests release, quit and onResume on platform 200 against the local servers from Wk. Release
 * needs a prior login, because it logs out with the saved token. Quit's exit page is played and
 * confirmed. onResume is checked by clearing the contexts first and seeing them restored.
 */
package com.wk.game;

import com.telrevo.KxyxSDK;
import com.telrevo.api.UidApi;
import com.wk.game.api.GameApi;
import com.wk.game.api.GameSdk;
import com.wk.game.ui.DialogWebActivity;
import com.wk.game.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Logout and quit; onResume and getVersion on Platform 200. */
@RunWith(RobolectricTestRunner.class)
public class WkQuitTest {
    private final List<String> got = new ArrayList<>();

    @Test
    public void releaseLogsOutAndClearsUidThenFailsWithoutToken() throws Exception {
        Wk.start(true);
        Wk.login();
        KxyxSDK.getInstance().setOnReleaseAllResourseListener(new KxyxSDK.onReleaseAllResourseListener() {
            @Override
            public void onReleaseSuccess(String message) {
                got.add("ok " + message);
            }

            @Override
            public void onReleaseFail(String message) {
                got.add("fail " + message);
            }
        });
        // Release logs out at the server, which removes the token, and clears the saved uid.
        KxyxSDK.getInstance().releaseAllResourse(Wk.host);
        Await.until(() -> !got.isEmpty());
        assertEquals("", new UidApi().getSavedUid());
        assertTrue(Wk.wk.tokens.isEmpty());
        // With no token left, the second release fails at once with the same message the token
        // query gives before login, so no wait is needed.
        KxyxSDK.getInstance().releaseAllResourse(Wk.host);
        assertEquals(Arrays.asList("ok logout success", "fail 请先登录"), got);
    }

    @Test
    public void quitOpensExitPageAndItsResultReachesQuitListener() throws Exception {
        Wk.start(true);
        Wk.init();
        KxyxSDK.getInstance().setOnQuitListener(new KxyxSDK.onQuitListener() {
            @Override
            public void onQuitSucess(String message) {
                got.add("quit " + message);
            }

            @Override
            public void onQuitFail(int code, String message) {
                got.add("fail " + code);
            }
        });
        // Confirming the exit page sends the page's message to onQuitSucess.
        Wk.play(Wk.open(DialogWebActivity.class), "&confirm=1");
        assertEquals(Arrays.asList("quit 退出登录成功"), got);
    }

    @Test
    public void onResumeReachesSdkResumeAndVersionIsGameSdks() throws Exception {
        Wk.start(true);
        Wk.init();
        // Both contexts are cleared first, so the assertions show that onResume sets them again
        // from the activity.
        GameApi.getInstance().setContext(null);
        ResourceHelper.context = null;
        KxyxSDK.getInstance().onResume(Wk.host);
        assertSame(Wk.host, GameApi.getInstance().getContext());
        assertNotNull(ResourceHelper.context);
        assertEquals(GameSdk.getInstace().getSdkVersion(), KxyxSDK.getInstance().getVersion());
    }
}
