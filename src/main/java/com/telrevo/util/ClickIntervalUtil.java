/*
 * Allows an action at most once per five seconds across the app, using one static timestamp.
 */
package com.telrevo.util;

public class ClickIntervalUtil {
  private static long lastTime;

  public static boolean isFastClick() {
    boolean flag = false;
    final long timeD = 5 * 1000; // 5 seconds
    long currentTime = System.currentTimeMillis();

    // Only an allowed call moves lastTime, so blocked calls never extend the window.
    if (currentTime - lastTime < timeD) {
      flag = true;
    } else {
      lastTime = currentTime;
    }

    return flag;
  }
}
