package com.android.service.readerengine.config;

import android.content.Context;

import com.android.service.readerengine.util.AndroidFileUtil;

public class ConfigUtil {

    /**
     * 配置文件的绝对路径，所有嵌入本库的app共用一个
     */
    public static String getAbPropertiesFileName(Context context, String fileName) {
        return AndroidFileUtil.getStorageFileAbPath(context, fileName);
    }

    /**
     * 配置文件的绝对路径，放在以包名命名的文件夹下
     */
    public static String getAbPackageNamePropertiesFileName(Context context,
        String packageName, String fileName) {
        return AndroidFileUtil.getStorageFileAbPath(context, packageName + "/" + fileName);
    }
}
