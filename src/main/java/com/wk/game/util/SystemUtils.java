/*
 * Reads app and SDK facts: the fixed SDK version, the installed package's info and version name,
 * the unpacked html5 package's version and the stored app id.
 */
package com.wk.game.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wk.game.api.DBApi;
import com.wk.game.util.storage.StoragePath;

import java.io.File;

public class SystemUtils {
    private static final String SDK_VERSION = "1.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static PackageInfo getPkgInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo has a null versionName, which InitUrlBuilder.encode turns into
            // an empty app_version.
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return getPkgInfo(context).versionName;
    }

    /** The version of the unpacked html5 package (its version.txt), or "" when none is there. */
    public static String getHtml5Version(Context context) {
        String path = StoragePath.getRootDir(context) + File.separator + "version.txt";
        // trim drops a trailing newline, so "1.4.2\n" gives "1.4.2"; a read error also yields "".
        return FileUtil.exists(path) ? FileUtil.readText(path).trim() : "";
    }

    public static String getAPPId(Context context) {
        return DBApi.getInstance().readAppId(context);
    }
}
