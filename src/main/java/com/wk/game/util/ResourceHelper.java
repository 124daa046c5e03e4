package com.wk.game.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the app's package.
 */
public class ResourceHelper {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    private static int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string of that name; the name itself before init. */
    public static String getString(String name) {
        if (context == null) {
            return name;
        }
        return context.getString(getId(name, "string"));
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }
}
