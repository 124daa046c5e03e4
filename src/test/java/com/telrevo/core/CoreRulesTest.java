package com.telrevo.core;

import android.app.Activity;
import android.content.Intent;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.ui.account.NoticeBindPhoneActivity;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.SpUtil;
import com.telrevo.util.ValidatorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the MZB core rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void bindPhoneNoticeShownOnceToAccountsWithoutPhoneThenTimeStops() throws Exception {
        PlatformServer server = PlatformServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        KxyxSDK.getInstance().init(game);

        SpUtil.put("mobile", "13800000000");
        new SdkInitializer().init();
        assertNull(shadowOf(game).getNextStartedActivity());

        SpUtil.put("mobile", "");
        new SdkInitializer().init();
        Intent notice = shadowOf(game).getNextStartedActivity();
        assertEquals(NoticeBindPhoneActivity.class.getName(), notice.getComponent().getClassName());
        new SdkInitializer().init();
        assertNull(shadowOf(game).getNextStartedActivity());

        // Once noticed, logging out no longer adds the session to TIME.
        SpUtil.put("TIME", 300);
        LoginTracker.startTime = (int) (System.currentTimeMillis() / 1000) - 120;
        KxyxSDK.getInstance().releaseAllResourse(game);
        assertEquals(300, SpUtil.get("TIME", 0));
        server.stop();
    }

    @Test
    public void usernameAndPasswordRules() {
        assertTrue(ValidatorUtil.isUsername("player01"));
        assertTrue(ValidatorUtil.isUsername("a_2345678901234b"));
        assertFalse(ValidatorUtil.isUsername("abc12"));
        assertFalse(ValidatorUtil.isUsername("a_23456789012345b"));
        assertFalse(ValidatorUtil.isUsername("1player"));
        assertFalse(ValidatorUtil.isUsername("play er1"));
        assertFalse(ValidatorUtil.isUsername("玩家玩家玩家"));

        assertTrue(ValidatorUtil.isPassword("abc123"));
        assertTrue(ValidatorUtil.isPassword("P@ss!word_123456"));
        assertFalse(ValidatorUtil.isPassword("abc12"));
        assertFalse(ValidatorUtil.isPassword("P@ss!word_1234567"));
        assertFalse(ValidatorUtil.isPassword("abc 123"));
    }

    @Test
    public void rowViewsAreFoundByNameAndTimesFormatted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotEquals(0, ResourceDateUtil.getResourceId(activity, "dialog_tv_message"));
        assertTrue(ResourceDateUtil.formatTimestamp("1500000000").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
