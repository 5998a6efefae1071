package com.android.service.readerengine;

import android.content.Context;

import com.android.service.readerengine.dlg.ConsoleUtil;
import com.android.service.readerengine.dlg.LocalConfig;
import com.android.service.readerengine.dlg.ServerConfig;
import com.android.service.readerengine.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The embedding app's part, step by step: run as the README says, with the ad server stand-in
 * reached through http.proxyHost/http.proxyPort and the ad's package given as -Dad=PACKAGE.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String ad = System.getProperty("ad", "com.example.game");

        boolean canShow = ConsoleUtil.canShowPopAd(context);
        System.out.println("canShowPopAd: " + canShow);
        if (canShow) {
            LocalConfig.showTime = DateUtil.getToday();
            LocalConfig.save(context);
            ConsoleUtil.screenShow(context);
            System.out.println("shown at " + LocalConfig.showTime + ", screenShow sent");
        }

        ConsoleUtil.screenRequest(context);
        ReportThreads.await("screenRequest");
        System.out.println("screenRequest done, requestTime: " + LocalConfig.requestTime);

        LocalConfig.click(context, ad);
        ConsoleUtil.screenClick(context, ad);
        System.out.println("clicked " + ad + ": " + LocalConfig.wapsPackageNameClickTimes);

        boolean fromAd = LocalConfig.isInstallWaps(context, ad);
        System.out.println("isInstallWaps(" + ad + "): " + fromAd);
        if (fromAd) {
            ConsoleUtil.screenInstall(context, ad);
            System.out.println("screenInstall sent");
        }

        System.out.println("w_id: " + ServerConfig.getWId(context));

        LocalConfig.close();
        System.out.println("canShowPopAd after close: " + ConsoleUtil.canShowPopAd(context));
        LocalConfig.close();
        ReportThreads.await("screenShow");
        ReportThreads.await("screenClick");
        ReportThreads.await("screenInstall");
    }
}
