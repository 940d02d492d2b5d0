/*
 * Empties the app's internal cache directory by walking it depth first and deleting each entry it
 * finds.
 */
package com.selmetix.parking_space_map.utils;

import android.content.Context;

import java.io.File;

/**
 * 清理缓存
 */
public class DataCleanManageUtil {

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)下的所有文件和目录,cache目录本身保留
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File directory) {
        // listFiles gives null for a non-directory or on an I/O error, which quietly ends that
        // branch.
        File[] files = directory == null ? null : directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A directory's contents go first because File.delete refuses a non-empty
                // directory; failed deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
