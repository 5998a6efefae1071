package com.android.service.readerengine.util;

import android.util.Log;

public class Mylog {

    /**
     * android.util.Log 的级别，低于它的日志不输出
     */
    private static int level = Log.DEBUG;

    public static void init(int level) {
        Mylog.level = level;
    }

    public static void d(String tag, String msg) {
        if (Log.DEBUG >= level) {
            Log.d(tag, msg);
        }
    }
}
