/*
 * Loads config.properties from the app's assets into a Properties object, using the context that
 * init must set first. On any failure it logs the error and returns null. The stream is closed in
 * the finally block whether loading succeeds or fails.
 */
package com.telrevo.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {
  private static Context appContext;
  private static InputStream configStream;

  public static Properties loadProperties() {

    try {
      Properties p = new Properties();
      // If init was never called, appContext is null; the resulting exception is caught below and
      // the method returns null.
      configStream = appContext.getAssets().open("config.properties");// 返回一个输入流
      p.load(configStream);
      return p;
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("LoadConfigUtil-error", e.toString());
    } finally {
      try {
        if (configStream != null) {
          configStream.close();
        }
      } catch (IOException e1) {
        e1.printStackTrace();
        Log.e("InputStream close-error", "" + e1.toString());
      }
    }

    return null;
  }

  public static void init(Context context) {
    ConfigUtil.appContext = context;
  }

}
