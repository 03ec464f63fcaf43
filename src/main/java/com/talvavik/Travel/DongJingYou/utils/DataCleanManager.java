/*
 * Deletes files under the app's internal cache, external cache and databases directories, then
 * under each extra path given. The directories passed in are kept and only what is inside them is
 * removed.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches and databases, and any further paths given.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        // Databases live in a "databases" folder directly under the app's data directory.
        deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
        for (String path : filepath) {
            deleteContents(new File(path));
        }
    }

    private static void deleteContents(File dir) {
        // A null directory, a plain file or an unreadable path gives no listing and is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Contents are removed first because File.delete fails on a directory that is not
                // empty. Failed deletions are ignored.
                deleteContents(f);
            }
            f.delete();
        }
    }
}
