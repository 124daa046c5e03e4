/*
 * Reads and writes typed values in one SharedPreferences file, named after the package plus
 * "_preferences" and opened privately through the context set by init. put and remove hand their
 * editor to PrefsApplyHelper, which calls Editor.apply through a Method found once by reflection
 * and otherwise commits. get chooses its getter from the default value's runtime type.
 */
package com.telrevo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtil {
    private static Context appContext;

    public static void init(Context context) {
        SpUtil.appContext = context;
    }

    private static String getPrefsName() {
        return appContext.getPackageName() + "_preferences";
    }

    private static class PrefsApplyHelper {
        /**
         * Initialized on first use of PrefsApplyHelper, so the reflective lookup happens once per
         * class load.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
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

            // commit writes synchronously and is reached only when apply could not be invoked.
            editor.commit();
        }
    }

    public static void remove(String key) {
        SharedPreferences sp = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        PrefsApplyHelper.applyEditor(editor);
    }

    public static void put(String key, Object object) {
        SharedPreferences sp = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The branch follows the value's runtime type. Any other type, such as a Double 1.5, is
        // stored as its string "1.5", and a null object fails at toString.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, object.toString());
        }

        PrefsApplyHelper.applyEditor(editor);
    }

    public static Object get(String key, Object defaultObj) {
        SharedPreferences sp = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // The default's type picks the getter, so get("k", 0) reads an int. A null default, or an
        // unsupported type such as Double, returns null without reading.
        if (defaultObj instanceof String) {
            return sp.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sp.getFloat(key, (Float) defaultObj);
        } else {
            return defaultObj instanceof Long ? sp.getLong(key, (Long) defaultObj) : null;
        }
    }

}
