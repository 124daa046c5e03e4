/*
 * Stream and file helpers for the download and html5 package code: copy moves bytes without
 * closing either stream, so callers own their streams, and unzip relies on that to write one entry
 * at a time from a single ZipInputStream.
 */
package com.wk.game.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Copies the asset into dir/name. */
    public static void copyAssetFile(Context context, String assetName, String dir, String name) {
        new File(dir).mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Unpacks dir/zipName into dir, replacing files already there when overwrite is set. */
    public static void unzip(Context context, String zipName, String dir, boolean overwrite) throws IOException {
        File root = new File(dir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, zipName)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (overwrite || !file.exists()) {
                    // Made here because a zip may list a file without a preceding entry for its
                    // folder.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // On a ZipInputStream, read returns -1 at the end of the current entry, so
                        // copy writes just that entry and the stream stays open for the next.
                        copy(zip, out);
                    }
                }
            }
        }
    }

    public static String readText(String path) {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string rather than an exception.
            return "";
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, which ends the recursion; a folder's contents
        // go first because File.delete does not remove a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
