/*
 * Builds a device identifier from Build fields. Its fallback hashes the Android ID, or else the
 * telephony device ID, into a name-based UUID, and uses a random UUID when neither exists. init
 * must supply the context the fallback uses. The results sit in static fields but are recomputed
 * on every call.
 */
package com.telrevo.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdUtil {
  private static UUID deviceUuid;
  private static String deviceInfo;
  private static Context appContext;

  public static String getDeviceId2() {
    deviceInfo = "" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.FINGERPRINT + Build.PRODUCT;

    if (TextUtils.isEmpty(deviceInfo)) {
      final String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
      try {
        if (!"".equals(androidId) && !androidId.isEmpty()) {
          deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
        } else {
          deviceInfo = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
          // nameUUIDFromBytes gives the same UUID for the same bytes, so only the randomUUID
          // branch varies between calls.
          deviceUuid = deviceInfo != null
              ? UUID.nameUUIDFromBytes(deviceInfo.getBytes("utf8"))
              : UUID.randomUUID();
        }

        deviceInfo = deviceUuid.toString();
      } catch (UnsupportedEncodingException e) {
        Log.e("DeviceIdUtil-error", "" + e.toString());
      }
    }

    return deviceInfo;
  }

  public static void init(Context context) {
    appContext = context;
  }
}
