package com.wk.game.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The WK SDK's one Volley request queue, made by GameSdk.setConfig. It is built as
 * Volley.newRequestQueue builds it on Android 2.3 and later (HttpURLConnection), without that
 * method's branch for older versions, which needs android.net.http.AndroidHttpClient.
 */
public class MyVolley {
    private static RequestQueue sRequestQueue;

    private MyVolley() {
    }

    public static void init(Context context) {
        if (sRequestQueue != null) {
            sRequestQueue.stop();
        }
        File cacheDir = new File(context.getCacheDir(), "volley");
        sRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        sRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            throw new IllegalStateException("MyVolley not initialized");
        }
        return sRequestQueue;
    }
}
