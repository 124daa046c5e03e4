// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here): role data
// submission, logged under the tag "ShuGuoUser" so that the runner can see what was sent.
package com.shuguo.sdk.plugin;

import android.util.Log;

import com.shuguo.sdk.UserExtraData;

public class ShuGuoUser {
    private static ShuGuoUser sInstance;

    public static synchronized ShuGuoUser getInstance() {
        if (sInstance == null) {
            sInstance = new ShuGuoUser();
        }
        return sInstance;
    }

    public void submitExtraData(UserExtraData data) {
        Log.i("ShuGuoUser", "submitExtraData " + data);
    }
}
