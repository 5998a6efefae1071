package com.android.service.readerengine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private final TelephonyManager telephony =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    @Test
    public void readsTheDevicesFacts() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PRIVILEGED_PHONE_STATE);
        shadowOf(telephony).setDeviceId("860000000000001");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("860000000000001", AndroidUtil.getIMEI(context));
        assertFalse(AndroidUtil.isEmulator(context));
        shadowOf(telephony).setDeviceId("000000000000000");
        assertTrue(AndroidUtil.isEmulator(context));

        assertTrue(AndroidUtil.haveInstalledPackage(context, context.getPackageName()));
        assertFalse(AndroidUtil.haveInstalledPackage(context, "com.example.absent"));

        ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(AndroidUtil.isConnectInternet(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AndroidUtil.isConnectInternet(context));

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        assertFalse(AndroidUtil.isConnectWifi(context));
        shadowOf(wifi.getConnectionInfo()).setSupplicantState(SupplicantState.COMPLETED);
        assertTrue(AndroidUtil.isConnectWifi(context));
        wifi.setWifiEnabled(false);
        assertFalse(AndroidUtil.isConnectWifi(context));

        CountDownLatch ran = new CountDownLatch(1);
        String[] threadName = new String[1];
        AndroidUtil.postReallyNewThread("report", () -> {
            threadName[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        assertEquals("report", threadName[0]);
    }

    @Test
    public void getIMEIFallsBackToTheLineNumberThenTheMacAddress() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PRIVILEGED_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(telephony).setDeviceId(null);
        shadowOf(telephony).setLine1Number("13800000000");
        assertEquals("13800000000", AndroidUtil.getIMEI(context));

        shadowOf(telephony).setLine1Number(null);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getMacAddress();
        assertEquals("mac" + mac.replace(":", ""), AndroidUtil.getIMEI(context));
    }
}
