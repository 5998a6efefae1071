package com.android.service.readerengine.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class AndroidUtil {

    private static final String tag = AndroidUtil.class.getSimpleName();

    /**
     * 重新new了个Thread，而不是使用handler.post的
     * 
     * @param runnable
     */
    public static void postReallyNewThread(String threadname, Runnable runnable) {
        // Each call starts a new thread, which ends once the runnable has run.
        HandlerThread handlerThread = new HandlerThread(threadname);
        handlerThread.start();
        // getLooper waits until the started thread has prepared its looper.
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(runnable);
        handlerThread.quitSafely();
    }

    /**
     * 是否链接网络
     * 
     * @param context
     * @return true wifi|mobile network already
     */
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * 是否已连上WIFI
     * 
     * @param context
     * @return
     */
    public static boolean isConnectWifi(Context context) {
        WifiManager mWifi = (WifiManager) context
            .getSystemService(Context.WIFI_SERVICE);
        if (mWifi != null) {
            // True only when the Wi-Fi radio is enabled and associated with an access point.
            if (mWifi.isWifiEnabled()
                && mWifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED
                && mWifi.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED)
                return true;
        }
        return false;
    }

    /**
     * 功能描述：获取手机串号
     * 
     * @param context
     *            上下文对象
     * @return 手机串号
     */
    public static String getIMEI(Context context) {
        // The result may be the device ID, the line-1 phone number, or "mac" followed by the MAC
        // address. They are tried in that order, and null is returned if all of them fail.
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // 唯一的设备ID：GSM手机的
                // IMEI(international mobile equipment
                // identity) 是唯一的；CDMA手机则是 ESN(Electronic
                // Serial Number)或
                // MEID(Mobile Equipment Identifier)。
                String imei = tm.getDeviceId();
                if (!StringUtil.isBlank(imei)) {
                    return imei;
                }
                // 。线路1的电话号码String。如果从GsmCdmaPhone
                // 对象调用手机没有有效的电话号码则返回空。
                // 对于GSM手机，电话号码的存储在SIM卡的。对于CDMA手机，可以由NV存储。
                String phoneNumber = tm.getLine1Number();
                if (!StringUtil.isBlank(phoneNumber)) {
                    return phoneNumber;
                }

            }
        } catch (Exception e) {
            // Any exception, such as a missing permission, falls through to the MAC fallback.
            Log.d(tag, "获取不到手机信息.");
        }

        try {
            WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // For example, "aa:bb:cc:dd:ee:ff" becomes "macaabbccddeeff". A null manager,
            // connection info or address ends in the catch and gives null.
            result = "mac" + wifiInfo.getMacAddress().replaceAll(":", "");
        } catch (Exception e) {
            Log.d(tag, "获取不到网卡mac地址.");
            result = null;
        }

        return result;
    }


    /**
     * 是否安装了相应的包.
     * 
     * @param mContext
     * @param packname
     * @return
     */
    public static boolean haveInstalledPackage(Context mContext,
                                               String packname) {
        boolean result = false;
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                .getPackageInfo(packname, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            // getPackageInfo throws when the package is not installed, and that case maps to
            // false.
            result = false;
        }
        return result;

    }


    /**
     * 判断是否是模拟器
     * 
     * @param context
     * @return true 是模拟器
     */
    public static boolean isEmulator(Context context) {
        boolean result = false;
        try {
            TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            // A device ID of all zeros counts as an emulator without further checks.
            if (imei != null && imei.equals("000000000000000")) {
                result = true;
            }
            else{
                String android_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                Log.d("ares", "ANDROID_ID: " + android_id);
                Log.d("ares", "Build.PRODUCT: " + Build.PRODUCT);

                // Otherwise, an empty ANDROID_ID or a product of "google_sdk" or "sdk" counts as
                // an emulator.
                if (TextUtils.isEmpty(android_id) || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)) {
                    result = true;
                }
            }

        } catch (Exception e) {
            // Any exception, including a missing telephony service, gives false.
            e.printStackTrace();
        }
        return result;
    }

}
