/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory too. getTotalCacheSize sums byte counts from the recursive
 * getFolderSize and passes the total to formatSize for a readable string such as "1.50K".
 * clearAllCache walks the same two directories through the recursive deleteDir. Each method takes
 * a Context and keeps no state of its own.
 */
package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static String getTotalCacheSize(Context context)  {
        long cacheSize = 0;
        try {
            // A null directory makes listFiles throw inside getFolderSize. That method catches the
            // exception and returns 0, so a missing cache directory adds nothing to the total.
            cacheSize = getFolderSize(context.getCacheDir());

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Recurses depth first and returns false at the first failed delete; a null dir counts as
     * success. Only entries that are not directories reach File.delete, so emptied subdirectories
     * stay in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }

                return true;
            } else {
                return dir.delete();
            }
        }

        return true;
    }


    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }


    /**
     * Divides by 1024 at each step and picks the first unit whose next step is below 1, rounding
     * half up to two places. For example, 1536 bytes gives kiloByte 1.5 and returns "1.50K",
     * 3145728 gives "3.00M", and anything under 1024 bytes returns "0K".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;

        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
