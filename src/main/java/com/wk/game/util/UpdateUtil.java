/*
 * Compares dotted versions as integers and downloads the update apk into the html5 root folder,
 * then opens the system installer on it through a FileProvider URI.
 */
package com.wk.game.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.wk.game.api.DBApi;
import com.wk.game.util.storage.StoragePath;

import java.io.File;

/** The app update: version compare, and download of the new apk, then its install screen. */
public class UpdateUtil {
    /**
     * The name is fixed, so each download overwrites the previous apk.
     */
    private static final String APK_NAME = "update.apk";

    /** "1.2.3" -> 1002003: the first three dot-separated parts (0-999), so versions compare part by part. */
    public static int parseVersion(String version) {
        String[] parts = version == null ? new String[0] : version.split("\\.");
        int value = 0;
        for (int i = 0; i < 3; i++) {
            String digits = i < parts.length ? parts[i].replaceAll("[^0-9]", "") : "";
            // Example: "1.10.3" gives 1, then 1010, then 1010003; "1.2" pads to 1002000, "2b"
            // counts as 2, and null gives 0.
            value = value * 1000 + (digits.length() == 0 ? 0 : Integer.parseInt(digits));
        }
        return value;
    }

    public void startDownload(Context context) {
        // Uses the application context so the thread holds no activity, which is why NEW_TASK is
        // set below.
        final Context app = context.getApplicationContext();
        final String url = DBApi.getInstance().readDownloadUrl(app);
        new Thread() {
            @Override
            public void run() {
                try {
                    File apk = DownloadUtil.downloadNow(app, url, StoragePath.getRootDir(app), APK_NAME);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match a FileProvider declared as the package name plus
                    // ".update", or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".update", apk);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // GRANT_READ_URI_PERMISSION lets the installer read the content URI; any
                    // failure in this block is only logged.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    app.startActivity(intent);
                } catch (Exception e) {
                    Log.e("UpdateUtil", "update download failed: " + url, e);
                }
            }
        }.start();
    }
}
