/*
 * Checks for and requests the overlay permission needed to draw over other apps.
 */
package com.wk.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** The floating-window (overlay) permission the float menu needs. */
public class FloatPermissionUtil {

    public static boolean hasPermission(Context context) {
        // Before Android 6.0 (API 23) the permission comes with installation, so only newer
        // versions ask Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // This only opens this app's settings page and reports no result, so callers check
        // hasPermission again afterwards.
        activity.startActivity(intent);
    }
}
