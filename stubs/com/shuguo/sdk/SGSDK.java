// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here): its lifecycle
// entry. Each hook it receives is logged under the tag "SGSDK" so that the runner can see it; the
// app id comes from the system property shuguo.appid (0 when unset or not a number).
package com.shuguo.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class SGSDK {
    private static final String TAG = "SGSDK";
    private static SGSDK sInstance;

    public static synchronized SGSDK getInstance() {
        if (sInstance == null) {
            sInstance = new SGSDK();
        }
        return sInstance;
    }

    public int getAppID() {
        try {
            return Integer.parseInt(System.getProperty("shuguo.appid", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void hook(String name) {
        Log.i(TAG, name);
    }

    public void onAppAttachBaseContext(Application app, Context base) {
        hook("onAppAttachBaseContext");
    }

    public void onAppCreate(Application app) {
        hook("onAppCreate");
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        hook("onAppConfigurationChanged");
    }

    public void onTerminate() {
        hook("onTerminate");
    }

    public void onStart() {
        hook("onStart");
    }

    public void onResume() {
        hook("onResume");
    }

    public void onRestart() {
        hook("onRestart");
    }

    public void onPause() {
        hook("onPause");
    }

    public void onStop() {
        hook("onStop");
    }

    public void onDestroy() {
        hook("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        hook("onNewIntent");
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        hook("onRequestPermissionResult " + requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hook("onActivityResult " + requestCode + " " + resultCode);
    }
}
