package com.android.service.readerengine.dlg;

import static com.android.service.readerengine.dlg.LocalConfigTest.forgetLocalConfig;
import static com.android.service.readerengine.dlg.LocalConfigTest.forgetServerConfig;
import static com.android.service.readerengine.dlg.LocalConfigTest.minutesAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.service.readerengine.ReportThreads;
import com.android.service.readerengine.util.AndroidUtil;
import com.android.service.readerengine.util.DateUtil;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsoleUtilTest {

    private static final String app = "com.android.service.readerengine";

    private final Context context = RuntimeEnvironment.getApplication();

    private AdServer server;

    private String imei;

    @Before
    public void setUp() throws Exception {
        forgetLocalConfig();
        forgetServerConfig();
        server = new AdServer(0, "W42");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        imei = AndroidUtil.getIMEI(context);
    }

    @After
    public void tearDown() {
        LocalConfig.close();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private String nextRequest() throws InterruptedException {
        return server.requests.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void canShowPopAdNeedsThePortLockAndFifteenMinutesSinceShowTime() throws Exception {
        try (ServerSocket held = new ServerSocket(35687)) {
            assertFalse(ConsoleUtil.canShowPopAd(context));
        }
        assertTrue(ConsoleUtil.canShowPopAd(context));
        assertTrue(ConsoleUtil.canShowPopAd(context));

        LocalConfig.showTime = minutesAgo(14);
        LocalConfig.save(context);
        LocalConfig.close();
        assertFalse(ConsoleUtil.canShowPopAd(context));

        LocalConfig.close();
        LocalConfig.showTime = minutesAgo(16);
        LocalConfig.save(context);
        assertTrue(ConsoleUtil.canShowPopAd(context));
    }

    @Test
    public void screenRequestReportsOnceADayAndStoresTheAnsweredWId() throws Exception {
        assertTrue(ConsoleUtil.canShowPopAd(context));
        ConsoleUtil.screenRequest(context);
        ReportThreads.await("screenRequest");

        assertEquals("/android/ad/screenRequest.do {appNameEn=service, imei=" + imei
            + ", marketCode=1000, versionCode=1}", nextRequest());
        assertTrue(LocalConfig.requestTime.startsWith(DateUtil.getToday1()));
        forgetServerConfig();
        assertEquals("W42", ServerConfig.getWId(context));

        ConsoleUtil.screenRequest(context);
        assertFalse(LocalConfig.isInit);
        new ServerSocket(35687).close();
        assertNull(server.requests.poll(1, TimeUnit.SECONDS));

        LocalConfig.requestTime = minutesAgo(25 * 60);
        assertTrue(ConsoleUtil.needRequest(context));
    }

    @Test
    public void screenRequestKeepsTheOldWIdWhenTheServerIsDown() throws Exception {
        ServerConfig.w_id = "W7";
        ServerConfig.save(context);
        server.stop();

        ConsoleUtil.screenRequest(context);
        ReportThreads.await("screenRequest");

        assertFalse(LocalConfig.requestTime.isEmpty());
        forgetServerConfig();
        assertEquals("W7", ServerConfig.getWId(context));
    }

    @Test
    public void showClickAndInstallReachTheirEndpoints() throws Exception {
        ConsoleUtil.screenShow(context);
        assertEquals("/android/ad/screenShow.do {app=" + app + ", imei=" + imei + "}",
            nextRequest());
        ConsoleUtil.screenClick(context, "com.example.game");
        assertEquals("/android/ad/screenClick.do {adp=com.example.game, app=" + app + ", imei="
            + imei + "}", nextRequest());
        ConsoleUtil.screenInstall(context, "com.example.game");
        assertEquals("/android/ad/screenInstall.do {adp=com.example.game, app=" + app + ", imei="
            + imei + "}", nextRequest());
    }
}
