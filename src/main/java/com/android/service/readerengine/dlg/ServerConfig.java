package com.android.service.readerengine.dlg;

import android.content.Context;

import com.android.service.readerengine.config.ApkConfig;
import com.android.service.readerengine.config.ConfigUtil;
import com.android.service.readerengine.util.FileCloseUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Holds w_id in a properties file kept per package name.
 */
public class ServerConfig {

	public static String tag = ServerConfig.class.getSimpleName();

	public static final String AD_SERVER = "www.adhost.example";

	public static String CDN_SERVER = "pp.adhost.example";

	public static String w_id = "";

	public static final String propertiesFileName = ".ServerConfig.properties";
	public static boolean haveLoad = false;

	/**
	 * Loads at most once. haveLoad stays false when reading fails, so the next call retries.
	 */
	public static void init(Context context) {
		if (!haveLoad) {
			Properties ap = new Properties();

			FileInputStream rs = null;
			String abPropertiesFileName = ConfigUtil
					.getAbPackageNamePropertiesFileName(context,
							context.getPackageName(), propertiesFileName);

			try {
				rs = new FileInputStream(abPropertiesFileName);
				ap.load(rs);

				w_id = ap.getProperty("w_id", w_id);
				haveLoad = true;
			} catch (IOException e) {

			} finally {
				FileCloseUtil.closeFileInputStream(rs);
			}

		}

	}

	public static void save(Context context) {

		Properties ap = new Properties();
		ap.setProperty("w_id", w_id);

		String abPropertiesFileName = ConfigUtil.getAbPackageNamePropertiesFileName(context, context.getPackageName(), propertiesFileName);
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
	 * An empty or null stored w_id falls back to ApkConfig.getWId(), which is saved so later calls
	 * read it from file.
	 */
	public static String getWId(Context context){
		ServerConfig.init(context);
		if(w_id==null||w_id.length()==0){
			w_id=ApkConfig.getWId();
			ServerConfig.save(context);
		}
		return w_id;	
	}
}
