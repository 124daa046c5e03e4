/*
 * Robolectric tests: the clipboard text starts empty and round-trips through AppUtils once
 * PlatformMzb has a current activity, and the splash layout id inflates in a launched host
 * activity.
 */
package com.game.platform;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.HostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the game's Lua reads and writes through AppUtils, and the splash it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void clipTextRoundTrip() {
        PlatformMzb.setCurrentActivity(HostActivity.launch("100"));
        assertEquals("", AppUtils.getClipText());
        AppUtils.setClipText("gift-code-7");
        assertEquals("gift-code-7", AppUtils.getClipText());
    }

    @Test
    public void splashLayoutInflates() {
        HostActivity game = HostActivity.launch("100");
        // Inflating with a null parent checks only that the layout id resolves and builds.
        assertNotNull(LayoutInflater.from(game).inflate(PlatformConfig.getLayoutSplash(), null));
    }
}
