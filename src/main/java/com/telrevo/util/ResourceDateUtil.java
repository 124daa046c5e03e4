/*
 * Looks up layout and view ids by name in the app's package; getIdentifier returns 0 when no
 * resource matches. Also formats Unix timestamps given in seconds as local date-time strings.
 */
package com.telrevo.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ResourceDateUtil {
  public static int getLayoutId(Context context, String viewName) {
    return context.getResources().getIdentifier(viewName, "layout", context.getPackageName());
  }

  public static String formatTimestamp(String timestamp) {
    String date = null;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    try {
      // The input is in seconds, so "1" becomes 1000 ms. A null or non-numeric string hits the
      // catch, and the method returns null.
      Long t = Long.parseLong(timestamp);
      t *= 1000L;
      date = simpleDateFormat.format(new Date(t));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    return date;
  }

  public static int getResourceId(Context context, String name) {
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }
}
