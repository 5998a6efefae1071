package com.android.service.readerengine.dlg;

import android.content.Context;

import com.android.service.readerengine.config.ApkConfig;
import com.android.service.readerengine.util.AndroidManifestUtil;
import com.android.service.readerengine.util.AndroidUtil;
import com.android.service.readerengine.util.DateUtil;
import com.android.service.readerengine.util.FileDownUtil;
import com.android.service.readerengine.util.Mylog;
import com.android.service.readerengine.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsoleUtil {

	private static final String tag = ConsoleUtil.class.getSimpleName();

	/**
	 * Runs init first, so values are re-read from file on each call. Returns false when the lock
	 * port could not be bound by this process. A blank showTime always allows a show. Only release
	 * builds enforce the 15-minute gap; other builds always show.
	 */
	public static boolean canShowPopAd(Context context) {
		LocalConfig.init(context);
		if (LocalConfig.isInit) {
			if (StringUtil.isBlank(LocalConfig.showTime)) { // 作什么操作都 显示
				return true;
			} else {

				// 正式版 条件
				if (ApkConfig.isReleaseMode()) {
					if (DateUtil.isDateNowInMinutes(LocalConfig.showTime, 15)) {
						// 15分钟以内弹过 也不显示
						return false;
					}
				}

			}
		} else {
			return false;
		}
		return true;
	}

	// 用于后台浏览数 点击数统计
	public static boolean needRequest(Context context) {
		if (StringUtil.isBlank(LocalConfig.requestTime)) { // 作什么操作都 请求
			return true;
		} else {

			String today = DateUtil.getToday1();
			if (LocalConfig.requestTime.startsWith(today)) { // 当天请求过就不在请求
				return false;
			} else {
				// Reached only when requestTime is from another day. For example, a request at
				// 23:40 still blocks one at 00:20 the next day.
				if (DateUtil.isDateNowInHours(LocalConfig.requestTime, 1)) {// 1小时以内
																			// 请求过
																			// 也不在请求
					return false;
				}
				return true;
			}
		}
	}

	// 用于后台浏览数 点击数统计
	public static void screenRequest(final Context context) {
		boolean flag = needRequest(context);
		if (flag) {
			AndroidUtil.postReallyNewThread(
					"screenRequest", new Runnable() {
						
						@Override
						public void run() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("imei",
									AndroidUtil.getIMEI(context));
							params.put("marketCode",
									ApkConfig.getMarketCode());
							params.put("versionCode",
									String.valueOf(AndroidManifestUtil
										.getLocalVersionCode(context)));
							params.put("appNameEn",
									AndroidManifestUtil
											.getAppNameEn(context));
							String httpUrl = "http://www.adhost.example/android/ad/screenRequest.do";
							String adjson = FileDownUtil
								.getFromUrlPost(
										httpUrl,
										params);
							Mylog.d(tag,
									"screenRequest-----------adjson="
											+ adjson);
							// requestTime is stamped and saved before the reply is checked, so an
							// empty or failed reply still counts as today's request.
							LocalConfig.requestTime = DateUtil
									.getToday();

							LocalConfig.save(context);
							if (adjson != null && adjson.length() > 0) {
								try {
									JSONObject jsonObject = new JSONObject(
											adjson);
									boolean flag = jsonObject
											.optBoolean("flag", false);
									// The stored w_id is replaced only when the reply has "flag"
									// true. A missing "w_id" key is stored as an empty string.
									if (flag) {
										ServerConfig
												.init(context);
										ServerConfig.w_id = jsonObject
												.optString("w_id");
										ServerConfig.save(context);
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}
					});
		} else {
			Mylog.d(tag,
					"screenRequest----------------需要请求后台==false--------------");
			LocalConfig.close();
		}

	}

	// 用于后台浏览数 点击数统计
	public static void screenShow(final Context context) {
		// Runs on a new thread; the response is not read.
		AndroidUtil.postReallyNewThread("screenShow",
				new Runnable() {

					@Override
					public void run() {

						String imei = AndroidUtil
								.getIMEI(context);
						// imei and package name go into the query string as they are, without
						// encoding.
						String url = "http://www.adhost.example/android/ad/screenShow.do?imei="
								+ imei
								+ "&app="
								+ context.getPackageName();
						FileDownUtil.getHttpContent(url);
						Mylog.d(tag,
								"screenShow-----------url="
										+ url);
					}
				});
	}

	// 用于后台浏览数 点击数统计
	public static void screenClick(final Context context,
			final String adPackageName) {
		AndroidUtil.postReallyNewThread(
				"screenClick", new Runnable() {

					@Override
					public void run() {

						String imei = AndroidUtil
								.getIMEI(context);
						String url = "http://www.adhost.example/android/ad/screenClick.do?imei="
								+ imei
								+ "&adp="
								+ adPackageName
								+ "&app="
								+ context.getPackageName();
						FileDownUtil.getHttpContent(url);
						Mylog.d(tag,
								"screenClick-----------url="
										+ url);
					}
				});
	}

	// 用于后台浏览数 点击数统计
	public static void screenInstall(Context context,
			final String adPackageName) {
		AndroidUtil.postReallyNewThread(
				"screenInstall", new Runnable() {
					@Override
					public void run() {
						String imei = AndroidUtil
								.getIMEI(context);
						String url = "http://www.adhost.example/android/ad/screenInstall.do?imei="
								+ imei
								+ "&adp="
								+ adPackageName
								+ "&app="
								+ context.getPackageName();
						FileDownUtil.getHttpContent(url);
						Mylog.d(tag,
								"screenInstall-----------url="
										+ url);
					}
				});
	}
}
