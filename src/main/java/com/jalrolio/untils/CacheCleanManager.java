/*
 * Reports the total size of a file or folder tree as text. getFolderSize adds file lengths
 * recursively, and getFormatSize divides by 1024 until the value falls below 1024 of the next
 * unit.
 */
package com.jalrolio.untils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小
 */
public class CacheCleanManager {

    /**
     * 文件夹（含子文件夹）的总大小，格式化为 Byte/KB/MB/GB/TB；不存在的文件夹为 0.0Byte
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) throws Exception {
        // A null or missing path counts as 0 bytes, which getFormatSize shows as "0.0Byte".
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read; that folder then adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // size is a double, so 500 bytes shows as "500.0Byte", with no rounding.
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Example: 1536 bytes gives 1.5 KB, which scale turns into "1.50KB".
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Goes through Double.toString so the BigDecimal starts from the short decimal form. It is
        // rounded half-up to two places, and trailing zeros are kept.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
