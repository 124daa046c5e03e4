/*
 * Application subclass that makes sure the KxyxSDK singleton is set up, then passes lifecycle
 * callbacks on to it. Each of the four overridden callbacks first calls the platform superclass
 * method. It then runs initAllUtils and initLocalConfig when the SDK still reports an empty game
 * id. Last, it forwards the event only when KxyxSDK.sPlatfprm equals "PLATFORM_SHU_GUO". Other
 * platform values, including the three excluded ones, get the setup but no forwarding.
 */
package com.telrevo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

public class KxyxApplication extends Application
{


    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // An empty or null game id is taken as "SDK not set up yet". The same guard repeats in
        // every callback, so setup runs in whichever callback first sees an empty id, and again
        // later for as long as the id stays empty.
        if (TextUtils.isEmpty(KxyxSDK.getInstance().getGameId())) {
            KxyxSDK.getInstance().initAllUtils(this);
            KxyxSDK.getInstance().initLocalConfig();
        }
        // The outer test rules out three platforms, but the inner equality test already admits
        // only PLATFORM_SHU_GUO. The outcome is decided by the inner test alone.
        if (!TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_MZB") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_WK") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_BING_HE") ){
            if (TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_SHU_GUO")){
                // attachBaseContext runs before onCreate, so this is the earliest forwarded event.
                // The SDK receives both this Application and the raw base context.
                KxyxSDK.getInstance().onAppAttachBaseContext(this,base);
            }
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig){

        super.onConfigurationChanged(newConfig);

        if (TextUtils.isEmpty(KxyxSDK.getInstance().getGameId())) {
            KxyxSDK.getInstance().initAllUtils(this);
            KxyxSDK.getInstance().initLocalConfig();
        }

        if (!TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_MZB") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_WK") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_BING_HE") ){
            if (TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_SHU_GUO")){
                KxyxSDK.getInstance().onAppConfigurationChanged(this,newConfig);
            }
        }
    }


    @Override
    public void onCreate(){
        super.onCreate();
        if (TextUtils.isEmpty(KxyxSDK.getInstance().getGameId())) {
            KxyxSDK.getInstance().initAllUtils(this);
            KxyxSDK.getInstance().initLocalConfig();
        }

        if (!TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_MZB") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_WK") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_BING_HE") ){
            if (TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_SHU_GUO")){
                KxyxSDK.getInstance().onAppCreate(this);
            }
        }

    }

    @Override
    public void onTerminate(){
        super.onTerminate();

        if (TextUtils.isEmpty(KxyxSDK.getInstance().getGameId())) {
            KxyxSDK.getInstance().initAllUtils(this);
            KxyxSDK.getInstance().initLocalConfig();
        }

        if (!TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_MZB") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_WK") && !TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_BING_HE") ){
            if (TextUtils.equals(KxyxSDK.sPlatfprm, "PLATFORM_SHU_GUO")){
                // Unlike the other forwarded calls, onAppTerminate gets no arguments.
                KxyxSDK.getInstance().onAppTerminate();
            }
        }

    }
}
