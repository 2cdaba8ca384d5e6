/*
 * Measures and deletes the app's internal cache directory, and the external cache directory only
 * when external storage is mounted. Both operations walk directories recursively. Sizes are summed
 * in bytes and then formatted to one decimal place with a k, M or G suffix.
 */
package com.selnolin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清除缓存（内部缓存目录和外部缓存目录）。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external directory is counted under the same mounted check that clearAllCache uses,
        // so the size shown matches what gets deleted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteFolder(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolder(context.getExternalCacheDir());
        }
    }

    /** 删除目录里的文件和子目录，目录本身保留。 */
    private static void deleteFolder(File file) {
        // A null file, a plain file or an unreadable directory gives a null list, which stops the
        // recursion.
        File[] fileList = file == null ? null : file.listFiles();
        if (fileList == null) {
            return;
        }
        for (File f : fileList) {
            // Children are emptied first because File.delete fails on a directory that is not
            // empty.
            deleteFolder(f);
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            // When the path is a plain file, listFiles is null and the file's own length is used.
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 例如 0 字节为 "0.0k"，1536 字节为 "1.5k"，3 MB 为 "3.0M"
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            // Locale.US keeps the decimal separator a dot on every device language.
            return String.format(java.util.Locale.US, "%.1fk", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(java.util.Locale.US, "%.1fM", megaByte);
        }
        return String.format(java.util.Locale.US, "%.1fG", megaByte / 1024);
    }
}
