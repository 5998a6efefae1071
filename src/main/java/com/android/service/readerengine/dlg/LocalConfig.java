package com.android.service.readerengine.dlg;

import android.content.Context;
import android.util.Log;

import com.android.service.readerengine.config.ApkConfig;
import com.android.service.readerengine.config.ConfigUtil;
import com.android.service.readerengine.util.DateUtil;
import com.android.service.readerengine.util.FileCloseUtil;
import com.android.service.readerengine.util.Mylog;
import com.android.service.readerengine.util.SplitUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Static settings backed by a properties file. Loading is gated by holding a local port, so only
 * one process at a time initialises.
 */
public class LocalConfig {
    public static String tag = LocalConfig.class.getSimpleName();

    public static final String propertiesFileName = ".localConfig.properties";

    public static boolean isInit = false;

    public static String requestTime = "";

    public static String showTime = "";
    public static String wapsPackageNameClickTimes = "";
    public static String installedPackageNames = "";

    // 绑定此端口作为锁 绑定失败则不初始化
    private static final int LOCK_PORT = 35687;

    /**
     * Returns null when the bind fails; init treats null as the port being held elsewhere.
     */
    private static ServerSocket getServerSocket(int port) {
        ServerSocket s = null;
        try {
            s = new ServerSocket(port);
            System.out.println("绑定端口成功");
        } catch (IOException e) {
            System.out.println("绑定端口失败");
        }
        return s;
    }

    private static ServerSocket serverSocket;

    /**
     * isInit ends up true only when this process holds the port. Missing keys keep the current
     * field values, because those are passed as defaults.
     */
    public static void init(Context context) {
        isInit = false;
        if (serverSocket == null) { // A second init keeps the port this process already holds.
            serverSocket = getServerSocket(LOCK_PORT);
        }

        if (serverSocket != null) {
            if (ApkConfig.isReleaseMode()) {
                Mylog.init(Log.INFO);
            } else {
                Mylog.init(Log.DEBUG);
            }
            Properties ap = new Properties();

            FileInputStream rs = null;
            String abPropertiesFileName = ConfigUtil.getAbPropertiesFileName(
                    context, propertiesFileName);
            // Set before reading, so a missing or unreadable file still counts as initialised; the
            // IOException is dropped.
            isInit = true;
            try {
                rs = new FileInputStream(abPropertiesFileName);
                ap.load(rs);

                // 用于后台浏览数 点击数统计
                requestTime = ap.getProperty("requestTime", requestTime);

                showTime = ap.getProperty("showTime", showTime);
                wapsPackageNameClickTimes = ap.getProperty(
                        "wapsPackageNameClickTimes", wapsPackageNameClickTimes);
                installedPackageNames = ap
                        .getProperty("installedPackageNames", installedPackageNames);
            } catch (IOException e) {

            } finally {
                FileCloseUtil.closeFileInputStream(rs);
            }
        }

    }

    /**
     * Rewrites the whole file with all four fields. It does not check isInit.
     */
    public static void save(Context context) {

        Properties ap = new Properties();
        ap.setProperty("requestTime", requestTime);
        // 用于后台浏览数 点击数统计

        ap.setProperty("showTime", showTime);
        ap.setProperty("wapsPackageNameClickTimes", wapsPackageNameClickTimes);
        ap.setProperty("installedPackageNames", installedPackageNames);

        String abPropertiesFileName = ConfigUtil.getAbPropertiesFileName(
                context, propertiesFileName);
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(abPropertiesFileName);
            ap.store(os, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileCloseUtil.closeFileOutputStream(os);
        }
    }

    /**
     * Frees the port so another process can init, and marks this one uninitialised.
     */
    public static void close() {

        if (serverSocket != null) {
            try {
                System.out.println("取消端口成功");
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket = null;
        }
        isInit = false;
    }

    /**
     * Entries look like "(pkg,time)". Keeps other packages clicked within 10 minutes, drops any
     * older entry and any earlier entry for this package, then appends this click. Example: A at
     * 10:00, B at 10:08, click C at 10:12 gives B then C. Saving is skipped when the merge returns
     * null.
     */
    public static void click(Context context, String packageName) {
        List<String> list = SplitUtil.splitPrefixStrToList(wapsPackageNameClickTimes);
        if (list == null || list.isEmpty()) {
            wapsPackageNameClickTimes = "(" + packageName + ","
                    + DateUtil.getToday() + ")";
            save(context);
        } else {
            List<String> newList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                String[] arrs = list.get(i).split(",");
                if (arrs != null && arrs.length == 2 && !arrs[0].equals(packageName) && DateUtil.isDateNowInMinutes(arrs[1], 10)) {
                    newList.add(list.get(i));
                }

            }

            newList.add("(" + packageName + "," + DateUtil.getToday() + ")");
            wapsPackageNameClickTimes = SplitUtil.mergeListToPrefixStr(newList);
            if (wapsPackageNameClickTimes != null) {
                save(context);
            }

        }

    }

    /**
     * True when packageName has a click entry under 30 minutes old. It then appends ",packageName"
     * to installedPackageNames and saves. The click list is left unchanged.
     */
    public static boolean isInstallWaps(Context context, String packageName) {
        List<String> list = SplitUtil.splitPrefixStrToList(wapsPackageNameClickTimes);
        if (list == null || list.isEmpty()) {

        } else {

            for (int i = 0; i < list.size(); i++) {
                String[] arrs = list.get(i).split(",");
                if (arrs != null && arrs.length == 2 && arrs[0].equals(packageName) && DateUtil.isDateNowInMinutes(arrs[1], 30)) {
                    LocalConfig.installedPackageNames = LocalConfig.installedPackageNames + "," + packageName;
                    save(context);
                    return true;
                }

            }
        }
        return false;
    }
}
