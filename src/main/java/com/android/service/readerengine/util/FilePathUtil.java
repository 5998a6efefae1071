package com.android.service.readerengine.util;

import java.io.File;

public class FilePathUtil {

    /**
     * 基础目录 + 以'/'分隔的相对路径
     */
    public static String getAbPathFileNameByWebPath(String basePath, String webPath) {
        return new File(basePath, webPath.replace('/', File.separatorChar)).getAbsolutePath();
    }

    /**
     * 所属目录
     */
    public static String getFatherDir(String path) {
        return new File(path).getParent();
    }
}
