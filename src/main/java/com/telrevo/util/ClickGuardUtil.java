/*
 * Reports a repeated click on the same key within 500 ms, using static state shared by every
 * caller.
 */
package com.telrevo.util;

public class ClickGuardUtil {
  private static long lastClickTime;
  private static long lastClickKey;

  public static boolean isDoubleClick(int key) {
    boolean flag = false;
    long currentTime = System.currentTimeMillis();
    long interval = currentTime - lastClickTime;

    // A detected double click leaves the stored time alone, so clicks on key 1 at 0, 300 and 600
    // ms give false, true, false.
    if (0L < interval && interval < 500L && lastClickKey == key) {
      flag = true;
    } else {
      lastClickTime = currentTime;
      lastClickKey = key;
    }

    return flag;
  }
}
