package com.android.service.readerengine.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AndroidFileUtil {

    private static final String tag = AndroidFileUtil.class.getSimpleName();

    /**
     * Filled by getSdcardPath on its first call and never refreshed. The other path helpers read
     * the external storage directory afresh on each call.
     */
    public static String sdcardPath = null;

    /**
     * 判断SD卡是否存在
     *
     * @return
     */
    public static boolean canReadSdcard() {
        // Only MEDIA_MOUNTED counts. A read-only mount or any other state returns false.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取SD卡的绝对路径
     *
     * @return
     */
    public static String getSdcardPath() {
        if (sdcardPath == null) {
            sdcardPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        }
        return sdcardPath;
    }

    /**
     * 获取文件的绝对路径以存储文件
     * 
     * @param context
     * @param fileName
     * @return
     */
    public static String getStorageFileAbPath(Context context, String fileName) {
        String fileNamePath = "";
        // External storage is used whenever it is mounted. The app's internal files directory is
        // the fallback.
        if (canReadSdcard()) {
            fileNamePath = getSdcardPathFileName(fileName);
        } else {
            File contextFile = context.getFilesDir();
            fileNamePath = FilePathUtil.getAbPathFileNameByWebPath(
                contextFile.getAbsolutePath(), fileName);
            File f = new File(FilePathUtil.getFatherDir(fileNamePath));
            f.mkdirs(); // 创建文件夹
        }
        return fileNamePath;
    }

    /**
     * 获取SD卡的绝对路径+指定目录名+目录不存在自动创建的绝对路径
     * 
     * @param pathName
     *            文件或文件夹绝对路径，可用文件夹(目录|文件夹)'/'替换或'.'替换
     * @return
     */
    public static String getSdcardPathName(String pathName) {
        File SdcardFile = Environment.getExternalStorageDirectory();
        String basePath = SdcardFile.getAbsolutePath();
        String abPath = FilePathUtil.getAbPathFileNameByWebPath(basePath,
            pathName);
        File file = new File(abPath);
        // Every segment, the last one included, is created as a directory. The mkdirs result is
        // ignored, so the path is returned even if creation failed.
        file.mkdirs(); // 自动创建目录
        return abPath;
    }

    /**
     * 获取SD卡的绝对路径+指定目录名+文件所属目录不存在自动创建的绝对路径
     * 
     * @param fileName
     *            文件或文件夹绝对路径，可用文件夹(目录|文件夹)'/'替换或'.'替换
     * @return
     */
    public static String getSdcardPathFileName(String fileName) {
        File SdcardFile = Environment.getExternalStorageDirectory();
        String basePath = SdcardFile.getAbsolutePath();
        String abPath = FilePathUtil.getAbPathFileNameByWebPath(basePath,
            fileName);
        // Only the parent directory is created, so fileName itself can later be opened as a file.
        File fatherDirFile = new File(FilePathUtil.getFatherDir(abPath));
        fatherDirFile.mkdirs(); // 自动创建目录
        return abPath;
    }

    /**
     * 获取Content的绝对路径+指定目录名+目录不存在自动创建的绝对路径
     * 
     * @param pathName
     *            文件或文件夹绝对路径，可用文件夹(目录|文件夹)'/'替换或'.'替换
     * @return
     */
    public static String getContextPathName(Context context, String pathName) {
        File contextFile = context.getFilesDir();
        String abPath = FilePathUtil.getAbPathFileNameByWebPath(
            contextFile.getAbsolutePath(), pathName);
        File file = new File(abPath);
        // Every segment is created as a directory, as in getSdcardPathName, but under the internal
        // files directory.
        file.mkdirs(); // 自动创建目录
        return abPath;
    }

    /**
     * 获取Content的绝对路径+指定目录名+文件所属目录不存在自动创建的绝对路径
     * 
     * @param fileName
     *            文件或文件夹绝对路径，可用文件夹(目录|文件夹)'/'替换或'.'替换
     * @return
     */
    public static String getContextPathFileName(Context context,
        String fileName) {
        File contextFile = context.getFilesDir();
        String abPath = FilePathUtil.getAbPathFileNameByWebPath(
            contextFile.getAbsolutePath(), fileName);
        // Only the parent directory is created, as in getSdcardPathFileName.
        File fatherDirFile = new File(FilePathUtil.getFatherDir(abPath));
        fatherDirFile.mkdirs(); // 自动创建目录
        return abPath;
    }
}
