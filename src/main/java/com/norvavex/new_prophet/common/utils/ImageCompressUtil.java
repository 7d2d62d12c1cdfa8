package com.norvavex.new_prophet.common.utils;

import com.norvavex.new_prophet.common.utils.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Shrinks a picture file to a size limit in KB, written to the target path (which may be the source).
 */
public class ImageCompressUtil {
    private static final int MAX_SIDE = 1920;

    public static void compress(String srcPath, String dstPath, int maxKb) {
        File source = new File(srcPath);
        try {
            if (source.length() <= maxKb * 1024L) {
                if (!srcPath.equals(dstPath)) {
                    FileUtils.copyFile(source, new File(dstPath));
                }
                return;
            }
            FileUtils.writeFile(new File(dstPath), BitmapUtils.compressImage(srcPath, MAX_SIDE, MAX_SIDE, maxKb * 1024));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
