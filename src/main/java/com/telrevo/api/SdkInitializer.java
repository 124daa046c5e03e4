package com.telrevo.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telrevo.ui.account.NoticeBindPhoneActivity;
import com.telrevo.util.SpUtil;

/**
 * KxyxSDK.init gives it the game's context; after each MZB login init() shows an account without
 * a bound phone (SpUtil "mobile" empty or "null") the bind-phone notice, once: IS_NOTICED is then set, which
 * also stops releaseAllResourse counting play time into TIME.
 */
public class SdkInitializer {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public void init() {
        String mobile = (String) SpUtil.get("mobile", "");
        // The server gives "null" for an account without a phone, as UserCenterActivity reads it.
        if (sContext == null || (Boolean) SpUtil.get("IS_NOTICED", false)
                || !(TextUtils.isEmpty(mobile) || "null".equals(mobile))) {
            return;
        }
        SpUtil.put("IS_NOTICED", true);
        Intent intent = new Intent(sContext, NoticeBindPhoneActivity.class);
        if (!(sContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sContext.startActivity(intent);
    }
}
