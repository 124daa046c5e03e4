/*
 * Shows toasts through the context set by init and does nothing until it is set. showToast reuses
 * one static Toast, updating its text and duration, whereas showDirect creates a new Toast each
 * time. showIfNotBlank skips text that is empty after trimming.
 */
package com.telrevo.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
  private static Context appContext;
  private static Toast toast;

  public static void init(Context context) {
    appContext = context;
  }

  public static void showIfNotBlank(CharSequence text) {
    if (!"".equals(text.toString().trim())) {
      showToast(text, Toast.LENGTH_SHORT);
    }

  }

  public static void showToast(CharSequence text, int duration) {
    if (appContext != null) {
      // The first call creates the shared Toast; later calls only change its duration and text
      // before showing it again.
      if (toast == null) {
        toast = Toast.makeText(appContext, text, duration);
      } else {
        toast.setDuration(duration);
        toast.setText(text);
      }

      toast.show();
    }

  }

  public static void showDirect(CharSequence text) {
    if (appContext != null) {
      Toast toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
      toast.show();
    }

  }

}
