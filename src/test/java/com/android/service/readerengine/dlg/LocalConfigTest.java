package com.android.service.readerengine.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.service.readerengine.config.ApkConfig;
import com.android.service.readerengine.util.DateUtil;
import com.android.service.readerengine.util.SplitUtil;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    static String minutesAgo(int minutes) {
        return DateUtil.formatDateToString(new Date(System.currentTimeMillis() - minutes * 60000L),
            DateUtil.formatDateString);
    }

    /** Forgets LocalConfig's state in memory, as a new process would start. */
    static void forgetLocalConfig() {
        LocalConfig.requestTime = "";
        LocalConfig.showTime = "";
        LocalConfig.wapsPackageNameClickTimes = "";
        LocalConfig.installedPackageNames = "";
    }

    /** Forgets ServerConfig's state in memory, so that its next init reads the file again. */
    static void forgetServerConfig() {
        ServerConfig.w_id = "";
        ServerConfig.haveLoad = false;
    }

    @Before
    public void setUp() {
        forgetLocalConfig();
        forgetServerConfig();
        LocalConfig.init(context);
    }

    @After
    public void tearDown() {
        LocalConfig.close();
    }

    @Test
    public void stateSavedByOneInitIsReadBackByTheNext() {
        assertTrue(LocalConfig.isInit);
        LocalConfig.requestTime = "2026-12-01 08:00:00";
        LocalConfig.showTime = "2026-12-01 09:00:00";
        LocalConfig.click(context, "com.example.game");
        assertTrue(LocalConfig.isInstallWaps(context, "com.example.game"));
        String clicks = LocalConfig.wapsPackageNameClickTimes;
        LocalConfig.close();

        forgetLocalConfig();
        LocalConfig.init(context);

        assertEquals("2026-12-01 08:00:00", LocalConfig.requestTime);
        assertEquals("2026-12-01 09:00:00", LocalConfig.showTime);
        assertEquals(clicks, LocalConfig.wapsPackageNameClickTimes);
        assertEquals(",com.example.game", LocalConfig.installedPackageNames);
    }

    @Test
    public void clickKeepsOneEntryAPackageAndDropsEntriesOlderThanTenMinutes() {
        String b = "(com.example.b," + minutesAgo(5) + ")";
        LocalConfig.wapsPackageNameClickTimes = "(com.example.a," + minutesAgo(2) + ")"
            + "(com.example.old," + minutesAgo(11) + ")" + b;

        LocalConfig.click(context, "com.example.a");

        String clicks = LocalConfig.wapsPackageNameClickTimes;
        assertTrue(clicks, clicks.startsWith(b + "(com.example.a,"));
        assertEquals(2, SplitUtil.splitPrefixStrToList(clicks).size());
    }

    @Test
    public void isInstallWapsHoldsForThirtyMinutesAfterTheClick() {
        LocalConfig.wapsPackageNameClickTimes = "(com.example.new," + minutesAgo(29) + ")"
            + "(com.example.late," + minutesAgo(31) + ")";

        assertTrue(LocalConfig.isInstallWaps(context, "com.example.new"));
        assertFalse(LocalConfig.isInstallWaps(context, "com.example.late"));
        assertFalse(LocalConfig.isInstallWaps(context, "com.example.never"));
        assertEquals(",com.example.new", LocalConfig.installedPackageNames);
    }

    @Test
    public void getWIdFallsBackToTheBuildsAndStoresIt() {
        assertEquals(ApkConfig.getWId(), ServerConfig.getWId(context));

        forgetServerConfig();
        ServerConfig.init(context);

        assertEquals(ApkConfig.getWId(), ServerConfig.w_id);
    }
}
