/*
 * Turns a path text into a File and makes sure a regular file exists there, creating missing
 * parent folders first.
 */
package com.ixvonia.utils.utilcode;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        // Null, empty or blank paths such as "  " give null, which createOrExistsFile turns into
        // false.
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /** True when the path is a file afterwards, creating it and its parent folders if needed. */
    public static boolean createOrExistsFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at the path gives false; it is not replaced.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // mkdirs can fail when another caller creates the folder at the same moment, so the
        // isDirectory check runs first.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
