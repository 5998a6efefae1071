package com.android.service.readerengine.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class AndroidManifestUtil {
    private static final String tag = AndroidManifestUtil.class.getSimpleName();

    /**
     * app英文名
     */
    protected static String appNameEn = null;

    /**
     * 本地版本号1,2,3
     */
    protected static int localVersionCode = -1;

    /**
     * 本地版本1.0.0
     */
    protected static String localVersionName = null;

    /**
     * 获取app英文名
     * 
     * @param context
     * @return appNameEn
     */
    public static String getAppNameEn(Context context) {
        // The name is cached once it is non-blank. A package name with fewer than three segments
        // leaves it null, so each call tries again.
        if (StringUtil.isBlank(appNameEn)) {
            // 取包名的倒数第二段
            String[] arrs = context.getPackageName().split("\\.");
            if (arrs != null && arrs.length > 2) {
                // For example, "com.example.reader" gives "example".
                appNameEn = arrs[arrs.length - 2];
            }
        }
        return appNameEn;
    }

    /**
     * 获取本地的版本号1,2,3
     * 
     * @param context
     * @return
     */
    public static int getLocalVersionCode(Context context) {
        // A value below 1 counts as not loaded, so a versionCode of 0 is fetched again on every
        // call. Either getter fills both fields.
        if (localVersionCode < 1) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
                localVersionCode = packageInfo.versionCode;
                localVersionName = packageInfo.versionName;
            } catch (Exception e) {
                // On failure the previous values are kept, which is -1 or null if nothing was
                // loaded yet.
                Log.e(tag, e.getMessage());
            }
        }
        return localVersionCode;
    }

    /**
     * 获取本地的版本名1.0.0
     * 
     * @param context
     * @return
     */
    public static String getLocalVersionName(Context context) {
        if (StringUtil.isBlank(localVersionName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
                localVersionCode = packageInfo.versionCode;
                localVersionName = packageInfo.versionName;
            } catch (Exception e) {
                Log.e(tag, e.getMessage());
            }
        }
        return localVersionName;
    }
}
