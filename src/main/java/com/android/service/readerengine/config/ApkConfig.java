package com.android.service.readerengine.config;

/**
 * 本次打包的配置
 */
public class ApkConfig {

    /**
     * 正式版
     */
    private static final boolean releaseMode = true;

    /**
     * 渠道号
     */
    private static final String marketCode = "1000";

    /**
     * 默认的w_id
     */
    private static final String wId = "1";

    public static boolean isReleaseMode() {
        return releaseMode;
    }

    public static String getMarketCode() {
        return marketCode;
    }

    public static String getWId() {
        return wId;
    }
}
