/*
 * Fetches a URL into dir/name and unpacks it there when the name ends in .zip. download does this
 * on a new thread and only logs failures; downloadNow blocks the caller and throws, which lets
 * UpdateUtil get the finished File.
 */
package com.wk.game.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into dir/name on a background thread; a zip (the html5 package) is then
 * unpacked in dir.
 */
public class DownloadUtil {

    public static void download(final Context context, final String url, final String dir, final String name) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    downloadNow(context, url, dir, name);
                } catch (Exception e) {
                    Log.e("DownloadUtil", "download failed: " + url, e);
                }
            }
        };
        thread.start();
    }

    static File downloadNow(Context context, String url, String dir, String name) throws Exception {
        new File(dir).mkdirs();
        File file = new File(dir, name);
        HttpURLConnection connection = (HttpURLConnection) new URL(WebUrls.resolve(url)).openConnection();
        // The input opens first, so an HTTP error status (getInputStream throws) leaves any
        // existing file at dir/name untouched; otherwise that file is truncated and rewritten.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            FileUtil.copy(in, out);
        } finally {
            connection.disconnect();
        }
        if (name.endsWith(".zip")) {
            // Overwrite is on, so files from an earlier package are replaced; the zip itself stays
            // in dir.
            FileUtil.unzip(context, name, dir, true);
        }
        return file;
    }
}
