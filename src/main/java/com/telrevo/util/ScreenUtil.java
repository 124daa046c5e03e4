/*
 * Reports the default display's width and height in pixels through a window manager taken from the
 * context set by init. A nested helper commits a SharedPreferences editor through an apply Method
 * found by reflection. It falls back to commit when the lookup yields null or the call throws
 * either caught exception.
 */
package com.telrevo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtil {

  private static Context appContext;

  public static int getScreenHeight() {
    WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  public static void init(Context context) {
    appContext = context;
  }

  public static int getScreenWidth() {
    WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);

    return outMetrics.widthPixels;
  }

  private static class EditorApplyHelper {
    /**
     * Resolved once, when the helper class is initialized, so the reflective lookup runs a single
     * time.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        return SharedPreferences.class.getMethod("apply");
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
        return null;
      }
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }

      // Reached only when applyMethod is null or its invocation threw one of the two caught
      // exceptions.
      editor.commit();
    }
  }

}
