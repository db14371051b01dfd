/*
 * Turns a path into a File, giving null for a null or empty path.
 */
package com.dortelio.mt.utils;

import java.io.File;

public class FileUtil {
    public static File getFileByPath(String path) {
        return StringUtil.isEmpty(path) ? null : new File(path);
    }
}
