package com.wk.game.util.storage;

import android.content.Context;

import java.io.File;

/** Where the html5 package (dist.zip, its files and version.txt) lives. */
public class StoragePath {

    public static String getRootDir(Context context) {
        return new File(context.getFilesDir(), "wk_html5").getAbsolutePath();
    }
}
