/*
 * Gathers device and network identifiers through the context that init must set: the telephony
 * device ID, a MAC address and the first non-loopback local IP. getMacAddress2 reads the MAC of
 * the interface owning that IP and falls back to the Wi-Fi MAC. bytesToHex renders the hardware
 * address as lowercase hex.
 */
package com.telrevo.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil {
  private static Context appContext;


  /**
   * If both values are present the result is "IMEI|_|MAC", if one is present it is that value
   * alone, and if neither is present it is an empty string. For example, "123" and "0a1b" give
   * "123|_|0a1b". getImei and getMacAddress2 may each run twice per call.
   */
  public static String getDeviceIdentity() {
    String identity = "";

    if (TextUtils.isEmpty(getImei())) {// 手机串号是空
      if(TextUtils.isEmpty(getMacAddress2())) {// mac也是空
        identity = "";
      } else {// mac有效
        identity = getMacAddress2();
      }
    } else {// 手机串号有效
      if(TextUtils.isEmpty(getMacAddress2())) {
        identity = getImei();
      } else {// 两个都有时
        identity = getImei() + "|_|" +  getMacAddress2();
      }
    }

    return identity;
  }

  public static String bytesToHex(byte[] b) {
    StringBuffer buf = new StringBuffer(b.length);

    for (byte element : b) {
      // Masking with 255 turns a negative byte such as -1 into 255, so it prints as "ff" rather
      // than as a sign-extended int.
      int i = element & 255;
      String s = Integer.toHexString(i);

      if (s.length() == 1) {
        buf = buf.append("0").append(s);
      } else {
        buf = buf.append(s);
      }
    }

    return String.valueOf(buf);
  }

  public static void init(Context context) {
    NetworkUtil.appContext = context;
  }

  public static String getImei() {
    String imei;

    try {
      TelephonyManager telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
      // Any exception, such as a missing permission or a missing init, is logged and yields an
      // empty string.
      imei = telephonyManager.getDeviceId();//imei编号;
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("getIMEI-error:", "" + e.toString());
      imei = "";
    }

    return imei;
  }

  public static String getWifiMac() {
    WifiManager wifiManager = ((WifiManager) appContext.getSystemService(Context.WIFI_SERVICE));
    return wifiManager.getConnectionInfo().getMacAddress();
  }

  public static String getMacAddress2() {
    String macSerial;

    try {
      // A null hardware address makes bytesToHex throw, which lands in the catch and falls back to
      // the Wi-Fi MAC.
      macSerial = bytesToHex(NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIp()))
          .getHardwareAddress());
    } catch (Exception e) {
      e.printStackTrace();
      macSerial = getWifiMac();
    }

    return macSerial;
  }

  public static String getLocalIp() {

    try {
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      label:
      while (en.hasMoreElements()) {
        NetworkInterface nif = en.nextElement();

        Enumeration<InetAddress> inet = nif.getInetAddresses();

        // These loops exit only by returning the first non-loopback address, or by continuing the
        // outer loop once this interface's addresses run out.
        while (true) {
          while (true) {
            if (!inet.hasMoreElements()) {
              continue label;
            }

            InetAddress ip = inet.nextElement();

            if (!ip.isLoopbackAddress()) {
              return ip.getHostAddress().toString();
            }
          }
        }
      }
    } catch (SocketException ex) {
      Log.e("getLocalIpAddress-error", ex.toString());
    }

    return null;
  }

}
