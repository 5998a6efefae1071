package com.android.service.readerengine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidFileUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesUnderExternalStorageWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertTrue(AndroidFileUtil.canReadSdcard());
        assertEquals(sdcard, AndroidFileUtil.getSdcardPath());

        assertEquals(sdcard + "/pkg/.ServerConfig.properties",
            AndroidFileUtil.getStorageFileAbPath(context, "pkg/.ServerConfig.properties"));
        assertTrue(new File(sdcard, "pkg").isDirectory());
        assertFalse(new File(sdcard, "pkg/.ServerConfig.properties").exists());

        assertEquals(sdcard + "/a/b", AndroidFileUtil.getSdcardPathName("a/b"));
        assertTrue(new File(sdcard, "a/b").isDirectory());
        assertEquals(sdcard + "/c/d.txt", AndroidFileUtil.getSdcardPathFileName("c/d.txt"));
        assertFalse(new File(sdcard, "c/d.txt").exists());
    }

    @Test
    public void storesAWritableFileUnderFilesDirWithoutExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        String files = context.getFilesDir().getAbsolutePath();
        assertFalse(AndroidFileUtil.canReadSdcard());

        String path = AndroidFileUtil.getStorageFileAbPath(context, "pkg/.ServerConfig.properties");
        assertEquals(files + "/pkg/.ServerConfig.properties", path);
        new FileOutputStream(path).close();
        assertTrue(new File(path).isFile());

        assertEquals(files + "/a/b", AndroidFileUtil.getContextPathName(context, "a/b"));
        assertTrue(new File(files, "a/b").isDirectory());
        assertEquals(files + "/c/d.txt", AndroidFileUtil.getContextPathFileName(context, "c/d.txt"));
        assertTrue(new File(files, "c").isDirectory());
        assertFalse(new File(files, "c/d.txt").exists());
    }
}
