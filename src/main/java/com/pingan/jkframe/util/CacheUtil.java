package com.pingan.jkframe.util;

import java.io.File;

/**
 * The cache folder: a relative path is taken inside the app's files folder.
 */
public class CacheUtil {
    private static String cacheDir;

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static File getCacheDir() {
        File dir = new File(cacheDir);
        if (!dir.isAbsolute()) {
            dir = new File(ContextUtil.getContext().getFilesDir(), cacheDir);
        }
        dir.mkdirs();
        return dir;
    }
}
