package com.android.service.readerengine.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidManifestUtilTest {

    @Test
    public void readsTheAppsNameAndVersionFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.android.service.readerengine", context.getPackageName());
        assertEquals("service", AndroidManifestUtil.getAppNameEn(context));
        assertEquals(1, AndroidManifestUtil.getLocalVersionCode(context));
        assertEquals("1.0.0", AndroidManifestUtil.getLocalVersionName(context));
    }
}
