/*
 * Empties directories recursively, writes whole byte arrays and copies files as streams.
 * Try-with-resources closes each stream even when a read or write fails.
 */
package com.norvavex.new_prophet.common.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File writes and copies that report failures as IOException.
 */
public class FileUtils {

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static void cleanDirectory(File directory) throws IOException {
        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // case is reported as an IOException.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Not a directory: " + directory);
        }
        for (File file : files) {
            // A subdirectory is emptied first because File.delete fails on a directory that is not
            // empty.
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
            // The first failure stops the loop, and files deleted before it stay deleted.
            if (!file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
        }
    }

    public static void writeFile(File file, byte[] data) throws IOException {
        // FileOutputStream replaces any existing content of the file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the file. Only count bytes are written, so a short
            // last chunk adds no stale buffer bytes.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
