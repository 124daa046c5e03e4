package com.wk.game.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.wk.game.api.DBApi;
import com.wk.game.util.storage.StoragePath;

import java.io.File;

/** The app update: version compare, and download of the new apk, then its install screen. */
public class UpdateUtil {
    private static final String APK_NAME = "update.apk";

    /** "1.2.3" -> 123; no digits -> 0. */
    public static int parseVersion(String version) {
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    public void startDownload(Context context) {
        final Context app = context.getApplicationContext();
        final String url = DBApi.getInstance().readDownloadUrl(app);
        new Thread() {
            @Override
            public void run() {
                try {
                    File apk = DownloadUtil.downloadNow(app, url, StoragePath.getRootDir(app), APK_NAME);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                } catch (Exception e) {
                    Log.e("UpdateUtil", "update download failed: " + url, e);
                }
            }
        }.start();
    }
}
