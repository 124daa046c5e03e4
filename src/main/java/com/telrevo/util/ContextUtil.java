/*
 * Stores an application context in a static field through init.
 */
package com.telrevo.util;

import android.content.Context;

public class ContextUtil {
  private static Context appContext;

  public static void init(Context context) {

    ContextUtil.appContext = context;
  }

}
