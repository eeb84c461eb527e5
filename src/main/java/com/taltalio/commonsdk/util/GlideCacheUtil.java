/*
 * A lazily created singleton that clears Glide's memory and disk caches and reports the disk cache
 * size, summed over the cache directory and formatted by FormatUtils.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide 缓存大小与清理
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存缓存和磁盘缓存；磁盘缓存在子线程清除，等它结束后返回
     */
    public void clearImageAllCache(Context context) {
        // Glide clears memory on the main thread and the disk off it, so a worker thread is used;
        // join makes this call block until the disk is cleared.
        Glide.get(context).clearMemory();
        Thread thread = new Thread(() -> Glide.get(context).clearDiskCache());
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and the method returns before the disk clear may have
            // finished.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        return FormatUtils.formatSize(cacheDir == null ? 0 : getFolderSize(cacheDir));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable folder, so that entry's own
        // length is counted.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }
}
