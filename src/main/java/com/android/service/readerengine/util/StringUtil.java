package com.android.service.readerengine.util;

public class StringUtil {

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
